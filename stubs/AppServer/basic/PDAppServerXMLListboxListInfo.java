// Stand-in for the application server's description of a listbox (AppServer.basic.PDAppServerXMLListboxListInfo):
// the same as a combobox's.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLListboxListInfo extends PDAppServerXMLComboboxListInfo {

	public PDAppServerXMLListboxListInfo(PDMaskEquivalent mask, PDAppServerList dataSource, String name, String keyField,
			String displayField, String sessionID) {
		super(mask, dataSource, name, keyField, displayField, sessionID);
	}
}
