/*
 * Drives a toolbar of four purchase-order buttons. show and onNewPO render every button disabled.
 * onReloadValues enables them once the mask parameter purchaseOrderID is non-empty, and copies the
 * order and line IDs to the mask named by notify_mask. Each press handler reads a callback name
 * from this mask's parameters and runs it through callbackFunction. Any exception is caught and
 * passed to setError with code -1, then the draw mode is set to valueupdate. The send button also
 * needs a non-empty client_email configuration value.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_po_receiving_middle_left_maskImpl extends Mask_main_po_receiving_middle_left_maskStub {
    public Mask_main_po_receiving_middle_left_maskImpl(Session session, String instance) throws PDAppServerException {
        super(session, instance);
    }

    /**
     * First render: all four buttons are disabled whatever the mask parameters hold, and stay so
     * until onReloadValues runs. Values are inserted before the layout.
     */
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        button_buttonPrintPurchaseOrder.setVisibleState("disabled");
        button_buttonAddPart.setVisibleState("disabled");
        button_buttonSendPurchaseOrder.setVisibleState("disabled");
        button_buttonReceivePO.setVisibleState("disabled");
        xmlContainer.insertValue(button_buttonPrintPurchaseOrder.show(params));
        xmlContainer.insertValue(button_buttonAddPart.show(params));
        xmlContainer.insertValue(button_buttonSendPurchaseOrder.show(params));
        xmlContainer.insertValue(button_buttonReceivePO.show(params));
        xmlContainer.insertMask(getMaskLayout());
    }

    public void onPressPrintPurchaseOrderButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        try {
            // The work done on print is chosen by the mask parameter onPrintPurchaseOrder, not by
            // this class.
            callbackFunction(getMaskStringParam("onPrintPurchaseOrder"), session, params, xmlContainer);
        } catch (Exception ex) {
            // The exception is recorded and swallowed, so the caller never sees it and the
            // draw-mode line below still runs.
            setError(session.realSessionID, getMaskName(), "onPressPrintPurchaseOrderButton", -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Same dispatch pattern as print, with the callback name taken from onEmailPurchaseOrder.
     */
    public void onPressSendPO(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        try {
            callbackFunction(getMaskStringParam("onEmailPurchaseOrder"), session, params, xmlContainer);
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressSendPO", -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    public void onReceivePO(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        try {
            callbackFunction(getMaskStringParam("onReceivePurchaseOrder"), session, params, xmlContainer);
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onReceivePO", -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    public void onPressAddPart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Stored in the session before either callback runs, so code they reach can read the
        // localized label under this key.
        session.addParam("add_part_item_button_text", application.getLabel("#ADD TO PO#"));

        // Each callback has its own try block, so a failure in onShowInventory is logged but does
        // not stop the notify step below.
        try {
            callbackFunction(getMaskStringParam("onShowInventory"), session, params, xmlContainer);
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressNewPOLineButton", -1, ex.getMessage());
        }

        try {
            // These session keys hold the callback function name and the mask name to use for
            // notification. They are written before onNotifyInventory is invoked.
            session.addParam("inventory_notify_callback_function", getMaskStringParam("onAddPurchaseOrderLine"));
            session.addParam("inventory_notify_callback_mask", "onPurchaseOrdersAndReceiving");
            String callback_function = getMaskStringParam("onNotifyInventory");
            callbackFunction(callback_function, session, params, xmlContainer);
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressNewPOLineButton", -1, ex.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");
        xmlContainer.setDrawMode("valueupdate");
    }

    public void onNewPO(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Resets the toolbar to all-disabled before the onNewPO callback runs. The buttons stay
        // disabled until a later onReloadValues sees an order ID.
        button_buttonPrintPurchaseOrder.setVisibleState("disabled");
        button_buttonAddPart.setVisibleState("disabled");
        button_buttonSendPurchaseOrder.setVisibleState("disabled");
        button_buttonReceivePO.setVisibleState("disabled");
        xmlContainer.insertValue(button_buttonPrintPurchaseOrder.show(params));
        xmlContainer.insertValue(button_buttonAddPart.show(params));
        xmlContainer.insertValue(button_buttonSendPurchaseOrder.show(params));
        xmlContainer.insertValue(button_buttonReceivePO.show(params));
        try {
            String callback = getMaskStringParam("onNewPO");
            callbackFunction(callback, session, params, xmlContainer);
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
        }
        // Unlike the press handlers, this inserts the full mask layout and does not switch to
        // valueupdate.
        xmlContainer.insertMask(getMaskLayout());
    }

    public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // notify_mask holds the name of another mask whose purchaseOrderID and purchaseOrderLineID
        // parameters are kept in step with this mask's.
        PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
        String po_line_id = getMaskStringParam("purchaseOrderLineID");
        String po_id = getMaskStringParam("purchaseOrderID");
        // Null and empty order IDs are handled alike: the ID is removed from the notify mask and
        // all four buttons are disabled. For example, purchaseOrderID "" disables print, add, send
        // and receive.
        if (po_id == null) {
            notify_mask.rmvMaskParam("purchaseOrderID");
            button_buttonPrintPurchaseOrder.setVisibleState("disabled");
            button_buttonAddPart.setVisibleState("disabled");
            button_buttonSendPurchaseOrder.setVisibleState("disabled");
            button_buttonReceivePO.setVisibleState("disabled");
        } else if ("".equals(po_id)) {
            notify_mask.rmvMaskParam("purchaseOrderID");
            button_buttonPrintPurchaseOrder.setVisibleState("disabled");
            button_buttonAddPart.setVisibleState("disabled");
            button_buttonSendPurchaseOrder.setVisibleState("disabled");
            button_buttonReceivePO.setVisibleState("disabled");
        } else {
            // With a non-empty order ID, the print, add and receive buttons are enabled
            // unconditionally. Send depends on client_email.
            notify_mask.addMaskParam("purchaseOrderID", po_id);
            button_buttonPrintPurchaseOrder.setVisibleState("enabled");
            button_buttonAddPart.setVisibleState("enabled");
            // Defaults to "" when unset. With client_email unset, three of the four buttons end up
            // enabled and send stays disabled.
            String client_email = application.getConfigurationParameter(session,"client_email","");
            if (!"".equals(client_email)) {
                button_buttonSendPurchaseOrder.setVisibleState("enabled");
            } else {
                button_buttonSendPurchaseOrder.setVisibleState("disabled");
            }
            button_buttonReceivePO.setVisibleState("enabled");
        }
        // The line ID is handled independently of the order ID, so a line ID is still forwarded
        // when the order ID was removed.
        if (po_line_id == null) {
            notify_mask.rmvMaskParam("purchaseOrderLineID");
        } else if ("".equals(po_line_id)) {
            notify_mask.rmvMaskParam("purchaseOrderLineID");
        } else {
            notify_mask.addMaskParam("purchaseOrderLineID", po_line_id);
        }

        try {
            // Runs only after the notify mask parameters and button states have been set.
            callbackFunction(getMaskStringParam("onReloadValues"), session, params, xmlContainer);
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
        }
        // Buttons are re-rendered after the callback and sent as a value update without the
        // layout, so the new enabled states reach the client.
        xmlContainer.insertValue(button_buttonPrintPurchaseOrder.show(params));
        xmlContainer.insertValue(button_buttonAddPart.show(params));
        xmlContainer.insertValue(button_buttonSendPurchaseOrder.show(params));
        xmlContainer.insertValue(button_buttonReceivePO.show(params));
        xmlContainer.setDrawMode("valueupdate");
    }
}
