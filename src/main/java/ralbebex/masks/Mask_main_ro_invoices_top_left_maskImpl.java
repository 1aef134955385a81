package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/** 
 * Mask implementation class for mask mask.
 */
public class Mask_main_ro_invoices_top_left_maskImpl extends Mask_main_ro_invoices_top_left_maskStub {

    // Repair Order Object from Extern
    private RepairOrderObject repairOrderObject = null;
    
	// Neuer Modus fuer die Button Aktion
    private int mode = 0;
    /**
     * These mode values are instance fields rather than constants, and mode is assigned in the
     * handlers below but never read in this class.
     */
    private int MODE_NONE = 0;
    private int MODE_EDIT = 1;
    private int MODE_NEW  = 2;
    
    /** 
     * Constructor. 
     * 
     * @param in_session Session instance.
     * @param in_instance Instance name of this instance.
     * @throws PDAppServerException If anything happens in constructor.
     */
    public Mask_main_ro_invoices_top_left_maskImpl(Session in_session, String in_instance) throws PDAppServerException
	{
		super(in_session, in_instance);
	}

    /** 
     * Here is a show function implementation before the mask goes online. 
     * 
     * @param in_session Session instance
     * @param in_params The hashtable with the params
     * @param in_plugin The XML document
     * @throws PDAppServerException When anything error happens, this exception is thrown.
     */
    public void show(Session in_session, Hashtable in_params, XMLDisplayPluginContainer in_plugin) throws PDAppServerException {
    	// getConfigurationParameter's result is compared with equals on the string, so a null
    	// result for "icm_flag" would throw NullPointerException here; only the exact value "1"
    	// counts as ICM on.
    	String icm_flag = application.getConfigurationParameter(in_session, "icm_flag");
    	if (icm_flag.equals("1")) {
    		// With ICM on, New stays disabled as well, so at first display all five buttons are
    		// off; without ICM only New is enabled.
    		changeButtonStatus(false, false, false, false, false, in_params, in_plugin);
    	} else {
    		changeButtonStatus(false, true, false, false, false, in_params, in_plugin);
    	}
    	
		// The button states are inserted before the mask layout is inserted.
		in_plugin.insertMask(getMaskLayout());        
    }
    
	/** 
	 * Here is a button press callback from the button "buttonSave". 
	 * Use this method to handle any actions when "buttonSave" has been pressed. 
	 * Do not return to fast from this method or the client gui may be not able to refresh itself correctly.
	 * 
	 * @param in_session Session instance.
	 * @param in_params The current PDAppServer inner parameter hashtable map.
	 * @param in_plugin The PDAppServerXMLDisplayPluginContainer instance. The output xml tree description is to be defined in this plugin.
	 * @throws PDAppServerException When anything error happens, this exception is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.render mask_fm_codestart_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskImpl
     * @pdac.condesc onPressSaveButton
     * @pdac.control buttonSave
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public void onPressSaveButton(Session in_session, Hashtable in_params, XMLDisplayPluginContainer in_plugin)
			throws PDAppServerException {
		
		// Mode wird auf NONE gesetzt
		mode = MODE_NONE;
		
        // The notify mask is resolved by the name held in the "notify_mask" mask parameter; this
        // lookup sits outside the try, so if it yields null the flag calls below fail with
        // NullPointerException and the error is not recorded through setError.
        PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
        
        // The flag is copied across explicitly in both branches so the notify mask never keeps a
        // stale value from an earlier save.
        if (getMaskBoolParam("saveWithoutRefresh")){
            notify_mask.addMaskBoolParam("saveWithoutRefresh", true);
        } else {
            notify_mask.addMaskBoolParam("saveWithoutRefresh", false);        	
        }
        
        try {
            // The save logic itself runs in the callback named by the "onSaveRepairOrder"
            // parameter; this mask only relays the press.
            callbackFunction(getMaskStringParam("onSaveRepairOrder"), in_session, in_params, in_plugin);
        } catch(Exception ex) {
            // Any failure in the callback is turned into a mask error with code -1 instead of
            // propagating, so the draw mode below is still set.
            setError(in_session.realSessionID, getMaskName(), "onPressSaveButton", 
							-1, ex.getMessage());
        }
        
        in_plugin.setDrawMode("valueupdate");
        
    }

	/** 
	 * Here is a button press callback from the button "buttonCancel". 
	 * Use this method to handle any actions when "buttonCancel" has been pressed. 
	 * Do not return to fast from this method or the client gui may be not able to refresh itself correctly.
	 * 
	 * @param in_session Session instance.
	 * @param in_params The current PDAppServer inner parameter hashtable map.
	 * @param in_plugin The PDAppServerXMLDisplayPluginContainer instance. The output xml tree description is to be defined in this plugin.
	 * @throws PDAppServerException When anything error happens, this exception is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.render mask_fm_codestart_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskImpl
     * @pdac.condesc onPressCancelButton
     * @pdac.control buttonCancel
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public void onPressCancelButton(Session in_session, Hashtable in_params, XMLDisplayPluginContainer in_plugin)
			throws PDAppServerException {
    	// Cancel brings back the browsing state: Edit and Delete enabled, Save and Cancel
    	// disabled, and New enabled only when ICM is off.
    	String icm_flag = application.getConfigurationParameter(in_session, "icm_flag");
    	if (icm_flag.equals("1")) {
    		changeButtonStatus(true, false, true, false, false, in_params, in_plugin);
    	} else {
    		changeButtonStatus(true, true, true, false, false, in_params, in_plugin);
    	}
		
		// Mode wird auf NONE gesetzt
		mode = MODE_NONE;
		
        try {
            // Reading the callback name inside the try means a missing parameter is reported
            // through setError as well.
            String callback = getMaskStringParam("onCancelAction");
            callbackFunction(callback, in_session, in_params, in_plugin);
        } catch(Exception ex) {
            setError(in_session.realSessionID, getMaskName(), "onPressCancelButton", 
							-1, ex.getMessage());
        }
        
        in_plugin.setDrawMode("valueupdate");
        
	}

	/** 
	 * Here is a button press callback from the button "buttonNew". 
	 * Use this method to handle any actions when "buttonNew" has been pressed. 
	 * Do not return to fast from this method or the client gui may be not able to refresh itself correctly.
	 * 
	 * @param in_session Session instance.
	 * @param in_params The current PDAppServer inner parameter hashtable map.
	 * @param in_plugin The PDAppServerXMLDisplayPluginContainer instance. The output xml tree description is to be defined in this plugin.
	 * @throws PDAppServerException When anything error happens, this exception is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.render mask_fm_codestart_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskImpl
     * @pdac.condesc onPressNewButton
     * @pdac.control buttonNew
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public void onPressNewButton(Session in_session, Hashtable in_params, XMLDisplayPluginContainer in_plugin)
			throws PDAppServerException {
		// New disables everything but Save and Cancel, so the user has to finish or abort the new
		// order before starting another action.
		changeButtonStatus(false, false, false, true, true, in_params, in_plugin);
		
		// Mode wird auf NEW gesetzt
		mode = MODE_NEW;		
        
        try {
            // The buttons are switched before the callback runs, so a failing callback still
            // leaves the mask in edit state.
            String callback = getMaskStringParam("onAddRepairOrder");
            callbackFunction(callback, in_session, in_params, in_plugin);
        } catch(Exception ex) {
            setError(in_session.realSessionID, getMaskName(), "onPressNewButton", 
							-1, ex.getMessage());
        }
        
        in_plugin.setDrawMode("valueupdate");	
	}

	/** 
	 * Here is a button press callback from the button "buttonDelete". 
	 * Use this method to handle any actions when "buttonDelete" has been pressed. 
	 * Do not return to fast from this method or the client gui may be not able to refresh itself correctly.
	 * 
	 * @param in_session Session instance.
	 * @param in_params The current PDAppServer inner parameter hashtable map.
	 * @param in_plugin The PDAppServerXMLDisplayPluginContainer instance. The output xml tree description is to be defined in this plugin.
	 * @throws PDAppServerException When anything error happens, this exception is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.render mask_fm_codestart_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskImpl
     * @pdac.condesc onPressDeleteButton
     * @pdac.control buttonDelete
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public void onPressDeleteButton(Session in_session, Hashtable in_params, XMLDisplayPluginContainer in_plugin)
			throws PDAppServerException {
    	
        // Delete only asks for confirmation here; the answer is routed back to
        // deleteRepairOrderYes or deleteRepairOrderNo on this instance by the "instance.method"
        // names stored in the session.
        in_session.addParam("yes_no_question_title", application.getLabel("#Delete Repair Order#")+"?" );
        in_session.addParam("yes_no_question_message", application.getMessage(5));
        in_session.addParam("yes_no_question_yes_function", getInstance() + ".deleteRepairOrderYes");
        in_session.addParam("yes_no_question_no_function", getInstance() + ".deleteRepairOrderNo");
        
        try {
            // "showYesNoQuestion" is a fixed callback name, unlike the other handlers, which read
            // theirs from mask parameters.
            callbackFunction("showYesNoQuestion", in_session, in_params, in_plugin);
        } catch(Exception ex) {
        	setError(in_session.realSessionID, getMaskName(), "onPressDeleteButton", 
					-1, ex.getMessage());
        }
                
        in_plugin.setDrawMode("valueupdate");
	}

	/** 
	 * Here is a button press callback from the button "buttonEdit". 
	 * Use this method to handle any actions when "buttonEdit" has been pressed. 
	 * Do not return to fast from this method or the client gui may be not able to refresh itself correctly.
	 * 
	 * @param in_session Session instance.
	 * @param in_params The current PDAppServer inner parameter hashtable map.
	 * @param in_plugin The PDAppServerXMLDisplayPluginContainer instance. The output xml tree description is to be defined in this plugin.
	 * @throws PDAppServerException When anything error happens, this exception is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.render mask_fm_codestart_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskImpl
     * @pdac.condesc onPressEditButton
     * @pdac.control buttonEdit
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public void onPressEditButton(Session in_session, Hashtable in_params, XMLDisplayPluginContainer in_plugin)
			throws PDAppServerException {
		// Edit leaves Delete enabled alongside Save and Cancel, whereas New disables Delete.
		changeButtonStatus(false, false, true, true, true, in_params, in_plugin);	
		
		// Mode wird auf EDIT gesetzt
		mode = MODE_EDIT;	
		
        try {
            String callback = getMaskStringParam("onEditRepairOrder");
            callbackFunction(callback, in_session, in_params, in_plugin);
        } catch(Exception ex) {
            setError(in_session.realSessionID, getMaskName(), "onPressEditButton", 
							-1, ex.getMessage());
        }
        
        in_plugin.setDrawMode("valueupdate");		
	}

	/** 
	 * Here is a button press callback from the button "btnNewCustomer". 
	 * Use this method to handle any actions when "btnNewCustomer" has been pressed. 
	 * Do not return to fast from this method or the client gui may be not able to refresh itself correctly.
	 * 
	 * @param in_session Session instance.
	 * @param in_params The current PDAppServer inner parameter hashtable map.
	 * @param in_plugin The PDAppServerXMLDisplayPluginContainer instance. The output xml tree description is to be defined in this plugin.
	 * @throws PDAppServerException When anything error happens, this exception is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.render mask_fm_codestart_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_event_callback.txt~mask_fm_codestart_event_callback
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskImpl
     * @pdac.condesc onPressNewCustomerButton
     * @pdac.control btnNewCustomer
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public void onPressNewCustomerButton(Session in_session, Hashtable in_params, XMLDisplayPluginContainer in_plugin)
			throws PDAppServerException {
        // New Customer does not touch the button states or the mode, so the repair order buttons
        // keep whatever state they had.
        try {
            String callback = getMaskStringParam("onNewCustomer");
            callbackFunction(callback, in_session, in_params, in_plugin);
        } catch(Exception ex) {
        	setError(in_session.realSessionID, getMaskName(), "onPressNewCustomerButton", 
					-1, ex.getMessage());
        }
        in_plugin.setDrawMode("valueupdate");		
	}

	/**
	 * Helper method for different button states
	 *
	 */
	private void changeButtonStatus
		(boolean btnEdit, boolean btnNew, boolean btnDelete, boolean btnSave, boolean btnCancel,
		 Hashtable in_params, XMLDisplayPluginContainer in_plugin) throws PDAppServerException {
		
		
		// Each flag maps to "enabled" or "disabled"; btnNewCustomer is never changed here and
		// keeps its own state.
		if (btnCancel) {
			button_buttonCancel.setVisibleState("enabled");
		} else {
			button_buttonCancel.setVisibleState("disabled");
		}
		if (btnDelete) {
			button_buttonDelete.setVisibleState("enabled");
		} else {
			button_buttonDelete.setVisibleState("disabled");
		}
		if (btnEdit) {
			button_buttonEdit.setVisibleState("enabled");
		} else {
			button_buttonEdit.setVisibleState("disabled");
		}
		if (btnNew) {
			button_buttonNew.setVisibleState("enabled");
		} else {
			button_buttonNew.setVisibleState("disabled");
		}
		if (btnSave) {
			button_buttonSave.setVisibleState("enabled");
		} else {
			button_buttonSave.setVisibleState("disabled");
		}
		
        // Setting the state alone is not sent to the client; each button has to be rendered into
        // the plugin as well, and only these five are rendered.
        in_plugin.insertValue(button_buttonCancel.show(in_params));
        in_plugin.insertValue(button_buttonDelete.show(in_params));
        in_plugin.insertValue(button_buttonEdit.show(in_params));
        in_plugin.insertValue(button_buttonNew.show(in_params));
        in_plugin.insertValue(button_buttonSave.show(in_params));		
	}
	
	/**
	 * Reloads the button states from the current repair order and passes it on to the notify mask.
	 * 
	 * @param in_session Session instance.
	 * @param in_params The current PDAppServer inner parameter hashtable map.
	 * @param in_plugin The PDAppServerXMLDisplayPluginContainer instance. The output xml tree description is to be defined in this plugin.
	 * @throws PDAppServerException When anything error happens, this exception is thrown.
	 */
	public void onReloadValues(Session in_session, Hashtable in_params, XMLDisplayPluginContainer in_plugin)
			throws PDAppServerException {

		// The ICM flag is read before the branches because every branch needs it; the same null
		// rule as in show applies.
		String icm_flag = application.getConfigurationParameter(in_session, "icm_flag");
		
        // The repair order arrives as the mask parameter "repairOrderObject"; if it is present but
        // of another type, the cast below throws ClassCastException.
        Object obj = getMaskParam("repairOrderObject");
		
		// Nun gucken wir, was wir bekommen haben
		if (obj != null) {
			// Wir wissen nun, dass wir verwenden koennen
			repairOrderObject = (RepairOrderObject)obj;
            // A closed order keeps Edit and disables Delete; an open one enables both. In both
            // cases New follows the ICM rule and Save and Cancel stay off.
            if (repairOrderObject.closed){
            	if (icm_flag.equals("1")) {
            		changeButtonStatus(true, false, false, false, false, in_params, in_plugin);
            	} else {
            		changeButtonStatus(true, true, false, false, false, in_params, in_plugin);
            	}
        	}else{
        		if (icm_flag.equals("1")) {
        			changeButtonStatus(true, false, true, false, false, in_params, in_plugin);
        		} else {
        			changeButtonStatus(true, true, true, false, false, in_params, in_plugin);
        		}
            }
		} else {
			// Clearing the field matters because it is passed on below; without this a previous
			// order would be forwarded again.
			repairOrderObject = null;
            // With no order and "newRO" set, the mask is in the middle of creating one, so only
            // Save and Cancel are enabled.
            if (getMaskBoolParam("newRO")){
            	changeButtonStatus(false, false, false, true, true, in_params, in_plugin);
            } else {
            	if (icm_flag.equals("1")) {
            		changeButtonStatus(false, false, false, false, false, in_params, in_plugin);
            	} else {
            		changeButtonStatus(false, true, false, false, false, in_params, in_plugin);
            	}
            }
		}
    	
        try {
            // The notify mask lookup sits inside the try here, so a missing notify mask is
            // recorded through setError and the draw mode is still set.
            PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
            
            if (repairOrderObject!=null){
            	// The notify mask always ends up in step with this one: it gets the order when
            	// there is one and loses any old one when there is not.
            	notify_mask.addMaskParam("repairOrderObject", repairOrderObject);
            }else{
            	notify_mask.rmvMaskParam("repairOrderObject");            	
            }
            
            
            // Forwarding happens before the callback so the callback sees the updated notify mask.
            callbackFunction(getMaskStringParam("onReloadValues"), in_session, in_params, in_plugin);
        } catch(Exception ex) {
        	setError(in_session.realSessionID, getMaskName(), "onReloadValues", 
					-1, ex.getMessage());
        }
    	
        in_plugin.setDrawMode("valueupdate");
    }
	
	 /**
     * Hier passiert das Loeschen des Repair Order nach der Frage an den Bediener.
     * Hier wird nur das erfolgreiche Loeschen, durch den Aufruf einer 
     * Repair Order Maske, angenommen, ohne Eingabefehler und ggf. ICM Service...
     * 
     * @param in_session Session instance.
     * @param in_params The current PDAppServer inner parameter hashtable map.
     * @param in_plugin The PDAppServerXMLDisplayPluginContainer instance. 
     * The output xml tree description is to be defined in this plugin.
     */
    public void deleteRepairOrderYes(Session in_session, Hashtable in_params, XMLDisplayPluginContainer in_plugin)
                   throws PDAppServerException {
    	// Mode wird auf NONE gesetzt
    	mode = MODE_NONE;
    	
    	// The flag is read before the delete callback runs.
    	String icm_flag = application.getConfigurationParameter(in_session, "icm_flag");
    	
        try {
            // The button reset below runs even when the delete callback fails, since the error is
            // recorded and not thrown.
            callbackFunction(getMaskStringParam("onDeleteRepairOrder"), in_session, in_params, in_plugin);
        } catch( Exception ex ) {
                      setError(in_session.realSessionID, getMaskName(), "deleteRepairOrderYes",
                                                   -1, ex.getMessage() );
        }
        if (icm_flag.equals("1")) {
        	// After deleting, no order is selected, so Edit and Delete go off and only New may be
        	// enabled (when ICM is off).
        	changeButtonStatus(false, false, false, false, false, in_params, in_plugin);
        } else {
        	changeButtonStatus(false, true, false, false, false, in_params, in_plugin);
        }
        in_plugin.setDrawMode("valueupdate");
    }

    /**
     * Hier passier das nicht loeschen.
     * @param in_session Session instance.
     * @param in_params The current PDAppServer inner parameter hashtable map.
     * @param in_plugin The PDAppServerXMLDisplayPluginContainer instance. 
     * The output xml tree description is to be defined in this plugin.
     */
    public void deleteRepairOrderNo(Session in_session, Hashtable in_params, XMLDisplayPluginContainer in_plugin)
                   throws PDAppServerException {
    	// Declining the delete brings back the same states as cancel; the mode is left unchanged.
    	String icm_flag = application.getConfigurationParameter(in_session, "icm_flag");
    	
        if (icm_flag.equals("1")) {
        	changeButtonStatus(true, false, true, false, false, in_params, in_plugin);
        } else {
        	changeButtonStatus(true, true, true, false, false, in_params, in_plugin);
        }
        in_plugin.setDrawMode("valueupdate");
        return;
    }
}
