// Stand-in for the application server's description of a memo control (AppServer.basic.PDAppServerXMLMemoInfo):
// owning mask, data source (unused), name, bound field and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLMemoInfo {

	final PDMaskEquivalent mask;
	final String name;

	public PDAppServerXMLMemoInfo(PDMaskEquivalent mask, Object dataSource, String name, String field, String sessionID) {
		this.mask = mask;
		this.name = name;
	}
}
