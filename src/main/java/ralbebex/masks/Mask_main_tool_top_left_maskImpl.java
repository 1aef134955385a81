/*
 * Drives the toolbar of a tool-editing mask. Each button handler enables or disables the Edit,
 * New, Delete, Save and Cancel buttons, writes their state into the XML container, and hands the
 * real work to a callback whose name is read from a mask parameter. A per-instance flag records
 * whether an existing tool is loaded, and Cancel uses it to decide how to restore the toolbar.
 * Deletion goes through a yes/no dialog that calls back into onDeleteToolYes or onDeleteToolNo.
 * Every handler except show ends by setting the draw mode to valueupdate, while show inserts the
 * full mask layout.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_tool_top_left_maskImpl extends Mask_main_tool_top_left_maskStub {

	/**
	 * True once a tool is being edited, has been saved, or was kept after a declined delete. False
	 * after show, New or a confirmed delete. Cancel reads it to choose which buttons come back.
	 */
	private boolean saved = false;
	
	public Mask_main_tool_top_left_maskImpl(Session _session, String _instance) throws PDAppServerException {
		super(_session, _instance);
		
	}

	public void show(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		saved = false;
		// Initial toolbar: only New is enabled, since no tool is selected yet.
		changeButtonStatus(false, true, false, false, false, params, tempXMLObject);
		tempXMLObject.insertMask(getMaskLayout());
	}
	
	public void onPressNewButton(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		saved = false;
		// While a new tool is created, only Save and Cancel are enabled.
		changeButtonStatus(false, false, false, true, true, params, tempXMLObject);
		// The handler name comes from the mask parameter onAddTool. Any exception is caught and
		// reported through setError with code -1, so the draw mode below is still set. The other
		// handlers follow the same pattern.
		try { callbackFunction(getMaskStringParam("onAddTool"),session,params,tempXMLObject); } catch(Exception e) { setError(session.realSessionID,getMaskName(), "onPressNewButton", -1, e.getMessage()); }
		tempXMLObject.setDrawMode("valueupdate");
	}// /button/new

	public void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		// With an existing tool loaded, Cancel brings back Edit, New and Delete. Otherwise only
		// New is enabled, the same as after show.
		if(saved)
			changeButtonStatus(true, true, true, false, false, params, tempXMLObject);
		else
			changeButtonStatus(false, true, false, false, false, params, tempXMLObject);
		try { callbackFunction(getMaskStringParam("onToolSelected"), session, params, tempXMLObject); } catch(Exception e) { setError(session.realSessionID, getMaskName(), "onPressCancelButton", -1, e.getMessage()); }
		tempXMLObject.setDrawMode("valueupdate");
	}// /button/cancel

	public void onPressDeleteButton(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		// The dialog's title, message and the two answer handlers are passed through the session.
		// The handler names are qualified with this mask's instance, so the dialog's answer is
		// routed to onDeleteToolYes or onDeleteToolNo on this mask.
		session.addParam("yes_no_question_title", "" + application.getLabel("#Delete Part Item#") + "?");
		session.addParam("yes_no_question_message", application.getMessage(4));
		session.addParam("yes_no_question_yes_function", getInstance() + ".onDeleteToolYes");
		session.addParam("yes_no_question_no_function", getInstance() + ".onDeleteToolNo");
		try { callbackFunction("showYesNoQuestion", session, params, tempXMLObject); } catch(Exception e) { setError(session.realSessionID, getMaskName(), "onPressDeleteButton", -1, e.getMessage()); }
		tempXMLObject.setDrawMode("valueupdate");
	}// /button/delete

	public void onPressEditButton(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		// Editing leaves Delete, Save and Cancel enabled. Setting saved makes a later Cancel
		// restore the selected-tool toolbar.
		changeButtonStatus(false, false, true, true, true, params, tempXMLObject);
		saved = true;
		try { callbackFunction(getMaskStringParam("onEditTool"), session, params, tempXMLObject); } catch(Exception e) { setError(session.realSessionID, getMaskName(), "onPressEditButton", -1, e.getMessage()); }
		tempXMLObject.setDrawMode("valueupdate");
	}// button/edit

	public void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		// The buttons are not changed here; onToolSaved sets them.
		saved = true;
		try { callbackFunction(getMaskStringParam("onSaveTool"),session,params,tempXMLObject); } catch(Exception e) { setError(session.realSessionID,getMaskName(), "onPressSaveButton", -1, e.getMessage()); }
		tempXMLObject.setDrawMode("valueupdate");
	}// /button/save
	public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		// Closing calls a fixed handler name instead of one read from the mask parameters.
		try { callbackFunction("onCloseToolTrackingWindow", session, params, tempXMLObject); } catch(Exception e) { setError(session.realSessionID, getMaskName(), "onClose", -1, e.getMessage()); }
		tempXMLObject.setDrawMode("valueupdate");
	}
	/**
	 * Arguments are in the order edit, new, delete, save, cancel, but the checks below run in a
	 * different order, so match them by name. Every call re-renders all five buttons into the
	 * container, not only the ones whose state changed.
	 */
	private void changeButtonStatus(boolean btnEdit, boolean btnNew, boolean btnDelete, boolean btnSave, boolean btnCancel, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {

		if(btnCancel)
			button_buttonCancel.setVisibleState("enabled");
		else
			button_buttonCancel.setVisibleState("disabled");

		if(btnDelete)
			button_buttonDelete.setVisibleState("enabled");
		else
			button_buttonDelete.setVisibleState("disabled");

		if(btnEdit)
			button_buttonEdit.setVisibleState("enabled");
		else
			button_buttonEdit.setVisibleState("disabled");

		if(btnNew)
			button_buttonNew.setVisibleState("enabled");
		else
			button_buttonNew.setVisibleState("disabled");

		if(btnSave)
			button_buttonSave.setVisibleState("enabled");
		else
			button_buttonSave.setVisibleState("disabled");

		tempXMLObject.insertValue(button_buttonCancel.show(params));
		tempXMLObject.insertValue(button_buttonDelete.show(params));
		tempXMLObject.insertValue(button_buttonEdit.show(params));
		tempXMLObject.insertValue(button_buttonNew.show(params));
		tempXMLObject.insertValue(button_buttonSave.show(params));
	}

	public void onDeleteToolYes(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		// The delete callback runs first, and the toolbar then drops to New only even if that
		// callback threw.
		try { callbackFunction(getMaskStringParam("onDeleteTool"),session,params,tempXMLObject); } catch(Exception e) { setError(session.realSessionID,getMaskName(), "onDeleteToolYes", -1, e.getMessage()); }
		saved = false;
		changeButtonStatus(false, true, false, false, false, params, tempXMLObject);
		tempXMLObject.setDrawMode("valueupdate");
	}
	public void onDeleteToolNo(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		// Declining the delete keeps the tool selected, so Edit, New and Delete are enabled again.
		saved = true;
		changeButtonStatus(true, true, true, false, false, params, tempXMLObject);
		tempXMLObject.setDrawMode("valueupdate");
	}
	public void onToolSaved(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		saved = true;
		// Default toolbar for a selected tool. It stays as is when tool_id is not positive or no
		// STATUS value comes back.
		changeButtonStatus(true, true, true, false, false, params, tempXMLObject);
		recordDataSourceTools.reinitialize();
		// tool_id is read from the session as a string, and getInt falls back to 0, so a missing
		// id skips the lookup. Example: tool_id "42" with STATUS "1" leaves only New enabled;
		// STATUS "0" gives Edit, New and Delete.
		int record_id = getInt(session.getStringParam("tool_id"), 0);
		if(record_id > 0) {
			String[] fields = recordDataSourceTools.getFieldsByRecordID(new String[] { "STATUS" }, record_id);
			if(fields != null && fields.length > 0) {
				// Writing the comparison as "1".equals sends a null STATUS to the else branch
				// instead of throwing.
				if("1".equals(fields[0])) {
					changeButtonStatus(false, true, false, false, false, params, tempXMLObject);
				} else {
					changeButtonStatus(true, true, true, false, false, params, tempXMLObject);
				}
			}
		}
		try { callbackFunction(getMaskStringParam("onToolSaved"),session,params,tempXMLObject); } catch(Exception e) { setError(session.realSessionID,getMaskName(), "onToolSaved", -1, e.getMessage()); }
		tempXMLObject.setDrawMode("valueupdate");
	}
	public void onToolSelected(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		// Runs the same STATUS check as onToolSaved but leaves saved untouched, so the flag keeps
		// its earlier value.
		changeButtonStatus(true, true, true, false, false, params, tempXMLObject);
		recordDataSourceTools.reinitialize();
		int record_id = getInt(session.getStringParam("tool_id"), 0);
		if(record_id > 0) {
			String[] fields = recordDataSourceTools.getFieldsByRecordID(new String[] { "STATUS" }, record_id);
			if(fields != null && fields.length > 0) {
				if("1".equals(fields[0])) {
					changeButtonStatus(false, true, false, false, false, params, tempXMLObject);
				} else {
					changeButtonStatus(true, true, true, false, false, params, tempXMLObject);
				}
			}
		}
		try { callbackFunction(getMaskStringParam("onToolSelected"),session,params,tempXMLObject); } catch(Exception e) { setError(session.realSessionID,getMaskName(), "onToolSelected", -1, e.getMessage()); }
		tempXMLObject.setDrawMode("valueupdate");
	}
}
