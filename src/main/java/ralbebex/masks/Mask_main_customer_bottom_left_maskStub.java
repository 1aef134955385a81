package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Base mask with a single print-list button.
 */
public abstract class Mask_main_customer_bottom_left_maskStub extends PDMaskEquivalent
{
	/* objects */
	protected PDAppServerXMLButton button_buttonPrintList;

	/** mask initialization */
	public Mask_main_customer_bottom_left_maskStub(Session s, String maskId) throws PDAppServerException
	{
		// The layout must be set before the button is looked up by name.
		super(maskId, (FileManager) s.getParam("fileManager")); // PDMaskEquivalent has to set the mask layout before
		/* reading the objects from the mask layout file. */

		/* objects */
		button_buttonPrintList =
		  new PDAppServerXMLButton(
		   	    new PDAppServerXMLButtonInfo(
				    this,
			    "buttonPrintList",
				    s.realSessionID
		   	  ));

	} // mask initialization

	/**
	 * The mask is identified by this name.
	 */
	public String getMaskName()
	{
		return "main_customer_bottom_left_mask";
	}

	/** abstract methods to implement */
	/** used to redraw the whole mask */
	public abstract void show(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;
	/** called when user clicks on button PrintList */
	public abstract void onPressPrintListButton(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;

	/** valueupdate */
	public void valueupdate(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Only values are redrawn, not the whole layout.
		xmlContainer.setDrawMode("valueupdate");
	}

}
