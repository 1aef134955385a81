/*
 * Edits the ICM settings: an on/off flag, a DB path, an interval and an XML path, all kept as
 * configuration parameters. show loads them with defaults and sends the four widget values and the
 * mask layout. onPressSaveButton appends a trailing backslash to both paths and checks that each
 * exists on the server's file system. It shows an error dialog through the "showMessage" callback
 * for each missing path, and writes the parameters and shows a confirmation only when both exist.
 * Cancel stores nothing and only requests a value update.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.io.File;
import java.util.Hashtable;

public class Mask_settings_icmImpl extends Mask_settings_icmStub {
	
	public Mask_settings_icmImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}

	public void show(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {				
		// Defaults when nothing is stored: flag "0", interval "1" and the two paths given here.
		checkbox_ICM.setValue(application.getConfigurationParameter(session, "icm_flag", "0"));
		edit_editDBPath.setValue(application.getConfigurationParameter(session, "dbpath", "c:\\bsms\\dbfs"));
		edit_editInterval.setValue(application.getConfigurationParameter(session, "icm_interval", "1"));
		edit_editXMLPath.setValue(application.getConfigurationParameter(session, "xmlpath", "c:\\temp\\"));
		
		xmlContainer.insertValue(checkbox_ICM.show(sessionHashTable));
		xmlContainer.insertValue(edit_editDBPath.show(sessionHashTable));
		xmlContainer.insertValue(edit_editInterval.show(sessionHashTable));
		xmlContainer.insertValue(edit_editXMLPath.show(sessionHashTable));		
		
		xmlContainer.insertMask(getMaskLayout());				
	}	

	public void onActivateICM(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

	
	}

	public void onPressCancelButton(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		xmlContainer.setDrawMode("valueupdate");			
		return;		
	}

	public void onPressSaveButton(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	
		System.out.println("perform save configurations");		
		
		// Assign The Inputs
		String ICM_Options = checkbox_ICM.getValue();
		String DBPath = edit_editDBPath.getValue();
		String Interval = edit_editInterval.getValue();
		String XMLPath = edit_editXMLPath.getValue();
		String check_path = "1";
		
		// A path without a trailing separator gets one, so "c:\bsms\dbfs" is checked and saved as
		// "c:\bsms\dbfs\".
		if(!DBPath.endsWith("\\")) {
			DBPath = DBPath + "\\";
		}

		if(!XMLPath.endsWith("\\")) {
			XMLPath = XMLPath + "\\";
		}
		
		// File.exists is also true for an existing regular file, so any existing entry at that
		// path passes the check.
		File dirObj = new File(DBPath);	
		if(dirObj.exists()) {
			check_path = "1";					
		} else {
			check_path = "2";
			// The dialog title and text are placed in the session before callbackFunction, which
			// runs "showMessage" with the same session.
			session.addParam("message_dialog_title",application.getLabel(""));
			session.addParam("message_dialog_message","Please check DB path settings.");
			callbackFunction("showMessage",session,sessionHashTable,xmlContainer);
		}
		
		// A missing DB path must not be cleared by an existing XML path
		File xmldir = new File(XMLPath);	
		if(!xmldir.exists()) {
			check_path = "2";
			session.addParam("message_dialog_title",application.getLabel(""));
			session.addParam("message_dialog_message","Please check XML path settings.");
			callbackFunction("showMessage",session,sessionHashTable,xmlContainer);
		}		
		
		// check_path keeps its initial "1" only when neither existence check set it to "2".
		if(check_path.equals("1")) {
			System.out.println("Data base Directory found");			
			// The flag and the interval are stored as entered; only the two paths carry the
			// appended backslash.
			application.setConfigurationParameter(session, "icm_flag", ICM_Options);
			application.setConfigurationParameter(session, "dbpath", DBPath);
			application.setConfigurationParameter(session, "icm_interval", Interval);
			application.setConfigurationParameter(session, "xmlpath", XMLPath);
			
			// The confirmation dialog and the value update are sent only on a successful save; a
			// failed save produces just the error dialogs.
			session.addParam("message_dialog_title",application.getLabel(""));
			session.addParam("message_dialog_message",application.getMessage(88));
			callbackFunction("showMessage",session,sessionHashTable,xmlContainer);
			xmlContainer.setDrawMode("valueupdate");			
		}		
	}
}
