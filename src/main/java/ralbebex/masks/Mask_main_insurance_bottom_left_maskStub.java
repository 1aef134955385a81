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
 * Generated base for the bottom left insurance mask with a single print list button.
 */
public abstract class Mask_main_insurance_bottom_left_maskStub extends PDMaskEquivalent
{
    /**
     * Components on the mask.
    **/
    protected PDAppServerXMLButton button_buttonPrintList;


    /** 
     * Creates the components of the mask.
    **/
    public Mask_main_insurance_bottom_left_maskStub(Session session, String id) throws PDAppServerException
    {
        // The session must hold a FileManager under "fileManager"; the cast fails if another type
        // is stored there.
        super(id, (FileManager)session.getParam("fileManager"));
    	//button - member variable: button_buttonPrintList
        button_buttonPrintList = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonPrintList", session.realSessionID));
    }



    /**
     * This method returns the internal name of the mask. 
    **/
    public String getMaskName()
    {
        // This name tags errors written through setError by the subclass.
        return "main_insurance_bottom_left_mask";
    }


    /**
     * These are abstract definitions of the methods which must be implemented in the sub-class. 
    **/
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    /**
     * Subclass handler for the print list button.
     */
    public abstract void onPressPrintListButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        xmlContainer.setDrawMode("valueupdate");
    }

}
