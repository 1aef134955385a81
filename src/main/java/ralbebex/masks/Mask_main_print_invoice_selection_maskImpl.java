/*
 * Presents a dialog for choosing how an invoice is printed. show fills the RAM list behind the
 * invoice combobox with three labelled rows and preselects one from the "invoice_format"
 * configuration value. onOK turns the chosen row id into the session parameter
 * "print_invoice_selection", runs the callback named by the mask parameter "onOK" and closes the
 * window, while onCancel only closes it. The rows inserted in show and the id mapping in onOK must
 * stay in step: ids 1, 2 and 3 map to standard, service and extended.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_print_invoice_selection_maskImpl extends Mask_main_print_invoice_selection_maskStub {

    private PDAppServerRAMList ramlist;

    public Mask_main_print_invoice_selection_maskImpl(Session session, String maskSlotName) throws PDAppServerException {
        super(session, maskSlotName);
        // The list datasource built by the stub is cast so rows can be inserted; construction
        // fails with a ClassCastException if it is not a RAM list.
        ramlist = (PDAppServerRAMList) ramDataSourceInvoiceTypes;
    }

    public void show(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {


        String invoic_format = this.application.getConfigurationParameter(session, "invoice_format");
        ramlist.insertListRow(new PDAppServerListRow(1, new String[]{this.application.getLabel("#Standard#")}, new String[]{"TYPE"}));
        ramlist.insertListRow(new PDAppServerListRow(2, new String[]{this.application.getLabel("#Service#")}, new String[]{"TYPE"}));
        ramlist.insertListRow(new PDAppServerListRow(3, new String[]{this.application.getLabel("#Extended#")}, new String[]{"TYPE"}));
        // A value of "1" preselects id 3 (Extended), any other value id 1 (Standard); the
        // parameter must be non-null because equals is called on it directly.
        if (invoic_format.equals("1")) {
            combobox_invoice.setValue("3");
        } else {
            combobox_invoice.setValue("1");
        }


        outputContainer.insertValue(ramlist.show(params));

        outputContainer.insertMask(getMaskLayout());
    }

    public void onOK(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {

        String invoice_type = this.combobox_invoice.getValue();

        // Cleared first so that an id outside 1 to 3 leaves no selection in the session rather
        // than an earlier one.
        session.rmvParam("print_invoice_selection");

        if ("1".equals(invoice_type)) {
            session.addParam("print_invoice_selection", "standard");
        }
        if ("2".equals(invoice_type)) {
            session.addParam("print_invoice_selection", "service");
        }
        if ("3".equals(invoice_type)) {
            session.addParam("print_invoice_selection", "extended");
        }

        try {
            String vCallbackFunction = getMaskStringParam("onOK");
            callbackFunction(vCallbackFunction, session, params, outputContainer);
        } catch (Exception e) {
            this.setError(session.realSessionID, this.getMaskName(), "onOK", -1, e.getMessage());
        }

        outputContainer.insertWindow(this.application.getWindow("main_print_invoice_selection_window").dispose());
        outputContainer.setDrawMode("valueupdate");

    }

    public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {
        outputContainer.insertWindow(this.application.getWindow("main_print_invoice_selection_window").dispose());
        outputContainer.setDrawMode("valueupdate");
    }
}
