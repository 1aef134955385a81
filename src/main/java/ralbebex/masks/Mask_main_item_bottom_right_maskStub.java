/*
 * Defines the abstract base for the mask named "main_item_bottom_right_mask". Its constructor
 * looks up four data sources from the session by name, then builds a position label, Prior and
 * Next buttons, an item grid bound to the articles table, and two reports. The label, grid and
 * reports are anonymous subclasses whose overrides forward to protected hook methods at the bottom
 * of the class. Those hooks return their input unchanged, so a subclass alters displayed text by
 * overriding a hook, not by replacing a widget. The event handlers are left abstract for the
 * concrete mask.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_item_bottom_right_maskStub
  extends PDMaskEquivalent  
{
  // DataSources of this mask.
  protected PDAppServerList tableDataSourceArticles;
  protected PDAppServerRecord recordDataSourceArticles;
  protected PDAppServerRecord recordDataSourceSupplier;
  protected PDAppServerList tableDataSourceSupplier;
  
  // Fields of this mask.
  protected PDAppServerXMLLabel label_position;
  protected PDAppServerXMLButton button_buttonPrior;
  protected PDAppServerXMLButton button_buttonNext;
  protected PDAppServerXMLList list_gridItems;
  
  // Reports of this mask.
  protected PDAppServerXMLReport report_inventory_report;
  protected PDAppServerXMLReport report_summary_report;
  
	public Mask_main_item_bottom_right_maskStub(Session session, String sourceClass)
	throws PDAppServerException
	{
		// The FileManager comes from the session parameter "fileManager"; the cast throws
		// ClassCastException if that parameter holds any other type.
		super(sourceClass,
      (FileManager)session.getParam("fileManager"));
		
		// The data sources must be fetched before the widgets are built, because the grid at
		// list_gridItems receives tableDataSourceArticles; moving these lines after it would hand
		// the grid a null source.
		tableDataSourceArticles = this.getListDatasource(session, "tableDataSourceArticles");
		recordDataSourceArticles = this.getRecordDatasource(session, "recordDataSourceArticles");
		recordDataSourceSupplier = this.getRecordDatasource(session, "recordDataSourceSupplier");
		tableDataSourceSupplier = this.getListDatasource(session, "tableDataSourceSupplier");
		// The anonymous subclass overrides processOutput so the label's text passes through
		// position_processOutput, which a subclass can override.
		this.label_position = 
      new PDAppServerXMLLabel(
      new PDAppServerXMLLabelInfo(this, null, "position", "", session.realSessionID))
    {
    	public String processOutput(String inString)
      {
      	return Mask_main_item_bottom_right_maskStub.this.position_processOutput(inString);
      }
      
          
      
    };
    // The two navigation buttons only bind their names to this mask and session; their presses
    // reach the abstract onPressPriorButton and onPressNextButton.
    this.button_buttonPrior = 
      new PDAppServerXMLButton(
      new PDAppServerXMLButtonInfo(this, "buttonPrior", session.realSessionID));
    this.button_buttonNext = 
      new PDAppServerXMLButton(
      new PDAppServerXMLButtonInfo(this, "buttonNext", session.realSessionID));
    // The grid reads tableDataSourceArticles, uses "ITEM_ID" as the key column and shows the seven
    // listed columns; its three overrides forward to the gridItems_ hooks.
    this.list_gridItems = 
      new PDAppServerXMLList(
      new PDAppServerXMLListInfo(this, this.tableDataSourceArticles,
        "gridItems", "ITEM_ID", new String[]{"PART_NUMBER", "OEM_PART_NUMBER", "DESC1", "DESC2", "WAREHOUSE", "SUPPLIER_ID", "COST1"},
        40, session.realSessionID)) 
    {
    	public String processOutput(String fieldname, String inString)
      {
      	return Mask_main_item_bottom_right_maskStub.this.gridItems_processOutput(
        fieldname, inString);
      }
      
          
      // Lets a subclass rename or map the requested field names before the grid uses them; the
      // default hook returns the same array.
      public String[] convertVirtualFieldnames(String[] fieldnames)
      {
        return Mask_main_item_bottom_right_maskStub.this.gridItems_convertVirtualFieldnames(
        fieldnames);
      }
      
      // Lets a subclass rewrite each row, for example to fill a computed column; the default hook
      // returns the same row object.
      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow)
      {
        return Mask_main_item_bottom_right_maskStub.this.gridItems_convertVirtualListRow(
        listRow);
      }
      
    };
    // Each report overrides processOutput to forward to its own hook, so the two reports can be
    // formatted independently.
    this.report_inventory_report = 
      new PDAppServerXMLReport(
      new PDAppServerXMLReportInfo(this, null, "inventory_report", session.realSessionID))
    {
    	public String processOutput(String inString)
      {
      	return Mask_main_item_bottom_right_maskStub.this.inventory_report_processOutput(inString);
      }
      
          
      
    };
    this.report_summary_report = 
      new PDAppServerXMLReport(
      new PDAppServerXMLReportInfo(this, null, "summary_report", session.realSessionID))
    {
    	public String processOutput(String inString)
      {
      	return Mask_main_item_bottom_right_maskStub.this.summary_report_processOutput(inString);
      }
      
          
      
    };
    

		
  }
  
	/**
	 * The returned name is a fixed string and does not follow the class name, so renaming the
	 * class leaves the mask name unchanged.
	 */
	public String getMaskName()
  {
  	return "main_item_bottom_right_mask";
  }
  
	///////////////////////////////////////////////////////////////////
	//
	// These methods manage the main mask lifecycle
	//
	//////////////////////////////////////////////////////////////////
  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onPressPriorButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onExportDirSelected(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onSelectItem(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  public abstract void onPressNextButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException;
  
  /**
   * Only switches the container to "valueupdate", so the client refreshes field values without
   * redrawing the whole mask.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    xmlContainer.setDrawMode("valueupdate");
  }
  
///////////////////////////////////////////
  // These methods process the output of the fields in the mask
  ///////////////////////////////////////////
	protected String position_processOutput(String inString)
  {
    // Defaults to the same string
    return inString;
  }
  
	/**
	 * The field name is passed along with the value, so an override can format one column, such as
	 * COST1, and return the others untouched.
	 */
	protected String gridItems_processOutput(String fieldname, String inString)
  {
    // Defaults to the same string
    return inString;
  }
  
  /**
   * Identity default: the grid receives exactly the array it passed in.
   */
  protected String[] gridItems_convertVirtualFieldnames(String[] fieldnames)
  {
    return fieldnames;
  }
  
  /**
   * Identity default: the row is returned unchanged.
   */
  protected PDAppServerListRow gridItems_convertVirtualListRow(PDAppServerListRow listRow)
  {
    return listRow;
  }
  
  
///////////////////////////////////////////
  // These methods process the void fields   //
  ///////////////////////////////////////////
	protected String inventory_report_processOutput(String inString)
  {
    // Defaults to the same string
    return inString;
  }
  
	/**
	 * Identity default, kept separate from inventory_report_processOutput so each report can be
	 * overridden alone.
	 */
	protected String summary_report_processOutput(String inString)
  {
    // Defaults to the same string
    return inString;
  }
  
}
