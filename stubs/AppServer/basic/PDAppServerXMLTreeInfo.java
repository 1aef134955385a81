// Stand-in for the application server's description of a tree or tree table (AppServer.basic.PDAppServerXMLTreeInfo):
// owning mask, data source (a tree or a list), name, key field, columns and session id. A tree data source
// holds no nodes here, so it is given to the control as an empty list.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLTreeInfo extends PDAppServerXMLListInfo {

	public PDAppServerXMLTreeInfo(PDMaskEquivalent mask, Object dataSource, String name, String keyField, String[] columns,
			String sessionID) {
		super(mask, dataSource instanceof PDAppServerList ? (PDAppServerList) dataSource : new PDAppServerRAMList(null), name,
				keyField, columns, 0, sessionID);
	}
}
