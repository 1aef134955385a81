/*
 * Declares the abstract base for the main_technician_top_left_mask screen. The constructor reads
 * the file manager from the session, passes it with the XML path to the mask superclass, and then
 * creates six button objects, each tied to this mask under a button identifier and the session's
 * real id. Subclasses must supply show and the six action handlers, including onClose. The only
 * concrete behaviour is valueupdate, which switches the container's draw mode.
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

public abstract class Mask_main_technician_top_left_maskStub extends PDMaskEquivalent {
    /**
     * Six button handles, one per action; each is created in the constructor under the identifier
     * that follows the button_ prefix of its field name.
     */
    protected PDAppServerXMLButton button_buttonNew;
    protected PDAppServerXMLButton button_buttonEdit;
    protected PDAppServerXMLButton button_buttonSave;
    protected PDAppServerXMLButton button_buttonClose;
    protected PDAppServerXMLButton button_buttonCancel;
    protected PDAppServerXMLButton button_buttonDelete;

    public Mask_main_technician_top_left_maskStub(Session session, String xmlPath) throws PDAppServerException {
        // The file manager is read from the session under the key fileManager and cast, so the
        // session must hold a FileManager there before this mask is built, or the cast fails.
        super(xmlPath, (FileManager) session.getParam("fileManager"));

        // Every button gets the same mask reference and session id; only the identifier string
        // differs, and it has to match a button name in the mask layout.
        button_buttonNew = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                        "buttonNew", session.realSessionID));
        button_buttonEdit = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                        "buttonEdit", session.realSessionID));
        button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                        "buttonSave", session.realSessionID));
        button_buttonClose = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                        "buttonClose", session.realSessionID));
        button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                        "buttonCancel", session.realSessionID));
        button_buttonDelete = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                        "buttonDelete", session.realSessionID));
    }

    /**
     * Returns a fixed identifier for this mask, whatever XML path it was built from.
     */
    public String getMaskName() {
        return "main_technician_top_left_mask";
    }

    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;

    public abstract void onPressNewButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;

    public abstract void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;

    public abstract void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;

    public abstract void onPressDeleteButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;

    public abstract void onPressEditButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;

    public abstract void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;

    /**
     * Default refresh handler: it inserts no output of its own and only sets the container's draw
     * mode to valueupdate.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        xmlContainer.setDrawMode("valueupdate");

    }

}
