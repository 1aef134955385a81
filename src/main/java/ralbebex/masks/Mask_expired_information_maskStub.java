/*
 * Declares the abstract base for the "expired_information_mask" screen. The constructor creates
 * two buttons, a logo image, a label and an HTML viewer, all bound to this mask, a widget name and
 * the session's realSessionID. The label and the viewer forward output processing to protected
 * hooks that return their input unchanged, so the subclass can alter their display by overriding a
 * hook. The subclass must supply show, onExit and onOpenRegistration; valueupdate has a default.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLHTMLViewer;
import AppServer.basic.PDAppServerXMLHTMLViewerInfo;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_expired_information_maskStub extends PDMaskEquivalent {
   
	protected PDAppServerXMLButton button_btnRegister;
	protected PDAppServerXMLImage image_wuerth_logo;
	protected PDAppServerXMLLabel label_TCLabel5;
	protected PDAppServerXMLHTMLViewer html_page;
	protected PDAppServerXMLButton button_btnClose;


    /**
     * The FileManager is taken from the session parameter "fileManager" and cast, so a value of
     * another type fails the constructor with ClassCastException.
     */
    public Mask_expired_information_maskStub(Session session,String instanceId) throws PDAppServerException {

        super(instanceId,(FileManager)session.getParam("fileManager"));
 
		// Buttons get no initial value or data source, only a mask, a name and the session id.
		button_btnRegister = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
			this,
			"btnRegister",
			session.realSessionID
		));
		image_wuerth_logo = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(
			this,
			null,
			"wuerth_logo",
			"",
			session.realSessionID
		));
		label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
			this,
			null,
			"TCLabel5",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return TCLabel5_processOutput(inString);
			}
		};
		// The concrete show fills this viewer with file contents; whatever it holds passes through
		// page_processOutput when the viewer is rendered.
		html_page = new PDAppServerXMLHTMLViewer(new PDAppServerXMLHTMLViewerInfo(
			this,
			null,
			"page",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return page_processOutput(inString);
			}
		};
		button_btnClose = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
			this,
			"btnClose",
			session.realSessionID
		));
    }

    
	public abstract void show(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onExit(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onOpenRegistration(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


	/**
	 * Default refresh handler: it only switches the draw mode to "valueupdate".
	 */
	public void valueupdate(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}

    
	protected String wuerth_logo_processOutput(String inString) {
		return inString;
	}

    
	protected String TCLabel5_processOutput(String inString) {
		return inString;
	}

    
	/**
	 * Identity hook; overriding it rewrites the HTML string the viewer emits.
	 */
	protected String page_processOutput(String inString) {
		return inString;
	}

    
	/**
	 * Fixed mask name that identifies this screen.
	 */
	public String getMaskName() {
		return "expired_information_mask";

	}
}
