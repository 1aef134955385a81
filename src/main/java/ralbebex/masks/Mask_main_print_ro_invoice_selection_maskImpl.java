/*
 * Works like the plain invoice print selection dialog, with an extra checkbox. show fills the
 * three invoice type rows and preselects one from configuration. onOK writes
 * "print_invoice_selection" (standard, service or extended) into the session and, when the
 * checkbox is ticked, also "invoice_selection" = "selected". It then runs the callback named by
 * the mask parameter "onOK" and closes its own window.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_print_ro_invoice_selection_maskImpl extends Mask_main_print_ro_invoice_selection_maskStub {

    private PDAppServerRAMList ramlist;

    public Mask_main_print_ro_invoice_selection_maskImpl(Session session, String maskSlotName) throws PDAppServerException {
        super(session, maskSlotName);
        // Needs the configured datasource to be a RAM list, or construction throws.
        ramlist = (PDAppServerRAMList) ramDataSourceInvoiceTypes;
    }
    
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {
        
        String invoic_format=this.application.getConfigurationParameter(session, "invoice_format");
        ramlist.insertListRow(new PDAppServerListRow(1, new String[]{this.application.getLabel("#Standard#")}, new String[]{"TYPE"}));
        ramlist.insertListRow(new PDAppServerListRow(2, new String[]{this.application.getLabel("#Service#")}, new String[]{"TYPE"}));
        ramlist.insertListRow(new PDAppServerListRow(3, new String[]{this.application.getLabel("#Extended#")}, new String[]{"TYPE"}));
        // Configuration "1" preselects id 3, anything else id 1; the parameter may not be null.
        if(invoic_format.equals("1")){
        combobox_invoice.setValue("3");
        }else{
        combobox_invoice.setValue("1");    
        }
            

        outputContainer.insertValue(ramlist.show(params));

        outputContainer.insertMask(getMaskLayout());
    }

    public void onOK(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {

        String invoice_type = this.combobox_invoice.getValue();
        String selInvoice=checkbox_selInvocie.getValue();
        
        session.rmvParam("print_invoice_selection");
        // Both keys are removed first, so an unticked checkbox or an unknown id leaves the key
        // absent rather than stale.
        session.rmvParam("invoice_selection");
        
        if ("1".equals(invoice_type)) {
            session.addParam("print_invoice_selection", "standard");
        }
        if ("2".equals(invoice_type)) {
            session.addParam("print_invoice_selection", "service");
        }
        if ("3".equals(invoice_type)) {
            session.addParam("print_invoice_selection", "extended");
        }
        // Only the value "1" counts as ticked; any other value, including null, leaves the key
        // unset.
        if ("1".equals(selInvoice)) {
            session.addParam("invoice_selection", "selected");
        }

        try {
            String vCallbackFunction = getMaskStringParam("onOK");
            callbackFunction(vCallbackFunction, session, params, outputContainer);
        } catch (Exception e) {
            // A failing callback is recorded and not rethrown, so the window below is still
            // closed.
            this.setError(session.realSessionID, this.getMaskName(), "onOK", -1, e.getMessage());
        }

        outputContainer.insertWindow(this.application.getWindow("main_print_ro_invoice_selection_window").dispose());
        outputContainer.setDrawMode("valueupdate");

    }
    
    public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {
        outputContainer.insertWindow(this.application.getWindow("main_print_ro_invoice_selection_window").dispose());
        outputContainer.setDrawMode("valueupdate");
    }
}
