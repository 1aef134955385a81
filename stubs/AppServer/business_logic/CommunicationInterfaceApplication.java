// Stand-in for the application server's module application base
// (AppServer.business_logic.CommunicationInterfaceApplication): holds the Application. Its serial-port
// (scanner), CSV and ICM drivers talk to devices and a dealer system that are not here: start reads the
// configured port and paths and names them in one console line, so a restart shows the new values; no
// data moves.
package AppServer.business_logic;

import java.util.Hashtable;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

public class CommunicationInterfaceApplication {

	/** The configuration keys of the drivers, as the scanner, CSV and ICM settings masks store them. */
	private static final String[] DRIVER_SETTINGS = {"serial_port", "csv_input_dir", "csv_input_file", "csv_output_dir",
		"csv_output_file", "icm_flag", "dbpath", "xmlpath", "icm_interval"};

	protected Application application;

	public CommunicationInterfaceApplication(Application application) {
		this.application = application;
	}

	public void startCommunicationInterfaceApplicationDrivers(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		StringBuilder line = new StringBuilder("Communication-interface drivers started:");
		for (String key : DRIVER_SETTINGS)
			line.append(' ').append(key).append('=').append(application.getConfigurationParameter(session, key, ""));
		System.out.println(line);
	}

	public void stopCommunicationInterfaceApplicationDrivers(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		System.out.println("Communication-interface drivers stopped");
	}
}
