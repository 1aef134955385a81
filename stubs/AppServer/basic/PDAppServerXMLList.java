// Stand-in for the application server's grid (AppServer.basic.PDAppServerXMLList): the rows of its list
// data source with the given columns, keyed by record id (row_id); the value is the selected row ids.
package AppServer.basic;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PDAppServerXMLList extends PDAppServerXMLControl implements PDAppServerList.BoundControl {

	private final PDAppServerList dataSource;
	private final String[] columns;
	private final List<String> selection = new ArrayList<>();

	public PDAppServerXMLList(PDAppServerXMLListInfo info) {
		super(info);
		dataSource = info.dataSource;
		columns = info.columns;
		dataSource.bind(this);
	}

	public String processOutput(String fieldname, String inString) {
		return inString;
	}

	public String[] convertVirtualFieldnames(String[] fieldnames) {
		return fieldnames;
	}

	public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
		return listRow;
	}

	/** Comma-separated record ids; "" or "0" clears the selection. */
	public void setValue(String value) {
		selection.clear();
		if (value == null || value.equals("0"))
			return;
		for (String id : value.split(","))
			if (!id.trim().isEmpty())
				selection.add(id.trim());
	}

	/** The first selected record id, "" when nothing is selected. */
	public String getValue() {
		return selection.isEmpty() ? "" : selection.get(0);
	}

	public String[] getValues() {
		return selection.toArray(new String[0]);
	}

	public String show(Hashtable params) {
		return showRows(params, 0, -1);
	}

	public String showRows(Hashtable params, int start, int end) {
		String[] fields = convertVirtualFieldnames(columns.clone());
		String attributes = " value=\"" + escape(String.join(",", selection)) + "\"";
		StringBuilder xml = new StringBuilder();
		for (PDAppServerListRow row : dataSource.getBlockDataByIndex(start, end, columns)) {
			row = convertVirtualListRow(row);
			xml.append("<row id=\"").append(row.row_id).append("\">");
			for (int i = 0; i < fields.length; i++)
				xml.append('<').append(fields[i]).append('>').append(escape(processOutput(fields[i], row.row_data[i])))
						.append("</").append(fields[i]).append('>');
			xml.append("</row>");
		}
		return element(attributes, xml.toString());
	}
}
