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
 * This is an abstract class which contains all the code for this mask
 * which will be generated from the server. So do not alter this code
 * because it may be overwritten later!
 * Instead, alter the Mask_barcode_left_maskImpl class which extends
 * this Stub class!
 */
public abstract class Mask_barcode_left_maskStub extends PDMaskEquivalent {

	/**
	 * This button is the only control on the mask.
	 */
	protected PDAppServerXMLButton button_buttonPrint;

	public Mask_barcode_left_maskStub(Session session, String maskLayout) throws PDAppServerException {
		// The "fileManager" session parameter is cast to FileManager without a check.
		super(maskLayout, (FileManager)session.getParam("fileManager"));

		// The button is bound by the name "buttonPrint", which must match the layout. Its handler
		// is the abstract onPressPrintButton.
		button_buttonPrint = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonPrint", session.realSessionID));
	}

	public String getMaskName() {
		return "barcode_left_mask";
	}

	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onPressPrintButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * A value update only switches the draw mode and adds no values.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}


}
