/*
 * Declares the abstract base for the invoice data import mask: two buttons, two labels and one
 * memo, each bound to this mask and the session's realSessionID. Subclasses supply show,
 * onImportData and onCancel. The labels and the memo are anonymous subclasses whose processOutput
 * passes through to protected hooks, so a subclass can change the text they emit without replacing
 * the widgets.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLMemo;
import AppServer.basic.PDAppServerXMLMemoInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_ro_invoices_import_data_maskStub
    extends PDMaskEquivalent {

  protected PDAppServerXMLButton button_buttonImport;
  protected PDAppServerXMLButton button_buttonCancel;
  protected PDAppServerXMLLabel label_TCLabel7;
  protected PDAppServerXMLLabel label_message;
  protected PDAppServerXMLMemo memo_memoInput;

  public Mask_main_ro_invoices_import_data_maskStub(Session session, String instance) throws PDAppServerException {
    // The file manager comes from the session parameter "fileManager"; a value of any other type
    // makes the cast throw ClassCastException before any widget exists.
    super(instance, (FileManager) session.getParam("fileManager"));
    button_buttonImport = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "buttonImport", session.realSessionID ) );
    button_buttonCancel = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "buttonCancel", session.realSessionID ) );
    // The anonymous override sends this label's output through TCLabel7_processOutput, so
    // overriding that hook is enough to reformat it.
    label_TCLabel7 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel7", "", session.realSessionID ) ) {
     public String processOutput(String inString) {
       return TCLabel7_processOutput(inString);
     }
    };
    label_message = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "message", "", session.realSessionID ) ) {
     public String processOutput(String inString) {
       return message_processOutput(inString);
     }
    };
    memo_memoInput = new PDAppServerXMLMemo( new PDAppServerXMLMemoInfo( this, null, "memoInput", "", session.realSessionID ) ) {
     public String processOutput(String inString) {
       return memoInput_processOutput(inString);
     }
    };
  }

  public String getMaskName() {
    return "main_ro_invoices_import_data_mask";
  }

  public abstract void show( Session session,
                             Hashtable params,
                             XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

  public abstract void onImportData( Session session,
                                     Hashtable params,
                                     XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

  public abstract void onCancel( Session session,
                                 Hashtable params,
                                 XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;


  /**
   * Only switches the container to value-update drawing; no widget values are inserted here.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }
  /**
   * The default output hooks return their input unchanged; overrides receive the raw text and
   * return what is sent.
   */
  protected String TCLabel7_processOutput(String inString) {
    return inString;
  }
  protected String message_processOutput(String inString) {
    return inString;
  }
  protected String memoInput_processOutput(String inString) {
    return inString;
  }
}
