/*
 * Abstract base for one screen mask that hands a file manager taken from the session to its parent
 * and builds six toolbar buttons, each tied to this mask, a fixed button id and the session's real
 * session ID. A subclass supplies rendering and one handler per button. The mask name and the
 * value-update draw mode are fixed here, so every subclass shares them unless it overrides them.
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

/**
 * Cannot be instantiated directly; a concrete subclass must implement show and all six onPress
 * handlers before it can be constructed.
 */
public abstract class Mask_main_po_receiving_bottom_left_maskStub extends PDMaskEquivalent
{
//	button_buttonNew
	protected PDAppServerXMLButton button_buttonNew;
	//	button_buttonEdit
	protected PDAppServerXMLButton button_buttonEdit;
	//	button_buttonSave
	protected PDAppServerXMLButton button_buttonSave;
	//	button_buttonCancel
	protected PDAppServerXMLButton button_buttonCancel;
	//	button_buttonDelete
	protected PDAppServerXMLButton button_buttonDelete;
	//	button_buttonEditReceiving
	protected PDAppServerXMLButton button_buttonEditReceiving;

	/**
	 * The session must hold a "fileManager" parameter; a value of another type makes the cast
	 * throw ClassCastException, while a missing one passes null to the parent.
	 */
	public Mask_main_po_receiving_bottom_left_maskStub(Session session, String abstractLogicClass)
			throws PDAppServerException
	{ 
			//Call explicitly the parent-class' constructor!!!
			super(abstractLogicClass, (FileManager) session.getParam("fileManager"));

			//create the button-objects...
			button_buttonNew = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "buttonNew", session.realSessionID) );
			// Each button is built the same way, so the id string given here is what ties the
			// button to this mask instance and session; changing an id without matching the mask's
			// layout would leave that button unlinked.
			button_buttonEdit = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "buttonEdit", session.realSessionID) );
			button_buttonSave = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "buttonSave", session.realSessionID) );
			button_buttonCancel = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "buttonCancel", session.realSessionID) );
			button_buttonDelete = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "buttonDelete", session.realSessionID) );
			button_buttonEditReceiving = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "buttonEditReceiving", session.realSessionID) );
	}

	// *************************************************************************************************************
	// Buttons of this mask; the abstract onPress... methods below handle their events.
	//
	//Input  ->	ToolBar:		buttonNew
	//Input  ->	ToolBar:		buttonEdit
	//Input  ->	ToolBar:		buttonSave
	//Input  ->	ToolBar:		buttonCancel
	//Input  ->	ToolBar:		buttonDelete
	//Input  ->	ToolBar:		buttonEditReceiving
	//
	public String getMaskName()
	{
		// Returns a constant, so every subclass reports the same mask name unless it overrides
		// this method.
		return "main_po_receiving_bottom_left_mask";
	}
	//
	//Renders the mask.
	public abstract void show(Session session, Hashtable varList, XMLDisplayPluginContainer XMLConverter)
		throws PDAppServerException;
	//
	//buttonCancel
	public abstract void onPressCancelPOLineButton(Session session, Hashtable varList,
												XMLDisplayPluginContainer XMLConverter) throws PDAppServerException;
	//
	//buttonNew
	public abstract void onPressNewPOLineButton(Session session, Hashtable varList,
												XMLDisplayPluginContainer XMLConverter) throws PDAppServerException;
	//
	//buttonDelete
	public abstract void onPressDeletePOLineButton(Session session, Hashtable varList,
												XMLDisplayPluginContainer XMLConverter) throws PDAppServerException;
	//
	//buttonEdit
	public abstract void onPressEditPOLineButton(Session session, Hashtable varList,
													XMLDisplayPluginContainer XMLConverter) throws PDAppServerException;
	//
	//buttonEditReceiving
	public abstract void onPressEditReceivingLineButton(Session session, Hashtable varList,
													XMLDisplayPluginContainer XMLConverter) throws PDAppServerException;
	//
	//buttonSave
	public abstract void onPressSavePOLineButton(Session session, Hashtable varList,
												XMLDisplayPluginContainer XMLConverter) throws PDAppServerException;
	//
	//valueupdate 
	public void valueupdate(Session session, Hashtable varList,
							XMLDisplayPluginContainer XMLConverter) throws PDAppServerException
	{
		// Only switches the converter into value-update drawing and changes no other state;
		// subclasses that need more must override this method.
		XMLConverter.setDrawMode("valueupdate");
	}

}
