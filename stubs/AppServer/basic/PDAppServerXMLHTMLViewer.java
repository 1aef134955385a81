// Stand-in for the application server's HTML viewer (AppServer.basic.PDAppServerXMLHTMLViewer): shows an
// HTML page given as its value.
package AppServer.basic;

public class PDAppServerXMLHTMLViewer extends PDAppServerXMLControl {

	public PDAppServerXMLHTMLViewer(PDAppServerXMLHTMLViewerInfo info) {
		super(info);
	}
}
