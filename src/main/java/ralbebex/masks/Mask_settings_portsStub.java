package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Stub implementation of mask. Stub is the superclass for implementation of
 * mask because mask itself is not modifiable.
 */
public abstract class Mask_settings_portsStub extends PDMaskEquivalent {
    /**
     * Label of the mask
     */
    protected PDAppServerXMLLabel label_TCLabel1;
    /**
     * Button of the mask
     */
    protected PDAppServerXMLButton button_buttonSave;
    /**
     * Label of the mask
     */
    protected PDAppServerXMLLabel label_TCLabel8;
    /**
     * Button of the mask
     */
    protected PDAppServerXMLButton button_buttonCancel;
    /**
     * Label of the mask
     */
    protected PDAppServerXMLLabel label_TCLabel7;
    /**
     * Edit of the mask
     */
    protected PDAppServerXMLEdit edit_editCPorts;


    /**
     * Constructor
     * @param   session Session object
     * @param instance    Instance name of the mask
     */
    public Mask_settings_portsStub(Session session, String instance)throws PDAppServerException{
        // The "fileManager" session parameter must hold a FileManager, otherwise the cast fails
        // with ClassCastException.
        super(instance,(FileManager)session.getParam("fileManager"));

        // Each label and edit is an anonymous subclass whose processOutput delegates to an
        // overridable *_processOutput hook. This lets the Impl class change the output without
        // replacing the widget.
        label_TCLabel1=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID)){
            public String processOutput(String inString){
                return TCLabel1_processOutput(inString);
            }
        };

        // Buttons get no output hook, only their name and session id.
        button_buttonSave=new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonSave",session.realSessionID));

        label_TCLabel8=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel8","",session.realSessionID)){
            public String processOutput(String inString){
                return TCLabel8_processOutput(inString);
            }
        };

        button_buttonCancel=new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonCancel",session.realSessionID));

        label_TCLabel7=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel7","",session.realSessionID)){
            public String processOutput(String inString){
                return TCLabel7_processOutput(inString);
            }
        };

        // The name "editCPorts" must match the mask layout; this is the field read and written by
        // the Impl for the HTTP port.
        edit_editCPorts=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,null,"editCPorts","",session.realSessionID)){
            public String processOutput(String inString){
                return editCPorts_processOutput(inString);
            }
        };


    }

    /**
     * Gets the name of the Mask
     * @return <code>String</code> object of the Mask name
     */
    public String getMaskName(){
        // This name is used to identify the mask, for example in error reports from subclasses.
        return "settings_ports";
    }

    /**
     * The default hook returns the text unchanged.
     */
    protected String TCLabel1_processOutput(String inString){
        return inString;
    }
    /**
     * Overloadable stub for implementation of interaction 'show'
     * @param   session Session object
     * @param   params Hashtable with input parameters of the last request
     * @param xmlContainer is an instance of XMLDisplayPluginContainer, used to generate output.
     */
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
           throws PDAppServerException;


    protected String TCLabel8_processOutput(String inString){
        return inString;
    }
    /**
     * Overloadable stub for implementation of interaction 'cancelButton'
     * @param   session Session object
     * @param   params Hashtable with input parameters of the last request
     * @param xmlContainer is an instance of XMLDisplayPluginContainer, used to generate output.
     */
    public abstract void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
           throws PDAppServerException;

    protected String TCLabel7_processOutput(String inString){
        return inString;
    }
    /**
     * Overloadable stub for implementation of interaction 'saveButton'
     * @param   session Session object
     * @param   params Hashtable with input parameters of the last request
     * @param xmlContainer is an instance of XMLDisplayPluginContainer, used to generate output.
     */
    public abstract void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
           throws PDAppServerException;

    /**
     * The default hook leaves the port edit's output unchanged.
     */
    protected String editCPorts_processOutput(String inString){
        return inString;
    }
    /**
     * Implementation of Iteraction 'valueupdate'
     * @param   session Session object
     * @param   params Hashtable with input parameters of the last request
     * @param xmlContainer is an instance of XMLDisplayPluginContainer, used to generate output.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        // The default valueupdate interaction redraws only the current values.
        xmlContainer.setDrawMode("valueupdate");
    }


}
