/*
 * Shows a scanner input error message in a memo widget and lets the user print it as a report or
 * close the window. The message comes from the session parameter "scanner_input_error_message".
 * show and updateMessage both copy that value into the memo, turning null into an empty string;
 * show also inserts the mask layout, while updateMessage only sends a value update. onClose clears
 * the shared scanner error table, removes the session message and disposes the window. onPrint
 * reads the memo's current value, so it prints whatever show or updateMessage last set.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

public class Mask_scanner_input_error_maskImpl extends Mask_scanner_input_error_maskStub {

	public Mask_scanner_input_error_maskImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}

	public void show(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		String message = session.getStringParam("scanner_input_error_message");
		// A null and an empty message both give an empty memo, so the memo never receives null;
		// any other text is copied unchanged.
		if ( message == null ) {
			memo_message.setValue("");
		} else {
			if ( "".equals(message) ) {
				memo_message.setValue("");
			} else {
				memo_message.setValue(message);
			}
		}
		xmlContainer.insertValue(memo_message.show(sessionHashTable));
		xmlContainer.insertMask(this.getMaskLayout());

	}

	public void onClose(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The field is reached through the class name, so it is static and shared. Assigning a
		// fresh empty table drops every error collected so far for all code that reads it.
		SisModuleApplication.hash_scanner_error = new Hashtable();
		session.rmvParam("scanner_input_error_message");
		xmlContainer.insertWindow(application.getWindow("scanner_input_error_window").dispose());
		xmlContainer.setDrawMode("valueupdate");

	}

	public void onPrint(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		int comp = 0;

		// Only a parsed value of 1 selects the .jpg logo; any other result from getInt uses the
		// .gif logo.
		comp = getInt(System.getProperty("company"));

		if (comp == 1) {
			report_scanner_report.addElementData("logo","IMAGE", new String[]{"uri",System.getProperty("ralbebex.images")+"/images/report_logo_wuerth_ca.jpg"});
		} else {
			report_scanner_report.addElementData("logo","IMAGE", new String[]{"uri",System.getProperty("ralbebex.images")+"/images/report_logo_wuerth.gif"});
		}

		report_scanner_report.addElementData("REPORT_TITLE","TEXTBOX","Scanner Error");
		// The report text comes from the memo, not the session, so printing still works after
		// onClose has removed the session parameter.
		report_scanner_report.addElementData("Scanner_text","TEXTBOX", memo_message.getValue());

		xmlContainer.insertValue(report_scanner_report.show(sessionHashTable));

		xmlContainer.setDrawMode("valueupdate");
	}

	public void updateMessage(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Same null and empty handling as show, but no layout is inserted, so only the memo value
		// is redrawn.
		String message = session.getStringParam("scanner_input_error_message");
		if ( message == null ) {
			memo_message.setValue("");
		} else {
			if ( "".equals(message) ) {
				memo_message.setValue("");
			} else {
				memo_message.setValue(message);
			}
		}
		xmlContainer.insertValue(memo_message.show(sessionHashTable));
		xmlContainer.setDrawMode("valueupdate");

	}

}
