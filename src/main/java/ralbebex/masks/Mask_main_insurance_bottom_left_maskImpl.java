package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Bottom left insurance mask containing only a print button that delegates to a configured
 * callback.
 */
public class Mask_main_insurance_bottom_left_maskImpl extends Mask_main_insurance_bottom_left_maskStub
{
    public Mask_main_insurance_bottom_left_maskImpl(Session session, String id) throws PDAppServerException
    {
        super(session, id);
    }


    /**
     * The method is called when the mask is shown.
	**/
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
	xmlContainer.insertMask(getMaskLayout());
    }



   /**
    * This method is called when the mask executes an action.
    **/
   public void onPressPrintListButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
	try
	{	
            // The callback name comes from the mask parameter "onPrintInsurances"; failures are
            // recorded with setError rather than rethrown.
            String callback_function = getMaskStringParam("onPrintInsurances"); 
            callbackFunction(callback_function,session,params,xmlContainer);
   	}catch(Exception createServiceCallbackException)
        {
            // If callback function failed ---> write error 
            setError(session.realSessionID, getMaskName(), "onPressPrintListButton", -1, createServiceCallbackException.getMessage());
	}
   
	// Normal valueupdate
	xmlContainer.setDrawMode("valueupdate");
   }

}
