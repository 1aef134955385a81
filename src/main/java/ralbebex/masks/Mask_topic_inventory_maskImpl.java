/*
 * Renders the inventory topic mask by pointing the two images from the stub at their image files
 * and writing each image's output into the plugin container. The mask layout is inserted last,
 * after both image values.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_topic_inventory_maskImpl extends Mask_topic_inventory_maskStub {
	public Mask_topic_inventory_maskImpl(Session session, String realSessionID) throws PDAppServerException {
		// super() aufrufen !!
		super(session, realSessionID);
	}

	/**
	 * Every image property is set before that image's show result is inserted into the container.
	 * The logo goes in first, then the topic label image, then the layout.
	 */
	public void show(Session session, Hashtable sessionTable, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {
	    image_TCImage1.setLocation("uri");
	    // The percent-delimited placeholder is passed on exactly as written; nothing in this
	    // method resolves it.
	    image_TCImage1.setUrl("%sis_module.images%/images/label_inventory.gif");
	    image_TCImage1.setAutoResize(true);
	    image_TCImage1.setScaling(false);

	    image_wuerth_logo.setLocation("uri");
	    image_wuerth_logo.setUrl("%sis_module.images%/images/wuerth_logo_small.gif");
	    image_wuerth_logo.setAutoResize(true);
	    image_wuerth_logo.setScaling(false);

	    pluginContainer.insertValue(image_wuerth_logo.show(sessionTable));

		pluginContainer.insertValue(image_TCImage1.show(sessionTable));

		pluginContainer.insertMask(getMaskLayout());
}

}
