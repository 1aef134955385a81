/*
 * Declares the abstract base for the middle-left repair order and invoice mask. Its six buttons
 * are each created with this mask and the session's realSessionID. show and the six press handlers
 * are abstract and are implemented by a subclass, while valueupdate only sets the draw mode.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_ro_invoices_middle_left_maskStub
    extends PDMaskEquivalent {

  protected PDAppServerXMLButton button_buttonAddRepairGroup;
  protected PDAppServerXMLButton button_buttonAddPart;
  protected PDAppServerXMLButton button_buttonPrintRepairOrder;
  protected PDAppServerXMLButton button_printBarcodes;
  protected PDAppServerXMLButton button_buttonPrintInvoices;
  protected PDAppServerXMLButton button_buttonDataExport;

  public Mask_main_ro_invoices_middle_left_maskStub(Session session, String instance) throws PDAppServerException {
    // The "fileManager" session parameter is cast to FileManager; any other type throws
    // ClassCastException during construction.
    super(instance, (FileManager) session.getParam("fileManager"));
    // Each button is created with its own name string; the subclass enables or disables these
    // instances and renders them into the container.
    button_buttonAddRepairGroup = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "buttonAddRepairGroup", session.realSessionID ) );
    button_buttonAddPart = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "buttonAddPart", session.realSessionID ) );
    button_buttonPrintRepairOrder = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "buttonPrintRepairOrder", session.realSessionID ) );
    button_printBarcodes = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "printBarcodes", session.realSessionID ) );
    button_buttonPrintInvoices = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "buttonPrintInvoices", session.realSessionID ) );
    button_buttonDataExport = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "buttonDataExport", session.realSessionID ) );
  }

  /**
   * Fixed name for this mask; the subclass passes it to setError when a handler fails.
   */
  public String getMaskName() {
    return "main_ro_invoices_middle_left_mask";
  }

  /**
   * Subclasses must insert the mask layout here.
   */
  public abstract void show( Session session,
                             Hashtable params,
                             XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

  /**
   * Each abstract press handler receives the session, request parameters and the container to
   * write output into.
   */
  public abstract void onPressPrintRepairOrderButton( Session session,
                                                      Hashtable params,
                                                      XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

  public abstract void onPressDataExportButton( Session session,
                                               Hashtable params,
                                               XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

  public abstract void onPressAddRepairGroup( Session session,
                                               Hashtable params,
                                               XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

  public abstract void onPressPrintInvoicesButton( Session session,
                                                   Hashtable params,
                                                   XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

  public abstract void onPressAddPart( Session session,
                                       Hashtable params,
                                       XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

  public abstract void onPressPrintBarcodeButton( Session session,
                                                  Hashtable params,
                                                  XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

  /**
   * Sets the value-update draw mode without inserting any widget values.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }
}
