/*
 * Base for the customer label mask. The constructor builds two image elements and one label
 * element, each tied to this mask and the session's realSessionID. The label routes its output
 * text through an overridable hook. Subclasses must supply show, and valueupdate only switches the
 * display to value-update drawing.
 */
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

public abstract class Mask_main_customer_label_maskStub extends PDMaskEquivalent {
	public Mask_main_customer_label_maskStub(Session mainSession,String instanceid) throws PDAppServerException {
		// The file manager is read from the session parameter "fileManager" and cast, so any other
		// type stored under that key fails here with a ClassCastException.
		super(instanceid, (FileManager)mainSession.getParam("fileManager"));
		image_TCImage1 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this,null,"TCImage1","",mainSession.realSessionID));
		// Anonymous subclass: each processOutput call on the label is forwarded to
		// TCLabel7_processOutput, so a subclass can change the label text by overriding that hook
		// instead of replacing the element.
		label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel7","",mainSession.realSessionID)) {
			public String processOutput(String input) {
				return Mask_main_customer_label_maskStub.this.TCLabel7_processOutput(input);
			}
		};
		image_wuerth_logo = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this,null,"wuerth_logo","",mainSession.realSessionID));
	}

	public String getMaskName()
	{
		return "main_customer_label_mask";
	}

	protected PDAppServerXMLImage image_TCImage1;

	protected PDAppServerXMLLabel label_TCLabel7;

	protected PDAppServerXMLImage image_wuerth_logo;

	public abstract void show(Session mainSession,Hashtable params,XMLDisplayPluginContainer displayDevice) throws PDAppServerException;

	public void valueupdate(Session mainSession,Hashtable params,XMLDisplayPluginContainer displayDevice) throws PDAppServerException {
		displayDevice.setDrawMode("valueupdate");
	}

	protected String TCImage1_processOutput(String input) {
		return input;
	}

	/**
	 * Identity by default, so "abc" is returned as "abc" unless a subclass overrides this.
	 */
	protected String TCLabel7_processOutput(String input) {
		return input;
	}

	protected String wuerth_logo_processOutput(String input) {
		return input;
	}

}
