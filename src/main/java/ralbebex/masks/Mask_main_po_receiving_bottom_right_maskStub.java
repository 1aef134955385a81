/*
 * Builds the widgets of a mask that shows fields of one purchase-order line: six edits bound to
 * the recordDataSourcePO_LINE record source and six labels built with no record source. Every
 * widget is an anonymous subclass whose processOutput forwards to a protected per-widget hook on
 * this class. A subclass can therefore change one widget's output text by overriding its hook,
 * without replacing the widget. The hooks here return their input unchanged. Subclasses must
 * supply show and onSave, and valueupdate only switches the container's draw mode.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_po_receiving_bottom_right_maskStub extends PDMaskEquivalent {
  /**
   * Fetched from the session by name in the constructor and handed to every edit, so all edits
   * share the same record object.
   */
  protected PDAppServerRecord recordDataSourcePO_LINE;
  protected PDAppServerRecord recordDataSourceArticles;
  protected PDAppServerXMLEdit edit_editReceivedQuantity;
  protected PDAppServerXMLEdit edit_editTotalReceivedQuantity;
  protected PDAppServerXMLLabel label_TCLabel7;
  protected PDAppServerXMLLabel label_TCLabel6;
  protected PDAppServerXMLEdit edit_editPartNumber;
  protected PDAppServerXMLLabel label_TCLabel4;
  protected PDAppServerXMLLabel label_TCLabel3;
  protected PDAppServerXMLEdit edit_editOrderQuantity;
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLLabel label_TCLabel10;
  protected PDAppServerXMLEdit edit_editPartDescription;
  protected PDAppServerXMLEdit edit_editExternalCost;
  public Mask_main_po_receiving_bottom_right_maskStub(Session session, String instance) throws PDAppServerException {
    // The file manager is read from the session parameter "fileManager" and cast. If the session
    // holds another type there, a ClassCastException is thrown before any widget exists.
    super(instance,(FileManager)(session.getParam("fileManager")));
    // The record sources have to be fetched before the edits are built, because each edit's info
    // object is given the record reference at construction time.
    recordDataSourcePO_LINE = getRecordDatasource(session, "recordDataSourcePO_LINE");
    recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");
    // The qualified Mask_main_po_receiving_bottom_right_maskStub.this makes the call dispatch to
    // the hook as overridden in the concrete subclass, not to the pass-through default below.
    edit_editReceivedQuantity = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, recordDataSourcePO_LINE , "editReceivedQuantity", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.editReceivedQuantity_processOutput(inString);
      }
    };
    edit_editTotalReceivedQuantity = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, recordDataSourcePO_LINE , "editTotalReceivedQuantity", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.editTotalReceivedQuantity_processOutput(inString);
      }
    };
    // Labels get null where the edits get recordDataSourcePO_LINE, so no record is attached to
    // them.
    label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.TCLabel7_processOutput(inString);
      }
    };
    label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.TCLabel6_processOutput(inString);
      }
    };
    edit_editPartNumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, recordDataSourcePO_LINE , "editPartNumber", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.editPartNumber_processOutput(inString);
      }
    };
    label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.TCLabel4_processOutput(inString);
      }
    };
    label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.TCLabel3_processOutput(inString);
      }
    };
    edit_editOrderQuantity = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, recordDataSourcePO_LINE , "editOrderQuantity", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.editOrderQuantity_processOutput(inString);
      }
    };
    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.TCLabel1_processOutput(inString);
      }
    };
    label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.TCLabel10_processOutput(inString);
      }
    };
    edit_editPartDescription = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, recordDataSourcePO_LINE , "editPartDescription", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.editPartDescription_processOutput(inString);
      }
    };
    edit_editExternalCost = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, recordDataSourcePO_LINE , "editExternalCost", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_bottom_right_maskStub.this.editExternalCost_processOutput(inString);
      }
    };
  }


  /**
   * Constant name reported by this mask. It is not derived from the instance string passed to the
   * constructor.
   */
  public String getMaskName() {
    return "main_po_receiving_bottom_right_mask";
  }


  /**
   * Subclasses must insert the widget values and layout into the container. This class never does
   * that itself.
   */
  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException ;


  /**
   * Save handling is left entirely to the subclass. Nothing here writes the record back.
   */
  public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException ;


  /**
   * Default handler that only marks the container for a value update and inserts no widget output.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Called from the edit's processOutput override. Overriding it changes only the text of
   * editReceivedQuantity. For example, returning inString.trim() would strip surrounding spaces
   * from that one field alone.
   */
  protected String editReceivedQuantity_processOutput(String inString) {
    return inString;
  }


  protected String editTotalReceivedQuantity_processOutput(String inString) {
    return inString;
  }


  /**
   * Label hooks follow the same rule as the edit hooks: the value returned here is what the
   * label's processOutput returns.
   */
  protected String TCLabel7_processOutput(String inString) {
    return inString;
  }


  protected String TCLabel6_processOutput(String inString) {
    return inString;
  }


  protected String editPartNumber_processOutput(String inString) {
    return inString;
  }


  protected String TCLabel4_processOutput(String inString) {
    return inString;
  }


  protected String TCLabel3_processOutput(String inString) {
    return inString;
  }


  protected String editOrderQuantity_processOutput(String inString) {
    return inString;
  }


  protected String TCLabel1_processOutput(String inString) {
    return inString;
  }


  protected String TCLabel10_processOutput(String inString) {
    return inString;
  }


  protected String editPartDescription_processOutput(String inString) {
    return inString;
  }


  /**
   * Last of the hooks. Each hook serves exactly one widget created in the constructor.
   */
  protected String editExternalCost_processOutput(String inString) {
    return inString;
  }


}
