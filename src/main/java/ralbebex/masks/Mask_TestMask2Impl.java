/*
 * Passes the Input2 text to another mask. TestAction looks up the mask instance named by this
 * mask's notify_mask parameter, stores the text there as ValueToDisplay, and then invokes the
 * callback named by notify_function.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_TestMask2Impl extends Mask_TestMask2Stub
{
	public Mask_TestMask2Impl(Session session , String instance) throws PDAppServerException
	{
		super(session,instance);
	}


	public void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.insertMask(this.getMaskLayout());
	}


	public void TestAction(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		String input = edit_Input2.getValue();
		String left_mask_instance = getMaskStringParam( "notify_mask" );

		PDMaskEquivalent notify_mask = application.getMask( left_mask_instance );

		// The parameter is set before the callback so the target can read it, as
		// Mask_TestMaskImpl.onReceiveNotification does.
		notify_mask.addMaskParam("ValueToDisplay", input);

		this.callbackFunction( getMaskStringParam( "notify_function" ) ,session,params,xmlContainer);

	}


}
