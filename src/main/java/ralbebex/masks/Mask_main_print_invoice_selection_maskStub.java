/*
 * Abstract base for the invoice print selection mask: the constructor looks up the list datasource
 * and builds the two labels, the two buttons and the invoice combobox, whose anonymous subclasses
 * route their output and row conversion through protected hooks. Every hook returns its input
 * unchanged here, so a subclass changes behaviour by overriding a hook, and it must supply show,
 * onOK and onCancel itself.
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
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_print_invoice_selection_maskStub extends PDMaskEquivalent {

    /**
     * Rows in this list become the combobox entries; it is assigned before the combobox is built
     * because the combobox is given this reference.
     */
    protected PDAppServerList ramDataSourceInvoiceTypes;
    protected PDAppServerXMLLabel label_TCLabel1;
    protected PDAppServerXMLButton button_noBtn;
    protected PDAppServerXMLComboboxList combobox_invoice;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLButton button_yesBtn;

    /**
     * Constructor for Mask_main_print_invoice_selection_maskStub
     */
    public Mask_main_print_invoice_selection_maskStub(Session session, String maskSlotName) throws PDAppServerException {
        // The file manager is taken from the session parameter "fileManager", so that parameter
        // must be set before the mask is created.
        super(maskSlotName, (FileManager) session.getParam("fileManager"));

        ramDataSourceInvoiceTypes = getListDatasource(session, "ramDataSourceInvoiceTypes");

        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
            public String processOutput(String value) {
                return TCLabel1_processOutput(value);
            }
        };
        button_noBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "noBtn", session.realSessionID));
        // Bound to the datasource with the field names "ID" and "TYPE", which match the rows a
        // subclass inserts.
        combobox_invoice = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, ramDataSourceInvoiceTypes, "invoice", "ID", "TYPE", session.realSessionID)) {

            public String processOutput(String value) {
                return invoice_processOutput(value);
            }

            // Field name and row conversion both go to hooks that, by default, pass the data
            // through unchanged.
            public String[] convertVirtualFieldnames(String[] fields) {
                return invoice_convertVirtualFieldnames(fields);
            }

            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow rawListData) {
                return invoice_convertVirtualListRow(rawListData);
            }
        };
        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {

            public String processOutput(String value) {
                return TCLabel2_processOutput(value);
            }
        };
        button_yesBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "yesBtn", session.realSessionID));
    }

    /**
     * This fixed name is what error reports from subclasses pass to setError.
     */
    public String getMaskName() {
        return "main_print_invoice_selection_mask";
    }

    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException;

    public abstract void onOK(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException;

    public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException;

    /**
     * Only asks the client for a value update; nothing on the mask is changed.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {
        outputContainer.setDrawMode("valueupdate");
    }

    protected String TCLabel1_processOutput(String value) {
        return value;
    }

    /**
     * Override to change the displayed combobox value; the default returns the id as is.
     */
    protected String invoice_processOutput(String id) {
        return id;
    }

    protected String[] invoice_convertVirtualFieldnames(String[] fields) {
        return fields;
    }

    protected PDAppServerListRow invoice_convertVirtualListRow(PDAppServerListRow rawListData) {
        return rawListData;
    }

    protected String TCLabel2_processOutput(String value) {
        return value;
    }
}
