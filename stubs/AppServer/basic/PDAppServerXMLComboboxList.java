// Stand-in for the application server's combobox (AppServer.basic.PDAppServerXMLComboboxList): the options
// are the rows of its list data source, keyed by record id (row_id), showing the display field; the value
// is the chosen row id.
package AppServer.basic;

import java.util.Hashtable;

public class PDAppServerXMLComboboxList extends PDAppServerXMLControl implements PDAppServerList.BoundControl {

	private final PDAppServerList dataSource;
	private final String displayField;

	public PDAppServerXMLComboboxList(PDAppServerXMLComboboxListInfo info) {
		super(info);
		dataSource = info.dataSource;
		displayField = info.displayField;
		dataSource.bind(this);
	}

	public String[] convertVirtualFieldnames(String[] fieldnames) {
		return fieldnames;
	}

	public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
		return listRow;
	}

	public String show(Hashtable params) {
		return showRows(params, 0, -1);
	}

	public String showRows(Hashtable params, int start, int end) {
		String[] fields = { displayField };
		convertVirtualFieldnames(fields);
		String attributes = " value=\"" + escape(value) + "\"";
		StringBuilder xml = new StringBuilder();
		for (PDAppServerListRow row : dataSource.getBlockDataByIndex(start, end, fields)) {
			row = convertVirtualListRow(row);
			xml.append("<option id=\"").append(row.row_id).append("\">").append(escape(processOutput(row.row_data[0])))
					.append("</option>");
		}
		return element(attributes, xml.toString());
	}
}
