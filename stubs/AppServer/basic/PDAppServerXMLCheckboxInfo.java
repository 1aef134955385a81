// Stand-in for the application server's description of a checkbox (AppServer.basic.PDAppServerXMLCheckboxInfo):
// owning mask, data source (unused), name, bound field and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLCheckboxInfo extends PDAppServerXMLControlInfo {

	public PDAppServerXMLCheckboxInfo(PDMaskEquivalent mask, Object dataSource, String name, String field, String sessionID) {
		super(mask, name);
	}
}
