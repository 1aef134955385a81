/*
 * Backs a purchase-order mask with a combobox of POs, an edit box for the PO number and a date
 * label. The selected PO's record id is kept in the mask parameter "purchaseOrderID" and pushed to
 * a second mask, whose name comes from the "notify_mask" parameter. After each change, the
 * callback named by the "onReloadValues" or "onNewPO" mask parameter runs so that mask reloads.
 * onAddPurchaseOrder and onEditPurchaseOrder set save_mode, which onSave reads. New PO numbers
 * come from the configuration parameter "po_number", raised by one each time.
 * onCreatePurchaseOrderOnNotify builds POs from a session list of items, with one PO for each run
 * of items from the same supplier.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

public class Mask_main_po_receiving_top_right_maskImpl extends Mask_main_po_receiving_top_right_maskStub {
	/**
	 * Function codes for changeElementStatus, which compares them only by equality. EDIT and NEW
	 * switch to editing; SAVE, CANCEL and DELETE switch back to show mode.
	 */
	private int FUNCTION_EDIT = 1;
	private int FUNCTION_SAVE = 2;
	private int FUNCTION_NEW = 4;
	private int FUNCTION_DELETE = 8;
	private int FUNCTION_CANCEL = 16;

	/**
	 * onAddPurchaseOrder sets SAVE_NEW and onEditPurchaseOrder sets SAVE_EDIT; onSave reads the
	 * mode. It starts as SAVE_EDIT, so a save before either button is pressed edits the PO in
	 * "purchaseOrderID".
	 */
	private int SAVE_EDIT = 1;
	private int SAVE_NEW = 2;
	private int save_mode = SAVE_EDIT;
	
	private int record_id = -1;
	/**
	 * Built in the constructor, bound to this mask under the name "actionManager" and the real
	 * session id; onSavePurchaseOrder runs "onSave" through it.
	 */
	private ActionManagerControl actionManager;
	

	//true -> show closed POs
	private boolean show_closed_pos = false;

	//true -> close window
	private boolean close_window = false;

	public Mask_main_po_receiving_top_right_maskImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
		this.actionManager = new ActionManagerControl(new ActionManagerControlInfo(this, "actionManager", session.realSessionID));
	
	}

	/**
	 * Switches to show mode, limits the PO list to open POs that are not deleted, then renders the
	 * list values ahead of the mask layout.
	 */
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);
		
		//laden nur die offenen Purchase order
		tableDataSourcePO.clearFilter();
		// Filter values are passed as string arrays; "0" means not deleted or not closed in every
		// filter here.
		tableDataSourcePO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		tableDataSourcePO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});		
		
		xmlContainer.insertValue(tableDataSourcePO.show(params));
		
		xmlContainer.insertMask(this.getMaskLayout());
	}

	
	//reloads the open Purchase orders and notifies the other masks
	public void onNewPO(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Same list reset as show, with one difference: it also fires the "onNewPO" callback so
		// the other masks reload.
		changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);
		
		//laden nur die offenen Purchase order
		tableDataSourcePO.clearFilter();
		tableDataSourcePO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		tableDataSourcePO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});		
		
		xmlContainer.insertValue(tableDataSourcePO.show(params));

		//notify the other masks
		try {
			// The callback name comes from a mask parameter. An exception from the lookup or the
			// callback is passed to setError instead of being thrown, so the layout below still
			// renders.
			String callback = this.getMaskStringParam("onNewPO");
			this.callbackFunction(callback, session, params, xmlContainer);
		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "onReloadValues", -1, ex.getMessage());
		}
		
		xmlContainer.insertMask(this.getMaskLayout());
	}


	public void onSelectPurchaseOrderNumberComboBox(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The combobox value is the PO record id, not the PO number. It is stored in
		// "purchaseOrderID" so later save, delete and reload calls work on this PO.
		String po_id = this.combobox_comboboxPurchaseOrderNumber.getValue();
		this.addMaskParam("purchaseOrderID", po_id);

		//lädt die PO Nummer aus der PO Tabelle  
		String po_fields[] = this.recordDataSourcePO.getFieldsByRecordID(new String[]{"PO_DATE", "PO_NUMBER"}, this.getInt(po_id));
		// Fields return in the order requested, so [0] is PO_DATE and [1] is PO_NUMBER. A null
		// result leaves the label and edit box unchanged.
		if (po_fields != null) {
			// PO_DATE holds epoch milliseconds as text, as written by onSave, and is shown with
			// the default DateFormat.
			this.label_labelRepairOrderDate.setValue(DateFormat.getInstance().format(new Date(this.getLong(po_fields[0]))));
			this.edit_editPurchaseOrderNumber.setValue(po_fields[1]);
		}

		//reload values masks
		try {
			// The notify mask gets the same PO id before its reload callback fires, so it loads
			// the lines of this PO.
			PDMaskEquivalent notify_mask = application.getMask(this.getMaskStringParam("notify_mask"));
			notify_mask.addMaskParam("purchaseOrderID", po_id);

			this.callbackFunction(this.getMaskStringParam("onReloadValues"), session, params, xmlContainer);
		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "onSelectPurchaseOrderNumberComboBox", -1, ex.getMessage());
		}

		// Only the two changed controls are sent, and the "valueupdate" draw mode updates values
		// in place without a full layout.
		xmlContainer.insertValue(this.label_labelRepairOrderDate.show(params));
		xmlContainer.insertValue(this.edit_editPurchaseOrderNumber.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	public void onSelectReceivePO(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Reads this mask's own "purchaseOrderID", so the parameter must already be set before
		// this handler runs; the following write stores the same value again.
		String po_id = this.getMaskStringParam("purchaseOrderID");
		this.addMaskParam("purchaseOrderID", po_id);

		//lädt die PO Nummer aus der PO Tabelle 
		String po_fields[] = this.recordDataSourcePO.getFieldsByRecordID(new String[]{"PO_DATE", "PO_NUMBER", "CLOSED"}, this.getInt(po_id));
		// Index [2] is CLOSED. Copying it into the checkbox makes the list below show POs with the
		// same closed state as the chosen PO.
		if (po_fields != null) {
			this.label_labelRepairOrderDate.setValue(DateFormat.getInstance().format(new Date(this.getLong(po_fields[0]))));
			this.edit_editPurchaseOrderNumber.setValue(po_fields[1]);
			
			this.checkbox_showClosed.setValue(po_fields[2]);
		}

		//reload values masks
		try {
			PDMaskEquivalent notify_mask = application.getMask(this.getMaskStringParam("notify_mask"));
			notify_mask.addMaskParam("purchaseOrderID", po_id);

			this.callbackFunction(this.getMaskStringParam("onReloadValues"), session, params, xmlContainer);
		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "onSelectPurchaseOrderNumberComboBox", -1, ex.getMessage());
		}

		//lade die PO-Nummern in Combobox neu
		this.tableDataSourcePO.clearFilter();
		this.tableDataSourcePO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		// Uses the raw checkbox value as the CLOSED filter value, whereas onShowWithClosed turns
		// it into "0" or "1" first.
		this.tableDataSourcePO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[]{this.checkbox_showClosed.getValue()});	
		
		xmlContainer.insertValue(this.tableDataSourcePO.show(params));
		// The selection is set after the list is reloaded so it is applied to the new entries.
		// The combobox takes the record id, as elsewhere.
		this.combobox_comboboxPurchaseOrderNumber.setValue(po_id);
		
		xmlContainer.insertValue(this.label_labelRepairOrderDate.show(params));
		xmlContainer.insertValue(this.edit_editPurchaseOrderNumber.show(params));
		xmlContainer.insertValue(this.combobox_comboboxPurchaseOrderNumber.show(params));
		xmlContainer.insertValue(this.checkbox_showClosed.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Runs for each combobox row. It appends the supplier name of the first non-deleted line's
	 * item to the row label, so a row labelled "1005" becomes "1005 - " plus the name. A PO
	 * without lines keeps its label. Any exception is printed, and the row is returned as it is.
	 */
	protected PDAppServerListRow comboboxPurchaseOrderNumber_convertVirtualListRow(PDAppServerListRow listRow) {
		try {

			// Clears the shared line list's filter for each row, so afterwards the list stays
			// filtered to the last row's PO. Other users of tableDataSourcePO_LINE reset its
			// filter first, as onDeletePurchaseOrder does.
			this.tableDataSourcePO_LINE.clearFilter();
			this.tableDataSourcePO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
			this.tableDataSourcePO_LINE.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL, new String[]{"" + listRow.row_id});

			// Only the first returned line is read.
			PDAppServerListRow rows[] = this.tableDataSourcePO_LINE.getBlockDataByIndex(0, -1, new String[]{"ITEM_ID"});
			if (rows != null && rows.length > 0) {
				String item_id = rows[0].row_data[0];

				// Two lookups by record id: item to its article SUPPLIER_ID, then that supplier to
				// its NAME.
				String fields[] = this.recordDataSourceArticles.getFieldsByRecordID(new String[]{"SUPPLIER_ID"}, this.getInt(item_id));
				if (fields != null) {
					String supplier[] = this.recordDataSourceSupplier.getFieldsByRecordID(new String[]{"NAME"}, this.getInt(fields[0]));

					listRow.row_data[0] += " - " + supplier[0];
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return listRow;
	}

	//saves the new or edited PO
	public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		//get values
		String po_number = this.edit_editPurchaseOrderNumber.getValue();
		// Epoch milliseconds as a decimal string, used for both PO_DATE and LAST_UPDATE.
		String date = "" + System.currentTimeMillis();
		// Holds the id returned by newRecord or editRecord_; any value below 1 counts as a
		// failure.
		int record_id = 0;

		//neuem PO, prüfen ob PO Nummer schon verwendet wird
		if (this.save_mode == SAVE_NEW) {
			// The duplicate check runs only for new POs. Any non-deleted PO with the same number
			// stops the save with message 63, and nothing is written. Edit mode skips this check.
			this.tableDataSourcePO.clearFilter();
			this.tableDataSourcePO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
			this.tableDataSourcePO.setFilter("PO_NUMBER", PDAppServerList.FILTER_EQUAL, new String[]{po_number});
			PDAppServerListRow numbers[] = this.tableDataSourcePO.getBlockDataByIndex(0, -1, new String[]{"PO_NUMBER"});
			if (numbers != null && numbers.length > 0) {
				session.addParam("message_dialog_title", this.application.getLabel("#Invalid Number#"));
				session.addParam("message_dialog_message", this.application.getMessage(63));
				this.callbackFunction("showMessage", session, params, xmlContainer);
				xmlContainer.setDrawMode("valueupdate");
				return;
			}
		}

		boolean error = false;

		//for new PO
		if (this.save_mode == SAVE_NEW) {
			// A new PO gets the same timestamp for PO_DATE and LAST_UPDATE, with DELETED set to
			// "0".
			record_id = this.recordDataSourcePO.newRecord(new String[]{"PO_NUMBER", "PO_DATE", "LAST_UPDATE", "DELETED"}, new String[]{po_number, date, date, "0"}, 0);
			if (record_id < 1)
				error = true;

			//for edit PO
		} else if (this.save_mode == SAVE_EDIT) {
			// Edit mode updates the PO held in "purchaseOrderID". Its PO_DATE stays unchanged.
			String s_po_id = this.getMaskStringParam("purchaseOrderID");
			int po_id = this.getInt(s_po_id);

			record_id = this.recordDataSourcePO.editRecord_(po_id, new String[]{"PO_NUMBER", "LAST_UPDATE", "DELETED"}, new String[]{po_number, date, "0"});
			if (record_id < 1) {
				error = true;
			}
			//neue Configurations parameter
			else {
				// The counter is raised only when the saved number exceeds the stored one. With
				// 1005 stored, saving 1010 stores 1010, so the next add proposes 1011; saving 900
				// leaves 1005. For new POs, onAddPurchaseOrder has already advanced the counter.
				long l = this.getLong(po_number);
				if (l > this.getLong(this.application.getConfigurationParameter(session, "po_number")))
					this.application.setConfigurationParameter(session, "po_number", po_number);
			}
		}

		//error message
		if (error) {
			// Failure shows message 3 and returns before the mask parameters change.
			session.addParam("message_dialog_title", this.application.getLabel(""));
			session.addParam("message_dialog_message", this.application.getMessage(3));
			this.callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
			return;
		}

		// The saved id becomes the current selection before onReloadValues, so the combobox
		// selects it.
		this.addMaskParam("purchaseOrderID", "" + record_id);
		//reload values masks
		onReloadValues(session, params, xmlContainer);
		// The notify mask gets the id too, and then its reload callback runs.
		try {
			PDMaskEquivalent notify_mask = application.getMask(this.getMaskStringParam("notify_mask"));
			notify_mask.addMaskParam("purchaseOrderID", "" + record_id);

			this.callbackFunction(this.getMaskStringParam("onReloadValues"), session, params, xmlContainer);
		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "onSave", -1, ex.getMessage());
		}

		//falls basis Window zu schliessen ist
		if (this.close_window) {
			// close_window is set only by onCloseWindowSaving. This point is reached only after a
			// successful save, because failures return earlier. The edit flag is cleared and the
			// window made closable before it is disposed.
			session.addBoolParam("purchaseOrder_mask_edit_mode", false);

			PDWindowEquivalent window = this.application.getWindow("po_receiving_window");
			window.setClosable(true);
			xmlContainer.insertWindow(window.dispose());
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Shows either the edit box or the combobox according to the function code and mirrors that
	 * state in the session flag "purchaseOrder_mask_edit_mode". A code outside both groups leaves
	 * visibility and the flag untouched, but the three controls are still rendered.
	 */
	private void changeElementStatus(int function, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		//editmode
		if (function == FUNCTION_EDIT || function == FUNCTION_NEW) {
			this.edit_editPurchaseOrderNumber.setVisibleState("enabled");
			this.combobox_comboboxPurchaseOrderNumber.setVisibleState("hidden");

			session.addBoolParam("purchaseOrder_mask_edit_mode", true);

			//show mode
		} else if (function == FUNCTION_SAVE || function == FUNCTION_CANCEL || function == FUNCTION_DELETE) {
			this.edit_editPurchaseOrderNumber.setVisibleState("hidden");
			this.combobox_comboboxPurchaseOrderNumber.setVisibleState("enabled");

			session.addBoolParam("purchaseOrder_mask_edit_mode", false);
		}

		xmlContainer.insertValue(this.label_labelRepairOrderDate.show(params));
		xmlContainer.insertValue(this.edit_editPurchaseOrderNumber.show(params));
		xmlContainer.insertValue(this.combobox_comboboxPurchaseOrderNumber.show(params));
	}

	public void onShowWithClosed(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The selection is captured before the filter changes so it can be set again afterwards.
		String po_id = this.combobox_comboboxPurchaseOrderNumber.getValue();
		String sel = this.checkbox_showClosed.getValue();

		// A null, empty or "0" value means unchecked; any other value, such as "1", means checked.
		boolean selected = false;
		if (sel == null)
			selected = false;
		else if ("".equals(sel))
			selected = false;
		else if ("0".equals(sel))
			selected = false;
		else
			selected = true;	

		// Kept in a field so onReloadValues applies the same choice later.
		this.show_closed_pos = selected;

		//Daten neu filtern und darstellen
		this.tableDataSourcePO.clearFilter();
		this.tableDataSourcePO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		
		// When checked, only closed POs are listed (CLOSED = "1"), not open and closed together.
		if (!this.show_closed_pos)
			this.tableDataSourcePO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		else
			this.tableDataSourcePO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[]{"1"});
		
		this.combobox_comboboxPurchaseOrderNumber.setValue(po_id);
		xmlContainer.insertValue(this.tableDataSourcePO.show(params));
			 
		//angezeigte PO Daten entfernen
		addMaskParam("purchaseOrderID", "");
		
		// daten neu laden
		try {
			// "purchaseOrderID" is emptied before the callback, so the other masks reload with no
			// PO selected.
			this.callbackFunction(this.getMaskStringParam("onNewPO"), session, params, xmlContainer);
		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "onSave", -1, ex.getMessage());
		}
		
		
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Resets the list filter, selects the current PO, returns to show mode, fires the reload
	 * callback and then renders the list values.
	 */
	public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.tableDataSourcePO.clearFilter();
		this.tableDataSourcePO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		// With show_closed_pos true, no CLOSED filter is set, so open and closed POs are both
		// listed here, unlike the closed-only list in onShowWithClosed.
		if (!this.show_closed_pos)
			this.tableDataSourcePO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		
		
		//aktuelle PO Nummer in combobox selektieren
		String po_id = this.getMaskStringParam("purchaseOrderID");
		// The selection is set before the list values are rendered at the end.
		this.combobox_comboboxPurchaseOrderNumber.setValue(po_id);

		changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);

		//reload values masks
		try {
			this.callbackFunction(this.getMaskStringParam("onReloadValues"), session, params, xmlContainer);
		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "onSave", -1, ex.getMessage());
		}

		//reload data for combox
		xmlContainer.insertValue(this.tableDataSourcePO.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}


	//Button add Purchase order pushed
	public void onAddPurchaseOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Marks the next save as a new PO. The edit box takes the number proposed below.
		this.save_mode = this.SAVE_NEW;

		//standard wert fuer Purchase Order number laden und in die edit box setzen
		int po_number = this.getInt(this.application.getConfigurationParameter(session, "po_number", "0"));
		po_number++;
		this.edit_editPurchaseOrderNumber.setValue("" + po_number);
		this.application.setConfigurationParameter(session, "po_number", "" + po_number);

		// The label shows the current time, while onSave stamps its own time into PO_DATE.
		this.label_labelRepairOrderDate.setValue(DateFormat.getInstance().format(new Date(System.currentTimeMillis())));

		this.changeElementStatus(FUNCTION_NEW, session, params, xmlContainer);

		//notify the other windows
		try {
			// Fires "onNewPO" so the other masks react to the new PO being entered.
			String callback = this.getMaskStringParam("onNewPO");
			this.callbackFunction(callback, session, params, xmlContainer);
		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "onReloadValues", -1, ex.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}


	//Button edit Purchase order pushed
	public void onEditPurchaseOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The edit box is not reloaded here; it keeps the number from the last selection.
		this.save_mode = this.SAVE_EDIT;

		this.changeElementStatus(FUNCTION_EDIT, session, params, xmlContainer);

		xmlContainer.setDrawMode("valueupdate");
	}
	
	//Button del Purchase order pushed
	public void onDeletePurchaseOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		//loesche die ausgewaehlte PO Nummer
		Object tmp_id = this.getMaskStringParam("purchaseOrderID");
		// The id comes from "purchaseOrderID" and is turned back into a string before parsing.
		int po_id = this.getInt(tmp_id.toString());

		// A soft delete: the PO gets DELETED "1" and a fresh LAST_UPDATE, and the record remains.
		int record_id = this.recordDataSourcePO.editRecord_(po_id, new String[]{"DELETED", "LAST_UPDATE"}, new String[]{"1", "" + System.currentTimeMillis()});
		if (record_id < 1) {
			session.addParam("message_dialog_title", this.application.getLabel(""));
			session.addParam("message_dialog_message", this.application.getMessage(6));
			this.callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
			return;
		}

		//Alle Line Daten loeschen!
		this.tableDataSourcePO_LINE.clearFilter();
		// The filter is reset first because the combobox row hook leaves its own filter on this
		// list.
		this.tableDataSourcePO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		this.tableDataSourcePO_LINE.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL, new String[]{"" + po_id});

		boolean error = false;
		// A null result skips the loop. The first failing line stops the loop with message 6; the
		// PO and any lines already marked stay deleted.
		PDAppServerListRow rows[] = this.tableDataSourcePO_LINE.getBlockDataByIndex(0, -1, new String[]{"DELETED"});
		if (rows != null) {
			for (int i = 0; i < rows.length; i++) {
				int rec_id = this.recordDataSourcePO_LINE.editRecord_(rows[i].row_id, new String[]{"DELETED", "LAST_UPDATE"}, new String[]{"1", "" + System.currentTimeMillis()});
				if (rec_id < 1) {
					error = true;
					break;
				}
			}

			if (error) {
				session.addParam("message_dialog_title", this.application.getLabel(""));
				session.addParam("message_dialog_message", this.application.getMessage(6));
				this.callbackFunction("showMessage", session, params, xmlContainer);
				xmlContainer.setDrawMode("valueupdate");
				return;
			}
		}

		//PO ID aus Mask Parameter entfernen
		rmvMaskParam("purchaseOrderID");

		//liste Daten neu laden
		onReloadValues(session, params, xmlContainer);

		// The date label is cleared after the reload and rendered at the end.
		this.label_labelRepairOrderDate.setValue("");

		//reload values masks
		try {
			// The notify mask loses its PO id before its reload callback runs.
			PDMaskEquivalent notify_mask = application.getMask(this.getMaskStringParam("notify_mask"));
			notify_mask.rmvMaskParam("purchaseOrderID");

			this.callbackFunction(this.getMaskStringParam("onReloadValues"), session, params, xmlContainer);

		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "onDeletePurchaseOrder", -1, ex.getMessage());
		}

		// FUNCTION_DELETE returns the mask to show mode.
		this.changeElementStatus(FUNCTION_DELETE, session, params, xmlContainer);

		xmlContainer.insertValue(this.label_labelRepairOrderDate.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}


	//save button via action manager
	public void onSavePurchaseOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Runs onSave through the action manager and inserts the result it returns.
		xmlContainer.insertValue(this.actionManager.callAction("onSave"));
		xmlContainer.setDrawMode("valueupdate");
	}

	//call the reload values call back from this mask
	public void onCancelAction(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Reuses onReloadValues, which returns to show mode via FUNCTION_CANCEL. save_mode and the
		// edit box value stay as they were.
		onReloadValues(session, params, xmlContainer);
	}


	//Gibt ein Vektor zurück mit item_id`s sortiert nach supplier id
	private Vector sort_po_notify_valuesBySupplierID(Session session, Hashtable values) throws PDAppServerException {
		// Builds strings of the form "SUPPLIER  =  ITEM" and sorts them as text, so items of one
		// supplier end up next to each other. Supplier "12" with item "7" gives "12  =  7", and
		// the item "7" is read back after the sort. Text order puts "12" before "3".
		Vector result = new Vector();
		Vector sortVec = new Vector();

		// The article record source is fetched for this session, not taken from the mask field.
		PDAppServerRecord recordDataSourceArticles = this.getRecordDatasource(session, "recordDataSourceArticles");

		//alle items mit supplier id in sortVec hinzufuegen
		Enumeration enum1 = values.elements();

		while (enum1.hasMoreElements()) {
			String item_id = enum1.nextElement().toString();

			//sucht den suplier ID der Basis des item id
			String item_fields[] = recordDataSourceArticles.getFieldsByRecordID(new String[]{"SUPPLIER_ID"}, this.getInt(item_id));
			// item_fields[0] is the SUPPLIER_ID of the item.
			sortVec.add("" + item_fields[0] + "  =  " + item_id);
		}
		Collections.sort(sortVec);

		//elemente sortiert in Result verteilen
		for (int i = 0; i < sortVec.size(); i++) {
			String item = "" + sortVec.get(i);
			// Takes the text after the first "=", and the trim below removes the padding.
			int p = item.indexOf("=") + 1;
			item = item.substring(p);

			result.add(item.trim());
		}

		return result;
	}


	//erzeugt einen neue purchase order: PO nuer plus PO lines
	public void onCreatePurchaseOrderOnNotify(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Expected to be a Hashtable whose values are item ids; its keys are not used.
		Object obj_values = session.getParam("po_notify_values");

		boolean error = false;

		//neu PO
		int po_number = this.getInt(this.application.getConfigurationParameter(session, "po_number", "0"));
		// The first PO is created before any item is read and gets the stored number plus one.
		po_number++;

		String date = "" + System.currentTimeMillis();

		PDAppServerRecord recordDataSourcePO = this.getRecordDatasource(session, "recordDataSourcePO");

		int po_id = recordDataSourcePO.newRecord(new String[]{"PO_NUMBER", "PO_DATE", "LAST_UPDATE", "DELETED"}, new String[]{"" + po_number, date, date, "0"}, 0);
		if (po_id < 1)
			error = true;
		else {
			// The counter is written only when the PO record was created.
			this.application.setConfigurationParameter(session, "po_number", "" + po_number);
		}

		//if no error
		if (!error) {
			// The latest created PO becomes this mask's selection.
			this.addMaskParam("purchaseOrderID", po_id + "");

			if (obj_values != null) {
				PDAppServerRecord recordDataSourceArticles = this.getRecordDatasource(session, "recordDataSourceArticles");

				Hashtable valuesHash = (Hashtable) obj_values;
				Vector values = sort_po_notify_valuesBySupplierID(session, valuesHash);

				String currentSupplier = "";

				//falls lineitem liste nicht leer 
				if (values != null && values.size() > 0) {
					// The first item's supplier seeds currentSupplier, so its lines go on the PO
					// already created; each later change of supplier creates another PO. With
					// items A1, A2 of supplier 3 and B1 of supplier 5, A1 and A2 land on the first
					// PO and B1 on a second.
					String theFirst_Item_id = (String) values.get(0);
					String theFirst_Item_fields[] = recordDataSourceArticles.getFieldsByRecordID(new String[]{"SUPPLIER_ID"}, this.getInt(theFirst_Item_id));
					currentSupplier = theFirst_Item_fields[0];
				}

				Enumeration enum1 = values.elements();
				while (enum1.hasMoreElements()) {
					String item_id = enum1.nextElement().toString();

					//sucht den suplier ID der Basis des item id
					String item_fields[] = recordDataSourceArticles.getFieldsByRecordID(new String[]{"MIN_QTY", "SUPPLIER_ID", "ON_HAND", "MAX_QTY"}, this.getInt(item_id));

					String supplier = "";
					double order_quantity = 0.0;
					// Field order is [0] MIN_QTY, [1] SUPPLIER_ID, [2] ON_HAND, [3] MAX_QTY. With
					// MAX_QTY above 0 the quantity is MAX_QTY minus ON_HAND, so max 10 and on hand
					// 4 give 6; otherwise it is MIN_QTY.
					if (item_fields != null && item_fields.length > 0) {
						supplier = item_fields[1];
						//oder: max_qty-on_hand or only min_qty
						if (getDouble(item_fields[3]) > 0)
							order_quantity = this.getDouble(item_fields[3]) - this.getDouble(item_fields[2]);
						else
							order_quantity = getDouble(item_fields[0]);
					}
					
					//if order quty zero, default one should be insert
					if (order_quantity == 0) {
						// Only an exact zero becomes 1, for example max 10 with 10 on hand.
						order_quantity = 1;	
					}

					//falls ein neues supplier auftauch dann neu PO erzeugen
					if (!currentSupplier.equals(supplier)) {
						// A null field result leaves supplier as "", which also counts as a change
						// of supplier and so starts a new PO.
						currentSupplier = supplier;

						error = false;

						//neu PO
						po_number = this.getInt(this.application.getConfigurationParameter(session, "po_number", "0"));
						po_number++;

						po_id = recordDataSourcePO.newRecord(new String[]{"PO_NUMBER", "PO_DATE", "LAST_UPDATE", "DELETED"}, new String[]{"" + po_number, date, date, "0"}, 0);
						if (po_id < 1) {
							error = true;
							break;
						}

						//neu eingetraege PO id, als MaskParameter setzen
						this.addMaskParam("purchaseOrderID", po_id + "");
						// The counter advances with each extra PO, so the numbers run on from the
						// first PO's number.
						this.application.setConfigurationParameter(session, "po_number", "" + po_number);
					}

					//neu Line item
					int record_id = this.recordDataSourcePO_LINE.newRecord(new String[]{"PO_ID", "ITEM_ID", "ORD_QTY", "RCVD_QTY", "TOTAL_RCVD_QTY", "LAST_UPDATE", "DELETED"}, new String[]{po_id + "", item_id, order_quantity + "", "0.0", "0.0", date, "0"}, 0);

					// ORD_QTY is stored as double text such as "6.0", with both received
					// quantities at "0.0". After each line is created, the item is marked USED
					// "1", and that result is not checked.
					if (record_id < 1) {
						error = true;
						break;
					}

					//Item als benutzen markieren
					recordDataSourceArticles.editRecord_(this.getInt(item_id), new String[]{"USED"}, new String[]{"1"});
				}
			}
		}

		//error message
		if (error) {
			// Message 3 is shown. POs and lines created before the failure remain.
			session.addParam("message_dialog_title", this.application.getLabel(""));
			session.addParam("message_dialog_message", this.application.getMessage(3));
			this.callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
			return;
		}

		//PO Postinen anzeigen
		PDMaskEquivalent notify_mask = application.getMask(this.getMaskStringParam("notify_mask"));
		// The notify mask gets the last created PO id, the same one stored in this mask's
		// parameter.
		notify_mask.addMaskParam("purchaseOrderID", po_id + "");

		//reload values masks
		onReloadValues(session, params, xmlContainer);

		xmlContainer.setDrawMode("valueupdate");
	}

	//schliesst die maske ohne speicheren
	public void onCloseWindowWithoutSaving(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Leaves edit mode, then makes the window closable and disposes it without writing
		// anything.
		session.addBoolParam("purchaseOrder_mask_edit_mode", false);

		PDWindowEquivalent window = this.application.getWindow("po_receiving_window");
		window.setClosable(true);
		xmlContainer.insertWindow(window.dispose());
	}


	//save button via Action manager und schliesst dann die maske
	public void onCloseWindowSaving(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The flag is set before the save, so onSave disposes the window only if the save
		// succeeds.
		this.close_window = true;
		onSavePurchaseOrder(session, params, xmlContainer);
	}

}
