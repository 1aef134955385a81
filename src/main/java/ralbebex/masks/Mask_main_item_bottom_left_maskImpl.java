/*
 * Handles a bar of action buttons. Most press handlers read a callback name from this mask's
 * params and run it through callbackFunction. Any exception is caught and recorded with setError,
 * and the draw mode is then set to valueupdate. onReceiveNotify disables the repair-group button
 * and enables the add-to button; onAddItemTo runs the pending notify callbacks and switches the
 * two back. show and onReloadValues set the action buttons through changeButtonStatus.
 * onPressExportInventory opens a modal filter dialog whose onOK param is this mask's
 * onExportInventory value.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_item_bottom_left_maskImpl extends Mask_main_item_bottom_left_maskStub 
{

  /**
   * Any exception from the param lookup or the callback is caught and passed to setError with code
   * -1 and its message, so the draw mode below is set on success and failure alike.
   */
  public void onPressOpenCatalog(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    try
    {
        String callback_function = super.getMaskStringParam("onOpenCatalog");
        super.callbackFunction(callback_function, session, params, xmlContainer);
    }
    catch(Exception ex)
    {
        super.setError(session.realSessionID, super.getMaskName(), "onPressOpenCatalog", -1, ex.getMessage());
    }
   xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Driven by the mask param onPrintInventorybySupplierList; a failure is recorded under the label
   * onPrintInventorybySupplierListButton, not under this method's name.
   */
  public void onPressPrintInventory(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  { 
   
    try
    {
        String callback_function = super.getMaskStringParam("onPrintInventorybySupplierList");
        super.callbackFunction(callback_function, session, params, xmlContainer);       
    }
    catch(Exception ex)
    {
        super.setError(session.realSessionID, super.getMaskName(), "onPrintInventorybySupplierListButton", -1, ex.getMessage());
    }   
    xmlContainer.setDrawMode("valueupdate");
  } 




  public void onPressPrintSummaryButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  { 
    try
    {
        // The param key must match this exact spelling, onPrintSumamryReport, for the callback to
        // be found.
        String callback_function = super.getMaskStringParam("onPrintSumamryReport");
        super.callbackFunction(callback_function, session, params, xmlContainer);
    }
    catch(Exception ex)
    {
        super.setError(session.realSessionID, super.getMaskName(), "onPrintSumamryReportButton", -1, ex.getMessage());
    }
   xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Builds a modal dialog in which a window with position arguments -1, -1 and size 410 by 200
   * holds a frame, and the frame holds the export filter mask, which is fetched by class name and
   * instance name. No try block surrounds these steps, so a PDAppServerException from any of them
   * leaves the method before the draw mode is set.
   */
  public void onPressExportInventory(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // create window
    PDWindowEquivalent window = application.createWindow(-1, -1, 410, 200, false, true, false, false, false, 1, "", "main_inventory_export_filter_window");

    // create frame    
    PDFrameEquivalent frame = application.createFrame(0, 0, 420, 200, "main_inventory_export_filter_frame");

    //create container mask
    PDMaskEquivalent mask = application.getMask(session, "ralbebex.masks.Mask_main_inventory_export_filter_maskImpl", "main_inventory_export_filter_mask");

    //add frame to window and mask to frame
    window.insertFrame(frame, "main_inventory_export_filter_frame_container");
    frame.insertMask(mask, "main_inventory_export_filter_mask_container");
    window.setDrawmode("new");
    window.setModal(true);

    // Set before the dialog's show runs, so the param is already present when the dialog renders.
    mask.addMaskParam("onOK", super.getMaskStringParam("onExportInventory"));
   
    // Window and frame layouts are placed in the container ahead of the output the dialog mask
    // writes in show.
    xmlContainer.insertWindow(window.getWindowLayout());
    xmlContainer.insertFrame(frame.getFrameLayout());
    mask.show(session, params, xmlContainer);

    // This is the last draw mode set, so it is the value the container holds when the method
    // returns.
    xmlContainer.setDrawMode("valueupdate");
  }


  public Mask_main_item_bottom_left_maskImpl(Session session, String instance) throws PDAppServerException
  {
    super(session, instance);
  }

  /**
   * First render of the mask: hides add-to and print-list, disables the three action buttons, then
   * inserts button values followed by the mask layout. Visible states are set before each
   * show(params) call so the inserted output carries them.
   */
  public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  { 
    //hide Button
    button_buttonAddTo.setVisibleState("hidden");
    button_buttonPrintList.setVisibleState("hidden");
    
    
    //disable the action buttons
    this.changeButtonStatus(false , false, false, false, params, xmlContainer);

    // insert button in masks
    xmlContainer.insertValue(button_buttonAddTo.show(params));
    xmlContainer.insertValue(button_buttonPrintList.show(params));
    xmlContainer.insertMask(getMaskLayout());   
    
    // Writes a timestamp in the form day.month.year / hours:minutes:seconds to standard output.
    System.out.println("Log:... e bot_left: " + this.convertLongToDateString(System.currentTimeMillis(), "dd.MM.yyyy / HH:mm:ss"));
  }


  public void onPressCreateRepairGroupButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  { 
    try
    {
        String callback_function = super.getMaskStringParam("onCreateRepairGroup");
        super.callbackFunction(callback_function, session, params, xmlContainer);       
    }
    catch(Exception ex)
    {
        super.setError(session.realSessionID, super.getMaskName(), "onPressCreateRepairGroupButton", -1, ex.getMessage());
    }
    // Runs whether or not the callback succeeded, so the add-to button always ends up hidden after
    // this handler.
    button_buttonAddTo.setVisibleState("hidden");
    xmlContainer.insertValue(button_buttonAddTo.show(params));
   xmlContainer.setDrawMode("valueupdate");
  }

  public void onPressPrintListButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  { 
    try
    {
        String callback_function = super.getMaskStringParam("onPrintItemList");
        super.callbackFunction(callback_function, session, params, xmlContainer);       
    }
    catch(Exception ex)
    {
        super.setError(session.realSessionID, super.getMaskName(), "onPressPrintListButton", -1, ex.getMessage());
    }   
    xmlContainer.setDrawMode("valueupdate");
  }

  
  /**
   * Runs two callbacks in turn: the fixed name onSuppliers, then the name in the mask param
   * onCreateSupplier. Each has its own try block, so a failure in the first does not stop the
   * second, and both failures are recorded under onPressNewSupplierButton.
   */
  public void onPressNewSupplierButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  { 
    // The hidden state is set here but written to the container only at the end, after both
    // callbacks.
    button_buttonAddTo.setVisibleState("hidden");
    try
    {
        callbackFunction("onSuppliers", session, params, xmlContainer);
       xmlContainer.setDrawMode("valueupdate");       
    }
    catch(Exception ex)
    {
        super.setError(session.realSessionID, super.getMaskName(), "onPressNewSupplierButton", -1, ex.getMessage());
    }
    
    
    try
    {
        String callbackFunction = super.getMaskStringParam("onCreateSupplier");
   
        super.callbackFunction(callbackFunction, session, params, xmlContainer);
    }
    catch(Exception ex)
    {
         super.setError(session.realSessionID, super.getMaskName(), "onPressNewSupplierButton", -1, ex.getMessage());
    }
   
    xmlContainer.insertValue(button_buttonAddTo.show(params));
   xmlContainer.setDrawMode("valueupdate");
  }
    
  
  
  public void onPressSetMarkupButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  { 
    try
    {
      // Do callback
      String callbackFunction = super.getMaskStringParam("onSetMarkup");
   
      super.callbackFunction(callbackFunction, session, params, xmlContainer);       
    }
    catch(Exception ex)
    {
      super.setError(session.realSessionID, super.getMaskName(), "onPressSetMarkupButton", -1, ex.getMessage());
    }   
    xmlContainer.setDrawMode("valueupdate");
  }
  
  
  public void onPressPrintBarcode(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  { 
    try
    {
      // Do callback
      String callbackFunction = super.getMaskStringParam("onPrintBarcode");
   
      super.callbackFunction(callbackFunction, session, params, xmlContainer);       
    }
    catch(Exception ex)
    {
      super.setError(session.realSessionID, super.getMaskName(), "onPressPrintBarcode", -1, ex.getMessage());
    }   
    xmlContainer.setDrawMode("valueupdate");
  }
  
    

  public void onPressResetButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  { 
    try
    {
        String callback_function = super.getMaskStringParam("onClearResults");
        super.callbackFunction(callback_function, session, params, xmlContainer);
    }
    catch(Exception ex)
    {
        super.setError(session.realSessionID, super.getMaskName(), "onPressResetButton", -1, ex.getMessage());
    }   
    xmlContainer.setDrawMode("valueupdate");
  }



  /**
   * Completes an add-to action begun by onReceiveNotify. Without the session param
   * inventory_notify_callback_function, it shows a message through the showMessage callback and
   * returns early, leaving the buttons as they were. Otherwise it runs three callbacks in this
   * order, each in its own try block so that one failure does not stop the next: the session's
   * notify mask, the notify function, and then the fixed search reset.
   */
  public void onAddItemTo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  { 
    //check and do callback function
    String callback_function = session.getStringParam("inventory_notify_callback_function");
    if (callback_function == null)
    {
      session.addParam("message_dialog_message", "Mask not found");    
      callbackFunction("showMessage", session, params, xmlContainer);
      xmlContainer.setDrawMode("valueupdate");
      return;
    }
    
    
    try
    {      
      String callback_mask = session.getStringParam("inventory_notify_callback_mask");     
      System.out.println("Call Back Mask"+callback_mask);
      callbackFunction(callback_mask, session, params, xmlContainer);
     
    }
    catch(Exception ex)
    {
            super.setError(session.realSessionID, super.getMaskName(), "onAddItemTo", -1, ex.getMessage());
    }
    
    try
    {
        System.out.println("Call Back Mask"+callback_function);
        callbackFunction(callback_function, session, params, xmlContainer);
    }
    catch(Exception ex)
    {
            super.setError(session.realSessionID, super.getMaskName(), "onAddItemTo", -1, ex.getMessage());
    }
    
    try
    {
        //reset the search mask
        String callback_reset = "item_bottom_right_mask.onResetSearch";
        callbackFunction(callback_reset, session, params, xmlContainer);
     }
    catch(Exception ex)
    {
            super.setError(session.realSessionID, super.getMaskName(), "onAddItemTo", -1, ex.getMessage());
    }
    
    //show & insert button
    button_buttonCreateRepairGroup.setVisibleState("enabled");
    button_buttonAddTo.setVisibleState("hidden");
    xmlContainer.insertValue(button_buttonCreateRepairGroup.show(params));
    xmlContainer.insertValue(button_buttonAddTo.show(params));    
    xmlContainer.setDrawMode("valueupdate");
  }
  
  
  //Set the enabled state of the action buttons; catalog and TCButton1 are always hidden
  private void changeButtonStatus(boolean btnCreateRepairGroup, boolean btnPrintBarcode, 
                                  boolean btnSetMarkup, boolean btnOpenCatalog,  
                                  Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Each flag maps to enabled or disabled; e.g. (true, false, false, false) from onReloadValues
    // with nothing selected leaves only the repair-group button enabled.
    if (btnCreateRepairGroup)
      button_buttonCreateRepairGroup.setVisibleState("enabled");
    else
      button_buttonCreateRepairGroup.setVisibleState("disabled");
    
    if (btnPrintBarcode)
      button_buttonPrintBarcode.setVisibleState("enabled");
    else
      button_buttonPrintBarcode.setVisibleState("disabled");
       
    if (btnSetMarkup)
      button_buttonSetMarkup.setVisibleState("enabled");
    else
      button_buttonSetMarkup.setVisibleState("disabled");
    
    button_buttonOpenCatalog.setVisibleState("hidden");
    
    button_TCButton1.setVisibleState("hidden");
          
    // All five buttons are written to the container on every call, including the two that are
    // always hidden.
    xmlContainer.insertValue(button_buttonCreateRepairGroup.show(params)); 
    xmlContainer.insertValue(button_buttonPrintBarcode.show(params));
    xmlContainer.insertValue(button_buttonSetMarkup.show(params));
    xmlContainer.insertValue(button_buttonOpenCatalog.show(params));
    xmlContainer.insertValue(button_TCButton1.show(params));
  }

  /**
   * Refreshes button states from this mask's params item_id, notify_mask and items_selected, and
   * keeps the item_id param of the mask named by notify_mask in step. It then runs the
   * onReloadValues callback. The notify mask is resolved by name outside any try block.
   */
  public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {    
    String item_id = this.getMaskStringParam("item_id");
    PDMaskEquivalent notify_mask = application.getMask(this.getMaskStringParam("notify_mask"));
    boolean items_selected = this.getMaskBoolParam("items_selected");
    
    // Removal happens first; when items_selected is true, the else branch below adds item_id
    // again, so the removal stands only when items_selected is false.
    if (item_id == null)
      notify_mask.rmvMaskParam("item_id");
    else if (item_id.equals(""))
      notify_mask.rmvMaskParam("item_id");    
    
    // With no selection, only repair-group is enabled; with a selection, barcode and markup are
    // enabled too and the current item_id is passed to the notify mask.
    if (items_selected == false)  
      changeButtonStatus(true, false, false, false, params, xmlContainer);
    else
    {
      changeButtonStatus(true, true, true, true, params, xmlContainer);
      notify_mask.addMaskParam("item_id", item_id);
    }
        
    // do callback
    try
    {
        String callback_function = super.getMaskStringParam("onReloadValues");
        super.callbackFunction(callback_function, session, params, xmlContainer);
    }
    catch(Exception ex)
    {
        super.setError(session.realSessionID, super.getMaskName(), "onReloadValues", -1, ex.getMessage());
    }    
    xmlContainer.setDrawMode("valueupdate");
  }
  
  
  /**
   * Neither this nor disableResetButton touches any widget; each only sets the draw mode.
   */
  public void onSearchItem(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    xmlContainer.setDrawMode("valueupdate");
  }

  public void disableResetButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    xmlContainer.setDrawMode("valueupdate");
  }
  
  
  /**
   * Switches to add-to mode: repair-group is disabled and add-to enabled, with its label taken
   * from the session param add_part_item_button_text. The states are set before the callback and
   * written to the container after it.
   */
  public void onReceiveNotify(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // disable createRepairGroup-Button and show add-To Button
    button_buttonCreateRepairGroup.setVisibleState("disabled");
    button_buttonAddTo.setVisibleState("enabled");
    button_buttonAddTo.setValue(session.getStringParam("add_part_item_button_text"));
        
    // do callback
    try
    {
        String callback_function = super.getMaskStringParam("onReceiveNotify");
        super.callbackFunction(callback_function, session, params, xmlContainer);
    }
    catch(Exception ex)
    {
        super.setError(session.realSessionID, super.getMaskName(), "onReceiveNotify", -1, ex.getMessage());
    } 
   
    xmlContainer.insertValue(button_buttonCreateRepairGroup.show(params));
    xmlContainer.insertValue(button_buttonAddTo.show(params));

    xmlContainer.setDrawMode("valueupdate");
  }

}
