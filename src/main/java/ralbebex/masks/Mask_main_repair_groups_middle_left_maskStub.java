/*
 * Base for the panel mask: it creates the four button objects bound to this mask and the session,
 * fixes the mask name, and declares the handlers that the implementing class fills in. The
 * superclass is built from the instance string and the FileManager stored in the session.
 * valueupdate only switches the container's draw mode and adds no values.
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

public abstract class Mask_main_repair_groups_middle_left_maskStub extends PDMaskEquivalent
{

  /**
   * The buttons are created once in the constructor. Subclasses change their states and render
   * them through show.
   */
  protected PDAppServerXMLButton button_buttonPrintRepairGroup;

  protected PDAppServerXMLButton button_buttonAddPart;

  protected PDAppServerXMLButton button_printBarcodes;

  protected PDAppServerXMLButton button_buttonAddTo;

  public Mask_main_repair_groups_middle_left_maskStub(Session session, String instance) throws PDAppServerException
  {
    // The session must hold a FileManager under "fileManager". If it holds another type, the cast
    // throws ClassCastException.
    super(instance, (FileManager) session.getParam("fileManager"));
    // Each button is tied to this mask, to its own id string, and to the real session ID.
    button_buttonPrintRepairGroup = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonPrintRepairGroup",
          session.realSessionID));
    button_buttonAddPart = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonAddPart", session.realSessionID));
    button_printBarcodes = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "printBarcodes", session.realSessionID));
    button_buttonAddTo = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonAddTo", session.realSessionID));
  }

  public String getMaskName()
  {
    // The Impl passes this fixed name to setError, so logged errors identify which mask raised
    // them.
    return "main_repair_groups_middle_left_mask";
  }

  public abstract void show(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

  public abstract void onPressAddToButton(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

  public abstract void onPressAddPart(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;


  public abstract void onPressPrintRepairGroupButton(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

  public abstract void onPressPrintBarcodeButton(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;


  /**
   * Only the draw mode is set here and no values are inserted, so nothing in the container changes
   * apart from its mode.
   */
  public void valueupdate(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException
  {
    xmlContainer.setDrawMode("valueupdate");
  }

}
