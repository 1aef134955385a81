/*
 * Abstract base for the main_tool_top_left_mask screen. Its constructor looks up the tool record
 * data source and builds six toolbar button objects. All of these are protected fields shared with
 * the subclass, which implements the event handlers declared here. valueupdate is the one handler
 * provided ready-made, and it only requests a value redraw.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_tool_top_left_maskStub extends PDMaskEquivalent {

	/**
	 * Looked up once per mask instance under the name recordDataSourceTools. The subclass
	 * reinitializes it and reads STATUS by record id.
	 */
	protected PDAppServerRecord recordDataSourceTools;
	
	protected PDAppServerXMLButton button_buttonNew;
	protected PDAppServerXMLButton button_buttonEdit;
	protected PDAppServerXMLButton button_buttonSave;
	protected PDAppServerXMLButton button_buttonClose;
	protected PDAppServerXMLButton button_buttonCancel;
	protected PDAppServerXMLButton button_buttonDelete;

	public Mask_main_tool_top_left_maskStub(Session _session, String _instance) throws PDAppServerException {
		// The session must already hold the file manager under the key fileManager. The cast
		// throws ClassCastException if an object of another type is stored there.
		super(_instance,(FileManager)_session.getParam("fileManager"));

		// Fetched by name through the inherited getRecordDatasource, using the current session.
		recordDataSourceTools = getRecordDatasource(_session,"recordDataSourceTools");
		

		// Each button gets this mask as owner, its id string and the session's real id.
		button_buttonNew = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonNew",_session.realSessionID));
		button_buttonEdit = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonEdit",_session.realSessionID));
		button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonSave",_session.realSessionID));
		button_buttonClose = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonClose",_session.realSessionID));
		button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonCancel",_session.realSessionID));
		button_buttonDelete = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonDelete",_session.realSessionID));
		
	}

	// mask name
	public String getMaskName() {
		// The subclass also uses this name when it reports errors through setError.
		return "main_tool_top_left_mask";
	}

	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException;

	public  abstract void onPressNewButton(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException;

	public  abstract void onClose(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException;

	public  abstract void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException;

	public  abstract void onPressDeleteButton(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException;

	public  abstract void onPressEditButton(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException;

	public  abstract void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException;


	/**
	 * Changes no data and no button state; it only sets the draw mode to valueupdate.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer tempXMLObject) throws PDAppServerException {
		tempXMLObject.setDrawMode("valueupdate");
	}
}
