// Stand-in for the application server's description of a tree or tree table (AppServer.basic.PDAppServerXMLTreeInfo):
// owning mask, data source (a tree or a list), name, key field, columns and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLTreeInfo {

	final PDMaskEquivalent mask;
	final Object dataSource;
	final String name;
	final String[] columns;

	public PDAppServerXMLTreeInfo(PDMaskEquivalent mask, Object dataSource, String name, String keyField, String[] columns,
			String sessionID) {
		this.mask = mask;
		this.dataSource = dataSource;
		this.name = name;
		this.columns = columns;
	}
}
