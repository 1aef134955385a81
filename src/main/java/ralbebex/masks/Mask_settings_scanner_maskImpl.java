/*
 * Fills a serial-port combobox from a comma-separated session parameter and stores the chosen port
 * under the "serial_port" configuration key. show rebuilds the shared RAM list, selects the saved
 * port and draws the mask. Save writes the combobox value back under the same key and shows a
 * message, while cancel only requests a value update.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class Mask_settings_scanner_maskImpl extends
		Mask_settings_scanner_maskStub {
	/**
	 * Field initializers run after super() returns, so the data source fetched by the stub
	 * constructor is already set here; the cast throws ClassCastException if it is not a RAM list.
	 * The combobox reads its rows from this same object.
	 */
	PDAppServerRAMList ramlist = (PDAppServerRAMList)ramDataSourceSerialPortConfiguration;
	public Mask_settings_scanner_maskImpl(Session session, String instance)
			throws PDAppServerException {
		super(session, instance);
		
	}

	/*
	 * (non-Javadoc)
	 * @see ralbebex.masks.Mask_settings_scanner_maskStub#show(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		String portNumber ="";
		String savedPortNumber;
		savedPortNumber = application.getConfigurationParameter(session, "serial_port", "1");
		
		String ports = session.getStringParam("availableSerialPorts");
		// StringTokenizer skips empty entries between commas, so "COM1,,COM3" yields two rows.
		StringTokenizer tok = new StringTokenizer(ports,",");
		 PDAppServerListRow row;
		 // The list is cleared first so rows from an earlier show are not kept alongside the new
		 // ones.
		 ramlist.clearListRows();
		 int i=0;
		while(tok.hasMoreTokens()){
			String t = tok.nextToken()+"";
			i++;
			// Port names look like "COMn"; the row id is the number after the prefix
			try {
				// "COM12" yields "12"; a token shorter than three characters throws
				// StringIndexOutOfBoundsException and falls back to "1".
				portNumber = t.substring(3);
			} catch (Exception ex) {
				portNumber = "1";
			}
			 // The row id is the parsed number and the single COMPORT field holds the full token,
			 // so "COM3" gives id 3 with text "COM3".
			 row = new PDAppServerListRow(getInt(portNumber), new String[] { t }, new String[] { "COMPORT" });
			 ramlist.insertListRow(row);
			 
		}
		combobox_comboboxComPort.setValue(savedPortNumber);
		xmlContainer.insertValue(ramlist.show(params));
		xmlContainer.insertMask(this.getMaskLayout());
		
	}

	/* (non-Javadoc)
	 * @see ralbebex.masks.Mask_settings_scanner_maskStub#onPressCancelButton(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void onPressCancelButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Nothing is written to configuration on cancel.
		xmlContainer.setDrawMode("valueupdate");

	}

	/* (non-Javadoc)
	 * @see ralbebex.masks.Mask_settings_scanner_maskStub#onPressSaveButton(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void onPressSaveButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		String portName = combobox_comboboxComPort.getValue();
		// Stored under the key that show reads, so the next show selects this value.
		application.setConfigurationParameter(session, "serial_port", portName);
		session.addParam("message_dialog_title", application.getLabel(""));
		session.addParam("message_dialog_message", application.getMessage(88));
		callbackFunction("showMessage", session, params, xmlContainer);		
		xmlContainer.setDrawMode("valueupdate");

	}

}
