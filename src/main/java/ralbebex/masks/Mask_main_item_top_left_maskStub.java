/*
 * Defines the abstract base for the mask named "main_item_top_left_mask". Its constructor passes
 * the session's FileManager to the parent and creates the eight toolbar buttons, each bound to
 * this mask, its name and the session id. The button handlers are declared abstract and filled in
 * by the subclass; valueupdate only sets the draw mode.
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

public abstract class Mask_main_item_top_left_maskStub
  extends PDMaskEquivalent  
{
  // Fields of this mask.
  protected PDAppServerXMLButton button_buttonReset;
  /**
   * These protected fields are set only in the constructor; the subclass reads them to change
   * visible states and emit their output.
   */
  protected PDAppServerXMLButton button_buttonNew;
  protected PDAppServerXMLButton button_buttonSearch;
  protected PDAppServerXMLButton button_buttonEdit;
  protected PDAppServerXMLButton button_buttonSave;
  protected PDAppServerXMLButton button_buttonClose;
  protected PDAppServerXMLButton button_buttonCancel;
  protected PDAppServerXMLButton button_buttonDelete;
  
	public Mask_main_item_top_left_maskStub(Session session, String sourceClass)
	throws PDAppServerException
	{
		// The FileManager is read from the session parameter "fileManager"; the cast throws
		// ClassCastException if that parameter holds another type.
		super(sourceClass,
      (FileManager)session.getParam("fileManager"));
		
		// Each button info ties the button's name to this mask and the real session id, so one
		// instance serves one session.
		this.button_buttonReset = 
      new PDAppServerXMLButton(
      new PDAppServerXMLButtonInfo(this, "buttonReset", session.realSessionID));
    this.button_buttonNew = 
      new PDAppServerXMLButton(
      new PDAppServerXMLButtonInfo(this, "buttonNew", session.realSessionID));
    this.button_buttonSearch = 
      new PDAppServerXMLButton(
      new PDAppServerXMLButtonInfo(this, "buttonSearch", session.realSessionID));
    this.button_buttonEdit = 
      new PDAppServerXMLButton(
      new PDAppServerXMLButtonInfo(this, "buttonEdit", session.realSessionID));
    this.button_buttonSave = 
      new PDAppServerXMLButton(
      new PDAppServerXMLButtonInfo(this, "buttonSave", session.realSessionID));
    this.button_buttonClose = 
      new PDAppServerXMLButton(
      new PDAppServerXMLButtonInfo(this, "buttonClose", session.realSessionID));
    this.button_buttonCancel = 
      new PDAppServerXMLButton(
      new PDAppServerXMLButtonInfo(this, "buttonCancel", session.realSessionID));
    this.button_buttonDelete = 
      new PDAppServerXMLButton(
      new PDAppServerXMLButtonInfo(this, "buttonDelete", session.realSessionID));
    

		
  }
  
	/**
	 * The name is a fixed string, independent of the class name.
	 */
	public String getMaskName()
  {
  	return "main_item_top_left_mask";
  }
  
	///////////////////////////////////////////////////////////////////
	//
	// These methods manage the main mask lifecycle
	//
	//////////////////////////////////////////////////////////////////
  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  /**
   * Each abstract handler takes the session, the request params and the container that receives
   * the output.
   */
  public abstract void onPressNewButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onPressResetButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onPressDeleteButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onPressEditButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onPressSearchButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  /**
   * Switches the container to "valueupdate", so only field values are refreshed and the mask is
   * not redrawn.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    xmlContainer.setDrawMode("valueupdate");
  }
  
}
