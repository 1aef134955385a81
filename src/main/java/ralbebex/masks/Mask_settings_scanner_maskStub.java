/*
 * Declares a settings page with a combobox fed from a list data source, plus labels, an image and
 * two buttons, and leaves drawing and the save and cancel handlers to a subclass. The constructor
 * fetches two list data sources by name and then builds the widgets. The combobox is bound to
 * ramDataSourceSerialPortConfiguration and its "COMPORT" column, so the rows a subclass puts into
 * that list are the ones it offers. Its output, field-name conversion and row conversion each
 * forward to a protected hook that passes the value through unchanged.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_settings_scanner_maskStub extends PDMaskEquivalent {

    protected PDAppServerList tableDataSourceConfiguration;

    /**
     * This list is shared with the combobox, which keeps this reference from construction onward.
     */
    protected PDAppServerList ramDataSourceSerialPortConfiguration;

    protected PDAppServerXMLLabel label_TCLabel1;

    protected PDAppServerXMLImage image_TCImage2;

    protected PDAppServerXMLButton button_buttonSave;

    protected PDAppServerXMLButton button_buttonCancel;

    protected PDAppServerXMLLabel label_TCLabel7;

    protected PDAppServerXMLComboboxList combobox_comboboxComPort;

    /**
     * Needs a session whose "fileManager" parameter holds a FileManager, or the cast in the super
     * call throws ClassCastException.
     */
    public Mask_settings_scanner_maskStub(Session session, String instance)
            throws PDAppServerException {
        super(instance, (FileManager) session.getParam("fileManager"));

        // Generate data sources
        tableDataSourceConfiguration = getListDatasource(session, "tableDataSourceConfiguration");
        // This lookup must come before the combobox is built, because the combobox receives this
        // field's value at construction; if it were moved later, the combobox would be given null.
        ramDataSourceSerialPortConfiguration = getListDatasource(session, "ramDataSourceSerialPortConfiguration");

        // Generating field objects with overridden processOutput() methods
        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel1_processOutput(inString);
            }

        };
        image_TCImage2 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage2", "", session.realSessionID));
        button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonSave", session.realSessionID));
        button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonCancel", session.realSessionID));
        label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel7_processOutput(inString);
            }

        };
        // The "COMPORT" column matches the field name the subclass gives each row it inserts into
        // this list.
        combobox_comboboxComPort = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, ramDataSourceSerialPortConfiguration, "comboboxComPort", "", "COMPORT", session.realSessionID)) {

            public String processOutput(String inString) {
                return comboboxComPort_processOutput(inString);
            }

            // Field-name conversion is routed to a hook so that a subclass can change it without
            // rebuilding the combobox.
            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return comboboxComPort_convertVirtualFieldnames(fieldnames);
            }

            // Each list row the combobox converts passes through
            // comboboxComPort_convertVirtualListRow.
            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return comboboxComPort_convertVirtualListRow(listRow);
            }

        };

    }

    /**
     * Fixed name, independent of the instance string.
     */
    public String getMaskName() {
        return "settings_scanner_mask";
    }

    /**
     * This class sets no combobox value and adds no rows, so a subclass's show must do both.
     */
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;

    public abstract void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;

    public abstract void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;

    /**
     * Default handler that only sets the container's draw mode to "valueupdate".
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Identity hook; override it to change TCLabel1's output.
     */
    protected String TCLabel1_processOutput(String inString) {
        return inString;
    }

    /**
     * Identity hook; the image is built without an override.
     */
    protected String TCImage2_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel7_processOutput(String inString) {
        return inString;
    }

    /**
     * Returns the combobox's output text unchanged unless a subclass overrides it.
     */
    protected String comboboxComPort_processOutput(String inString) {
        return inString;
    }

    /**
     * Returns the same array object, not a copy, so an override that edits the array in place
     * changes the caller's array.
     */
    protected String[] comboboxComPort_convertVirtualFieldnames(String[] fieldnames) {
        return fieldnames;
    }

    /**
     * Returns the same row object; an override may return a different row for each row the
     * combobox converts.
     */
    protected PDAppServerListRow comboboxComPort_convertVirtualListRow(PDAppServerListRow listRow) {
        return listRow;
    }

}
