package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/** 
 * Auto generated class for mask mask in PowerDesigner. 
 * It's derived from {@link PDMaskEquivalent}.
 * This class is the static subclass of the mask class
 * and is used for all definitions concerning the PDAppServer 
 * specific database access objects for this mask and also 
 * for access callback methods which should be executed on certain 
 * events in the client application. 
 */
public abstract class Mask_main_ro_invoices_top_left_maskStub extends PDMaskEquivalent
{
	/**
	 * Each button is created once in the constructor; the subclass only changes its visible state
	 * and renders it again.
	 */
	protected PDAppServerXMLButton button_buttonNew;
	protected PDAppServerXMLButton button_buttonEdit;
	protected PDAppServerXMLButton button_buttonSave;
	protected PDAppServerXMLButton button_buttonCancel;
	protected PDAppServerXMLButton button_btnNewCustomer;
	protected PDAppServerXMLButton button_buttonDelete;	

	/**
	 *  Constructor.  
	 *  This constructor gets the definitive instance name and the session.
	 *  
	 * @param in_session The session instance.
	 * @param in_instance The definitive mask instance name for this instance which has been asked for.
	 * @throws PDAppServerException If a constructor occurs, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_constructor.txt~mask_fm_codestart_constructor
     * @pdac.render mask_fm_codestart_constructor.txt
     * @pdac.outputfile mask_fm_codestart_constructor.txt~mask_fm_codestart_constructor
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskStub
     * @pdac.condesc Constructor which is automatically generated from the metadata definitions.
     * @pdac.overridesgenerated
     * @pdac.autocodeend
	 */
	public Mask_main_ro_invoices_top_left_maskStub ( Session in_session , String in_instance ) throws PDAppServerException
	{
		// The file manager comes from the session parameter "fileManager" and is cast; a missing
		// entry passes null to the super constructor, and a wrong type throws ClassCastException.
		super(in_instance ,(FileManager)in_session.getParam("fileManager") );

		// Created elements
		button_buttonNew = new PDAppServerXMLButton ( new PDAppServerXMLButtonInfo( this, "buttonNew" ,in_session.realSessionID) );
		// Button names have to match the control names defined for this mask, because they tie
		// each object to its client element.
		button_buttonEdit = new PDAppServerXMLButton ( new PDAppServerXMLButtonInfo( this, "buttonEdit" ,in_session.realSessionID) );
		button_buttonSave = new PDAppServerXMLButton ( new PDAppServerXMLButtonInfo( this, "buttonSave" ,in_session.realSessionID) );
		button_buttonCancel = new PDAppServerXMLButton ( new PDAppServerXMLButtonInfo( this, "buttonCancel" ,in_session.realSessionID) );
		button_btnNewCustomer = new PDAppServerXMLButton ( new PDAppServerXMLButtonInfo( this, "btnNewCustomer" ,in_session.realSessionID) );
		button_buttonDelete = new PDAppServerXMLButton ( new PDAppServerXMLButtonInfo( this, "buttonDelete" ,in_session.realSessionID) );
	}

	// Getter for the mask name.
	// This getter is a PDAppServer generated alternative for the 
	// 'this.getClass().getName()' function. This is necessary because 
	// the masks in the PowerDesigner development environment are 
	// currently all named 'MaskFm' so neither the getClass() nor the 
	// getName() function return a useable mask name. This function 
	// returns always the preset mask name in the MaskFm object.
	public String getMaskName() { return "main_ro_invoices_top_left_mask";}	

	/**
	 * This ist the "show" callback method. 
	 * It will be called whenever the mask will be shown.
	 * This method should be used to load the mask data by calling the "execute" method of the connected 
	 * PDAppServer datasources.  
	 * Make sure the datasources also have defined a GetFilter or FindFilter with parameters if they 
	 * should use these named and dynamic parameters for loading the data. 
	 * For this use the "datasourcedefinition" scripts for this mask in PowerDesigner. 
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_show.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_show.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_show.txt
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskStub
     * @pdac.condesc show
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void show ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the callback function for an incoming function call.
	 * This is caused by a firing event on a PDAppServer element.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskStub
     * @pdac.conparamsasksource set
     * @pdac.condesc onPressNewButton
     * @pdac.control buttonNew
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void onPressNewButton ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the callback function for an incoming function call.
	 * This is caused by a firing event on a PDAppServer element.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskStub
     * @pdac.conparamsasksource set
     * @pdac.condesc onPressCancelButton
     * @pdac.control buttonCancel
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void onPressCancelButton ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the callback function for an incoming function call.
	 * This is caused by a firing event on a PDAppServer element.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskStub
     * @pdac.conparamsasksource set
     * @pdac.condesc onPressDeleteButton
     * @pdac.control buttonDelete
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void onPressDeleteButton ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the callback function for an incoming function call.
	 * This is caused by a firing event on a PDAppServer element.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskStub
     * @pdac.conparamsasksource set
     * @pdac.condesc onPressEditButton
     * @pdac.control buttonEdit
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void onPressEditButton ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the callback function for an incoming function call.
	 * This is caused by a firing event on a PDAppServer element.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskStub
     * @pdac.conparamsasksource set
     * @pdac.condesc onPressSaveButton
     * @pdac.control buttonSave
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void onPressSaveButton ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the callback function for an incoming function call.
	 * This is caused by a firing event on a PDAppServer element.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskStub
     * @pdac.conparamsasksource set
     * @pdac.condesc onPressNewCustomerButton
     * @pdac.control btnNewCustomer
     * @pdac.event buttonPress
     * @pdac.mask_name main_ro_invoices_top_left_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void onPressNewCustomerButton ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the value update method for the mask and all its elements.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The hashtable parameter map which describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_valueupdate.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_valueupdate.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_valueupdate.txt
     * @pdac.conclass Mask_main_ro_invoices_top_left_maskStub
     * @pdac.condesc valueupdate
     * @pdac.overridesgenerated
     * @pdac.autocodeend
	 */
	public void valueupdate ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException
	{
		// Only the draw mode is set; the subclass handlers insert the button values themselves
		// before setting the same mode.
		in_plugin.setDrawMode("valueupdate");
	}
}
/*  end of file */
