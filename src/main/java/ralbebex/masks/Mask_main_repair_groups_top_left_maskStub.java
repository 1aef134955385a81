/*
 * Provides the abstract base for the repair-groups top-left mask. The constructor creates one
 * button object per button id, each tied to this mask and the session's real session id, so
 * subclasses can enable, disable and render them. Subclasses must supply the show and button-press
 * handlers declared here. getMaskName fixes the name that the handlers pass when they report
 * errors, and valueupdate only switches the output to value-update drawing.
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

public abstract class Mask_main_repair_groups_top_left_maskStub extends PDMaskEquivalent
{
	/**
	 * These button fields are protected so the subclass can set each one's visible state and
	 * insert its rendered output into the XML container.
	 */
	protected PDAppServerXMLButton button_buttonNew;
	protected PDAppServerXMLButton button_buttonEdit;
	protected PDAppServerXMLButton button_buttonSave;
	protected PDAppServerXMLButton button_buttonClose;
	protected PDAppServerXMLButton button_buttonCancel;
	protected PDAppServerXMLButton button_buttonDelete;

	public Mask_main_repair_groups_top_left_maskStub(Session session, String instance)
	throws PDAppServerException {
		// The file manager comes from the session's "fileManager" parameter, so a value of another
		// type there makes this cast throw ClassCastException before any button is built.
		super(instance, (FileManager)session.getParam("fileManager"));

		// All six buttons are created here, before any handler can run, and each is identified by
		// its id string plus the session's real session id.
		this.button_buttonNew = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonNew", session.realSessionID));
		this.button_buttonEdit = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonEdit", session.realSessionID));
		this.button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonSave", session.realSessionID));
		this.button_buttonClose = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonClose", session.realSessionID));
		this.button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonCancel", session.realSessionID));
		this.button_buttonDelete = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "buttonDelete", session.realSessionID));
	}

	/**
	 * The subclass handlers pass this name to setError, tagging where a failure happened.
	 */
	public String getMaskName()
	{
		return "main_repair_groups_top_left_mask";
	}

	public abstract void show(Session session, Hashtable inParams, XMLDisplayPluginContainer session_info)
	throws PDAppServerException;

	public abstract void onPressNewButton(Session session, Hashtable inParams, XMLDisplayPluginContainer session_info)
	throws PDAppServerException;

	public abstract void onClose(Session session, Hashtable inParams, XMLDisplayPluginContainer session_info)
	throws PDAppServerException;

	public abstract void onPressCancelButton(Session session, Hashtable inParams, XMLDisplayPluginContainer session_info)
	throws PDAppServerException;

	public abstract void onPressDeleteButton(Session session, Hashtable inParams, XMLDisplayPluginContainer session_info)
	throws PDAppServerException;

	public abstract void onPressEditButton(Session session, Hashtable inParams, XMLDisplayPluginContainer session_info)
	throws PDAppServerException;

	public abstract void onPressSaveButton(Session session, Hashtable inParams, XMLDisplayPluginContainer session_info)
	throws PDAppServerException;

	/**
	 * Only the draw mode is set; no values are inserted into the output container.
	 */
	public void valueupdate(Session session, Hashtable inParams, XMLDisplayPluginContainer outParams)
	throws PDAppServerException
	{
		outParams.setDrawMode("valueupdate");
	}
}
