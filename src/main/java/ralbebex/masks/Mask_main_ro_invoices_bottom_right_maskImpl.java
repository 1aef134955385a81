package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Enumeration;
import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

/**
 * <b>Description of the Mask:</b><br>
 * <p>
 * Mask: main_ro_invoices_bottom_right_mask, the line editor of the repair-order window (part number,
 * quantity, unit cost, technician, total). In the reload chain it comes after
 * main_ro_invoices_middle_left_mask and hands on to its "notify_mask", the line button bar. It also
 * receives the articles handed over by the inventory and repair-group windows.
 * </p>
 * 
 * @mask
 */
public class Mask_main_ro_invoices_bottom_right_maskImpl extends
		Mask_main_ro_invoices_bottom_right_maskStub {

	/**
	 * The function codes are compared for equality only, as in the sibling line editors.
	 */
	private int FUNCTION_EDIT = 1;
	private int FUNCTION_NEW = 4;
	private int FUNCTION_CANCEL = 16;

	/**
	 * SAVE_NEW writes a new line (onAddPart), SAVE_EDIT updates the selected one
	 * (onEditRepairOrderLine).
	 */
	private int SAVE_EDIT = 1;
	private int SAVE_NEW = 2;

	// saving mode
	private int save_mode = SAVE_EDIT;

	// record id of the line being edited
	private int record_id = -1;

	// article of the line in the editor, null while no part has been found
	private String item_id = null;

	private RepairOrderObject repairOrderObject = null;
	private RepairOrderLineObject repairOrderLineObject = null;

	// set by insertLine when it had to create an invoice
	private boolean invoice_created = false;

	/**
	 * Action manager control
	 */
	private ActionManagerControl actionManager;

	public Mask_main_ro_invoices_bottom_right_maskImpl(Session session, String instance)
			throws PDAppServerException {
		// The action manager registers under "actionManager"; onSaveRepairOrderLine runs onSave
		// through it.
		super(session, instance);
		// Action manager
		actionManager = new ActionManagerControl(new ActionManagerControlInfo(
				this, "actionManager", session.realSessionID));
	}

	/*
	 * ---------------------------------------------------------
	 * Functions To Implement
	 * ---------------------------------------------------------
	 */

	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// Deleted technicians and the "all" entry are left out; a line without a technician is
		// saved with technician 1, the default the grid and the importer use.
		tableDataSourceTechnicians.clearFieldOrder();
		// The order and filters are reset and set again on every show, so the list holds only
		// undeleted technicians, sorted by name.
		tableDataSourceTechnicians.setFieldOrder("NAME", PDAppServerList.ORDER_ASC);
		tableDataSourceTechnicians.clearFilter();
		tableDataSourceTechnicians.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
		tableDataSourceTechnicians.setFilter("NAME", PDAppServerList.FILTER_NOT_EQUAL, new String[] {"<--- #ALL# --->"});

		// Emptied before changeElementStatus, which sends every field with its current value.
		clearValues();

		// The initial display is the read-only state that cancel leaves behind.
		changeElementStatus(FUNCTION_CANCEL, params, xmlContainer);

		xmlContainer.insertValue(tableDataSourceTechnicians.show(params));

		xmlContainer.insertMask(getMaskLayout());
	}

	/**
	 * EDIT enables quantity, unit cost and technician; NEW also the part number; CANCEL disables
	 * all. Every field is re-sent in each case.
	 */
	private void changeElementStatus(int function, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Any other function code changes no state but still sends every field again.
		if (function == FUNCTION_EDIT || function == FUNCTION_NEW) {
			if (function == FUNCTION_NEW)
				edit_editPartNumber.setVisibleState("enabled");
			else
				edit_editPartNumber.setVisibleState("disabled");
			edit_editQuantity.setVisibleState("enabled");
			edit_editUnitCost.setVisibleState("enabled");
			combobox_comboboxTechnician.setVisibleState("enabled");
			if (function == FUNCTION_NEW)
				edit_editPartNumber.requestFocus();
			else
				edit_editQuantity.requestFocus();
		} else if (function == FUNCTION_CANCEL) {
			edit_editPartNumber.setVisibleState("disabled");
			edit_editQuantity.setVisibleState("disabled");
			edit_editUnitCost.setVisibleState("disabled");
			combobox_comboboxTechnician.setVisibleState("disabled");
		}

		showValues(params, xmlContainer);
	}

	/**
	 * Reload chain: takes the repair order and the selected line handed down by
	 * main_ro_invoices_middle_left_mask, shows that line read-only, then passes both objects on to
	 * the "notify_mask" and calls its "onReloadValues".
	 */
	public void onReloadValues(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// A missing param clears the field, so an order or line from an earlier reload is not
		// kept.
		Object obj = getMaskParam("repairOrderObject");
		if (obj != null)
			repairOrderObject = (RepairOrderObject) obj;
		else
			repairOrderObject = null;

		obj = getMaskParam("repairOrderLineObject");
		if (obj != null)
			repairOrderLineObject = (RepairOrderLineObject) obj;
		else
			repairOrderLineObject = null;

		// A reload ends any new or edit cycle.
		save_mode = SAVE_EDIT;
		// A line is only loaded together with its order; a line without an order leaves the editor
		// empty.
		if (repairOrderObject != null && repairOrderLineObject != null)
			loadLine(session, repairOrderLineObject.repairOrderLineID);
		else
			clearValues();

		changeElementStatus(FUNCTION_CANCEL, params, xmlContainer);

		try {
			// Any exception from the hand-over or the callback is logged through setError, and the
			// draw mode below is still set.
			PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
			if (repairOrderObject != null)
				notify_mask.addMaskParam("repairOrderObject", repairOrderObject);
			else
				notify_mask.rmvMaskParam("repairOrderObject");
			if (repairOrderLineObject != null)
				notify_mask.addMaskParam("repairOrderLineObject", repairOrderLineObject);
			else
				notify_mask.rmvMaskParam("repairOrderLineObject");
			// The callback named by this mask's "onReloadValues" param runs after both objects are
			// in place, so the next mask reads this reload's values.
			callbackFunction(getMaskStringParam("onReloadValues"), session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * New line (the line button bar calls "<notify_mask>.onAddPart"): empties the editor and asks
	 * for the part number; the dialog hands it to addPart.
	 */
	public void onAddPart(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// Set before the dialog opens, so the next onSave inserts a line instead of editing one.
		save_mode = SAVE_NEW;
		// clearValues resets item_id, so onSave refuses the new line until a part number has been
		// found.
		clearValues();
		changeElementStatus(FUNCTION_NEW, params, xmlContainer);

		try {
			session.addParam("input_title", application.getLabel("#Add Part#"));
			session.addParam("input_message", application.getMessage(50));
			session.addParam("input_default_value", "");
			// The dialog calls back into this mask by its instance name.
			session.addParam("input_ok_function", getInstance() + ".addPart");
			// This is the key that addPart reads the entered value from.
			session.addParam("output_key", "ro_add_part");
			callbackFunction("showInputDialog", session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onAddPart", -1, ex.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Add part: puts the article with the part number entered in the dialog into the new line.
	 */
	public void addPart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// getting part number
		String part_number = session.getStringParam("ro_add_part");
		// With no value or an empty value the editor stays as onAddPart left it: in new mode, with
		// no article.
		if (part_number == null) return;
		if ("".equals(part_number)) return;
		// Removed once read, so a later dialog does not find this value.
		session.rmvParam("ro_add_part");

		// Set before the lookup. On failure loadPart empties the article fields but not the part
		// number, so the entered text stays in view.
		edit_editPartNumber.setValue(part_number);
		if (!loadPart(session, part_number))
			showPartNotFound(session, params, xmlContainer);

		showValues(params, xmlContainer);
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Part number entered in the editor: looks the article up and fills the line with it.
	 */
	public void onSearchPart(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// The save mode is not changed here; it stays as onAddPart or a reload set it.
		if (!loadPart(session, edit_editPartNumber.getValue()))
			showPartNotFound(session, params, xmlContainer);

		showValues(params, xmlContainer);
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Looks the entered part number up as onSearchPart does and, when it is found, saves the line
	 * at once.
	 */
	public void onSearchAdd(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// onSave is called directly, not through the action manager, so it runs within this
		// request.
		if (loadPart(session, edit_editPartNumber.getValue())) {
			onSave(session, params, xmlContainer);
		} else {
			showPartNotFound(session, params, xmlContainer);
			showValues(params, xmlContainer);
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Unit cost entered: the total is quantity times the entered unit cost.
	 */
	public void onEnterUnitCost(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// Only the displayed total changes; onSave computes the stored total again from the two
		// fields. Quantity 3 and unit cost 4.5 show 13.5 in currency format.
		double quantity = getDouble(edit_editQuantity.getValue());
		double unit_cost = getDouble(edit_editUnitCost.getValue());
		label_editTotalPrice.setValue(SisModuleApplication.formatCurrency(unit_cost * quantity));

		xmlContainer.insertValue(label_editTotalPrice.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Edit button of the line button bar: the selected line becomes editable.
	 */
	public void onEditRepairOrderLine(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// With no line selected the handler returns without setting a draw mode.
		if (repairOrderLineObject == null) return;

		save_mode = SAVE_EDIT;
		// The line is read again, so the edit starts from the stored values and not from what the
		// editor last showed.
		loadLine(session, repairOrderLineObject.repairOrderLineID);
		changeElementStatus(FUNCTION_EDIT, params, xmlContainer);

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Save button of the line button bar: the save goes through the action manager, so the client
	 * posts the field values before onSave reads them.
	 */
	public void onSaveRepairOrderLine(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		xmlContainer.insertValue(actionManager.callAction("onSave"));
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Delete confirmed in the line button bar: soft delete of the selected line.
	 */
	public void onDeleteRepairOrderLine(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		if (repairOrderLineObject == null) return;

		// Only DELETED and LAST_UPDATE change; the line's invoice is left as it is.
		int rec_id = recordDataSourceRO_LINE.editRecord_(getInt(repairOrderLineObject.repairOrderLineID),
				new String[] {"DELETED", "LAST_UPDATE"}, new String[] {"1", System.currentTimeMillis() + ""});
		// On failure the line stays selected and the editor unchanged, so the delete can be
		// repeated.
		if (rec_id < 1) {
			session.addParam("message_dialog_title", application.getLabel(""));
			session.addParam("message_dialog_message", application.getMessage(6));
			callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
			return;
		}

		// Cleared so that edit and delete do nothing until a reload hands over another line.
		repairOrderLineObject = null;
		clearValues();
		changeElementStatus(FUNCTION_CANCEL, params, xmlContainer);

		// reload the lines of the repair order
		try {
			callbackFunction(getMaskStringParam("onReloadMask"), session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onDeleteRepairOrderLine", -1, ex.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Save action: a new line is written with the invoice it belongs to, an edited line gets its
	 * quantity, unit cost, total and technician.
	 */
	public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// A new line needs an article found by its part number.
		if (save_mode == SAVE_NEW && item_id == null) {
			showPartNotFound(session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
			return;
		}

		double quantity = getDouble(edit_editQuantity.getValue());
		// The unit cost goes through formatDouble and back, so the value written is the formatted
		// one the editor shows.
		double unit_cost = getDouble(SisModuleApplication.formatDouble(getDouble(edit_editUnitCost.getValue())));
		// The total is built from that formatted unit cost. For example, quantity 2 at 12.5 gives
		// 25.
		String total_price = "" + getDouble(SisModuleApplication.formatDouble(unit_cost * quantity));
		String technician_id = combobox_comboboxTechnician.getValue();
		// Any value whose getInt is below 1, such as the "0" that clearValues sets, falls back to
		// technician 1.
		if (getInt(technician_id) < 1)
			technician_id = "1";

		int rec_id = 0;
		// Reset before insertLine, which sets it only when it creates an invoice; an edit never
		// creates one.
		invoice_created = false;
		if (repairOrderObject != null) {
			if (save_mode == SAVE_NEW) {
				rec_id = insertLine(session, item_id, quantity, unit_cost, technician_id);
			} else {
				// record_id is the line that loadLine read.
				rec_id = recordDataSourceRO_LINE.editRecord_(record_id,
						new String[] {"QUANTITY", "UNIT_COST", "TOTAL_PRICE", "TECHNICIAN_ID", "LAST_UPDATE"},
						new String[] {"" + quantity, "" + unit_cost, total_price, technician_id, System.currentTimeMillis() + ""});
			}
		}
		// Without a loaded repair order nothing is written, and that is reported like a failed
		// write.
		if (rec_id < 1) {
			session.addParam("message_dialog_title", application.getLabel(""));
			session.addParam("message_dialog_message", application.getMessage(3));
			callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
			return;
		}

		save_mode = SAVE_EDIT;
		changeElementStatus(FUNCTION_CANCEL, params, xmlContainer);

		// reload the lines of the repair order
		try {
			callbackFunction(getMaskStringParam("onReloadMask"), session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onSave", -1, ex.getMessage());
		}

		// Sent after the reload, and only when this save created an invoice, so the other masks
		// learn of the new invoice.
		if (invoice_created)
			SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_INVOICE_CHANGED, application, session, params, xmlContainer);

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Add the articles handed over by the inventory or repair-group window to the repair order.<br>
	 * parameter:<br>
	 * 'selected_items' - Hashtable with the selected item ids<br>
	 * 'calling_mask' - "repair_groups" when 'item_quantities' holds the quantities, keyed
	 * item id + "_" + item id hash code; otherwise each article is added once<br>
	 */
	public void onAddRepairOrderLine(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Without "selected_items" nothing is added and no reload is started.
		Object obj = session.getParam("selected_items");
		if (obj == null) return;
		// A new order reaches this mask without a reload, so the order is read from the mask param.
		repairOrderObject = (RepairOrderObject) getMaskParam("repairOrderObject");
		// Lines can only be added to a loaded repair order.
		if (repairOrderObject == null) return;

		Hashtable quantities = null;
		// Quantities are taken only from the repair-group window; from any other caller each
		// article gets quantity 1.
		if ("repair_groups".equals(session.getStringParam("calling_mask"))) {
			Object obj_quan = session.getParam("item_quantities");
			if (obj_quan != null)
				quantities = (Hashtable) obj_quan;
		}
		// Both are read once, so a later add from the inventory does not reuse a repair group's
		// quantities.
		session.rmvParam("calling_mask");
		session.rmvParam("item_quantities");

		boolean error = false;
		boolean any_invoice_created = false;
		Hashtable items = (Hashtable) obj;
		// The item ids are the Hashtable's values and its keys are not used. The lines are written
		// in the order of the Hashtable's enumeration, which is unspecified.
		Enumeration elements = items.elements();
		while (elements.hasMoreElements()) {
			String add_item_id = elements.nextElement().toString();
			double quantity = 1;
			if (quantities != null) {
				// Key example: item id "17" is looked up as "17_1574", since 1574 is
				// "17".hashCode().
				Object quan = quantities.get(add_item_id + "_" + add_item_id.hashCode());
				if (quan != null)
					quantity = getDouble(quan.toString());
			}
			// Priced as loadPart prices a part, then formatted and read back as onSave does.
			double unit_cost = getDouble(SisModuleApplication.formatDouble(calcItemUnitPrice(session, add_item_id)));
			// Reset for each article, while any_invoice_created keeps track across the loop. So
			// the invoice notification is still sent when a later write fails.
			invoice_created = false;
			// Lines added this way always get technician 1.
			int rec_id = insertLine(session, add_item_id, quantity, unit_cost, "1");
			if (invoice_created)
				any_invoice_created = true;
			// The loop stops at the first failed write; lines already written stay.
			if (rec_id < 1) {
				error = true;
				break;
			}
		}

		// The message comes before the reload. The reload runs in both cases, so lines written
		// before the failure appear in the grid.
		if (error) {
			session.addParam("message_dialog_title", application.getLabel(""));
			session.addParam("message_dialog_message", application.getMessage(3));
			callbackFunction("showMessage", session, params, xmlContainer);
		}

		// reload the lines of the repair order
		try {
			callbackFunction(getMaskStringParam("onReloadMask"), session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onAddRepairOrderLine", -1, ex.getMessage());
		}

		if (any_invoice_created)
			SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_INVOICE_CHANGED, application, session, params, xmlContainer);

		xmlContainer.setDrawMode("valueupdate");
	}

	// -------------- Utility Methods ----------------

	/**
	 * Writes one new line of the loaded repair order, as the data import does: the line goes on
	 * the unprinted invoice of this repair order and the article's supplier. When there is none, an
	 * invoice is created with the next number of the "invoice_number" configuration key, which is
	 * then stored back. Returns the new line's record id, below 1 when a write failed.
	 */
	private int insertLine(Session session, String line_item_id, double quantity, double unit_cost, String technician_id) throws PDAppServerException {
		// An article that cannot be read keeps supplier 1.
		String supplier_id = "1";
		String[] supplier = recordDataSourceArticles.getFieldsByRecordID(new String[] {"SUPPLIER_ID"}, getInt(line_item_id));
		if (supplier != null)
			supplier_id = supplier[0];

		// The invoice is found by repair order and supplier, so articles of different suppliers go
		// on different invoices.
		String invoice_id = SisModuleApplication.findInvoice(repairOrderObject.repairOrderID, supplier_id);
		if (invoice_id == null) {
			// The invoice lists and the invoice print look up the customer and insurance of the
			// invoice, so they are copied from the repair order.
			String customer_id = "";
			String insurance_id = "";
			recordDataSourceRO.reinitialize();
			String[] ro_fields = recordDataSourceRO.getFieldsByRecordID(new String[] {"CUSTOMER_ID", "INSURANCE_ID"}, getInt(repairOrderObject.repairOrderID));
			if (ro_fields != null) {
				customer_id = ro_fields[0];
				insurance_id = ro_fields[1];
			}

			int invoice_record = SisModuleApplication.createInvoice(application, session, repairOrderObject.repairOrderID, supplier_id,
					customer_id, insurance_id);
			// A failed invoice write is returned as it is (below 1), and no line is written.
			if (invoice_record < 1)
				return invoice_record;

			invoice_id = "" + invoice_record;
			invoice_created = true;
		}

		// Total example: quantity 2 and unit cost 7.25 give 14.5. LAST_UPDATE is epoch
		// milliseconds.
		int rec_id = recordDataSourceRO_LINE.newRecord(
				new String[] { "RO_ID", "ITEM_ID", "INVOICE_ID", "QUANTITY",
						"TECHNICIAN_ID", "LAST_UPDATE",
						"DELETED", "UNIT_COST", "TOTAL_PRICE" },
				new String[] { repairOrderObject.repairOrderID, line_item_id, invoice_id, "" + quantity, technician_id,
						"" + System.currentTimeMillis(), "0", "" + unit_cost,
						"" + getDouble(SisModuleApplication.formatDouble(unit_cost * quantity)) }, 0);

		// The article is marked used once it is on a line, as the purchase-order and repair-group
		// lines do.
		if (rec_id > 0)
			recordDataSourceArticles.editRecord_(getInt(line_item_id), new String[] {"USED"}, new String[] {"1"});

		return rec_id;
	}

	/**
	 * Looks up an undeleted article by its exact part number and fills the line with it: the
	 * quantity stays as entered (1 when empty), the unit cost is the article's price with markup.
	 * Returns false, with the article fields emptied, when there is no such article.
	 */
	private boolean loadPart(Session session, String part_number) throws PDAppServerException {
		// Cleared first, so any not-found return leaves no article for onSave to write.
		item_id = null;
		// The price needs the order's insurance; a new order reaches this mask without a reload.
		Object obj = getMaskParam("repairOrderObject");
		// A missing param keeps the order already held, unlike onReloadValues, which clears it.
		if (obj != null)
			repairOrderObject = (RepairOrderObject) obj;
		PDAppServerListRow[] rows = null;
		// A null or empty part number is not looked up and counts as not found.
		if (part_number != null && !"".equals(part_number)) {
			PDAppServerList tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");
			tableDataSourceArticles.clearFilter();
			tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
			tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_EQUAL, new String[] {part_number});
			rows = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] { "PART_NUMBER" });
		}
		// The part number and quantity are left as entered.
		if (rows == null || rows.length == 0) {
			label_editPartDescription.setValue("");
			label_editSupplier.setValue("");
			edit_editUnitCost.setValue("");
			label_editTotalPrice.setValue("");
			return false;
		}

		// Only the first match is used, even if several articles have the same part number.
		showItem("" + rows[0].row_id);

		// A quantity already typed is kept; an empty one becomes 1 in the editor's number format.
		String squantity = edit_editQuantity.getValue();
		if (squantity == null || "".equals(squantity))
			squantity = SisModuleApplication.formatDouble(1);
		double quantity = getDouble(squantity);
		// item_id was set by showItem from the matched row.
		double unit_cost = calcItemUnitPrice(session, item_id);
		edit_editQuantity.setValue(squantity);
		edit_editUnitCost.setValue(SisModuleApplication.formatDouble(unit_cost));
		label_editTotalPrice.setValue(SisModuleApplication.formatCurrency(unit_cost * quantity));
		return true;
	}

	/**
	 * Fills the editor with a stored line. A line without a stored unit cost shows the article's
	 * price, as the line grid does.
	 */
	private void loadLine(Session session, String ro_line_id) throws PDAppServerException {
		// Set before the read. When the line cannot be read, clearValues sets it back to -1.
		record_id = getInt(ro_line_id);
		recordDataSourceRO_LINE.reinitialize();
		String[] fields = recordDataSourceRO_LINE.getFieldsByRecordID(
				new String[] {"ITEM_ID", "QUANTITY", "UNIT_COST", "TECHNICIAN_ID"}, record_id);
		if (fields == null) {
			clearValues();
			return;
		}
		showItem(fields[0]);
		double quantity = getDouble(fields[1]);
		double unit_cost = getDouble(fields[2]);
		// A stored 0 cannot be told apart from a missing cost. So a zero-cost line shows the
		// article price, and saving it in edit mode writes that price.
		if (unit_cost == 0.0)
			unit_cost = calcItemUnitPrice(session, fields[0]);
		edit_editQuantity.setValue(SisModuleApplication.formatDouble(quantity));
		edit_editUnitCost.setValue(SisModuleApplication.formatDouble(unit_cost));
		label_editTotalPrice.setValue(SisModuleApplication.formatCurrency(unit_cost * quantity));
		combobox_comboboxTechnician.setValue(fields[3]);
	}

	/**
	 * Part number, description and supplier name of an article; the placeholder supplier shows as
	 * "#none#".
	 */
	private void showItem(String line_item_id) {
		// Set even when the article cannot be read; in that case the article fields keep their
		// previous values.
		item_id = line_item_id;
		String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(
				new String[] {"PART_NUMBER", "DESC1", "SUPPLIER_ID"}, getInt(line_item_id));
		if (item_fields == null) return;
		edit_editPartNumber.setValue(item_fields[0]);
		label_editPartDescription.setValue(item_fields[1]);
		String[] supplier = recordDataSourceSupplier.getFieldsByRecordID(new String[] {"NAME"}, getInt(item_fields[2]));
		// A supplier that cannot be read also shows as "#none#".
		if (supplier == null || "<--- #ALL# --->".equals(supplier[0]))
			label_editSupplier.setValue(application.getLabel("#none#"));
		else
			label_editSupplier.setValue(supplier[0]);
	}

	/**
	 * Selling price of one unit of an article on the loaded repair order, as the line grid prices
	 * it: the cost chosen by the pricing flag, plus the insurance markup, else the article markup,
	 * else "standard_markup"; 0 for a non-billable article; divided by the usage size.
	 */
	private double calcItemUnitPrice(Session session, String price_item_id) {
		// Without a loaded order every price is 0.
		if (repairOrderObject == null) return 0d;

		double unit_cost = 0d;
		// An empty or non-numeric cost column makes CustomLogic throw; the grid counts such an
		// article as 0 as well.
		try {
			unit_cost = CustomLogic.getDoubleItemPrice(application, recordDataSourceArticles, getInt(price_item_id));
		} catch (NumberFormatException ex) {
			unit_cost = 0d;
		}

		double item_markup = 0.0d;
		boolean item_billable = true;
		double insurance_markup = 0.0d;
		// These defaults apply when the article cannot be read: no markup, billable, usage size 1.
		double item_usage_size = 0.0d;
		String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] {
				"MARKUP", "BILLABLE", "USAGE_SIZE"}, getInt(price_item_id));
		if (item_fields != null && item_fields.length > 0) {
			item_markup = getDouble(item_fields[0]);
			item_billable = getBool(item_fields[1]);
			item_usage_size = getDouble(item_fields[2]);
		}
		// A usage size of 0 would divide by zero in the final formula, so it counts as 1.
		if (item_usage_size == 0.0d) item_usage_size = 1;

		// Checked after the article is read, so a non-billable article costs 0 whatever its cost
		// and markup.
		if (!item_billable) return 0d;

		String[] insurance_fields = recordDataSourceInsurances.getFieldsByRecordID(new String[] {"MARKUP"},
				getInt(repairOrderObject.insuranceID));
		if (insurance_fields != null && insurance_fields.length > 0)
			insurance_markup = getDouble(insurance_fields[0]);

		double markup;
		// The first markup above 0 wins: insurance, then article, then the configuration key. With
		// an insurance markup of 20, an article markup of 30 is ignored.
		if (insurance_markup > 0)
			markup = insurance_markup;
		else if (item_markup > 0)
			markup = item_markup;
		else
			markup = getDouble(application.getConfigurationParameter(session, "standard_markup", "100"));

		// Example: cost 40, markup 50 and usage size 4 give (40 + 20) / 4 = 15 per unit.
		return (unit_cost + (unit_cost * markup / 100.0)) / item_usage_size;
	}

	/**
	 * Message 9 under the "#Add Part#" title. onSave also shows it when a new line has no article.
	 */
	private void showPartNotFound(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		session.addParam("message_dialog_title", application.getLabel("#Add Part#"));
		session.addParam("message_dialog_message", application.getMessage(9));
		callbackFunction("showMessage", session, params, xmlContainer);
	}

	private void clearValues() {
		// A null item_id makes onSave refuse a new line; record_id -1 means no stored line is
		// loaded.
		item_id = null;
		record_id = -1;
		edit_editPartNumber.setValue("");
		label_editPartDescription.setValue("");
		label_editSupplier.setValue("");
		edit_editQuantity.setValue("");
		edit_editUnitCost.setValue("");
		label_editTotalPrice.setValue("");
		// "0" selects no technician; onSave stores such a line with technician 1.
		combobox_comboboxTechnician.setValue("0");
	}

	private void showValues(Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Every editor control is sent whatever changed, so the client always receives the whole
		// line.
		xmlContainer.insertValue(edit_editPartNumber.show(params));
		xmlContainer.insertValue(label_editPartDescription.show(params));
		xmlContainer.insertValue(label_editSupplier.show(params));
		xmlContainer.insertValue(edit_editQuantity.show(params));
		xmlContainer.insertValue(edit_editUnitCost.show(params));
		xmlContainer.insertValue(label_editTotalPrice.show(params));
		xmlContainer.insertValue(combobox_comboboxTechnician.show(params));
	}

}
