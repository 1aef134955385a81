// Stand-in for the application server's description of a label control (AppServer.basic.PDAppServerXMLLabelInfo):
// owning mask, data source (unused), name, bound field and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLLabelInfo extends PDAppServerXMLControlInfo {

	public PDAppServerXMLLabelInfo(PDMaskEquivalent mask, Object dataSource, String name, String field, String sessionID) {
		super(mask, name);
	}
}
