// Stand-in for the application server's description of an HTML viewer control (AppServer.basic.PDAppServerXMLHTMLViewerInfo):
// owning mask, data source (unused), name, bound field and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLHTMLViewerInfo extends PDAppServerXMLControlInfo {

	public PDAppServerXMLHTMLViewerInfo(PDMaskEquivalent mask, Object dataSource, String name, String field, String sessionID) {
		super(mask, name);
	}
}
