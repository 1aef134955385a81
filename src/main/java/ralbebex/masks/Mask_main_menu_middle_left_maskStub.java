/*
 * Abstract base for the left-hand menu mask. The constructor creates three XML buttons, identified
 * as searchPart, clearResults and getPriceButton, each bound to this mask and the session's
 * realSessionID. Subclasses show and toggle these buttons, and they must implement show and the
 * three button handlers. valueupdate is the only handler with a default body.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_menu_middle_left_maskStub extends PDMaskEquivalent {
	protected PDAppServerXMLButton button_searchPart;
		
	protected PDAppServerXMLButton button_clearResults;
		
	protected PDAppServerXMLButton button_getPriceButton;
		
	
	public Mask_main_menu_middle_left_maskStub (Session session, String instance) throws PDAppServerException {
		// The FileManager is cast from the session's "fileManager" parameter before any button is
		// created, so a wrongly typed parameter aborts construction.
		super(instance, (FileManager)session.getParam("fileManager"));
		
		//Create Buttons
		button_searchPart = new PDAppServerXMLButton(
			new PDAppServerXMLButtonInfo(this, "searchPart", session.realSessionID));
		
		button_clearResults = new PDAppServerXMLButton(
			new PDAppServerXMLButtonInfo(this, "clearResults", session.realSessionID));
		
		button_getPriceButton = new PDAppServerXMLButton(
			new PDAppServerXMLButtonInfo(this, "getPriceButton", session.realSessionID));
		
		
	}
	
	/****** Internal Data Routines ********/
	public String getMaskName() {
		// Fixed identifier that does not depend on the instance string.
		return "main_menu_middle_left_mask";
	}
	
	/********** Mask routines **********/
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onClearResults(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onPressComputePriceButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onPressSearchButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Adds nothing to the container and only selects the "valueupdate" draw mode.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}

	

}
