package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLMemo;
import AppServer.basic.PDAppServerXMLMemoInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Stub for module ralbebex, mask scanner_input_error
 */
public abstract class Mask_scanner_input_error_maskStub extends PDMaskEquivalent {

  /**
   * Widget fields are created in the constructor and are only valid after it returns.
   */
  protected PDAppServerXMLButton button_buttonClose;
  protected PDAppServerXMLLabel label_TCLabel7;
  protected PDAppServerXMLMemo memo_message;
  protected PDAppServerXMLButton button_buttonPrint;
  protected PDAppServerXMLReport report_scanner_report;

  /**
   * Constructor, creates the mask elements
   * @param session  session object
   * @param instance  instance identifier passed to the mask base class
   * @throws PDAppServerException  on error
   */
  public Mask_scanner_input_error_maskStub(Session session, String instance) throws PDAppServerException {
    // The session must hold a FileManager under "fileManager"; the base class receives it along
    // with the instance name.
    super(instance, (FileManager)session.getParam("fileManager"));

    button_buttonClose = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, 
        "buttonClose", session.realSessionID));
    // Each widget with output overrides processOutput to route through a protected hook, so
    // subclasses can filter output by overriding that hook.
    label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null,
        "TCLabel7", "", session.realSessionID)) {
      public String processOutput(String inString) {      
        return TCLabel7_processOutput(inString);
      }
    };
    // The memo widget is named "message"; this name must match the layout element it fills.
    memo_message = new PDAppServerXMLMemo(new PDAppServerXMLMemoInfo(this, null,
        "message", "", session.realSessionID)) {
      public String processOutput(String inString) {      
        return message_processOutput(inString);
      }
    };
    button_buttonPrint = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, 
        "buttonPrint", session.realSessionID));
    // The report widget is "scanner_report"; element names added to it, such as "logo", must exist
    // in its layout.
    report_scanner_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null,
        "scanner_report", session.realSessionID)) {
      public String processOutput(String inString) {      
        return scanner_report_processOutput(inString);
      }
    };
  }
  
  /**
   * Defines the name of the mask
   * @return mask name
   */
  public String getMaskName() {
    // This name identifies the mask and must match its layout definition.
    return "scanner_input_error_mask";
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
   * Processes the user input logic of button button_buttonClose
   * @param session session object
   * @param sessionHashTable  mask parameters
   * @param xmlContainer  XML container to insert the XML output
   * @throws PDAppServerException on error
   */
  public abstract void onClose(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  
  /**
   * Processes the user input logic of button button_buttonPrint
   * @param session session object
   * @param sessionHashTable  mask parameters
   * @param xmlContainer  XML container to insert the XML output
   * @throws PDAppServerException on error
   */
  public abstract void onPrint(Session session, Hashtable sessionHashTable, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  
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
   * Defines the non-processable output filter of the widget label_TCLabel7
   * @param inString  non-processable output
   * @return output value after filtering
   */
  protected String TCLabel7_processOutput(String inString) {
    // Passes output through unchanged; override to filter the label text.
    return(inString);
  }

  /**
   * Defines the non-processable output filter of the widget memo_message
   * @param inString  non-processable output
   * @return output value after filtering
   */
  protected String message_processOutput(String inString) {
    // Passes memo output through unchanged; override to filter the message text.
    return(inString);
  }

  /**
   * Defines the non-processable output filter of the widget report_scanner_report
   * @param inString  non-processable output
   * @return output value after filtering
   */
  protected String scanner_report_processOutput(String inString) {
    // Passes report output through unchanged; override to filter the report.
    return(inString);
  }

}
