/*
 * Base for the tool label mask. Its constructor creates one label widget and two image widgets,
 * all bound to this mask and the session's real session ID, and show is left abstract for a
 * subclass. Only the label is an anonymous subclass; it routes its processOutput to
 * TCLabel1_processOutput, which returns the text unchanged.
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

public abstract class Mask_main_tool_label_maskStub extends PDMaskEquivalent
{
	/**
	 * Fields
	 */
	protected PDAppServerXMLLabel label_TCLabel1;
	
	protected PDAppServerXMLImage image_TCImage1;
	
	protected PDAppServerXMLImage image_wuerth_logo;
	

	/**
	 * Constructor
	 *
	 * @param setSession
	 * @param setMaskStringParams
	 */
	public Mask_main_tool_label_maskStub( final Session setSession,
			final String setMaskStringParams )
			throws PDAppServerException
	{
		// The file manager is taken from the session's "fileManager" param and cast directly, so a
		// non-null value of another type fails here with a ClassCastException.
		super( setMaskStringParams, (FileManager) setSession
				.getParam( "fileManager" ) );


		// Built with null and an empty string as its second and fourth arguments, like both
		// images.
		this.label_TCLabel1 = new PDAppServerXMLLabel(
		   new PDAppServerXMLLabelInfo( this, null, "TCLabel1", "", setSession.realSessionID ) )
					{
		    	public String processOutput( String inString )
		    	{
		    		return TCLabel1_processOutput(inString);
		    	}
			
					};

		// The images are plain widgets with no overridden hooks.
		this.image_TCImage1 = new PDAppServerXMLImage(
		   new PDAppServerXMLImageInfo( this, null, "TCImage1", "", setSession.realSessionID )
					);
		this.image_wuerth_logo = new PDAppServerXMLImage(
				   new PDAppServerXMLImageInfo( this, null, "wuerth_logo", "", setSession.realSessionID )
							);
	}

	/**
	 * Returns a constant name that identifies this mask.
	 */
	public String getMaskName()
	{
		return "main_tool_label_mask";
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
	     * Live events callback functions
	     */
	 
	 /**
	 * TCLabel1 live callback function
     */
    protected String TCLabel1_processOutput( final String inString )
    {
    	// Identity: the label text is shown as received unless a subclass overrides this method.
    	return inString;
    }
	 
	 /**
	 * TCImage1 live callback function
    */
    protected String TCImage1_processOutput( final String inString )
    {
   	// Returns its input unchanged.
   	return inString;
    }

    /**
	 * wuerth_logo live callback function
   */
   protected String wuerth_logo_processOutput( final String inString )
   {
  	return inString;
   }
}
