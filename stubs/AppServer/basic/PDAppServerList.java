// Stand-in for the application server's list data source (AppServer.basic.PDAppServerList): the rows of
// one table (datasources.properties) seen through the filters and sort orders set on this object, and the
// list controls bound to it. Filters and orders are applied here to the rows read from the table.
package AppServer.basic;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

public class PDAppServerList {

	public static final int FILTER_EQUAL = 1;
	public static final int FILTER_NOT_EQUAL = 2;
	public static final int FILTER_LIKE = 3;
	public static final int FILTER_GREATER_NUM = 4;
	public static final int FILTER_LES_NUM = 5;
	public static final int ORDER_ASC = 1;
	public static final int ORDER_DESC = 2;

	/** A list control that renders the rows of this data source. */
	public interface BoundControl {
		String showRows(Hashtable params, int start, int end);

		void setValue(String value);
	}

	private record Filter(String field, int op, String[] values) {
	}

	private record Order(String field, int order) {
	}

	private final String dataSourceName;
	private final String table;
	private final Vector<Filter> filters = new Vector<>();
	private final Vector<Order> orders = new Vector<>();
	private final Vector<BoundControl> controls = new Vector<>();

	public PDAppServerList(String dataSourceName) {
		this.dataSourceName = dataSourceName;
		this.table = Database.tableFor(dataSourceName);
	}

	public void clearFilter() {
		filters.clear();
	}

	/**
	 * Filters add up (AND) until clearFilter; the values of one filter are alternatives (OR). EQUAL and
	 * NOT_EQUAL compare text, LIKE means "contains" ignoring case, GREATER_NUM and LES_NUM compare numbers
	 * strictly and never match a value that is not a number. "@RecordID" is the record id.
	 */
	public void setFilter(String field, int op, String[] values) {
		filters.add(new Filter(field, op, values));
	}

	public void clearFieldOrder() {
		orders.clear();
	}

	/** Orders add up: the first is the primary key, the next ones break ties. */
	public void setFieldOrder(String field, int order) {
		orders.add(new Order(field, order));
	}

	public void bind(BoundControl control) {
		controls.add(control);
	}

	public String show(Hashtable params) {
		return show(params, 0, -1);
	}

	/** The bound controls, each showing rows start..end-1 (-1, or past the last row: all). */
	public String show(Hashtable params, int start, int end) {
		StringBuilder xml = new StringBuilder();
		for (BoundControl control : controls)
			xml.append(control.showRows(params, start, end));
		return xml.toString();
	}

	public void setValue(String value) {
		for (BoundControl control : controls)
			control.setValue(value);
	}

	/**
	 * Rows start..end-1 of the filtered and sorted rows (end -1: to the last row), with the values of
	 * fields in that order; columns the table lacks read "". Never null.
	 */
	public PDAppServerListRow[] getBlockDataByIndex(int start, int end, String[] fields) {
		try {
			Vector<PDAppServerListRow> rows = rows(fields);
			int stop = end < 0 || end > rows.size() ? rows.size() : end;
			Vector<PDAppServerListRow> block = new Vector<>();
			for (int i = Math.max(start, 0); i < stop; i++)
				block.add(project(rows.get(i), fields));
			return block.toArray(new PDAppServerListRow[0]);
		} catch (Exception e) {
			PDBasicObject.setError(null, dataSourceName, "getBlockDataByIndex", -1, e.getMessage());
			return new PDAppServerListRow[0];
		}
	}

	/** The number of rows that pass the filters. */
	public int getRowCount() {
		try {
			return rows(new String[0]).size();
		} catch (Exception e) {
			PDBasicObject.setError(null, dataSourceName, "getRowCount", -1, e.getMessage());
			return 0;
		}
	}

	/** The row with this record id, filters aside; null when there is none. */
	public PDAppServerListRow getSavedRow(int rowId, String[] fields) {
		try {
			Vector<PDAppServerListRow> rows = sourceRows(Arrays.asList(fields), rowId);
			return rows.isEmpty() ? null : project(rows.get(0), fields);
		} catch (Exception e) {
			PDBasicObject.setError(null, dataSourceName, "getSavedRow", -1, e.getMessage());
			return null;
		}
	}

	/**
	 * The rows of the source holding at least the given columns, in record-id order; only the row with
	 * record id rowId when that is not null.
	 */
	protected Vector<PDAppServerListRow> sourceRows(Collection<String> fields, Integer rowId) throws SQLException {
		if (table == null)
			return new Vector<>();
		return select(table, fields, rowId);
	}

	private Vector<PDAppServerListRow> rows(String[] fields) throws SQLException {
		Vector<String> needed = new Vector<>(Arrays.asList(fields));
		for (Filter filter : filters)
			needed.add(filter.field());
		for (Order order : orders)
			needed.add(order.field());
		Vector<PDAppServerListRow> rows = new Vector<>();
		for (PDAppServerListRow row : sourceRows(needed, null))
			if (matches(row))
				rows.add(row);
		rows.sort((a, b) -> {
			for (Order order : orders) {
				int c = compare(value(a, order.field()), value(b, order.field()));
				if (c != 0)
					return order.order() == ORDER_DESC ? -c : c;
			}
			return 0;
		});
		return rows;
	}

	private boolean matches(PDAppServerListRow row) {
		for (Filter filter : filters) {
			String value = value(row, filter.field());
			boolean any = false;
			for (String wanted : filter.values())
				any |= test(filter.op(), value, wanted);
			if (filter.op() == FILTER_NOT_EQUAL ? any : !any)
				return false;
		}
		return true;
	}

	/** Whether the value passes the operator for one wanted value; for NOT_EQUAL, whether it is equal (matches inverts it). */
	private static boolean test(int op, String value, String wanted) {
		if (wanted == null)
			return false;
		if (op == FILTER_LIKE)
			return value.toLowerCase().contains(wanted.toLowerCase());
		if (op == FILTER_GREATER_NUM || op == FILTER_LES_NUM) {
			Double a = number(value), b = number(wanted);
			return a != null && b != null && (op == FILTER_GREATER_NUM ? a > b : a < b);
		}
		return value.equals(wanted);
	}

	/** Numbers sort by value and before text; text sorts as text. */
	private static int compare(String a, String b) {
		Double x = number(a), y = number(b);
		if (x != null && y != null)
			return Double.compare(x, y);
		if (x != null || y != null)
			return x != null ? -1 : 1;
		return a.compareTo(b);
	}

	private static Double number(String value) {
		try {
			return Double.valueOf(value.trim());
		} catch (Exception e) {
			return null;
		}
	}

	/** The value of a field in a row: "@RecordID" is the record id, a field the row lacks is "". */
	static String value(PDAppServerListRow row, String field) {
		if ("@RecordID".equals(field))
			return "" + row.row_id;
		for (int i = 0; i < row.fieldnames.length; i++)
			if (row.fieldnames[i].equalsIgnoreCase(field))
				return row.row_data[i] == null ? "" : row.row_data[i];
		return "";
	}

	static PDAppServerListRow project(PDAppServerListRow row, String[] fields) {
		String[] data = new String[fields.length];
		for (int i = 0; i < fields.length; i++)
			data[i] = value(row, fields[i]);
		return new PDAppServerListRow(row.row_id, data, fields);
	}

	/**
	 * Reads a table: the record id and those of the fields that are columns of the table, of every row in
	 * record-id order, or of the row with record id rowId when that is not null.
	 */
	static Vector<PDAppServerListRow> select(String table, Collection<String> fields, Integer rowId) throws SQLException {
		String[] columns = Database.columnsOf(table);
		Vector<String> names = new Vector<>();
		names.add(columns[0]);
		for (String field : fields) {
			String name = field.toUpperCase();
			if (!names.contains(name) && Arrays.asList(columns).contains(name))
				names.add(name);
		}
		String sql = "SELECT \"" + String.join("\", \"", names) + "\" FROM \"" + table + "\""
				+ (rowId != null ? " WHERE \"" + columns[0] + "\" = ?" : "") + " ORDER BY \"" + columns[0] + "\"";
		Connection connection = Database.connection();
		Vector<PDAppServerListRow> rows = new Vector<>();
		try (PreparedStatement st = connection.prepareStatement(sql)) {
			if (rowId != null)
				st.setInt(1, rowId);
			ResultSet rs = st.executeQuery();
			String[] fieldnames = names.toArray(new String[0]);
			while (rs.next()) {
				String[] data = new String[fieldnames.length];
				for (int i = 0; i < data.length; i++)
					data[i] = rs.getString(i + 1);
				rows.add(new PDAppServerListRow(rs.getInt(1), data, fieldnames));
			}
		}
		return rows;
	}
}
