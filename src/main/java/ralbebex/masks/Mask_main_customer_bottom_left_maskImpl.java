/*
 * Shows the bottom-left customer mask. When its print button is pressed, it fires the callback
 * named by the mask parameter "onPrintCustomer".
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_customer_bottom_left_maskImpl extends Mask_main_customer_bottom_left_maskStub
{
    public Mask_main_customer_bottom_left_maskImpl(Session s, String maskId) throws PDAppServerException
    {
        super(s, maskId);
    }

    public void show(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        xmlContainer.insertMask(getMaskLayout());
    }

    public void onPressPrintListButton(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException
    {
        // Any exception from the callback is caught and dropped, so the draw mode is still set to
        // "valueupdate".
        try
        { callbackFunction(getMaskStringParam("onPrintCustomer"), s, params, xmlContainer); }
        catch(Exception e)
        {
        }

        xmlContainer.setDrawMode("valueupdate");
    }
}
