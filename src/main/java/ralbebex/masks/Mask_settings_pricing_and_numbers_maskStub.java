/*
 * Declares the server-side model of a settings page made of edit fields, labels, checkboxes, an
 * image and two buttons, and leaves the event handlers to a subclass. The constructor first
 * fetches two list data sources by name from the session. It then creates every widget, binding
 * each one to this mask, a widget name and session.realSessionID. Every label and edit field is an
 * anonymous subclass whose processOutput forwards to a protected hook named after the widget, and
 * each hook returns its input unchanged until a subclass overrides it. show, onEnterPassword and
 * both button handlers are abstract, while valueupdate only sets the container's draw mode.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Abstract, so a concrete subclass must supply show, onPressCancelButton, onEnterPassword and
 * onPressSaveButton; it may also override any *_processOutput hook to change what a widget
 * outputs.
 */
public abstract class Mask_settings_pricing_and_numbers_maskStub extends PDMaskEquivalent {

    /**
     * Both data sources are set in the constructor by looking up these same names; no widget built
     * in this class is handed either of them.
     */
    protected PDAppServerList ramDataSourceConfiguration;

    protected PDAppServerList tableDataSourceConfiguration;

    /**
     * Edit fields each get an override in the constructor that routes their output text through
     * the matching *_processOutput hook.
     */
    protected PDAppServerXMLEdit edit_editMainIndex;

    /**
     * Labels are built with an empty fourth argument and, like the edits, route their output
     * through a hook of the same name.
     */
    protected PDAppServerXMLLabel label_TCLabel9;

    protected PDAppServerXMLLabel label_TCLabel7;

    protected PDAppServerXMLLabel label_TCLabel6;

    protected PDAppServerXMLLabel label_TCLabel5;

    protected PDAppServerXMLLabel label_TCLabel4;

    /**
     * Checkboxes are created without an anonymous subclass, so their output is not routed through
     * any hook in this class.
     */
    protected PDAppServerXMLCheckbox checkbox_cbExtenedInv;

    protected PDAppServerXMLEdit edit_editInventoryIndex;

    protected PDAppServerXMLLabel label_TCLabel3;

    /**
     * Buttons are built from this mask, a name and the session id only, with no data source, field
     * argument or output hook.
     */
    protected PDAppServerXMLButton button_buttonSave;

    protected PDAppServerXMLLabel label_TCLabel2;

    protected PDAppServerXMLLabel label_TCLabel1;

    protected PDAppServerXMLCheckbox checkbox_cbReminder;

    protected PDAppServerXMLCheckbox checkbox_cbRounding;

    protected PDAppServerXMLEdit edit_editInvoiceNumber;

    protected PDAppServerXMLEdit edit_editCustomerNumber;

    /**
     * Built like the other edits but with "NAME" as its fourth argument, as is editPONumber; every
     * other edit uses "ADDRESS1".
     */
    protected PDAppServerXMLEdit edit_editPassword;

    protected PDAppServerXMLCheckbox checkbox_cbPathway;

    protected PDAppServerXMLEdit edit_editSupplierNumber;

    protected PDAppServerXMLLabel label_labelPriceSystem;

    protected PDAppServerXMLLabel label_TCLabel13;

    protected PDAppServerXMLEdit edit_editRepairGroupNumber;

    protected PDAppServerXMLLabel label_TCLabel12;

    protected PDAppServerXMLLabel label_TCLabel11;

    protected PDAppServerXMLEdit edit_editTechnicianNumber;

    protected PDAppServerXMLLabel label_TCLabel10;

    protected PDAppServerXMLEdit edit_editRONumber;

    protected PDAppServerXMLEdit edit_editPONumber;

    protected PDAppServerXMLEdit edit_editToolNumber;

    /**
     * Plain image widget with no output override.
     */
    protected PDAppServerXMLImage image_TCImage2;

    protected PDAppServerXMLButton button_buttonCancel;

    protected PDAppServerXMLCheckbox checkbox_InvQty;

    /**
     * Needs a session whose "fileManager" parameter holds a FileManager; any other type makes the
     * cast inside the super call throw ClassCastException before any field here is set.
     */
    public Mask_settings_pricing_and_numbers_maskStub(Session session, String instance)
            throws PDAppServerException {
        super(instance, (FileManager) session.getParam("fileManager"));

        // Generate data sources
        ramDataSourceConfiguration = getListDatasource(session, "ramDataSourceConfiguration");
        // Both data sources are fetched before any widget is built, so code that runs after
        // construction sees both fields set.
        tableDataSourceConfiguration = getListDatasource(session, "tableDataSourceConfiguration");

        // Generating field objects with overridden processOutput() methods
        edit_editMainIndex = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editMainIndex", "ADDRESS1", session.realSessionID)) {

            public String processOutput(String inString) {
                return editMainIndex_processOutput(inString);
            }

        };
        // The label info takes the same argument order as the edit info: this mask, a null data
        // source, the widget name, an empty string and the session id.
        label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel9_processOutput(inString);
            }

        };
        label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel7_processOutput(inString);
            }

        };
        label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel6_processOutput(inString);
            }

        };
        label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel5", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel5_processOutput(inString);
            }

        };
        label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel4_processOutput(inString);
            }

        };
        // Checkboxes, like the image and the buttons, are created without an anonymous subclass.
        checkbox_cbExtenedInv = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "cbExtenedInv", "", session.realSessionID));
        // Same pattern as editMainIndex: output passes through editInventoryIndex_processOutput,
        // which is the identity unless overridden.
        edit_editInventoryIndex = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editInventoryIndex", "ADDRESS1", session.realSessionID)) {

            public String processOutput(String inString) {
                return editInventoryIndex_processOutput(inString);
            }

        };
        label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel3_processOutput(inString);
            }

        };
        // Unlike the label and edit info objects, the button info takes no data source and no
        // fourth string argument.
        button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonSave", session.realSessionID));
        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel2_processOutput(inString);
            }

        };
        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel1_processOutput(inString);
            }

        };
        checkbox_cbReminder = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "cbReminder", "", session.realSessionID));
        checkbox_cbRounding = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "cbRounding", "", session.realSessionID));
        // Invoice, customer, supplier, repair group, technician, RO and tool number edits all use
        // "ADDRESS1" and forward to their own hook.
        edit_editInvoiceNumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editInvoiceNumber", "ADDRESS1", session.realSessionID)) {

            public String processOutput(String inString) {
                return editInvoiceNumber_processOutput(inString);
            }

        };
        edit_editCustomerNumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editCustomerNumber", "ADDRESS1", session.realSessionID)) {

            public String processOutput(String inString) {
                return editCustomerNumber_processOutput(inString);
            }

        };
        edit_editPassword = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editPassword", "NAME", session.realSessionID)) {

            public String processOutput(String inString) {
                return editPassword_processOutput(inString);
            }

        };
        checkbox_cbPathway = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "cbPathway", "", session.realSessionID));
        edit_editSupplierNumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editSupplierNumber", "ADDRESS1", session.realSessionID)) {

            public String processOutput(String inString) {
                return editSupplierNumber_processOutput(inString);
            }

        };
        // labelPriceSystem is the only label not named TCLabel; it is built and hooked the same
        // way as the others.
        label_labelPriceSystem = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "labelPriceSystem", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return labelPriceSystem_processOutput(inString);
            }

        };
        label_TCLabel13 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel13", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel13_processOutput(inString);
            }

        };
        edit_editRepairGroupNumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editRepairGroupNumber", "ADDRESS1", session.realSessionID)) {

            public String processOutput(String inString) {
                return editRepairGroupNumber_processOutput(inString);
            }

        };
        label_TCLabel12 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel12", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel12_processOutput(inString);
            }

        };
        label_TCLabel11 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel11", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel11_processOutput(inString);
            }

        };
        edit_editTechnicianNumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editTechnicianNumber", "ADDRESS1", session.realSessionID)) {

            public String processOutput(String inString) {
                return editTechnicianNumber_processOutput(inString);
            }

        };
        label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return TCLabel10_processOutput(inString);
            }

        };
        // Each widget forwards to its own hook, so overriding editRONumber_processOutput changes
        // only this edit's output and not editPONumber's.
        edit_editRONumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editRONumber", "ADDRESS1", session.realSessionID)) {

            public String processOutput(String inString) {
                return editRONumber_processOutput(inString);
            }

        };
        edit_editPONumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editPONumber", "NAME", session.realSessionID)) {

            public String processOutput(String inString) {
                return editPONumber_processOutput(inString);
            }

        };
        edit_editToolNumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editToolNumber", "ADDRESS1", session.realSessionID)) {

            public String processOutput(String inString) {
                return editToolNumber_processOutput(inString);
            }

        };
        image_TCImage2 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage2", "", session.realSessionID));
        button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonCancel", session.realSessionID));
        // Unlike the other checkboxes, InvQty is given "ADDRESS1" as its fourth argument, and its
        // name has no cb prefix.
        checkbox_InvQty = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "InvQty", "ADDRESS1", session.realSessionID));

    }

    /**
     * Fixed name for this mask; it does not depend on the instance string passed to the
     * constructor.
     */
    public String getMaskName() {
        return "settings_pricing_and_numbers_mask";
    }

    /**
     * This class fills in no widget values itself, so a subclass decides how the mask is first
     * drawn.
     */
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;

    public abstract void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;

    /**
     * Declared alongside the button handlers; nothing in this class calls it.
     */
    public abstract void onEnterPassword(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;

    public abstract void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;

    /**
     * Default handler that sets the container's draw mode to "valueupdate" and changes no widget
     * value.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Identity hook: whatever text reaches editMainIndex's processOutput, including null, comes
     * back unchanged unless a subclass overrides this.
     */
    protected String editMainIndex_processOutput(String inString) {
        return inString;
    }

    /**
     * Each TCLabel hook below is the identity, so a label shows its text unchanged unless a
     * subclass overrides that label's hook.
     */
    protected String TCLabel9_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel7_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel6_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel5_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel4_processOutput(String inString) {
        return inString;
    }

    protected String cbExtenedInv_processOutput(String inString) {
        return inString;
    }

    /**
     * Returns the inventory index text unchanged; an override here affects only
     * editInventoryIndex.
     */
    protected String editInventoryIndex_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel3_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel2_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel1_processOutput(String inString) {
        return inString;
    }

    protected String cbReminder_processOutput(String inString) {
        return inString;
    }

    protected String cbRounding_processOutput(String inString) {
        return inString;
    }

    /**
     * Identity for the invoice number edit; a subclass override could, for example, map "7" to
     * "0007" before output.
     */
    protected String editInvoiceNumber_processOutput(String inString) {
        return inString;
    }

    protected String editCustomerNumber_processOutput(String inString) {
        return inString;
    }

    /**
     * Returns the password edit's text unchanged; an override here could, for example, return ""
     * for any input so that no text is output.
     */
    protected String editPassword_processOutput(String inString) {
        return inString;
    }

    protected String cbPathway_processOutput(String inString) {
        return inString;
    }

    protected String editSupplierNumber_processOutput(String inString) {
        return inString;
    }

    /**
     * Identity for labelPriceSystem, reached through its override in the constructor like every
     * other label.
     */
    protected String labelPriceSystem_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel13_processOutput(String inString) {
        return inString;
    }

    protected String editRepairGroupNumber_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel12_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel11_processOutput(String inString) {
        return inString;
    }

    protected String editTechnicianNumber_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel10_processOutput(String inString) {
        return inString;
    }

    /**
     * Identity for the RO number edit; editPONumber below has its own separate hook.
     */
    protected String editRONumber_processOutput(String inString) {
        return inString;
    }

    protected String editPONumber_processOutput(String inString) {
        return inString;
    }

    /**
     * Identity for the tool number edit, the last edit field built in the constructor.
     */
    protected String editToolNumber_processOutput(String inString) {
        return inString;
    }

    protected String TCImage2_processOutput(String inString) {
        return inString;
    }

    protected String InvQty_processOutput(String inString) {
        return inString;
    }

}
