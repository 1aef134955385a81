/*
 * Renders the barcode label screen: show sets both images to fixed URIs, inserts their output and
 * then the mask layout.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_barcode_label_maskImpl extends Mask_barcode_label_maskStub {

	public Mask_barcode_label_maskImpl(Session session, String maskLayout) throws PDAppServerException {
		super(session, maskLayout);
	}

	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		image_TCImage1.setLocation("uri");
		// The path begins with a %…% token, which this code passes on unchanged.
		image_TCImage1.setUrl("%sis_module.images%/images/label_barcodes.gif");
		image_TCImage1.setAutoResize(true);
		image_TCImage1.setScaling(false);

		image_wuerth_logo.setLocation("uri");
		image_wuerth_logo.setUrl("%sis_module.images%/images/wuerth_logo_small.gif");
		image_wuerth_logo.setAutoResize(true);
		image_wuerth_logo.setScaling(false);

		// The logo is inserted before the barcode image. Both are configured above before
		// show(params) builds their output.
		xmlContainer.insertValue(image_wuerth_logo.show(params));
		xmlContainer.insertValue(image_TCImage1.show(params));

		xmlContainer.insertMask(getMaskLayout());
	}
}
