/*
 * Abstract base for the supplier toolbar. The constructor creates six buttons, each bound to this
 * mask and the session's realSessionID. It declares show and six event handlers as abstract, so a
 * subclass must implement all seven. valueupdate is the only concrete handler, and it only
 * switches the draw mode.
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

public abstract class Mask_main_supplier_top_left_maskStub extends PDMaskEquivalent {
	protected PDAppServerXMLButton button_buttonNew;
	protected PDAppServerXMLButton button_buttonEdit;
	protected PDAppServerXMLButton button_buttonSave;
	protected PDAppServerXMLButton button_buttonClose;
	protected PDAppServerXMLButton button_buttonCancel;
	protected PDAppServerXMLButton button_buttonDelete;

	public Mask_main_supplier_top_left_maskStub(Session session,
			String entrypoint) throws PDAppServerException {

		// super must run before the buttons are built, because each button's info object receives
		// this mask.
		super(entrypoint, (FileManager) session.getParam("fileManager"));

		// Each button's info object differs only in the button name passed to it.
		this.button_buttonNew = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
				this, "buttonNew", session.realSessionID));

		this.button_buttonEdit = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
				this, "buttonEdit", session.realSessionID));

		this.button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
				this, "buttonSave", session.realSessionID));

		// buttonClose is created like the others, but the concrete subclass's changeButtonStatus
		// never alters its state.
		this.button_buttonClose = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
				this, "buttonClose", session.realSessionID));

		this.button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
				this, "buttonCancel", session.realSessionID));

		this.button_buttonDelete = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
				this, "buttonDelete", session.realSessionID));

	}

	/**
	 * Fixed mask name; the subclass passes it to setError so that recorded errors carry it.
	 */
	public String getMaskName() {
		return "main_supplier_top_left_mask";
	}

	/**
	 * Each abstract handler receives the session, the request parameters and the container that
	 * collects its output.
	 */
	abstract public void show(Session __pds__session,
			Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer)
			throws PDAppServerException;

	abstract public void onPressNewButton(Session __pds__session,
			Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer)
			throws PDAppServerException;

	abstract public void onClose(Session __pds__session,
			Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer)
			throws PDAppServerException;

	abstract public void onPressCancelButton(Session __pds__session,
			Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer)
			throws PDAppServerException;

	abstract public void onPressDeleteButton(Session __pds__session,
			Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer)
			throws PDAppServerException;

	abstract public void onPressEditButton(Session __pds__session,
			Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer)
			throws PDAppServerException;

	abstract public void onPressSaveButton(Session __pds__session,
			Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer)
			throws PDAppServerException;

	/**
	 * Default handler: it inserts no values and only marks the container for a value update.
	 */
	public void valueupdate(Session __pds__session,
			Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer)
			throws PDAppServerException {

		__pds__xmlContainer.setDrawMode("valueupdate");

	}

}
