// Stand-in for the client-side date input's description (wuerth_auto_comp.serverside.DateInputControlInfo):
// owning mask, data source (unused), name, bound field and session id.
package wuerth_auto_comp.serverside;

import AppServer.basic.PDAppServerXMLControlInfo;
import AppServer.display_logic.PDMaskEquivalent;

public class DateInputControlInfo extends PDAppServerXMLControlInfo {

	public DateInputControlInfo(PDMaskEquivalent mask, Object dataSource, String name, String field, String sessionID) {
		super(mask, name);
	}
}
