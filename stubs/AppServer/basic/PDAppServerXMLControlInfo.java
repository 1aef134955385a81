// Stand-in for what the application server's control descriptions have in common (AppServer.basic, base of
// the PDAppServerXML*Info and wuerth_auto_comp *Info classes): the owning mask and the control's name,
// which PDAppServerXMLControl takes from it.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLControlInfo {

	final PDMaskEquivalent mask;
	final String name;

	protected PDAppServerXMLControlInfo(PDMaskEquivalent mask, String name) {
		this.mask = mask;
		this.name = name;
	}
}
