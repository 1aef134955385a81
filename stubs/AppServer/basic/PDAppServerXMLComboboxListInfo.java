// Stand-in for the application server's description of a combobox (AppServer.basic.PDAppServerXMLComboboxListInfo):
// owning mask, list data source, name, value field, display field and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLComboboxListInfo extends PDAppServerXMLControlInfo {

	final PDAppServerList dataSource;
	final String displayField;

	public PDAppServerXMLComboboxListInfo(PDMaskEquivalent mask, PDAppServerList dataSource, String name, String valueField,
			String displayField, String sessionID) {
		super(mask, name);
		this.dataSource = dataSource;
		this.displayField = displayField;
	}
}
