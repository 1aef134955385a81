/*
 * Declares the abstract base for main_repair_groups_bottom_right_mask. Its constructor fetches two
 * record datasources, for repair group lines and for articles, and creates three edit controls and
 * three labels. Each control is an anonymous subclass whose processOutput forwards to a protected
 * per-control filter method. Each filter returns its input unchanged, so a subclass changes a
 * control's output text by overriding that filter. Subclasses must provide show and onSave, while
 * valueupdate only sets the "valueupdate" draw mode.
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

public abstract class Mask_main_repair_groups_bottom_right_maskStub extends PDMaskEquivalent {

  // -------------------------------------
  //  Buttons
  // -------------------------------------
  // No buttons!

  // -------------------------------------
  //  Datasources
  // -------------------------------------
  protected PDAppServerRecord recordDataSourceRepairGroupLines;
  /**
   * Both datasources are looked up by name through getRecordDatasource and assigned once. The
   * subclass reads and writes the item, quantity and deletion fields through the lines record, and
   * the part number, description and used flag through the articles record.
   */
  protected PDAppServerRecord recordDataSourceArticles;

  // -------------------------------------
  //  Controls
  // -------------------------------------
  protected PDAppServerXMLEdit edit_editPartDescription;
  protected PDAppServerXMLLabel label_TCLabel10;
  protected PDAppServerXMLEdit edit_editQuantity;
  protected PDAppServerXMLEdit edit_editPartNumber;
  protected PDAppServerXMLLabel label_TCLabel4;
  protected PDAppServerXMLLabel label_TCLabel3;

  /**
   * 
   * @param session PDForms session instance
   * @param instance mask instance
   */
  public Mask_main_repair_groups_bottom_right_maskStub(Session session, String instance)
      throws PDAppServerException {
    // The superclass takes the session's "fileManager" parameter, so that parameter must be set
    // before construction, and the cast throws if it holds another type.
    super(instance, (FileManager) session.getParam("fileManager"));
    // -------------------------------------
    //  Initialize Buttons
    // -------------------------------------
    // No buttons!

    // -------------------------------------
    //  Initialize Datasources
    // -------------------------------------
    recordDataSourceRepairGroupLines = getRecordDatasource(session, "recordDataSourceRepairGroupLines");
    recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");

    // -------------------------------------
    //  Initialize Controls
    // -------------------------------------
    edit_editPartDescription = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editPartDescription", "",
        session.realSessionID)) {
      // Routes this edit's output text through editPartDescription_processOutput, so a subclass
      // can change it by overriding that method instead of re-creating the control. The other five
      // controls follow the same pattern with their own filter.
      public String processOutput(String inString) {
        return editPartDescription_processOutput(inString);
      }
    };
    label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "",
        session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel10_processOutput(inString);
      }
    };
    edit_editQuantity = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editQuantity", "",
        session.realSessionID)) {
      public String processOutput(String inString) {
        return editQuantity_processOutput(inString);
      }
    };
    edit_editPartNumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editPartNumber", "",
        session.realSessionID)) {
      public String processOutput(String inString) {
        return editPartNumber_processOutput(inString);
      }
    };
    label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "",
        session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel4_processOutput(inString);
      }
    };
    label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "",
        session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel3_processOutput(inString);
      }
    };

  }

  public String getMaskName() {
    return "main_repair_groups_bottom_right_mask";
  }

  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

  /**
   * Supplied by the subclass, which writes the edited quantity into the line record.
   */
  public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Output filter for Control 'editPartDescription'
   * 
   * @param inString output text
   */
  protected String editPartDescription_processOutput(String inString) {
    // An identity filter that returns the text as given; the five filters below behave the same
    // way.
    return inString;
  }

  /**
   * Output filter for Control 'TCLabel10'
   * 
   * @param inString output text
   */
  protected String TCLabel10_processOutput(String inString) {
    return inString;
  }

  /**
   * Output filter for Control 'editQuantity'
   * 
   * @param inString output text
   */
  protected String editQuantity_processOutput(String inString) {
    return inString;
  }

  /**
   * Output filter for Control 'editPartNumber'
   * 
   * @param inString output text
   */
  protected String editPartNumber_processOutput(String inString) {
    return inString;
  }

  /**
   * Output filter for Control 'TCLabel4'
   * 
   * @param inString output text
   */
  protected String TCLabel4_processOutput(String inString) {
    return inString;
  }

  /**
   * Output filter for Control 'TCLabel3'
   * 
   * @param inString output text
   */
  protected String TCLabel3_processOutput(String inString) {
    return inString;
  }

}
