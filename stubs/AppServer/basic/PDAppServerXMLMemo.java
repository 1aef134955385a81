// Stand-in for the application server's multi-line text field; the client posts its text (AppServer.basic.PDAppServerXMLMemo).
// The value goes through processOutput when shown.
package AppServer.basic;

import java.util.Hashtable;

public class PDAppServerXMLMemo extends PDAppServerXMLControl {

	public PDAppServerXMLMemo(PDAppServerXMLMemoInfo info) {
		super(info.mask, info.name);
	}

	public String processOutput(String inString) {
		return inString;
	}

	public String show(Hashtable params) {
		return element(escape(processOutput(value)));
	}
}
