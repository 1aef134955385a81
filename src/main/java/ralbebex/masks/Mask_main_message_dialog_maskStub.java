/*
 * Builds the three widgets of a message dialog, a topic label, a message memo and a yes button,
 * each owned by this mask and tagged with the session's realSessionID, and leaves show and onOK to
 * a subclass. In Mask_main_message_dialog_maskImpl, show fills the label and memo from session
 * parameters, and onOK closes the dialog window before it runs a callback.
 */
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

public abstract class Mask_main_message_dialog_maskStub extends PDMaskEquivalent {

    protected PDAppServerXMLLabel label_topic;
    protected PDAppServerXMLMemo memo_message;
    protected PDAppServerXMLButton button_yesBtn;

    public Mask_main_message_dialog_maskStub(Session session, String instance) throws PDAppServerException {
	// The "fileManager" session parameter must be a FileManager or null; any other type fails the
	// cast.
	super(instance, (FileManager) session.getParam("fileManager"));

	label_topic = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
	       null,
	       "topic",
	       "",
	       session.realSessionID)) {  
	    
	    // Label and memo output pass through topic_processOutput and message_processOutput, which
	    // return their input unchanged unless a subclass overrides them.
	    public String processOutput(String inString) { 
		return topic_processOutput(inString);
	    }
	};
	memo_message = new PDAppServerXMLMemo(new PDAppServerXMLMemoInfo(this,
	       null,
	       "message",
	       "",
	       session.realSessionID)) {  
	    
	    public String processOutput(String inString) { 
		return message_processOutput(inString);
	    }
	};
	// The button has no output hook; only its name and the session id are given.
	button_yesBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
	     "yesBtn",
	     session.realSessionID));
    } 

    /**
     * Constant name; the subclass passes it to setError when the OK callback fails.
     */
    public String getMaskName() { 
    	return "main_message_dialog_mask";
    }

    /**
     * Mask abstract methods.
     */

    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;
    public abstract void onOK(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;

    /**
     * Mask default methods.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {
        pluginContainer.setDrawMode ("valueupdate");
    }

    /**
     * Mask value output conversion methods.
     */
    protected String topic_processOutput(String in_value) {
        return in_value;
    }
    
    protected String message_processOutput(String in_value) {
        return in_value;
    }
    
}
