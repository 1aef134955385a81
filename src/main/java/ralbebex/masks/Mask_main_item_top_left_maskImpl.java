/*
 * Implements the top-left item toolbar, which drives New, Search, Edit, Save, Cancel, Delete and
 * Reset buttons for one item. Most handlers call a callback whose name is read from a mask string
 * parameter such as "onAddItem". Any exception from that callback is caught and recorded with
 * setError, and the handler then sets the buttons through changeButtonStatus and switches to
 * "valueupdate" drawing. The button states form a small cycle: with no item only New and Search
 * are enabled, with an item loaded Edit, New, Delete and Search are enabled, and while adding or
 * editing Save and Cancel are enabled. onReloadValues picks the state from the "item_id" parameter
 * and passes that id on to the mask named by "notify_mask".
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_item_top_left_maskImpl
  extends Mask_main_item_top_left_maskStub
{
  private boolean saved = false;
  
  public Mask_main_item_top_left_maskImpl(Session session, String sourceClass)
    throws PDAppServerException
  { 
    super(session, sourceClass);
  }
  
  public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
   	// Starts in the no-item state. Reset is not handled by changeButtonStatus, so it is hidden and
   	// emitted separately here before the layout is inserted.
   	changeButtonStatus(false, true, false, false, false, true, params, xmlContainer);
    this.button_buttonReset.setVisibleState("hidden");
    xmlContainer.insertValue(this.button_buttonReset.show(params));
    
    xmlContainer.insertMask(getMaskLayout());
  }
  
  public void onPressNewButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    try
    {
      // The callback name comes from the mask parameter "onAddItem". Any Exception it throws is
      // caught, so the buttons below are still switched even when the callback fails.
      callbackFunction(getMaskStringParam("onAddItem"), session, params, xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onPressNewButton", -1, ex.getMessage());
    }
    // The add state enables only Save and Cancel, so the user must either save or cancel before
    // doing anything else.
    this.changeButtonStatus(false, false, false, true, true, false, params, xmlContainer);
    // Add the new values to the mask without refreshing the whole mask
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    try
    {
      callbackFunction(getMaskStringParam("onReloadValues"), session, params, xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onPressCancelButton", -1, ex.getMessage());
    }
    // Cancel returns to the item-loaded state: Edit, New, Delete and Search are enabled, and Save
    // and Cancel are disabled.
    this.changeButtonStatus(true, true, true, false, false, true, params, xmlContainer);
    // Add the values to the mask without refreshing the whole mask
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onPressDeleteButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    try
    {
      callbackFunction(getMaskStringParam("onDeleteItem"), session, params, xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "deleteItemYes", -1, ex.getMessage());
    }
    // After a delete no item is current, so only New and Search stay enabled.
    this.changeButtonStatus(false, true, false, false, false, true, params, xmlContainer);
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onPressEditButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    try
    {
      callbackFunction(getMaskStringParam("onEditItem"), session, params, xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onPressEditButton", -1, ex.getMessage());
    }
    // The edit state is the same as the add state except that Delete stays enabled as well.
    this.changeButtonStatus(false, false, true, true, true, false, params, xmlContainer);
    //      Add the values to the mask without refreshing the whole mask
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    try
    {
      callbackFunction(getMaskStringParam("onSaveItem"), session, params, xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onPressSaveButton", -1, ex.getMessage());
    }
    // After a save the item counts as loaded, so the buttons return to the same state that Cancel
    // sets.
    this.changeButtonStatus(true, true, true, false, false, true, params, xmlContainer);
    // Add the new values to the mask without refreshing the whole mask
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onPressSearchButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    try
    {
      // Reset is enabled before the callback runs, so it shows even if the search callback throws;
      // its new state is emitted after changeButtonStatus.
      this.button_buttonReset.setVisibleState("enabled");
      callbackFunction(getMaskStringParam("onSearchItem"), session, params, xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onPressSearchButton", -1, ex.getMessage());
    }
    this.changeButtonStatus(false, true, false, false, false, true, params, xmlContainer);
    xmlContainer.insertValue(this.button_buttonReset.show(params));
    // Add the new values to the mask without refreshing the whole mask
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onPressResetButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    try
    {
      // Reset is hidden again before the results are cleared, which undoes what
      // onPressSearchButton set.
      this.button_buttonReset.setVisibleState("hidden");
      callbackFunction(getMaskStringParam("onClearResults"), session, params, xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onPressResetButton", -1, ex.getMessage());
    }
    this.changeButtonStatus(false, true, false, false, false, true, params, xmlContainer);
    xmlContainer.insertValue(this.button_buttonReset.show(params));
    // Add the new values to the mask without refreshing the whole mask
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    try
    {
      // Unlike the other handlers, the callback name here is a fixed literal rather than a mask
      // parameter.
      callbackFunction("onCloseInventoryWindow",
        session, params, xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onClose", -1, ex.getMessage());
    }
    xmlContainer.setDrawMode("valueupdate");
  }
  
  
  /**
   * Arguments are in the order Edit, New, Delete, Save, Cancel, Search, but the buttons are set in
   * a different order, so callers must match by position with care. Each true becomes "enabled"
   * and each false "disabled", and all six buttons are then emitted into the container.
   */
  private void changeButtonStatus(boolean btnEdit, boolean btnNew, boolean btnDelete, boolean btnSave, boolean btnCancel, boolean btnSearch, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    if(btnCancel) 
    {
      this.button_buttonCancel.setVisibleState("enabled");
    }
    else
    {
      this.button_buttonCancel.setVisibleState("disabled");
    }
    if(btnDelete) 
    {
      this.button_buttonDelete.setVisibleState("enabled");
    }
    else
    {
      this.button_buttonDelete.setVisibleState("disabled");
    }
    if(btnEdit) 
    {
      this.button_buttonEdit.setVisibleState("enabled");
    }
    else
    {
      this.button_buttonEdit.setVisibleState("disabled");
    }
    if(btnNew) 
    {
      this.button_buttonNew.setVisibleState("enabled");
    }
    else
    {
      this.button_buttonNew.setVisibleState("disabled");
    }
    if(btnSave) 
    {
      this.button_buttonSave.setVisibleState("enabled");
    }
    else
    {
      this.button_buttonSave.setVisibleState("disabled");
    }
    if(btnSearch) 
    {
      this.button_buttonSearch.setVisibleState("enabled");
    }
    else
    {
      this.button_buttonSearch.setVisibleState("disabled");
    }
    // Focus goes to New on every call, even when New has just been disabled, as it is in the add
    // and edit states.
    this.button_buttonNew.requestFocus();
    xmlContainer.insertValue(this.button_buttonCancel.show(params));
    xmlContainer.insertValue(this.button_buttonDelete.show(params));
    xmlContainer.insertValue(this.button_buttonEdit.show(params));
    xmlContainer.insertValue(this.button_buttonNew.show(params));
    xmlContainer.insertValue(this.button_buttonSave.show(params));
    xmlContainer.insertValue(this.button_buttonSearch.show(params));
  }
  
  /**
   * Called when the values are reloaded; the current item comes from the "item_id" mask parameter
   * rather than from the request params.
   */
  public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    // if item_id is not available, set buttons New and Search to enabled so we can add a new one
    String item_id = getMaskStringParam("item_id");
    // the mask that has to be told the current item id
    PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
    System.out.println("item number---------" + item_id);
    // A null item_id and an empty item_id are handled the same way: no item is current, and
    // item_id is removed from the notify mask.
    if (item_id == null)
    {
      this.changeButtonStatus(false, true, false, false, false, true, params, xmlContainer);
      notify_mask.rmvMaskParam("item_id");
    }
    else if ("".equals(item_id))
    {
      this.changeButtonStatus(false, true, false, false, false, true, params, xmlContainer);
      notify_mask.rmvMaskParam("item_id");
    }
    else
    {
      // For item_id "42", Edit, New, Delete and Search become enabled and the notify mask receives
      // item_id "42".
      this.changeButtonStatus(true, true, true, false, false, true, params, xmlContainer);
      notify_mask.addMaskParam("item_id", item_id);
    }
    // "showClearButton" is a one-shot flag: it is removed after use, so a later reload leaves
    // Reset alone unless the flag is set again.
    if (getMaskBoolParam("showClearButton"))
    {
      this.button_buttonReset.setVisibleState("enabled");
      xmlContainer.insertValue(this.button_buttonReset.show(params));
      this.rmvMaskParam("showClearButton");
    }
    try
    {
      // The reload callback runs only after the buttons and the notify mask have been updated.
      callbackFunction(getMaskStringParam("onReloadValues"), session, params, xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
    }
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Same steps as onPressDeleteButton: run the "onDeleteItem" callback, then fall back to the
   * no-item state.
   */
  public void deleteItemYes(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    try
    {
      callbackFunction(getMaskStringParam("onDeleteItem"), session, params, xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "deleteItemYes", -1, ex.getMessage());
    }
    this.changeButtonStatus(false, true, false, false, false, true, params, xmlContainer);
    xmlContainer.setDrawMode("valueupdate");
  }
  
  /**
   * Declining the delete runs no callback and restores the item-loaded state.
   */
  public void deleteItemNo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    this.changeButtonStatus(true, true, true, false, false, true, params, xmlContainer);
    xmlContainer.setDrawMode("valueupdate");
  }
  
}
