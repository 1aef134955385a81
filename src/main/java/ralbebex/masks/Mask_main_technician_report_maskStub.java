/*
 * Abstract base of the technician report confirm dialog. Its constructor builds two labels and two
 * buttons, and it declares show, onOK and onCancel for the subclass. The labels are anonymous
 * subclasses whose processOutput forwards to a protected hook that returns its input unchanged, so
 * a subclass changes label text by overriding the hook.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_technician_report_maskStub extends PDMaskEquivalent
{
	
	
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLButton button_noBtn;
	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLButton button_yesBtn;
	
	public Mask_main_technician_report_maskStub(Session session, String maskname) throws PDAppServerException
	{
		// The FileManager comes from the session param "fileManager" and is cast before being
		// passed to the superclass with the mask name.
		super(maskname,(FileManager)session.getParam("fileManager")); 


		
		
		
		// Label output is routed through TCLabel1_processOutput, which defaults to identity.
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID))
		{
			public String processOutput(String inString)
			{
				return TCLabel1_processOutput(inString);
			}
			
			
		};

		
		
		button_noBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"noBtn",session.realSessionID));
		
		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel2","",session.realSessionID))
		{
			public String processOutput(String inString)
			{
				return TCLabel2_processOutput(inString);
			}
			
			
		};

		
		button_yesBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"yesBtn",session.realSessionID));
		

	}
	
	/**
	 * Fixed mask name; the subclass passes it to setError when onOK fails.
	 */
	public String getMaskName()
	{
		return "main_technician_report_mask";
	}
	
	public abstract void show(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException;

	public abstract void onOK(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException;

	public abstract void onCancel(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException;

	/**
	 * Only switches the draw mode to "valueupdate".
	 */
	public void valueupdate(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException
	{
		output_plugin.setDrawMode("valueupdate");
	}
	
	protected String TCLabel1_processOutput(String inString)
	{
		return inString;
	}

	protected String TCLabel2_processOutput(String inString)
	{
		return inString;
	}

}
