// Stand-in for one row of an application-server data source (AppServer.basic.PDAppServerListRow): the
// record id, the values and their field names, in the same positions.
package AppServer.basic;

public class PDAppServerListRow {

	public int row_id;
	public String[] row_data;
	public String[] fieldnames;

	public PDAppServerListRow(int rowId, String[] rowData, String[] fieldnames) {
		this.row_id = rowId;
		this.row_data = rowData;
		this.fieldnames = fieldnames;
	}
}
