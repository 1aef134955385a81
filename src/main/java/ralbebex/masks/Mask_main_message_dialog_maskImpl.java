package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

/**
 * A message dialog that shows a title and a message from session parameters. When OK is pressed it
 * calls back a function named by the caller.
 */
public class Mask_main_message_dialog_maskImpl extends Mask_main_message_dialog_maskStub {

    private String ok_function;

    public Mask_main_message_dialog_maskImpl(Session session, String instance) throws PDAppServerException {
        super(session, instance);
    }

    public void show(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException  {
        
        String title = session.getStringParam("message_dialog_title");
        String message = session.getStringParam("message_dialog_message");
        
        label_topic.setValue(title);
        memo_message.setValue(message);
        
        pluginContainer.insertValue(label_topic.show(params));
        pluginContainer.insertValue(memo_message.show(params));
        
        // The callback name is copied into the mask and then removed from the session. A later
        // dialog therefore never picks up this caller's callback, even when it is absent.
        ok_function = session.getStringParam("ok_function");
        
        session.rmvParam("ok_function");
        
        /**
         * Display the mask if it is a new window.
         */
        if (!SisModuleApplication.dialog_visible) {
            SisModuleApplication.dialog_visible = true;
            pluginContainer.insertMask(getMaskLayout());
        }
        else  {
            pluginContainer.setDrawMode("valueupdate");
        } 
    }

    public void onOK(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {
        // The flag is cleared and the window closed before the callback runs, whether or not the
        // callback succeeds. If the callback opens another dialog, it then gets a fresh window.
        SisModuleApplication.dialog_visible = false;
        pluginContainer.insertWindow(application.getWindow("message_dialog_window").dispose());
        try  {
            callbackFunction(ok_function, session, params, pluginContainer);
        } catch (Exception e) {
            // A failing callback is reported through setError. If no ok_function was supplied, the
            // callback gets null.
            setError(session.realSessionID, getMaskName(), "onOk", -1, e.getMessage());
        }
        pluginContainer.setDrawMode("valueupdate");
    } 
    
}
