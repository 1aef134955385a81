/*
 * Draws the customer label mask. show configures two images to load from URIs with auto-resize on
 * and scaling off, inserts each image's output, and then inserts the mask layout.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_customer_label_maskImpl

    extends Mask_main_customer_label_maskStub

{

  public Mask_main_customer_label_maskImpl(Session s,
                                           String maskId) throws
      PDAppServerException
  {
    super(s, maskId);

  }

  public void show(Session s, Hashtable params,
                   XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException
  {
    image_TCImage1.setLocation( "uri" );
    // The URL begins with a %...% placeholder that this method passes along as is, without
    // substituting it.
    image_TCImage1.setUrl( "%sis_module.images%/images/label_customers.gif" );
    image_TCImage1.setAutoResize( true );
    image_TCImage1.setScaling( false );

    image_wuerth_logo.setLocation( "uri" );
    image_wuerth_logo.setUrl( "%sis_module.images%/images/wuerth_logo_small.gif" );
    image_wuerth_logo.setAutoResize( true );
    image_wuerth_logo.setScaling( false );

    xmlContainer.insertValue( image_wuerth_logo.show( params ) );
    xmlContainer.insertValue( image_TCImage1.show( params ) );
    xmlContainer.insertMask(getMaskLayout() );

  }

}
