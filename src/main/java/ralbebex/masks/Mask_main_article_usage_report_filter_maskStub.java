/*
 * Declares the widgets and event handlers for the article usage report filter mask: one text
 * label, three checkboxes and two buttons, each bound to the mask by its element name and the
 * session's real ID. A subclass supplies show and the five event handlers, and this class only
 * builds the widgets and offers a default refresh and pass-through output hooks. Subclasses use
 * the widgets through the protected fields, which are all set once in the constructor.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_article_usage_report_filter_maskStub extends PDMaskEquivalent {
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLCheckbox checkbox_all;
  protected PDAppServerXMLCheckbox checkbox_selectDates;
  protected PDAppServerXMLButton button_noBtn;
  protected PDAppServerXMLCheckbox checkbox_month;
  protected PDAppServerXMLButton button_yesBtn;

  public Mask_main_article_usage_report_filter_maskStub(Session session, String instance) throws PDAppServerException {
    // The file manager is read from the session parameters and cast, so the session must hold one
    // under "fileManager" before the mask is created.
    super(instance, (FileManager)session.getParam("fileManager"));
    // The anonymous subclass sends every rendering of the label through TCLabel1_processOutput, so
    // a subclass can rewrite the shown text by overriding that hook instead of replacing the
    // widget.
    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_main_article_usage_report_filter_maskStub.this.TCLabel1_processOutput(inString);
      }
    };

    // Checkboxes are plain widgets with no output override, so their text reaches the client as
    // given.
    checkbox_all = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this,null,"all","",session.realSessionID));

    checkbox_selectDates = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this,null,"selectDates","",session.realSessionID));

    // Buttons take only the mask, their element name and the session ID, with no data source or
    // output hook.
    button_noBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "noBtn", session.realSessionID));
    checkbox_month = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this,null,"month","",session.realSessionID));

    button_yesBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "yesBtn", session.realSessionID));
  }

  public String getMaskName() {
    // This string must match the mask name the framework uses to find this mask's layout and
    // element names.
    return "main_article_usage_report_filter_mask";
  }

  /**
   * Show and the event handlers below are left to the subclass, and each gets the session, the
   * request parameters and the container that collects output.
   */
  public abstract void show(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException;

  public abstract void onLastMonth(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException;

  public abstract void onOK(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException;

  public abstract void onAll(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException;

  public abstract void onCancel(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException;

  public abstract void onSelectDates(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException;

  public void valueupdate(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException {
    // The default refresh only switches the container to "valueupdate" drawing and adds no
    // content.
    mc.setDrawMode("valueupdate");
  }

  /**
   * The TCLabel1 label calls this identity hook; override it to change the label's output.
   */
  protected String TCLabel1_processOutput(String inString) { 
    return inString;
  }

  protected String all_processOutput(String inString) { 
    return inString;
  }

  protected String selectDates_processOutput(String inString) { 
    return inString;
  }

  protected String month_processOutput(String inString) { 
    return inString;
  }

}
