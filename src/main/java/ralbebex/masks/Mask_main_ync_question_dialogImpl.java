package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * This class is created as a subclass of the mask "Mask_main_ync_question_dialog".
 * This class should be used for custom programmed functions and overwritten or
 * new functions of the mask.
 */
public class Mask_main_ync_question_dialogImpl
    extends Mask_main_ync_question_dialogStub {

  // the function to be called when "&Yes" is pressed
  private String yes_function;

  // the function to be called when "&No" is pressed
  // if this is not set, the dialog should just close
  private String no_function;
  
  // the function to be called when "&Cancel" is pressed
  // if this is not set, the dialog should just close
  private String cancel_function;
  
  // custom button labels
  private String no_value;
  /**
   * The label values are read again on every show; a null value keeps the button's existing label.
   */
  private String yes_value;
  private String cancel_value;

  /**
   * Constructor:
   * Just calls the constructor from the stub, which fills up
   * all the GUI elements.
   *
   * @param session the session of the current user
   * @param instance the instance name of the mask
   */
  public Mask_main_ync_question_dialogImpl(Session session, String instance) throws
      PDAppServerException {
    super(session, instance);
    // The fields already start as null; these lines only make the initial state explicit.
    no_value=null;
    yes_value=null;
    cancel_value = null;
  }

  /**
   * This method is called when the ync question dialog is displayed.
   * Title, message, button labels and the callback functions are taken from
   * the session and removed from it afterwards.
   *
   * @param session is the object which stores all session specific data as there
   * may be multiple sessions running at a time.
   * @param params is the Hashtable with additional parameters for this call
   */
  public void show(Session session, Hashtable params,
                   XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {

    // fill label_TCLabel1 with the "title" parameter
    String title = session.getStringParam("ync_question_title");
    // A missing title becomes a single space, so the label is never left unset.
    if (title != null) {
      label_TCLabel1.setValue(title);
    }
    else {
      label_TCLabel1.setValue(" ");
    }

    // fill memo_message with the "message" parameter
    String message = session.getStringParam("ync_question_message");
    if (message != null) {
      memo_message.setValue(message);
    }
    else {
      memo_message.setValue(" ");
    }

    // fill custom labels of buttons
    no_value = session.getStringParam("ync_button_no_value");
    // A button label is changed only when its parameter is present; otherwise the previously set
    // text remains on the button.
    if (no_value != null) {
      button_noBtn.setValue(no_value);
    }

    yes_value = session.getStringParam("ync_button_yes_value");
    if (yes_value != null) {
      button_yesBtn.setValue(yes_value);
    }
    
    cancel_value = session.getStringParam("ync_button_cancel_value");
    if (cancel_value != null) {
      button_cancelBtn.setValue(cancel_value);
    }    
    

    // remember the functions to be called
    yes_function = session.getStringParam("ync_question_yes_function");
    // A missing no or cancel callback means that button just closes the dialog.
    no_function = session.getStringParam("ync_question_no_function");
    cancel_function = session.getStringParam("ync_question_cancel_function");

    // All eight parameters are removed after being read, so a later dialog cannot inherit this
    // one's texts or callbacks.
    session.rmvParam("ync_question_title");
    session.rmvParam("ync_question_message");
    session.rmvParam("ync_question_yes_function");
    session.rmvParam("ync_question_no_function");
    session.rmvParam("ync_question_cancel_function");
    session.rmvParam("ync_button_no_value");
    session.rmvParam("ync_button_yes_value");
    session.rmvParam("ync_button_cancel_value");
    
    // Unlike the yes/no mask, the buttons are sent as values, so custom button labels reach the
    // client.
    xmlContainer.insertValue(button_cancelBtn.show(params));
    xmlContainer.insertValue(button_noBtn.show(params));
    xmlContainer.insertValue(button_yesBtn.show(params));
    xmlContainer.insertValue(label_TCLabel1.show(params));
    xmlContainer.insertValue(memo_message.show(params));

    // The layout is inserted after all values are inserted.
    xmlContainer.insertMask(getMaskLayout());
  }

  /**
   * This method is called when the Yes-Button is pressed.
   *
   * @param session is the object which stores all session specific data as there
   * may be multiple sessions running at a time.
   * @param params is the Hashtable with additional parameters for this call
   */
  public void onYes(Session session, Hashtable params,
                    XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
     // The dialog is closed even if the yes callback throws.
     try {
       // call the function to be called if the yes-button is pressed
        callbackFunction(yes_function, session, params, xmlContainer);
    } catch(Exception e) {
       // The error is recorded under the mask name and "onYes", with -1 as the code.
       setError(session.realSessionID,this.getMaskName(),"onYes",-1,e.getMessage());
    }

    // close the dialog
    xmlContainer.insertWindow(application.getWindow(
        "ync_question_window").dispose());

    // Only changed values are redrawn.
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * This method is called when the No-Button is pressed.
   *
   * @param session is the object which stores all session specific data as there
   * may be multiple sessions running at a time.
   * @param params is the Hashtable with additional parameters for this call
   */
  public void onNo(Session session, Hashtable params,
                   XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    // if there is a no-function, call this function
    if (no_function != null && !"".equals(no_function)) {
		// The dialog is closed only after a successful callback; after an exception it stays open.
		try {
			callbackFunction(no_function, session, params, xmlContainer);
            // close the dialog
			xmlContainer.insertWindow(application.getWindow(
			"ync_question_window").dispose());
		} catch(Exception ex) {
			// The error is recorded under "onNo"; the draw mode is still set below.
			setError(session.realSessionID,this.getMaskName(),"onNo",-1,ex.getMessage());
		}

    }
    else {
      // if no function is defined, just close the dialog
      xmlContainer.insertWindow(application.getWindow(
          "ync_question_window").dispose());
    }

    // Reached on all paths.
    xmlContainer.setDrawMode("valueupdate");
	}
	/**
   * This method is called when the Cancel-Button is pressed.
   *
   * @param session is the object which stores all session specific data as there
   * may be multiple sessions running at a time.
   * @param params is the Hashtable with additional parameters for this call
   */
  public void onCancel(Session session, Hashtable params,
                   XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    // if there is a cancel-function, call this function
    if (cancel_function != null && !"".equals(cancel_function)) {
		// Same rule as onNo: the dialog closes only when the callback succeeds.
		try {
			callbackFunction(cancel_function, session, params, xmlContainer);
            // close the dialog
			xmlContainer.insertWindow(application.getWindow(
				"ync_question_window").dispose());
		} catch(Exception ex) {
			// The error is recorded under "onCancel"; the dialog remains open.
			setError(session.realSessionID,this.getMaskName(),"onCancel",-1,ex.getMessage());
		}
    }
    else {
      // if no function is defined, just close the dialog
      xmlContainer.insertWindow(application.getWindow(
          "ync_question_window").dispose());
    }

    // Reached on all paths.
    xmlContainer.setDrawMode("valueupdate");
  }

}
