/*
 * Abstract base for the TestMask2 mask that builds its label, its Test button and its Input2 edit
 * field, leaving show and TestAction to a subclass. Each control receives this mask and the
 * session's real session id. The label and the edit field are anonymous subclasses whose
 * processOutput forwards to protected hooks. Those hooks return the text unchanged unless a
 * subclass overrides them.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_TestMask2Stub extends PDMaskEquivalent
{
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLButton button_Test;
	protected PDAppServerXMLEdit edit_Input2;

	public Mask_TestMask2Stub(Session session , String instance) throws PDAppServerException
	{
		// The file manager is read from the session parameter fileManager, and anything other than
		// a FileManager there makes the cast throw.
		super(instance,(FileManager)session.getParam("fileManager"));

		this.label_TCLabel1 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this , null , "TCLabel1" , "",session.realSessionID ))
		{
			public String processOutput(String inString)
			{
				return Mask_TestMask2Stub.this.TCLabel1_processOutput( inString);
			}
		};
		
		this.button_Test = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this , "Test" ,session.realSessionID ));
		
		this.edit_Input2 = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this , null , "Input2" , "",session.realSessionID ))
		{
			public String processOutput(String inString)
			{
				return Mask_TestMask2Stub.this.Input2_processOutput( inString);
			}
		};
	}
	
	public String getMaskName()
	{
		return "TestMask2" ;
	}

	public abstract void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer)throws PDAppServerException;
	public abstract void TestAction(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer)throws PDAppServerException;

	public void valueupdate(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer)throws PDAppServerException
	{
		// Sets the valueupdate draw mode and adds no values of its own.
		xmlContainer.setDrawMode( "valueupdate" );
	}

	protected String TCLabel1_processOutput(String inString)
	{
		return inString; 
	}

	protected String Input2_processOutput(String inString)
	{
		return inString; 
	}

}
