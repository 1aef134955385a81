// Stand-in for the application server's module application base
// (AppServer.business_logic.CommunicationInterfaceApplication): holds the Application; the drivers do
// nothing unless a subclass starts some.
package AppServer.business_logic;

import java.util.Hashtable;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

public class CommunicationInterfaceApplication {

	protected Application application;

	public CommunicationInterfaceApplication(Application application) {
		this.application = application;
	}

	public void startCommunicationInterfaceApplicationDrivers(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	}

	public void stopCommunicationInterfaceApplicationDrivers(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	}
}
