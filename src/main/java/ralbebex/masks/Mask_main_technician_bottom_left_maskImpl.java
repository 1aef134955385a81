package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Left half of the technician bottom area; its buttons hold no logic and forward to a callback
 * whose name comes from the mask parameters.
 */
public class Mask_main_technician_bottom_left_maskImpl extends Mask_main_technician_bottom_left_maskStub {

    /**
     * Constructor
     * @param sessionContext The session information of the displayed Session
     * @param originalClassName The name of the original java class name
     */
    public Mask_main_technician_bottom_left_maskImpl(Session sessionContext,
                                                     String originalClassName) throws PDAppServerException {
        super(sessionContext, originalClassName);
    }

    /**
     * Function for showing the data of the mask
     * @param session current session from the client
     * @param params the key-value pairs which are received from the client
     * @param xmlPluginData the container with all data to display
     */
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlPluginData) throws PDAppServerException {
        // Insert the layout of this mask (always use this function last)
        xmlPluginData.insertMask(getMaskLayout());

    }


    /**
     * PreHandler for field buttonPrintList on mask main_technician_bottom_left_mask
     * This function is called, when the button buttonPrintList is pressed.<br>
     *
     * @param session the current session
     * @param params the parameters, which are send from the screen
     * @param xmlPluginData the container with the data of this class
     */
    public void onPressPrintListButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlPluginData) throws PDAppServerException {
        try {
            // The mask parameter "onPrintTechnicians" names the function to run, so the print
            // logic lives wherever that name points, not in this class.
            String callback_function = getMaskStringParam("onPrintTechnicians");
            callbackFunction(callback_function, session, params, xmlPluginData);
        } catch (Exception ex) {
            // Any failure, including a missing parameter or a failing callback, is recorded as an
            // error for this session instead of being thrown, so the redraw below still happens.
            setError(session.realSessionID,
                     getMaskName(), "onPressPrintListButton", -1, ex.getMessage());
        }

        // Set even after an error, so the client always receives a value update for this press.
        xmlPluginData.setDrawMode("valueupdate");
    }

    /**
     * PreHandler for field printBarcodes on mask main_technician_bottom_left_mask
     * This function is called, when the button printBarcodes is pressed.<br>
     *
     * button to start printing a barcode for the selected tecnician
     *
     * @param session the current session
     * @param params the parameters, which are send from the screen
     * @param xmlPluginData the container with the data of this class
     */
    public void onPrintBarcodes(Session session, Hashtable params, XMLDisplayPluginContainer xmlPluginData) throws PDAppServerException {
        // Same forwarding pattern as the print list button, using the "onPrintBarcodes" mask
        // parameter.
        try {
            String callback_function = getMaskStringParam("onPrintBarcodes");


            callbackFunction(callback_function, session, params, xmlPluginData);
        } catch (Exception ex) {
            // Errors go to setError with code -1 and the exception message; nothing is rethrown to
            // the caller.
            setError(session.realSessionID,
                     getMaskName(), "onPrintBarcodes", -1, ex.getMessage());
        }
        xmlPluginData.setDrawMode("valueupdate");
    }

}
