/*
 * Edits the CSV import and export file paths, kept as four configuration parameters: a directory
 * and a file name for input and the same pair for output. show and onCancel join each directory
 * and file with a backslash, defaulting to C:\Temp and data.csv, and send both edit values to the
 * client; only show also inserts the mask layout. onSave splits each edited path back into a
 * directory and a file, stores the four parameters, then stops and starts the drivers of the
 * communication interface application registered as "ralbebex". Cancel discards unsaved edits by
 * reloading the stored values.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_settings_csv_import_exportImpl extends	Mask_settings_csv_import_exportStub {

	public Mask_settings_csv_import_exportImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}

	public void show(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// With nothing stored, both fields show "C:\Temp\data.csv".
		String input_dir = application.getConfigurationParameter(session, "csv_input_dir", "C:\\Temp");
		String input_file = application.getConfigurationParameter(session, "csv_input_file", "data.csv");
		String output_dir = application.getConfigurationParameter(session, "csv_output_dir", "C:\\Temp");
		String output_file = application.getConfigurationParameter(session, "csv_output_file", "data.csv");

		edit_editInput.setValue(input_dir + "\\" + input_file);
		edit_editOutput.setValue(output_dir + "\\" + output_file);

		xmlContainer.insertValue(edit_editInput.show(sessionHashTable));
		xmlContainer.insertValue(edit_editOutput.show(sessionHashTable));
		xmlContainer.insertMask(this.getMaskLayout());

	}

	public void onSave(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		String input = edit_editInput.getValue();
		String output = edit_editOutput.getValue();

		/* Replacing all forward slash by backward slash */
		input = input.replace('/', '\\');
		// Normalising the slashes first lets lastIndexOf find the separator whichever slash was
		// typed, so "D:/in/a.csv" becomes "D:\in\a.csv" before the split.
		output = output.replace('/', '\\');

		// The split happens at the last backslash: "D:\in\a.csv" gives directory "D:\in" and file
		// "a.csv". A path with no backslash gives an empty directory and the whole path as file.
		String input_dir  = input.substring(0, Math.max(0, input.lastIndexOf("\\")));
		String output_dir = output.substring(0, Math.max(0, output.lastIndexOf("\\")));
		// A path ending in a backslash, such as "D:\in\", gives directory "D:\in" and an empty
		// file name, which is stored as it is.
		String input_file = input.substring(input.lastIndexOf("\\") + 1);
		String output_file = output.substring(output.lastIndexOf("\\") + 1);

		// All four parameters are written before the drivers are stopped and started below.
		application.setConfigurationParameter(session, "csv_input_dir", input_dir);
		application.setConfigurationParameter(session, "csv_input_file", input_file);
		application.setConfigurationParameter(session, "csv_output_dir", output_dir);
		application.setConfigurationParameter(session, "csv_output_file", output_file);

		// Restart the App drivers.
		
	((CommunicationInterfaceApplication)application.getRegisteredModuleApplication("ralbebex")).stopCommunicationInterfaceApplicationDrivers(session, sessionHashTable, xmlContainer);
	((CommunicationInterfaceApplication)application.getRegisteredModuleApplication("ralbebex")).startCommunicationInterfaceApplicationDrivers(session, sessionHashTable, xmlContainer);
		
		// Only values are redrawn; the layout is not re-sent after saving.
		xmlContainer.setDrawMode("valueupdate");

	}

	public void onCancel(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		String input_dir = application.getConfigurationParameter(session, "csv_input_dir", "C:\\Temp");
		String input_file = application.getConfigurationParameter(session, "csv_input_file", "data.csv");
		String output_dir = application.getConfigurationParameter(session, "csv_output_dir", "C:\\Temp");
		String output_file = application.getConfigurationParameter(session, "csv_output_file", "data.csv");

		// The stored parameters are rebuilt exactly as in show, replacing whatever the user typed
		// since the last save.
		edit_editInput.setValue(input_dir + "\\" + input_file);
		edit_editOutput.setValue(output_dir + "\\" + output_file);

		xmlContainer.insertValue(edit_editInput.show(sessionHashTable));
		xmlContainer.insertValue(edit_editOutput.show(sessionHashTable));

		// Unlike show, no layout is inserted; only the two edit values are refreshed.
		xmlContainer.setDrawMode("valueupdate");

	}

}
