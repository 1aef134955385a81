package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Header mask showing the technician label image and a logo.
 */
public class Mask_main_technician_label_maskImpl
        extends Mask_main_technician_label_maskStub {

    /**
     * Constructor
     * @param sessionContext The session information of the displayed Session
     * @param originalClassName The name of the original java class name
     */
    public Mask_main_technician_label_maskImpl(Session sessionContext, String originalClassName) throws PDAppServerException
    {
        super(sessionContext, originalClassName);
    }

    /**
     * Function for showing the data of the mask
     * @param session current session from the client
     * @param params the key-value pairs which are received from the client
     * @param dataContainer the container with all data to display
     */
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException 
    {
	    // Images are set up on every show, so settings from an earlier request are overwritten.
	    image_TCImage1.setLocation("uri");
	    // The %sis_module.images% placeholder is left in the URL for later substitution.
	    image_TCImage1.setUrl("%sis_module.images%/images/label_technicians.gif");
	    // Auto resize is on and scaling is off for both images.
	    image_TCImage1.setAutoResize(true);
	    image_TCImage1.setScaling(false);

	    image_wuerth_logo.setLocation("uri");
	    image_wuerth_logo.setUrl("%sis_module.images%/images/wuerth_logo_small.gif");
	    image_wuerth_logo.setAutoResize(true);
	    image_wuerth_logo.setScaling(false);
	    
	    // Both images must be inserted before the layout, which goes last.
	    dataContainer.insertValue(image_wuerth_logo.show(params));
	    dataContainer.insertValue(image_TCImage1.show(params));
	    
	    dataContainer.insertMask(getMaskLayout());
    }
}
