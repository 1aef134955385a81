// Stand-in for the client-side action manager's description (wuerth_auto_comp.serverside.ActionManagerControlInfo):
// owning mask, name and session id.
package wuerth_auto_comp.serverside;

import AppServer.display_logic.PDMaskEquivalent;

public class ActionManagerControlInfo {

	final PDMaskEquivalent mask;
	final String name;

	public ActionManagerControlInfo(PDMaskEquivalent mask, String name, String sessionID) {
		this.mask = mask;
		this.name = name;
	}
}
