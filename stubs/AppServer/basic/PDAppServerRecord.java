// Stand-in for the application server's record data source (AppServer.basic.PDAppServerRecord): single rows
// of one table (datasources.properties) read and written by record id. Fields the table lacks read ""
// and are left out of writes. A name that is not a table knows no record.
package AppServer.basic;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class PDAppServerRecord {

	private final String dataSourceName;
	private final String table;

	public PDAppServerRecord(String dataSourceName) {
		this.dataSourceName = dataSourceName;
		this.table = Database.tableFor(dataSourceName);
	}

	/** Inserts a record; the result is its record id, 0 on failure. The last argument is not used. */
	public int newRecord(String[] fields, String[] values, int x) {
		if (table == null)
			return 0;
		try {
			Map<String, String> given = columns(fields, values);
			String sql = given.isEmpty() ? "INSERT INTO \"" + table + "\" DEFAULT VALUES"
					: "INSERT INTO \"" + table + "\" (\"" + String.join("\", \"", given.keySet()) + "\") VALUES ("
							+ String.join(", ", Collections.nCopies(given.size(), "?")) + ")";
			try (PreparedStatement st = Database.connection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
				set(st, given);
				st.executeUpdate();
				ResultSet keys = st.getGeneratedKeys();
				return keys.next() ? keys.getInt(1) : 0;
			}
		} catch (Exception e) {
			PDBasicObject.setError(null, dataSourceName, "newRecord", -1, e.getMessage());
			return 0;
		}
	}

	public void editRecord(int recordId, String[] fields, String[] values) {
		editRecord_(recordId, fields, values);
	}

	/** Updates the given fields of a record; the result is the record id, 0 on failure or unknown id. */
	public int editRecord_(int recordId, String[] fields, String[] values) {
		if (table == null)
			return 0;
		try {
			Map<String, String> given = columns(fields, values);
			if (given.isEmpty())
				return getFieldsByRecordID(new String[0], recordId) != null ? recordId : 0;
			String sql = "UPDATE \"" + table + "\" SET \"" + String.join("\" = ?, \"", given.keySet()) + "\" = ? WHERE \""
					+ Database.columnsOf(table)[0] + "\" = ?";
			try (PreparedStatement st = Database.connection().prepareStatement(sql)) {
				set(st, given);
				st.setInt(given.size() + 1, recordId);
				return st.executeUpdate() > 0 ? recordId : 0;
			}
		} catch (Exception e) {
			PDBasicObject.setError(null, dataSourceName, "editRecord", -1, e.getMessage());
			return 0;
		}
	}

	/** The values of the fields in the order asked ("" when empty), deleted records too; null for an unknown id. */
	public String[] getFieldsByRecordID(String[] fields, int recordId) {
		PDAppServerListRow row = getListRowByRecordID(fields, recordId);
		return row == null ? null : row.row_data;
	}

	public PDAppServerListRow getListRowByRecordID(String[] fields, int recordId) {
		if (table == null)
			return null;
		try {
			Vector<PDAppServerListRow> rows = PDAppServerList.select(table, Arrays.asList(fields), recordId);
			return rows.isEmpty() ? null : PDAppServerList.project(rows.get(0), fields);
		} catch (Exception e) {
			PDBasicObject.setError(null, dataSourceName, "getFieldsByRecordID", -1, e.getMessage());
			return null;
		}
	}

	/** Nothing is cached: every read goes to the database. */
	public void reinitialize() {
	}

	/** The fields that are columns of the table (not the record id) with their values, in order; null values are left out. */
	private Map<String, String> columns(String[] fields, String[] values) throws SQLException {
		List<String> columns = Arrays.asList(Database.columnsOf(table));
		Map<String, String> given = new LinkedHashMap<>();
		for (int i = 0; i < fields.length; i++) {
			String name = fields[i].toUpperCase();
			if (columns.indexOf(name) > 0 && values[i] != null)
				given.putIfAbsent(name, values[i]);
		}
		return given;
	}

	/** The values as the statement's first parameters. */
	private static void set(PreparedStatement st, Map<String, String> given) throws SQLException {
		int i = 0;
		for (String value : given.values())
			st.setString(++i, value);
	}
}
