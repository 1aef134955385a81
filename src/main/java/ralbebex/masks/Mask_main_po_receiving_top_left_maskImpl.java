/*
 * Drives the purchase-order toolbar. Most handlers first set the five editable buttons through
 * changeButtonStatus, which emits each button's new state into the container, then run a callback
 * whose name is read from a mask string parameter, and finish by setting "valueupdate" draw mode,
 * or by inserting the whole layout in show and onNewPO. Callback failures are caught and recorded
 * through setError with getMaskName and the handler name, so the handler still completes;
 * exceptions from changeButtonStatus are not caught. Deleting takes two steps: onPressDeleteButton
 * stores a yes/no question in the session, and the answer arrives at deletePurchaseOrderYes or
 * deletePurchaseOrderNo.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_po_receiving_top_left_maskImpl extends Mask_main_po_receiving_top_left_maskStub {

    public Mask_main_po_receiving_top_left_maskImpl(Session session,String instance) throws PDAppServerException {
        super(session,instance);
    }
    
    /**
     * This is the same New-only state that onReloadValues sets when no order ID is present; the
     * button values are inserted before the mask layout.
     */
    public void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
           // The button's initial status is: New Purchase order is enabled, others are disabled.
           changeButtonStatus(false, true, false, false, false, params, xmlContainer);
           xmlContainer.insertMask(getMaskLayout());
    }

    public void onNewPO(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
          // New Purchase order is enabled, others are disabled.
          changeButtonStatus(false, true, false, false, false, params, xmlContainer);
          try {
              // The callback name comes from the "onNewPO" mask parameter; if the lookup or the
              // callback throws, setError records it and the layout is still inserted.
              String callback = getMaskStringParam("onNewPO");
              callbackFunction(callback,session,params,xmlContainer); 
          } catch (Exception ex) {
              setError(session.realSessionID, getMaskName(), "onNewPO", -1, ex.getMessage());
          }
          xmlContainer.insertMask(getMaskLayout());        
    }
    
    public void onPressNewButton(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // The new button was pressed: the status has to change: 
        // Edit, Delete and New are disabled, Cancel and Save are enabled.
        changeButtonStatus(false,false,false,true, true, params, xmlContainer);
        try {
            String callback = getMaskStringParam("onAddPurchaseOrder");
            callbackFunction(callback,session,params,xmlContainer); 
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressNewButton", -1, ex.getMessage());
        }
        // The layout is not reinserted here; only the draw mode is set after the button values
        // emitted above.
        xmlContainer.setDrawMode("valueupdate");    
    }

    public void onPressCancelButton(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {        
        
        // The Cancel button was pressed: Edit, Delete and New are enabled, Cancel and Save are disabled.
        changeButtonStatus(true,true, true, false, false, params, xmlContainer);
        try {
            // The Cancel state matches the one onReloadValues sets for a non-empty order ID, so
            // cancelling returns to the selected-order state.
            String callback = getMaskStringParam("onCancelAction");
            callbackFunction(callback,session,params,xmlContainer); 
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressCancelButton", -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
        
    }


    public void onPressDeleteButton(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        
        // The Delete button was pressed, thus a YesNo Question has to be shown.
        session.addParam("yes_no_question_title",
                         application.getLabel("#Delete Purchase Order#")+"?");
        session.addParam("yes_no_question_message",
                         application.getMessage(5)); 
        // Both answer functions are built as the instance name plus a method name, so renaming
        // deletePurchaseOrderYes or deletePurchaseOrderNo breaks the dispatch; all four session
        // parameters are set before the question callback runs.
        session.addParam("yes_no_question_yes_function",
                         getInstance()+".deletePurchaseOrderYes");
        session.addParam("yes_no_question_no_function",
                         getInstance()+".deletePurchaseOrderNo");
        
        try {
            // The callback name "showYesNoQuestion" is fixed rather than read from a mask
            // parameter, and the buttons keep their state until the answer arrives.
            callbackFunction("showYesNoQuestion",session,params,xmlContainer);
        } catch (Exception ex) {
          setError(session.realSessionID, getMaskName(), "onPressDeleteButton", -1, ex.getMessage());
        }
        
        xmlContainer.setDrawMode("valueupdate");
    }

    public void onPressEditButton(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        
        // The Edit button was pressed, thus the buttons have to change their status to:
        // Edit and New disabled, Delete, Save and Cancel are enabled.
        changeButtonStatus(false,false, true, true, true, params, xmlContainer);
        try {
            String callback = getMaskStringParam("onEditPurchaseOrder");
            callbackFunction(callback,session,params,xmlContainer); 
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressEditButton", -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");        
    }

    public void onPressSaveButton(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        
        // When the button "Save" is pressed: the purchase order should be saved.
        // The status of the buttons is not changed here.
        try {
            // Because the buttons are not changed, Save and Cancel stay enabled after a save until
            // another handler, such as onPressCancelButton or onReloadValues, sets them.
            String callback = getMaskStringParam("onSavePurchaseOrder");
            callbackFunction(callback,session,params,xmlContainer); 
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressSaveButton", -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate"); 
    }

    public void onClose(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {        
        try {
            // Close uses the fixed callback name "onClosePurchseOrdersWindow" and leaves every
            // button as it is.
            callbackFunction("onClosePurchseOrdersWindow",session,params,xmlContainer); 
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onClose", -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
    }
    
    /**
     * The parameters run Edit, New, Delete, Save, Cancel, but the states are set and emitted in
     * the order Cancel, Delete, Edit, New, Save, so callers must follow the parameter order. For
     * example, (true, true, true, false, false) enables Edit, New and Delete and disables Save and
     * Cancel. buttonClose is never set here.
     */
    private void changeButtonStatus(boolean btnEdit, boolean btnNew, boolean btnDelete, boolean btnSave, boolean btnCancel, Hashtable params, XMLDisplayPluginContainer xmlContainer)
                throws PDAppServerException{
         if (btnCancel) {
            button_buttonCancel.setVisibleState("enabled");
         } else {
            button_buttonCancel.setVisibleState("disabled");   
         }
         if (btnDelete) {
            button_buttonDelete.setVisibleState("enabled");
         } else {
            button_buttonDelete.setVisibleState("disabled");   
         }
         if (btnEdit) {
            button_buttonEdit.setVisibleState("enabled");
         } else {
            button_buttonEdit.setVisibleState("disabled");   
         }
         if (btnNew) {
            button_buttonNew.setVisibleState("enabled");
         } else {
            button_buttonNew.setVisibleState("disabled");   
         }
         if (btnSave) {
            button_buttonSave.setVisibleState("enabled");
         } else {
            button_buttonSave.setVisibleState("disabled");   
         }

         // All five buttons are emitted on every call, not only those whose state changed, so the
         // container always receives a full set.
         xmlContainer.insertValue(button_buttonCancel.show(params));
         xmlContainer.insertValue(button_buttonDelete.show(params));
         xmlContainer.insertValue(button_buttonEdit.show(params));
         xmlContainer.insertValue(button_buttonNew.show(params));
         xmlContainer.insertValue(button_buttonSave.show(params));            
    }
    
    // Passes the current purchase order id on to the notify mask, sets the buttons
    // according to whether a purchase order is selected and calls the reload callback.
    public void onReloadValues(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
        String po_id = getMaskStringParam("purchaseOrderID");
        PDMaskEquivalent notify_mask =  application.getMask(getMaskStringParam("notify_mask")) ;
        // A null ID and an empty ID are handled alike: the ID is removed from the notify mask and
        // only New is enabled. Any other value is copied to the notify mask as "purchaseOrderID",
        // and Edit, New and Delete are enabled.
        if (po_id == null) {
            // These null checks let the reload go on when the lookup of the "notify_mask"
            // parameter yields no mask.
            if (notify_mask != null){
               notify_mask.rmvMaskParam("purchaseOrderID");
           }
           changeButtonStatus(false, true, false, false, false, params, xmlContainer);
       } else {
           if ("".equals(po_id)) {
           
              if (notify_mask != null){
                 notify_mask.rmvMaskParam("purchaseOrderID");
              }
              changeButtonStatus(false, true, false, false, false, params, xmlContainer);
           } else {
                     
              if (notify_mask != null){
                  
                  notify_mask.addMaskParam("purchaseOrderID",po_id);
              }
              changeButtonStatus(true, true, true, false, false, params, xmlContainer);   
           }
       }
       // The reload callback runs after the buttons and the notify mask are updated, so by then
       // the notify mask already holds the new purchaseOrderID.
       try {
            callbackFunction(getMaskStringParam("onReloadValues"),session,params,xmlContainer); 
       } catch (Exception ex) {
                setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
       }
       xmlContainer.setDrawMode("valueupdate");
    } 
    
    public void deletePurchaseOrderYes(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        
        try {
            callbackFunction(getMaskStringParam("onDeletePurchaseOrder"),session,params,xmlContainer); 
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "deletePurchaseOrderYes", -1, ex.getMessage());
        }  
        // The buttons reset to New-only even when the delete callback threw, since the catch block
        // does not return.
        changeButtonStatus(false, true, false, false, false, params, xmlContainer);
        xmlContainer.setDrawMode("valueupdate");
    }
    
    public void deletePurchaseOrderNo(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // No callback runs on a No answer; the buttons return to the selected-order state with
        // Edit, New and Delete enabled.
        changeButtonStatus(true, true, true, false, false, params, xmlContainer);
        xmlContainer.setDrawMode("valueupdate");
    }
    
}
