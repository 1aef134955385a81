// Stand-in for the application server's description of a memo control (AppServer.basic.PDAppServerXMLMemoInfo):
// owning mask, data source (unused), name, bound field and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLMemoInfo extends PDAppServerXMLControlInfo {

	public PDAppServerXMLMemoInfo(PDMaskEquivalent mask, Object dataSource, String name, String field, String sessionID) {
		super(mask, name);
	}
}
