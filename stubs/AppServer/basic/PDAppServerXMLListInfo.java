// Stand-in for the application server's description of a grid (AppServer.basic.PDAppServerXMLListInfo):
// owning mask, list data source, name, key field, columns, an int (always 40, meaning unknown) and
// session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLListInfo extends PDAppServerXMLControlInfo {

	final PDAppServerList dataSource;
	final String[] columns;

	public PDAppServerXMLListInfo(PDMaskEquivalent mask, PDAppServerList dataSource, String name, String keyField,
			String[] columns, int n, String sessionID) {
		super(mask, name);
		this.dataSource = dataSource;
		this.columns = columns;
	}
}
