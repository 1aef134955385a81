/*
 * Implements the middle-left mask of the repair order and invoice screen as a set of button
 * handlers. Most handlers look up the name of a callback stored as a string mask parameter and run
 * it through callbackFunction. The print-invoices and export handlers instead open a modal 400 by
 * 200 selection dialog. onReloadValues reads the current repair order and order line from mask
 * parameters. It caches them in two fields, enables or disables the six buttons to match, and
 * passes both objects on to the mask named by "notify_mask". Each handler ends by setting the draw
 * mode to "valueupdate".
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_ro_invoices_middle_left_maskImpl extends Mask_main_ro_invoices_middle_left_maskStub {

  /**
   * Set only in onReloadValues from the "repairOrderObject" mask parameter, and reset to null when
   * that parameter is absent.
   */
  private RepairOrderObject repairOrderObject = null;
  /**
   * Set only in onReloadValues from "repairOrderLineObject"; forwarded to the notify mask
   * alongside the order.
   */
  private RepairOrderLineObject repairOrderLineObject = null;

  public Mask_main_ro_invoices_middle_left_maskImpl(Session session, String instance) throws PDAppServerException {
    super(session, instance);
  }

  public void show( Session session,
                    Hashtable params,
                    XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException {
    xmlContainer.insertMask( getMaskLayout() );
  }
  /**
   * Any exception from looking up or running the callback is recorded through setError instead of
   * propagating, so the draw mode is still set afterwards.
   */
  public void onPressPrintRepairOrderButton( Session session,
                                             Hashtable params,
                                             XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException {
    try {
      String callback_function = getMaskStringParam("onPrintRepairOrder");
      callbackFunction( callback_function, session, params, xmlContainer );
    }
    catch( Exception ex ) {
      setError(session.realSessionID, getMaskName(), "onPressCreateInvoicesButton", -1, ex.getMessage());
    }
    xmlContainer.setDrawMode("valueupdate");
  }
  /**
   * The selection mask's "onOK" parameter is set to this mask's "onPrintInvoices" callback name,
   * handing the follow-up action to the dialog. The window and frame layouts go into the container
   * before mask.show writes the mask's own output.
   */
  public void onPressPrintInvoicesButton( Session session,
                                          Hashtable params,
                                          XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException {
    PDWindowEquivalent window = application.createWindow( -1, -1, 400, 200, false, true, false, false, false, 1, "", "main_print_ro_invoice_selection_window" );
    PDFrameEquivalent frame = application.createFrame(0, 0, 400, 200, "main_print_ro_invoice_selection_frame" );
    PDMaskEquivalent mask = application.getMask( session, "ralbebex.masks.Mask_main_print_ro_invoice_selection_maskImpl", "main_print_ro_invoice_selection_mask");
    window.insertFrame( frame, "main_print_ro_invoice_selection_frame_container" );
    frame.insertMask( mask, "main_print_ro_invoice_selection_mask_container" );
    window.setDrawmode("new");
    window.setModal( true );
    mask.addMaskParam("onOK", getMaskStringParam("onPrintInvoices"));
    xmlContainer.insertWindow( window.getWindowLayout() );
    xmlContainer.insertFrame( frame.getFrameLayout() );
    mask.show( session, params, xmlContainer );
    xmlContainer.setDrawMode("valueupdate");
  }
  /**
   * Same dialog pattern as printing invoices, but the selection mask's "onOK" gets the
   * "onExportInvoices" callback name.
   */
  public void onPressDataExportButton( Session session,
                                       Hashtable params,
                                       XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException {
    PDWindowEquivalent window = application.createWindow( -1, -1, 400, 200, false, true, false, false, false, 1, "", "main_export_repair_order_selection_window" );
    PDFrameEquivalent frame = application.createFrame(0, 0, 400, 200, "main_print_invoice_selection_frame" );
    PDMaskEquivalent mask = application.getMask( session, "ralbebex.masks.Mask_main_export_repair_order_selection_maskImpl", "main_export_repair_order_selection_mask");
    window.insertFrame( frame, "main_export_repair_order_selection_frame_container" );
    frame.insertMask( mask, "main_export_repair_order_selection_mask_container" );
    window.setDrawmode("new");
    window.setModal( true );
    mask.addMaskParam("onOK", getMaskStringParam("onExportInvoices"));
    xmlContainer.insertWindow( window.getWindowLayout() );
    xmlContainer.insertFrame( frame.getFrameLayout() );
    mask.show( session, params, xmlContainer );
    xmlContainer.setDrawMode("valueupdate");
  }
  /**
   * The two try blocks are independent, so a failing "onAddRepairGroup" callback is logged and the
   * repair group mask is still configured and notified.
   */
  public void onPressAddRepairGroup( Session session,
                                     Hashtable params,
                                     XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException {
    try {
      String callback_function = getMaskStringParam("onAddRepairGroup");
      callbackFunction( callback_function, session, params, xmlContainer );
    }
    catch( Exception ex ) {
      setError(session.realSessionID, getMaskName(), "onPressAddRepairGroup", -1, ex.getMessage());
    }
    try {
      // The repair group mask is given a callback into the bottom-right mask's
      // onAddRepairOrderLine, plus a button label. These are set before "onNotifyRepairGroup"
      // runs.
      PDMaskEquivalent mask = application.getMask( getMaskStringParam("repairgroup_mask") );
      mask.addMaskParam("callback_function", "main_ro_invoices_bottom_right_mask.onAddRepairOrderLine");
      mask.addMaskParam("callback_mask", "onRepairOrdersAndInvoices");
      mask.addMaskParam("callback_label", application.getLabel( "#ADD TO RO#" ) );
      callbackFunction( getMaskStringParam("onNotifyRepairGroup"), session, params, xmlContainer );
    }
    catch( Exception ex ) {
      setError(session.realSessionID, getMaskName(), "onPressAddRepairGroup", -1, ex.getMessage());
    }
    xmlContainer.setDrawMode("valueupdate");
  }
  public void onPressPrintBarcodeButton( Session session,
                                         Hashtable params,
                                         XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException {
    try {
      callbackFunction( getMaskStringParam("onPrintBarcodes"), session, params, xmlContainer );
    }
    catch( Exception ex ) {
      setError( session.realSessionID, getMaskName(), "onPrintBarcodes", -1, ex.getMessage());
    }
    xmlContainer.setDrawMode("valueupdate");
    
  }
  /**
   * The button text is stored as a session parameter before either callback runs. Here the
   * follow-up callback target is passed through session parameters rather than through mask
   * parameters as in onPressAddRepairGroup.
   */
  public void onPressAddPart( Session session,
                              Hashtable params,
                              XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException {
    session.addParam( "add_part_item_button_text", application.getLabel( "#ADD TO RO#" ) );
    try {
      String callback_function = getMaskStringParam("onAddPartItem");
      callbackFunction( callback_function, session, params, xmlContainer );
    }
    catch( Exception ex ) {
      setError(session.realSessionID, getMaskName(), "onPressNewROLineButton", -1, ex.getMessage());
    }
    try {
      // Both inventory notify parameters must be in the session before the "onNotifyInventory"
      // callback is invoked, since they are set nowhere else in this class.
      session.addParam( "inventory_notify_callback_function", "main_ro_invoices_bottom_right_mask.onAddRepairOrderLine" );
      session.addParam( "inventory_notify_callback_mask", "onRepairOrdersAndInvoices" );
      String callback_function = getMaskStringParam("onNotifyInventory");
      callbackFunction( callback_function, session, params, xmlContainer );
    }
    catch( Exception ex ) {
      setError(session.realSessionID, getMaskName(), "onPressNewROLineButton", -1, ex.getMessage());
    }
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * btnAddRepairGroup drives both the add-repair-group and add-part buttons, and btnExport drives
   * both data export and barcode printing. The other flags each map to one button.
   */
  private void changeButtonStatus( boolean btnUpload,
                                   boolean btnExport,
                                   boolean btnAddRepairGroup,
                                   boolean btnPrintRO,
                                   boolean btnPrintInvoices,
                                   Hashtable params,
                                   XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException {
    if( btnAddRepairGroup )
      button_buttonAddRepairGroup.setVisibleState( "enabled" );
    else
      button_buttonAddRepairGroup.setVisibleState( "disabled" );

    if( btnAddRepairGroup )
      button_buttonAddPart.setVisibleState( "enabled" );
    else
      button_buttonAddPart.setVisibleState( "disabled" );

    if( btnExport )
      button_buttonDataExport.setVisibleState("enabled");
    else
      button_buttonDataExport.setVisibleState("disabled");

    if( btnExport )
      button_printBarcodes.setVisibleState("enabled");
    else
      button_printBarcodes.setVisibleState("disabled");


    if( btnPrintInvoices )
      button_buttonPrintInvoices.setVisibleState("enabled");
    else
      button_buttonPrintInvoices.setVisibleState("disabled");

    if( btnPrintRO )
      button_buttonPrintRepairOrder.setVisibleState("enabled");
    else
      button_buttonPrintRepairOrder.setVisibleState("disabled");

    // Each button's rendered state is inserted into the container; buttons left out here would
    // keep their old state on the client.
    xmlContainer.insertValue( button_buttonAddPart.show( params ) );
    xmlContainer.insertValue( button_buttonAddRepairGroup.show( params ) );
    xmlContainer.insertValue( button_buttonDataExport.show( params ) );
    xmlContainer.insertValue( button_buttonPrintInvoices.show( params ) );
    xmlContainer.insertValue( button_buttonPrintRepairOrder.show( params ) );
    xmlContainer.insertValue( button_printBarcodes.show( params ) );

  }

  /**
   * For a closed order, (false, true, false, true, true) disables add-repair-group and add-part
   * and enables the other four buttons. For an open order every button is enabled. With no order,
   * all six are disabled. A parameter of another type makes the cast throw, and the cast sits
   * outside the try block.
   */
  public void onReloadValues( Session session,
                              Hashtable params,
                              XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException {
    Object obj = getMaskParam("repairOrderObject");
    if( obj != null ) {
      repairOrderObject = (RepairOrderObject)obj;
      if( repairOrderObject.closed ) {
        changeButtonStatus( false, true, false, true, true, params, xmlContainer );
      }
      else {
        changeButtonStatus( true,  true, true,  true, true, params, xmlContainer );
      }
    }
    else {
      repairOrderObject = null;
      changeButtonStatus( true,  false, false, false, false, params, xmlContainer );
    }
    Object lineObj = getMaskParam("repairOrderLineObject");
    if( lineObj != null )
      repairOrderLineObject = (RepairOrderLineObject)lineObj;
    else
      repairOrderLineObject = null;

    try {
      // Each object is added, or removed when null, so the notify mask never keeps one left from
      // an earlier reload. Only after that does the "onReloadValues" callback run.
      PDMaskEquivalent notify_mask = application.getMask( getMaskStringParam("notify_mask") );
      if( repairOrderObject != null )
        notify_mask.addMaskParam("repairOrderObject", repairOrderObject);
      else
        notify_mask.rmvMaskParam("repairOrderObject");
      if( repairOrderLineObject != null )
        notify_mask.addMaskParam("repairOrderLineObject", repairOrderLineObject);
      else
        notify_mask.rmvMaskParam("repairOrderLineObject");
      callbackFunction( getMaskStringParam("onReloadValues"), session, params, xmlContainer );
    }
    catch( Exception ex ) {
      setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage() );
    }
    xmlContainer.setDrawMode("valueupdate");
  }

}
