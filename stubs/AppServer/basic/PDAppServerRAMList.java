// Stand-in for the application server's in-memory list data source (AppServer.basic.PDAppServerRAMList):
// rows that the code inserts itself, seen through the same filters, sort orders and bound controls as a
// table's rows.
package AppServer.basic;

import java.util.Collection;
import java.util.Vector;

public class PDAppServerRAMList extends PDAppServerList {

	private final Vector<PDAppServerListRow> listRows = new Vector<>();

	public PDAppServerRAMList(String dataSourceName) {
		super(dataSourceName);
	}

	public void clearListRows() {
		listRows.clear();
	}

	/** Appends the row; its row_id is its record id. */
	public void insertListRow(PDAppServerListRow row) {
		listRows.add(row);
	}

	@Override
	protected Vector<PDAppServerListRow> sourceRows(Collection<String> fields, Integer rowId) {
		Vector<PDAppServerListRow> rows = new Vector<>();
		for (PDAppServerListRow row : listRows)
			if (rowId == null || row.row_id == rowId)
				rows.add(row);
		return rows;
	}
}
