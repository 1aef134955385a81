/*
 * Implements the cost report filter dialog. show inserts the layout. onOK passes the two edit
 * values to a caller mask as mask parameters and then fires a configured callback, while onCancel
 * closes without passing anything. Both handlers end by disposing the window
 * "main_cost_report_filter_window" and switching to value-update drawing.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_cost_report_filter_maskImpl extends Mask_main_cost_report_filter_maskStub
{
    public Mask_main_cost_report_filter_maskImpl(Session s, String maskId) throws PDAppServerException
    {
        super(s, maskId);
    }

    public void show(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        xmlContainer.insertMask(getMaskLayout());
    }

    public void onOK(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        String desc = edit_desc.getValue();
        String part_number = edit_partnumber.getValue();
        // The target mask is named by this mask's own "callback_mask" parameter. When that
        // parameter is null the values are not passed on, but the "onFilterAdded" callback below
        // still fires.
        String callback_mask = getMaskStringParam("callback_mask");
        if (callback_mask != null)
        {
            PDMaskEquivalent mask = application.getMask(callback_mask);
            if (mask == null)
            {
                System.out.println("callback_mask_name: " + callback_mask);
                System.out.println("callback_mask == null");
            }
            else
            {
                // The parameters are set on the caller mask before the callback fires, so they are
                // already in place when it runs.
                mask.addMaskParam("filter_desc", desc);
                mask.addMaskParam("filter_partnumber", part_number);
                System.out.println("Log:... desc: " + desc);
                System.out.println("Log:... part: " + part_number);
            }
        }
        // fire event...
        try
        { callbackFunction(getMaskStringParam("onFilterAdded"), s, params, xmlContainer); }
        catch(Exception e)
        {
            // A failing callback is recorded through setError with code -1 and the exception
            // message instead of propagating, so the window below is still disposed.
            setError(s.realSessionID, getMaskName(), "onOK", 
                -1,
                e.getMessage()); 
        }
        
        xmlContainer.insertWindow(application.getWindow("main_cost_report_filter_window").dispose());
        xmlContainer.setDrawMode("valueupdate");
    }

    public void onCancel(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        xmlContainer.insertWindow(application.getWindow("main_cost_report_filter_window").dispose());
        xmlContainer.setDrawMode("valueupdate");
    }
}
