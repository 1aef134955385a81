// Stand-in for the application server's description of a button (AppServer.basic.PDAppServerXMLButtonInfo):
// owning mask, name and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLButtonInfo {

	final PDMaskEquivalent mask;
	final String name;

	public PDAppServerXMLButtonInfo(PDMaskEquivalent mask, String name, String sessionID) {
		this.mask = mask;
		this.name = name;
	}
}
