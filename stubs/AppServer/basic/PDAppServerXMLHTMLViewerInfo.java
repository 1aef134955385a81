// Stand-in for the application server's description of an HTML viewer control (AppServer.basic.PDAppServerXMLHTMLViewerInfo):
// owning mask, data source (unused), name, bound field and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLHTMLViewerInfo {

	final PDMaskEquivalent mask;
	final String name;

	public PDAppServerXMLHTMLViewerInfo(PDMaskEquivalent mask, Object dataSource, String name, String field, String sessionID) {
		this.mask = mask;
		this.name = name;
	}
}
