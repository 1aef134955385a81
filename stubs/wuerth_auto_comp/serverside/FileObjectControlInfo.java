// Stand-in for the client-side file object's description (wuerth_auto_comp.serverside.FileObjectControlInfo):
// owning mask, name and session id.
package wuerth_auto_comp.serverside;

import AppServer.display_logic.PDMaskEquivalent;

public class FileObjectControlInfo {

	final PDMaskEquivalent mask;
	final String name;

	public FileObjectControlInfo(PDMaskEquivalent mask, String name, String sessionID) {
		this.mask = mask;
		this.name = name;
	}
}
