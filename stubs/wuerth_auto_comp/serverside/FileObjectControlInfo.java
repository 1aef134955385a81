// Stand-in for the client-side file object's description (wuerth_auto_comp.serverside.FileObjectControlInfo):
// owning mask, name and session id.
package wuerth_auto_comp.serverside;

import AppServer.basic.PDAppServerXMLControlInfo;
import AppServer.display_logic.PDMaskEquivalent;

public class FileObjectControlInfo extends PDAppServerXMLControlInfo {

	public FileObjectControlInfo(PDMaskEquivalent mask, String name, String sessionID) {
		super(mask, name);
	}
}
