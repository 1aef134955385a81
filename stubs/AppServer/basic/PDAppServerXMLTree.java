// Stand-in for the application server's tree (AppServer.basic.PDAppServerXMLTree): bound to a list data
// source it shows that list's rows with the given columns, keyed by record id (row_id); a tree data
// source shows no nodes. The value is the selected row id.
package AppServer.basic;

import java.util.Hashtable;

public class PDAppServerXMLTree extends PDAppServerXMLControl implements PDAppServerList.BoundControl {

	private final Object dataSource;
	private final String[] columns;

	public PDAppServerXMLTree(PDAppServerXMLTreeInfo info) {
		super(info.mask, info.name);
		dataSource = info.dataSource;
		columns = info.columns;
		if (dataSource instanceof PDAppServerList)
			((PDAppServerList) dataSource).bind(this);
	}

	public String processOutput(String fieldname, String inString) {
		return inString;
	}

	public String[] convertVirtualFieldnames(String[] fieldnames) {
		return fieldnames;
	}

	public PDAppServerTreeNode convertVirtualTreeNode(PDAppServerTreeNode treeNode) {
		return treeNode;
	}

	public String show(Hashtable params) {
		return showRows(params, 0, -1);
	}

	public String showRows(Hashtable params, int start, int end) {
		String[] fields = convertVirtualFieldnames(columns.clone());
		StringBuilder xml = new StringBuilder(openTag(" value=\"" + escape(value) + "\""));
		if (dataSource instanceof PDAppServerList) {
			for (PDAppServerListRow row : ((PDAppServerList) dataSource).getBlockDataByIndex(start, end, columns)) {
				xml.append("<row id=\"").append(row.row_id).append("\">");
				for (int i = 0; i < fields.length; i++)
					xml.append('<').append(fields[i]).append('>').append(escape(processOutput(fields[i], row.row_data[i])))
							.append("</").append(fields[i]).append('>');
				xml.append("</row>");
			}
		}
		return xml.append("</").append(name).append('>').toString();
	}
}
