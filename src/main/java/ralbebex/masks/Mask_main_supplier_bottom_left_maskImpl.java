/*
 * Concrete bottom-left supplier mask: show inserts the mask layout, and the print button handler
 * runs the callback named by the mask parameter onPrintSupplier, then sets the valueupdate draw
 * mode.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_supplier_bottom_left_maskImpl  extends Mask_main_supplier_bottom_left_maskStub{
 

  /* constructor */
  public Mask_main_supplier_bottom_left_maskImpl(Session session,String postfix)throws PDAppServerException{
    super(session,postfix);
  }
	
  public void show(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException{
    // Inserts only the layout, since this mask has no datasource values to draw.
    xml_io.insertMask(getMaskLayout());
  }

  public void onPressPrintListButton(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException{
    try{
      callbackFunction(getMaskStringParam("onPrintSupplier"),session,params,xml_io);
    }catch(Exception e){
    }
    xml_io.setDrawMode("valueupdate");
  }
  
}
