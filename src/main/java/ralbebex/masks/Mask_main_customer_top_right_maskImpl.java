/*
 * Drives the customer detail form: it fills eight edit fields from the customer record source when
 * a customer id is in the session, switches those fields between enabled and disabled, and saves,
 * adds or soft-deletes customer records. Each handler apart from onSaveCustomer and the two
 * window-closing handlers ends by calling changeElementStatus. That method sets the fields'
 * visible state, records the flag customer_mask_edit_mode in the session and re-emits all eight
 * fields into the XML container. State shared across calls lives in the instance: save_mode picks
 * insert or update in onSave, record_id names the current record, and close_window makes onSave
 * dispose of the customer window. Saving takes two steps, because onSaveCustomer only queues the
 * onSave action through the action manager.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import icm_tools.HTML;

import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

public class Mask_main_customer_top_right_maskImpl extends Mask_main_customer_top_right_maskStub {
	/**
	 * Function codes passed to changeElementStatus. They are distinct powers of two but are only
	 * compared with ==, so each call passes exactly one code.
	 */
	private int FUNCTION_EDIT = 1;
	private int FUNCTION_SAVE = 2;
	private int FUNCTION_NEW = 4;
	private int FUNCTION_DELETE = 8;
	private int FUNCTION_CANCEL = 16;
	/**
	 * Values of save_mode. onAddCustomer sets SAVE_NEW and onEditCustomer sets SAVE_EDIT, and
	 * onSave inserts or updates to match.
	 */
	private int SAVE_EDIT = 1;
	private int SAVE_NEW = 2;

	/**
	 * Starts as SAVE_EDIT, so an onSave reached without a prior onAddCustomer updates the record
	 * named by record_id.
	 */
	private int save_mode = SAVE_EDIT;
	/**
	 * Id of the customer record being shown or edited. It is set by onShowCustomer from the
	 * session and by onSave after an insert, and it is the target of edits, deletes and the RO
	 * lookup. It stays zero until one of those runs.
	 */
	private int record_id;
	private ActionManagerControl actionManager;
	/**
	 * Set to true only by onCloseWindowSaving. While it is true, onSave disposes of the customer
	 * window after saving.
	 */
	private boolean close_window = false;
	/**
	 * This is the constructor for Mask_mask implementation. 
	 *
	 */
	public Mask_main_customer_top_right_maskImpl(Session session, String instance) throws PDAppServerException {
		super (session,instance);
		// The action manager is registered with this mask under the name actionManager and the
		// real session id; onSaveCustomer uses it to trigger onSave.
		actionManager = new ActionManagerControl(new ActionManagerControlInfo(this,"actionManager",session.realSessionID));
	}

	/**
	 * Show method displays the customer edit fields in their disabled state and inserts the mask layout
	 */
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// FUNCTION_CANCEL disables the eight fields, so the form first appears read-only with the
		// session edit flag set to false.
		changeElementStatus(FUNCTION_CANCEL,session,params,xmlContainer);
		xmlContainer.insertMask(getMaskLayout());
	}

	/**
	 * change the visual behaviour (enabled/disabled) of the elements
	 * Save - disabled
	 * Edit - enabled
	 * New - enabled
	 * Cancel - disabled
	 * Delete - disabled
	 * 
	 * @param function
	 * @param session 
	 * @param params
	 * @param xmlContainer 
	 * @throws PDAppServerException
	 */
	private void changeElementStatus(int function,Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// EDIT and NEW enable the fields and set the session edit flag to true; SAVE, CANCEL and
		// DELETE disable them and set it to false. Any other code changes neither the state nor
		// the flag, but the fields are still re-emitted below.
		if (function == FUNCTION_EDIT || function == FUNCTION_NEW) {
			//make the editable field enabled
			edit_editAddress1.setVisibleState("enabled");
			edit_editAddress2.setVisibleState("enabled");
			edit_editCity.setVisibleState("enabled");
			edit_editCountry.setVisibleState("enabled");
			edit_editCustomerName.setVisibleState("enabled");
			edit_editCustomerNumber.setVisibleState("enabled");
			edit_editState.setVisibleState("enabled");
			edit_editZIP.setVisibleState("enabled");
			session.addBoolParam("customer_mask_edit_mode",true);
		}
		else if (function == FUNCTION_SAVE || function == FUNCTION_CANCEL || function == FUNCTION_DELETE) {
			//make the editable field disabled
			edit_editAddress1.setVisibleState("disabled");
			edit_editAddress2.setVisibleState("disabled");
			edit_editCity.setVisibleState("disabled");
			edit_editCountry.setVisibleState("disabled");
			edit_editCustomerName.setVisibleState("disabled");
			edit_editCustomerNumber.setVisibleState("disabled");
			edit_editState.setVisibleState("disabled");
			edit_editZIP.setVisibleState("disabled");
			session.addBoolParam("customer_mask_edit_mode",false);
		}
		// Re-emitting each field is what carries its new visible state and current value into the
		// output; edit_TCEdit1 is not among them.
		xmlContainer.insertValue(edit_editAddress1.show(params));
		xmlContainer.insertValue(edit_editAddress2.show(params));
		xmlContainer.insertValue(edit_editCity.show(params));
		xmlContainer.insertValue(edit_editCountry.show(params));
		xmlContainer.insertValue(edit_editCustomerName.show(params));
		xmlContainer.insertValue(edit_editCustomerNumber.show(params));
		xmlContainer.insertValue(edit_editState.show(params));
		xmlContainer.insertValue(edit_editZIP.show(params));
	}

	/**
	 * When a customer is chosen the edit fields are filled in with data taken from recordDataSourceCustomers
	 */
	public void onShowCustomer(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		String customer_id = session.getStringParam("customer_id");
		// With no customer id in the session there is nothing to show, so the form is left
		// untouched.
		if (customer_id == null) {
			return;
		}
		record_id = getInt(customer_id);
		
		// The column order fixes the indexes used below: 0 number, 1 name, 2 address1, 3 address2,
		// 4 city, 5 state, 6 zip, 7 country. A null result keeps the previous values, but the
		// fields are still disabled and re-emitted.
		String[] fields = recordDataSourceCustomers.getFieldsByRecordID(new String[] {"CUSTOMER_NUMBER","NAME","ADDRESS1","ADDRESS2","CITY","STATE","ZIP","COUNTRY"},record_id);
		if (fields != null) {
			edit_editCustomerNumber.setValue(fields[0]);
			// The customer number is also copied into edit_TCEdit1, which is bound to the same
			// column.
			edit_TCEdit1.setValue(fields[0]);
			edit_editCustomerName.setValue(fields[1]);
			edit_editAddress1.setValue(fields[2]);
			edit_editAddress2.setValue(fields[3]);
			edit_editCity.setValue(fields[4]);
			edit_editState.setValue(fields[5]);
			edit_editZIP.setValue(fields[6]);
			edit_editCountry.setValue(fields[7]);
		}
		
		//changed visual properties of the editable labels
		changeElementStatus(FUNCTION_CANCEL,session,params,xmlContainer);
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Prepares the mask for adding a new customer
	 */
	public void onAddCustomer(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Marks the next onSave as an insert.
		save_mode = SAVE_NEW;
		// The company system property chooses the default country: 0 gives USA, and any other
		// value gives CA.
		int cmp = getInt(System.getProperty("company"));
		
		edit_editCustomerNumber.setValue("");
		edit_editCustomerName.setValue("");
		edit_editAddress1.setValue("");
		edit_editAddress2.setValue("");
		edit_editCity.setValue("");
		edit_editState.setValue("");
		edit_editZIP.setValue("");
		
		if (cmp == 0) {
			edit_editCountry.setValue("USA");
		}
		else {
			edit_editCountry.setValue("CA");
		}
		
		//get the last customer number
		String customer_number = application.getConfigurationParameter(session,"customer_number","");
		if (!"".equals(customer_number)) {
			edit_editCustomerNumber.setValue(""+(getInt(customer_number)+1));
			application.setConfigurationParameter(session,"customer_number",""+(getInt(customer_number)+1));
		}
		
		changeElementStatus(FUNCTION_NEW,session,params,xmlContainer);
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Enables editing of the information about the customer
	 */
	public void onEditCustomer(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Editing keeps the record_id set by onShowCustomer, so onSave updates that record.
		save_mode = SAVE_EDIT;
		changeElementStatus(FUNCTION_EDIT,session,params,xmlContainer);
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Refuses the deletion if the customer has ROs, otherwise asks for confirmation
	 */
	public void onDeleteCustomer(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDAppServerList tableDataSourceRO = getListDatasource(session,"tableDataSourceRO");
		// Clearing first drops filter conditions left over from earlier calls. Only RO rows whose
		// CUSTOMER_ID equals record_id remain.
		tableDataSourceRO.clearFilter();
		tableDataSourceRO.setFilter("CUSTOMER_ID",PDAppServerList.FILTER_EQUAL,new String[] {""+record_id});
		
		// Only the first ten rows are fetched, which is enough to tell whether any exist.
		PDAppServerListRow[] ro = tableDataSourceRO.getBlockDataByIndex(0,10,new String[] {"RO_NUMBER"});
		// A null row array skips both branches, so no dialog appears at all.
		if (ro != null) {
			// Any matching row blocks the delete, and message 90 is shown in place of the
			// confirmation question.
			if (ro.length > 0) {
				session.addParam("message_dialog_title",application.getLabel("#Delete Customer#"));
				session.addParam("message_dialog_message",application.getMessage(90));
				callbackFunction("showMessage",session,params,xmlContainer);
				xmlContainer.setDrawMode("valueupdate");
			}
			else {
				try {
					session.addParam("yes_no_question_title",application.getLabel("#Delete Customer#")+"?");
					session.addParam("yes_no_question_message",application.getMessage(4));
					// The yes answer is routed by name to an onDelete handler, matching the method
					// below; the no answer goes to onDeleteCanceled on customer_top_left_mask.
					session.addParam("yes_no_question_yes_function","customer_top_right_mask.onDelete");
					session.addParam("yes_no_question_no_function","customer_top_left_mask.onDeleteCanceled");
					callbackFunction("showYesNoQuestion",session,params,xmlContainer);
				}
				catch (Exception ex) {
					setError(session.realSessionID,getMaskName(),"onDeleteCusotmer",-1,ex.getMessage());
				}
				xmlContainer.setDrawMode("valueupdate");
			}
		}
	}
	
	/**
	 * If the answer to the previous question is YES then delete
	 */
	public void onDelete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		//get the current customer and delete it (set the delete field to 1)
		try {
			// The delete is soft: the record is kept and marked DELETED = 1, with LAST_UPDATE set
			// to the current time in milliseconds. If this throws, the error is logged and shown,
			// but the fields are still cleared and the reload still runs.
			recordDataSourceCustomers.editRecord(record_id,new String[] {"LAST_UPDATE","DELETED"},new String[] {""+System.currentTimeMillis(),"1"});
		}
		catch (Exception ex) {
			setError(session.realSessionID,getMaskName(),"onDeleteCustomer",-1,ex.getMessage());
			//show error window
			session.addParam("message_dialog_message",ex.getLocalizedMessage());
			callbackFunction("showMessage",session,params,xmlContainer);
		}
		
		edit_editCustomerNumber.setValue("");
		edit_editCustomerName.setValue("");
		edit_editAddress1.setValue("");
		edit_editAddress2.setValue("");
		edit_editCity.setValue("");
		edit_editState.setValue("");
		edit_editZIP.setValue("");
		edit_editCountry.setValue("");

		try {
			// The callback name comes from the mask parameter onReloadValues, so other masks can
			// refresh their data; a failure here is only logged.
			callbackFunction(getMaskStringParam("onReloadValues"),session,params,xmlContainer);
		}
		catch (Exception ex) {
			setError(session.realSessionID,getMaskName(),"onDeleteCustomer",-1,ex.getMessage());
		}
		
		//changed visual properties of the editable labels
		changeElementStatus(FUNCTION_DELETE,session,params,xmlContainer);
		xmlContainer.setDrawMode("valueupdate");
	}

	public void onSaveCustomer(Session session,Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		//tell the screen form to get the data
		System.out.println("Log:... save");
		// The result of callAction is inserted into the output so that onSave is triggered; the
		// form values are read only inside onSave.
		xmlContainer.insertValue(actionManager.callAction("onSave"));
		//this only tells the action manager to trigger onSave; it runs later
	}
	
	/**
	 * Save the customer information
	 */
	public void onSave(Session session,Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The fields are disabled and edit mode is turned off before validation, so this also
		// happens when the duplicate check below returns early.
		changeElementStatus(FUNCTION_SAVE,session,params,xmlContainer);
		String customer_number = edit_editCustomerNumber.getValue();
		String customer_name = edit_editCustomerName.getValue();
		String address1 = edit_editAddress1.getValue();
		String address2 = edit_editAddress2.getValue();
		String city = edit_editCity.getValue();
		String country = edit_editCountry.getValue();
		String state = edit_editState.getValue();
		String zip = edit_editZIP.getValue();
		// One timestamp serves as LAST_UPDATE for either the insert or the update.
		String time = ""+System.currentTimeMillis();
		
		// Escaping applies only to a "client" installation.
		if ("client".equals(System.getProperty("installation_type"))) {
			// All eight values are escaped before the duplicate check, so that check compares the
			// escaped customer number.
			customer_number = HTML.escapeHTML(customer_number);
			customer_name = HTML.escapeHTML(customer_name);
			address1 = HTML.escapeHTML(address1);
			address2 = HTML.escapeHTML(address2);
			city = HTML.escapeHTML(city);
			country = HTML.escapeHTML(country);
			state = HTML.escapeHTML(state);
			zip = HTML.escapeHTML(zip);
		}
		
		if (save_mode == SAVE_NEW) {
			// For a new customer, any non-deleted record with the same customer number rejects the
			// save with message 64, and nothing is written.
			tableDataSourceCustomers.clearFilter();
			tableDataSourceCustomers.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[] {"0"});
			tableDataSourceCustomers.setFilter("CUSTOMER_NUMBER",PDAppServerList.FILTER_EQUAL,new String[] {customer_number});
			PDAppServerListRow[] numbers = tableDataSourceCustomers.getBlockDataByIndex(0,-1,new String[] {"CUSTOMER_NUMBER"});
			if ((numbers != null) && (numbers.length >0)) {
				session.addParam("message_dialog_title",application.getLabel("#Invalid Number#"));
				session.addParam("message_dialog_message",application.getMessage(64));
				callbackFunction("showMessage",session,params,xmlContainer);
				xmlContainer.setDrawMode("valueupdate");
				return;
			}
		}
		
		if (save_mode == SAVE_NEW) {
			//insert a new customer record
			record_id = recordDataSourceCustomers.newRecord(new String[] {"CUSTOMER_NUMBER","NAME","ADDRESS1","ADDRESS2","CITY","STATE","ZIP","COUNTRY","LAST_UPDATE","DELETED"},new String[] {customer_number,customer_name,address1,address2,city,state,zip,country,time,"0"},0);
			
			if (record_id < 1) {
				try {
					session.addParam("message_dialog_title",application.getLabel("#Error#"));
					session.addParam("message_dialog_message",application.getMessage(6));
					callbackFunction("showMessage",session,params,xmlContainer);
				}
				catch (Exception ex) {}
			}
			else {
				// update the configuration parameters only if the record_id was returned 
				long l = getLong(customer_number);
				if (l > getLong(application.getConfigurationParameter(session,"customer_number"))) {
					application.setConfigurationParameter(session,"customer_number",customer_number);
				}
			}
			// customer_id is put into the session even after a failed insert, and then holds that
			// failed id.
			session.addParam("customer_id",""+record_id);
		}
		//if we have an editation
		else if (save_mode == SAVE_EDIT) {
			// An update rewrites every column and sets DELETED back to 0.
			recordDataSourceCustomers.editRecord(record_id,new String[] {"CUSTOMER_NUMBER","NAME","ADDRESS1","ADDRESS2","CITY","STATE","ZIP","COUNTRY","LAST_UPDATE","DELETED"},new String[] {customer_number,customer_name,address1,address2,city,state,zip,country,time,"0"});
		}
		try {
			//tell the other masks to reload values
			session.addParam("customer_id",""+record_id);
			callbackFunction(getMaskStringParam("onReloadValues"),session,params,xmlContainer);
		}
		catch (Exception ex) {
			setError(session.realSessionID,getMaskName(),"onDeleteCustomer",-1,ex.getMessage());
		}
		
		// When the save was started by onCloseWindowSaving, edit mode is cleared and the customer
		// window is made closable and disposed.
		if (close_window) {
			session.addBoolParam("customer_mask_edit_mode",false);
			PDWindowEquivalent window = application.getWindow("customer_window");
			window.setClosable(true);
			xmlContainer.insertWindow(window.dispose());
		}
		// Other masks are notified with FUNCTION_SIS_CUSTOMER_ADDED after both inserts and
		// updates.
		SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_CUSTOMER_ADDED,application,session,params,xmlContainer);
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Call when we want to close the customer window and not save
	 */
	public void onCloseWindowWithoutSaving(Session session,Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Clears the edit flag and closes the window without reading or saving the fields, the
		// same closing steps onSave takes when close_window is set.
		session.addBoolParam("customer_mask_edit_mode",false);
		PDWindowEquivalent window = application.getWindow("customer_window");
		window.setClosable(true);
		xmlContainer.insertWindow(window.dispose());
	}
	
	/**
	 * Call when we want to close the customer window after save
	 */
	public void onCloseWindowSaving(Session session,Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The flag must be set before onSaveCustomer, because the queued onSave reads it later.
		close_window = true;
		onSaveCustomer(session,params,xmlContainer);
	}
}
