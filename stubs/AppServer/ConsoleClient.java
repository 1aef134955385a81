// Stand-in for the application server's thin client (AppServer.ConsoleClient): starts the application and
// plays the client on the console, one command a line, printing the XML display of each request.
package AppServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import AppServer.basic.Database;
import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLControl;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;
import ralbebex.application.SisModuleApplication;

public class ConsoleClient {

	/** One request of the client, run with a new container and params. */
	private interface Request {
		void run(Hashtable params, XMLDisplayPluginContainer xmlContainer) throws Exception;
	}

	private final Application application;
	private final Session session;
	private final String startDisplay;
	private boolean ended;

	public ConsoleClient() {
		String rootDir = defaultProperty("root_dir", "./run");
		new File(rootDir, "ralbebex/images").mkdirs();
		defaultProperty("installation_type", "server");
		defaultProperty("company", "0");
		defaultProperty("ralbebex.images", rootDir);
		// The code appends "\\conf\\server8080.xml" and "\\app_name.txt" to lax.dir: with the trailing separator
		// those files stay inside root_dir on this system.
		defaultProperty("lax.dir", rootDir + File.separator);
		// The registration stand-in's page, which the expired-information window reads from root_dir.
		File page = new File(rootDir, "temp.html");
		try {
			if (!page.exists())
				Files.writeString(page.toPath(), "<html><body><p>The trial period has ended. Registration is not available.</p></body></html>");
		} catch (IOException e) {
			System.err.println("ERROR: " + page + ": " + e.getMessage());
		}

		Database.connection();
		application = new Application();
		session = new Session();
		session.addParam("fileManager", new FileManager());
		session.addParam("root_dir", rootDir);
		session.addBoolParam("sis_access_denied", true);
		session.addBoolParam("sis_system_time_manipulated", false);
		session.addParam("availableSerialPorts", System.getProperty("serial.ports", ""));

		SisModuleApplication module = new SisModuleApplication(application);
		application.registerModuleApplication("ralbebex", module);
		startDisplay = request((params, xmlContainer) -> {
			module.startCommunicationInterfaceApplicationDrivers(session, params, xmlContainer);
			application.callbackFunction("showMainWindow", session, params, xmlContainer);
		});
	}

	private static String defaultProperty(String key, String value) {
		if (System.getProperty(key) == null)
			System.setProperty(key, value);
		return System.getProperty(key);
	}

	public String startDisplay() {
		return startDisplay;
	}

	/** One command line; returns what the client prints for it. In a posted value the characters \n stand for a line break. */
	public String execute(String line) {
		String[] words = line.trim().split(" ", 4);
		if (words.length > 1 && (words[0].equals("call") || words[0].equals("set") || words[0].equals("open"))) {
			String instance = words[0].equals("set") ? words[1] : words[0].equals("open") || !words[1].contains(".") ? null
					: words[1].substring(0, words[1].indexOf('.'));
			String refusal = blockedBy(instance);
			if (refusal != null)
				return refusal;
		}
		switch (words[0]) {
		case "call":
			if (words.length != 2)
				return "ERROR: usage: call <function>";
			return request((params, xmlContainer) -> application.callbackFunction(words[1], session, params, xmlContainer));
		case "set":
			if (words.length < 3)
				return "ERROR: usage: set <instance> <control> <value>";
			return request((params, xmlContainer) -> {
				PDMaskEquivalent mask = application.getMask(words[1]);
				if (mask == null)
					throw new PDAppServerException("no mask instance " + words[1]);
				PDAppServerXMLControl control = mask.getControl(words[2]);
				if (control == null)
					throw new PDAppServerException("no control " + words[2] + " in " + words[1]);
				control.post(words.length > 3 ? words[3].replace("\\n", "\n") : "");
			});
		case "open":
			if (words.length < 3 || words.length > 3 && !words[3].matches("[^ =]+=[^ ]*( [^ =]+=[^ ]*)*"))
				return "ERROR: usage: open <maskClass> <instance> [<param>=<value> ...]";
			return request((params, xmlContainer) -> {
				PDMaskEquivalent mask = application.getMask(session, words[1], words[2]);
				// The mask params that the framework's mask configuration gives (TestMask2's notify_mask, notify_function).
				for (String param : words.length > 3 ? words[3].split(" ") : new String[0])
					mask.addMaskParam(param.substring(0, param.indexOf('=')), param.substring(param.indexOf('=') + 1));
				mask.showMaskWindow(-1, -1, 400, 400, true, false, true, session, params, xmlContainer);
			});
		case "windows":
			StringBuilder out = new StringBuilder();
			for (Map.Entry<String, PDWindowEquivalent> window : application.getWindows().entrySet()) {
				out.append(window.getKey()).append(':');
				for (PDMaskEquivalent mask : window.getValue().getMasks())
					out.append(' ').append(mask.getInstance());
				out.append('\n');
			}
			return out.toString().trim();
		case "quit":
			ended = true;
			return "";
		case "":
			return "";
		default:
			return "ERROR: unknown command " + words[0];
		}
	}

	/**
	 * While a modal window is open the client reaches only the masks in the last one opened: the refusal, or null
	 * when the mask instance (null for a bare function or a new window) may be reached.
	 */
	private String blockedBy(String instance) {
		PDWindowEquivalent modal = null;
		for (PDWindowEquivalent window : application.getWindows().values())
			if (window.isModal())
				modal = window;
		if (modal == null)
			return null;
		for (PDMaskEquivalent mask : modal.getMasks())
			if (mask.getInstance().equals(instance))
				return null;
		return "ERROR: the modal window " + modal.getName() + " is open";
	}

	/** The request's document, then those of the actions it queued, each run as the client's next request. */
	private String request(Request request) {
		StringBuilder out = new StringBuilder(run(request));
		List<String> actions = application.takeQueuedRequests();
		while (!actions.isEmpty()) {
			String action = actions.remove(0);
			out.append('\n').append(run((params, xmlContainer) -> application.callbackFunction(action, session, params, xmlContainer)));
			actions.addAll(application.takeQueuedRequests());
		}
		if (application.isExited())
			ended = true;
		return out.toString();
	}

	private static String run(Request request) {
		XMLDisplayPluginContainer xmlContainer = new XMLDisplayPluginContainer();
		try {
			request.run(new Hashtable(), xmlContainer);
			return xmlContainer.toString();
		} catch (Exception e) {
			return "ERROR: " + (e.getMessage() != null ? e.getMessage() : e.toString());
		}
	}

	public Application getApplication() {
		return application;
	}

	public Session getSession() {
		return session;
	}

	public boolean isEnded() {
		return ended;
	}

	public static void main(String[] args) throws IOException, SQLException {
		ConsoleClient client = new ConsoleClient();
		System.out.println(client.startDisplay());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (!client.isEnded() && (line = in.readLine()) != null)
			System.out.println(client.execute(line));
		Database.close();
	}
}
