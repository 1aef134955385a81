/*
 * Base for the customer toolbar mask. The constructor creates six button elements, each tied to
 * this mask and the session's realSessionID. They are kept in protected fields so subclasses can
 * enable, disable and render them. Subclasses must implement show and the six event handlers,
 * while valueupdate only switches the display to value-update drawing.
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

public abstract class Mask_main_customer_top_left_maskStub extends PDMaskEquivalent {
	public Mask_main_customer_top_left_maskStub(Session mainSession,String instanceid) throws PDAppServerException {
		// The session must hold a FileManager under "fileManager", otherwise the cast throws a
		// ClassCastException.
		super(instanceid, (FileManager)mainSession.getParam("fileManager"));
		// Each button gets a distinct string id together with this mask; the same six fields are
		// later set and rendered by the subclass.
		button_buttonNew = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonNew",mainSession.realSessionID));
		button_buttonEdit = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonEdit",mainSession.realSessionID));
		button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonSave",mainSession.realSessionID));
		button_buttonClose = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonClose",mainSession.realSessionID));
		button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonCancel",mainSession.realSessionID));
		button_buttonDelete = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonDelete",mainSession.realSessionID));
	}

	public String getMaskName()
	{
		return "main_customer_top_left_mask";
	}

	protected PDAppServerXMLButton button_buttonNew;

	protected PDAppServerXMLButton button_buttonEdit;

	protected PDAppServerXMLButton button_buttonSave;

	protected PDAppServerXMLButton button_buttonClose;

	protected PDAppServerXMLButton button_buttonCancel;

	protected PDAppServerXMLButton button_buttonDelete;

	public abstract void show(Session mainSession,Hashtable params,XMLDisplayPluginContainer displayDevice) throws PDAppServerException;

	public abstract void onPressNewButton(Session mainSession,Hashtable params,XMLDisplayPluginContainer displayDevice) throws PDAppServerException;

	public abstract void onClose(Session mainSession,Hashtable params,XMLDisplayPluginContainer displayDevice) throws PDAppServerException;

	public abstract void onPressCancelButton(Session mainSession,Hashtable params,XMLDisplayPluginContainer displayDevice) throws PDAppServerException;

	public abstract void onPressDeleteButton(Session mainSession,Hashtable params,XMLDisplayPluginContainer displayDevice) throws PDAppServerException;

	public abstract void onPressEditButton(Session mainSession,Hashtable params,XMLDisplayPluginContainer displayDevice) throws PDAppServerException;

	public abstract void onPressSaveButton(Session mainSession,Hashtable params,XMLDisplayPluginContainer displayDevice) throws PDAppServerException;

	/**
	 * Default redraw handler: it sets the draw mode but inserts no values itself.
	 */
	public void valueupdate(Session mainSession,Hashtable params,XMLDisplayPluginContainer displayDevice) throws PDAppServerException {
		displayDevice.setDrawMode("valueupdate");
	}

}
