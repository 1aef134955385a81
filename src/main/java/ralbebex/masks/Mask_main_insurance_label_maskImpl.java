/*
 * Renders the label mask: two image widgets are set to load fixed GIF files by URI at their own
 * size, their output goes into the container, and the mask layout is added last.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * IMPLEMENTATION: EDITABLE!!!
 */
public class Mask_main_insurance_label_maskImpl extends Mask_main_insurance_label_maskStub {

    public Mask_main_insurance_label_maskImpl(Session session, String instanceName) throws PDAppServerException {
        super(session, instanceName);
    }


    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        image_TCImage1.setLocation("uri");
        image_TCImage1.setUrl("%sis_module.images%/images/label_insurance_companies.gif");
        image_TCImage1.setAutoResize(true);
        image_TCImage1.setScaling(false);
        // Company logo
        image_wuerth_logo.setLocation("uri");
        image_wuerth_logo.setUrl("%sis_module.images%/images/wuerth_logo_small.gif");
        image_wuerth_logo.setAutoResize(true);
        image_wuerth_logo.setScaling(false);
        // The logo is inserted before TCImage1 even though TCImage1 is configured first, so the
        // container receives the images in the reverse of their setup order.
        xmlContainer.insertValue(image_wuerth_logo.show(params));

        xmlContainer.insertValue(image_TCImage1.show(params));
        xmlContainer.insertMask(getMaskLayout());


    }

}
