// Stand-in for the application server's HTML viewer: shows an HTML page given as its value (AppServer.basic.PDAppServerXMLHTMLViewer).
// The value goes through processOutput when shown.
package AppServer.basic;

import java.util.Hashtable;

public class PDAppServerXMLHTMLViewer extends PDAppServerXMLControl {

	public PDAppServerXMLHTMLViewer(PDAppServerXMLHTMLViewerInfo info) {
		super(info.mask, info.name);
	}

	public String processOutput(String inString) {
		return inString;
	}

	public String show(Hashtable params) {
		return element(escape(processOutput(value)));
	}
}
