package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Stub for module ralbebex, mask settings_csv_import_export
 */
public abstract class Mask_settings_csv_import_exportStub extends PDMaskEquivalent {

  /**
   * Widget fields are created in the constructor and are only valid after it returns.
   */
  protected PDAppServerXMLImage image_TCImage2;
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLButton button_buttonSave;
  protected PDAppServerXMLButton button_buttonCancel;
  protected PDAppServerXMLLabel label_TCLabel7;
  protected PDAppServerXMLEdit edit_editOutput;
  protected PDAppServerXMLEdit edit_editInput;
  protected PDAppServerXMLLabel label_TCLabel2;

  /**
   * Constructor, creates the mask elements
   * @param session  session object
   * @param instance  instance identifier passed to the mask base class
   * @throws PDAppServerException  on error
   */
  public Mask_settings_csv_import_exportStub(Session session, String instance) throws PDAppServerException {
    // The session must hold a FileManager under "fileManager"; the base class receives it along
    // with the instance name.
    super(instance, (FileManager)session.getParam("fileManager"));

    // The image is created without a processOutput override, so its TCImage2_processOutput hook is
    // not routed from this widget.
    image_TCImage2 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null,
        "TCImage2", "", session.realSessionID));
    // Each text widget overrides processOutput to route through a protected hook, so subclasses
    // can filter its output.
    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null,
        "TCLabel1", "", session.realSessionID)) {
      public String processOutput(String inString) {      
        return TCLabel1_processOutput(inString);
      }
    };
    button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, 
        "buttonSave", session.realSessionID));
    button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, 
        "buttonCancel", session.realSessionID));
    label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null,
        "TCLabel7", "", session.realSessionID)) {
      public String processOutput(String inString) {      
        return TCLabel7_processOutput(inString);
      }
    };
    // The edit fields carry the type "NAME"; their names must match the layout elements they fill.
    edit_editOutput = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null,
        "editOutput", "NAME", session.realSessionID)) {
      public String processOutput(String inString) {      
        return editOutput_processOutput(inString);
      }
    };
    edit_editInput = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null,
        "editInput", "NAME", session.realSessionID)) {
      public String processOutput(String inString) {      
        return editInput_processOutput(inString);
      }
    };
    label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null,
        "TCLabel2", "", session.realSessionID)) {
      public String processOutput(String inString) {      
        return TCLabel2_processOutput(inString);
      }
    };
  }
  
  /**
   * Defines the name of the mask
   * @return mask name
   */
  public String getMaskName() {
    // This name identifies the mask and must match its layout definition.
    return "settings_csv_import_export";
  }
  
  /**
   * Processes the show logic of the mask
   * @param session session object
   * @param sessionHashTable  mask parameters
   * @param xmlContainer  XML container to insert the XML output
   * @throws PDAppServerException on error
   */
  public abstract void show(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  
  /**
   * Processes the user input logic of button button_buttonSave
   * @param session session object
   * @param sessionHashTable  mask parameters
   * @param xmlContainer  XML container to insert the XML output
   * @throws PDAppServerException on error
   */
  public abstract void onSave(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  
  /**
   * Processes the user input logic of button button_buttonCancel
   * @param session session object
   * @param sessionHashTable  mask parameters
   * @param xmlContainer  XML container to insert the XML output
   * @throws PDAppServerException on error
   */
  public abstract void onCancel(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  
  /**
   * Processes the value update of the widgets
   * @param session session object
   * @param sessionHashTable  mask parameters
   * @param xmlContainer  XML container to insert the XML output
   * @throws PDAppServerException on error
   */
  public void valueupdate (Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    // Default widget refresh: only the draw mode is set, no values are reinserted.
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Defines the non-processable output filter of the widget image_TCImage2
   * @param inString  non-processable output
   * @return output value after filtering
   */
  protected String TCImage2_processOutput(String inString) {
    // Passes output through unchanged; override to filter.
    return(inString);
  }

  /**
   * Defines the non-processable output filter of the widget label_TCLabel1
   * @param inString  non-processable output
   * @return output value after filtering
   */
  protected String TCLabel1_processOutput(String inString) {
    // Passes label output through unchanged; override to filter.
    return(inString);
  }

  /**
   * Defines the non-processable output filter of the widget label_TCLabel7
   * @param inString  non-processable output
   * @return output value after filtering
   */
  protected String TCLabel7_processOutput(String inString) {
    return(inString);
  }

  /**
   * Defines the non-processable output filter of the widget edit_editOutput
   * @param inString  non-processable output
   * @return output value after filtering
   */
  protected String editOutput_processOutput(String inString) {
    // Passes output path text through unchanged; override to filter.
    return(inString);
  }

  /**
   * Defines the non-processable output filter of the widget edit_editInput
   * @param inString  non-processable output
   * @return output value after filtering
   */
  protected String editInput_processOutput(String inString) {
    // Passes input path text through unchanged; override to filter.
    return(inString);
  }

  /**
   * Defines the non-processable output filter of the widget label_TCLabel2
   * @param inString  non-processable output
   * @return output value after filtering
   */
  protected String TCLabel2_processOutput(String inString) {
    return(inString);
  }

}
