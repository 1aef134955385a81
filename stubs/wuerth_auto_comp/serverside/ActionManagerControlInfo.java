// Stand-in for the client-side action manager's description (wuerth_auto_comp.serverside.ActionManagerControlInfo):
// owning mask, name and session id.
package wuerth_auto_comp.serverside;

import AppServer.basic.PDAppServerXMLControlInfo;
import AppServer.display_logic.PDMaskEquivalent;

public class ActionManagerControlInfo extends PDAppServerXMLControlInfo {

	public ActionManagerControlInfo(PDMaskEquivalent mask, String name, String sessionID) {
		super(mask, name);
	}
}
