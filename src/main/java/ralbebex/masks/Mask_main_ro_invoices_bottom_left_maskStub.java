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
 * This class is the "dummy" implementation of "main_ro_invoices_bottom_left_mask".
 * Please do not modify this class. All changed will be lost when the mask is
 * compiled again. Implement the "actual" code in the "Impl" - class.
 *
 * @generated
 */
public abstract class Mask_main_ro_invoices_bottom_left_maskStub extends PDMaskEquivalent {

 //~Instance variables..........................................................................................
    // bindings to all controls
    protected PDAppServerXMLButton button_buttonNewROLine;
    protected PDAppServerXMLButton button_buttonSaveROLine;
    protected PDAppServerXMLButton button_buttonEditROLine;
    protected PDAppServerXMLButton button_buttonDeleteROLine;
    protected PDAppServerXMLButton button_buttonCancelROLine;



 // ~Constructors...........................................................................................
    /**
     * This is the default constructor of "main_ro_invoices_bottom_left_mask".
     *
     * @param  session   Session of the AppServer
     * @exception PDAppServerException if the AppServer has an exception
     */
    public Mask_main_ro_invoices_bottom_left_maskStub(Session session, String instance) throws PDAppServerException {
        super(instance, (FileManager) session.getParam("fileManager"));

        // bind controls
        button_buttonNewROLine = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonNewROLine", session.realSessionID));
        button_buttonSaveROLine = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonSaveROLine", session.realSessionID));
        button_buttonEditROLine = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonEditROLine", session.realSessionID));
        button_buttonDeleteROLine = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonDeleteROLine", session.realSessionID));
        button_buttonCancelROLine = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonCancelROLine", session.realSessionID));
    }



// ~Methods................................................................................................

    /**
     * Returns the name of this mask.
     *
     * @return instance
     * @generated
     */
    public String getMaskName() {

        return "main_ro_invoices_bottom_left_mask";

    }

    /**
     * Automatically generated mask method for the "show" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onCreate" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "onPressSave" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void onPressSaveROLineButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "onPressCancel" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void onPressCancelROLineButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "onPressNew" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void onPressNewROLineButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "onPressDelete" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void onPressDeleteROLineButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "onPressEdit" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void onPressEditROLineButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Standard valueupdate-method for masks.
     *
     * @generated
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        xmlContainer.setDrawMode("valueupdate");
    }

}
