package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * WRAPPER: DO NOT EDIT!
 */
public abstract class Mask_main_insurance_top_left_maskStub extends PDMaskEquivalent {
	
    // Widget objects
    protected PDAppServerXMLButton  button_buttonNew;
    protected PDAppServerXMLButton  button_butonClose;
    protected PDAppServerXMLButton  button_buttonEdit;
    protected PDAppServerXMLButton  button_buttonSave;
    protected PDAppServerXMLButton  button_buttonCancel;
    protected PDAppServerXMLButton  button_buttonDelete;

    public Mask_main_insurance_top_left_maskStub(Session session, String instanceName) throws PDAppServerException {
        super(instanceName, (FileManager) session.getParam("fileManager"));

        // Widget objects
        button_buttonNew = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                 "buttonNew",
                                                                                 session.realSessionID));

        button_butonClose = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                  "butonClose",
                                                                                  session.realSessionID));

        button_buttonEdit = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                  "buttonEdit",
                                                                                  session.realSessionID));

        button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                  "buttonSave",
                                                                                  session.realSessionID));

        button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                    "buttonCancel",
                                                                                    session.realSessionID));

        button_buttonDelete = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                    "buttonDelete",
                                                                                    session.realSessionID));
    }

    public String getMaskName() {
        return "main_insurance_top_left_mask";
    }

    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onPressNewButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onPressDeleteButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onPressEditButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        xmlContainer.setDrawMode("valueupdate");
    }


}
