// Stand-in for the application server's description of an image (AppServer.basic.PDAppServerXMLImageInfo):
// owning mask, data source (unused), name, bound field and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLImageInfo extends PDAppServerXMLControlInfo {

	public PDAppServerXMLImageInfo(PDMaskEquivalent mask, Object dataSource, String name, String field, String sessionID) {
		super(mask, name);
	}
}
