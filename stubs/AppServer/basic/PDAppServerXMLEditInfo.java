// Stand-in for the application server's description of an edit field (AppServer.basic.PDAppServerXMLEditInfo):
// owning mask, data source (unused), name, bound field and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLEditInfo extends PDAppServerXMLControlInfo {

	public PDAppServerXMLEditInfo(PDMaskEquivalent mask, Object dataSource, String name, String field, String sessionID) {
		super(mask, name);
	}
}
