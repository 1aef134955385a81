package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * This class is created as a subclass of the mask "Mask_main_yes_no_question_mask".
 * This class should be used for custom programmed functions and overwritten or
 * new functions of the mask.
 */
public class Mask_main_yes_no_question_maskImpl
extends Mask_main_yes_no_question_maskStub {

	// the function to be called when "&Yes" is pressed
	private String yes_function;

	// the function to be called when "&No" is pressed
	// if this is not set, the dialog should just close
	private String no_function;

	/**
	 * Constructor: 
	 * Just calls the constructor from the stub, which fills up
	 * all the GUI elements.
	 *
	 * @param session the session of the current user
	 * @param instance the instance name of the mask
	 */
	public Mask_main_yes_no_question_maskImpl(Session session, String instance) throws PDAppServerException {
		// All GUI elements exist once the stub constructor returns, so the fields are usable from
		// here on.
		super(session, instance);
	}

	/**
	 * This method is called when the yes_no_question_mask is displayed.
	 * Title, message and the callback functions are taken from the session
	 * and removed from it afterwards.
	 *
	 * @param session is the object which stores all session specific data as there
	 * may be multiple sessions running at a time.
	 * @param params is the Hashtable with additional parameters for this call
	 */
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// fill label_TCLabel1 with the "title" parameter
		String title = session.getStringParam("yes_no_question_title");
		// A missing title is replaced by a single space rather than left empty, so the label
		// always gets a value.
		if (title!=null) {
			label_TCLabel1.setValue(title);
		} else {
			label_TCLabel1.setValue(" ");
		}

		// fill memo_message with the "message" parameter
		String message = session.getStringParam("yes_no_question_message");
		if (message!=null) {
			memo_message.setValue(message);
		} else {
			memo_message.setValue(" ");
		}

		// remember the functions to be called
		yes_function = session.getStringParam("yes_no_question_yes_function");
		// A null or empty no_function makes onNo only close the dialog; a null yes_function is
		// still passed to callbackFunction.
		no_function = session.getStringParam("yes_no_question_no_function");

		// The parameters are removed after being read, so the next question starts without
		// leftover title, message or callbacks; the callbacks stay available through the fields.
		session.rmvParam("yes_no_question_title");
		session.rmvParam("yes_no_question_message");
		session.rmvParam("yes_no_question_yes_function");
		session.rmvParam("yes_no_question_no_function"); 

		// Only the label and the message are sent as values; the buttons keep their layout text.
		xmlContainer.insertValue(label_TCLabel1.show(params));
		xmlContainer.insertValue(memo_message.show(params));

		// The mask layout is inserted after the values it displays.
		xmlContainer.insertMask(getMaskLayout());
	}


	/**
	 * This method is called when the Yes-Button is pressed.
	 *
	 * @param session is the object which stores all session specific data as there
	 * may be multiple sessions running at a time.
	 * @param params is the Hashtable with additional parameters for this call
	 */
	public void onYes(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
			// call the function to be called if the yes-button is pressed
			try {
				// Any exception from the callback is caught and recorded, so the dialog is still
				// closed below.
				callbackFunction(yes_function, session, params, xmlContainer);
			} catch (Exception ex) {
				// -1 is passed as the code together with the exception message.
				setError(session.realSessionID, getMaskName(), "onYes", -1, ex.getMessage());
			}

			// close the dialog
			xmlContainer.insertWindow(application.getWindow("yes_no_question_window").dispose());

			// Only changed values are redrawn after the callback has run.
			xmlContainer.setDrawMode("valueupdate");
	}


	/**
	 * This method is called when the No-Button is pressed.
	 *
	 * @param session is the object which stores all session specific data as there
	 * may be multiple sessions running at a time.
	 * @param params is the Hashtable with additional parameters for this call
	 */
	public void onNo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
			// if there is a no-function, call this function
			if (no_function!=null && !"".equals(no_function)) {
				// Unlike onYes, the dialog is closed only when the callback succeeds; after a
				// failure the error is recorded and the dialog stays open.
				try {
					callbackFunction(no_function, session, params, xmlContainer);

					// close the dialog
					xmlContainer.insertWindow(application.getWindow("yes_no_question_window").dispose());
				} catch (Exception ex) {
					setError(session.realSessionID, getMaskName(), "onNo", -1, ex.getMessage());
				}
			} else {
				// if no function is defined, just close the dialog
				xmlContainer.insertWindow(application.getWindow("yes_no_question_window").dispose());

			}

			// Applied on every path, including after a failed callback.
			xmlContainer.setDrawMode("valueupdate");
	}

}
