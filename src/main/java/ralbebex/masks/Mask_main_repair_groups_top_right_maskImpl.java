/*
 * Keeps a repair-group editor mask: a combobox selects a group, a number field and a description
 * memo show it, and Add, Edit, Save, Delete and Cancel handlers switch the mask between a browse
 * state and an edit state through changeElementStatus. The handlers share state across calls:
 * record_id holds the selected or newly created group, save_mode tells onSave whether to insert or
 * update, and close_window tells onSave to close the window. Most handlers that change the
 * selection set show_browse_parts and repair_group_id on the mask named by the "notify_mask"
 * parameter, then run the "onReloadValues" callback so dependent masks refresh. Saving starts in
 * onSaveRepairGroup, which runs onSave through the action manager. Deleting takes two steps:
 * onDeleteRepairGroup asks a yes/no question, and its yes answer calls onDelete, which marks rows
 * with DELETED = 1 rather than removing them.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import icm_tools.HTML;

import java.util.Hashtable;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

public class Mask_main_repair_groups_top_right_maskImpl extends	Mask_main_repair_groups_top_right_maskStub {

	/**
	 * Each code is a distinct bit, but changeElementStatus compares with ==, so each call passes
	 * exactly one code and never a combination.
	 */
	private int FUNCTION_EDIT = 0x01;
	private int FUNCTION_SAVE = 0x02;
	private int FUNCTION_NEW = 0x04;
	private int FUNCTION_DELETE = 0x08;
	private int FUNCTION_CANCEL = 0x10;
	
	/**
	 * save_mode holds one of these two values; onSave inserts a new record for SAVE_NEW and
	 * updates record_id for SAVE_EDIT.
	 */
	private int SAVE_EDIT = 0x01;
	private int SAVE_NEW = 0x02;
	
	/**
	 * Starts as SAVE_EDIT, so an onSave that comes before any Add updates the record in record_id.
	 */
	private int save_mode = SAVE_EDIT;
	
	/**
	 * Stays -1 until a group is selected in the combobox or a new record is created; onSave in
	 * edit mode, onDelete and onCancelRepairGroup all act on this id.
	 */
	private int record_id = -1;
	private ActionManagerControl actionManager;
	
	/**
	 * Set only by onCloseWindowSaving; when true, an onSave that reaches its end also disposes
	 * "repairgroups_window".
	 */
	private boolean close_window = false;
	
	public Mask_main_repair_groups_top_right_maskImpl(Session session, String instance)	throws PDAppServerException	{
		super(session, instance);
		
		// Bound to this mask and the real session id; onSaveRepairGroup runs onSave through it and
		// inserts the returned output.
		actionManager = new ActionManagerControl(new ActionManagerControlInfo(this, "actionManager", session.realSessionID));
	}

	/**
	 * Opens the mask in browse state, orders group lines by number, limits the group list to rows
	 * that are not deleted, and draws the two fields, the group table and the layout.
	 */
	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);
		
		tableDataSourceRepairGroupLines.setFieldOrder("REPAIR_GROUP_NUMBER", PDAppServerList.ORDER_ASC);
		tableDataSourceRepairGroups.clearFilter();
		// The DELETED = "0" filter hides soft-deleted groups; onSave narrows this filter for its
		// duplicate check and restores it on every path.
		tableDataSourceRepairGroups.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		
		xmlContainer.insertValue(memo_memoDescription.show(params));
		xmlContainer.insertValue(edit_editRepairGroupNumber.show(params));
		xmlContainer.insertValue(tableDataSourceRepairGroups.show(params));
		xmlContainer.insertMask(getMaskLayout());
	}
	
	/**
	 * Loads the chosen group into the fields, returns to browse state, and tells the notify mask
	 * which group to show before the dependent masks reload.
	 */
	public void onSelectRepairGroupNumberComboBox(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		
		// Get the record id
		String repair_group_id = combobox_comboboxRepairGroupNumber.getValue();
		// The combobox value is the REPAIR_GROUP_ID column, as set up in the stub, so record_id
		// becomes the group's id.
		this.record_id = getInt(repair_group_id);
		
		// Get the number and description
		PDAppServerListRow row = tableDataSourceRepairGroups.getSavedRow(getInt(repair_group_id), new String[] {"DESCRIPTION", "REPAIR_GROUP_NUMBER"});
		// When no saved row exists for the id, the memo and number field keep their previous
		// values.
		if (row != null) {
			// row_data follows the order of the requested field names: index 0 is DESCRIPTION and
			// index 1 is REPAIR_GROUP_NUMBER.
			memo_memoDescription.setValue(row.row_data[0]);
			edit_editRepairGroupNumber.setValue(row.row_data[1]);
		}
		
		// Change the status of the elements
		changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);
		
		// Set a masks with info
		PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
		notify_mask.addMaskBoolParam("show_browse_parts", true);
		// The notify mask receives the raw combobox string rather than the parsed record_id.
		notify_mask.addMaskParam("repair_group_id", repair_group_id);
		
		// Reload related masks and draw
		onReloadValues(session, params, xmlContainer);
		
		xmlContainer.insertValue(memo_memoDescription.show(params));
		xmlContainer.insertValue(edit_editRepairGroupNumber.show(params));
		xmlContainer.insertValue(combobox_comboboxRepairGroupNumber.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Appends the description to each combobox entry, e.g. number "12" with description "Brakes"
	 * becomes "12 - Brakes"; if the lookup by row_id returns nothing, the row is left unchanged.
	 */
	protected PDAppServerListRow comboboxRepairGroupNumber_convertVirtualListRow(PDAppServerListRow listRow) {
		// Get the description for the repair group
		String[] fields = recordDataSourceRepairGroups.getFieldsByRecordID(new String[]{ "DESCRIPTION"}, listRow.row_id);
		
		// Add the description 
		if (fields != null && fields.length > 0) {
			listRow.row_data[0] += " - " + fields[0];
		}
		
		return listRow;
	}
	
	/**
	 * Only the session argument is used. EDIT and NEW open the fields for input and hide the
	 * combobox. CANCEL, SAVE and DELETE lock the memo, hide the number field and show the combobox
	 * again. Any other code changes nothing.
	 */
	private void changeElementStatus(int function, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
				
		if (function == FUNCTION_EDIT || function == FUNCTION_NEW){
			
			memo_memoDescription.setVisibleState("enabled");
			edit_editRepairGroupNumber.setVisibleState("enabled");
			combobox_comboboxRepairGroupNumber.setVisibleState("hidden");
			
			// Records in the session that the mask is in edit mode; onCloseWindowWithoutSaving
			// clears this same flag.
			session.addBoolParam("repairGroup_mask_edit_mode", true);
		}
		else if (function == FUNCTION_CANCEL || function == FUNCTION_SAVE || function == FUNCTION_DELETE){
			
			memo_memoDescription.setVisibleState("disabled");
			edit_editRepairGroupNumber.setVisibleState("hidden");
			combobox_comboboxRepairGroupNumber.setVisibleState("enabled");
			
			session.addBoolParam("repairGroup_mask_edit_mode", false);
		}
	}

	public void onSave(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Determine if we have been called from other mask
		boolean create_from_other_mask = false;
		// The flag is removed only when its text is "true"; any other value stays in the session
		// and counts as a normal save.
		Object create_flag = session.getParam("createRepairGroup");
		if (create_flag != null){
			String create = create_flag.toString();
			if ("true".equals(create)){
				session.rmvParam("createRepairGroup");
				create_from_other_mask = true;
			}
		}
		
		String rg_number = "";
		String desc = "";
		// The save time in milliseconds is stored as LAST_UPDATE text.
		String time = System.currentTimeMillis() + "";
		
		if (create_from_other_mask){
			
			// The stored counter is increased by one, e.g. 41 becomes 42, and an absent one gives 1;
			// a negative value is used and written back unchanged.
			rg_number = application.getConfigurationParameter(session, "repair_group_number");
			int tmp = getInt(rg_number);
			if (tmp >= 0) {
				tmp++;
				rg_number = tmp + "";
			}
			
			// A request from another mask always inserts, whatever mode was active, and saves an
			// empty description.
			save_mode = SAVE_NEW;		
			
			// Increment and save the counter
			application.setConfigurationParameter(session, "repair_group_number", rg_number);
		} 
		else{
			rg_number = edit_editRepairGroupNumber.getValue();
			desc = memo_memoDescription.getValue();
			time = System.currentTimeMillis() + "";
		}
		
		// Escape characters on client version
		if("client".equals(System.getProperty("installation_type"))) {
			desc = HTML.escapeHTML(desc);
		}
		
		if (save_mode == SAVE_NEW) {
			// Duplicate check: the list is filtered to groups that are not deleted and have this
			// number, and any matching row means the number is taken.
			tableDataSourceRepairGroups.clearFilter();
			tableDataSourceRepairGroups.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
			tableDataSourceRepairGroups.setFilter("REPAIR_GROUP_NUMBER", PDAppServerList.FILTER_EQUAL, new String[]{rg_number});
			
			PDAppServerListRow[] numbers = tableDataSourceRepairGroups.getBlockDataByIndex(0, -1, new String[]{"REPAIR_GROUP_NUMBER"});
			if (numbers != null && numbers.length > 0) {
				session.addParam("message_dialog_title", application
						.getLabel("#Invalid Number#"));
				session.addParam("message_dialog_message", application
						.getMessage(66));

				// Message 66 is shown under the "#Invalid Number#" label; the filter is then reset
				// to DELETED = 0 so later table draws are not limited to the rejected number.
				callbackFunction("showMessage", session, params, xmlContainer);
				xmlContainer.setDrawMode("valueupdate");
				tableDataSourceRepairGroups.clearFilter();
				tableDataSourceRepairGroups.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
				return;
			}
		}
		
		if (save_mode == SAVE_NEW) {
			
			// newRecord returns the new record's id, and a return of 0 is treated as a failed
			// insert.
			record_id = recordDataSourceRepairGroups.newRecord(
					new String[] { "REPAIR_GROUP_NUMBER", "DESCRIPTION", "LAST_UPDATE", "DELETED" },
					new String[] { rg_number, desc, time, "0" }, 0);
			
			// On failure message 3 is shown, the list filter is restored and nothing is drawn or
			// closed.
			if (record_id == 0){
				session.addParam("message_dialog_message", application
						.getMessage(3));
				callbackFunction("showMessage", session, params, xmlContainer);
				tableDataSourceRepairGroups.clearFilter();
				tableDataSourceRepairGroups.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
				return;
			}

			long l = getLong(rg_number);
			// A manually entered number above the stored counter raises it, e.g. entering 50 with
			// counter 42 stores 50, so the next Add proposes 51.
			if (l > getLong(application.getConfigurationParameter(session, "repair_group_number"))) {
				application.setConfigurationParameter(session, "repair_group_number", rg_number+"");
			}
			
			// Reset the masks with info
			PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
			notify_mask.addMaskBoolParam("show_browse_parts", true);
			notify_mask.addMaskParam("repair_group_id", record_id + "");
			// The new id goes both to the notify mask and to the session parameter
			// repair_group_id.
			session.addParam("repair_group_id", record_id + "");
			
			// Call the appropiate callback
			if (create_from_other_mask) {
				// The callback name comes from the mask parameter onAddItemCallback for a request
				// from another mask, and from onRepairGroupSelected otherwise; exceptions are
				// logged through setError and do not stop the save.
				try {
					String callback_function = getMaskStringParam("onAddItemCallback");
					callbackFunction(callback_function, session, params, xmlContainer);
				} 
				catch (Exception ex) {
					setError(session.realSessionID, getMaskName(), "onSelectRepairGroupNumberComboBox", -1, ex.getMessage());
				}
			}
			else {
				try {
					String callback_function = getMaskStringParam("onRepairGroupSelected");
					callbackFunction(callback_function, session, params, xmlContainer);
				}
				catch (Exception ex) {
					setError(session.realSessionID, getMaskName(), "onSelectRepairGroupNumberComboBox", -1, ex.getMessage());
				}
			}
		}
		else if (save_mode == SAVE_EDIT) {
			// Edit mode rewrites all four fields of record_id and sets DELETED back to "0".
			recordDataSourceRepairGroups.editRecord(record_id, new String[] {"REPAIR_GROUP_NUMBER", "DESCRIPTION", "LAST_UPDATE", "DELETED"}, 
					new String[] {rg_number, desc, time, "0"});
		}
		
		// Restores the standard filter after the duplicate-check filter, whichever mode ran.
		tableDataSourceRepairGroups.clearFilter();
		tableDataSourceRepairGroups.setFilter("DELETED", PDAppServerList.FILTER_EQUAL,
				new String[] { "0" });
		
		// Show values
		edit_editRepairGroupNumber.setValue(rg_number + "");
		// Points the combobox at the saved id, so a new group appears selected in browse state.
		combobox_comboboxRepairGroupNumber.setValue(record_id + "");
		
		// Change edit mode
		changeElementStatus(FUNCTION_SAVE, session, params, xmlContainer);
		
		// Refresh values
		onReloadValues(session, params, xmlContainer);
		
		// Draw
		xmlContainer.insertValue(memo_memoDescription.show(params));
		xmlContainer.insertValue(edit_editRepairGroupNumber.show(params));
		xmlContainer.insertValue(tableDataSourceRepairGroups.show(params));
		
		// Check if we have to close the window
		if (close_window){
			// Clears the session flag repairGroups_mask_edit_mode before the window is made
			// closable and disposed.
			session.addBoolParam("repairGroups_mask_edit_mode", false);
			PDWindowEquivalent window = application.getWindow("repairgroups_window");
			window.setClosable(true);
			xmlContainer.insertWindow(window.dispose());
		}
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Asks the notify mask to show browse parts, then runs onSave through the action manager and
	 * inserts its output into this response.
	 */
	public void onSaveRepairGroup(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)	throws PDAppServerException {
		
		PDMaskEquivalent mask = application.getMask(getMaskStringParam("notify_mask"));
		mask.addMaskBoolParam("show_browse_parts", true);
		
		xmlContainer.insertValue(actionManager.callAction("onSave"));
		xmlContainer.setDrawMode("valueupdate");	
	}
	
	/**
	 * Prepares an empty form for a new group: the stored counter value is proposed as the number
	 * when it is above zero, e.g. counter 42 fills in 42, while zero, a negative value or an
	 * unparsed value leaves the field blank.
	 */
	public void onAddRepairGroup(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		int rg_number = getInt(application.getConfigurationParameter(session, "repair_group_number", ""));
		if (rg_number > 0)
			edit_editRepairGroupNumber.setValue(rg_number + "");
		else
			edit_editRepairGroupNumber.setValue("");
		
		memo_memoDescription.setValue("");
		
		// Change element status
		changeElementStatus(FUNCTION_NEW, session, params, xmlContainer);
		
		// Reset the masks with info
		PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
		// No group is selected while adding, so browse parts are hidden and repair_group_id is
		// removed from both the notify mask and the session.
		notify_mask.addMaskBoolParam("show_browse_parts", false);
		notify_mask.rmvMaskParam("repair_group_id");
		session.rmvParam("repair_group_id");
		
		// Refresh values for repair parts mask
		onReloadValues(session, params, xmlContainer);
		
		// Draw
		save_mode = SAVE_NEW;
		xmlContainer.insertValue(memo_memoDescription.show(params));
		xmlContainer.insertValue(edit_editRepairGroupNumber.show(params));
		xmlContainer.insertValue(combobox_comboboxRepairGroupNumber.show(params));
		xmlContainer.setDrawMode("valueupdate");
		
		
		// The reload callback runs again here, after the fields are drawn; failures are logged and
		// not thrown.
		try {
			callbackFunction(getMaskStringParam("onReloadValues"), session, params, xmlContainer);
		}
		catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
		}
	}
	
	/**
	 * Opens the current group's fields for input and makes the next onSave update record_id in
	 * place.
	 */
	public void onEditRepairGroup(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Change edit mode
		changeElementStatus(FUNCTION_EDIT, session, params, xmlContainer);
		
		// Reset the masks with info
		PDMaskEquivalent mask = application.getMask(getMaskStringParam("notify_mask"));
		mask.addMaskBoolParam("show_browse_parts", false);
				
		// Draw
		save_mode = SAVE_EDIT;
				
		xmlContainer.insertValue(memo_memoDescription.show(params));
		xmlContainer.insertValue(edit_editRepairGroupNumber.show(params));
		xmlContainer.insertValue(combobox_comboboxRepairGroupNumber.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Only asks for confirmation; the yes answer runs this instance's onDelete, the no answer
	 * names no function, and exceptions are logged through setError.
	 */
	public void onDeleteRepairGroup(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		try {
			session.addParam("yes_no_question_title", application
					.getLabel("#Delete Repair Group#") + "?");
			session.addParam("yes_no_question_message", application
					.getMessage(5));
			// The yes function is built from this mask's instance name, so the dialog calls back
			// into this same instance.
			session.addParam("yes_no_question_yes_function", getInstance() + ".onDelete");
			session.addParam("yes_no_question_no_function", "");

			callbackFunction("showYesNoQuestion", session, params, xmlContainer);
		}
		catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onDeleteRepairGroup", -1, ex.getMessage());
		}
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Soft-deletes the group in record_id and every line whose REPAIR_GROUP_ID matches it, clears
	 * the notify mask, reports the deletion and returns to an empty browse state.
	 */
	public void onDelete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Delete repair group
		recordDataSourceRepairGroups.editRecord(record_id, new String[] {"DELETED"}, new String[] {"1"});
		
		// Delete portions on the repair groups
		tableDataSourceRepairGroupLines.clearFilter();
		// The line list is filtered to this group's id, and this filter stays in place after the
		// method returns.
		tableDataSourceRepairGroupLines.setFilter("REPAIR_GROUP_ID", PDAppServerList.FILTER_EQUAL, new String[]{record_id + ""});
		
		PDAppServerListRow[] rows = tableDataSourceRepairGroupLines.getBlockDataByIndex(0, -1, new String[]{"REPAIR_GROUP_ID"});		
		if (rows != null){
			for (int i = 0; i < rows.length; i++){
				// Each matching line is marked DELETED = 1 by its row_id; a null result skips the
				// loop.
				recordDataSourceRepairGroupLines.editRecord(rows[i].row_id, new String[]{"DELETED"}, new String[] {"1"});
			}
		}
		
		// Hide information on related masks 
		PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
		notify_mask.addMaskBoolParam("show_browse_parts", false);
		notify_mask.rmvMaskParam("repair_group_id");
		
		// Notify that the repair group was deleted
		try {
			String callback_function = getMaskStringParam("onRepairGroupDeleted");
			callbackFunction(callback_function, session, params, xmlContainer);
		}
		catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onDelete", -1, ex.getMessage());
		}
		
		
		// Empty edit fields
		memo_memoDescription.setValue("");
		edit_editRepairGroupNumber.setValue("");
		
		// Change elements status
		changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);
		
		// Draw
		xmlContainer.insertValue(memo_memoDescription.show(params));
		xmlContainer.insertValue(edit_editRepairGroupNumber.show(params));
		xmlContainer.insertValue(tableDataSourceRepairGroups.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Drops out of edit mode and points the notify mask back at record_id, which is "-1" if no
	 * group was ever selected or created.
	 */
	public void onCancelRepairGroup(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Reset the masks with info
		PDMaskEquivalent mask = application.getMask(getMaskStringParam("notify_mask"));
		mask.addMaskBoolParam("show_browse_parts", true);
		mask.addMaskParam("repair_group_id", record_id + "");
		
		// Refresh values for repair parts mask
		onReloadValues(session, params, xmlContainer);		
		
		// Change elements status
		changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);
		
		// Draw
		xmlContainer.insertValue(memo_memoDescription.show(params));
		xmlContainer.insertValue(edit_editRepairGroupNumber.show(params));
		xmlContainer.insertValue(combobox_comboboxRepairGroupNumber.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Runs the callback named by the mask parameter onReloadValues; exceptions are logged through
	 * setError and not rethrown, so the calling handler goes on to draw.
	 */
	public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Refresh values for repair parts mask
		try {
			callbackFunction(getMaskStringParam("onReloadValues"), session, params, xmlContainer);
		}
		catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
		}
	}
	
	/**
	 * Closes the window without touching any record; the session edit flag is cleared first.
	 */
	public void onCloseWindowWithoutSaving(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)	throws PDAppServerException {

		// Clears the repair group flag set by changeElementStatus.
		session.addBoolParam("repairGroup_mask_edit_mode", false);
		
		PDWindowEquivalent window = application.getWindow("repairgroups_window");
		window.setClosable(true);
		xmlContainer.insertWindow(window.dispose());
	}
	
	/**
	 * Flags the window to close and then saves; onSave closes the window only on its success path,
	 * so a duplicate number or failed insert leaves it open.
	 */
	public void onCloseWindowSaving(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)	throws PDAppServerException {
		
		close_window = true;
		onSaveRepairGroup(session, params, xmlContainer);
	}
}
