// Stand-in for the application server's label: a text the mask sets (AppServer.basic.PDAppServerXMLLabel).
// The value goes through processOutput when shown.
package AppServer.basic;

import java.util.Hashtable;

public class PDAppServerXMLLabel extends PDAppServerXMLControl {

	public PDAppServerXMLLabel(PDAppServerXMLLabelInfo info) {
		super(info.mask, info.name);
	}

	public String processOutput(String inString) {
		return inString;
	}

	public String show(Hashtable params) {
		return element(escape(processOutput(value)));
	}
}
