/*
 * Declares the generated base for the purchase-order toolbar mask. The constructor creates six
 * buttons, each bound to this mask by name and the session's realSessionID, and keeps them in
 * protected fields for the subclass to set and render. It fixes the mask name and leaves seven
 * event handlers abstract; valueupdate only sets the container's draw mode to "valueupdate".
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_po_receiving_top_left_maskStub extends PDMaskEquivalent {

    public Mask_main_po_receiving_top_left_maskStub(Session session,String instance) throws PDAppServerException {
        // Any value under "fileManager" that is not a FileManager fails this cast before any
        // button is created.
        super(instance,(FileManager) session.getParam("fileManager"));
        // Each button gets only this mask, a name and the session ID, with no datasource; its
        // enabled state is set later through setVisibleState.
        button_buttonNew = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                      "buttonNew",
                                                                                      session.realSessionID));
        button_buttonEdit = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                       "buttonEdit",
                                                                                       session.realSessionID));
        button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                       "buttonSave",
                                                                                       session.realSessionID));
        button_buttonClose = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                        "buttonClose",
                                                                                        session.realSessionID));
        button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                         "buttonCancel",
                                                                                         session.realSessionID));
        button_buttonDelete = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                         "buttonDelete",
                                                                                         session.realSessionID));
    }

    /**
     * The subclass passes this name to setError, so its error entries are tagged
     * "main_po_receiving_top_left_mask".
     */
    public String getMaskName() {
        return "main_po_receiving_top_left_mask";
    }
    
    public abstract void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Each abstract handler receives the session, the request parameters and the output container,
     * and the subclass chooses the button states and the callback to run.
     */
    public abstract void onPressNewButton(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onClose(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onPressCancelButton(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onPressDeleteButton(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onPressEditButton(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onPressSaveButton(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    
    /**
     * Default handler that only sets draw mode "valueupdate" and emits no button values.
     */
    public void valueupdate(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {    
        xmlContainer.setDrawMode("valueupdate");
    }  
    
    protected PDAppServerXMLButton button_buttonNew;
    protected PDAppServerXMLButton button_buttonEdit;
    protected PDAppServerXMLButton button_buttonSave;
    /**
     * Created like the other buttons, but the subclass's changeButtonStatus never sets its state.
     */
    protected PDAppServerXMLButton button_buttonClose;
    protected PDAppServerXMLButton button_buttonCancel;
    protected PDAppServerXMLButton button_buttonDelete;
    
}
