package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Field declarations for the label mask.
 */
public abstract class Mask_main_technician_label_maskStub extends PDMaskEquivalent {

    // Declare all used fields of this mask
    protected PDAppServerXMLImage image_TCImage1;
    /**
     * The label has a processOutput hook; the images do not get one here.
     */
    protected PDAppServerXMLLabel label_TCLabel7;
    protected PDAppServerXMLImage image_wuerth_logo;

    public Mask_main_technician_label_maskStub(Session sessionContext,
                                               String originalClassName) throws PDAppServerException {
        // Requires a FileManager under "fileManager" in the session.
        super(originalClassName,
              (FileManager) sessionContext.getParam("fileManager"));

        // Create all fields
        image_TCImage1 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this,
                null, "TCImage1",
                "", sessionContext.realSessionID));
        // Label output is routed through TCLabel7_processOutput.
        label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
                null, "TCLabel7",
                "", sessionContext.realSessionID)) {
            public String processOutput(String outString) {
                return TCLabel7_processOutput(outString);
            }
        };
        // Field names must match the layout names.
        image_wuerth_logo = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this,
                null, "wuerth_logo",
                "", sessionContext.realSessionID));

    }

    /**
     * Function to get the name of the mask
     * @return The current name of the mask
     */
    public String getMaskName() {
        // Mask identifier used for this layout.
        return "main_technician_label_mask";
    }

    /**
     * Function for showing the data of the mask
     * @param session current session from the client
     * @param params the key-value pairs which are received from the client
     * @param dataContainer the container with all data to display
     */
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException;

    /**
     * General prehandler for field dynamic update to the client
     * This prehandler should update the values on the screen, which ever
     * a valueID was given.
     * @param session current session instance
     * @param params list of given params
     * @param dataContainer the container with the data of this class
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException {
        // Default value update only changes the draw mode.
        dataContainer.setDrawMode("valueupdate");
    }

    /**
     * Identity hook, not wired to image_TCImage1 in this class.
     */
    protected String TCImage1_processOutput(String outString) {
        return outString;
    }

    /**
     * Default leaves the label text unchanged.
     */
    protected String TCLabel7_processOutput(String outString) {
        return outString;
    }

    /**
     * Identity hook, not wired to image_wuerth_logo in this class.
     */
    protected String wuerth_logo_processOutput(String outString) {
        return outString;
    }

}
