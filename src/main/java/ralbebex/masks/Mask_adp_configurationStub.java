/*
 * Builds the widgets for the adp_configuration screen, where hardware, COM port and baud rate are
 * picked from lists and an expert-mode box can be toggled before saving. The constructor first
 * loads four list data sources from the session by name. It then creates labels, an image, a
 * checkbox, a save button and three comboboxes, each combobox bound to one of those lists with the
 * field names ID and DESC. Label and combobox overrides forward to protected hooks that, by
 * default, return their input unchanged. A subclass must implement show plus the five handlers for
 * save and for changes of hardware, expert mode, COM port and baud rate.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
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

/**
* This is an abstract class which contains all the code for this mask
* which will be generated from the server. So do not alter this code
* because it may be overwritten later!
* Instead, alter the Mask_adp_configurationImpl class which extends
* this Stub class!
*/
public abstract class Mask_adp_configurationStub extends PDMaskEquivalent {

    /**
     * Only three of these four lists feed a combobox in this class; WOW_DeviceStaList is loaded
     * for subclasses through this protected field.
     */
    protected PDAppServerList WOW_ADPHardwareList;
    protected PDAppServerList WOW_ADPBaudrateList;
    protected PDAppServerList WOW_DeviceStaList;
    protected PDAppServerList WOW_ADPComportList;
    protected PDAppServerXMLLabel label_top_label;
    protected PDAppServerXMLImage image_Wow_Logo_Img;
    protected PDAppServerXMLComboboxList combobox_hardware;
    protected PDAppServerXMLLabel label_TCLabel8;
    protected PDAppServerXMLLabel label_comportLbl;
    protected PDAppServerXMLComboboxList combobox_comport;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLButton button_saveBtn;
    protected PDAppServerXMLLabel label_TCLabel1;
    /**
     * The checkbox is built without a processOutput override, so expertMode_processOutput is not
     * reached through it.
     */
    protected PDAppServerXMLCheckbox checkbox_expertMode;

    /**
     * The baud-rate combobox is declared and created after the other widgets but works the same
     * way as the hardware and comport comboboxes.
     */
    protected PDAppServerXMLComboboxList combobox_baudrate;

    /**
     * The lists are loaded before any combobox because each combobox info receives its list field;
     * moving a getListDatasource call below its combobox would hand that combobox a null list.
     */
    public Mask_adp_configurationStub(Session session, String maskLayout) throws PDAppServerException {
        super(maskLayout, (FileManager) session.getParam("fileManager"));
        // Each list is fetched by its string name, so a name that differs from the server-side
        // datasource breaks the matching combobox.
        WOW_ADPHardwareList = getListDatasource(session, "WOW_ADPHardwareList");
        WOW_ADPBaudrateList = getListDatasource(session, "WOW_ADPBaudrateList");
        WOW_DeviceStaList = getListDatasource(session, "WOW_DeviceStaList");
        WOW_ADPComportList = getListDatasource(session, "WOW_ADPComportList");
        label_top_label = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "top_label", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return top_label_processOutput(inString);
            }
        };

        image_Wow_Logo_Img = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "Wow_Logo_Img", "", session.realSessionID));


        // Overrides three methods, not just processOutput, so a subclass can rename the list's
        // field names and rewrite each row before display, through the hardware_ hooks.
        combobox_hardware = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, WOW_ADPHardwareList, "hardware", "ID", "DESC", session.realSessionID)) {
            public String processOutput(String inString) {
                return hardware_processOutput(inString);
            }

            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return hardware_convertVirtualFieldnames(fieldnames);
            }

            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return hardware_convertVirtualListRow(listRow);
            }
        };

        label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel8_processOutput(inString);
            }
        };

        label_comportLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "comportLbl", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return comportLbl_processOutput(inString);
            }
        };

        // Bound to WOW_ADPComportList, with the same ID and DESC field names as the hardware box.
        combobox_comport = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, WOW_ADPComportList, "comport", "ID", "DESC", session.realSessionID)) {
            public String processOutput(String inString) {
                return comport_processOutput(inString);
            }

            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return comport_convertVirtualFieldnames(fieldnames);
            }

            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return comport_convertVirtualListRow(listRow);
            }
        };

        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel2_processOutput(inString);
            }
        };

        // The save button is registered under the name saveBtn, and the save action is left to the
        // abstract onSave.
        button_saveBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "saveBtn", session.realSessionID));

        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel1_processOutput(inString);
            }
        };

        // The checkbox passes null and an empty string in the same positions as the labels and
        // images.
        checkbox_expertMode = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "expertMode", "", session.realSessionID));


        // Bound to WOW_ADPBaudrateList, with hooks named baudrate_ that follow the same
        // three-method pattern.
        combobox_baudrate = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, WOW_ADPBaudrateList, "baudrate", "ID", "DESC", session.realSessionID)) {
            public String processOutput(String inString) {
                return baudrate_processOutput(inString);
            }

            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return baudrate_convertVirtualFieldnames(fieldnames);
            }

            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return baudrate_convertVirtualListRow(listRow);
            }
        };

    }

    /**
     * Returns a fixed identifier, which is the class name without the Mask_ prefix and the Stub
     * suffix.
     */
    public String getMaskName() {
        return "adp_configuration";
    }

    /**
     * No defaults are given for show or the handlers below; a concrete subclass has to implement
     * all six.
     */
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onHardwareChanged(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onExpertModeChanged(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onComportChanged(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onBaudrateChanged(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Only sets the draw mode and inserts no widget output.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        xmlContainer.setDrawMode("valueupdate");
    }


    protected String top_label_processOutput(String inString) {
        return inString;
    }

    /**
     * The image is created without an override, so no widget calls this hook.
     */
    protected String Wow_Logo_Img_processOutput(String inString) {
        return inString;
    }

    protected String hardware_processOutput(String inString) {
        return inString;
    }

    /**
     * Returns the very same array it was given, not a copy, so a caller that changes the result
     * also changes the input.
     */
    protected String[] hardware_convertVirtualFieldnames(String[] fieldnames) {
        return fieldnames;
    }

    /**
     * Returns the row object unchanged; a subclass can override this to add or reformat fields per
     * row, for example building a display text from other columns.
     */
    protected PDAppServerListRow hardware_convertVirtualListRow(PDAppServerListRow listRow) {
        return listRow;
    }

    protected String TCLabel8_processOutput(String inString) {
        return inString;
    }

    protected String comportLbl_processOutput(String inString) {
        return inString;
    }

    protected String comport_processOutput(String inString) {
        return inString;
    }

    protected String[] comport_convertVirtualFieldnames(String[] fieldnames) {
        return fieldnames;
    }

    protected PDAppServerListRow comport_convertVirtualListRow(PDAppServerListRow listRow) {
        return listRow;
    }

    protected String TCLabel2_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel1_processOutput(String inString) {
        return inString;
    }

    /**
     * Nothing in this class calls this hook, because the checkbox widget has no processOutput
     * override.
     */
    protected String expertMode_processOutput(String inString) {
        return inString;
    }


    protected String baudrate_processOutput(String inString) {
        return inString;
    }

    /**
     * Same pass-through default as the hardware and comport field-name hooks.
     */
    protected String[] baudrate_convertVirtualFieldnames(String[] fieldnames) {
        return fieldnames;
    }

    protected PDAppServerListRow baudrate_convertVirtualListRow(PDAppServerListRow listRow) {
        return listRow;
    }

}
