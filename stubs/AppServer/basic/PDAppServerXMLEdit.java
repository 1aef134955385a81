// Stand-in for the application server's single-line edit field; the client posts its text (AppServer.basic.PDAppServerXMLEdit).
// The value goes through processOutput when shown.
package AppServer.basic;

import java.util.Hashtable;

public class PDAppServerXMLEdit extends PDAppServerXMLControl {

	public PDAppServerXMLEdit(PDAppServerXMLEditInfo info) {
		super(info.mask, info.name);
	}

	public String processOutput(String inString) {
		return inString;
	}

	public String show(Hashtable params) {
		return element(escape(processOutput(value)));
	}
}
