/*
 * Abstract base for the customer list mask. The constructor fetches the list data source
 * "tableDataSourceCustomers" from the session and binds Prior and Next buttons, a grid over that
 * source, and a report to layout elements. The Impl pages, filters and prints through that same
 * data source object. Grid and report output run through protected hooks that return their input
 * unchanged. Subclasses must implement show, the two paging handlers, onSelectGridCustomers and
 * onPrint.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_customer_bottom_right_maskStub extends PDMaskEquivalent
{
	/* objects */
	protected PDAppServerList tableDataSourceCustomers;
	protected PDAppServerXMLButton button_buttonPrior;
	protected PDAppServerXMLList list_gridCustomers;
	protected PDAppServerXMLButton button_buttonNext;
	protected PDAppServerXMLReport report_customer_report;

	/** mask initialization */
	public Mask_main_customer_bottom_right_maskStub(Session s, String maskId) throws PDAppServerException
	{
		// The session must hold a FileManager under "fileManager"; any other type stored there
		// makes this cast throw ClassCastException.
		super(maskId, (FileManager) s.getParam("fileManager")); // PDMaskEquivalent has to set the mask layout before
		/* reading the objects from the mask layout file. */

		/* objects */
		tableDataSourceCustomers = getListDatasource(s, "tableDataSourceCustomers");

		button_buttonPrior =
		  new PDAppServerXMLButton(
		   	    new PDAppServerXMLButtonInfo(
				    this,
			    "buttonPrior",
				    s.realSessionID
		   	  ));

		// The grid reads the eight listed fields from tableDataSourceCustomers, which is why the
		// data source assignment above has to stay ahead of this line.
		list_gridCustomers =
			  new PDAppServerXMLList(
		   	    new PDAppServerXMLListInfo(
				    this,
			    tableDataSourceCustomers,
			    "gridCustomers",
			    "",
			    new String[] { "CUSTOMER_NUMBER", "NAME", "ADDRESS1", "ADDRESS2", "CITY", "STATE", "ZIP", "COUNTRY",  },
			    40,
				    s.realSessionID
		   	  ) ) {
			  // The three overrides forward to the gridCustomers_ hooks. Field output receives the
			  // field name as well as the text, unlike the single-argument label and report hooks.
			  public String processOutput(String fieldname, String inString) {
				    return gridCustomers_processOutput(fieldname, inString);
		    }
		
			  public String[] convertVirtualFieldnames(String[] fieldnames) {
				    return gridCustomers_convertVirtualFieldnames(fieldnames);
		    }
		
			  public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
				    return gridCustomers_convertVirtualListRow(listRow);
		    }
		};

		button_buttonNext =
		  new PDAppServerXMLButton(
		   	    new PDAppServerXMLButtonInfo(
				    this,
			    "buttonNext",
				    s.realSessionID
		   	  ));

		// The report is built without a data source; the Impl fills it through addElementData
		// before each show.
		report_customer_report =
			  new PDAppServerXMLReport(
		   	    new PDAppServerXMLReportInfo(
				    this,
			    null,
			    "customer_report",
				    s.realSessionID
		   	  ) ) {
			  public String processOutput(String inString) {
				    return customer_report_processOutput(inString);
		    }
		};

	} // mask initialization

	/**
	 * Returns the name the Impl passes to setError when the selection callback fails.
	 */
	public String getMaskName()
	{
		return "main_customer_bottom_right_mask";
	}

	/** abstract methods to implement */
	/** used to redraw the whole mask */
	public abstract void show(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;
	/** called when user clicks on button Prior */
	public abstract void onPressPriorButton(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;
	/** called to print the customer report */
	public abstract void onPrint(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;
	/** called when user clicks on button Next */
	public abstract void onPressNextButton(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;
	/** called when user selects a line in the grid */
	public abstract void onSelectGridCustomers(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer)  throws PDAppServerException;

	/** valueupdate */
	public void valueupdate(Session s, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Sets only the draw mode; no values are inserted.
		xmlContainer.setDrawMode("valueupdate");
	}

	/** functions for customizing */
	protected String gridCustomers_processOutput(String fieldname, String inString)
	{
		return inString;
	}

	protected String[] gridCustomers_convertVirtualFieldnames(String[] fieldnames)
	{
		// Returns the same array, so the grid keeps its configured field names.
		return fieldnames;
	}

	protected PDAppServerListRow gridCustomers_convertVirtualListRow(PDAppServerListRow listRow)
	{
		// Returns the same row object, so rows reach the grid without conversion.
		return listRow;
	}

	protected String customer_report_processOutput(String inString)
	{
		// Pass-through for the report's rendered output.
		return inString;
	}

}
