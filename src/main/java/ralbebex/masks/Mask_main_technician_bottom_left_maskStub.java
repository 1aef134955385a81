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
 * Field declarations and fixed behaviour for the left mask; subclasses supply show and the two
 * button handlers.
 */
public abstract class Mask_main_technician_bottom_left_maskStub extends PDMaskEquivalent {

    // Declare all used fields of this mask
    protected PDAppServerXMLButton button_buttonPrintList;
    /**
     * Field names passed below must match the names used in the mask layout, or the buttons are
     * not bound.
     */
    protected PDAppServerXMLButton button_printBarcodes;

    public Mask_main_technician_bottom_left_maskStub(Session sessionContext,
                                                     String originalClassName) throws PDAppServerException {
        // The session must hold a FileManager under "fileManager"; the cast fails if another type
        // is stored there.
        super(originalClassName,
              (FileManager) sessionContext.getParam("fileManager"));


        // Create all fields
        button_buttonPrintList = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                "buttonPrintList",
                sessionContext.realSessionID));
        // Each field is tied to the real session ID, so one stub instance serves exactly one
        // session.
        button_printBarcodes = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                "printBarcodes",
                sessionContext.realSessionID));

    }

    /**
     * Function to get the name of the mask
     * @return The current name of the mask
     */
    public String getMaskName() {
        // Used as the mask identifier in error reports, so it must match the layout name.
        return "main_technician_bottom_left_mask";
    }

    /**
     * Function for showing the data of the mask
     * @param session current session from the client
     * @param params the key-value pairs which are received from the client
     * @param dataContainer the container with all data to display
     */
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException;

    /**
     * PreHandler for field printBarcodes on mask main_technician_bottom_left_mask
     * This function is called, when the button printBarcodes is pressed.<br>
     *
     * button to start printing a barcode for the selected tecnician
     *
     * @param session the current session
     * @param params the parameters, which are send from the screen
     * @param dataContainer the container with the data of this class
     */
    public abstract void onPrintBarcodes(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException;

    /**
     * PreHandler for field buttonPrintList on mask main_technician_bottom_left_mask
     * This function is called, when the button buttonPrintList is pressed.<br>
     *
     * @param session the current session
     * @param params the parameters, which are send from the screen
     * @param dataContainer the container with the data of this class
     */
    public abstract void onPressPrintListButton(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException;

    /**
     * General prehandler for field dynamic update to the client
     * This prehandler should update the values on the screen, which ever
     * a valueID was given.
     * @param session current session instance
     * @param params list of given params
     * @param dataContainer the container with the data of this class
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException {
        // Default handler for a value update: only switches the draw mode and inserts no data.
        dataContainer.setDrawMode("valueupdate");
    }

}
