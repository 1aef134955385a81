/*
 * Drives the enabled or disabled state of five repair-order-line buttons (edit, new, delete, save,
 * cancel) and forwards each press to a callback whose name comes from a mask string parameter.
 * Every handler re-renders the buttons through changeButtonStatus and then sets the draw mode to
 * "valueupdate". Two flags carry state between calls: saved decides what Cancel restores, and
 * new_ro makes the New button also fire the repair-order save callback. onReloadValues rebuilds
 * button state from the mask parameters "repairOrderObject" and "repairOrderLineObject". Deletion
 * takes two steps: the delete press stores yes/no question settings in the session, and
 * deleteRepairOrderLineYes or deleteRepairOrderLineNo is later called by instance-qualified name.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * This class is the "actual" implementation of "main_ro_invoices_bottom_left_mask".
 * Please add your own code here.
 */
public class Mask_main_ro_invoices_bottom_left_maskImpl extends Mask_main_ro_invoices_bottom_left_maskStub {

    // My added private variables
    private boolean saved = false;
    /**
     * Set true only by onAddRepairOrder and cleared by onReloadValues; onPressNewROLineButton
     * reads it to choose between saving the repair order and skipping that save.
     */
    private boolean new_ro = false;
    /**
     * These hold the last objects read in onReloadValues and are null when the matching mask
     * parameter was absent.
     */
    private RepairOrderObject repairOrderObject = null;
    private RepairOrderLineObject repairOrderLineObject = null;


    // This is the constructor of the mask
      public Mask_main_ro_invoices_bottom_left_maskImpl(Session session, String instance) throws PDAppServerException
      {
            super(session, instance);
      }


    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        saved = false;

        // All five buttons start disabled, so nothing is usable until a later handler such as
        // onReloadValues or onAddRepairOrder enables them.
        changeButtonStatus(false, false, false, false, false, params, xmlContainer);

        xmlContainer.insertMask(getMaskLayout());

    }

    /**
     * Marks the line as saved, so a later Cancel restores edit, new and delete. The button state
     * is applied before the callback runs, and a failing callback is only recorded with setError,
     * so the buttons stay in the saved state either way.
     */
    public void onPressSaveROLineButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        saved = true;

        changeButtonStatus(true, true, true, false, false, params, xmlContainer);

        // Call to save button
        try
        {
            String callback_name = this.getMaskStringParam("onSaveRepairOrderLine");
            callbackFunction(callback_name, session, params, xmlContainer);
        }
        catch(Exception e)
        {
            setError(session.realSessionID, getMaskName(), "onPressSaveROLineButton", -1, e.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");


    }

    public void onPressCancelROLineButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        // Cancel returns to the last stable state: after a save it enables edit, new and delete,
        // and otherwise it enables only New.
        if (saved)
            changeButtonStatus(true, true, true, false, false, params, xmlContainer);
        else
            changeButtonStatus(false, true, false, false, false, params, xmlContainer);

        // Call to cancel button
        // Reload the values
        try
        {
            // The values are reloaded through the callback named by "onReloadValues", whatever
            // state the buttons were set to.
            String callback_name = this.getMaskStringParam("onReloadValues");
            callbackFunction(callback_name, session, params, xmlContainer);
        }
        catch(Exception e)
        {
            setError(session.realSessionID, getMaskName(), "onPressCancelROLineButton", -1, e.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");

    }

    /**
     * Prepares the mask that "roSaveMask" names before a new line is started. The mask's
     * "saveWithoutRefresh" flag is true only in new-order mode, which is also the only case where
     * the "onSaveRO" callback runs.
     */
    public void onPressNewROLineButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        // This should perform a save just like the save button of the header
        if (new_ro)
        {
            // On this button, we also save the repair order, as it appears only in the "new" mode

            try
            {
                PDMaskEquivalent ro_save_mask = application.getMask(this.getMaskStringParam("roSaveMask"));
                ro_save_mask.addMaskBoolParam("saveWithoutRefresh", true);

                String callback_name = this.getMaskStringParam("onSaveRO");
                callbackFunction(callback_name, session, params, xmlContainer);
            }
            catch(Exception e)
            {
                setError(session.realSessionID, getMaskName(), "onSaveRO", -1, e.getMessage());
            }
        }
        else
        {
            try
            {
                PDMaskEquivalent ro_save_mask = application.getMask(this.getMaskStringParam("roSaveMask"));
                // Outside new-order mode the flag is reset to false and no save callback is
                // invoked.
                ro_save_mask.addMaskBoolParam("saveWithoutRefresh", false);
            }
            catch(Exception e)
            {
                setError(session.realSessionID, getMaskName(), "onSaveRO", -1, e.getMessage());
            }
        }

        // A new line is unsaved, so a Cancel pressed before the next save enables only New.
        saved = false;

        // Call to new button
        changeButtonStatus(false, false, false, true, true, params, xmlContainer);

        // Notify add button was pressed
        try
        {
            String notify_mask = this.getMaskStringParam("notify_mask");
            // The target is built by appending ".onAddPart" to the notify_mask parameter; for
            // example, "parts" becomes "parts.onAddPart".
            callbackFunction(notify_mask+".onAddPart", session, params, xmlContainer);
        }
        catch(Exception e)
        {
            setError(session.realSessionID, getMaskName(), "onPressAddPart", -1, e.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");

    }

    /**
     * Does not delete anything itself; it only stores the question title, message and answer
     * callbacks in the session and opens the popup.
     */
    public void onPressDeleteROLineButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Ask a confirmation
        session.addParam("yes_no_question_title", this.application.getLabel("#Delete Repair Order Line#")+"?");
        session.addParam("yes_no_question_message", this.application.getMessage(4));
        // The answer callbacks are qualified by this instance's name; for example, instance "m1"
        // gives "m1.deleteRepairOrderLineYes", which routes back to this object.
        session.addParam("yes_no_question_yes_function", this.getInstance()+".deleteRepairOrderLineYes");
        session.addParam("yes_no_question_no_function", this.getInstance()+".deleteRepairOrderLineNo");

        // show popup
        try
        {
            // The popup is opened through the fixed callback name "showYesNoQuestion" rather than
            // a mask parameter.
            String callback_name = "showYesNoQuestion";
            callbackFunction(callback_name, session, params, xmlContainer);
        }
        catch(Exception e)
        {
            setError(session.realSessionID, getMaskName(), "onPressDeleteButton", -1, e.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");

    }

    /**
     * Editing enables only Save and Cancel. The saved flag is left unchanged, so Cancel restores
     * whatever state came before.
     */
    public void onPressEditROLineButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        // Call to edit button
        changeButtonStatus(false, false, false, true, true, params, xmlContainer);

        // Call to the edit callback
        try
        {
            String callback_name = this.getMaskStringParam("onEditRepairOrderLine");
            callbackFunction(callback_name, session, params, xmlContainer);
        }
        catch(Exception e)
        {
            setError(session.realSessionID, getMaskName(), "onPressEditROLineButton", -1, e.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Applies the same button state as a save press, but without invoking any save callback.
     */
    public void onChangeSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        saved = true;

        changeButtonStatus(true, true, true, false, false, params, xmlContainer);

        xmlContainer.setDrawMode("valueupdate");

    }

    /**
     * The arguments are ordered edit, new, delete, save, cancel, which is not the order the
     * buttons are emitted in. Each true value maps to "enabled" and each false value to
     * "disabled", and only New also requests focus when it is enabled.
     */
    private void changeButtonStatus(boolean btnEdit, boolean btnNew, boolean btnDelete,
                                    boolean btnSave, boolean btnCancel,
                                    Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {

        if (btnCancel)
            this.button_buttonCancelROLine.setVisibleState("enabled");
        else
            this.button_buttonCancelROLine.setVisibleState("disabled");

        if (btnDelete)
            this.button_buttonDeleteROLine.setVisibleState("enabled");
        else
            this.button_buttonDeleteROLine.setVisibleState("disabled");


        if (btnEdit)
            this.button_buttonEditROLine.setVisibleState("enabled");
        else
            this.button_buttonEditROLine.setVisibleState("disabled");


        if (btnNew)
        {
            this.button_buttonNewROLine.setVisibleState("enabled");
            this.button_buttonNewROLine.requestFocus();
        }
        else
            this.button_buttonNewROLine.setVisibleState("disabled");


        if (btnSave)
            this.button_buttonSaveROLine.setVisibleState("enabled");
        else
            this.button_buttonSaveROLine.setVisibleState("disabled");


        // All five buttons are re-emitted on every call, whether or not their state changed.
        xmlContainer.insertValue(this.button_buttonCancelROLine.show(params));
        xmlContainer.insertValue(this.button_buttonDeleteROLine.show(params));
        xmlContainer.insertValue(this.button_buttonEditROLine.show(params));
        xmlContainer.insertValue(this.button_buttonNewROLine.show(params));
        xmlContainer.insertValue(this.button_buttonSaveROLine.show(params));


    }

    /**
     * Rebuilds the button state from the objects passed in as mask parameters. The result is
     * independent of the saved flag, and new_ro is cleared.
     */
    public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        new_ro = false;

        boolean btnNew=false, btnEdit=false, btnCancel=false, btnSave=false, btnDelete=false;

        // Get the objects from the masks
        Object obj = this.getMaskParam("repairOrderObject");
        if (obj!=null)
        {
            repairOrderObject = (RepairOrderObject)obj;
            // A closed repair order cannot take new lines, so New is disabled.
            if (repairOrderObject.closed)
                btnNew = false;
            else
                btnNew = true;
        }
        else
        {
            repairOrderObject = null;
            btnNew = false; // Disable the new button
        }

        // When a line is selected, edit and delete become available; when none is selected, every
        // line button stays off.
        obj = this.getMaskParam("repairOrderLineObject");
        if (obj!=null)
        {
            repairOrderLineObject = (RepairOrderLineObject)obj;
            btnEdit = true;
            btnCancel = false;
            btnSave = false;
            btnDelete = true;

            // A closed order also locks its lines. For example, a closed order with a selected
            // line leaves all five buttons disabled, while an open order with a line enables edit,
            // new and delete.
            if (repairOrderObject.closed)
            {
                btnDelete = false;
                btnEdit = false;
            }

        }
        else
        {
            repairOrderLineObject = null;
            btnEdit = false; btnCancel = false; btnSave = false; btnDelete = false;
        }

        new_ro = false;

        changeButtonStatus(btnEdit, btnNew, btnDelete, btnSave, btnCancel, params, xmlContainer);

        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Enters new-order mode, so the next New press also saves the repair order; only New is
     * enabled until then.
     */
    public void onAddRepairOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        new_ro = true;
        changeButtonStatus(false, true, false, false, false, params, xmlContainer);

        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Runs the delete callback, then leaves only New enabled, since no line remains selected. This
     * happens even if the callback failed.
     */
    public void deleteRepairOrderLineYes(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        try
        {
            String callback_name = this.getMaskStringParam("onDeleteRepairOrderLine");
            callbackFunction(callback_name, session, params, xmlContainer);
        }
        catch(Exception e)
        {
            setError(session.realSessionID, getMaskName(), "deleteRepairOrderLineYes", -1, e.getMessage());
        }

        changeButtonStatus(false, true, false, false, false, params, xmlContainer);

        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Declining keeps the selected line, so edit, new and delete are restored as after a save.
     */
    public void deleteRepairOrderLineNo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        changeButtonStatus(true, true, true, false, false, params, xmlContainer);

        xmlContainer.setDrawMode("valueupdate");
    }
}
