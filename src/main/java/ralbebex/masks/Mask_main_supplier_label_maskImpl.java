/*
 * Concrete label mask whose show sets both stub images to URI-located, auto-resizing, unscaled
 * pictures, inserts their markup, and then inserts the mask layout.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_supplier_label_maskImpl extends Mask_main_supplier_label_maskStub {
	public Mask_main_supplier_label_maskImpl(Session session,
			String entrypoint) throws PDAppServerException {
		super(session, entrypoint);

	}

	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		// The location mode is set to "uri" before the URL is set; the %…% segment of the URL is
		// left as written for the server to resolve.
		this.image_TCImage1.setLocation("uri");
		this.image_TCImage1
				.setUrl("%sis_module.images%/images/label_suppliers.gif");
		this.image_TCImage1.setAutoResize(true);
		this.image_TCImage1.setScaling(false);
		this.image_wuerth_logo.setLocation("uri");
		this.image_wuerth_logo
				.setUrl("%sis_module.images%/images/wuerth_logo_small.gif");
		this.image_wuerth_logo.setAutoResize(true);
		this.image_wuerth_logo.setScaling(false);
		// The logo is inserted before TCImage1, and both are inserted before the layout;
		// label_TCLabel1 is not written here.
		xmlc.insertValue(this.image_wuerth_logo.show(params));
		xmlc.insertValue(this.image_TCImage1.show(params));
		xmlc.insertMask(this.getMaskLayout());

	}

}
