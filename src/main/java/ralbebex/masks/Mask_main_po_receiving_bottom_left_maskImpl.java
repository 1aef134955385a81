/*
 * Drives the enabled or disabled state of six buttons on a purchase-order line panel and forwards
 * button presses to callbacks whose names are read from mask parameters. The handlers for New,
 * Edit, Edit Receiving, Save and Cancel, and onNewPO, all follow the same order: they set button
 * states through changeButtonStatus, which also writes each button into the container, then run a
 * callback inside a try block that reports failure through setError instead of throwing, then set
 * the "valueupdate" draw mode. Deleting takes two steps: a yes/no question is shown, and its
 * answers call back deletePurchaseOrderLineYes or deletePurchaseOrderLineNo on this instance.
 * onReloadValues derives the states from the purchaseOrderID and purchaseOrderLineID mask
 * parameters.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_po_receiving_bottom_left_maskImpl extends Mask_main_po_receiving_bottom_left_maskStub {

	    public Mask_main_po_receiving_bottom_left_maskImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);		
	    }

	    /**
	     * The initial view starts with every button disabled; the button values are inserted
	     * before the mask layout, and no draw mode is set here.
	     */
	    public void show(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException  {

	        // disable all buttons
			changeButtonStatus(false, false, false, false, false, params, pluginContainer);
	        
	        // show the mask
		    pluginContainer.insertMask(getMaskLayout());
	    }

	    /**
	     * Null and empty are treated alike for both parameters. For example, with purchaseOrderID
	     * "42" and an empty purchaseOrderLineID, only New is enabled; with a line ID as well,
	     * Edit, Edit Receiving, New and Delete are enabled, and Save and Cancel stay disabled.
	     */
	    public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {
	    	
	    	String po_id = getMaskStringParam("purchaseOrderID");
	    	String po_line_id = getMaskStringParam("purchaseOrderLineID");
	    	
	    	// The order check comes first, so with no purchase order every button is disabled,
	    	// whatever purchaseOrderLineID holds.
	    	if (po_id == null) {
	    		changeButtonStatus(false, false, false, false, false, params, pluginContainer);
	    		
	    	}
	    	else if ("".equals(po_id)) {
	    		changeButtonStatus(false, false, false, false, false, params, pluginContainer);
	    		
	    	}
	    	else if (po_line_id == null) {
	    		// enable only the ADD button
	    		changeButtonStatus(false, true, false, false, false, params, pluginContainer);
	    		
	    	}
	    	else if ("".equals(po_line_id)) {
	    		// enable only the ADD button
	    		changeButtonStatus(false, true, false, false, false, params, pluginContainer);
	    		
	    	}
	    	else {
	    		// enable edit, new and delete buttons
	    		changeButtonStatus(true, true, true, false, false, params, pluginContainer);
	    	}

	    	pluginContainer.setDrawMode("valueupdate");
	    }
	    
	    /**
	     * Changes visible state for all buttons.
	     */
	    private void changeButtonStatus(boolean btnEdit, boolean btnNew, boolean btnDelete, boolean btnSave, boolean btnCancel, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {
	    	
	    	// set machine state flags
	    	if (btnCancel)
	    		button_buttonCancel.setVisibleState("enabled");
	    	else
	    		button_buttonCancel.setVisibleState("disabled");
	    	
	    	// In every call the flags are ordered edit, new, delete, save, cancel; all states are
	    	// set before the first show call below.
	    	if (btnDelete)
	    		button_buttonDelete.setVisibleState("enabled");
	    	else
	    		button_buttonDelete.setVisibleState("disabled");
	    	
	    	if (btnEdit)
	    		button_buttonEdit.setVisibleState("enabled");
	    	else
	    		button_buttonEdit.setVisibleState("disabled");
	    	
	    	// The edit flag also drives the Edit Receiving button, so the two are always enabled
	    	// or disabled together.
	    	if (btnEdit)
	    		button_buttonEditReceiving.setVisibleState("enabled");
	    	else
	    		button_buttonEditReceiving.setVisibleState("disabled");
	    	
	    	if (btnNew)
	    		button_buttonNew.setVisibleState("enabled");
	    	else
	    		button_buttonNew.setVisibleState("disabled");
	    	
	    	if (btnSave)
	    		button_buttonSave.setVisibleState("enabled");
	    	else
	    		button_buttonSave.setVisibleState("disabled");
	    	
	    	// set style class and disable/enable flag in document
			pluginContainer.insertValue(button_buttonCancel.show(params));
			pluginContainer.insertValue(button_buttonDelete.show(params));
			pluginContainer.insertValue(button_buttonEdit.show(params));
			pluginContainer.insertValue(button_buttonNew.show(params));
			pluginContainer.insertValue(button_buttonSave.show(params));
			pluginContainer.insertValue(button_buttonEditReceiving.show(params));
	    }
	    
	    /**
	     * Only New stays enabled while the add-part input dialog is requested through the
	     * "showInputDialog" callback, which is described by session parameters.
	     */
	    public void onPressNewPOLineButton(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException  {
	    	
	    	// disable buttons
	    	changeButtonStatus(false, true, false, false, false, params, pluginContainer);
	    	
	    	try {
	    		session.addParam("input_title", application.getLabel("#Add Part#"));
	    		session.addParam("input_message", application.getMessage(50));
	    		session.addParam("input_default_value", "");
	    		// The OK target is built from the notify_mask parameter plus ".addPart", so the
	    		// answer goes to that mask rather than to this one.
	    		session.addParam("input_ok_function", getMaskStringParam("notify_mask") + ".addPart");	// method to call
	    		session.addParam("output_key", "ro_add_part");		// key for the next method
	    		
	    		// Errors from opening the dialog are reported with setError and not rethrown; the
	    		// draw mode is still set afterwards.
	    		callbackFunction("showInputDialog", session, params, pluginContainer);
	    	} catch (Exception e)  {
	    		setError(session.realSessionID, getMaskName(), "onPressAddPart", -1, e.getMessage());
	    	}

	    	pluginContainer.setDrawMode ("valueupdate");
	    }
	    
	    /**
	     * Only Save and Cancel are enabled while editing, so New, Edit and Delete come back only
	     * after one of those two handlers runs.
	     */
	    public void onPressEditPOLineButton(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException  {
	    	
	    	// enable only save and cancel buttons
	    	changeButtonStatus(false, false, false, true, true, params, pluginContainer);
	    	
	    	try {
	    		// The handler name comes from the onEditPurchaseOrderLine mask parameter, so what
	    		// editing does is configured per mask instance.
	    		String callbackMethod = getMaskStringParam("onEditPurchaseOrderLine");
	    		callbackFunction(callbackMethod, session, params, pluginContainer);
	    	} catch (Exception e)  {
	    		setError(session.realSessionID, getMaskName(), "onPressEditPOLineButton", -1, e.getMessage());
	    	}

	    	pluginContainer.setDrawMode ("valueupdate");
	    }
	    
	    /**
	     * This follows the same flow as editing a PO line, but the callback name is read from
	     * onEditReceiving.
	     */
	    public void onPressEditReceivingLineButton(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException  {
	    	
	    	// enable only save and cancel buttons
	    	changeButtonStatus(false, false, false, true, true, params, pluginContainer);
	    	
	    	try {
	    		String callbackMethod = getMaskStringParam("onEditReceiving");
	    		callbackFunction(callbackMethod, session, params, pluginContainer);
	    	} catch (Exception e)  {
	    		setError(session.realSessionID, getMaskName(), "onPressEditReceivingLineButton", -1, e.getMessage());
	    	}

	    	pluginContainer.setDrawMode ("valueupdate");
	    }
	    
	    /**
	     * Buttons return to the line-selected state before the onCancelAction callback runs, so
	     * they stay that way even if the callback fails.
	     */
	    public void onPressCancelPOLineButton(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException  {
	    	
	    	// enable edit, new and delete buttons
	    	changeButtonStatus(true, true, true, false, false, params, pluginContainer);
	    	
	    	try {
	    		String callbackMethod = getMaskStringParam("onCancelAction");
	    		callbackFunction(callbackMethod, session, params, pluginContainer);
	    	} catch (Exception e)  {
	    		setError(session.realSessionID, getMaskName(), "onPressCancelPOLineButton", -1, e.getMessage());
	    	}

	    	pluginContainer.setDrawMode ("valueupdate");
	    }
	    
	    /**
	     * This works like cancel, but runs the callback named by onSavePurchaseOrderLine; buttons
	     * return to the line-selected state whether or not the callback succeeds.
	     */
	    public void onPressSavePOLineButton(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException  {
	    	
	    	// enable edit, new and delete buttons
	    	changeButtonStatus(true, true, true, false, false, params, pluginContainer);
	    	
	    	try {
	    		String callbackMethod = getMaskStringParam("onSavePurchaseOrderLine");
	    		callbackFunction(callbackMethod, session, params, pluginContainer);
	    	} catch (Exception e)  {
	    		setError(session.realSessionID, getMaskName(), "onPressSavePOLineButton", -1, e.getMessage());
	    	}

	    	pluginContainer.setDrawMode ("valueupdate");
	    }
	    
	    /**
	     * Button states are left untouched here; they change only when the question is answered.
	     */
	    public void onPressDeletePOLineButton(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException  {
	    	
	    	session.addParam("yes_no_question_title", application.getLabel("#Delete Purchase Order Line#") + "?");
	    	session.addParam("yes_no_question_message", application.getMessage(4));
	    	// getInstance() targets this mask instance, so the yes/no dialog calls these two
	    	// methods back on this panel.
	    	session.addParam("yes_no_question_yes_function", getInstance() + ".deletePurchaseOrderLineYes");
	    	session.addParam("yes_no_question_no_function", getInstance() + ".deletePurchaseOrderLineNo");
	    	
	    	try {
	    		callbackFunction("showYesNoQuestion", session, params, pluginContainer);
	    	} catch (Exception e)  {
	    		setError(session.realSessionID, getMaskName(), "onPressDeletePOLine", -1, e.getMessage());
	    	}

	    	pluginContainer.setDrawMode ("valueupdate");
	    }
	    
	    /**
	     * Initialize delete purchase order YES action.
	     */
	    public void deletePurchaseOrderLineYes(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {

	    	// let's go for the next step, delete action
	    	try {
	    		// The delete callback runs first, and only then is New left as the sole enabled
	    		// button; that reset happens even when the callback fails.
	    		callbackFunction(getMaskStringParam("onDeletePurchaseOrderLine"), session, params, pluginContainer);
	    	} catch (Exception e)  {
	    		setError(session.realSessionID, getMaskName(), "deletePurchaseOrderLineYes", -1, e.getMessage());
	    	}
	    	
	    	// enable only the ADD button
	    	changeButtonStatus(false, true, false, false, false, params, pluginContainer);
	    	
	    	pluginContainer.setDrawMode ("valueupdate");
	    }

	    /**
	     * Cancel delete purchase order action.
	     */
	    public void deletePurchaseOrderLineNo(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {
	    	// enable edit, new and delete buttons
    		changeButtonStatus(true, true, true, false, false, params, pluginContainer);
    		
    		// No callback runs: declining only restores Edit, Edit Receiving, New and Delete.
    		pluginContainer.setDrawMode ("valueupdate");
	    }
	    
	    /**
	     * Notify mask about new purchase order.
	     */
	    public void onNewPO(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException  {
	    	
	    	// lock all buttons
	    	changeButtonStatus(false, false, false, false, false, params, pluginContainer);
	    	
	    	// All buttons stay disabled after this handler; the onNewPO mask parameter names the
	    	// callback that is run.
	    	try {
	    		String callbackMethod = getMaskStringParam("onNewPO");
	    		callbackFunction(callbackMethod, session, params, pluginContainer);
	    	} catch (Exception e)  {
	    		setError(session.realSessionID, getMaskName(), "onReloadValues", -1, e.getMessage());
	    	}

	    	pluginContainer.setDrawMode ("valueupdate");
	    }
	    
}
