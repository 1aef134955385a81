/*
 * Declares the elements of the topic_repair_order_invoices_mask form and binds them to the app
 * server. The constructor hands the session's file manager to the base class and builds one label
 * and two images, each tied to this mask by its element name. Subclasses must supply show.
 * valueupdate only switches the container to the valueupdate draw mode. Each element has a
 * protected processOutput hook that returns its input unchanged, so a subclass can change output
 * by overriding it.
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

public abstract class Mask_topic_repair_order_invoices_maskStub extends PDMaskEquivalent {
	// alle Objekte in der Formularbeschreibung
	protected PDAppServerXMLLabel label_TCLabel1;
	/**
	 * Created here without location or URL; the subclass's show sets these before rendering.
	 */
	protected PDAppServerXMLImage image_TCImage1;
	protected PDAppServerXMLImage image_wuerth_logo;
	
	public Mask_topic_repair_order_invoices_maskStub(Session session, String realSessionID) throws PDAppServerException{
		// The session parameter "fileManager" is cast to FileManager, so it must hold that type or
		// construction fails with a ClassCastException.
		super(realSessionID, (FileManager)session.getParam("fileManager"));
		
		// The anonymous subclass sends the label's processOutput to TCLabel1_processOutput. The
		// infos take session.realSessionID, while the base class got the realSessionID argument.
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
			public String processOutput(String data) {
				return TCLabel1_processOutput(data);
			}
		};
		image_TCImage1 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage1", "", session.realSessionID));
		image_wuerth_logo = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "wuerth_logo", "", session.realSessionID));
	}

	/**
	 * This name is what tells this mask apart from the otherwise identical inventory mask stub.
	 */
	public String getMaskName() {
		return "topic_repair_order_invoices_mask";
	}
		
	public abstract void show(Session session, Hashtable sessionTable, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;
		
	/**
	 * Only sets the draw mode and inserts no values into the container.
	 */
	public void valueupdate(Session session, Hashtable sessionTable, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {
		pluginContainer.setDrawMode("valueupdate");
	}

	protected String TCLabel1_processOutput(String data) {
		return data;
	}
		
	protected String TCImage1_processOutput(String data) {
		return data;
	}

	protected String wuerth_logo_processOutput(String data) {
		return data;
	}

}
