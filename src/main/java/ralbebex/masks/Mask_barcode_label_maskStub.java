package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * This is an abstract class which contains all the code for this mask
 * which will be generated from the server. So do not alter this code
 * because it may be overwritten later!
 * Instead, alter the Mask_barcode_label_maskImpl class which extends
 * this Stub class!
 */
public abstract class Mask_barcode_label_maskStub extends PDMaskEquivalent {

	/**
	 * The label and the two images are the controls this mask binds to its layout by name.
	 */
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLImage image_TCImage1;
	protected PDAppServerXMLImage image_wuerth_logo;

	/**
	 * The "fileManager" session parameter is cast to FileManager without a check, so a wrong type
	 * fails here.
	 */
	public Mask_barcode_label_maskStub(Session session, String maskLayout) throws PDAppServerException {
		super(maskLayout, (FileManager)session.getParam("fileManager"));

		// The label forwards processOutput to TCLabel1_processOutput. A subclass can therefore
		// change the label text by overriding that hook.
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel1_processOutput(inString);
		}
		};

		// The images have no forwarding, so the TCImage1 and wuerth_logo hooks below are not
		// reached from these controls.
		image_TCImage1 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage1", "", session.realSessionID));
		image_wuerth_logo = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "wuerth_logo", "", session.realSessionID));
	}

	public String getMaskName() {
		return "barcode_label_mask";
	}

	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * A value update only switches the draw mode.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}


	protected String TCLabel1_processOutput(String inString) {
		return inString;
	}

	protected String TCImage1_processOutput(String inString) {
		return inString;
	}

	protected String wuerth_logo_processOutput(String inString) {
		return inString;
	}
}
