/*
 * Drives the supplier detail form: it loads one supplier record into nine edit fields, switches
 * them between read-only and editable, and writes them back as a new or updated record.
 * onShowSupplier fills the fields, onAddSupplier or onEditSupplier unlocks them and sets
 * save_mode, and onSaveSupplier routes through the action manager to onSave. onDeleteSupplier asks
 * for confirmation before onDelete marks the record as deleted. record_id, save_mode and
 * close_window are instance state shared across these calls, so onSave depends on an earlier
 * handler having set record_id and save_mode. After a write, other views are refreshed through the
 * onReloadValues callback and notifyMasks.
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

public class Mask_main_supplier_top_right_maskImpl extends Mask_main_supplier_top_right_maskStub
{
	/**
	 * Function codes passed to changeElementStatus; they are distinct powers of two, but the
	 * method compares them with ==, so only one code is passed at a time.
	 */
	private int FUNCTION_EDIT=1;
	private int FUNCTION_SAVE=2;
	private int FUNCTION_NEW=4;
	private int FUNCTION_DELETE=8;
	private int FUNCTION_CANCEL=16;
	/**
	 * save_mode values: SAVE_EDIT makes onSave update the record at record_id, and SAVE_NEW makes
	 * it check the supplier number and insert a new record.
	 */
	private int SAVE_EDIT=1;
	private int SAVE_NEW=2;
	/**
	 * Starts as SAVE_EDIT; only onAddSupplier sets SAVE_NEW and only onEditSupplier sets
	 * SAVE_EDIT, so the mode stays in force across saves.
	 */
	private int save_mode=SAVE_EDIT;
	/**
	 * Database id of the supplier on screen; onShowSupplier sets it from the session's
	 * supplier_id, and the return values of newRecord and editRecord_ replace it.
	 */
	private int record_id;
	private ActionManagerControl actionManager;
	/**
	 * Set only by onCloseWindowSaving and never cleared here; while true, onSave disposes the
	 * supplier window after saving.
	 */
	private boolean close_window=false;

	public Mask_main_supplier_top_right_maskImpl(Session session,String mask_name) throws PDAppServerException
	{
		super(session,mask_name);
		// Registered under the name actionManager; onSaveSupplier asks it to call onSave and
		// inserts the returned output into the response.
		actionManager=new ActionManagerControl(new ActionManagerControlInfo(this,"actionManager",session.realSessionID));
	}
	
	/**
	 * Initial rendering leaves the fields disabled and the edit-mode flag false, then inserts the
	 * mask layout.
	 */
	public void show(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException {
		changeElementStatus(FUNCTION_CANCEL,session,param_values,container);
		container.insertMask(this.getMaskLayout());
	}
	
	/**
	 * EDIT or NEW enables the nine edit fields and SAVE, CANCEL or DELETE disables them, and the
	 * session flag supplier_mask_edit_mode mirrors that state; any other code leaves the states
	 * and the flag as they are. In every case each field is then rendered with param_values and
	 * added to the container, so the client receives both the current values and the current
	 * states.
	 */
	private void changeElementStatus(int fnc,Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException
	{
	   if ( fnc==FUNCTION_EDIT || fnc==FUNCTION_NEW) {
		edit_editAddress1.setVisibleState("enabled");
 		edit_editAddress2.setVisibleState("enabled");
 		edit_editCity.setVisibleState("enabled");
 		edit_editCountry.setVisibleState("enabled");
 		edit_editSupplierName.setVisibleState("enabled");
 		edit_editSupplierNumber.setVisibleState("enabled");
 		edit_editState.setVisibleState("enabled");
 		edit_editZIP.setVisibleState("enabled");
 		edit_editEmail.setVisibleState("enabled");
		session.addBoolParam("supplier_mask_edit_mode",true);
 	   } else if ( fnc==FUNCTION_SAVE || fnc==FUNCTION_CANCEL || fnc==FUNCTION_DELETE) {
		edit_editAddress1.setVisibleState("disabled");
  		edit_editAddress2.setVisibleState("disabled");
  		edit_editCity.setVisibleState("disabled");
  		edit_editCountry.setVisibleState("disabled");
  		edit_editSupplierName.setVisibleState("disabled");
  		edit_editSupplierNumber.setVisibleState("disabled");
  		edit_editState.setVisibleState("disabled");
  		edit_editZIP.setVisibleState("disabled");
  		edit_editEmail.setVisibleState("disabled");
		session.addBoolParam("supplier_mask_edit_mode",false);
	   }
	   
		container.insertValue(edit_editAddress1.show(param_values));
		container.insertValue(edit_editAddress2.show(param_values));
		container.insertValue(edit_editCity.show(param_values));
		container.insertValue(edit_editCountry.show(param_values));
		container.insertValue(edit_editSupplierName.show(param_values));
		container.insertValue(edit_editSupplierNumber.show(param_values));
		container.insertValue(edit_editState.show(param_values));
		container.insertValue(edit_editZIP.show(param_values));
		container.insertValue(edit_editEmail.show(param_values));

	}

	public void onShowSupplier(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException
	{
		// Returns without drawing anything when the session holds no supplier_id.
		String record=session.getStringParam("supplier_id");
        if (record==null)
            return;
		record_id=getInt(record);
		String[] vals;
        // vals is read by position in the order of the requested column names, so vals[0] is
        // SUPPLIER_NUMBER and vals[8] is EMAIL; when it is null, the fields keep their previous
        // values.
        vals=recordDataSourceSupplier.getFieldsByRecordID(
           new String[]{"SUPPLIER_NUMBER","NAME","ADDRESS1","ADDRESS2","CITY","STATE","ZIP","COUNTRY","EMAIL"},record_id);
       if (vals!=null) {
		  edit_editSupplierNumber.setValue(vals[0]);
	      edit_editSupplierName.setValue(vals[1]);
	      edit_editAddress1.setValue(vals[2]);
	      edit_editAddress2.setValue(vals[3]);
	      edit_editCity.setValue(vals[4]);
	      edit_editState.setValue(vals[5]);
	      edit_editZIP.setValue(vals[6]);
	      edit_editCountry.setValue(vals[7]);
	      edit_editEmail.setValue(vals[8]);
       }
	   // Showing a record always ends in read-only mode.
	   changeElementStatus(FUNCTION_CANCEL,session,param_values,container);
	   container.setDrawMode("valueupdate");
	}

	public void onAddSupplier(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException
	{
		// A following onSave inserts a new record instead of updating record_id.
		save_mode=SAVE_NEW;
		// The system property company picks the default country: 0 gives USA, and any other value
		// gives CA.
		int company=getInt(System.getProperty("company"));
		//empty edit input fields.
		edit_editSupplierNumber.setValue("");
		edit_editSupplierName.setValue("");
		edit_editAddress1.setValue("");
		edit_editAddress2.setValue("");
		edit_editCity.setValue("");
		edit_editState.setValue("");
		edit_editZIP.setValue("");
		if(company==0){
		  	edit_editCountry.setValue("USA");
		}else
		{
			edit_editCountry.setValue("CA");
		} 
	    edit_editEmail.setValue("");

	    //generate new supplier number
	    String supplier_number=application.getConfigurationParameter(session,"supplier_number","");
	    if (!"".equals(supplier_number)){
	    	edit_editSupplierNumber.setValue(""+(getInt(supplier_number)+1));
	    	application.setConfigurationParameter(session,"supplier_number",""+(getInt(supplier_number)+1));
	    }
	    
	    changeElementStatus(FUNCTION_NEW,session,param_values,container);
	    container.setDrawMode("valueupdate");
	}

   	/**
   	 * Unlocks the fields of the record on screen; the next onSave updates record_id instead of
   	 * inserting.
   	 */
   	public void onEditSupplier(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException
   	{
   		save_mode=SAVE_EDIT;
	    changeElementStatus(FUNCTION_EDIT,session,param_values,container);
	    container.setDrawMode("valueupdate");
	}

	/**
	 * Looks for articles whose SUPPLIER_ID equals record_id before asking about deletion. If any
	 * are found, an information message is shown; if none are, a yes/no question is shown instead.
	 */
	public void onDeleteSupplier(Session session, Hashtable param_values, XMLDisplayPluginContainer container)
		throws PDAppServerException {
		
		PDAppServerList tableDataSourceArticles=
					getListDatasource(session,"tableDataSourceArticles");
        tableDataSourceArticles.clearFilter();
      	tableDataSourceArticles.setFilter("SUPPLIER_ID",PDAppServerList.FILTER_EQUAL,new String[]{""+record_id});
      	String[] field_array=new String[]{"PART_NUMBER"};
      	// Reads at most 10 rows starting at index 0; one row is enough to block the deletion.
      	PDAppServerListRow[] added_items=tableDataSourceArticles.getBlockDataByIndex(0,10,field_array);
      	if (added_items!=null)
        	if (added_items.length>0) {
	        		session.addParam("message_dialog_title",application.getLabel("#Delete Supplier#")+"?");
					session.addParam("message_dialog_message",application.getMessage(92));
	     			callbackFunction("showMessage",session,param_values,container);
	     			container.setDrawMode("valueupdate");
        	} else {
	  				try{
						session.addParam("yes_no_question_title",application.getLabel("#Delete Supplier#")+"?");
	    		    	session.addParam("yes_no_question_message",application.getMessage(4));
						// The dialog calls handlers by mask.method strings: yes runs onDelete on
						// supplier_top_right_mask, and no runs onDeleteCanceled on
						// supplier_top_left_mask.
						session.addParam("yes_no_question_yes_function","supplier_top_right_mask.onDelete");
						session.addParam("yes_no_question_no_function","supplier_top_left_mask.onDeleteCanceled");
						callbackFunction("showYesNoQuestion",session,param_values,container);
					} catch(Exception ex){
						setError(session.realSessionID,getMaskName(),"onPressDeleteButton",-1,ex.getMessage());
	    			}
     			container.setDrawMode("valueupdate");
        	}    			
	}

	/**
	 * Runs after the deletion is confirmed: it marks the record deleted, clears the form, triggers
	 * the reload callback and returns to read-only mode.
	 */
	public void onDelete(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException
	{
		try {
			//the supplier with record id 1 can't be deleted
			if (record_id==1) {
				session.addParam("message_dialog_title",application.getLabel("#Suppliers#"));
				session.addParam("message_dialog_message",application.getMessage(31));
				callbackFunction("showMessage",session,param_values,container);
				container.setDrawMode("valueupdate");
				// Returning here skips the clearing below, so the form keeps showing that
				// supplier.
				return;
			} 
			//the record is not really being deleted. Instead the DELETED field is set to 1
			//and the entry still stays on the database.
			long time=System.currentTimeMillis();
			// editRecord_ returns a record id that replaces record_id; a value below 1 is reported
			// as a failure, but the form is still cleared afterwards.
			record_id=recordDataSourceSupplier.editRecord_(record_id,new String[]{"LAST_UPDATE","DELETED"},new String[]{""+time,"1"});
			if(record_id<1){
				session.addParam("message_dialog_title",application.getLabel("#Suppliers#"));
				session.addParam("message_dialog_message",application.getMessage(6));
				callbackFunction("showMessage",session,param_values,container);
			}
		}catch(Exception ex){
					// Any exception during the update is logged against this mask and reported
					// with the same message as a failed update.
					setError(session.realSessionID,getMaskName(),"onDeleteSupplier",-1,ex.getMessage());
					session.addParam("message_dialog_message",application.getMessage(6));
					callbackFunction("showMessage",session,param_values,container);
       	}
    	//empty edit input fields.
    	edit_editSupplierNumber.setValue("");
    	edit_editSupplierName.setValue("");
    	edit_editAddress1.setValue("");
    	edit_editAddress2.setValue("");
    	edit_editCity.setValue("");
    	edit_editState.setValue("");
    	edit_editZIP.setValue("");
    	edit_editCountry.setValue("");
    	edit_editEmail.setValue("");
        try{
         	// The callback name is read from the mask parameter onReloadValues; a failure there is
         	// only logged and does not stop the redraw.
         	callbackFunction(getMaskStringParam("onReloadValues"),session,param_values,container);
        } catch(Exception ex){
					setError(session.realSessionID,getMaskName(),"onDeleteSupplier",-1,ex.getMessage());
       	}
		changeElementStatus(FUNCTION_DELETE,session,param_values,container);
		container.setDrawMode("valueupdate");
	}

	/**
	 * Does not save directly: it runs onSave through the action manager and inserts whatever the
	 * manager returns.
	 */
	public void onSaveSupplier(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException
	{
	  container.insertValue(actionManager.callAction("onSave"));
	  container.setDrawMode("valueupdate");
	}
	
	public void onSave(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException
	{
     	// The fields are locked before validation, so they stay locked even when the duplicate
     	// check below rejects the save.
     	changeElementStatus(FUNCTION_SAVE,session,param_values,container);
	    String supplier_number=edit_editSupplierNumber.getValue();
	    String supplier_name=edit_editSupplierName.getValue();
	    String address1=edit_editAddress1.getValue();
	    String address2=edit_editAddress2.getValue();
	    String city=edit_editCity.getValue();
	    String country=edit_editCountry.getValue();
	    String state=edit_editState.getValue();
	    String zip=edit_editZIP.getValue();
	    // LAST_UPDATE is stored as milliseconds since the epoch, in text form.
	    String time=""+System.currentTimeMillis();
	    String email=edit_editEmail.getValue();
	    
	    	//escape HTML	
		if ("client".equals(System.getProperty("installation_type"))) {
			supplier_number=HTML.escapeHTML(supplier_number);
			supplier_name=HTML.escapeHTML(supplier_name);
			address1=HTML.escapeHTML(address1);
			address2=HTML.escapeHTML(address2);
			city=HTML.escapeHTML(city);
			country=HTML.escapeHTML(country);
			state=HTML.escapeHTML(state);
			zip=HTML.escapeHTML(zip);
			email=HTML.escapeHTML(email);
		}
        
        // A new supplier's number must not match that of any non-deleted supplier. A match shows a
        // message and returns before anything is written.
        if (save_mode==SAVE_NEW){
        	PDAppServerList tableDataSourceSupplier=
				getListDatasource(session,"tableDataSourceSupplier");
        	tableDataSourceSupplier.clearFilter();
       		tableDataSourceSupplier.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});
       		tableDataSourceSupplier.setFilter("SUPPLIER_NUMBER",PDAppServerList.FILTER_EQUAL,new String[]{supplier_number});
       		String[] field_array=new String[]{"SUPPLIER_NUMBER"};
       		PDAppServerListRow[] rows =tableDataSourceSupplier.getBlockDataByIndex(0,-1,field_array);
       		if (rows!=null)
       			if (rows.length>0){
       				session.addParam("message_dialog_title",application.getLabel("#Invalid Number#"));
       				session.addParam("message_dialog_message",application.getMessage(65));
       				callbackFunction("showMessage",session,param_values,container);
       				container.setDrawMode("valueupdate");
       				return;
       			}
        }

	    if (save_mode==SAVE_NEW) {
	    	record_id=recordDataSourceSupplier.newRecord(
	    		new String[]{"SUPPLIER_NUMBER","NAME","ADDRESS1","ADDRESS2","CITY","STATE","ZIP","COUNTRY","LAST_UPDATE","DELETED","EMAIL"},
	    		new String[]{supplier_number,supplier_name,address1,address2,city,state,zip,country,time,"0",email},0);
	    	// A result below 1 means the insert failed; any exception from showing the message is
	    	// ignored.
	    	if(record_id<1){
				try{
					session.addParam("message_dialog_title",application.getLabel("#Error#"));
					session.addParam("message_dialog_message",application.getMessage(6));
					callbackFunction("showMessage",session,param_values,container);
				}catch(Exception ex){}
			}else{
				// The configured last number only moves up: entering 2000 while 1042 is stored
				// sets it to 2000, while entering 900 leaves 1042.
				long supplierNumber=getLong(supplier_number);
				if(supplierNumber>getLong(application.getConfigurationParameter(session,"supplier_number")))
					application.setConfigurationParameter(session,"supplier_number",supplier_number);
			}
		    session.addParam("supplier_id",""+record_id);
        }else if(save_mode==SAVE_EDIT)
        	recordDataSourceSupplier.editRecord(record_id,
	    		new String[]{"SUPPLIER_NUMBER","NAME","ADDRESS1","ADDRESS2","CITY","STATE","ZIP","COUNTRY","LAST_UPDATE","DELETED","EMAIL"},
	    		new String[]{supplier_number,supplier_name,address1,address2,city,state,zip,country,time,"0",email});
        try{
		    // supplier_id is put in the session before the reload callback runs, so the refreshed
		    // views see the saved record.
		    session.addParam("supplier_id",""+record_id);
         	callbackFunction(getMaskStringParam("onReloadValues"),session,param_values,container);
        }catch(Exception ex){
					setError(session.realSessionID,getMaskName(),"onDeleteSupplier",-1,ex.getMessage());
       	}
        // Only after onCloseWindowSaving: the edit flag is cleared, and the supplier window is
        // made closable and disposed.
        if (close_window) {
        	session.addBoolParam("supplier_mask_edit_mode",false);

        	PDWindowEquivalent supplier_window=application.getWindow("supplier_window");
			supplier_window.setClosable(true);
			container.insertWindow(supplier_window.dispose());
		
		}
		// Other masks are notified after every save that reaches this point, edits as well as
		// inserts.
		SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_SUPPLIER_ADDED,application,session,param_values,container);
	    container.setDrawMode("valueupdate");
	}
	
    /**
     * Closes the supplier window and discards any unsaved input; nothing is written to the record.
     */
    public void onCloseWindowWithoutSaving(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException 
    {
   		// Clears the supplier edit flag.
   		session.addBoolParam("supplier_mask_edit_mode",false);

    	PDWindowEquivalent supplier_window=application.getWindow("supplier_window");
		supplier_window.setClosable(true);
		container.insertWindow(supplier_window.dispose());
    }
 
    public void onCloseWindowSaving(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException 
    {
    	// onSave disposes the window once the save finishes, unless the duplicate-number check
    	// returns early.
    	close_window=true;
	    onSaveSupplier(session, param_values, container);
    }
}
