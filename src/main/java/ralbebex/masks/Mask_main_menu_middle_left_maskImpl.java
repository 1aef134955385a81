/*
 * Concrete left-hand menu mask that toggles the clearResults button and hands its search, clear
 * and price actions to callbacks whose function names are read from mask parameters. Each handler
 * writes the button's new state into the container before running the callback. It catches any
 * exception from the callback and records it with setError, and it always ends in the
 * "valueupdate" draw mode.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_menu_middle_left_maskImpl extends Mask_main_menu_middle_left_maskStub {

	public Mask_main_menu_middle_left_maskImpl (Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}
	
	/********* Implementable routines **********/	
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Hidden on first display because there are no search results to clear yet. Its state is
		// inserted ahead of the mask layout.
		button_clearResults.setVisibleState("hidden");
		xmlContainer.insertValue(button_clearResults.show(params));
		xmlContainer.insertMask(getMaskLayout());  
	}

	public void onPressComputePriceButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		try {
			// The callback name is read from the mask parameter "onCheckArticlePrice" on every
			// press. Any exception, including one from that lookup, is reported with code -1
			// instead of propagating.
			String callback_function = getMaskStringParam("onCheckArticlePrice");
			callbackFunction(callback_function, session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onPressComputePriceButton", -1, ex.getMessage());
		}
		xmlContainer.setDrawMode("valueupdate");
	}
			
	public void onPressSearchButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Enabled before the callback runs, so the button is shown even if the search callback
		// fails.
		button_clearResults.setVisibleState("enabled");
		xmlContainer.insertValue(button_clearResults.show(params));
		try {
			callbackFunction(getMaskStringParam("onSearchPart"), session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onPressSearchButton", -1, ex.getMessage());
		}
		xmlContainer.setDrawMode("valueupdate");
	}

	public void onClearResults(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		button_clearResults.setVisibleState("hidden");
		xmlContainer.insertValue(button_clearResults.show(params));
		try {
			callbackFunction(getMaskStringParam("onClearResults"), session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onClearResults", -1, ex.getMessage());
		}
		xmlContainer.setDrawMode("valueupdate");
	}
}
