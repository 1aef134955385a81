/*
 * Base for the bottom-left tool toolbar mask. Its constructor looks up the "recordDataSourceTools"
 * record source and creates six buttons, each tied to this mask, a button name and the session's
 * real session ID. show and six button handlers are left abstract for a subclass to implement. The
 * file manager handed to the parent comes from the session's "fileManager" param and is cast
 * directly, so a non-null value of another type fails with a ClassCastException during
 * construction.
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

public abstract class Mask_main_tool_bottom_left_maskStub extends PDMaskEquivalent
{
	/**
	 * Fields
	 */
	protected PDAppServerRecord recordDataSourceTools;
	
	protected PDAppServerXMLButton button_buttonPrintList;
	
	protected PDAppServerXMLButton button_buttonReturnTool;
	
	protected PDAppServerXMLButton button_buttonPrintUsageByTechnician;
	
	protected PDAppServerXMLButton button_buttonCheckOutTool;
	
	protected PDAppServerXMLButton button_buttonPrintBarcode;
	
	protected PDAppServerXMLButton button_buttonPrintUsageByTool;
	

	/**
	 * Constructor
	 *
	 * @param setSession
	 * @param setMaskStringParams
	 */
	public Mask_main_tool_bottom_left_maskStub( final Session setSession,
			final String setMaskStringParams )
			throws PDAppServerException
	{
		super( setMaskStringParams, (FileManager) setSession
				.getParam( "fileManager" ) );

		// Looked up once per mask instance; the subclass handlers reinitialize this object rather
		// than fetching a new one.
		this.recordDataSourceTools = getRecordDatasource( setSession, "recordDataSourceTools" );

		this.button_buttonPrintList = new PDAppServerXMLButton(
				new PDAppServerXMLButtonInfo( this, "buttonPrintList", setSession.realSessionID ) );
		this.button_buttonReturnTool = new PDAppServerXMLButton(
				new PDAppServerXMLButtonInfo( this, "buttonReturnTool", setSession.realSessionID ) );
		this.button_buttonPrintUsageByTechnician = new PDAppServerXMLButton(
				new PDAppServerXMLButtonInfo( this, "buttonPrintUsageByTechnician",
								setSession.realSessionID ) );
		this.button_buttonCheckOutTool = new PDAppServerXMLButton(
				new PDAppServerXMLButtonInfo( this, "buttonCheckOutTool", setSession.realSessionID ) );
		this.button_buttonPrintBarcode = new PDAppServerXMLButton(
				new PDAppServerXMLButtonInfo( this, "buttonPrintBarcode", setSession.realSessionID ) );
		this.button_buttonPrintUsageByTool = new PDAppServerXMLButton(
				new PDAppServerXMLButtonInfo( this, "buttonPrintUsageByTool", setSession.realSessionID ) );

	}

	/**
	 * Returns a constant name, which the subclass passes to setError when it reports failed
	 * callbacks.
	 */
	public String getMaskName()
	{
		return "main_tool_bottom_left_mask";
	}

	/**
	 * the show method is called the first time the mask is shown
	 */
	public abstract void show( final Session session,
			final Hashtable params, final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException;

	/**
	 * Default value-update handler; it changes nothing except the draw mode.
	 */
	public void valueupdate( final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException
	{
		xmlContainer.setDrawMode( "valueupdate" );
	}

	/**
	 * Abstract Command callback funktion
	 */
	
	public abstract void onPressPrintUsageByTechnicianButton( final Session session,
			final Hashtable params, final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException;
	
	/**
	 * Each handler receives the request's session, params and output container, and writes
	 * whatever it draws into that container.
	 */
	public abstract void onPressReturnToolButton( final Session session,
			final Hashtable params, XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException;
	
	public abstract void onPressPrintListButton( final Session session,
			final Hashtable params, final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException;
	
	public abstract void onPressCheckOutTool( final Session session,	  
			final Hashtable params, final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException;
	
	public abstract void onPressPrintBarcode( Session session, Hashtable params,
			final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException;
	
	public abstract void onPressPrintUsageByToolButton( Session session, Hashtable params,
			final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException; 

}
