/*
 * Base class for a mask that holds ten buttons. The constructor creates each button from its
 * element name, this mask and the session's realSessionID. A concrete subclass supplies show and
 * the handlers declared abstract. The buttons are protected fields, so the subclass can set their
 * visible state and value and insert their output into the container. Only valueupdate has a body
 * here, and it does nothing but set the draw mode.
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

public abstract class Mask_main_item_bottom_left_maskStub extends PDMaskEquivalent 
{


  /**
   * Assigned once in the constructor; the name each one passes to PDAppServerXMLButtonInfo matches
   * the part of the field name after button_.
   */
  protected PDAppServerXMLButton button_buttonPrintBarcode;
  protected PDAppServerXMLButton button_buttonPrintList;
  protected PDAppServerXMLButton button_buttonInventoryReport;
  protected PDAppServerXMLButton button_buttonSetMarkup;
  protected PDAppServerXMLButton button_buttonCreateRepairGroup;
  protected PDAppServerXMLButton button_TCButton1;
  protected PDAppServerXMLButton button_buttonSummaryReport;
  protected PDAppServerXMLButton button_buttonAddTo;
  protected PDAppServerXMLButton button_buttonOpenCatalog;
  protected PDAppServerXMLButton button_buttonNewSupplier;

  /**
   * Fixed mask name, the same for every instance.
   */
  public String getMaskName() { return "main_item_bottom_left_mask"; }

  /**
   * The session must hold a FileManager under fileManager; the value is cast before it reaches the
   * base constructor, so a value of another type throws ClassCastException.
   */
  public Mask_main_item_bottom_left_maskStub(Session session, String instance) throws PDAppServerException
  {
    super(instance, (FileManager) session.getParam("fileManager"));



     // Every button is created here, so the subclass handlers that run after construction can use
     // the fields without null checks.
     button_buttonPrintBarcode = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonPrintBarcode", session.realSessionID));
     button_buttonPrintList = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonPrintList", session.realSessionID));
     button_buttonInventoryReport = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonInventoryReport", session.realSessionID));
     button_buttonSetMarkup = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonSetMarkup", session.realSessionID));
     button_buttonCreateRepairGroup = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonCreateRepairGroup", session.realSessionID));
     button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton1", session.realSessionID));
     button_buttonSummaryReport = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonSummaryReport", session.realSessionID));
     button_buttonAddTo = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonAddTo", session.realSessionID));
     button_buttonOpenCatalog = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonOpenCatalog", session.realSessionID));
     button_buttonNewSupplier = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonNewSupplier", session.realSessionID));
  }

  /**
   * Handlers the concrete mask must implement; each one receives the session, the params table and
   * the container it writes its output into.
   */
  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onAddItemTo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onPressPrintInventory(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onPressNewSupplierButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onPressCreateRepairGroupButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onPressOpenCatalog(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onPressPrintListButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onPressPrintBarcode(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onPressPrintSummaryButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onPressSetMarkupButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onPressExportInventory(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  /**
   * Non-abstract default that writes no button values and only sets the container's draw mode to a
   * value update.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    xmlContainer.setDrawMode("valueupdate");
  }
}
