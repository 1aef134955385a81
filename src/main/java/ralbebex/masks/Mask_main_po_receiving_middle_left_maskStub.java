/*
 * Declares the four toolbar buttons and the handlers a subclass must implement: show plus four
 * press handlers. Buttons are built from the mask, a name and the session ID, with no record
 * source or output hook. Their enabled state is left to the subclass, and valueupdate only sets
 * the container's draw mode.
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

public abstract class Mask_main_po_receiving_middle_left_maskStub extends PDMaskEquivalent {
  protected PDAppServerXMLButton button_buttonAddPart;
  protected PDAppServerXMLButton button_buttonSendPurchaseOrder;
  protected PDAppServerXMLButton button_buttonPrintPurchaseOrder;
  protected PDAppServerXMLButton button_buttonReceivePO;
  public Mask_main_po_receiving_middle_left_maskStub(Session session, String instance) throws PDAppServerException {
    // Like the other masks, this expects a FileManager stored under "fileManager" in the session.
    super(instance,(FileManager)(session.getParam("fileManager")));
    // The name string passed in identifies each button. Its visible state is set later by the
    // subclass, before show is called.
    button_buttonAddPart = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonAddPart",session.realSessionID)) ;
    button_buttonSendPurchaseOrder = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonSendPurchaseOrder",session.realSessionID)) ;
    button_buttonPrintPurchaseOrder = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonPrintPurchaseOrder",session.realSessionID)) ;
    button_buttonReceivePO = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonReceivePO",session.realSessionID)) ;
  }


  public String getMaskName() {
    return "main_po_receiving_middle_left_mask";
  }


  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException ;


  /**
   * Press handlers are abstract, so what each button does depends only on the concrete subclass.
   */
  public abstract void onReceivePO(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException ;


  public abstract void onPressAddPart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException ;


  public abstract void onPressPrintPurchaseOrderButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException ;


  public abstract void onPressSendPO(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException ;


  /**
   * Default handler that inserts no button values and only switches the draw mode.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }

}
