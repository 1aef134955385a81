package ralbebex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import AppServer.ConsoleClient;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import ralbebex.application.SisModuleApplication;

/**
 * Starts the program as its console client does, on a fresh in-memory database and root_dir, for tests that
 * drive it with the client's commands.
 */
public abstract class ShopClientTest {

	@TempDir
	protected Path rootDir;
	protected ConsoleClient client;

	@BeforeEach
	void startClient() {
		// A random name gives each test its own database; DB_CLOSE_DELAY=-1 keeps H2's in-memory
		// database alive between connections until the JVM ends.
		System.setProperty("db.url", "jdbc:h2:mem:shop-" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");
		// Everything the program writes lands in this test's temporary directory, which is removed
		// after the test.
		for (String key : new String[] {"root_dir", "ralbebex.images"})
			System.setProperty(key, rootDir.toString());
		// The code joins lax.dir and its file names with a backslash: a directory inside rootDir keeps those files in it.
		System.setProperty("lax.dir", rootDir.resolve("lax").toString());
		System.setProperty("installation_type", "server");
		System.setProperty("company", "0");
		// The print queue and the scanner errors are static and would carry over from test to test
		// in the same JVM.
		SisModuleApplication.removeBarcodesToPrint();
		SisModuleApplication.hash_scanner_error = new Hashtable();
		// Created after the properties are set, since the client reads them when it starts.
		client = new ConsoleClient();
	}

	/** A client command, as typed; returns what the client prints. */
	protected String run(String line) {
		return client.execute(line);
	}

	/** Sets a control of a mask as the user types or clicks (grid rows: record ids), then calls a handler of the mask. */
	protected String enter(String instance, String control, String value, String handler) {
		run("set " + instance + " " + control + " " + value);
		return run("call " + instance + "." + handler);
	}

	/** A button that opens the input dialog, the text typed in, OK; returns what OK shows. */
	protected String input(String opener, String text) {
		run("call " + opener);
		return enter("main_input_dialog_mask", "input", text, "onOK");
	}

	/** What the client commands print to standard output (out) or standard error. */
	protected String printed(boolean out, String... lines) {
		PrintStream saved = out ? System.out : System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush, so everything printed is in the buffer before it is read.
		if (out)
			System.setOut(new PrintStream(printed, true));
		else
			System.setErr(new PrintStream(printed, true));
		try {
			for (String line : lines)
				run(line);
		} finally {
			if (out)
				System.setOut(saved);
			else
				System.setErr(saved);
		}
		return printed.toString();
	}

	/** OK on the message dialog, which is modal: the client reaches nothing else while it is open. */
	protected String ok() {
		return run("call main_message_dialog_mask.onOK");
	}

	protected String config(String key) {
		// Each call uses a new Session.
		return client.getApplication().getConfigurationParameter(new Session(), key);
	}

	protected void setConfig(String key, String value) {
		client.getApplication().setConfigurationParameter(new Session(), key, value);
	}

	/** Fills and saves the first-start client form, as a new user does. */
	protected void passFirstStart() {
		String[][] fields = {{"name", "Shop"}, {"address1", "1 Main St"}, {"city", "Town"}, {"state", "ST"},
				{"zip", "12345"}, {"country", "USA"}, {"email", "shop@localhost"}};
		for (String[] field : fields)
			run("set main_client_config_mask " + field[0] + " " + field[1]);
		run("call main_client_config_mask.onPressSaveButton");
	}

	/** A new record through the data layer, given as FIELD=value pairs; returns its record id. */
	protected static int rec(String dataSource, String... fieldValues) {
		String[] fields = new String[fieldValues.length];
		String[] values = new String[fieldValues.length];
		for (int i = 0; i < fieldValues.length; i++) {
			// Split at the first '='. "PART_NUMBER=P 100/A" gives the field PART_NUMBER and the
			// value "P 100/A", and later '=' signs stay in the value. A pair without '=' throws.
			fields[i] = fieldValues[i].substring(0, fieldValues[i].indexOf('='));
			values[i] = fieldValues[i].substring(fieldValues[i].indexOf('=') + 1);
		}
		return new PDAppServerRecord(dataSource).newRecord(fields, values, 0);
	}

	protected static String[] read(String dataSource, int id, String... fields) {
		return new PDAppServerRecord(dataSource).getFieldsByRecordID(fields, id);
	}

	/** The rows whose column equals the value, each as its fields joined by "|" ("@RecordID" is the record id). */
	protected static List<String> rows(String dataSource, String column, String value, String... fields) {
		PDAppServerList list = new PDAppServerList(dataSource);
		list.setFilter(column, PDAppServerList.FILTER_EQUAL, new String[] {value});
		List<String> rows = new ArrayList<>();
		for (PDAppServerListRow row : list.getBlockDataByIndex(0, -1, fields))
			rows.add(String.join("|", row.row_data));
		return rows;
	}

	/** The barcode print queue, each entry as type:id:desc. */
	protected static String[] queuedBarcodes() {
		return Arrays.stream(SisModuleApplication.getBarcodesToPrint()).map(e -> e.type + ":" + e.id + ":" + e.desc).toArray(String[]::new);
	}

	/** A dialog's or mask's message, as the display shows it. */
	protected static String message(String text) {
		return "<message state=\"enabled\">" + text + "</message>";
	}

	protected static void assertShows(String display, String... fragments) {
		for (String fragment : fragments)
			assertTrue(display.contains(fragment), fragment + " in\n" + display);
	}
}
