package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import icm_tools.HTML;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

/**
 * Repair-order header mask: selecting, creating, editing and soft-deleting repair orders, and
 * choosing one of the order's invoices. The buttons live in main_ro_invoices_top_left_mask, whose
 * onAdd/Edit/Save/DeleteRepairOrder and onCancelAction parameters call the handlers here.
 *
 * Reloading runs as a chain: a change here hands the order to the "reload_mask" (the button mask)
 * and calls "onReloadMask" on it; the button mask hands the order back to this mask (its
 * "notify_mask") and calls onReloadValues, which passes it on to this mask's own "notify_mask" and
 * "onReloadValues" (the line grid), and so on.
 */
public class Mask_main_ro_invoices_top_right_maskImpl extends Mask_main_ro_invoices_top_right_maskStub {
	/**
	 * Compared with == only, one function at a time.
	 */
	private int FUNCTION_EDIT = 1;
	private int FUNCTION_SAVE = 2;
	private int FUNCTION_NEW = 4;
	private int FUNCTION_DELETE = 8;
	private int FUNCTION_CANCEL = 16;

	/**
	 * Set by onAddRepairOrder (SAVE_NEW) and onEditRepairOrder (SAVE_EDIT); onSave inserts or
	 * updates accordingly. After an insert the new order is the current one, so the mode becomes
	 * SAVE_EDIT.
	 */
	private int SAVE_EDIT = 1;
	private int SAVE_NEW = 2;
	private int save_mode = SAVE_EDIT;

	/**
	 * The order shown in the header, or null. The same object is handed to the other masks, so the
	 * invoice selection set here reaches them with the next reload.
	 */
	private RepairOrderObject repairOrderObject = null;

	//true -> closed repair orders are listed as well
	private boolean show_closed = false;

	private ActionManagerControl actionManager;

	public Mask_main_ro_invoices_top_right_maskImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
		// onSaveRepairOrder runs onSave through the action manager, so the client posts the
		// header fields first.
		this.actionManager = new ActionManagerControl(new ActionManagerControlInfo(this, "actionManager", session.realSessionID));
	}

	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The mask opens with no order loaded and only the open orders listed.
		this.repairOrderObject = null;
		this.save_mode = SAVE_EDIT;
		this.show_closed = false;
		// The checkbox is set to match show_closed, which fillRepairOrderList reads.
		this.checkbox_showClosed.setValue("0");

		// Emptied before the lists are filled; with no order, fillInvoiceList leaves the invoice
		// list empty with value "0".
		setHeaderValues(null);
		fillRepairOrderList();
		fillInvoiceList();

		changeElementStatus(FUNCTION_CANCEL, params, xmlContainer);

		xmlContainer.insertMask(this.getMaskLayout());
	}

	/**
	 * A new order: the number is the "ro_number" counter plus one, stored back at once, so a
	 * cancelled order leaves a gap as with purchase orders. Customer and insurance start on the
	 * placeholder record 1 ("none").
	 */
	public void onAddRepairOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.save_mode = SAVE_NEW;
		this.repairOrderObject = null;

		// With the key unset the first number proposed is 1.
		int ro_number = this.getInt(this.application.getConfigurationParameter(session, "ro_number", "0"));
		ro_number++;
		// Stored before the order is saved, so the number is used up even when the order is
		// cancelled or refused as a duplicate.
		this.application.setConfigurationParameter(session, "ro_number", "" + ro_number);

		setHeaderValues(null);
		this.edit_editRepairOrderNumber.setValue("" + ro_number);
		// For display only: onSave writes the save time as RO_DATE, not this one. The format is
		// the default short date and time of the locale.
		this.label_labelRepairOrderDate.setValue(DateFormat.getInstance().format(new Date(System.currentTimeMillis())));
		// Record 1 is the placeholder that the processOutput methods show as "#none#".
		this.combobox_comboboxCustomerName.setValue("1");
		this.combobox_comboboxInsuranceCompany.setValue("1");
		fillInvoiceList();

		changeElementStatus(FUNCTION_NEW, params, xmlContainer);

		// The other masks drop the previous order; "newRO" keeps Save and Cancel enabled on the
		// button mask.
		startReload(true, session, params, xmlContainer);

		// Called after the reload, because reloading takes the line mask out of its new-order mode.
		try {
			this.callbackFunction(this.getMaskStringParam("onAddRepairOrder"), session, params, xmlContainer);
		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "onAddRepairOrder", -1, ex.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	public void onEditRepairOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Without a loaded order there is nothing to edit.
		if (this.repairOrderObject != null) {
			this.save_mode = SAVE_EDIT;
			changeElementStatus(FUNCTION_EDIT, params, xmlContainer);
		}
		xmlContainer.setDrawMode("valueupdate");
	}

	//save button via action manager
	public void onSaveRepairOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.insertValue(this.actionManager.callAction("onSave"));
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Inserts or updates the RO row. A number that another order not deleted already has is
	 * refused with message 67. With "saveWithoutRefresh" set (the line mask saves a new order
	 * before its first line), the other masks only receive the order and are not reloaded.
	 */
	public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The flag counts for this save only. It is cleared on the button mask, which copies its
		// own flag here on every save, so a later header save refreshes again.
		boolean save_without_refresh = this.getMaskBoolParam("saveWithoutRefresh");
		// Cleared even when this save then fails or is refused.
		try {
			PDMaskEquivalent reload_mask = this.application.getMask(this.getMaskStringParam("reload_mask"));
			reload_mask.addMaskBoolParam("saveWithoutRefresh", false);
		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "onSave", -1, ex.getMessage());
		}

		String ro_number = this.edit_editRepairOrderNumber.getValue();
		String customer_id = this.combobox_comboboxCustomerName.getValue();
		String insurance_id = this.combobox_comboboxInsuranceCompany.getValue();
		String claim = this.edit_editClaimNumber.getValue();
		String description = this.memo_memoDescription.getValue();
		// Any value other than "1" is stored as open. A new order is always written open, whatever
		// the checkbox says.
		String closed = "1".equals(this.checkbox_closed.getValue()) ? "1" : "0";
		// RO_DATE and LAST_UPDATE are epoch milliseconds in decimal text.
		String date = "" + System.currentTimeMillis();

		// Only the free-text fields are escaped; the customer and insurance values are ids from
		// comboboxes.
		if ("client".equals(System.getProperty("installation_type"))) {
			ro_number = HTML.escapeHTML(ro_number);
			claim = HTML.escapeHTML(claim);
			description = HTML.escapeHTML(description);
		}

		// 0 when no order is loaded. An edit then writes nothing and is reported as a failed
		// write.
		int current_id = 0;
		if (this.repairOrderObject != null)
			current_id = this.getInt(this.repairOrderObject.repairOrderID);

		//pruefen ob die RO Nummer schon verwendet wird
		this.tableDataSourceRO.clearFilter();
		this.tableDataSourceRO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		this.tableDataSourceRO.setFilter("RO_NUMBER", PDAppServerList.FILTER_EQUAL, new String[]{ro_number});
		PDAppServerListRow numbers[] = this.tableDataSourceRO.getBlockDataByIndex(0, -1, new String[]{"RO_NUMBER"});
		if (numbers != null) {
			for (int i = 0; i < numbers.length; i++) {
				// An edited order may keep its own number.
				if (this.save_mode == SAVE_NEW || numbers[i].row_id != current_id) {
					session.addParam("message_dialog_title", this.application.getLabel("#Invalid Number#"));
					session.addParam("message_dialog_message", this.application.getMessage(67));
					this.callbackFunction("showMessage", session, params, xmlContainer);
					xmlContainer.setDrawMode("valueupdate");
					return;
				}
			}
		}

		int record_id = 0;
		if (this.save_mode == SAVE_NEW) {
			record_id = this.recordDataSourceRO.newRecord(
				new String[]{"RO_NUMBER", "RO_DATE", "CUSTOMER_ID", "INSURANCE_ID", "CLAIM", "DESCRIPTION", "CLOSED", "LAST_UPDATE", "DELETED"},
				new String[]{ro_number, date, customer_id, insurance_id, claim, description, "0", date, "0"}, 0);
		} else if (current_id > 0) {
			record_id = this.recordDataSourceRO.editRecord_(current_id,
				new String[]{"RO_NUMBER", "CUSTOMER_ID", "INSURANCE_ID", "CLAIM", "DESCRIPTION", "CLOSED", "LAST_UPDATE"},
				new String[]{ro_number, customer_id, insurance_id, claim, description, closed, date});
		}

		// On failure the mask stays in edit mode so the user can save again.
		if (record_id < 1) {
			session.addParam("message_dialog_title", this.application.getLabel(""));
			session.addParam("message_dialog_message", this.application.getMessage(3));
			this.callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
			return;
		}

		// The counter only grows: saving number 120 while it is 100 makes the next proposal 121.
		if (this.getLong(ro_number) > this.getLong(this.application.getConfigurationParameter(session, "ro_number", "0")))
			this.application.setConfigurationParameter(session, "ro_number", ro_number);

		this.save_mode = SAVE_EDIT;
		// The order is read back into a new object, so selectedInvoice starts as "" (all
		// invoices).
		loadRepairOrder(record_id);

		changeElementStatus(FUNCTION_SAVE, params, xmlContainer);

		if (save_without_refresh) {
			// The order is only handed over, to every mask of the reload chain (each names the
			// next in its "notify_mask"); a reload would end the line entry the line masks have
			// just started.
			try {
				PDMaskEquivalent reload_mask = this.application.getMask(this.getMaskStringParam("reload_mask"));
				Vector chain = new Vector();
				PDMaskEquivalent mask = reload_mask;
				// The walk ends at a null name or at a mask already in the chain, so a notify_mask
				// loop cannot run forever.
				while (mask != null && !chain.contains(mask)) {
					chain.add(mask);
					mask.addMaskParam("repairOrderObject", this.repairOrderObject);
					String next = mask.getMaskStringParam("notify_mask");
					mask = next == null ? null : this.application.getMask(next);
				}
			} catch (Exception ex) {
				this.setError(session.realSessionID, this.getMaskName(), "onSave", -1, ex.getMessage());
			}
		} else {
			startReload(false, session, params, xmlContainer);
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Soft-deletes the current order with its lines and invoices (DELETED = 1). The button mask has
	 * asked for confirmation before.
	 */
	public void onDeleteRepairOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		if (this.repairOrderObject == null) {
			xmlContainer.setDrawMode("valueupdate");
			return;
		}
		int ro_id = this.getInt(this.repairOrderObject.repairOrderID);
		String date = "" + System.currentTimeMillis();

		// The order is marked first, then its lines, then its invoices, each loop stopping at the
		// first failed write. Rows already marked stay deleted, and on failure the order stays
		// loaded.
		boolean error = this.recordDataSourceRO.editRecord_(ro_id, new String[]{"DELETED", "LAST_UPDATE"}, new String[]{"1", date}) < 1;

		//Alle Lines loeschen
		if (!error) {
			this.tableDataSourceRO_Line.clearFilter();
			this.tableDataSourceRO_Line.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
			this.tableDataSourceRO_Line.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL, new String[]{"" + ro_id});
			PDAppServerListRow rows[] = this.tableDataSourceRO_Line.getBlockDataByIndex(0, -1, new String[]{"DELETED"});
			for (int i = 0; rows != null && i < rows.length && !error; i++) {
				error = this.recordDataSourceRO_LINE.editRecord_(rows[i].row_id, new String[]{"DELETED", "LAST_UPDATE"}, new String[]{"1", date}) < 1;
			}
		}

		//Alle Invoices loeschen
		if (!error) {
			this.tableDataSourceInvoices.clearFilter();
			this.tableDataSourceInvoices.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
			this.tableDataSourceInvoices.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL, new String[]{"" + ro_id});
			PDAppServerListRow rows[] = this.tableDataSourceInvoices.getBlockDataByIndex(0, -1, new String[]{"DELETED"});
			for (int i = 0; rows != null && i < rows.length && !error; i++) {
				error = this.recordDataSourceInvoices.editRecord_(rows[i].row_id, new String[]{"DELETED", "LAST_UPDATE"}, new String[]{"1", date}) < 1;
			}
		}

		if (error) {
			session.addParam("message_dialog_title", this.application.getLabel(""));
			session.addParam("message_dialog_message", this.application.getMessage(6));
			this.callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
			return;
		}

		this.repairOrderObject = null;
		this.save_mode = SAVE_EDIT;
		setHeaderValues(null);
		fillRepairOrderList();
		fillInvoiceList();

		changeElementStatus(FUNCTION_DELETE, params, xmlContainer);

		startReload(false, session, params, xmlContainer);

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Drops unsaved changes: the current order is read again from the database, or the header is
	 * emptied when a new order was being entered.
	 */
	public void onCancelAction(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// loadRepairOrder gives null when the order has been deleted in the meantime, and the
		// header is then emptied.
		if (this.repairOrderObject != null)
			loadRepairOrder(this.getInt(this.repairOrderObject.repairOrderID));
		else {
			setHeaderValues(null);
			fillInvoiceList();
		}
		this.save_mode = SAVE_EDIT;

		changeElementStatus(FUNCTION_CANCEL, params, xmlContainer);

		startReload(false, session, params, xmlContainer);

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Loads the order chosen in the number combobox (its value is the RO_ID) and reloads the other
	 * masks. It reads the database again, so it also serves to show a change made elsewhere, such
	 * as the order being closed by printing its last invoice.
	 */
	public void onSelectRepairOrderComboBox(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// An id of 0 or below leaves no order loaded and the header empty.
		loadRepairOrder(this.getInt(this.combobox_comboboxRepairOrderNumber.getValue()));
		this.save_mode = SAVE_EDIT;

		changeElementStatus(FUNCTION_CANCEL, params, xmlContainer);

		startReload(false, session, params, xmlContainer);

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Narrows the order to one invoice (its INVOICE_ID); the entry with value 0 stands for all
	 * invoices. The line grid filters on repairOrderObject.selectedInvoice when it reloads.
	 */
	public void onSelectInvoiceNumberComboBox(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Only a loaded order can be narrowed; without one, the combobox change is ignored.
		if (this.repairOrderObject != null) {
			int invoice_id = this.getInt(this.combobox_invoiceNumber.getValue());
			// 0 is stored as "", which means all invoices.
			this.repairOrderObject.selectedInvoice = invoice_id > 0 ? "" + invoice_id : "";

			startReload(false, session, params, xmlContainer);
		}
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * The "show closed" checkbox: when checked, closed orders are listed along with the open ones.
	 * The loaded order stays.
	 */
	public void onShowAll(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Unchecking does not unload a closed order; that order only drops out of the list.
		this.show_closed = "1".equals(this.checkbox_showClosed.getValue());

		fillRepairOrderList();

		xmlContainer.insertValue(this.ramDataSourceRO.show(params));
		xmlContainer.insertValue(this.combobox_comboboxRepairOrderNumber.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Step of the reload chain, called by the button mask after it has handed over
	 * "repairOrderObject". Refreshes the invoices (lines may have added one) and the customer and
	 * insurance lists, then passes the order on to the "notify_mask" and calls "onReloadValues".
	 * The header fields are left alone, so an edit in progress is kept.
	 */
	public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		Object obj = this.getMaskParam("repairOrderObject");
		if (obj != null)
			this.repairOrderObject = (RepairOrderObject) obj;
		else
			this.repairOrderObject = null;

		// The invoice list is rebuilt from the database, and the selection is taken from
		// repairOrderObject.selectedInvoice.
		fillInvoiceList();
		setCustomerAndInsuranceFilters();

		xmlContainer.insertValue(this.ramDataSourceInvoices.show(params));
		xmlContainer.insertValue(this.combobox_invoiceNumber.show(params));
		xmlContainer.insertValue(this.tableDataSourceCustomers.show(params));
		xmlContainer.insertValue(this.combobox_comboboxCustomerName.show(params));
		xmlContainer.insertValue(this.tableDataSourceInsurances.show(params));
		xmlContainer.insertValue(this.combobox_comboboxInsuranceCompany.show(params));

		try {
			PDMaskEquivalent notify_mask = this.application.getMask(this.getMaskStringParam("notify_mask"));
			if (this.repairOrderObject != null)
				notify_mask.addMaskParam("repairOrderObject", this.repairOrderObject);
			else
				notify_mask.rmvMaskParam("repairOrderObject");

			this.callbackFunction(this.getMaskStringParam("onReloadValues"), session, params, xmlContainer);
		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "onReloadValues", -1, ex.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Hands the current order (or its absence) and the "newRO" flag to the button mask and starts
	 * the reload chain there.
	 */
	private void startReload(boolean new_ro, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) {
		try {
			PDMaskEquivalent reload_mask = this.application.getMask(this.getMaskStringParam("reload_mask"));
			if (this.repairOrderObject != null)
				reload_mask.addMaskParam("repairOrderObject", this.repairOrderObject);
			else
				reload_mask.rmvMaskParam("repairOrderObject");
			// newRO is true only when called from onAddRepairOrder.
			reload_mask.addMaskBoolParam("newRO", new_ro);

			this.callbackFunction(this.getMaskStringParam("onReloadMask"), session, params, xmlContainer);
		} catch (Exception ex) {
			this.setError(session.realSessionID, this.getMaskName(), "startReload", -1, ex.getMessage());
		}
	}

	/**
	 * Reads the order from the database into repairOrderObject (null when the id is unknown or the
	 * order deleted), shows it, and refills both lists. A closed order switches "show closed" on so
	 * that it is in the list.
	 */
	private void loadRepairOrder(int ro_id) {
		this.repairOrderObject = null;
		if (ro_id > 0) {
			this.recordDataSourceRO.reinitialize();
			String ro_fields[] = this.recordDataSourceRO.getFieldsByRecordID(
				new String[]{"RO_NUMBER", "RO_DATE", "CUSTOMER_ID", "INSURANCE_ID", "CLAIM", "DESCRIPTION", "CLOSED", "DELETED"}, ro_id);
			// ro_fields[7] is DELETED, so a deleted order loads as null.
			if (ro_fields != null && !"1".equals(ro_fields[7])) {
				RepairOrderObject ro = new RepairOrderObject();
				ro.repairOrderID = "" + ro_id;
				ro.repairOrderNumber = ro_fields[0];
				ro.repairOrderDate = this.getLong(ro_fields[1]);
				ro.customerID = ro_fields[2];
				ro.insuranceID = ro_fields[3];
				ro.claimNumber = ro_fields[4];
				ro.description = ro_fields[5];
				ro.closed = this.getBool(ro_fields[6]);
				// A freshly loaded order shows all its invoices.
				ro.selectedInvoice = "";
				this.repairOrderObject = ro;
			}
		}
		// Without this, a closed order would be missing from the list that the number combobox
		// points into.
		if (this.repairOrderObject != null && this.repairOrderObject.closed) {
			this.show_closed = true;
			this.checkbox_showClosed.setValue("1");
		}
		setHeaderValues(this.repairOrderObject);
		fillRepairOrderList();
		fillInvoiceList();
	}

	/**
	 * Puts the order's values into the header controls, or empties them for null.
	 */
	private void setHeaderValues(RepairOrderObject ro) {
		if (ro == null) {
			this.combobox_comboboxRepairOrderNumber.setValue("");
			this.edit_editRepairOrderNumber.setValue("");
			this.label_labelRepairOrderDate.setValue("");
			this.combobox_comboboxCustomerName.setValue("");
			this.combobox_comboboxInsuranceCompany.setValue("");
			this.edit_editClaimNumber.setValue("");
			this.memo_memoDescription.setValue("");
			this.checkbox_closed.setValue("0");
		} else {
			this.combobox_comboboxRepairOrderNumber.setValue(ro.repairOrderID);
			this.edit_editRepairOrderNumber.setValue(ro.repairOrderNumber);
			// RO_DATE holds epoch milliseconds, shown in the same format as the date of a new
			// order.
			this.label_labelRepairOrderDate.setValue(DateFormat.getInstance().format(new Date(ro.repairOrderDate)));
			this.combobox_comboboxCustomerName.setValue(ro.customerID);
			this.combobox_comboboxInsuranceCompany.setValue(ro.insuranceID);
			this.edit_editClaimNumber.setValue(ro.claimNumber);
			this.memo_memoDescription.setValue(ro.description);
			this.checkbox_closed.setValue(ro.closed ? "1" : "0");
		}
	}

	/**
	 * Fills the number combobox from the RO table: orders not deleted, open ones only unless
	 * "show closed" is on. The row id (and the RO_ID column) is the record id.
	 */
	private void fillRepairOrderList() {
		PDAppServerRAMList list = (PDAppServerRAMList) this.ramDataSourceRO;
		list.clearListRows();

		this.tableDataSourceRO.clearFilter();
		this.tableDataSourceRO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		if (!this.show_closed)
			this.tableDataSourceRO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		this.tableDataSourceRO.clearFieldOrder();
		this.tableDataSourceRO.setFieldOrder("RO_NUMBER", PDAppServerList.ORDER_ASC);

		PDAppServerListRow rows[] = this.tableDataSourceRO.getBlockDataByIndex(0, -1, new String[]{"RO_NUMBER"});
		for (int i = 0; rows != null && i < rows.length; i++) {
			// Each row carries the record id as RO_ID, which is the combobox value that
			// onSelectRepairOrderComboBox loads.
			list.insertListRow(new PDAppServerListRow(rows[i].row_id, new String[]{"" + rows[i].row_id, rows[i].row_data[0]}, new String[]{"RO_ID", "RO_NUMBER"}));
		}
	}

	/**
	 * Fills the invoice combobox with the current order's invoices, shown as "number - supplier",
	 * after an entry with id 0 for all of them. Without an order the list is empty.
	 */
	private void fillInvoiceList() {
		PDAppServerRAMList list = (PDAppServerRAMList) this.ramDataSourceInvoices;
		list.clearListRows();

		String selected = "0";
		if (this.repairOrderObject != null) {
			// The "#ALL#" entry comes first with id 0, which onSelectInvoiceNumberComboBox turns
			// into "".
			list.insertListRow(new PDAppServerListRow(0, new String[]{"0", this.application.getLabel("#ALL#")}, new String[]{"INVOICE_ID", "INVOICE_NUMBER"}));

			this.tableDataSourceInvoices.clearFilter();
			this.tableDataSourceInvoices.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
			this.tableDataSourceInvoices.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL, new String[]{this.repairOrderObject.repairOrderID});
			this.tableDataSourceInvoices.clearFieldOrder();
			this.tableDataSourceInvoices.setFieldOrder("INVOICE_NUMBER", PDAppServerList.ORDER_ASC);

			PDAppServerListRow rows[] = this.tableDataSourceInvoices.getBlockDataByIndex(0, -1, new String[]{"INVOICE_NUMBER", "SUPPLIER_ID"});
			for (int i = 0; rows != null && i < rows.length; i++) {
				String text = rows[i].row_data[0];
				String supplier[] = this.recordDataSourceSupplier.getFieldsByRecordID(new String[]{"NAME"}, this.getInt(rows[i].row_data[1]));
				// Invoice "1005" of a named supplier shows as "1005 - name"; an empty or
				// placeholder supplier shows the number alone.
				if (supplier != null && !"".equals(supplier[0]) && !"<--- #ALL# --->".equals(supplier[0]))
					text += " - " + supplier[0];
				list.insertListRow(new PDAppServerListRow(rows[i].row_id, new String[]{"" + rows[i].row_id, text}, new String[]{"INVOICE_ID", "INVOICE_NUMBER"}));
			}

			if (this.repairOrderObject.selectedInvoice != null && !"".equals(this.repairOrderObject.selectedInvoice))
				selected = this.repairOrderObject.selectedInvoice;
		}
		this.combobox_invoiceNumber.setValue(selected);
	}

	/**
	 * Customers and insurances not deleted, by name; the placeholder record stays in the lists as
	 * the "none" choice.
	 */
	private void setCustomerAndInsuranceFilters() {
		this.tableDataSourceCustomers.clearFilter();
		this.tableDataSourceCustomers.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		this.tableDataSourceCustomers.clearFieldOrder();
		this.tableDataSourceCustomers.setFieldOrder("NAME", PDAppServerList.ORDER_ASC);

		this.tableDataSourceInsurances.clearFilter();
		this.tableDataSourceInsurances.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		this.tableDataSourceInsurances.clearFieldOrder();
		this.tableDataSourceInsurances.setFieldOrder("NAME", PDAppServerList.ORDER_ASC);
	}

	/**
	 * Edit mode (new or edit): the number edit replaces the number combobox and the header fields
	 * are enabled; the closed flag can be changed only on an existing order. Show mode: the
	 * reverse. Every list and control is sent again with its value.
	 */
	private void changeElementStatus(int function, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		if (function == FUNCTION_EDIT || function == FUNCTION_NEW) {
			this.edit_editRepairOrderNumber.setVisibleState("enabled");
			this.combobox_comboboxRepairOrderNumber.setVisibleState("hidden");
			this.combobox_comboboxCustomerName.setVisibleState("enabled");
			this.combobox_comboboxInsuranceCompany.setVisibleState("enabled");
			this.edit_editClaimNumber.setVisibleState("enabled");
			this.memo_memoDescription.setVisibleState("enabled");
			// A new order is always written open, so its closed flag stays disabled.
			this.checkbox_closed.setVisibleState(function == FUNCTION_EDIT ? "enabled" : "disabled");
			// Switching orders or invoices is blocked while the header is being edited.
			this.checkbox_showClosed.setVisibleState("disabled");
			this.combobox_invoiceNumber.setVisibleState("disabled");
		} else if (function == FUNCTION_SAVE || function == FUNCTION_CANCEL || function == FUNCTION_DELETE) {
			this.edit_editRepairOrderNumber.setVisibleState("hidden");
			this.combobox_comboboxRepairOrderNumber.setVisibleState("enabled");
			this.combobox_comboboxCustomerName.setVisibleState("disabled");
			this.combobox_comboboxInsuranceCompany.setVisibleState("disabled");
			this.edit_editClaimNumber.setVisibleState("disabled");
			this.memo_memoDescription.setVisibleState("disabled");
			this.checkbox_closed.setVisibleState("disabled");
			this.checkbox_showClosed.setVisibleState("enabled");
			this.combobox_invoiceNumber.setVisibleState("enabled");
		}

		setCustomerAndInsuranceFilters();

		// The lists go in before the controls, so each combobox value finds its entry.
		xmlContainer.insertValue(this.ramDataSourceRO.show(params));
		xmlContainer.insertValue(this.ramDataSourceInvoices.show(params));
		xmlContainer.insertValue(this.tableDataSourceCustomers.show(params));
		xmlContainer.insertValue(this.tableDataSourceInsurances.show(params));

		xmlContainer.insertValue(this.combobox_comboboxRepairOrderNumber.show(params));
		xmlContainer.insertValue(this.edit_editRepairOrderNumber.show(params));
		xmlContainer.insertValue(this.label_labelRepairOrderDate.show(params));
		xmlContainer.insertValue(this.combobox_comboboxCustomerName.show(params));
		xmlContainer.insertValue(this.combobox_comboboxInsuranceCompany.show(params));
		xmlContainer.insertValue(this.edit_editClaimNumber.show(params));
		xmlContainer.insertValue(this.memo_memoDescription.show(params));
		xmlContainer.insertValue(this.checkbox_closed.show(params));
		xmlContainer.insertValue(this.checkbox_showClosed.show(params));
		xmlContainer.insertValue(this.combobox_invoiceNumber.show(params));
	}

	/**
	 * The placeholder customer record is shown as "none".
	 */
	protected String comboboxCustomerName_processOutput(String output) {
		if ("<--- #ALL# --->".equals(output))
			return this.application.getLabel("#none#");
		return output;
	}

	/**
	 * The placeholder insurance record is shown as "none".
	 */
	protected String comboboxInsuranceCompany_processOutput(String output) {
		if ("<--- #ALL# --->".equals(output))
			return this.application.getLabel("#none#");
		return output;
	}
}
