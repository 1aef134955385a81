/*
 * Abstract base for the cost report filter dialog. Its constructor binds three labels, two edits
 * and two buttons to layout elements, each tagged with the session's realSessionID; the two edits
 * are what the subclass's onOK reads with getValue. Label and edit output is routed through
 * protected hooks that return their input unchanged. Subclasses must implement show, onOK and
 * onCancel.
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

public abstract class Mask_main_cost_report_filter_maskStub extends PDMaskEquivalent
{
	/* objects */
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLLabel label_TCLabel5;
	protected PDAppServerXMLButton button_noBtn;
	protected PDAppServerXMLEdit edit_partnumber;
	protected PDAppServerXMLEdit edit_desc;
	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLButton button_yesBtn;

	/** mask initialization */
	public Mask_main_cost_report_filter_maskStub(Session s, String maskId) throws PDAppServerException
	{
		// The session must hold a FileManager under "fileManager"; the cast throws
		// ClassCastException if another type is stored there.
		super(maskId, (FileManager) s.getParam("fileManager")); // PDMaskEquivalent has to set the mask layout before
		/* reading the objects from the mask layout file. */

		/* objects */
		label_TCLabel1 =
			  new PDAppServerXMLLabel(
		   	    new PDAppServerXMLLabelInfo(
				    this,
			    null,
			    "TCLabel1",
			    "",
				    s.realSessionID
		   	  ) ) {
			  // Each label override forwards to its own hook, so TCLabel1, TCLabel5 and TCLabel2
			  // can be customized independently of each other.
			  public String processOutput(String inString) {
				    return TCLabel1_processOutput(inString);
		    }
		};

		label_TCLabel5 =
			  new PDAppServerXMLLabel(
		   	    new PDAppServerXMLLabelInfo(
				    this,
			    null,
			    "TCLabel5",
			    "",
				    s.realSessionID
		   	  ) ) {
			  public String processOutput(String inString) {
				    return TCLabel5_processOutput(inString);
		    }
		};

		// Buttons carry no output hook; they are built from only the owning mask, the element name
		// and the session ID.
		button_noBtn =
		  new PDAppServerXMLButton(
		   	    new PDAppServerXMLButtonInfo(
				    this,
			    "noBtn",
				    s.realSessionID
		   	  ));

		// The Impl's onOK reads this edit's value and hands it to the caller mask as
		// "filter_partnumber".
		edit_partnumber =
			  new PDAppServerXMLEdit(
		   	    new PDAppServerXMLEditInfo(
				    this,
			    null,
			    "partnumber",
			    "",
				    s.realSessionID
		   	  ) ) {
			  public String processOutput(String inString) {
				    return partnumber_processOutput(inString);
		    }
		};

		// Read by the Impl's onOK and handed to the caller mask as "filter_desc".
		edit_desc =
			  new PDAppServerXMLEdit(
		   	    new PDAppServerXMLEditInfo(
				    this,
			    null,
			    "desc",
			    "",
				    s.realSessionID
		   	  ) ) {
			  public String processOutput(String inString) {
				    return desc_processOutput(inString);
		    }
		};

		label_TCLabel2 =
			  new PDAppServerXMLLabel(
		   	    new PDAppServerXMLLabelInfo(
				    this,
			    null,
			    "TCLabel2",
			    "",
				    s.realSessionID
		   	  ) ) {
			  public String processOutput(String inString) {
				    return TCLabel2_processOutput(inString);
		    }
		};

		button_yesBtn =
		  new PDAppServerXMLButton(
		   	    new PDAppServerXMLButtonInfo(
				    this,
			    "yesBtn",
				    s.realSessionID
		   	  ));

	} // mask initialization

	/**
	 * Returns the fixed mask name that the Impl passes to setError when the filter callback fails.
	 */
	public String getMaskName()
	{
		return "main_cost_report_filter_mask";
	}

	/** abstract methods to implement */
	/** used to redraw the whole mask */
	public abstract void show(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;
	/** called when user clicks on ok button */
	public abstract void onOK(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;
	/** called when user clicks on cancel button */
	public abstract void onCancel(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;

	/** valueupdate */
	public void valueupdate(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Sets only the draw mode; nothing is inserted into the container.
		xmlContainer.setDrawMode("valueupdate");
	}

	/** functions for customizing */
	protected String TCLabel1_processOutput(String inString)
	{
		return inString;
	}

	protected String TCLabel5_processOutput(String inString)
	{
		return inString;
	}

	/**
	 * Identity default, so the part number edit shows its value as supplied unless a subclass
	 * overrides this hook.
	 */
	protected String partnumber_processOutput(String inString)
	{
		return inString;
	}

	/**
	 * Same pass-through for the description edit.
	 */
	protected String desc_processOutput(String inString)
	{
		return inString;
	}

	protected String TCLabel2_processOutput(String inString)
	{
		return inString;
	}

}
