/*
 * Base for the bottom-right tool mask. Its constructor fetches two list data sources and two
 * record data sources, builds a tools grid over the tools list, and builds six reports; show and
 * five event handlers are left abstract. The grid and the reports are anonymous subclasses whose
 * framework hooks call protected methods here: processOutput for all of them, plus two
 * virtual-field conversions for the grid. Each of those protected methods returns its input
 * unchanged, so a subclass alters grid or report output by overriding them rather than by
 * replacing the widgets.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_tool_bottom_right_maskStub extends PDMaskEquivalent
{
	/**
	 * Fields
	 */
	protected PDAppServerList tableDataSourceTools;
	protected PDAppServerRecord recordDataSourceTechnicians;
	protected PDAppServerRecord recordDataSourceTools;
	protected PDAppServerList tableDataSourceToolHistory;
	
	/**
	 * Grid keyed by "TOOL_ID" that shows the five listed fields in the given order; "TOOL_NUMBER"
	 * appears both first and last.
	 */
	protected PDAppServerXMLList list_gridTools;
	
	protected PDAppServerXMLReport report_direct_usage_by_tool_report;
	protected PDAppServerXMLReport report_preview_usage_by_technician_report;
	protected PDAppServerXMLReport report_direct_usage_by_technician_report;
	protected PDAppServerXMLReport report_history_report;
	protected PDAppServerXMLReport report_preview_usage_by_tool_report;
	protected PDAppServerXMLReport report_tool_list_report;
	
	/**
	 * Constructor
	 *
	 * @param setSession
	 * @param setMaskStringParams
	 */
	public Mask_main_tool_bottom_right_maskStub( final Session setSession,
			final String setMaskStringParams )
			throws PDAppServerException
	{
		// The file manager is taken from the session's "fileManager" param and cast directly, so a
		// non-null value of another type fails here with a ClassCastException.
		super( setMaskStringParams, (FileManager) setSession
				.getParam( "fileManager" ) );

		// All four data sources are fetched before any widget is created, since list_gridTools
		// needs tableDataSourceTools at construction.
		this.tableDataSourceTools = getListDatasource( setSession, "tableDataSourceTools" );
		this.recordDataSourceTechnicians = getRecordDatasource( setSession, "recordDataSourceTechnicians" );
		this.recordDataSourceTools = getRecordDatasource( setSession, "recordDataSourceTools" );
		this.tableDataSourceToolHistory = getListDatasource( setSession, "tableDataSourceToolHistory" );

		this.list_gridTools = new PDAppServerXMLList (
		   new PDAppServerXMLListInfo( this, this.tableDataSourceTools, "gridTools", "TOOL_ID",
				new String[]{"TOOL_NUMBER", "NAME", "LOCATION", "STATUS", "TOOL_NUMBER" }, 40,
				setSession.realSessionID ) )
					{
		    	          
		                      // These overrides are the only link between the grid and the
		                      // gridTools_ methods below. Each override passes its arguments
		                      // straight through and returns the result.
		                      public String processOutput( String fieldname, String inString )
			                  {
			                 	 return gridTools_processOutput(fieldname, inString);
			                  }
			            
			                  public String[] convertVirtualFieldnames( String[] fieldnames )
			                  {
			                 	 return gridTools_convertVirtualFieldnames(fieldnames);
			                  }
			
			                  public PDAppServerListRow convertVirtualListRow( PDAppServerListRow listRow )
			                  {
			                 	 return gridTools_convertVirtualListRow(listRow);
			                  }
			                                                  };
		// Each report gets null where the grid got a data source, and overrides only
		// processOutput, routing it to the matching *_processOutput method.
		this.report_direct_usage_by_tool_report = new PDAppServerXMLReport (
		   new PDAppServerXMLReportInfo( this, null, "direct_usage_by_tool_report",
				setSession.realSessionID ) )
					{
		    	          
		                      public String processOutput( String inString )
			                  {
			                 	 return direct_usage_by_tool_report_processOutput(inString);
			                  }
			            
			                                                  };
		this.report_preview_usage_by_technician_report = new PDAppServerXMLReport (
		   new PDAppServerXMLReportInfo( this, null, "preview_usage_by_technician_report",
				setSession.realSessionID ) )
					{
		    	          
		                      public String processOutput( String inString )
			                  {
			                 	 return preview_usage_by_technician_report_processOutput(inString);
			                  }
			            
			                                                  };
		this.report_direct_usage_by_technician_report = new PDAppServerXMLReport (
		   new PDAppServerXMLReportInfo( this, null, "direct_usage_by_technician_report",
				setSession.realSessionID ) )
					{
		    	          
		                      public String processOutput( String inString )
			                  {
			                 	 return direct_usage_by_technician_report_processOutput(inString);
			                  }
			            
			                                                  };
		this.report_history_report = new PDAppServerXMLReport (
		   new PDAppServerXMLReportInfo( this, null, "history_report",
				setSession.realSessionID ) )
					{
		    	          
		                      public String processOutput( String inString )
			                  {
			                 	 return history_report_processOutput(inString);
			                  }
			            
			                                                  };
		this.report_preview_usage_by_tool_report = new PDAppServerXMLReport (
		   new PDAppServerXMLReportInfo( this, null, "preview_usage_by_tool_report",
				setSession.realSessionID ) )
					{
		    	          
		                      public String processOutput( String inString )
			                  {
			                 	 return preview_usage_by_tool_report_processOutput(inString);
			                  }
			            
			                                                  };
		this.report_tool_list_report = new PDAppServerXMLReport (
		   new PDAppServerXMLReportInfo( this, null, "tool_list_report",
				setSession.realSessionID ) )
					{
		    	          
		                      public String processOutput( String inString )
			                  {
			                 	 return tool_list_report_processOutput(inString);
			                  }
			            
				};
	}

	/**
	 * Returns a constant name that identifies this mask.
	 */
	public String getMaskName()
	{
		return "main_tool_bottom_right_mask";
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
	public abstract void onUsageByToolPreviewPrinted( final Session session,
			final Hashtable params, final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException;
	/**
	 * Each abstract event handler receives the current session, the request params and the output
	 * container.
	 */
	public abstract void onPrintUsageByTech( final Session session,
			final Hashtable params, final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException;
	public abstract void onSelectToolsGrid( final Session session,
			final Hashtable params, final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException;
	public abstract void onPrint( final Session session,
			final Hashtable params, final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException;
	public abstract void onUsageByTechnicianPreviewPrinted( final Session session,
			final Hashtable params, final XMLDisplayPluginContainer xmlContainer )
			throws PDAppServerException; 
	    /**
	     * Live events callback functions
	     */
 
	 /**
	 * gridTools live callback function
     */
	 
     protected String gridTools_processOutput( final String fieldname, final String inString )
	 {
		// Identity by default: every grid value is output as received, whatever the fieldname.
		// Override this method to reformat a column.
		return inString;
	 }
	 
	 /**
	 * gridTools live callback function
     */
     protected String[] gridTools_convertVirtualFieldnames( final String[] inString )
     {
    	 // Returns the same array, so no virtual field names are mapped.
    	 return inString;
     }
     
     /**
 	 * gridTools live callback function
  */
     protected PDAppServerListRow gridTools_convertVirtualListRow( final PDAppServerListRow inString )
     {
    	// Returns the same row object, unaltered.
    	return inString; 
     }
     
     /**
  	 * direct_usage_by_tool_report live callback function
	  */
     protected String direct_usage_by_tool_report_processOutput( final String inString )
     {
    	// Identity: the report text passes through exactly as it was generated.
    	return inString; 
     }
     
     /**
   	 * preview_usage_by_technician_report live callback function
 	  */
     protected String preview_usage_by_technician_report_processOutput( final String inString )
     {
    	// The same identity pass-through, for the technician preview report.
    	return inString; 
     }
     
     /**
   	 * direct_usage_by_technician_report live callback function
 	  */
     protected String direct_usage_by_technician_report_processOutput( final String inString )
     {
    	// The same identity pass-through, for the direct technician report.
    	return inString; 
     }
     
     /**
   	 * history_report live callback function
 	  */
     protected String history_report_processOutput( final String inString )
     {
    	// The same identity pass-through, for the history report.
    	return inString; 
     }
     
     /**
   	 * preview_usage_by_tool_report live callback function
 	    */
     protected String preview_usage_by_tool_report_processOutput( final String inString )
     {
    	// The same identity pass-through, for the tool preview report.
    	return inString; 
     }
     
     /**
   	 * tool_list_report live callback function
 	    */
     protected String tool_list_report_processOutput( final String inString )
     {
    	// The same identity pass-through, for the tool list report.
    	return inString; 
     }
     
}
