/*
 * Implements the right-hand part of the repair groups screen, which shows one repair group line
 * with its part number, description and quantity. It lets the quantity be edited, lines be deleted
 * and articles be added. Selecting, clearing, adding and adding by part number are driven by
 * session parameters ("repair_group_line_id", "repair_group_id", "selected_items", "ro_add_part")
 * that are set before each handler runs. State is shared across calls: record_id holds the line
 * picked in onRepairGroupLineSelected and is later used by onDelete and onSave, and
 * repair_group_id holds the group that receives new lines. After a delete, save or addition, the
 * handler calls the callback named by the mask parameter "onRepairGroupSelected" and sets the
 * "valueupdate" draw mode.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Enumeration;
import java.util.Hashtable;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

/**
 * <b>Description of the Mask:</b><br>
 * <p>
 * Mask: main_repair_groups_bottom_right_mask
 * </p>
 * 
 * @mask
 */
public class Mask_main_repair_groups_bottom_right_maskImpl extends
		Mask_main_repair_groups_bottom_right_maskStub {

	/**
	 * Function codes passed to changeElementStatus. EDIT and NEW enable the quantity edit, while
	 * SAVE, DELETE and CANCEL disable all three edits.
	 */
	private int FUNCTION_EDIT = 1;
	private int FUNCTION_SAVE = 2;
	private int FUNCTION_NEW = 4;
	private int FUNCTION_DELETE = 8;
	private int FUNCTION_CANCEL = 16;

	private int SAVE_EDIT = 1;
	private int SAVE_NEW = 2;

	// saving mode
	private int save_mode = SAVE_EDIT;

	// record id of the line item
	private int record_id = -1;

	/**
	 * Action manager control
	 */
	private ActionManagerControl actionManager;

	/**
	 * Empty until onClearValues or onAddItemCallback reads it from the session. onAddItemCallback
	 * refuses to add lines while the session value is null or empty.
	 */
	private String repair_group_id = "";

	public Mask_main_repair_groups_bottom_right_maskImpl(Session session, String instance)
			throws PDAppServerException {
		// The stub constructor runs first because it creates the datasources and edit controls
		// that every handler here uses.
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
		
		// Showing the mask starts in the read-only state: FUNCTION_CANCEL disables all three edits
		// and inserts their current values ahead of the layout.
		changeElementStatus(FUNCTION_CANCEL, params, xmlContainer);

		xmlContainer.insertMask(getMaskLayout());
	}

	/**
	 * Sets the visible state of the three edits for the given function, then inserts all three
	 * into the container in every case. A code outside the five functions leaves their states
	 * unchanged but still renders them.
	 */
	private void changeElementStatus(int function, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		if (function == FUNCTION_EDIT || function == FUNCTION_NEW) {
			/* editPartDescription */
			edit_editPartDescription.setVisibleState("disabled");
			/* editPartNumber */
			edit_editPartNumber.setVisibleState("disabled");
			/* editQuantity */
			edit_editQuantity.setVisibleState("enabled");
		} else if (function == FUNCTION_SAVE || function == FUNCTION_CANCEL
				|| function == FUNCTION_DELETE) {
			/* editPartDescription */
			edit_editPartDescription.setVisibleState("disabled");
			/* editPartNumber */
			edit_editPartNumber.setVisibleState("disabled");
			/* editQuantity */
			edit_editQuantity.setVisibleState("disabled");
		}

		xmlContainer.insertValue(edit_editPartDescription.show(params));
		xmlContainer.insertValue(edit_editPartNumber.show(params));
		xmlContainer.insertValue(edit_editQuantity.show(params));
	}

	/**
	 * Selected item in the repair group
	 */
	public void onRepairGroupLineSelected(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Without a selected line id nothing is read or drawn, and record_id keeps its previous
		// value.
		String rg_line_id = session.getStringParam("repair_group_line_id");
		if (rg_line_id == null) return;

		// record id = line id
		record_id = getInt(rg_line_id);

		// "-1" marks "no article". It stays "-1" when the line record yields no fields, and then
		// the part number and description keep whatever values they already held.
		String item_id = "-1";
		// The code reads fields[0] as ITEM_ID and fields[1] as QUANTITY, matching the order of the
		// requested names. For example, {"42","3"} selects article 42 and shows quantity 3.
		String fields[] = recordDataSourceRepairGroupLines
				.getFieldsByRecordID(new String[] { "ITEM_ID", "QUANTITY" },
						getInt(rg_line_id));
		if (fields != null && fields.length > 0) {
			item_id = fields[0];

			edit_editQuantity.setValue(fields[1]);
		}

		// The line's ITEM_ID is used as the record ID in the articles datasource. item_fields[0]
		// is taken as PART_NUMBER and item_fields[1] as DESC1.
		if (!"-1".equals(item_id)) {
			String item_fields[] = recordDataSourceArticles
					.getFieldsByRecordID(new String[] { "PART_NUMBER",
							"DESC1" }, getInt(item_id));
			if (item_fields != null && item_fields.length > 0) {
				edit_editPartNumber.setValue(item_fields[0]);
				edit_editPartDescription.setValue(item_fields[1]);
			}
		}

		// update masks
		xmlContainer.insertValue(edit_editPartDescription.show(params));
		xmlContainer.insertValue(edit_editPartNumber.show(params));
		xmlContainer.insertValue(edit_editQuantity.show(params));
		// Unlike show, no mask layout is inserted here; only the three edit values are sent, with
		// the valueupdate mode.
		xmlContainer.setDrawMode("valueupdate");

	}

	/**
	 * Clear Values
	 */
	public void onClearValues(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// Only the displayed values are reset. record_id is left as it was, so a later onDelete or
		// onSave still targets the previously selected line.
		edit_editPartDescription.setValue("");
		edit_editPartNumber.setValue("");
		edit_editQuantity.setValue("");

		// get repair group id
		repair_group_id = session.getStringParam("repair_group_id");

		// update masks
		xmlContainer.insertValue(edit_editPartDescription.show(params));
		xmlContainer.insertValue(edit_editPartNumber.show(params));
		xmlContainer.insertValue(edit_editQuantity.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * on Delete line Repair Group
	 */
	public void onDeleteRepairGroupLine(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// Nothing is deleted here. The title, message and yes/no handler names are stored in the
		// session, and the "showYesNoQuestion" callback displays the question. The yes handler is
		// this instance's name plus ".onDelete" (instance "rg" gives "rg.onDelete"), and the no
		// handler is the empty string.
		try {
			// Yes/No question
			session.addParam(
							"yes_no_question_title",
							application.getLabel("#Delete Repair Group Line#")
									+ "?");
			session.addParam("yes_no_question_message",
						application.getMessage(4));
			session.addParam("yes_no_question_yes_function", getInstance()
					+ ".onDelete");
			session.addParam("yes_no_question_no_function", "");
			callbackFunction("showYesNoQuestion", session, params, xmlContainer);
		} catch (Exception ex) {
			// Any failure while preparing or showing the question is only recorded through
			// setError with code -1, and the draw mode is still set below.
			setError(session.realSessionID, getMaskName(),
					"onDeleteRepairGroupLine", -1, ex.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * on Delete Repair Group Line
	 */
	public void onDelete(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		try {
			// A soft delete: the DELETED field of the line record at record_id is set to "1" and
			// the record itself stays in place.
			recordDataSourceRepairGroupLines.editRecord(record_id,
					new String[] { "DELETED" }, new String[] { "1" });
		} catch (Exception ex) {
			// On failure the error is recorded and its localized text is shown, but the method
			// still goes on to refresh the group and clear the values.
			setError(session.realSessionID, getMaskName(), "onDelete", -1, ex
					.getMessage());
			// message
			session.addParam("message_dialog_message", ex
					.getLocalizedMessage());
			callbackFunction("showMessage", session, params, xmlContainer);
		}

		// call back onRepairGroupSelected
		try {
			// The refresh callback's name is read from the mask parameter "onRepairGroupSelected"
			// rather than fixed here. If reading or calling it fails, the error is only recorded.
			String callback_function = getMaskStringParam("onRepairGroupSelected");
			callbackFunction(callback_function, session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onDelete", -1, ex
					.getMessage());
		}
		
		// clear values
		onClearValues(session, params, xmlContainer);

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Add item callback<br>
	 * parameter:<br>
	 * 'selected_items' - Hashtable with the selected items<br>
	 */
	public void onAddItemCallback(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// get selected items
		Object obj = session.getParam("selected_items");
		// Nothing happens unless "selected_items" is set. Its value is cast to a Hashtable whose
		// keys are taken as article IDs; the values are not read.
		if (obj == null) return;

		// repair group id
		repair_group_id = session.getStringParam("repair_group_id");
		
		// A missing or empty "repair_group_id" ends the handler before anything is written, since
		// every new line needs its group id.
		if (repair_group_id == null) return;
		if ("".equals(repair_group_id)) return;
		
		// The time is taken once in milliseconds, so all lines added in one call share the same
		// LAST_UPDATE value.
		String time = System.currentTimeMillis() + "";
		
		// create a new record
		Hashtable items = (Hashtable) obj;
		// Each key becomes one new line with QUANTITY "1" and DELETED "0". Hashtable key order is
		// unspecified, so the lines are created in no fixed order.
		Enumeration itemKeys = items.keys();
		while (itemKeys.hasMoreElements()) {
			String item_id = itemKeys.nextElement().toString();
			// record id of the line
			int rec_id = recordDataSourceRepairGroupLines.newRecord(new String[] { "REPAIR_GROUP_ID", "ITEM_ID", "QUANTITY",
					"LAST_UPDATE", "DELETED" }, new String[] { repair_group_id, item_id, "1", time, "0" }, 0);
			// A returned record id of 0 is treated as failure: message 3 is shown and the method
			// returns at once. Lines already created earlier in this loop remain, and the group is
			// not refreshed.
			if (rec_id == 0) {
				session.addParam("message_dialog_title", "");
				session.addParam("message_dialog_message", application
						.getMessage(3));
				// callback function
				callbackFunction("showMessage", session, params, xmlContainer);
				xmlContainer.setDrawMode("valueupdate");
				return;
			}
			
			// flag 'used' in the article
			recordDataSourceArticles.editRecord(getInt(item_id), new String[] { "USED", "LAST_UPDATE" }, new String[] { "1",
					System.currentTimeMillis() + "" });
		}

		// change ctrl status
		changeElementStatus(FUNCTION_CANCEL, params, xmlContainer);

		// call back onRepairGroupSelected
		try {
			// The group refresh runs once, after all selected items have been added, not once per
			// item.
			String callback_function = getMaskStringParam("onRepairGroupSelected");
			callbackFunction(callback_function, session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onDelete", -1, ex
					.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * EditButton Action
	 */
	public void onEditQuantity(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// change ctrl's status
		changeElementStatus(FUNCTION_EDIT, params, xmlContainer);

		/* Focus Request */
		edit_editQuantity.requestFocus();
		// update quantity mask
		xmlContainer.insertValue(edit_editQuantity.show(params));
		// Only the edits' values are sent; nothing is written to the datasource until onSave runs.
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * SaveButton Action
	 */
	public void onSaveQuantity(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// save by calling an action to insert values
		xmlContainer.insertValue(actionManager.callAction("onSave"));
		// Saving is indirect: the action manager is asked to call "onSave", and whatever it
		// returns is inserted into the container. The line record is written only when onSave
		// itself runs.
		xmlContainer.setDrawMode("valueupdate");
	
	}

	/**
	 * Save action
	 */
	public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// change ctrl status
		changeElementStatus(FUNCTION_EDIT, params, xmlContainer);

		// getDouble turns the text into a number, and the number is concatenated back to a string
		// for storage, so the quantity is written in Java's double form; for example, "3" becomes
		// "3.0".
		String squantity = edit_editQuantity.getValue();
		double quantity = getDouble(squantity);
		
		// record id = line id
		int rec_id = recordDataSourceRepairGroupLines.editRecord_(record_id, new String[] { "QUANTITY", "LAST_UPDATE" }, new String[] {quantity+"", System.currentTimeMillis()+""});
		// A result below 1 from editRecord_ counts as failure. Message 3 is shown under the
		// "#Repair Groups#" label, and the group is not refreshed.
		if (rec_id < 1) {
			session.addParam("message_dialog_title", application.getLabel("#Repair Groups#"));
			session.addParam("message_dialog_message", application.getMessage(3));
			// callback function
			callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
			return;
		}

		// call back onRepairGroupSelected
		try {
			String callback_function = getMaskStringParam("onRepairGroupSelected");
			callbackFunction(callback_function, session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onSave", -1, ex.getMessage());
		}
		
		xmlContainer.setDrawMode("valueupdate");

		
	}

	/**
	 * Add part
	 */
	public void addPart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// getting part number
		String part_number = session.getStringParam("ro_add_part");
		// "ro_add_part" must be set and non-empty. It is removed from the session once read, so
		// the same part is not added again by a later call.
		if (part_number == null) return;
		if ("".equals(part_number)) return;
		session.rmvParam("ro_add_part");
		
		boolean error = false;
	
		// find if the part exist
		// select the record in the main article table
		PDAppServerList tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");
		// Earlier filters on the list are cleared first, so that only non-deleted articles whose
		// PART_NUMBER equals the input match.
		tableDataSourceArticles.clearFilter();
		tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
		tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_EQUAL, new String[] {part_number});
		// Only rows[0] is used, even when several rows match.
		PDAppServerListRow[] rows = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] { "PART_NUMBER" });
		if (rows != null) {
			if (rows.length > 0) {
				// simulate the selected_items parameter
				Hashtable hash = new Hashtable();
				// Builds a one-entry Hashtable keyed by the article's row_id, so the part goes
				// through the same path as items picked in a selection. For example, row_id 57
				// gives {"57"="57"}.
				hash.put(rows[0].row_id+"", rows[0].row_id+"");
				session.addParam("selected_items", hash);
				// call the call-back function
				onAddItemCallback(session, params, xmlContainer);
			} else error = true;
		} else error = true;
		
		// A null or empty result shows message 9 under the "#Add Part#" label. When the part is
		// found, any failure inside onAddItemCallback is reported there instead.
		if (error) {
			// error message
			session.addParam("message_dialog_title", application.getLabel("#Add Part#"));
			session.addParam("message_dialog_message", application.getMessage(9));
			callbackFunction("showMessage", session, params, xmlContainer);

		}

		xmlContainer.setDrawMode("valueupdate");
	}

}
