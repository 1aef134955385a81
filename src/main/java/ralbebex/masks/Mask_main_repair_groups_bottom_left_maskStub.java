/*
 * Declares the abstract base for the main_repair_groups_bottom_left_mask mask. Its constructor
 * creates five buttons, each tied to this mask and the session's real session ID, and the class
 * declares the event handlers a subclass must supply. The superclass is built from the instance
 * name and the session's "fileManager" parameter, so that parameter must be set on the session
 * before a mask is constructed. Only valueupdate has a body here; it switches the container to the
 * "valueupdate" draw mode without inserting any values.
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

/**
 * Subclasses must implement show and the five handlers for editing, saving and cancelling a
 * quantity and for adding and removing items. No datasources or other controls are created here.
 */
public abstract class Mask_main_repair_groups_bottom_left_maskStub extends PDMaskEquivalent {

  // -------------------------------------
  //  Buttons
  // -------------------------------------
  protected PDAppServerXMLButton button_buttonEdit;
  protected PDAppServerXMLButton button_buttonSave;
  protected PDAppServerXMLButton button_buttonCancel;
  protected PDAppServerXMLButton button_buttonAddItem;
  protected PDAppServerXMLButton button_buttonRemoveItem;

  // -------------------------------------
  //  Datasources
  // -------------------------------------
  // No Datasources

  /**
   * 
   * @param session PDForms session instance
   * @param instance mask instance
   */
  public Mask_main_repair_groups_bottom_left_maskStub(Session session, String instance)
      throws PDAppServerException {
    // The cast throws a ClassCastException if the "fileManager" session parameter holds another
    // type.
    super(instance, (FileManager) session.getParam("fileManager"));
    // -------------------------------------
    //  Initialize Buttons
    // -------------------------------------
    button_buttonEdit =
        new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonEdit", session.realSessionID));
    button_buttonSave =
        new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonSave", session.realSessionID));
    button_buttonCancel =
        new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonCancel", session.realSessionID));
    button_buttonAddItem =
        new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonAddItem", session.realSessionID));
    button_buttonRemoveItem =
        new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonRemoveItem", session.realSessionID));

    // -------------------------------------
    //  Initialize Datasources
    // -------------------------------------
    // No Datasources

  }

  public String getMaskName() {
    return "main_repair_groups_bottom_left_mask";
  }

  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

  public abstract void onEditQuantity(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

  public abstract void onPressAddItemButton(Session session, Hashtable params,
      XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onPressRemoveItemButton(Session session, Hashtable params,
      XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onSaveQuantity(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

  public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

  /**
   * Default refresh handler that sets only the draw mode and inserts no values into the container.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }

}
