/*
 * Declares and builds the controls of the input dialog: an edit field, a title label, a message
 * memo and two buttons. The edit, label and memo are anonymous subclasses that pass their rendered
 * output through protected hooks. Those hooks return it unchanged unless a subclass overrides
 * them. Subclasses implement show, onOK and onNo, and valueupdate only asks for a value-update
 * redraw.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLMemo;
import AppServer.basic.PDAppServerXMLMemoInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_input_dialog_maskStub extends PDMaskEquivalent
{
    /**
     * Components on the mask.
    **/
    protected PDAppServerXMLEdit edit_input;
    protected PDAppServerXMLLabel label_topic;
    /**
     * The buttons get no output hook, so this class offers no way to change how they render.
     */
    protected PDAppServerXMLButton button_okBtn;
    protected PDAppServerXMLMemo memo_message;
    protected PDAppServerXMLButton button_cancelBtn;


    /** 
     * Creates the components of the mask.
    **/
    public Mask_main_input_dialog_maskStub(Session session, String id) throws PDAppServerException
    {
        // The file manager comes from the session parameter "fileManager", and the cast fails with
        // ClassCastException if that parameter holds another type. The superclass is built before
        // any control is created with this mask as owner.
        super(id, (FileManager)session.getParam("fileManager"));
    	//edit - member variable: edit_input
        edit_input = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "input", "", session.realSessionID))
        {
           // Overriding input_processOutput in a subclass changes what this edit renders.
           public String processOutput(String outString)
           {
       			return input_processOutput(outString);
           }
        };
        //label - member variable: label_topic
        label_topic = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "topic", "", session.realSessionID))
        {
          public String processOutput(String outString)
          {
       			return topic_processOutput(outString);
          }
        };
        //button - member variable: button_okBtn
        button_okBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "okBtn", session.realSessionID));
        //memo - member variable: memo_message
        memo_message = new PDAppServerXMLMemo(new PDAppServerXMLMemoInfo(this, null, "message", "", session.realSessionID))
        {
           public String processOutput(String outString)
           {
       			return message_processOutput(outString);
           }
        };
        //button - member variable: button_cancelBtn
        button_cancelBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "cancelBtn", session.realSessionID));
    }



    /**
     * This method returns the internal name of the mask. 
    **/
    public String getMaskName()
    {
        // This name is the mask name under which the dialog is identified.
        return "main_input_dialog_mask";
    }


    /**
     * These are abstract definitions of the methods which must be implemented in the sub-class. 
    **/
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onOK(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    /**
     * The cancel handler is named onNo in both this class and the subclass.
     */
    public abstract void onNo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Sets only the draw mode; no control output is added to the container.
        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * The following events are called from the components on the mask.
    **/
    protected String input_processOutput(String outString)
    {
    	// Each default hook returns its input, which leaves the output unchanged.
    	return outString;
    }
    protected String topic_processOutput(String outString)
    {
    	return outString;
    }
    protected String message_processOutput(String outString)
    {
    	return outString;
    }
}
