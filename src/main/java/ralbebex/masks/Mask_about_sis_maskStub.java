/*
 * Builds the server-side widgets for the about_sis_mask screen and leaves showing and closing to a
 * subclass. The constructor takes the file manager from the session and passes it, with the
 * layout, to the base mask. It then creates fourteen labels, two images and one close button, each
 * tied to this mask and to the session's realSessionID. Each label's processOutput forwards to a
 * protected hook, so a subclass changes a label's text by overriding the hook rather than the
 * widget. The subclass must supply show and onClose, while valueupdate only switches the
 * container's draw mode.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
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
 * Instead, alter the Mask_about_sis_maskImpl class which extends
 * this Stub class!
 */
public abstract class Mask_about_sis_maskStub extends PDMaskEquivalent {

	/**
	 * Label widgets cover TCLabel1 to TCLabel9 and TCLabel13 to TCLabel17; there are no fields for
	 * TCLabel10 to TCLabel12.
	 */
	protected PDAppServerXMLLabel label_TCLabel9;
	protected PDAppServerXMLLabel label_TCLabel8;
	protected PDAppServerXMLLabel label_TCLabel7;
	protected PDAppServerXMLLabel label_TCLabel6;
	protected PDAppServerXMLLabel label_TCLabel17;
	protected PDAppServerXMLLabel label_TCLabel5;
	protected PDAppServerXMLLabel label_TCLabel16;
	protected PDAppServerXMLLabel label_TCLabel4;
	protected PDAppServerXMLLabel label_TCLabel15;
	protected PDAppServerXMLLabel label_TCLabel3;
	protected PDAppServerXMLLabel label_TCLabel14;
	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLLabel label_TCLabel13;
	protected PDAppServerXMLLabel label_TCLabel1;
	/**
	 * The image widgets get no processOutput override, so the TCImage hooks at the end of the
	 * class are never reached through these fields.
	 */
	protected PDAppServerXMLImage image_TCImage2;
	protected PDAppServerXMLImage image_TCImage1;
	/**
	 * Unlike labels and images, the button's info takes only the mask, the name close and the
	 * session id.
	 */
	protected PDAppServerXMLButton button_close;

	/**
	 * A value stored under fileManager that is not a FileManager fails the cast with
	 * ClassCastException, before any widget is built.
	 */
	public Mask_about_sis_maskStub(Session session, String maskLayout) throws PDAppServerException {
		// The base mask is set up first because every info object below receives this and
		// registers against the already-initialised mask.
		super(maskLayout, (FileManager)session.getParam("fileManager"));

		// Each label passes null and an empty string as its second and fourth info arguments, and
		// overrides processOutput to call its own hook, so overriding TCLabel9_processOutput in a
		// subclass changes only this label's output.
		label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel9_processOutput(inString);
		}
		};

		label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel8_processOutput(inString);
		}
		};

		label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel7_processOutput(inString);
		}
		};

		label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel6_processOutput(inString);
		}
		};

		label_TCLabel17 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel17", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel17_processOutput(inString);
		}
		};

		label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel5", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel5_processOutput(inString);
		}
		};

		label_TCLabel16 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel16", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel16_processOutput(inString);
		}
		};

		label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel4_processOutput(inString);
		}
		};

		label_TCLabel15 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel15", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel15_processOutput(inString);
		}
		};

		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel3_processOutput(inString);
		}
		};

		label_TCLabel14 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel14", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel14_processOutput(inString);
		}
		};

		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel2_processOutput(inString);
		}
		};

		label_TCLabel13 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel13", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel13_processOutput(inString);
		}
		};

		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
		public String processOutput(String inString) {
			return TCLabel1_processOutput(inString);
		}
		};

		// Images take the same null and empty-string arguments as the labels but are plain
		// widgets, with no per-widget hook.
		image_TCImage2 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage2", "", session.realSessionID));
		image_TCImage1 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage1", "", session.realSessionID));
		button_close = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "close", session.realSessionID));
	}

	/**
	 * Returns a fixed identifier, which is the class name without the Mask_ prefix and the Stub
	 * suffix.
	 */
	public String getMaskName() {
		return "about_sis_mask";
	}

	/**
	 * The subclass decides what is rendered; the barcode masks below show the pattern of inserting
	 * widget output and then calling insertMask with getMaskLayout().
	 */
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * The subclass must implement the close action; this class gives it no default.
	 */
	public abstract void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Switches the container's draw mode and inserts no widget output; a subclass that needs
	 * values refreshed must override this.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}


	/**
	 * By default the text passes through unchanged, so an input of "Help" is shown as "Help".
	 * Override in the subclass to rewrite what TCLabel9 displays.
	 */
	protected String TCLabel9_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel8_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel7_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel6_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel17_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel5_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel16_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel4_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel15_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel3_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel14_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel2_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel13_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel1_processOutput(String inString) {
		return inString;
	}

	/**
	 * These image hooks have the same identity default, but no image widget in this class forwards
	 * to them.
	 */
	protected String TCImage2_processOutput(String inString) {
		return inString;
	}

	protected String TCImage1_processOutput(String inString) {
		return inString;
	}
}
