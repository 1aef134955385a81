/*
 * Concrete supplier toolbar. Each button handler calls a named callback, switches the five
 * edit-related buttons into a state through changeButtonStatus, and sets the draw mode to
 * "valueupdate". Most handlers read the callback name from a mask string parameter such as
 * "onAddSupplier". Any exception from that lookup or from the callback is recorded through
 * setError with code -1 rather than thrown, so the button update still runs. The states in use are
 * display (Edit, New and Delete enabled), add (Save and Cancel enabled), edit (Delete, Save and
 * Cancel enabled), and initial or after delete (New only).
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_supplier_top_left_maskImpl extends Mask_main_supplier_top_left_maskStub {
	public Mask_main_supplier_top_left_maskImpl(Session session,
			String entrypoint) throws PDAppServerException {
		super(session, entrypoint);
	}

	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {

		// Initial state: only New is enabled, and the buttons' markup is inserted ahead of the
		// mask layout.
		changeButtonStatus(false, true, false, false, false, params, xmlc);

		xmlc.insertMask(this.getMaskLayout());
	}

	public void onPressNewButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		/*
		 * Neuen Eintrag anlegen
		 */
		try {
			// The mask parameter holds the callback name; a failing lookup also lands in the catch
			// block below.
			this.callbackFunction(this.getMaskStringParam("onAddSupplier"),
					session, params, xmlc);
		} catch (Exception e) {
			this
					.setError(session.realSessionID, this.getMaskName(),
							"onPressNewButton", -1, e.getMessage());
		}

		// Add state: only Save and Cancel are enabled, so no other action can start while a new
		// entry is open.
		changeButtonStatus(false, false, false, true, true, params, xmlc);
		xmlc.setDrawMode("valueupdate");

	}

	public void onPressCancelButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		/*
		 * Aktion abgebrochen, anzeigemodus
		 */
		try {
			this.callbackFunction(this.getMaskStringParam("onShowSupplier"),
					session, params, xmlc);
		} catch (Exception e) {
			this.setError(session.realSessionID, this.getMaskName(),
					"onPressCancelButton", -1, e.getMessage());
		}

		// Back to display state after the callback has redrawn the supplier.
		changeButtonStatus(true, true, true, false, false, params, xmlc);
		xmlc.setDrawMode("valueupdate");

	}

	public void onPressDeleteButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		/*
		 * Lieferant entfernen
		 */

		changeButtonStatus(false, true, false, false, false, params, xmlc);

		// Here the buttons are set to New-only before the callback runs, whereas most other
		// handlers set them after.
		try {
			this.callbackFunction(this.getMaskStringParam("onDeleteSupplier"),
					session, params, xmlc);
		} catch (Exception e) {
			this.setError(session.realSessionID, this.getMaskName(),
					"onPressDeleteButton", -1, e.getMessage());
		}
		xmlc.setDrawMode("valueupdate");
	}

	public void onPressEditButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		/*
		 * Lieferant bearbeiten, bearbeitungsmodus
		 */

		try {
			this.callbackFunction(this.getMaskStringParam("onEditSupplier"),
					session, params, xmlc);
		} catch (Exception e) {
			this.setError(session.realSessionID, this.getMaskName(),
					"onPressEditButton", -1, e.getMessage());
		}
		// Edit state differs from add state in keeping Delete enabled alongside Save and Cancel.
		changeButtonStatus(false, false, true, true, true, params, xmlc);
		xmlc.setDrawMode("valueupdate");

	}

	public void onPressSaveButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		/*
		 * Lieferant speichern
		 */
		try {
			this.callbackFunction(this.getMaskStringParam("onSaveSupplier"),
					session, params, xmlc);
		} catch (Exception e) {
			this.setError(session.realSessionID, this.getMaskName(),
					"onPressSaveButton", -1, e.getMessage());
		}
		// A save returns to display state even if the callback failed, because the error is only
		// recorded.
		changeButtonStatus(true, true, true, false, false, params, xmlc);
		xmlc.setDrawMode("valueupdate");
	}

	public void onClose(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		try {
			// The callback name here is a literal, not a mask parameter lookup.
			this.callbackFunction("onCloseSuppliersWindow", session, params,
					xmlc);
		} catch (Exception e) {
			this.setError(session.realSessionID, this.getMaskName(), "onClose",
					-1, e.getMessage());
		}
		xmlc.setDrawMode("valueupdate");
	}

	/*
	 * Hilfsfunktionen
	 */
	private void changeButtonStatus(boolean btnEdit, boolean btnNew,
			boolean btnDelete, boolean btnSave, boolean btnCancel,
			Hashtable params, XMLDisplayPluginContainer xmlc)
			throws PDAppServerException {
		// CANCEL
		if (btnCancel)
			button_buttonCancel.setVisibleState("enabled");
		else
			button_buttonCancel.setVisibleState("disabled");

		// DELETE
		if (btnDelete)
			button_buttonDelete.setVisibleState("enabled");
		else
			button_buttonDelete.setVisibleState("disabled");

		// EDIT
		if (btnEdit)
			button_buttonEdit.setVisibleState("enabled");
		else
			button_buttonEdit.setVisibleState("disabled");

		// NEW
		if (btnNew)
			button_buttonNew.setVisibleState("enabled");
		else
			button_buttonNew.setVisibleState("disabled");

		// SAVE
		if (btnSave)
			button_buttonSave.setVisibleState("enabled");
		else
			button_buttonSave.setVisibleState("disabled");

		// Each flag maps to "enabled" or "disabled", and all five buttons are re-emitted on every
		// call in the order Cancel, Delete, Edit, New, Save, whatever order the parameters come
		// in. For example, (true, true, true, false, false) enables Edit, New and Delete and
		// disables Save and Cancel. buttonClose is never changed here.
		xmlc.insertValue(this.button_buttonCancel.show(params));
		xmlc.insertValue(this.button_buttonDelete.show(params));
		xmlc.insertValue(this.button_buttonEdit.show(params));
		xmlc.insertValue(this.button_buttonNew.show(params));
		xmlc.insertValue(this.button_buttonSave.show(params));
	}

	public void onShowSupplier(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		// Display state is set before the callback, so the callback's output follows the button
		// markup in the container.
		changeButtonStatus(true, true, true, false, false, params, xmlc);
		try {
			this.callbackFunction(this.getMaskStringParam("onShowSupplier"),
					session, params, xmlc);
		} catch (Exception e) {
			this.setError(session.realSessionID, this.getMaskName(),
					"onShowSupplier", -1, e.getMessage());
		}
		xmlc.setDrawMode("valueupdate");

	}

	public void onDeleteCanceled(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		// Loeschen abgebrochen, zurueck in den Anzeigemodus
		changeButtonStatus(true, true, true, false, false, params, xmlc);
		// No callback is made; only the button state is restored to display mode.
		xmlc.setDrawMode("valueupdate");
	}

}
