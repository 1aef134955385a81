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

/**
 * This class is the base class for the mask Mask_main_ync_question_dialogImpl.
 * This stub contains all GUI elements, declares the mask-specific event
 * functions and provides the default output modification methods.
 */
public abstract class Mask_main_ync_question_dialogStub
    extends PDMaskEquivalent {

  /**
   * The label and the message are unbound; the Impl fills them from session parameters in show.
   */
  protected PDAppServerXMLLabel label_TCLabel1;

  protected PDAppServerXMLMemo memo_message;

  /**
   * The three buttons have no data source; their labels can be replaced in show.
   */
  protected PDAppServerXMLButton button_cancelBtn;

  protected PDAppServerXMLButton button_noBtn;

  protected PDAppServerXMLButton button_yesBtn;

  /**
   * Constructor:
   * initializes the mask with the file manager stored in the session and
   * creates all GUI elements.
   * @param session the session of the current user
   * @param instance the instance name of the mask
   */
  public Mask_main_ync_question_dialogStub(Session session, String instance) throws
      PDAppServerException {
    // The file manager is looked up in the session under "fileManager" and cast before any element
    // is created.
    super(instance, (FileManager) session.getParam("fileManager"));

    // instantiate all GUI elements

    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
        null, "TCLabel1", "",
        session.realSessionID)) {
      // Forwards to the overridable TCLabel1 hook.
      public String processOutput(String inString) {
        return TCLabel1_processOutput(inString);
      }
    };
    memo_message = new PDAppServerXMLMemo(new PDAppServerXMLMemoInfo(this,
        null, "message", "",
        session.realSessionID)) {
      // Forwards to the overridable message hook.
      public String processOutput(String inString) {
        return message_processOutput(inString);
      }
    };
    // The button names must match the names in the layout so that onCancel, onNo and onYes are
    // connected to them.
    button_cancelBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
        "cancelBtn", session.realSessionID));
     // noBtn is created between cancelBtn and yesBtn; the creation order has no effect on event
     // binding, which goes by name.
     button_noBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
        "noBtn", session.realSessionID));

    // yesBtn is bound by name to onYes.
    button_yesBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
        "yesBtn", session.realSessionID));

  }

  /**
   * Displays the mask. Implemented by the mask's subclass.
   *
   * @param session The specific <code>Session</code> that is called for every user
   * of the application
   * @param params A <code>Hashtable</code> of <I>key</I> and <I>value</I> pairs which is
   * used to pass additional information to this function.
   * @param xmlContainer This <code>XMLDisplayPluginContainer</code> is used to
   * transport information to the calling application, e.g. new XML
   * elements that will be displayed
   */
  public abstract void show(Session session, Hashtable params,
                            XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  /**
   * Called when the button yesBtn is pressed. Implemented by the mask's subclass.
   *
   * @param session The specific <code>Session</code> that is called from every user
   * of the application
   * @param params A <code>Hashtable</code> of <I>key</I> and <I>value</I> pairs which is
   * used to pass additional information to this function.
   * @param xmlContainer This <code>XMLDisplayPluginContainer</code> is used to
   * transport information to the calling application, e.g. new XML
   * elements that will be displayed
   */
  public abstract void onYes(Session session, Hashtable params,
                             XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  /**
   * Called when the button noBtn is pressed. Implemented by the mask's subclass.
   *
   * @param session The specific <code>Session</code> that is called from every user
   * of the application
   * @param params A <code>Hashtable</code> of <I>key</I> and <I>value</I> pairs which is
   * used to pass additional information to this function.
   * @param xmlContainer This <code>XMLDisplayPluginContainer</code> is used to
   * transport information to the calling application, e.g. new XML
   * elements that will be displayed
   */
  public abstract void onNo(Session session, Hashtable params,
                            XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  /**
   * Called when the button cancelBtn is pressed. Implemented by the mask's subclass.
   *
   * @param session The specific <code>Session</code> that is called from every user
   * of the application
   * @param params A <code>Hashtable</code> of <I>key</I> and <I>value</I> pairs which is
   * used to pass additional information to this function.
   * @param xmlContainer This <code>XMLDisplayPluginContainer</code> is used to
   * transport information to the calling application, e.g. new XML
   * elements that will be displayed
   */
  public abstract void onCancel(Session session, Hashtable params,
                            XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException;

  /**
   * Called when a value has been modified; sets the draw mode so that only
   * the updated values are drawn.
   *
   * @param session The specific <code>Session</code> that is called from every user
   * of the application.
   * @param params A <code>Hashtable</code> of <I>key</I> and <I>value</I> pairs which is
   * used to pass additional information to this function.
   * @param xmlContainer This <code>XMLDisplayPluginContainer</code> is used to
   * transport information to the calling application, e.g. new XML
   * elements that will be displayed.
   */
  public void valueupdate(Session session, Hashtable params,
                          XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    // Redraws only the changed values.
    xmlContainer.setDrawMode("valueupdate");
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  // start output modification methods for each GUI element
  ////////////////////////////////////////////////////////////////////////////////////////

  /**
   * This method processes the output of the label TCLabel1.
   * Normally only values from the database or the input are displayed;
   * this method allows the programmer to manipulate the output.
   *
   * @param inString the value which will be printed on screen
   * @return the value that will be printed on screen instead
   */
  protected String TCLabel1_processOutput(String inString) {
    // Default hook; returns the title unchanged.
    return (inString);
  }

  /**
   * This method processes the output of the text field message.
   * Normally only values from the database or the input are displayed;
   * this method allows the programmer to manipulate the output.
   *
   * @param inString the value which will be printed on screen
   * @return the value that will be printed on screen instead
   */
  protected String message_processOutput(String inString) {
    // Default hook; returns the message unchanged.
    return (inString);
  }

  /**
   * This method will return the name of this mask.
   *
   * @return a <code>String</code> constant containing the name of the
   * mask.
   */
  public String getMaskName() {
    // Reported as the mask name by setError in the Impl's handlers.
    return ("main_ync_question_dialog");
  }

}
