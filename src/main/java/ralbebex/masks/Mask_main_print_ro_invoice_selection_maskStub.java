/*
 * Abstract base for the repair-order invoice print selection mask, laid out like the plain
 * selection stub but with an extra checkbox. The constructor fetches the list datasource, then
 * builds two labels, the checkbox, two buttons and the invoice combobox. The labels and the
 * combobox are anonymous subclasses whose output and row conversion go through protected hooks.
 * All hooks return their input unchanged, and subclasses supply show, onOK and onCancel.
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
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_print_ro_invoice_selection_maskStub extends PDMaskEquivalent {

    /**
     * Shared with the combobox as its data source; it must be assigned before the combobox is
     * constructed.
     */
    protected PDAppServerList ramDataSourceInvoiceTypes;
    protected PDAppServerXMLLabel label_TCLabel1;
    /**
     * The subclass reads this checkbox in onOK, and a value of "1" is treated as ticked.
     */
    protected PDAppServerXMLCheckbox checkbox_selInvocie;
    protected PDAppServerXMLButton button_noBtn;
    protected PDAppServerXMLComboboxList combobox_invoice;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLButton button_yesBtn;

    /**
     * Constructor for Mask_main_print_ro_invoice_selection_maskStub
     */
    public Mask_main_print_ro_invoice_selection_maskStub(Session session, String maskSlotName) throws PDAppServerException {
        // Requires the session parameter "fileManager" to hold the file manager before
        // construction.
        super(maskSlotName, (FileManager) session.getParam("fileManager"));

        ramDataSourceInvoiceTypes = getListDatasource(session, "ramDataSourceInvoiceTypes");

        // Label output is routed to TCLabel1_processOutput so a subclass can rewrite the text.
        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
            public String processOutput(String value) {
                return TCLabel1_processOutput(value);
            }
        };
        checkbox_selInvocie = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "selInvocie", "", session.realSessionID));
        button_noBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "noBtn", session.realSessionID));
        // The combobox reads entries from ramDataSourceInvoiceTypes through the field names "ID"
        // and "TYPE"; its display and conversion steps call the invoice hooks below.
        combobox_invoice = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, ramDataSourceInvoiceTypes, "invoice", "ID", "TYPE", session.realSessionID)) {

            public String processOutput(String value) {
                return invoice_processOutput(value);
            }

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
     * Used as the mask name in setError reports from the subclass.
     */
    public String getMaskName() {
        return "main_print_ro_invoice_selection_mask";
    }

    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException;

    public abstract void onOK(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException;

    public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException;

    /**
     * Requests a value update without changing any widget.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {
        outputContainer.setDrawMode("valueupdate");
    }

    protected String TCLabel1_processOutput(String value) {
        return value;
    }

    protected String selInvocie_processOutput(String id) {
        return id;
    }

    protected String invoice_processOutput(String id) {
        return id;
    }

    /**
     * Default leaves field names as given; override to map virtual names.
     */
    protected String[] invoice_convertVirtualFieldnames(String[] fields) {
        return fields;
    }

    /**
     * Default returns the row object it received.
     */
    protected PDAppServerListRow invoice_convertVirtualListRow(PDAppServerListRow rawListData) {
        return rawListData;
    }

    protected String TCLabel2_processOutput(String value) {
        return value;
    }
}
