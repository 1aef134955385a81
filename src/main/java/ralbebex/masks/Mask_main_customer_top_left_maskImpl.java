/*
 * Drives the customer toolbar. Most handlers forward the click to a callback named in a mask
 * parameter, then enable or disable the New, Edit, Save, Cancel and Delete buttons to match the
 * new mode and request a value-update redraw. Every callback call catches any Exception and
 * reports it through setError with code -1. This means the button states and draw mode still
 * change when a callback fails. The modes are browse (Edit, New, Delete), entry (Save, Cancel),
 * edit (Delete, Save, Cancel) and idle (New only).
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_customer_top_left_maskImpl extends Mask_main_customer_top_left_maskStub {
	public Mask_main_customer_top_left_maskImpl(Session mainSession,String instanceid) throws PDAppServerException {
		super(mainSession,instanceid);
	}

	public void show(Session mainSession, Hashtable params, XMLDisplayPluginContainer displayDevice) throws PDAppServerException {
		// Idle state: only New is enabled. The button values are inserted before the mask layout
		// itself.
		this.changeButtonStatus(false, true, false, false, false, params, displayDevice);
		
		displayDevice.insertMask(this.getMaskLayout());
	}

	public void onPressNewButton(Session mainSession, Hashtable params, XMLDisplayPluginContainer displayDevice) throws PDAppServerException {
		try {
			// A failing callback does not stop the handler, which still switches to entry mode
			// below.
			this.callbackFunction(this.getMaskStringParam("onAddCustomer"), mainSession, params, displayDevice);
		} catch (Exception e) {
			this.setError(mainSession.realSessionID,this.getMaskName(),"onPressNewButton",-1,e.getMessage());
		}
		// Entry mode: only Save and Cancel are enabled, so the user can only commit or discard.
		this.changeButtonStatus(false, false, false, true, true, params, displayDevice);
		displayDevice.setDrawMode("valueupdate");
	}
	
	public void onPressCancelButton(Session mainSession, Hashtable params, XMLDisplayPluginContainer displayDevice) throws PDAppServerException {
		try {
			this.callbackFunction(this.getMaskStringParam("onShowCustomer"), mainSession, params, displayDevice);
		} catch (Exception e) {
			this.setError(mainSession.realSessionID,this.getMaskName(),"onPressCancelButton",-1,e.getMessage());
		}
		// Back to browse: Edit, New and Delete are enabled, and Save and Cancel are disabled. This
		// is the same state set after Save and by onShowCustomer.
		this.changeButtonStatus(true, true, true, false, false, params, displayDevice);
		displayDevice.setDrawMode("valueupdate");
	}
 	
	public void onPressDeleteButton(Session mainSession, Hashtable params, XMLDisplayPluginContainer displayDevice) throws PDAppServerException {
		// The buttons drop to New alone before the callback runs, whereas New, Cancel, Edit and
		// Save update after it. onDeleteCanceled restores the browse state.
		this.changeButtonStatus(false, true, false, false, false, params, displayDevice);
		try {
			this.callbackFunction(this.getMaskStringParam("onDeleteCustomer"), mainSession, params, displayDevice);
		} catch (Exception e) {
			this.setError(mainSession.realSessionID,this.getMaskName(),"onPressDeleteButton",-1,e.getMessage());
		}
		displayDevice.setDrawMode("valueupdate");
	}
  	
	public void onPressEditButton(Session mainSession, Hashtable params, XMLDisplayPluginContainer displayDevice) throws PDAppServerException {
		try {
			this.callbackFunction(this.getMaskStringParam("onEditCustomer"), mainSession, params, displayDevice);
		} catch (Exception e) {
			this.setError(mainSession.realSessionID,this.getMaskName(),"onPressEditButton",-1,e.getMessage());
		}
		// Edit mode: Delete, Save and Cancel are enabled, and Edit and New are disabled.
		this.changeButtonStatus(false, false, true, true, true, params, displayDevice);
		displayDevice.setDrawMode("valueupdate");
	}

	public void onPressSaveButton(Session mainSession, Hashtable params, XMLDisplayPluginContainer displayDevice) throws PDAppServerException {
		try {
			this.callbackFunction(this.getMaskStringParam("onSaveCustomer"), mainSession, params, displayDevice);
		} catch (Exception e) {
			this.setError(mainSession.realSessionID,this.getMaskName(),"onPressSaveButton",-1,e.getMessage());
		}
		this.changeButtonStatus(true, true, true, false, false, params, displayDevice);
		displayDevice.setDrawMode("valueupdate");
	}
 	
	public void onClose(Session mainSession, Hashtable params, XMLDisplayPluginContainer displayDevice) throws PDAppServerException {
		try {
			// The callback name is a fixed literal rather than a mask parameter, and no button
			// states are changed.
			this.callbackFunction("onCloseCustomersWindow", mainSession, params, displayDevice);
		} catch (Exception e) {
			this.setError(mainSession.realSessionID,this.getMaskName(),"onClose",-1,e.getMessage());
		}
		displayDevice.setDrawMode("valueupdate");
	}
		
	/**
	 * Flags arrive as edit, nev, delete, save, cancel but are applied in a different order. For
	 * example, (false, false, true, true, true) disables Edit and New and enables Delete, Save and
	 * Cancel. The close button is never touched. Each call re-renders all five buttons through
	 * show(params) and inserts them into the display, including buttons whose state did not
	 * change.
	 */
	private void changeButtonStatus(boolean edit, boolean nev, boolean delete, boolean save, boolean cancel, Hashtable params, XMLDisplayPluginContainer displayDevice) throws PDAppServerException{
		
		if (cancel){
			this.button_buttonCancel.setVisibleState("enabled");
		}else{
			this.button_buttonCancel.setVisibleState("disabled");
		}
		if (delete){
			this.button_buttonDelete.setVisibleState("enabled");
		}else{
			this.button_buttonDelete.setVisibleState("disabled");
		}
		if (edit){
			this.button_buttonEdit.setVisibleState("enabled");
		}else{
			this.button_buttonEdit.setVisibleState("disabled");
		}
		if (nev){
			this.button_buttonNew.setVisibleState("enabled");
		}else{
			this.button_buttonNew.setVisibleState("disabled");
		}
		if (save){
			this.button_buttonSave.setVisibleState("enabled");
		}else{
			this.button_buttonSave.setVisibleState("disabled");
		}
		
		displayDevice.insertValue(this.button_buttonCancel.show(params));
		displayDevice.insertValue(this.button_buttonDelete.show(params));
		displayDevice.insertValue(this.button_buttonEdit.show(params));
		displayDevice.insertValue(this.button_buttonNew.show(params));
		displayDevice.insertValue(this.button_buttonSave.show(params));		
	}

	public void onShowCustomer(Session mainSession, Hashtable params, XMLDisplayPluginContainer displayDevice) throws PDAppServerException {
		// The browse state is set before the callback, so a failing callback still leaves Edit,
		// New and Delete enabled.
		this.changeButtonStatus(true, true, true, false, false, params, displayDevice);
		try {
			this.callbackFunction(this.getMaskStringParam("onShowCustomer"), mainSession, params, displayDevice);
		}catch (Exception e) {
			this.setError(mainSession.realSessionID,this.getMaskName(),"onShowCustomer", -1,e.getMessage());		
		}
		displayDevice.setDrawMode("valueupdate");
	}

	public void onDeleteCanceled(Session mainSession, Hashtable params, XMLDisplayPluginContainer displayDevice) throws PDAppServerException {
		// No callback runs here; only the browse state is restored after the delete flow had
		// reduced the buttons to New.
		this.changeButtonStatus(true, true, true, false, false, params, displayDevice);
		displayDevice.setDrawMode("valueupdate");
	}
}
