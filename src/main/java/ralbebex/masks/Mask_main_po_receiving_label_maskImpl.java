/*
 * Renders a header mask with two images. Each image is given a URI location, a URL string
 * containing a %-delimited placeholder, auto-resize on and scaling off. Its output is then
 * inserted into the container ahead of the mask layout.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_po_receiving_label_maskImpl extends Mask_main_po_receiving_label_maskStub {
  public Mask_main_po_receiving_label_maskImpl(Session session, String instance) throws PDAppServerException {
    super(session, instance);
  }


  public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    image_TCImage1.setLocation("uri");
    image_TCImage1.setUrl("%sis_module.images%/images/label_purchase_orders_and_r.gif");
    image_TCImage1.setAutoResize(true);
    image_TCImage1.setScaling(false);
    image_wuerth_logo.setLocation("uri");
    image_wuerth_logo.setUrl("%sis_module.images%/images/wuerth_logo_small.gif");
    image_wuerth_logo.setAutoResize(true);
    image_wuerth_logo.setScaling(false);

    // show(params) is called only after all the settings above are made, so the inserted output
    // reflects them. The image values go in before insertMask adds the layout.
    xmlContainer.insertValue(image_wuerth_logo.show(params));
    xmlContainer.insertValue(image_TCImage1.show(params));
    xmlContainer.insertMask(getMaskLayout());
  }


}
