/*
 * Runs a toolbar of five editing buttons that moves between two states. Select, Save, Cancel and
 * Delete enable Edit, New and Delete; New and Edit enable Save and Cancel. Each handler first sets
 * and emits the button states through changeButtonStatus. It then reads a callback name from a
 * mask string parameter and calls it through callbackFunction. Any exception is reported through
 * setError, and the draw mode is always left as valueupdate.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * IMPLEMENTATION: EDITABLE!!!
 */
public class Mask_main_insurance_top_left_maskImpl extends Mask_main_insurance_top_left_maskStub {

    public Mask_main_insurance_top_left_maskImpl(Session session, String instanceName) throws PDAppServerException {
        super(session, instanceName);
    }


    /**
     * The first render enables only New, because Edit and Delete are not enabled until a
     * selection, save, cancel or delete. Button values are emitted before the full layout.
     */
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        changeButtonStatus(false, true, false, false, false, params, xmlContainer);
        xmlContainer.insertMask(getMaskLayout());
    }


    /**
     * While a record is being added, only Save and Cancel stay enabled. The callback name comes
     * from the mask parameter "onAddInsurance", so each mask instance can route it differently.
     */
    public void onPressNewButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        changeButtonStatus(false, false, false, true, true, params, xmlContainer);
        try {
            String callback_function = getMaskStringParam("onAddInsurance");
            callbackFunction(callback_function, session, params, xmlContainer);

        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressNewButton", 
                     -1, ex.getMessage());
        }
        // Uses the same draw mode as the stub's valueupdate, so the layout is not inserted again
        // as it is in show.
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Cancel goes back to the selected state and reuses the "onInsuranceSelected" callback; there
     * is no cancel-specific parameter.
     */
    public void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        changeButtonStatus(true, true, true, false, false, params, xmlContainer);
        try {
            String callback_function = getMaskStringParam("onInsuranceSelected");
            callbackFunction(callback_function, session, params, xmlContainer);

        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressCancelButton",
                     -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    public void onPressDeleteButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        changeButtonStatus(true, true, true, false, false, params, xmlContainer);
        try {
            String callback_function = getMaskStringParam("onDeleteInsurance");
            callbackFunction(callback_function, session, params, xmlContainer);

        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressDeleteButton",
                     -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Unlike New, Edit keeps Delete enabled along with Save and Cancel: the flags (false, false,
     * true, true, true) map to Edit, New, Delete, Save, Cancel.
     */
    public void onPressEditButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        changeButtonStatus(false, false, true, true, true, params, xmlContainer);
        try {
            String callback_function = getMaskStringParam 
                    ("onEditInsurance");
            callbackFunction(callback_function, session, params, xmlContainer);

        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressEditButton",
                     -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    public void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        changeButtonStatus(true, true, true, false, false, params, xmlContainer);
        try {
            String callback_function = getMaskStringParam("onSaveInsurance");
            callbackFunction(callback_function, session, params, xmlContainer);

        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressSaveButton",
                     -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Leaves the button states alone and passes a fixed callback name instead of looking one up in
     * the mask parameters.
     */
    public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        try {
            callbackFunction("onCloseInsuranceCompaniesWindow", session, params, xmlContainer);

        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onClose",
                     -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * The arguments come in the order Edit, New, Delete, Save, Cancel, but they are applied in the
     * order Cancel, Delete, Edit, New, Save. For example, (true, true, true, false, false) enables
     * Edit, New and Delete and disables Save and Cancel. The close button is never changed here.
     */
    private void changeButtonStatus(boolean btnEdit, boolean btnNew, boolean btnDelete, boolean btnSave, boolean btnCancel, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        if (btnCancel == true) {
            button_buttonCancel.setVisibleState("enabled");
        } else {
            button_buttonCancel.setVisibleState("disabled");
        }
        if (btnDelete == true) {
            button_buttonDelete.setVisibleState("enabled");
        } else {
            button_buttonDelete.setVisibleState("disabled");
        }
        if (btnEdit == true) {
            button_buttonEdit.setVisibleState("enabled");
        } else {
            button_buttonEdit.setVisibleState("disabled");
        }
        if (btnNew == true) {
            button_buttonNew.setVisibleState("enabled");
        } else {
            button_buttonNew.setVisibleState("disabled");
        }
        if (btnSave == true) {
            button_buttonSave.setVisibleState("enabled");
        } else {
            button_buttonSave.setVisibleState("disabled");
        }

        // Emits all five buttons only after every state is set, so each show call sees its final
        // state.
        xmlContainer.insertValue(button_buttonCancel.show(params));
        xmlContainer.insertValue(button_buttonDelete.show(params));
        xmlContainer.insertValue(button_buttonEdit.show(params));
        xmlContainer.insertValue(button_buttonNew.show(params));
        xmlContainer.insertValue(button_buttonSave.show(params));
    }

    /**
     * Gives the same button state and callback parameter as Cancel and Save, but errors are
     * reported under this handler's name.
     */
    public void onInsuranceSelected(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        changeButtonStatus(true, true, true, false, false, params, xmlContainer);
        try {
            String callback_function = getMaskStringParam("onInsuranceSelected");
            callbackFunction(callback_function, session, params, xmlContainer);

        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onInsuranceSelected",
                     -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
    }

}
