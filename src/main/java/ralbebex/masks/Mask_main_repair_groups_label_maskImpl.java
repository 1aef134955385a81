/*
 * Implements the repair groups label mask: show sets fixed image paths on its two images, inserts
 * both image values and then inserts the mask layout.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * <b>Description of the Mask:</b><br>
 * <p>
 * Mask: main_repair_groups_label_mask
 * </p>
 * 
 */
public class Mask_main_repair_groups_label_maskImpl extends
		Mask_main_repair_groups_label_maskStub {
	
	public Mask_main_repair_groups_label_maskImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}
	
	/*
	---------------------------------------------------------
	Functions To Implement
	---------------------------------------------------------
	*/

	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Both images get the same settings: location "uri", auto-resize on and scaling off. Only
		// their URLs differ.
		image_TCImage1.setLocation("uri");
		image_TCImage1.setUrl("%sis_module.images%/images/label_repair_groups.gif");
		image_TCImage1.setAutoResize(true);
		image_TCImage1.setScaling(false);
		
		image_wuerth_logo.setLocation("uri");
		image_wuerth_logo.setUrl("%sis_module.images%/images/wuerth_logo_small.gif");
		image_wuerth_logo.setAutoResize(true);
		image_wuerth_logo.setScaling(false);
		
		
		// The logo is inserted first, then the title image, and both go in before the layout. The
		// TCLabel1 label is not touched here.
		xmlContainer.insertValue(image_wuerth_logo.show(params));
		xmlContainer.insertValue(image_TCImage1.show(params));
		
		xmlContainer.insertMask(getMaskLayout());
	}

	

};
