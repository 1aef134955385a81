/*
 * Abstract base for a mask with one label and two images. The constructor creates all three with
 * the session's realSessionID. The label's output goes through an overridable hook, and each hook
 * method returns its input unchanged by default. A subclass must implement show, while valueupdate
 * only sets the draw mode.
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

public abstract class Mask_main_supplier_label_maskStub extends PDMaskEquivalent {
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLImage image_TCImage1;
	protected PDAppServerXMLImage image_wuerth_logo;

	public Mask_main_supplier_label_maskStub(Session session,
			String entrypoint) throws PDAppServerException {

		// The superclass must be initialised before any widget info is built with this mask; the
		// FileManager is cast from the session's "fileManager" parameter.
		super(entrypoint, (FileManager) session.getParam("fileManager"));

		// An anonymous subclass sends each label output value to TCLabel1_processOutput, so an
		// override there changes the displayed text.
		this.label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
				this, null, "TCLabel1", "", session.realSessionID)) {
			public String processOutput(String value) {
				return TCLabel1_processOutput(value);
			}

		};

		// The images are built with the same null and empty-string arguments as the label, but as
		// plain widgets without a processOutput override.
		this.image_TCImage1 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(
				this, null, "TCImage1", "", session.realSessionID));

		this.image_wuerth_logo = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(
				this, null, "wuerth_logo", "", session.realSessionID));

	}

	public String getMaskName() {
		return "main_supplier_label_mask";
	}

	abstract public void show(Session __pds__session,
			Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer)
			throws PDAppServerException;

	/**
	 * Writes no values; it only switches the container to "valueupdate" draw mode.
	 */
	public void valueupdate(Session __pds__session,
			Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer)
			throws PDAppServerException {

		__pds__xmlContainer.setDrawMode("valueupdate");

	}

	/* output hooks, subclasses may override them to adjust the displayed values */

	protected String TCLabel1_processOutput(String value) {
		// Identity default; a subclass overrides this to change the label text.
		return value;
	}

	protected String TCImage1_processOutput(String value) {
		return value;
	}

	protected String wuerth_logo_processOutput(String value) {
		return value;
	}

}
