/*
 * Shows a generic one-line input dialog whose title, message, default value, callbacks and output
 * key arrive as session parameters. show copies these values into the controls and fields, then
 * removes them from the session. onOK stores the entered text under the output key and calls the
 * OK callback, while onNo calls the cancel callback. Both close the dialog window, and show must
 * run before either handler so that the fields are set.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_input_dialog_maskImpl extends Mask_main_input_dialog_maskStub
{
  /**
   * Callback names and the output key are kept in fields because show removes their session
   * parameters before the user answers.
   */
  private String ok_function;
  private String cancel_function;
  private String output_key;

    public Mask_main_input_dialog_maskImpl(Session session, String id) throws PDAppServerException
    {
        super(session, id);
    }


    /**
     * The method is called when the mask is shown. Use it to initialize GUI controls
     * on the mask.
	**/
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      String title = session.getStringParam("input_title");
      String message = session.getStringParam("input_message");
      String default_value = session.getStringParam("input_default_value");
      cancel_function = session.getStringParam("input_cancel_function");
      ok_function = session.getStringParam("input_ok_function");
      output_key = session.getStringParam("output_key");
      // A missing parameter is shown as empty text rather than null.
      label_topic.setValue(title!=null ? title : "");
      memo_message.setValue(message!=null ? message : "");
      edit_input.setValue(default_value!=null ? default_value : "");
      edit_input.requestFocus();
      // Removing the parameters keeps a later dialog from inheriting this one's title, callbacks
      // or output key.
      session.rmvParam("input_title");
      session.rmvParam("input_message");
      session.rmvParam("input_default_value");
      session.rmvParam("input_ok_function");
      session.rmvParam("input_cancel_function");
      session.rmvParam("output_key");
      xmlContainer.insertValue(label_topic.show(params));
      xmlContainer.insertValue(memo_message.show(params));
	   xmlContainer.insertValue(edit_input.show(params));
	   xmlContainer.insertMask(getMaskLayout());
    }


   /**
    * This method is called when the mask executes an action.
    **/
   public void onOK(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
     try
     {
       if (ok_function != null)
       {
         // The value is stored before the callback runs so the callback can read it; when there is
         // no OK callback, nothing is stored.
         session.addParam(output_key, edit_input.getValue());
         callbackFunction(ok_function,session,params,xmlContainer);
       }
     }
     catch (Exception ex)
     {
       // A callback failure is only printed, and the window is still disposed.
       ex.printStackTrace();
     }
     xmlContainer.insertWindow(
            application.getWindow("input_dialog_window").dispose());
     xmlContainer.setDrawMode("valueupdate");
   }


	/**
    * This method is called when the mask executes an action.
    **/
   public void onNo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
     try
     {
       if (cancel_function != null)
       {
        // Cancelling stores none of the entered text.
        callbackFunction(cancel_function,session,params,xmlContainer);
       }
     }
     catch (Exception ex)
     {
       ex.printStackTrace();
     }
     xmlContainer.insertWindow(
              application.getWindow("input_dialog_window").dispose());
     xmlContainer.setDrawMode("valueupdate");
   }
}
