// Stand-in for the application server's data store (AppServer.basic, no single class of the host): one
// H2 connection (system property db.url, default a file database under root_dir) created from
// schema.sql, the data-source → table map of datasources.properties, and the configuration parameters.
package AppServer.basic;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Database {

	private static Connection connection;
	private static String url;
	private static Properties dataSources;
	private static final Map<String, String[]> columns = new HashMap<>();

	/** Opens the database on first use and again when db.url changes; the schema is run on each open. */
	public static synchronized Connection connection() {
		// H2 takes no path that is implicitly relative, so root_dir is made absolute.
		String wanted = System.getProperty("db.url",
				"jdbc:h2:file:" + new File(System.getProperty("root_dir", "./run"), "data/shop").getAbsolutePath());
		try {
			if (connection == null || !wanted.equals(url) || connection.isClosed()) {
				if (connection != null)
					connection.close();
				connection = DriverManager.getConnection(wanted, "sa", "");
				url = wanted;
				columns.clear();
				try (Statement st = connection.createStatement()) {
					st.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
				}
			}
			return connection;
		} catch (SQLException e) {
			connection = null;
			throw new IllegalStateException("database " + wanted + ": " + e.getMessage(), e);
		}
	}

	/** Closes the connection, so that H2 writes its last changes while the program's classes are still loaded. */
	public static synchronized void close() throws SQLException {
		if (connection != null)
			connection.close();
		connection = null;
	}

	/** The table of a data source, or null when the name is not a table. */
	public static synchronized String tableFor(String dataSourceName) {
		if (dataSources == null) {
			dataSources = new Properties();
			try (InputStream in = Database.class.getResourceAsStream("/datasources.properties")) {
				dataSources.load(in);
			} catch (Exception e) {
				PDBasicObject.setError(null, "Database", "tableFor", -1, "datasources.properties: " + e.getMessage());
			}
		}
		return dataSourceName == null ? null : dataSources.getProperty(dataSourceName);
	}

	/** The value of a configuration parameter, null when absent. */
	public static synchronized String getConfiguration(String key) {
		try (PreparedStatement st = connection().prepareStatement(
				"SELECT CONFIG_VALUE FROM CONFIGURATION WHERE NAME = ?")) {
			st.setString(1, key);
			ResultSet rs = st.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} catch (Exception e) {
			PDBasicObject.setError(null, "Database", "getConfiguration", -1, e.getMessage());
			return null;
		}
	}

	/** Stores a configuration parameter; a null value removes it. */
	public static synchronized void setConfiguration(String key, String value) {
		String sql = value == null ? "DELETE FROM CONFIGURATION WHERE NAME = ?"
				: "MERGE INTO CONFIGURATION (NAME, CONFIG_VALUE) KEY (NAME) VALUES (?, ?)";
		try (PreparedStatement st = connection().prepareStatement(sql)) {
			st.setString(1, key);
			if (value != null)
				st.setString(2, value);
			st.executeUpdate();
		} catch (Exception e) {
			PDBasicObject.setError(null, "Database", "setConfiguration", -1, e.getMessage());
		}
	}

	/** The column names of a table, upper case, in table order: [0] is the record id. */
	static synchronized String[] columnsOf(String table) throws SQLException {
		Connection c = connection();
		String[] names = columns.get(table);
		if (names == null) {
			try (Statement st = c.createStatement()) {
				ResultSetMetaData meta = st.executeQuery("SELECT * FROM \"" + table + "\" WHERE 1 = 0").getMetaData();
				names = new String[meta.getColumnCount()];
				for (int i = 0; i < names.length; i++)
					names[i] = meta.getColumnName(i + 1).toUpperCase();
			}
			columns.put(table, names);
		}
		return names;
	}
}
