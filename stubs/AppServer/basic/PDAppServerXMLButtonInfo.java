// Stand-in for the application server's description of a button (AppServer.basic.PDAppServerXMLButtonInfo):
// owning mask, name and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLButtonInfo extends PDAppServerXMLControlInfo {

	public PDAppServerXMLButtonInfo(PDMaskEquivalent mask, String name, String sessionID) {
		super(mask, name);
	}
}
