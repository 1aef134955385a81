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
 * WRAPPER: DO NOT EDIT!
 */
public abstract class Mask_main_insurance_label_maskStub extends PDMaskEquivalent {
	
    // Widget objects
    protected PDAppServerXMLImage  image_TCImage1;
    protected PDAppServerXMLLabel  label_TCLabel7;
    protected PDAppServerXMLImage  image_wuerth_logo;

    public Mask_main_insurance_label_maskStub(Session session, String instanceName) throws PDAppServerException {
        super(instanceName, (FileManager) session.getParam("fileManager"));

        // Widget objects
        image_TCImage1 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this,null,"TCImage1", "", session.realSessionID));

        label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel7", "", session.realSessionID)) {
                                  public String processOutput(String s) {
                                      return TCLabel7_processOutput(s);
                                  }
                               };

        image_wuerth_logo = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this,null,"wuerth_logo", "", session.realSessionID));
    }

    public String getMaskName() {
        return "main_insurance_label_mask";
    }

    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * Default processOutput method.
     */
    protected String TCImage1_processOutput(String s) {
        return s;
    }

    /**
     * Default processOutput method.
     */
    protected String TCLabel7_processOutput(String s) {
        return s;
    }

    /**
     * Default processOutput method.
     */
    protected String wuerth_logo_processOutput(String s) {
        return s;
    }

}
