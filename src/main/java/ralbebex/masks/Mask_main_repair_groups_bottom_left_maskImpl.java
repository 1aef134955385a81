/*
 * Controls the item panel of a repair group, whose five buttons (add, remove, edit, save, cancel)
 * are enabled or disabled by each event and re-rendered through changeButtonStatus. Most handlers
 * then hand the event to a callback whose name comes from a mask parameter, record any callback
 * failure with setError instead of rethrowing it, and end by asking for a value update. The
 * selected group travels through the session parameter "repair_group_id", which
 * onRepairGroupSelected copies from this mask to the session and to a notify mask. Adding a part
 * while that id is "-1" first triggers a header save.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_repair_groups_bottom_left_maskImpl extends Mask_main_repair_groups_bottom_left_maskStub {

    public Mask_main_repair_groups_bottom_left_maskImpl(Session session, String maskSlotName) throws PDAppServerException {
        super(session, maskSlotName);
    }

    public void show(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {

        // Nothing is selected on first display, so all five buttons start disabled.
        this.changeButtonStatus(false, false, false, false, false, params, outputContainer);

        outputContainer.insertMask(getMaskLayout());
    }

    public void onPressAddItemButton(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {

        // Only Add stays enabled while the part input dialog is open.
        this.changeButtonStatus(true, false, false, false, false, params, outputContainer);

     String repair_group_id = session.getStringParam("repair_group_id");
	 System.out.println("Log:... [ADD TO REPAIR_GROUP] "+repair_group_id);
	  
	 // the repair group header has to be saved before a part can be added
	 if("-1".equals(repair_group_id)){	  	
		// A failed header save is only recorded, and the input dialog below is still opened; a
		// null id does not equal "-1", so no save is tried then.
		try {
			String callback_function = getMaskStringParam("onSaveHeader");
			callbackFunction(callback_function, session, params, outputContainer);
		} catch (Exception e) {
			this.setError(session.realSessionID, this.getMaskName(), "onAddItemCallback", -1, e.getMessage());
		}
     
	}


        try {
            // These session parameters configure the input dialog: the ok function is the mask
            // named by "addPartMask" plus ".addPart", so a value "x" gives "x.addPart", and
            // output_key is set to "ro_add_part".
            session.addParam("input_title", this.application.getLabel("#Add Part#"));
            session.addParam("input_message", this.application.getMessage(50));
            session.addParam("input_default_value", "");
            session.addParam("input_ok_function", getMaskStringParam("addPartMask") + ".addPart");
            session.addParam("output_key", "ro_add_part");
            callbackFunction("showInputDialog", session, params, outputContainer);
        } catch (Exception e) {
            this.setError(session.realSessionID, this.getMaskName(), "onPressAddPart", -1, e.getMessage());
        }

        outputContainer.setDrawMode("valueupdate");
    }

    public void onPressRemoveItemButton(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {

        // Button states are left unchanged here; only the callback named by
        // "onDeleteRepairGroupLine" runs.
        try {
            String vCallbackFunction = getMaskStringParam("onDeleteRepairGroupLine");
            callbackFunction(vCallbackFunction, session, params, outputContainer);
        } catch (Exception e) {
            this.setError(session.realSessionID, this.getMaskName(), "onPressDeleteButton", -1, e.getMessage());
        }

        outputContainer.setDrawMode("valueupdate");
    }

    public void onEditQuantity(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {

        // While a quantity is edited only Save and Cancel are enabled, so the edit must be saved
        // or cancelled first.
        this.changeButtonStatus(false, false, false, true, true, params, outputContainer);

        try {
            String callbackString = getMaskStringParam("onEditQuantity");
            callbackFunction(callbackString, session, params, outputContainer);
        } catch (Exception e) {
            this.setError(session.realSessionID, this.getMaskName(), "onEditQuantity", -1, e.getMessage());
        }

        outputContainer.setDrawMode("valueupdate");
    }

    public void onSaveQuantity(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {

        // After saving, the buttons return to the line-selected state: Add, Remove and Edit
        // enabled.
        this.changeButtonStatus(true, true, true, false, false, params, outputContainer);

        try {
            String callbackString = getMaskStringParam("onSaveQuantity");
            callbackFunction(callbackString, session, params, outputContainer);
        } catch (Exception e) {
            this.setError(session.realSessionID, this.getMaskName(), "onSaveQuantity", -1, e.getMessage());
        }

        outputContainer.setDrawMode("valueupdate");
    }

    public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {
        // Cancelling goes back to the group-selected state, with only Add enabled, before the
        // clear callback runs.
        this.changeButtonStatus(true, false, false, false, false, params, outputContainer);
        try {
            String vCallbackFunction = getMaskStringParam("onClearValues");
            callbackFunction(vCallbackFunction, session, params, outputContainer);
        } catch (Exception e) {
            this.setError(session.realSessionID, this.getMaskName(), "onCancel", -1, e.getMessage());
        }

        outputContainer.setDrawMode("valueupdate");
    }

    /**
     * Arguments map in order to Add, Remove, Edit, Save and Cancel; true sets "enabled" and false
     * sets "disabled".
     */
    private void changeButtonStatus(boolean btnAdd, boolean btnRemove, boolean btnEdit, boolean btnSave, boolean btnCancel,
            Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {

        if (btnAdd) {
            button_buttonAddItem.setVisibleState("enabled");
        } else {
            button_buttonAddItem.setVisibleState("disabled");
        }

        if (btnRemove) {
            button_buttonRemoveItem.setVisibleState("enabled");
        } else {
            button_buttonRemoveItem.setVisibleState("disabled");
        }

        if (btnEdit) {
            button_buttonEdit.setVisibleState("enabled");
        } else {
            button_buttonEdit.setVisibleState("disabled");
        }

        if (btnSave) {
            button_buttonSave.setVisibleState("enabled");
        } else {
            button_buttonSave.setVisibleState("disabled");
        }

        if (btnCancel) {
            button_buttonCancel.setVisibleState("enabled");
        } else {
            button_buttonCancel.setVisibleState("disabled");
        }

        // All five buttons are rendered on every call, so the client always receives the full set
        // of states, even unchanged ones.
        outputContainer.insertValue(button_buttonAddItem.show(params));
        outputContainer.insertValue(button_buttonRemoveItem.show(params));
        outputContainer.insertValue(button_buttonEdit.show(params));
        outputContainer.insertValue(button_buttonCancel.show(params));
        outputContainer.insertValue(button_buttonSave.show(params));
    }

    public void onRepairGroupSelected(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {

        this.changeButtonStatus(true, false, false, false, false, params, outputContainer);

        try {
            // The id comes from this mask's own parameters, not the session; the notify mask is
            // looked up by the name in the "notify_mask" parameter.
            String repair_group_id = getMaskStringParam("repair_group_id");
            PDMaskEquivalent notify_mask = this.application.getMask(getMaskStringParam("notify_mask"));

            // A null or empty id clears the key on both the notify mask and the session; any other
            // value, such as "7", is written to both, so both hold the same group.
            if (repair_group_id == null) {
                notify_mask.rmvMaskParam("repair_group_id");
                session.rmvParam("repair_group_id");
            } else {
                if ("".equals(repair_group_id)) {
                    notify_mask.rmvMaskParam("repair_group_id");
                    session.rmvParam("repair_group_id");
                } else {
                    notify_mask.addMaskParam("repair_group_id", repair_group_id);
                    session.addParam("repair_group_id", repair_group_id);
                }
            }

            // The clear callback runs only after the id has been updated.
            String callbackString = getMaskStringParam("onClearValues");
            callbackFunction(callbackString, session, params, outputContainer);
        } catch (Exception e) {
            this.setError(session.realSessionID, this.getMaskName(), "onRepairGroupSelected", -1, e.getMessage());
        }

        outputContainer.setDrawMode("valueupdate");
    }

    public void onRepairGroupLineSelected(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {

        // A selected line enables Add, Remove and Edit; Save and Cancel stay off until an edit
        // starts.
        this.changeButtonStatus(true, true, true, false, false, params, outputContainer);

        try {
            String callbackStr = getMaskStringParam("onRepairGroupLineSelected");
            callbackFunction(callbackStr, session, params, outputContainer);
        } catch (Exception e) {
            this.setError(session.realSessionID, this.getMaskName(), "onRepairGroupLineSelected", -1, e.getMessage());
        }

        outputContainer.setDrawMode("valueupdate");
    }

    public void onClearValues(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {
        // Reuses the group selection logic to sync the id and run the clear callback, then
        // overrides its button states so all five end disabled; the buttons are thus rendered
        // twice.
        this.onRepairGroupSelected(session, params, outputContainer);
        this.changeButtonStatus(false, false, false, false, false, params, outputContainer);

        outputContainer.setDrawMode("valueupdate");
    }

    public void disableAddItemButton(Session session, Hashtable params, XMLDisplayPluginContainer outputContainer) throws PDAppServerException {

        // Disables all five buttons, not only Add.
        this.changeButtonStatus(false, false, false, false, false, params, outputContainer);

        outputContainer.setDrawMode("valueupdate");
    }
}
