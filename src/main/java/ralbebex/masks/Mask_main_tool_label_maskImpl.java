package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_tool_label_maskImpl extends Mask_main_tool_label_maskStub
{

	/**
	 * Constructor
	 */
	public Mask_main_tool_label_maskImpl(final Session setSession, final String setMaskStringParams)
			throws PDAppServerException
	{
		super(setSession, setMaskStringParams);
	}

	/**
	 * show is called the first time the mask is show. show is called before any
	 * drawing to allow initialization based on the sessionData;
	 */
	public void show(final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException
	{
		// Both images are loaded by URI; the %sis_module.images% placeholder is left for the
		// framework to resolve. Auto-resize without scaling shows each image at its natural size.
		image_TCImage1.setLocation("uri");
		image_TCImage1.setUrl("%sis_module.images%/images/label_tool_tracking.gif");
		image_TCImage1.setAutoResize(true);
		image_TCImage1.setScaling(false);
		
		image_wuerth_logo.setLocation("uri");
		image_wuerth_logo.setUrl("%sis_module.images%/images/wuerth_logo_small.gif");
		image_wuerth_logo.setAutoResize(true);
		image_wuerth_logo.setScaling(false);
		
		// The image values must be inserted for the settings above to reach the client, and this
		// is done before the mask layout is inserted.
		xmlContainer.insertValue(image_wuerth_logo.show(params));
		xmlContainer.insertValue(image_TCImage1.show(params));

		// insert the mask
		xmlContainer.insertMask(this.getMaskLayout());
	}

}
