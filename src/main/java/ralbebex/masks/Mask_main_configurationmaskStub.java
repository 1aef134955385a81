/*
 * Defines the abstract base for the configuration mask. Its constructor loads a tree data source
 * from the session and binds a label, an image, a tree and a close button to named elements of the
 * mask layout, tagging each with the session's realSessionID. The label and the tree are anonymous
 * subclasses whose output and conversion callbacks forward to protected hook methods, so a
 * subclass changes rendering by overriding a hook rather than the widget. Subclasses must supply
 * show, onClose and onItem; valueupdate is already implemented and only switches the container's
 * draw mode.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerTree;
import AppServer.basic.PDAppServerTreeNode;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLTree;
import AppServer.basic.PDAppServerXMLTreeInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_configurationmaskStub extends PDMaskEquivalent
{
	/* objects */
	protected PDAppServerTree tableDataRamSourceConfig;
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLImage image_TCImage1;
	protected PDAppServerXMLTree tree_configTree;
	protected PDAppServerXMLButton button_closeBtn;

	/** mask initialization */
	public Mask_main_configurationmaskStub(Session s, String maskId) throws PDAppServerException
	{
		// The cast assumes the session holds a FileManager under "fileManager"; any other type
		// stored there makes the cast throw ClassCastException before any widget is built.
		super(maskId, (FileManager) s.getParam("fileManager")); // PDMaskEquivalent has to set the mask layout before
		/* reading the objects from the mask layout file. */

		/* objects */
		tableDataRamSourceConfig = getTreeDatasource(s, "tableDataRamSourceConfig");

		label_TCLabel1 =
			  new PDAppServerXMLLabel(
		   	    new PDAppServerXMLLabelInfo(
				    this,
			    null,
			    "TCLabel1",
			    "",
				    s.realSessionID
		   	  ) ) {
			  public String processOutput(String inString) {
				    return TCLabel1_processOutput(inString);
		    }
		};

		image_TCImage1 =
		  new PDAppServerXMLImage(
		   	    new PDAppServerXMLImageInfo(
				    this,
			    null,
			    "TCImage1",
			    "",
				    s.realSessionID
		   	  ));

		// The tree is the only widget given the data source, so tableDataRamSourceConfig must be
		// assigned first; "ID" and the single "NAME" column are passed as field names of that
		// source.
		tree_configTree =
			  new PDAppServerXMLTree(
		   	    new PDAppServerXMLTreeInfo(
				    this,
			    tableDataRamSourceConfig,
			    "configTree",
			    "ID",
			    new String[] { "NAME",  },
				    s.realSessionID
		   	  ) ) {
			  // Each override forwards to the matching configTree_ hook below; since those hooks
			  // return their input unchanged, the tree renders data as delivered until a subclass
			  // overrides them.
			  public String processOutput(String fieldname, String inString) {
				    return configTree_processOutput(fieldname, inString);
		    }
		
			  public String[] convertVirtualFieldnames(String[] fieldnames) {
				    return configTree_convertVirtualFieldnames(fieldnames);
		    }
		
			  public PDAppServerTreeNode convertVirtualTreeNode(PDAppServerTreeNode treeNode) {
				    return configTree_convertVirtualTreeNode(treeNode);
		    }
		};

		button_closeBtn =
		  new PDAppServerXMLButton(
		   	    new PDAppServerXMLButtonInfo(
				    this,
			    "closeBtn",
				    s.realSessionID
		   	  ));

	} // mask initialization

	/**
	 * Returns the fixed name this mask reports for itself, the same kind of value the Impl classes
	 * pass to setError.
	 */
	public String getMaskName()
	{
		return "main_configurationmask";
	}

	/** abstract methods to implement */
	/** used to redraw the whole mask */
	public abstract void show(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;
	/** called when user clicks on the close button */
	public abstract void onClose(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;
	/** called when user selects an item */
	public abstract void onItem(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;

	/** valueupdate */
	public void valueupdate(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Sets the draw mode without inserting any content into the container.
		xmlContainer.setDrawMode("valueupdate");
	}

	/** functions for customizing */
	protected String TCLabel1_processOutput(String inString)
	{
		// Identity default: the label text passes through unchanged unless a subclass overrides
		// this hook.
		return inString;
	}

	protected String TCImage1_processOutput(String inString)
	{
		return inString;
	}

	protected String configTree_processOutput(String fieldname, String inString)
	{
		return inString;
	}

	protected String[] configTree_convertVirtualFieldnames(String[] fieldnames)
	{
		// Returns the same array, so the tree uses its field names as given.
		return fieldnames;
	}

	protected PDAppServerTreeNode configTree_convertVirtualTreeNode(PDAppServerTreeNode treeNode)
	{
		// Returns the node object itself, so tree nodes are shown without conversion.
		return treeNode;
	}

}
