/*
 * Drives a toolbar of five buttons for technician records: edit, new, delete, save and cancel.
 * Each handler first sets which buttons are enabled through changeButtonStatus and sends their new
 * states. It then runs the callback whose name is stored in a mask param, reports any exception
 * through setError and ends in "valueupdate" draw mode. The enabled sets switch between a browsing
 * state (edit, new and delete) and an editing state (save and cancel, plus delete after Edit).
 * show starts with only New enabled.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_technician_top_left_maskImpl extends Mask_main_technician_top_left_maskStub
{


	public Mask_main_technician_top_left_maskImpl(Session session,String maskname) throws PDAppServerException
	{
		super(session,maskname);
	}

	
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer output_plugin) throws PDAppServerException
	{
		
		// Before any technician is selected only New is enabled, since there is nothing to edit or
		// delete yet.
		changeButtonStatus(false,true,false,false,false,params,output_plugin);
		
		output_plugin.insertMask(getMaskLayout());	
	}
	
	
	public void onPressNewButton(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin)
		throws PDAppServerException {
		
		// Creating a record leaves only Save and Cancel enabled until the user finishes or aborts.
		changeButtonStatus(false,false,false,true,true,params,output_plugin);
		try
        {
            String callback_function = getMaskStringParam("onAddTechnician");
            callbackFunction(callback_function,session,params,output_plugin);
        }
        catch (Exception ex)
        {
        	setError(session.realSessionID,getMaskName(),"onPressNewButton",-1,ex.getMessage());
        }
	        output_plugin.setDrawMode("valueupdate");
	   
	    
	}


	public void onPressCancelButton(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin)
		throws PDAppServerException {	
		
		
		// Cancel returns to the browsing state and runs the same onTechnicianSelected callback as
		// a selection.
		changeButtonStatus(true,true,true,false,false,params,output_plugin);
		try
        {
            String callback_function = getMaskStringParam("onTechnicianSelected");
            callbackFunction(callback_function,session,params,output_plugin);
        }
        catch (Exception ex)
        {
        	setError(session.realSessionID,getMaskName(),"onPressCancelButton",-1,ex.getMessage());
        }
	        output_plugin.setDrawMode("valueupdate");
	    
	}


	public void onPressDeleteButton(Session session,
													Hashtable params,
													XMLDisplayPluginContainer output_plugin) throws PDAppServerException {
	    
		// After a delete the buttons return to the browsing state, and the onDeleteTechnician
		// callback performs the action.
		changeButtonStatus(true,true,true,false,false,params,output_plugin);
		try
        {
            String callback_function = getMaskStringParam("onDeleteTechnician");
            callbackFunction(callback_function,session,params,output_plugin);
        }
        catch (Exception ex)
        {
        	setError(session.realSessionID,getMaskName(),"onPressDeleteButton",-1,ex.getMessage());
        }
	        output_plugin.setDrawMode("valueupdate");
	    
	}


	public void onPressEditButton(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin)
	throws PDAppServerException {
		
		// Editing enables Delete, Save and Cancel and disables Edit and New.
		changeButtonStatus(false,false,true,true,true,params,output_plugin);
		try
        {
            String callback_function = getMaskStringParam("onEditTechnician");
            callbackFunction(callback_function,session,params,output_plugin);
        }
        catch (Exception ex)
        {
        	setError(session.realSessionID,getMaskName(),"onPressEditButton",-1,ex.getMessage());
        }
        output_plugin.setDrawMode("valueupdate");
	        output_plugin.setDrawMode("valueupdate");

	    
	}


	public void onPressSaveButton(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin)
	throws PDAppServerException {    
	    
		// Saving returns to the browsing state before onSaveTechnician runs.
		changeButtonStatus(true,true,true,false,false,params,output_plugin);
		try
        {
            String callback_function = getMaskStringParam("onSaveTechnician");
            callbackFunction(callback_function,session,params,output_plugin);
        }
        catch (Exception ex)
        {
        	setError(session.realSessionID,getMaskName(),"onPressSaveButton",-1,ex.getMessage());
        }
	        output_plugin.setDrawMode("valueupdate");
	    
	}


	/**
	 * Unlike the other handlers, the callback name here is the literal "onCloseTechniciansWindow"
	 * rather than a value read from a mask param.
	 */
	public void onClose(Session session,
						Hashtable params,
						XMLDisplayPluginContainer output_plugin) throws PDAppServerException
	{
		try
        {
            callbackFunction("onCloseTechniciansWindow",session,params,output_plugin);
        }
        catch (Exception ex)
        {
        	setError(session.realSessionID,getMaskName(),"onClose",-1,ex.getMessage());
        }
		output_plugin.setDrawMode("valueupdate");
			
	}
	

	/**
	 * The arguments come in the order edit, new, delete, save, cancel, but the buttons are set and
	 * rendered in the order cancel, delete, edit, new, save. Each flag maps to "enabled" when true
	 * and "disabled" when false, and all five buttons are always re-sent.
	 */
	private void changeButtonStatus(boolean btnEdit,boolean btnNew,boolean btnDelete
            ,boolean btnSave,boolean btnCancel,Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException	{
		
		if(btnCancel) button_buttonCancel.setVisibleState("enabled");
		else button_buttonCancel.setVisibleState("disabled");
		
		if(btnDelete) button_buttonDelete.setVisibleState("enabled");
		else button_buttonDelete.setVisibleState("disabled");
		
		if(btnEdit) button_buttonEdit.setVisibleState("enabled");
		else button_buttonEdit.setVisibleState("disabled");
		
		if(btnNew) button_buttonNew.setVisibleState("enabled");
		else button_buttonNew.setVisibleState("disabled");
		
		if(btnSave) button_buttonSave.setVisibleState("enabled");
		else button_buttonSave.setVisibleState("disabled");
		
	    output_plugin.insertValue(button_buttonCancel.show(params));
	    output_plugin.insertValue(button_buttonDelete.show(params));
	    output_plugin.insertValue(button_buttonEdit.show(params));
	    output_plugin.insertValue(button_buttonNew.show(params));
	    output_plugin.insertValue(button_buttonSave.show(params));
		
	}


	/**
	 * Selecting a technician enables Edit, New and Delete and then runs the onTechnicianSelected
	 * callback.
	 */
	public void onTechnicianSelected(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin)
		throws PDAppServerException {
		    
	        changeButtonStatus(true,true,true,false,false,params,output_plugin);
	        try
	        {
	            String callback_function = getMaskStringParam("onTechnicianSelected");
	            callbackFunction(callback_function,session,params,output_plugin);
	        }
	        catch (Exception ex)
	        {
	        	setError(session.realSessionID,getMaskName(),"onTechnicianSelected",-1,ex.getMessage());
	        }
	        output_plugin.setDrawMode("valueupdate");
	}
}
