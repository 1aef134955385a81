/*
 * Turns main-menu commands into printable report previews: each handler queries app-server list
 * and record data sources, drops deleted rows and, in most reports, the <--- #ALL# --->
 * placeholder rows, computes totals, fills report elements and inserts them into the XML container
 * with draw mode valueupdate. Reports that need input first open a modal filter mask, which later
 * calls a public method here by name. Reports printed one technician, supplier or invoice window
 * at a time keep their position in instance fields, so the continuing ...Printed handlers depend
 * on the print call that ran before them on this object. Line prices come from three markup
 * helpers at the end, which share the standard_markup field.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDBasicObject;
import AppServer.basic.Session;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.JFrame;

import ralbebex.application.SisModuleApplication;

public class Mask_main_menu_top_left_maskImpl extends Mask_main_menu_top_left_maskStub
{
  /**
   * Pricing flag read from configuration key pricing_flag, default "1", in show(). It is handed to
   * CustomLogic to choose which article cost column counts, so a report run before show() passes
   * it empty.
   */
  private String pricing = "";
  /**
   * Holds the insurance ID of the repair order whose line perform_ro_line2 is processing. The
   * six-argument calcItemTotalPrice reads it, so that overload needs perform_ro_line2 to have set
   * it first.
   */
  private RepairOrderObject repairOrderObject = null; 
  private RepairOrderLineObject repairOrderLineObject = null;
  /**
   * Rows that a multi-page printout walks: technicians for the per-technician reports, filtered
   * invoices for the invoice report. The continuing ...Printed handlers read it together with
   * print_index, so the matching print method must set it first.
   */
  private PDAppServerListRow[] print_list_row = null; 
  /**
   * Non-deleted, non-placeholder suppliers in SUPPLIER_NUMBER order, loaded by
   * printBelowMinimumReportItems and walked through supplier_index by
   * onBelow_min_WuerthPreviewArticlesPrinted. It is set to null after a showWurthArticles report,
   * so that continuation then does nothing.
   */
  private PDAppServerListRow[] suppliers = null;
  /**
   * Rows of the below-minimum table for the supplier being tried; a fresh Vector replaces it for
   * each supplier, so rows never carry over between pages.
   */
  private Vector vec_belowMinimumReport_rows = new Vector();
  /**
   * Short date style of the default locale, used only for the invoice date column in
   * performInvoice.
   */
  private DateFormat formatter = DateFormat.getDateInstance(DateFormat.SHORT);
  /**
   * print_start_index and print_end_index bound the half-open slice [start, end) of print_list_row
   * that performInvoice renders.
   */
  private int print_start_index = 0;
  private int print_end_index = 0;
  /**
   * Page size of the invoice report. printInvoices clamps the end index to the list length, so any
   * list of up to 9,999,999 rows fits in the first window.
   */
  private int print_max_records_per_page = 9999999;
  /**
   * Position in suppliers of the supplier last tried or printed by the below-minimum report.
   */
  private int supplier_index = 0;
  /**
   * Cursor into print_list_row: the technician being processed or last printed by the
   * per-technician reports. printInvoices sets it to 1, and onInvoicesPreviewPrinted only compares
   * it with the list length.
   */
  private int print_index = 0;
  private boolean b_showWurthArticles = false;
  /**
   * Set by whichever cost-report menu entry opened the filter window. It is read later by
   * onFilterAdded, which runs as a separate call: true keeps only SUPPLIER_ID 1, false leaves that
   * supplier out.
   */
  private boolean isCostReportWurtArtcles = false;
  //article usage report
  private String m_showMode = "";
  /**
   * Filter dates from the technician filter mask, held as millisecond timestamps in text form.
   * They are parsed with getLong wherever a date range is checked, including in later continuation
   * calls.
   */
  private String show_untilDate = "";
  private String show_fromDate = "";

  private boolean b_showOpenPurchaseOrders = false;
  final String[] PO_FIELDS = new String[] {"PO_NUMBER", "PO_DATE", "CLOSED"};
  final String[] PO_LINE_FIELDS = new String[] {"ORD_QTY", "TOTAL_RCVD_QTY", "RCVD_QTY", "ITEM_ID"};
  final String[] ITEM_FIELDS = new String[] {"PART_NUMBER", "DESC1"};
  JFrame frame;

  PDAppServerListRow[] itemDetails;

  public Mask_main_menu_top_left_maskImpl(Session session, String instance) throws PDAppServerException
  {
	super(session,instance);
  }

  /**
   * Reloads itemDetails with every non-deleted article. It first clears the filter and field order
   * of the shared tableDataSourceArticles, so any filter an earlier report left on that source is
   * dropped, and a caller that filters the same source must set its filters after this call.
   */
  private void initItemDetails(Session session) throws PDAppServerException {
	// get LATEST item details
	PDAppServerList tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");

	tableDataSourceArticles.clearFilter();
	tableDataSourceArticles.clearFieldOrder();
	tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
	itemDetails = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] {"@RecordID", "COST1", "COST2", "COST3", "COST4", "COST5", "USAGE_SIZE", "SUPPLIER_ID"});
  }

  /**
   * Shows an update reminder dialog once an installation log entry is 30 or more days old, and a
   * different message if the log cannot be read or parsed.
   */
  public void checkUpdateDays(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
	// a reminder setting of 0 disables the update check
	int reminder = getInt(application.getConfigurationParameter(session, "reminder", ""));

	if (reminder == 0) {
		return;
	}

	try
	{
		// Now is taken once, so every log entry is compared against the same instant.
		Date today = new Date();

		// The log is loaded as a properties file under the session's root_dir, joined with a
		// backslash. A missing file throws and ends in the catch below, which shows message 87
		// instead of 86.
		FileInputStream fis = new FileInputStream(session.getStringParam("root_dir")+"\\version_update.log");
		Properties properties = new Properties();
		properties.load(fis);

		Vector<String> approvedDates = new Vector<String>();

		Enumeration keys = properties.propertyNames();
		while (keys.hasMoreElements())
		{
		  String key = (String) keys.nextElement();
		  // Only the ready and execute entries are checked. Each one that is old enough raises its
		  // own dialog, so both can trigger in one call.
		  if ("ready".equals(key) || "execute".equals(key))
		  {
			String value = properties.getProperty(key);
			// the value carries a dd.MM.yyyy date at characters 21 to 31
			String date = value.substring(21, 31);

			// substring's end index is exclusive, so exactly ten characters reach the parser. A
			// value shorter than 31 characters throws and lands in the catch.
			Date myDate = new SimpleDateFormat("dd.MM.yyyy").parse(date);

			// diffDays truncates the millisecond gap toward zero. 2,592,000,000 ms is exactly 30
			// days and raises the reminder, while 2,591,999,999 ms gives 29 and does not. A log
			// date in the future gives a negative count and never triggers.
			long diffMillis = today.getTime() - myDate.getTime();
			long diffDays = diffMillis / (24*60*60*1000);
			
			if (diffDays >= 30) {
				// Title and message are put into session params before the showMessage callback
				// runs.
				session.addParam("message_dialog_title", application.getLabel("#UPDATE REMINDER#"));
				session.addParam("message_dialog_message", application.getMessage(86));
				callbackFunction("showMessage", session, params, xmlContainer);
				xmlContainer.setDrawMode("valueupdate");
			}

		  }
		}
	  }
	  catch (Exception ex)
	  {
		  // Any failure, whether a missing log, a value too short or a date that will not parse,
		  // shows message 87 under the same title.
		  session.addParam("message_dialog_title", application.getLabel("#UPDATE REMINDER#"));
		  session.addParam("message_dialog_message", application.getMessage(87));
		  callbackFunction("showMessage", session, params, xmlContainer);
		  xmlContainer.setDrawMode("valueupdate");
	  }
  }

  /**
   * Draws the mask. The update check runs unless system property installation_type equals client,
   * so it also runs when that property is unset. Then the small logo image and the mask layout are
   * inserted, and the pricing flag is loaded.
   */
  public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
	// the update reminder is only checked outside client installations
	if (!"client".equals(System.getProperty("installation_type")))
		checkUpdateDays(session, params, xmlContainer);

    image_TCImage2.setLocation("uri");
    image_TCImage2.setAutoResize(true);
    image_TCImage2.setScaling(false);
    image_TCImage2.setUrl("%sis_module.images%/images/sis_logo_small.gif");
    xmlContainer.insertValue(image_TCImage2.show(params)); 
    
    xmlContainer.insertMask(getMaskLayout());
    
    // Read with a fresh Session, not the caller's. The value lands in the pricing field that
    // getItemTotalPrice and onArticleUsagePreview pass to CustomLogic.
    pricing = application.getConfigurationParameter(new Session(), "pricing_flag", "1");
    getDouble(application.getConfigurationParameter(session, "standard_markup", "0"));
  }
  
  /**
   * If the scanner input error window is registered, refreshes its message through the error
   * mask's updateMessage and re-inserts the window before the closeAllWindows callback runs.
   */
  public void onShowMainMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    PDWindowEquivalent tmp_window = application.getWindow("scanner_input_error_window");
    
    if (tmp_window != null)
    {   
      application.callFunction("scanner_input_error_mask", "updateMessage", session, params, xmlContainer);
      xmlContainer.insertWindow(tmp_window.select());
    } 
    
    callbackFunction("closeAllWindows", session, params, xmlContainer);
  }
  /**
   * Opens a fixed web address through the Windows rundll32 URL handler. The command runs on the
   * machine hosting this JVM. A failure is recorded through PDBasicObject.setError under the name
   * onPressOpenCatalog, and the screen is refreshed with valueupdate either way.
   */
  public void onSISWeb(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
		String url1 = "http://www.service-portal.example";

	    if (url1 != null)
	    {
	      try
	      {
	        Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url1);
	      }
	      catch (Exception ex)
	      {
	        PDBasicObject.setError(session.realSessionID, getMaskName(), "onPressOpenCatalog", -1, ex.getMessage());
	      }
	    }
	    xmlContainer.setDrawMode("valueupdate");
	  }

  
  /**
   * onPurchaseOrders and onOpenPurchaseOrders both render through printPurchaseOrders, passing
   * false and true.
   */
  public void onPurchaseOrders(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    printPurchaseOrders(false, session, params, xmlContainer);
  }
  
  public void onOpenPurchaseOrders(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
	  printPurchaseOrders(true, session, params, xmlContainer);
  }
  
  public void onRepairOrders(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    printRepairOrders(session, params, xmlContainer);
  }
  
  public void onRepairOrdersperTechnician(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
	 printRepairOrdersperTechnicians(session, params, xmlContainer);
  }
  
  public void onInvoices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    printInvoices(session, params, xmlContainer);
  }  

  /**
   * Runs the below-minimum report at once in the showWurthArticles mode, with no filter window.
   * The search starts at the first supplier in SUPPLIER_NUMBER order.
   */
  public void onBelowMinimumReportWurthArticles(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    printBelowMinimumReportItems(true, session, params, xmlContainer);
  }
  
  /**
   * Opens the below-minimum filter mask in a new modal 410 by 180 window. Only callback_mask is
   * passed to it; no onFilterAdded target is named, unlike the other filter windows here.
   */
  public void onBelowMinimumReportNonWurthArticles(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
	  PDWindowEquivalent window = application.createWindow(-1, -1, 410, 180, false, true, true, false, false, 1, "", "main_below_min_report_filter_window");
	  PDFrameEquivalent  frame  = application.createFrame(0, 0, 410, 180, "below_min_report_filter_frame");
	  PDMaskEquivalent mask = application.getMask(session, "ralbebex.masks.Mask_main_below_min_report_filter_maskImpl", "main_below_min_report_filter_mask");
   
	  mask.addMaskParam("callback_mask", getMaskName()); 
  
	  // The frame goes into the window and the mask into the frame. Then the window and frame
	  // layouts are inserted, and the mask's own output follows from show.
	  window.insertFrame(frame, "below_min_report_filter_frame_container");
	  frame.insertMask(mask, "below_min_report_filter_mask_container");  
    
	  window.setDrawmode("new");
	  window.setModal(true);
  
	  xmlContainer.insertWindow(window.getWindowLayout());
	  xmlContainer.insertFrame(frame.getFrameLayout());
	  mask.show(session, params, xmlContainer);
  }
  
  /**
   * The flag is set before the window opens. The filter mask answers later through onFilterAdded,
   * a separate call that has only this field to tell which variant was chosen.
   */
  public void onCostReportWurthArticles(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    isCostReportWurtArtcles = true;
    PDWindowEquivalent window = application.createWindow(-1, -1, 400, 180, false, true, true, false, false, 1, "", "main_cost_report_filter_window");
    PDFrameEquivalent  frame  = application.createFrame(0, 0, 400, 180, "cost_report_filter_frame");
    PDMaskEquivalent mask = application.getMask(session, "ralbebex.masks.Mask_main_cost_report_filter_maskImpl", "main_cost_report_filter_mask");
    
    mask.addMaskParam("callback_mask", getMaskName()); 
    // Names the method of this mask that the filter is to call back once the user confirms.
    mask.addMaskParam("onFilterAdded", getMaskName() + ".onFilterAdded"); 
    
    window.insertFrame(frame, "cost_report_filter_frame_container");
    frame.insertMask(mask, "cost_report_filter_mask_container");  
      
    window.setDrawmode("new");
    window.setModal(true);
    
    xmlContainer.insertWindow(window.getWindowLayout());
    xmlContainer.insertFrame(frame.getFrameLayout());
    mask.show(session, params, xmlContainer);
  } 
 
  /**
   * Same window and callback as onCostReportWurthArticles. Only the flag differs, so both variants
   * share the filter mask and onFilterAdded.
   */
  public void onCostReportNonWurthArticles(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
	isCostReportWurtArtcles = false;
	PDWindowEquivalent window = application.createWindow(-1, -1, 400, 180, false, true, true, false, false, 1, "", "main_cost_report_filter_window");
	PDFrameEquivalent  frame  = application.createFrame(0, 0, 400, 180, "cost_report_filter_frame");
	PDMaskEquivalent mask = application.getMask(session, "ralbebex.masks.Mask_main_cost_report_filter_maskImpl", "main_cost_report_filter_mask");
     
	mask.addMaskParam("callback_mask", getMaskName()); 
	mask.addMaskParam("onFilterAdded", getMaskName() + ".onFilterAdded"); 
    
	window.insertFrame(frame, "cost_report_filter_frame_container");
	frame.insertMask(mask, "cost_report_filter_mask_container");  
    
	window.setDrawmode("new");
	window.setModal(true);
    
	xmlContainer.insertWindow(window.getWindowLayout());
	xmlContainer.insertFrame(frame.getFrameLayout());
	mask.show(session, params, xmlContainer); 
  }
  
  /**
   * Callback from the cost filter mask. It reads the description and part-number filters from this
   * mask's parameters and prints the variant chosen when the window was opened.
   */
  public void onFilterAdded(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    String desc = getMaskStringParam("filter_desc");
    String part_number = getMaskStringParam("filter_partnumber");
    
    printCostReport(isCostReportWurtArtcles, desc, part_number, session, params, xmlContainer);
  } 
 
  /**
   * Opens the technician filter mask in a modal 400 by 250 window. Its confirmation calls
   * onTechnicianFilterAdded.
   */
  public void onArticleUsageReportByTechnician(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    PDWindowEquivalent window = application.createWindow(-1, -1, 400, 250, false, true, true, false, false, 1, "", "main_technician_report_filter_window");
    PDFrameEquivalent  frame  = application.createFrame(0, 0, 400, 250, "techcian_report_filter_frame");
    PDMaskEquivalent mask = application.getMask(session, "ralbebex.masks.Mask_main_technician_report_filter_maskImpl", "main_technician_report_filter_mask");
   
    mask.addMaskParam("callback_mask", getMaskName()); 
    mask.addMaskParam("onFilterAdded", getMaskName() + ".onTechnicianFilterAdded"); 
  
    window.insertFrame(frame, "technician_report_filter_frame_container");
    frame.insertMask(mask, "technician_report_filter_mask_container");  
    
    window.setDrawmode("new");
    window.setModal(true);
  
    xmlContainer.insertWindow(window.getWindowLayout());
    xmlContainer.insertFrame(frame.getFrameLayout());
    mask.show(session, params, xmlContainer);
  }
  
  /**
   * Callback from the technician filter. The date bounds go into fields, not locals, because the
   * continuation handlers reuse them on later pages.
   */
  public void onTechnicianFilterAdded(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    String technician_id = getMaskStringParam("filter_technician_id");
    getMaskStringParam("filter_technician_show_all");
    String show_mode = getMaskStringParam("filter_technician_show_mode");
    show_untilDate = getMaskStringParam("filter_technician_untilDate");
    show_fromDate = getMaskStringParam("filter_technician_fromDate");
    
    // A technician ID of 0 from the filter means none was chosen. Blanking it makes
    // printArticleUsageReportByTechnician walk every technician.
    if ("0".equals(technician_id))
      technician_id = "";
      
    printArticleUsageReportByTechnician(technician_id, show_mode, session, params, xmlContainer);
  }
  
  public void onArticleUsageReportPerTechnicianAndPerSupplier(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
  }
  
  /**
   * Builds the open purchase order report. Each non-deleted PO with CLOSED = 0, in PO_NUMBER
   * order, gets one row with its number plus a supplier suffix, its date and its summed line cost.
   * Nothing is shown when no PO qualifies, and any exception is only printed to the stack trace.
   */
  private void printPurchaseOrders(boolean showOpenPurchaseOrders, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Supplier suffix for the current PO. It is reset after each row, so a PO whose supplier
    // cannot be found does not show the previous PO's supplier.
    String item_supp = "";

    
    try
    {
    	PDAppServerList tableDataSourcePO = getListDatasource(session, "tableDataSourcePO");
    	PDAppServerList tableDataSourcePO_LINE = getListDatasource(session, "tableDataSourcePO_LINE");
    	PDAppServerRecord recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");
    	
    	tableDataSourcePO.clearFilter();
    	tableDataSourcePO.clearFieldOrder();
    	tableDataSourcePO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
    	tableDataSourcePO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
   
      tableDataSourcePO.setFieldOrder("PO_NUMBER", PDAppServerList.ORDER_ASC);
      PDAppServerListRow[] pos = tableDataSourcePO.getBlockDataByIndex(0, -1, new String[] {"PO_NUMBER", "PO_DATE"});

      if (pos != null && pos.length > 0)
      {
        PDAppServerListRow[] report_rows = new PDAppServerListRow[pos.length];
        
        for (int i = 0; i < pos.length; i++)
        {
          // Clears the previous PO's PO_ID filter before this PO's filter is set.
          tableDataSourcePO_LINE.clearFilter();
          
          tableDataSourcePO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
          tableDataSourcePO_LINE.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL, new String[] {"" + pos[i].row_id});
          PDAppServerListRow[] po_lines = tableDataSourcePO_LINE.getBlockDataByIndex(0, -1, new String[] {"ITEM_ID", "ORD_QTY"});
          double po_cost = 0;
          
          if(po_lines != null)  {        	  
        	  for (int j=0; j<po_lines.length; j++) {

        		  String item_id = po_lines[j].row_data[0];              
        		  double quantity = getDouble(po_lines[j].row_data[1]);
        		  // Line cost is ORD_QTY times the article price from CustomLogic, without markup.
        		  // Example: lines of 3 × 4.50 and 1 × 10.00 give 23.50.
        		  po_cost += quantity * CustomLogic.getDoubleItemPrice(application, recordDataSourceArticles, getInt(item_id));
        		    // The supplier comes from the article of the PO's first line and is looked up
        		    // again on each pass of this loop.
        		    String[] fields = recordDataSourceArticles.getFieldsByRecordID(new String[] {"SUPPLIER_ID"}, getInt(po_lines[0].row_data[0]));
            		if (fields != null) {
            			String supplier = SisModuleApplication.getSupplier(fields[0]);
            			if (supplier != null) {
            				item_supp = " - " + supplier;      
            			}
            		}
        	  }
          }

          String total_cost = SisModuleApplication.formatCurrency(po_cost);
          // PO_DATE holds epoch milliseconds as text and is shown in the default-locale date
          // format.
          String date = DateFormat.getDateInstance().format(new Date(getLong(pos[i].row_data[1])));
		  String po_supplier = pos[i].row_data[0] + item_supp;
		  item_supp = "";
          
          // Row IDs follow positions in pos. The columns NUMBER, DATE and TOTAL name the cells of
          // the report table.
          report_rows[i] = new PDAppServerListRow(i, new String[] {po_supplier, date, total_cost}, new String[] {"NUMBER", "DATE", "TOTAL"});
        }
  
        report_purchase_orders_report.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#open purchase orders#"));
        report_purchase_orders_report.addElementData("purchase_orders_table", "TABLE", report_rows);
        xmlContainer.insertValue(report_purchase_orders_report.show(params));
        xmlContainer.setDrawMode("valueupdate");
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  private double sum_ext_cost = 0;

  /**
   * Only writes a trace line to standard output; the purchase-order report produces no further
   * pages.
   */
  public void onPurchaseOrdersPreviewPrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
	    System.out.println("onPurchaseOrdersPreviewPrinted....");
	  
	    return;
  }
  
  /**
   * Builds the first page of the repair-orders-per-technician preview. Technicians are tried in
   * list order, and the first one with any non-deleted repair order lines is printed. The list and
   * position stay in print_list_row and print_index for onRepairOrdersPerTechnicianPreviewPrinted.
   * If no technician has lines, message 30 is shown.
   */
  private void printRepairOrdersperTechnicians(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    try
    {
    	
      PDAppServerList tableDataSourceTechnicians = getListDatasource(session, "tableDataSourceTechnicians");
      PDAppServerList tableDataSourceRO_LINE = getListDatasource(session, "tableDataSourceRO_Line");
      
      PDAppServerRecord recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");
      PDAppServerRecord recordDataSourceRO = getRecordDatasource(session, "recordDataSourceRO");
      
      tableDataSourceTechnicians.clearFilter();
      tableDataSourceTechnicians.clearFieldOrder();
      
      tableDataSourceTechnicians.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
      PDAppServerListRow[] tech_rows  = tableDataSourceTechnicians.getBlockDataByIndex(0, -1, new String[] {"TECHNICIAN_NUMBER", "NAME","DEPARTMENT"});
      Vector vec_report_rows = new Vector();
      
      if (tech_rows != null && tech_rows.length > 0) {
    	  // Kept so the print continuation walks the same technicians.
    	  print_list_row = tech_rows;
          
    	  for (int i = 0; i < tech_rows.length; i++)
          {
    		  // Left on the technician whose rows get printed, because the loop breaks right after
    		  // that technician.
    		  print_index = i;
    		  String tech_id = "" + tech_rows[i].row_id;
    		  String tech_number = tech_rows[i].row_data[0];
    		  String tech_name = tech_rows[i].row_data[1];
    		  String tech_dep = tech_rows[i].row_data[2];
    		  
        	  // The placeholder technician row prints under the #none# label.
        	  if ("<--- #ALL# --->".equals(tech_name))
	            tech_name = application.getLabel("#none#");
	        	
    		  tableDataSourceRO_LINE.clearFilter();
    		  tableDataSourceRO_LINE.clearFieldOrder();
    		  tableDataSourceRO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
    		  // The previous technician's filters are cleared first, so each query sees only this
    		  // technician's non-deleted lines, ordered by RO_ID.
    		  tableDataSourceRO_LINE.setFilter("TECHNICIAN_ID", PDAppServerList.FILTER_EQUAL, new String[] {tech_id});
    		  tableDataSourceRO_LINE.setFieldOrder("RO_ID", PDAppServerList.ORDER_ASC);

    		  PDAppServerListRow[] ro_line_rows  = tableDataSourceRO_LINE.getBlockDataByIndex(0, -1, new String[] {"ITEM_ID", "TECHNICIAN_ID", "TOTAL_PRICE", "QUANTITY", "RO_ID"});
    		  // Header elements are set for every technician tried. The last one tried, which is
    		  // the one printed, is what the report shows.
    		  report_repair_orders_per_technician_preview.addElementData("TECHNICIAN_NAME", "TEXTBOX", tech_name);
   			  report_repair_orders_per_technician_preview.addElementData("DEPARTMENT", "TEXTBOX", tech_dep);

   			  if (ro_line_rows != null)  {
    			  perform_RO_LineRows(recordDataSourceArticles, recordDataSourceRO, vec_report_rows, ro_line_rows);
    		  }

    		  // Stops at the first technician that yields rows, so each page shows one technician.
    		  if (vec_report_rows.size() > 0)
    			  break;
          }
    	  
      }
	      
      if (vec_report_rows.size() == 0)
  	  {
  		  	session.addParam("message_dialog_title", application.getLabel("#repair orders per technician#"));
  	        session.addParam("message_dialog_message", application.getMessage(30));
  	        callbackFunction("showMessage", session, params, xmlContainer);
  	        xmlContainer.setDrawMode("valueupdate");
  	        return;
  	  }
	      
      // Columns are keyed A, B, C, E and F, one for each of the five values perform_RO_LineRows
      // puts in a row.
      PDAppServerListRow[]  report_listrows  = new PDAppServerListRow[vec_report_rows.size()];
      for(int xi=0;xi<vec_report_rows.size();xi++)
   	  {
    	  report_listrows[xi]  = new PDAppServerListRow(xi,(String[])vec_report_rows.elementAt(xi), new String[]{"A","B","C","E","F"});
   	  }
      
      report_repair_orders_per_technician_preview.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#repair orders per technician#"));
	  report_repair_orders_per_technician_preview.addElementData("repair_orders_table", "TABLE", report_listrows);
	  xmlContainer.insertValue(report_repair_orders_per_technician_preview.show(params));
	  xmlContainer.setDrawMode("valueupdate");
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  private double sum_d_total_price = 0;

  /**
   * Appends one row per repair order line to vec_report_rows: RO number, part number, description,
   * formatted quantity and formatted total price. The article and the repair order are looked up
   * by record ID for each line. The vector belongs to the caller, which checks its size to see
   * whether a technician had anything to print.
   */
  private void perform_RO_LineRows(PDAppServerRecord recordDataSourceArticles,
		  							PDAppServerRecord recordDataSourceRO,
		  							Vector vec_report_rows,
		  							PDAppServerListRow[] ro_line_rows) {
	  	for (int ii = 0; ii < ro_line_rows.length; ii++)
        {
        	int ro_line_id = ro_line_rows[ii].row_id;
        	String item_id = ro_line_rows[ii].row_data[0];
		    String technician_id = ro_line_rows[ii].row_data[1];
		    String total_price = SisModuleApplication.formatCurrency(getDouble(ro_line_rows[ii].row_data[2]));
        	String quantity = SisModuleApplication.formatDouble(getDouble(ro_line_rows[ii].row_data[3]));
        	String ro_id = ro_line_rows[ii].row_data[4];
        	
        	String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] {"PART_NUMBER", "DESC1"}, getInt(item_id));
        	String[] ro_fields = recordDataSourceRO.getFieldsByRecordID(new String[] {"RO_NUMBER", "CLAIM", "CUSTOMER_ID"}, getInt(ro_id));
	    	vec_report_rows.addElement(new String[] {ro_fields[0], item_fields[0], item_fields[1], quantity, total_price});
        }
  }

  /**
   * Continues the per-technician printout from print_index.
   */
  public void onRepairOrdersPerTechnicianPreviewPrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
    // Each call prints the next technician with lines, starting at print_index and moving
    // print_index past every technician it visits, so repeated calls page through print_list_row.
    try
    {    	
    	// Stops once every stored technician has been visited.
    	if (print_index >= print_list_row.length) {
    		return;
    	}
        
    	PDAppServerList tableDataSourceTechnicians = getListDatasource(session, "tableDataSourceTechnicians");
        PDAppServerList tableDataSourceRO_LINE = getListDatasource(session, "tableDataSourceRO_Line");
        PDAppServerRecord recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");
        PDAppServerRecord recordDataSourceRO = getRecordDatasource(session, "recordDataSourceRO");
        
        tableDataSourceTechnicians.clearFilter();
      	tableDataSourceTechnicians.clearFieldOrder();
      	tableDataSourceTechnicians.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
        // Technicians are fetched again with the same filter and indexed with positions taken from
        // print_list_row, so both lists need the same order and length.
        PDAppServerListRow[] tech_rows  = tableDataSourceTechnicians.getBlockDataByIndex(0, -1, new String[] {"TECHNICIAN_NUMBER", "NAME","DEPARTMENT"});
        Vector vec_report_rows = new Vector();

      	if (print_list_row != null && print_list_row.length > print_index)
      	{
      		for(int i = print_index; i < print_list_row.length; i++) {

      			String tech_id = "" + tech_rows[i].row_id;
    		  	String tech_number = tech_rows[i].row_data[0];
    		  	String tech_name = tech_rows[i].row_data[1];
    		  	String tech_dep = tech_rows[i].row_data[2];
    		  
  		      	if ("<--- #ALL# --->".equals(tech_name))
  		      		tech_name = application.getLabel("#none#");
  		      	
    		  	tableDataSourceRO_LINE.clearFilter();
    		  	tableDataSourceRO_LINE.clearFieldOrder();
    		  	tableDataSourceRO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
    		  	tableDataSourceRO_LINE.setFilter("TECHNICIAN_ID", PDAppServerList.FILTER_EQUAL, new String[] {tech_id});
    		  	tableDataSourceRO_LINE.setFieldOrder("RO_ID", PDAppServerList.ORDER_ASC);

    		  	PDAppServerListRow[] ro_line_rows  = tableDataSourceRO_LINE.getBlockDataByIndex(0, -1, new String[] {"ITEM_ID", "TECHNICIAN_ID", "TOTAL_PRICE", "QUANTITY", "RO_ID"});
    		  	
    		  	// Uses the printable report element, where the first page used the preview
    		  	// element.
    		  	report_repair_orders_per_technician.addElementData("TECHNICIAN_NAME", "TEXTBOX", tech_name);
   			  	report_repair_orders_per_technician.addElementData("DEPARTMENT", "TEXTBOX", tech_dep);

   			  	if (ro_line_rows != null)  {
   			  		perform_RO_LineRows(recordDataSourceArticles, recordDataSourceRO, vec_report_rows, ro_line_rows);
   			  	}
	        
   			  	// Advanced after each technician, so the next call starts after the one just
   			  	// handled.
   			  	print_index += 1;
   			  	if (vec_report_rows.size() > 0)
   			  		break;
      		}
	      
      		PDAppServerListRow[] report_listrows = new PDAppServerListRow[vec_report_rows.size()];
      		
	      
      		for(int xi=0;xi<vec_report_rows.size();xi++)
      		{
        	  	report_listrows[xi]  = new PDAppServerListRow(xi,(String[])vec_report_rows.elementAt(xi), new String[]{"A","B","C","E","F"});
      		}
	      
      		report_repair_orders_per_technician.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#repair orders per technician#"));
      		report_repair_orders_per_technician.addElementData("repair_orders_table", "TABLE", report_listrows);
      		
      		// The elements are already filled, but nothing is inserted when no remaining
      		// technician had lines; that ends the printout.
      		if (vec_report_rows.size() == 0)
	  	    	return;
      		
      		xmlContainer.insertValue(report_repair_orders_per_technician.show(params));
      		xmlContainer.setDrawMode("valueupdate");
      	}
    	
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the open repair order preview. Each non-deleted RO with CLOSED = 0, in RO_NUMBER order,
   * gets one row with its description, customer, date and the sum of its line prices from the
   * eight-argument calcItemTotalPrice. Nothing is shown when no RO qualifies.
   */
  private void printRepairOrders(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    try
    {
    	
      PDAppServerList tableDataSourceRO = getListDatasource(session, "tableDataSourceRO");
      PDAppServerList tableDataSourceRO_LINE = getListDatasource(session, "tableDataSourceRO_Line");
      PDAppServerRecord recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");
      PDAppServerRecord recordDataSourceInsurances = getRecordDatasource(session, "recordDataSourceInsurances");
      PDAppServerRecord recordDataSourceRO_LINE = getRecordDatasource(session, "recordDataSourceRO_LINE");
      PDAppServerRecord recordDataSourceCustomers = getRecordDatasource(session, "recordDataSourceCustomers");
      // Loaded before pricing because calcItemTotalPrice falls back on standard_markup when
      // neither the insurance nor the article has a markup.
      standard_markup = getDouble(application.getConfigurationParameter(session, "standard_markup", "0"));
      
      tableDataSourceRO.clearFilter();
      tableDataSourceRO.clearFieldOrder();
      
      tableDataSourceRO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
      tableDataSourceRO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
      tableDataSourceRO.setFieldOrder("RO_NUMBER", PDAppServerList.ORDER_ASC);
      
      PDAppServerListRow[] ros  = tableDataSourceRO.getBlockDataByIndex(0, -1, new String[] {"RO_NUMBER", "RO_DATE", "DESCRIPTION", "INSURANCE_ID", "CUSTOMER_ID"});

      if (ros != null && ros.length > 0)
      {
          PDAppServerListRow[] report_rows = new PDAppServerListRow[ros.length];
        
          for (int i = 0; i < ros.length; i++)
          {
            // Clears the previous RO's RO_ID filter before this RO's filter is set.
            tableDataSourceRO_LINE.clearFilter();
            
            tableDataSourceRO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
            tableDataSourceRO_LINE.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL, new String[] {"" + ros[i].row_id});
            double ro_total = 0;
            PDAppServerListRow[] ro_lines = tableDataSourceRO_LINE.getBlockDataByIndex(0, -1, new String[] {"ITEM_ID", "QUANTITY", "UNIT_COST", "TOTAL_PRICE"});
          
            if (ro_lines != null)
            {
              for (int j = 0; j < ro_lines.length; j++)
              {
              	String item_id = ro_lines[j].row_data[0];
              	double quantity = getDouble(ro_lines[j].row_data[1]);
              	// The RO's INSURANCE_ID, column 3, decides the insurance markup. A line with a
              	// stored UNIT_COST of 5.00 and QUANTITY 3 returns 15.00 with no markup applied.
              	double unit_total_cost = calcItemTotalPrice(session, item_id, quantity, "" + ro_lines[j].row_id, ros[i].row_data[3], recordDataSourceArticles, recordDataSourceInsurances, recordDataSourceRO_LINE);
                ro_total += unit_total_cost;
              }
            }
            
            //Get Customer Name
            String customer_name = ""; 
            // CUSTOMER_ID is column 4. A missing customer leaves the name blank, and the
            // placeholder customer prints as #none#.
            String[] fields = recordDataSourceCustomers.getFieldsByRecordID(new String[] {"NAME"}, getInt(ros[i].row_data[4]));
            
            if (fields != null && fields.length > 0) {
                customer_name = fields[0];
                
           	    if ("<--- #ALL# --->".equals(fields[0]))
           	       customer_name = application.getLabel("#none#");
        	    }
          
            String total_cost = SisModuleApplication.formatCurrency(ro_total);
            String date = DateFormat.getDateInstance().format(new Date(getLong(ros[i].row_data[1])));

            report_rows[i] = new PDAppServerListRow(i, new String[] {ros[i].row_data[0], ros[i].row_data[2], customer_name, date, total_cost}, new String[] {"NUMBER", "DESCRIPTION", "CUSTOMER", "DATE", "TOTAL"});
          }
  
        report_repair_orders_preview_report.addElementData("repair_orders_table", "TABLE", report_rows);
        xmlContainer.insertValue(report_repair_orders_preview_report.show(params));
        xmlContainer.setDrawMode("valueupdate");
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  public void onRepairOrdersPreviewPrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
  }
    
  /**
   * Builds the cost report for articles that are used, not deleted and not the placeholder. They
   * are narrowed by description words and part number and split into SUPPLIER_ID 1 versus all
   * other suppliers. More than 500 matches shows message 8 with the count and no report; no match
   * shows message 43.
   */
  private void printCostReport(boolean showWurthArticles, String filterDesc1, String filterPartNumber, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
	try
    {
      Vector vec_report_rows = new Vector();
      PDAppServerList tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");

      tableDataSourceArticles.clearFilter();
  	  tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
  	  tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_NOT_EQUAL , new String[] {"<--- #ALL# --->"});
  	  tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[] {"1"});

  	  // Each space-separated word becomes its own DESC1 LIKE filter. Empty pieces, such as those
  	  // from two spaces in a row, are skipped. Example: brake pad gives one filter for brake and
  	  // one for pad.
  	  String[] filterArrayDesc = getStringArray(filterDesc1, " ");

	  for(int i=0; i<filterArrayDesc.length; i++) {
			if (!"".equals(filterArrayDesc[i]))
	  			tableDataSourceArticles.setFilter("DESC1", PDAppServerList.FILTER_LIKE, new String[] {filterArrayDesc[i]});
	  }
  	  if (filterPartNumber != null && !"".equals(filterPartNumber))
  	  		tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_LIKE, new String[] {filterPartNumber});
      
  	// SUPPLIER_ID 1 is the one supplier that the flag keeps or leaves out.
  	if (showWurthArticles)
    	tableDataSourceArticles.setFilter("SUPPLIER_ID", PDAppServerList.FILTER_EQUAL, new String[] {"1"});
      else
    	tableDataSourceArticles.setFilter("SUPPLIER_ID", PDAppServerList.FILTER_NOT_EQUAL, new String[] {"1"});
  	  
      PDAppServerListRow[] item_rows  = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] {"PART_NUMBER", "DESC1", "DESC2", "OEM_PART_NUMBER", "SUPPLIER_ID", "COST1", "COST_QTY1", "COST2", "COST_QTY2", "COST3", "COST_QTY3", "COST4", "COST_QTY4", "COST5", "COST_QTY5"});
      if (item_rows != null) {
    	    // too many articles for one report
    	    if (item_rows.length > 500) {
    		    session.addParam("message_dialog_title", "");
    	        // The match count is appended in brackets, as in [612], so the user sees how far
    	        // the limit was exceeded.
    	        session.addParam("message_dialog_message", application.getMessage(8) + "  ["+item_rows.length+"]");
    	        callbackFunction("showMessage", session, params, xmlContainer);
    	        return;
    	    }
    	    for (int i = 0; i < item_rows.length; i++) {
    	    	int item_id = item_rows[i].row_id;
    	    	String part_number = item_rows[i].row_data[0];
    	    	String desc1 = item_rows[i].row_data[1];
    	    	String desc2 = item_rows[i].row_data[2];
    	    	String oem_part_number = item_rows[i].row_data[3];
    	    	String supplier_id = item_rows[i].row_data[4];
    	      	String cost1 = item_rows[i].row_data[5];
    	      	String name = SisModuleApplication.getSupplier(supplier_id); 
        	
    	      	if ("<--- #ALL# --->".equals(name))
    	      		name = application.getLabel("#none#");
    	      
    	      	// Columns: supplier name, part number, DESC1, DESC2, OEM part number and the raw
    	      	// COST1 text, which is not formatted.
    	      	vec_report_rows.addElement(new String[] {name, part_number, desc1, desc2, oem_part_number, cost1});
    	    }
      }
	      
      PDAppServerListRow[] report_listrows = new PDAppServerListRow[vec_report_rows.size()];
      
      if (vec_report_rows.size() == 0)
  	  {
    	  String label = "";
    	  
    	  // The dialog title follows the same variant as the report title.
    	  if (showWurthArticles)
    		 label = application.getLabel("#Cost Report Wurth Articles#");
    	  else
    		 label = application.getLabel("#Cost Report Non-Wurth Articles#");
    	  
    	  	session.addParam("message_dialog_title", label);
  	        session.addParam("message_dialog_message", application.getMessage(43));
  	        callbackFunction("showMessage", session, params, xmlContainer);
  	        xmlContainer.setDrawMode("valueupdate");
  	        return;
  	  }
      
      for(int xi=0;xi<vec_report_rows.size();xi++)
      {
        report_listrows[xi]  = new PDAppServerListRow(xi,(String[])vec_report_rows.get(xi), new String[]{"A1", "A2", "A3", "A4", "A5", "A6"});
      }
      
      if (showWurthArticles)
        report_cost_report.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#Cost Report Wurth Articles#"));
      else
        report_cost_report.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#Cost Report Non-Wurth Articles#"));
      
      report_cost_report.addElementData("items_table", "TABLE", report_listrows);
      xmlContainer.insertValue(report_cost_report.show(params));
      xmlContainer.setDrawMode("valueupdate");
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Running totals of perform_ro_line2. They are reset at the start of each call and summed over
   * the lines it keeps.
   */
  double sum_cost = 0;
  double sum_price = 0;
  
  // Returns only the technicians that have articles within the selected range
  private PDAppServerListRow[] checkIfTechHasArticles(Session session,
		  										String showMode,
		  										PDAppServerListRow[] tech_rows,
		  										PDAppServerList tableDataSourceRO_LINE,
		  										PDAppServerRecord recordDataSourceRO,
		  										PDAppServerRecord recordDataSourceArticles) {
	  // Keeps, in input order, each technician for whom perform_ro_line2 produces at least one row
	  // under showMode. Any exception is printed and null is returned.
	  try {
		Vector tmp = new Vector();
		for(int ii=0; ii<tech_rows.length;ii++) {
			Vector vec_report_rows = new Vector();
			Vector vec_report_rows_suppliers = new Vector();
			String tech_id = "" + tech_rows[ii].row_id;
			
			tableDataSourceRO_LINE.clearFilter();
    		tableDataSourceRO_LINE.clearFieldOrder();
    		tableDataSourceRO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
    		tableDataSourceRO_LINE.setFilter("TECHNICIAN_ID", PDAppServerList.FILTER_EQUAL, new String[] {tech_id});
    		tableDataSourceRO_LINE.setFieldOrder("RO_ID", PDAppServerList.ORDER_ASC);

    		PDAppServerListRow[] ro_line_rows  = tableDataSourceRO_LINE.getBlockDataByIndex(0, -1, new String[] {"ITEM_ID", "TECHNICIAN_ID", "TOTAL_PRICE", "QUANTITY", "RO_ID", "LAST_UPDATE", "UNIT_COST"});
    		perform_ro_line2(showMode,vec_report_rows, vec_report_rows_suppliers, recordDataSourceArticles,recordDataSourceRO, ro_line_rows, session);
    			  
    		if (vec_report_rows.size() > 0) {
    			tmp.addElement(tech_rows[ii]);
    		}
		}
		
		// Reuses the parameter variable for the filtered copy; the caller's array itself is not
		// changed.
		tech_rows = null;
		tech_rows = new PDAppServerListRow[tmp.size()];
		
		for(int ix=0;ix<tmp.size();ix++) {
			PDAppServerListRow r = (PDAppServerListRow) tmp.elementAt(ix);
			tech_rows[ix] = r;
		}
		
		return tech_rows;
	  } catch (Exception ex) {
		  ex.printStackTrace();
	  }
	  return null;
	}
  
  /**
   * Prints the first page of the article usage report per technician. For each technician, lines
   * are filtered by invoice date according to showMode, priced with getItemTotalPrice, costed
   * without markup and summed into totals, gross profit and a per-supplier table. The first
   * technician with rows is printed and the loop stops; onArticleUsagebyTechnicianPreviewPrinted
   * and its second step print the rest. If a filtered technician, or every technician, yields
   * nothing, message 33 is shown.
   */
  private void printArticleUsageReportByTechnician(String filterTechnicianID, String showMode, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
	// Stored for the continuation calls, which receive no show mode of their own.
	m_showMode =  showMode;
    
    try
    {   
    	// Reloaded because getItemTotalPrice falls back on standard_markup.
    	standard_markup = getDouble(application.getConfigurationParameter(session, "standard_markup", "0"));

    	PDAppServerList tableDataSourceTechnicians = getListDatasource(session, "tableDataSourceTechnicians");
    	PDAppServerList tableDataSourceRO_LINE = getListDatasource(session, "tableDataSourceRO_Line");
      
    	PDAppServerRecord recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");
    	PDAppServerRecord recordDataSourceRO = getRecordDatasource(session, "recordDataSourceRO");
    	PDAppServerRecord recordDataSourceRO_LINE = getRecordDatasource(session, "recordDataSourceRO_LINE");
    	PDAppServerRecord recordDataSourceInsurances = getRecordDatasource(session, "recordDataSourceInsurances");
    	PDAppServerRecord recordDataSourceSupplier = getRecordDatasource(session, "recordDataSourceSupplier");
      
    	PDAppServerList tableDataSourceInvoices = getListDatasource(session, "tableDataSourceInvoices");
    	PDAppServerRecord recordDataSourceInvoices = getRecordDatasource(session, "recordDataSourceInvoices");
      
    	// set when the report is restricted to a single technician
    	boolean technician_filter_added = false;
    	boolean error = false;
    	int error_id = 0;
    	boolean report_printed = false;
    	
        // System property company selects one of two logo files for the report; the value 1 picks
        // the first.
        int comp = getInt(System.getProperty("company"));
        
    	tableDataSourceTechnicians.clearFilter();
    	tableDataSourceTechnicians.clearFieldOrder();
      	tableDataSourceTechnicians.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});

      	if (filterTechnicianID != null && !"".equals(filterTechnicianID))
      	{
      		technician_filter_added = true;
      		// Restricting by @RecordID leaves at most one technician. technician_filter_added then
      		// makes the loop stop after it, whether or not it printed.
      		tableDataSourceTechnicians.setFilter("@RecordID", PDAppServerList.FILTER_EQUAL, new String[] {filterTechnicianID});
      	}
      	
      	PDAppServerListRow[] technicians  = tableDataSourceTechnicians.getBlockDataByIndex(0, -1, new String[] {"TECHNICIAN_NUMBER", "NAME", "DEPARTMENT"});

      if(technicians != null)  {
		if(technicians.length > 0)  {
      	// The technician list and cursor are kept for onArticleUsagebyTechnicianPreviewPrinted,
      	// which advances print_index before continuing.
      	print_list_row  = technicians;
      	print_index = 0;
      	// Invoice and repair order records are cached by ID across all technicians, so each is
      	// read once per report run.
      	Hashtable ros = new Hashtable();
      	Hashtable invoices = new Hashtable();
      	
      	// Loaded before the loop because CustomLogic.getPricing and getUsageSize read itemDetails
      	// for every line.
      	initItemDetails(session);

        for(int j=0; j<technicians.length; j++) {

          // print_index follows j so that, after the break below, it names the technician just
          // printed.
          print_index = j;
          String technician_id = "" + technicians[print_index].row_id;
          String tech_number = technicians[print_index].row_data[0];
          String tech_name = technicians[print_index].row_data[1];
          String department = technicians[print_index].row_data[2];
          String date_range = " ";

          // A blank number, a blank department or the placeholder name prints as #none#.
          if ("<--- #ALL# --->".equals(tech_name))
            tech_name = application.getLabel("#none#");
          if("".equals(tech_number))
        	  tech_number = application.getLabel("#none#");
          if("".equals(department))
        	  department = application.getLabel("#none#");
          
          tableDataSourceRO_LINE.clearFilter();
          tableDataSourceRO_LINE.clearFieldOrder();
          tableDataSourceRO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
          tableDataSourceRO_LINE.setFilter("TECHNICIAN_ID", PDAppServerList.FILTER_EQUAL, new String[] {technician_id});
          tableDataSourceRO_LINE.setFieldOrder("RO_ID", PDAppServerList.ORDER_ASC);

          PDAppServerListRow[] ro_lines  = tableDataSourceRO_LINE.getBlockDataByIndex(0, -1, new String[] {"ITEM_ID", "TECHNICIAN_ID", "TOTAL_PRICE", "QUANTITY", "RO_ID", "LAST_UPDATE", "UNIT_COST", "INVOICE_ID"});

          if(ro_lines != null)   {
        	  if(ro_lines.length > 0) {

        		  Vector vec = new Vector();
        		  Hashtable supplier =  new Hashtable();
        		  Hashtable supplier_tot_cost =  new Hashtable();

        		  DateFormat.getDateTimeInstance();

        		  // previous calendar month, from its first to its last second
        		  GregorianCalendar calender = new GregorianCalendar(); 
        		  calender.setTime(new Date(System.currentTimeMillis()));
        		  // Example: on 15 March the range runs from 1 February 00:00:00 to the last day
        		  // of February at 23:59:59. On 31 March, adding -1 month lands on the last day of
        		  // February before the day is set to 1.
        		  calender.add(calender.MONTH, -1);
        		  calender.set(calender.DAY_OF_MONTH, 1);
        		  calender.set(calender.HOUR_OF_DAY, calender.getActualMinimum(calender.HOUR_OF_DAY));
        		  calender.set(calender.MINUTE, calender.getActualMinimum(calender.MINUTE));
        		  calender.set(calender.SECOND, calender.getActualMinimum(calender.SECOND));
        		  long start_bevor_one_month = calender.getTime().getTime();
        		  // getActualMaximum is read after moving into the target month, so it gives that
        		  // month's own length of 28, 29, 30 or 31 days.
        		  calender.set(calender.DAY_OF_MONTH, calender.getActualMaximum(calender.DAY_OF_MONTH));
        		  calender.set(calender.HOUR_OF_DAY, calender.getActualMaximum(calender.HOUR_OF_DAY));
        		  calender.set(calender.MINUTE, calender.getActualMaximum(calender.MINUTE));
        		  calender.set(calender.SECOND, calender.getActualMaximum(calender.SECOND));
        		  long end_bevor_one_month = calender.getTime().getTime();

        		  // Only SHOW_SELECTDATES uses these bounds. Both ends are inclusive, and the
        		  // until value is taken as given, not extended to the end of its day.
        		  long start_date = getLong(show_fromDate);
        		  long end_date = getLong(show_untilDate);

        		  double tech_total = 0;
        		  double gross_profit = 0;
        		  double gross_profit_precent = 0;
        		  double total_unit_cost = 0;

        		  int index = 0;

        		  for(int i=0; i<ro_lines.length; i++) {
        			  String invoice_id = ro_lines[i].row_data[7];
        			  String ro_id = ro_lines[i].row_data[4];
				
				// filter by invoice date
				String[] invoice_fields  = null;
        			  // Lines whose invoice record cannot be read are skipped. Found invoices are
        			  // cached in invoices for later lines and later technicians.
        			  if(!invoices.containsKey(invoice_id))  {
				  invoice_fields = recordDataSourceInvoices.getFieldsByRecordID(new String[]  {"INVOICE_DATE"},getInt(invoice_id));
        				  if (invoice_fields == null)
        					  continue;
        				  invoices.put(invoice_id, invoice_fields);

				} else {
  				  invoice_fields = (String[]) invoices.get(invoice_id);
				}

				// Lines without an existing invoice were skipped above, so invoice_fields is set
				// here.
				long ldate = getLong(invoice_fields[0]);

				// SHOW_MONTH keeps invoices dated in the previous calendar month, and SHOW_ALL
				// keeps every line. Any other mode also keeps every line but leaves date_range
				// blank.
				if ("SHOW_MONTH".equals(m_showMode)) {
					if(ldate >= start_bevor_one_month && ldate <= end_bevor_one_month) {
						date_range  = (DateFormat.getDateTimeInstance().format(new Date(start_bevor_one_month))) + " to "
	                                       + (DateFormat.getDateTimeInstance().format(new Date(end_bevor_one_month)));
					} else {
						continue;
					}
				} else if ("SHOW_ALL".equals(m_showMode)) {
					date_range = "All";
				} else if ("SHOW_SELECTDATES".equals(m_showMode)) {

					if(ldate >= start_date && ldate <= end_date) {
						date_range= (DateFormat.getDateTimeInstance().format(new Date(getLong(show_fromDate)))) + " to "
	                                   + (DateFormat.getDateTimeInstance().format(new Date(getLong(show_untilDate))));
					} else {
						continue;
					}
				}

        			  String[] ro_fields  = null;

        			  // A repair order is cached only after it passes the DELETED check below, so
        			  // a deleted RO is read again each time one of its lines comes up.
        			  if(!ros.containsKey("" + ro_id))
        			  {
        				  ro_fields = recordDataSourceRO.getFieldsByRecordID(new String[] {"RO_NUMBER", "RO_DATE", "DESCRIPTION", "INSURANCE_ID", "CUSTOMER_ID", "CLOSED", "DELETED"},getInt(ro_id));
        			  }
        			  else
        			  {
        				  ro_fields  = (String[])ros.get(""+ro_id);
        			  }

        			  // Column 6 is DELETED. Lines of deleted repair orders, and of repair orders
        			  // that cannot be found, are left out.
        			  if (ro_fields != null && !"1".equals(ro_fields[6]) )
        			  {
        				  ros.put(""+ro_id, ro_fields);
        				  String part_number = "";
        				  String desc = "";
        				  String supplier_id = "";

        				  String item_id =  ro_lines[i].row_data[0];
        				  String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] {"PART_NUMBER", "DESC1", "SUPPLIER_ID"}, getInt(item_id));
        				  // Lines whose article record is missing are left out entirely.
        				  if(item_fields != null)
        				  {
        					  part_number = item_fields[0];
        					  desc = item_fields[1];
        					  supplier_id = item_fields[2];

          				  double quantity = getDouble(ro_lines[i].row_data[3]);
						// An infinite quantity from getDouble is treated as 1.
						if(Double.isInfinite(quantity)) {
							quantity = 1.0;
						}

						//only get single cost. A quantity of 1 is used in our function.
						double unit_cost = getItemTotalPrice(session, item_id, 1, "" +ro_lines[i].row_id, ro_fields[3], recordDataSourceArticles, recordDataSourceInsurances, recordDataSourceRO_LINE);

						if(Double.isInfinite(unit_cost)) {
							unit_cost = 0.0;
						}

						// Example: a unit price of 15.00 and quantity 2 add 30.00 to tech_total.
						double total_cost = unit_cost * quantity;

	                tech_total += total_cost;
					
					//totals without markup | profit
					unit_cost = CustomLogic.getPricing(itemDetails, pricing, getInt(item_id)) / CustomLogic.getUsageSize(itemDetails,getInt(item_id));

					// The unmarked cost is the chosen article cost divided by the usage size; an
					// infinite quotient is replaced with 0.
					if(Double.isInfinite(unit_cost)) {
						unit_cost = 0.0;
					}

					total_unit_cost += unit_cost * quantity;	//no markup | profit
					// Gross profit per line is its price minus its unmarked cost. Example: a total
					// of 30.00 with unit cost 10.00 and quantity 2 adds 10.00.
					gross_profit += total_cost - (unit_cost * quantity);
					// From here unit_cost holds the line's extended cost, which the supplier cost
					// totals and the UNIT_COST column show.
					unit_cost = unit_cost * quantity;

	              	double supplier_total = 0;
	              	double supplier_cost = 0;

	              	// Per-supplier price and cost totals live as strings in two Hashtables keyed
	              	// by SUPPLIER_ID. They are parsed back each time a line is added.
	              	if(supplier.containsKey(supplier_id)) {
	            	  	supplier_total = getDouble(supplier.get(supplier_id).toString());
	            	  	supplier_cost = getDouble(supplier_tot_cost.get(supplier_id).toString());
	              	}

	              	supplier_total += total_cost;
	              	supplier_cost += unit_cost;

	              	supplier.put(supplier_id, ""+supplier_total);
	              	supplier_tot_cost.put(supplier_id, ""+supplier_cost);

	              String supplier_name = "";
	              // The supplier name is looked up for every line; a missing supplier leaves the
	              // name blank.
	              String[] supplier_fields = recordDataSourceSupplier.getFieldsByRecordID(new String[] {"NAME"}, getInt(supplier_id));

	              	if (supplier_fields != null)
	              	{
	            	  	supplier_name = supplier_fields[0];

	            	  	if ("<--- #ALL# --->".equals(supplier_name))
	            		  	supplier_name = application.getLabel("#none#");
	              	}

	              	PDAppServerListRow ro_line = new PDAppServerListRow(index, new String[] {ro_fields[0], part_number, desc, supplier_name, SisModuleApplication.formatDouble(quantity), SisModuleApplication.formatCurrency(unit_cost), SisModuleApplication.formatCurrency(total_cost)}, new String[] {"RO_NUMBER", "PART_NUMBER", "DESC", "SUPPLIER", "QUANTITY", "UNIT_COST", "TOTAL_COST"});

	              	vec.addElement(ro_line);
        				  } //if item_fields not null
        			  }  //if ro_fields not null
        		  } //  for i=0 to ro.length

        		  // With a technician filter, an empty result ends the loop and falls through to
        		  // message 33. Without a filter, the next technician is tried.
        		  if(vec.size() == 0 && technician_filter_added)
        			  break;
        		  if(vec.size() == 0)
        			  continue;

	          // Summary rows follow the line rows: a blank spacer, the total price, then gross
	          // profit as an amount and as a percentage.
	          PDAppServerListRow clear_row  = new PDAppServerListRow(index, new String[] {"", "", "", "", "", "", ""}, new String[] {"RO_NUMBER", "PART_NUMBER", "DESC", "SUPPLIER", "QUANTITY", "UNIT_COST", "TOTAL_COST"});
	          vec.addElement(clear_row);
	          PDAppServerListRow ro_line = new PDAppServerListRow(index, new String[] {"", "", application.getLabel("#total#"), "", "", "", SisModuleApplication.formatCurrency(tech_total)}, new String[] {"RO_NUMBER", "PART_NUMBER", "DESC", "SUPPLIER", "QUANTITY", "UNIT_COST", "TOTAL_COST"});
	          vec.addElement(ro_line);
	          ro_line = new PDAppServerListRow(index, new String[] {"", "", application.getLabel("#gross_profit#"), "", "", "", SisModuleApplication.formatCurrency(gross_profit)}, new String[] {"RO_NUMBER", "PART_NUMBER", "DESC", "SUPPLIER", "QUANTITY", "UNIT_COST", "TOTAL_COST"});
	          vec.addElement(ro_line);
	          
	          // tech_total has already been formatted into the total row, so setting it to 1 only
	          // keeps the percentage from dividing by zero. Example: a total of 30.00 and a cost
	          // of 20.00 give 100 × (1 − 20/30) = 33.33 %.
	          if(tech_total == 0)
	        	  tech_total = 1;
			  gross_profit_precent = 100 * (1 - (total_unit_cost/tech_total) );

	          ro_line = new PDAppServerListRow(index, new String[] {"", "", application.getLabel("#gross_profit#"), "", "", "", ""+SisModuleApplication.formatDouble(gross_profit_precent) + " %"}, new String[] {"RO_NUMBER", "PART_NUMBER", "DESC", "SUPPLIER", "QUANTITY", "UNIT_COST", "TOTAL_COST"});
	          vec.addElement(ro_line);

	          // Suppliers appear in Hashtable enumeration order, which is not sorted.
	          if(supplier.size() > 0) {              		  
		          PDAppServerListRow[] report_suppliers = new PDAppServerListRow[supplier.size()];
		          int supplier_index = 0;

		          Enumeration keys = supplier.keys();
		          while ( keys.hasMoreElements())
		          {
		        	  String supplier_id = keys.nextElement().toString();
		        	  String supplier_name = "";
		        	  String[] supplier_fields = recordDataSourceSupplier.getFieldsByRecordID(new String[] {"NAME"}, getInt(supplier_id));
		        	  if (supplier_fields != null)
		        	  {
		        		  supplier_name = supplier_fields[0];
		        		  
		        		  if ("<--- #ALL# --->".equals(supplier_name))
		        			  supplier_name = application.getLabel("#none#");
            		  }
            	  
		        	  double total = getDouble(supplier.get(supplier_id).toString());
		        	  double total_cost = getDouble(supplier_tot_cost.get(supplier_id).toString());
		        	  
		        	  report_suppliers[supplier_index] = new PDAppServerListRow(supplier_index,new String[] {supplier_name, SisModuleApplication.formatCurrency(total_cost), SisModuleApplication.formatCurrency(total)}, new String[]  {"NAME", "COST", "PRICE"});
                  
		        	  supplier_index =  supplier_index + 1;
		          }
    		  
		          report_article_usage_report_by_technicianPreview.addElementData("suppliers_table", "TABLE", report_suppliers);
	        }
            	  
        	PDAppServerListRow[] report_rows = (PDAppServerListRow[])vec.toArray(new PDAppServerListRow[0]);

            if( comp == 1)	  
          	  report_article_usage_report_by_technicianPreview.addElementData("logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth_ca.jpg"});
            else
          	  report_article_usage_report_by_technicianPreview.addElementData("logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif"});

        	report_article_usage_report_by_technicianPreview.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#Technician Report#"));
        	report_article_usage_report_by_technicianPreview.addElementData("TECHNICIAN_NUMBER", "TEXTBOX", tech_number);
        	report_article_usage_report_by_technicianPreview.addElementData("TECHNICIAN_NAME", "TEXTBOX", tech_name);
        	report_article_usage_report_by_technicianPreview.addElementData("CITYSTATE", "TEXTBOX", application.getConfigurationParameter(session, "client_city") + " , " + application.getConfigurationParameter(session, "client_state"));
        	report_article_usage_report_by_technicianPreview.addElementData("DEPARTMENT", "TEXTBOX", department);
        	report_article_usage_report_by_technicianPreview.addElementData("DATERANGE", "TEXTBOX", date_range);
        	report_article_usage_report_by_technicianPreview.addElementData("items_table", "TABLE", report_rows);
        	// One technician per page: the loop stops after printing, and the continuation
        	// handlers resume from print_index.
        	report_printed = true;
        	xmlContainer.insertValue(report_article_usage_report_by_technicianPreview.show(params));
        	xmlContainer.setDrawMode("valueupdate");
        	break;
	    }  //if list size > 0
        	// Reached when the filtered technician has no repair order lines at all.
        	if(technician_filter_added)
        	{
        		error = true;
      		  	error_id = 1;
        	}
          }  //if ro_lines != null
          else if(technician_filter_added)
          {
        	  error = true;
        	  error_id = 2;
          }
	    // With a filter, only one technician is ever processed.
	    if(technician_filter_added)
	    	break;
   	  }  //for (int j=0; j<technicians.length; j++) {
		}
     } else {  //if technicians != null
 		 error = true;
 		 error_id = 3;
     }
	      
      // Every error_id, and a run that printed nothing, shows message 33 under the #Technician
      // Report# title.
      if (error || (!report_printed))
      {
    	  String message = "";
    	  if(error_id == 1)
    	  {
    		  message = application.getMessage(33);
    	  }
    	  else if(error_id == 2)
    	  {
    		  message = application.getMessage(33);
    	  }
    	  else if(error_id == 3)
    	  {
    		  message = application.getMessage(33);
    	  }
    	  else
    	  {
    		  message = application.getMessage(33);
    	  }
    	  
    	  
 	  	  session.addParam("message_dialog_title", application.getLabel("#Technician Report#"));
 	      session.addParam("message_dialog_message", message);
 	      callbackFunction("showMessage", session, params, xmlContainer);
 	      xmlContainer.setDrawMode("valueupdate");
 	      return;
 	  }
      
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * Runs after a technician page is printed. It moves print_index past that page and stops when
   * the list is done. Otherwise it opens the technician report mask in a modal window whose
   * confirmation calls onArticleUsagebyTechnicianPreviewPrinted2.
   */
  public void onArticleUsagebyTechnicianPreviewPrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
	  print_index++;
	  if(print_list_row == null)
		  return;
	  if(print_index >= print_list_row.length)
		  return;
	    
	  PDWindowEquivalent window = application.createWindow(-1, -1, 400, 250, false, true, true, false, false, 1, "", "main_technician_report_window");
	  PDFrameEquivalent  frame  = application.createFrame(0, 0, 400, 250, "techcian_report_frame");
	  PDMaskEquivalent mask = application.getMask(session, "ralbebex.masks.Mask_main_technician_report_maskImpl", "main_technician_report_mask");
	   
	  mask.addMaskParam("callback_mask", getMaskName()); 
	  mask.addMaskParam("onFilterAdded", getMaskName() + ".onArticleUsagebyTechnicianPreviewPrinted2"); 
	  
	  window.insertFrame(frame, "technician_report_frame_container");
	  frame.insertMask(mask, "technician_report_mask_container");  
	    
	  window.setDrawmode("new");
	  window.setModal(true);
	  
	  xmlContainer.insertWindow(window.getWindowLayout());
	  xmlContainer.insertFrame(frame.getFrameLayout());
	  mask.show(session, params, xmlContainer);
  }
  
  /**
   * Prints the next page of the technician report. It starts at print_index and reuses
   * print_list_row, m_showMode and the stored dates, so it needs an earlier
   * printArticleUsageReportByTechnician on this instance. Unlike the first page, it takes the
   * unmarked cost from the article record source and keeps lines whose article is missing, with
   * blank fields. Any exception is only printed.
   */
  public void onArticleUsagebyTechnicianPreviewPrinted2(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
	  try
	  {
		  standard_markup = getDouble(application.getConfigurationParameter(session, "standard_markup", "0")); 
		  
		  PDAppServerList tableDataSourceTechnicians = getListDatasource(session, "tableDataSourceTechnicians");
		  PDAppServerList tableDataSourceRO_LINE = getListDatasource(session, "tableDataSourceRO_Line");
		  
		  PDAppServerRecord recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");
		  PDAppServerRecord recordDataSourceRO = getRecordDatasource(session, "recordDataSourceRO");
		  PDAppServerRecord recordDataSourceRO_LINE = getRecordDatasource(session, "recordDataSourceRO_LINE");
		  PDAppServerRecord recordDataSourceInsurances = getRecordDatasource(session, "recordDataSourceInsurances");
		  PDAppServerRecord recordDataSourceSupplier = getRecordDatasource(session, "recordDataSourceSupplier");
		  
		  PDAppServerRecord recordDataSourceInvoices = getRecordDatasource(session, "recordDataSourceInvoices");
		  
	      int comp = getInt(System.getProperty("company"));
	      
	      boolean technician_filter_added = false;
	      
	      PDAppServerListRow[] technicians  = print_list_row;
	      // Nothing happens when print_list_row is null or empty.
	      if(technicians != null && technicians.length > 0)  {
	    	  
	      	// The invoice and repair order caches start empty on each call and are shared by the
	      	// technicians visited in that call.
	      	Hashtable ros = new Hashtable();
	      	Hashtable invoices = new Hashtable();
	      	String[] invoice_fields;
	      	Hashtable supplier_tot_cost = new Hashtable();
	      	
        for(int j=print_index; j<technicians.length; j++) {
          
          // Keeps print_index on the technician being processed, so the next PreviewPrinted call
          // advances past it.
          print_index = j;
          
          String technician_id = "" + technicians[print_index].row_id;
          String tech_number = technicians[print_index].row_data[0];
          String tech_name = technicians[print_index].row_data[1];
          String department = technicians[print_index].row_data[2];
          String date_range = " ";
          
          tableDataSourceRO_LINE.clearFilter();
          tableDataSourceRO_LINE.clearFieldOrder();
          tableDataSourceRO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
          tableDataSourceRO_LINE.setFilter("TECHNICIAN_ID", PDAppServerList.FILTER_EQUAL, new String[] {technician_id});
          tableDataSourceRO_LINE.setFieldOrder("RO_ID", PDAppServerList.ORDER_ASC);
          
          PDAppServerListRow[] ro_lines  = tableDataSourceRO_LINE.getBlockDataByIndex(0, -1, new String[] {"ITEM_ID", "TECHNICIAN_ID", "TOTAL_PRICE", "QUANTITY", "RO_ID", "LAST_UPDATE", "UNIT_COST", "INVOICE_ID"});
          
          if(ro_lines != null && ro_lines.length > 0){ 
        	  
	          Vector vec = new Vector();
	          Hashtable supplier =  new Hashtable();
	          DateFormat.getDateTimeInstance();
	          
	          // previous calendar month, from its first to its last second
	          GregorianCalendar calender = new GregorianCalendar(); 
	          calender.setTime(new Date(System.currentTimeMillis()));
	          calender.add(calender.MONTH, -1);
	          calender.set(calender.DAY_OF_MONTH, 1);
	          calender.set(calender.HOUR_OF_DAY, calender.getActualMinimum(calender.HOUR_OF_DAY));
	          calender.set(calender.MINUTE, calender.getActualMinimum(calender.MINUTE));
	          calender.set(calender.SECOND, calender.getActualMinimum(calender.SECOND));
	          long start_bevor_one_month = calender.getTime().getTime();
	          calender.set(calender.DAY_OF_MONTH, calender.getActualMaximum(calender.DAY_OF_MONTH));
	          calender.set(calender.HOUR_OF_DAY, calender.getActualMaximum(calender.HOUR_OF_DAY));
	          calender.set(calender.MINUTE, calender.getActualMaximum(calender.MINUTE));
	          calender.set(calender.SECOND, calender.getActualMaximum(calender.SECOND));
	          long end_bevor_one_month = calender.getTime().getTime();
	
	          
	          long start_date = getLong(show_fromDate);
	          long end_date = getLong(show_untilDate);
	
	          double tech_total = 0;
	          double gross_profit = 0;
	          double gross_profit_precent = 0;
	          double total_unit_cost = 0;
	          
	
	          int index = 0;
	          
	          for(int i=0; i<ro_lines.length; i++) {
	        	  
	  			String invoice_id = ro_lines[i].row_data[7];
	  			String ro_id = ro_lines[i].row_data[4];
	
				// filter by invoice date
				invoice_fields  = null;
	  			if(!invoices.containsKey(invoice_id)) {
	          	invoice_fields = recordDataSourceInvoices.getFieldsByRecordID(new String[]  {"INVOICE_DATE"},getInt(invoice_id));
	  				if (invoice_fields == null)
	  					continue;
	  				invoices.put(invoice_id, invoice_fields);
				} else {
					invoice_fields = (String[]) invoices.get(invoice_id);
				}
	          
			long ldate = getLong(invoice_fields[0]);

			// Same date filtering as on the first page: previous month, everything, or the stored
			// inclusive range.
			if ("SHOW_MONTH".equals(m_showMode)) {
				if(ldate >= start_bevor_one_month && ldate <= end_bevor_one_month) {
					date_range= (DateFormat.getDateTimeInstance().format(new Date(start_bevor_one_month))) + " to "
								   + (DateFormat.getDateTimeInstance().format(new Date(end_bevor_one_month)));
				} else {
					continue;
				}
			} else if ("SHOW_ALL".equals(m_showMode)) {
	            date_range = "All";
			} else if ("SHOW_SELECTDATES".equals(m_showMode)) {
	            if(ldate >= start_date && ldate <= end_date) {
					date_range= (DateFormat.getDateTimeInstance().format(new Date(getLong(show_fromDate)))) + " to "
								   + (DateFormat.getDateTimeInstance().format(new Date(getLong(show_untilDate))));
				} else {
					continue;
				}
			}
	
	  			String[] ro_fields  = null;
	
	  			if(!ros.containsKey("" + ro_id)) {
	  				ro_fields = recordDataSourceRO.getFieldsByRecordID(new String[] {"RO_NUMBER", "RO_DATE", "DESCRIPTION", "INSURANCE_ID", "CUSTOMER_ID","CLOSED", "DELETED"},getInt(ro_id));
	  			} else {
	  				ro_fields  = (String[])ros.get(""+ro_id);
	  			}
	
	  			// Missing and deleted repair orders are left out, as on the first page.
	  			if (ro_fields != null)
	  			{
					boolean deleted = false;
	  				if(!"1".equals(ro_fields[6]))
	  				{
	  					ros.put(""+ro_id, ro_fields);
	  					String part_number = "";
	  					String desc = "";
	  					String supplier_id = "";
						
						String item_id =  ro_lines[i].row_data[0];
						String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] {"PART_NUMBER", "DESC1", "SUPPLIER_ID"}, getInt(item_id));
						
						if(item_fields != null)
						{
							part_number = item_fields[0];
							desc = item_fields[1];
							supplier_id = item_fields[2];	 
						}
						
						double quantity = getDouble(ro_lines[i].row_data[3]);
						if(Double.isInfinite(quantity))
							quantity = 1.0;
						
						//only get single cost. A quantity of 1 is used in our function.
						double unit_cost = getItemTotalPrice(session, item_id, 1, "" +ro_lines[i].row_id, ro_fields[3], recordDataSourceArticles, recordDataSourceInsurances, recordDataSourceRO_LINE);
						if(Double.isInfinite(unit_cost))
							unit_cost = 0.0;
						
						double total_cost = unit_cost * quantity;
						
						tech_total += total_cost;
						
						//totals without markup | profit
						unit_cost = CustomLogic.getDoubleItemPrice(application, recordDataSourceArticles, getInt(item_id)) / CustomLogic.getUsageSize(application, recordDataSourceArticles, getInt(item_id));
						// Here the unmarked cost comes from the record data source rather than
						// itemDetails; an infinite quotient becomes 0.
						if(Double.isInfinite(unit_cost))
							unit_cost = 0.0;
						
						total_unit_cost += unit_cost * quantity;	//no markup | profit
						gross_profit += total_cost - (unit_cost * quantity);
						unit_cost = unit_cost * quantity;
						
						double supplier_total = 0;
						double supplier_cost = 0;
						
						if(supplier.containsKey(supplier_id))
						{
							supplier_total = getDouble(supplier.get(supplier_id).toString());
							supplier_cost = getDouble(supplier_tot_cost.get(supplier_id).toString());
						}
				  
						supplier_total += total_cost;
						supplier_cost += unit_cost;
						
						supplier.put(supplier_id, ""+supplier_total);
						supplier_tot_cost.put(supplier_id, ""+supplier_cost);
						
						String supplier_name = "";
						String[] supplier_fields = recordDataSourceSupplier.getFieldsByRecordID(new String[] {"NAME"}, getInt(supplier_id));
						if (supplier_fields != null)
						{
							supplier_name = supplier_fields[0];
							
							if ("<--- #ALL# --->".equals(supplier_name))
								supplier_name = application.getLabel("#none#");
						}
						
						PDAppServerListRow ro_line = new PDAppServerListRow(index, new String[] {ro_fields[0], part_number, desc, supplier_name, SisModuleApplication.formatDouble(quantity), SisModuleApplication.formatCurrency(unit_cost), SisModuleApplication.formatCurrency(total_cost)}, new String[] {"RO_NUMBER", "PART_NUMBER", "DESC", "SUPPLIER", "QUANTITY", "UNIT_COST", "TOTAL_COST"});
						vec.addElement(ro_line);
	  				}
	  			}
			  }
	          // technician_filter_added stays false in this method, so a technician without rows
	          // is simply skipped.
	          if(vec.size() == 0 && technician_filter_added)
	        	  break;
	          if(vec.size() == 0)
	        	  continue;

	          PDAppServerListRow clear_row  = new PDAppServerListRow(index, new String[] {"", "", "", "", "", "", ""}, new String[] {"RO_NUMBER", "PART_NUMBER", "DESC", "SUPPLIER", "QUANTITY", "UNIT_COST", "TOTAL_COST"});
	          vec.addElement(clear_row);
	          PDAppServerListRow ro_line = new PDAppServerListRow(index, new String[] {"", "", application.getLabel("#total#"), "", "", "", SisModuleApplication.formatCurrency(tech_total)}, new String[] {"RO_NUMBER", "PART_NUMBER", "DESC", "SUPPLIER", "QUANTITY", "UNIT_COST", "TOTAL_COST"});
	          vec.addElement(ro_line);
	          ro_line = new PDAppServerListRow(index, new String[] {"", "", application.getLabel("#gross_profit#"), "", "", "", SisModuleApplication.formatCurrency(gross_profit)}, new String[] {"RO_NUMBER", "PART_NUMBER", "DESC", "SUPPLIER", "QUANTITY", "UNIT_COST", "TOTAL_COST"});
	          vec.addElement(ro_line);
	        
	          if(tech_total == 0)
	        	  tech_total = 1;
	          gross_profit_precent = 100 * (1 - (total_unit_cost/tech_total) ); 
	          ro_line = new PDAppServerListRow(index, new String[] {"", "", application.getLabel("#gross_profit#"), "", "", "", ""+SisModuleApplication.formatDouble(gross_profit_precent) + " %"}, new String[] {"RO_NUMBER", "PART_NUMBER", "DESC", "SUPPLIER", "QUANTITY", "UNIT_COST", "TOTAL_COST"});
	          vec.addElement(ro_line);
	          
	          if(supplier.size() > 0)  {
				PDAppServerListRow[] report_suppliers = new PDAppServerListRow[supplier.size()];
				int supplier_index = 0;

				Enumeration keys = supplier.keys();
				while ( keys.hasMoreElements())
				{
					String supplier_id = keys.nextElement().toString();
					String supplier_name = "";
					String[] supplier_fields = recordDataSourceSupplier.getFieldsByRecordID(new String[] {"NAME"}, getInt(supplier_id));
					if (supplier_fields != null)
					{
						supplier_name = supplier_fields[0];
						
						if ("<--- #ALL# --->".equals(supplier_name))
							supplier_name = application.getLabel("#none#");
					}
					
					double total = getDouble(supplier.get(supplier_id).toString());
					double total_cost = getDouble(supplier_tot_cost.get(supplier_id).toString());
					
					report_suppliers[supplier_index] = new PDAppServerListRow(supplier_index,new String[] {supplier_name, SisModuleApplication.formatCurrency(total_cost), SisModuleApplication.formatCurrency(total)}, new String[]  {"NAME", "COST", "PRICE"});
					
					supplier_index =  supplier_index + 1;
	          	}
	            
	          	report_article_usage_report_by_technicianPreview.addElementData("suppliers_table", "TABLE", report_suppliers);          	  
	          }
	
	          PDAppServerListRow[] report_rows = (PDAppServerListRow[])vec.toArray(new PDAppServerListRow[0]);
	
	          if( comp == 1) 
	        	  report_article_usage_report_by_technicianPreview.addElementData("logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth_ca.jpg"});
	          else
	        	  report_article_usage_report_by_technicianPreview.addElementData("logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif"});
	
	      	report_article_usage_report_by_technicianPreview.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#Technician Report#"));
	      	report_article_usage_report_by_technicianPreview.addElementData("TECHNICIAN_NUMBER", "TEXTBOX", tech_number);
	      	report_article_usage_report_by_technicianPreview.addElementData("TECHNICIAN_NAME", "TEXTBOX", tech_name);
	      	report_article_usage_report_by_technicianPreview.addElementData("CITYSTATE", "TEXTBOX", application.getConfigurationParameter(session, "client_city") + " , " + application.getConfigurationParameter(session, "client_state"));
	      	report_article_usage_report_by_technicianPreview.addElementData("DEPARTMENT", "TEXTBOX", department);
	      	report_article_usage_report_by_technicianPreview.addElementData("DATERANGE", "TEXTBOX", date_range);
	      	report_article_usage_report_by_technicianPreview.addElementData("items_table", "TABLE", report_rows);
	
	      	xmlContainer.insertValue(report_article_usage_report_by_technicianPreview.show(params));
	      	xmlContainer.setDrawMode("valueupdate");
	      	// One technician per call, as on the first page.
	      	break;
          } //if ro list size > 0
	      	else {
	      	if(technician_filter_added)
      		{
	      		break;
      		}
	      	}      	
	      } //for j over the technician list
	    } //technician list not null
	      	
      }
      catch (Exception ex) {
    	  ex.printStackTrace();
      }
  }
  
  
  /**
   * Callback from the article usage filter mask. It totals used articles over the invoices chosen
   * by selected_filter, which is all, month or date. Each repair order line on a chosen invoice is
   * costed at the chosen article cost over its usage size and priced at its stored UNIT_COST. The
   * amounts are aggregated by part number and by supplier and printed with totals and gross
   * profit. Nothing is inserted when no article was used.
   */
  public void onArticleUsagePreview(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
	  // Loaded as in the other reports; the cost and price here do not go through the markup
	  // helpers.
	  standard_markup = getDouble(application.getConfigurationParameter(session, "standard_markup", "0"));
	  PDAppServerList tableDataSourceRO_LINE = getListDatasource(session, "tableDataSourceRO_Line");
	  PDAppServerList tableDataSourceInvoices = getListDatasource(session, "tableDataSourceInvoices");
	  PDAppServerList tableDataSourceSupplier = getListDatasource(session, "tableDataSourceSupplier");
	  PDAppServerList tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");
	  
	  Hashtable supplier = new Hashtable();
	  Hashtable supplier_sell = new Hashtable();
	  Hashtable supplier_cost = new Hashtable();
	  
	  Hashtable items = new Hashtable();
	  Hashtable item_suppliers = new Hashtable();
	  Hashtable item_quantities = new Hashtable();
	  Hashtable item_costs = new Hashtable();
	  Hashtable item_prices = new Hashtable();
	  
	  double gross_profit = 0;
	  double gross_profit_percent = 0;
	  double total_cost = 0;
	  double total_price = 0;
	  String date_range = " ";

      int comp = getInt(System.getProperty("company"));
	  
	  tableDataSourceSupplier.clearFilter();
	  tableDataSourceSupplier.clearFieldOrder();
	  tableDataSourceSupplier.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
	  PDAppServerListRow[] supplier_rows  = tableDataSourceSupplier.getBlockDataByIndex(0, -1, new String[] {"NAME"});
	  
	  if (supplier_rows != null) {
		  for (int i =  0; i < supplier_rows.length; i++)
		  {
			  // Supplier names keyed by record ID in text form, matching the SUPPLIER_ID values of
			  // articles.
			  supplier.put("" + supplier_rows[i].row_id, supplier_rows[i].row_data[0]);
		  }
	  }
	  
	  // selected_filter and the date bounds are read from this mask's parameters.
	  String filter = getMaskStringParam("selected_filter");
	  tableDataSourceInvoices.clearFilter();
		

	  tableDataSourceInvoices.clearFieldOrder();
	  tableDataSourceInvoices.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});  
	  tableDataSourceInvoices.setFieldOrder("SUPPLIER_ID", PDAppServerList.ORDER_ASC);
	  PDAppServerListRow[] invoices  = tableDataSourceInvoices.getBlockDataByIndex(0, -1, new String[] {"RO_ID", "INVOICE_NUMBER", "@RecordID", "INVOICE_DATE"});
	  
	  Vector validInvoiceIDs = new Vector();
	  Vector validInvoices = new Vector();
	  if (invoices != null) {
		  for (int  i =  0; i < invoices.length; i++)
		  {
			  long ldate = getLong(invoices[i].row_data[3]);
			  // all keeps every invoice, month keeps those dated in the previous calendar month,
			  // and date keeps those between from_date and until_date inclusive. Any other value
			  // keeps every invoice and leaves date_range blank.
			  if ("all".equals(filter)) {
				  date_range = "All";  	
			  } else if ("month".equals(filter)) {
				  // The month bounds are computed again for each invoice.
				  GregorianCalendar calender = new GregorianCalendar(); 
				  calender.setTime(new Date(System.currentTimeMillis()));
				  calender.add(calender.MONTH, -1);
				  calender.set(calender.DAY_OF_MONTH, 1);
				  calender.set(calender.HOUR_OF_DAY, calender.getActualMinimum(calender.HOUR_OF_DAY));
				  calender.set(calender.MINUTE, calender.getActualMinimum(calender.MINUTE));
				  calender.set(calender.SECOND, calender.getActualMinimum(calender.SECOND));
				  
				  long start_before_one_month = calender.getTime().getTime();
				  
				  calender.set(calender.DAY_OF_MONTH, calender.getActualMaximum(calender.DAY_OF_MONTH));
				  calender.set(calender.HOUR_OF_DAY, calender.getActualMaximum(calender.HOUR_OF_DAY));
				  calender.set(calender.MINUTE, calender.getActualMaximum(calender.MINUTE));
				  calender.set(calender.SECOND, calender.getActualMaximum(calender.SECOND));
				  
				  long end_before_one_month = calender.getTime().getTime();
				  
				  if(ldate >= start_before_one_month && ldate <= end_before_one_month) {
					  date_range= (DateFormat.getDateTimeInstance().format(new Date(start_before_one_month))) + " to "
                                   + (DateFormat.getDateTimeInstance().format(new Date(end_before_one_month)));
				  } else {
					  continue;
				  }
			  } else if ("date".equals(filter)) {
				  String from_date = getMaskStringParam("from_date");
				  String until_date = getMaskStringParam("until_date");
			      
				  long start_date = getLong(from_date);
				  long end_date = getLong(until_date);
				        
				  if(ldate >= start_date && ldate <= end_date) {
					  date_range= (DateFormat.getDateTimeInstance().format(new Date(start_date))) + " to "
	                               + (DateFormat.getDateTimeInstance().format(new Date(end_date)));
				  } else {
					  continue;
				  }
			  }
			  // validInvoiceIDs holds record IDs as text, so it can feed the INVOICE_ID filter and
			  // later be matched against the @RecordID column.
			  validInvoiceIDs.add(Integer.toString(invoices[i].row_id));
			  validInvoices.add(invoices[i]);
		  }
	  }
	  
	  String[] invoice_ids = (String[]) validInvoiceIDs.toArray(new String[0]);
	  tableDataSourceRO_LINE.clearFilter();
	  tableDataSourceRO_LINE.clearFieldOrder();
	  tableDataSourceRO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
	  // One query fetches the lines of all chosen invoices by passing every ID as a value of the
	  // equality filter.
	  tableDataSourceRO_LINE.setFilter("INVOICE_ID", PDAppServerList.FILTER_EQUAL, invoice_ids);
	  
	  PDAppServerListRow[] ro_lines  = tableDataSourceRO_LINE.getBlockDataByIndex(0, -1, new String[] {"ITEM_ID", "TOTAL_PRICE", "QUANTITY", "RO_ID", "LAST_UPDATE", "UNIT_COST", "INVOICE_ID"});
	  Vector itemsToAdd = new Vector();
	  Map itemIDPartNumberReference = new HashMap();
	  
	  if (ro_lines != null) {
		  
		  // A HashSet removes repeated article IDs, so each article is fetched once in the single
		  // query below.
		  Set itemIDs = new HashSet();
		  for(int i = 0; i < ro_lines.length; i++) {
			  itemIDs.add(ro_lines[i].row_data[0]);
		  }
		  
		  tableDataSourceArticles.clearFilter();
		  tableDataSourceArticles.clearFieldOrder();
		  tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
		  tableDataSourceArticles.setFilter("@RecordID", PDAppServerList.FILTER_EQUAL, (String[]) itemIDs.toArray(new String[0]));
		  PDAppServerListRow[] items_details = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] {"@RecordID","PART_NUMBER", "DESC1", "SUPPLIER_ID", "COST1", "COST2", "COST3", "COST4", "COST5", "USAGE_SIZE"});
		  
		  for( int k = 0; k < ro_lines.length; k++) {
			  // Search for the said Part Number details
			  String[] item = CustomLogic.findColumn(items_details[CustomLogic.findRow(items_details,
					  														"@RecordID",
					  														ro_lines[k].row_data[0])],
					  				 new String[] {"PART_NUMBER", "DESC1", "SUPPLIER_ID","COST1", "USAGE_SIZE"});
			  
			  // findRow locates the line's article by @RecordID, and findColumn picks the named
			  // columns. item holds PART_NUMBER, DESC1, SUPPLIER_ID, COST1 and USAGE_SIZE;
			  // itemPrices holds the five cost columns.
			  String[] itemPrices = CustomLogic.findColumn(items_details[CustomLogic.findRow(items_details,
					  														"@RecordID",
					  														ro_lines[k].row_data[0])],
					  				 new String[] {"COST1", "COST2", "COST3", "COST4", "COST5",});
			  
			  if (item != null) {
			  		// The supplier key joins ID and name, as in 7-Name, and is also the label
			  		// shown in the suppliers table.
			  		String supplier_name = item[2] + "-" + supplier.get(item[2]).toString();
			  		double item_price = getDouble(ro_lines[k].row_data[5]);
			  		double usageSize = getDouble(item[4]);
			  		// A usage size of 0 counts as 1, so the cost is never divided by zero.
			  		if(usageSize == 0) {
			  			usageSize = 1; 
			  		}
			  		// getPricingIndex picks which cost column applies for the pricing flag and the
			  		// supplier. Example: a cost of 24.00 with usage size 4 gives 6.00; quantity 3
			  		// then adds 18.00 of cost, and a UNIT_COST of 8.50 adds 25.50 of price.
			  		double item_cost = getDouble(itemPrices[CustomLogic.getPricingIndex(pricing, item[2], itemPrices)])/usageSize;
			  		double quantity = getDouble(ro_lines[k].row_data[2]);
			  		total_cost += item_cost * quantity;
			  		total_price += item_price * quantity;
			  
			  // Items are keyed by part number, so article records sharing a part number merge
			  // into one row. The record-to-part-number link is stored only on first sight.
			  if (items.containsKey(item[0])) {
				  double qty = getDouble(item_quantities.get(item[0]).toString());
				  double cost = getDouble(item_costs.get(item[0]).toString());
				  double price = getDouble(item_prices.get(item[0]).toString());
				  
				  qty = qty + quantity;
				  item_quantities.put(item[0], "" + qty);
				  
				  cost = cost + (item_cost * quantity);
				  item_costs.put(item[0], "" + cost);
				  
				  price = price + (item_price * quantity);
				  item_prices.put(item[0], "" + price);
			  } else {
				  items.put(item[0], "" + item[1]);
				  item_suppliers.put(item[0], "" + supplier_name);
				  item_quantities.put(item[0], "" + quantity);
				  item_costs.put(item[0], "" + (item_cost * quantity));
				  item_prices.put(item[0], "" + (item_price * quantity));
				  
				  itemIDPartNumberReference.put(ro_lines[k].row_data[0], item[0]);
			  }
			  
			  // Supplier totals collect the same cost and price amounts per supplier key.
			  if (supplier_sell.containsKey(supplier_name)) {
				  double temp_cost = getDouble(supplier_cost.get(supplier_name).toString());
				  double temp_sell = getDouble(supplier_sell.get(supplier_name).toString());			  
				  temp_sell = temp_sell + (item_price * quantity);
				  temp_cost = temp_cost + (item_cost * quantity);			  
				  supplier_sell.put(supplier_name, "" + temp_sell);
				  supplier_cost.put(supplier_name, "" + temp_cost);
			  } else {
					supplier_sell.put(supplier_name, "" + (item_price * quantity));
					supplier_cost.put(supplier_name, "" + (item_cost * quantity));
			  }
		  }
		  }
		  
		  // Sets the print order of item rows: invoices in SUPPLIER_ID order, and within each
		  // invoice, part numbers in the order their lines appear, each part number only once.
		  for(int y=0; y < invoices.length; y++) {
			  if(validInvoiceIDs.contains(invoices[y].row_data[2])) {
				  String currentInvoiceID = invoices[y].row_data[2];
				  for(int z=0; z < ro_lines.length; z++) {
					  if(currentInvoiceID.equals(ro_lines[z].row_data[6]) && !itemsToAdd.contains(itemIDPartNumberReference.get(ro_lines[z].row_data[0]))) {
						  itemsToAdd.add(itemIDPartNumberReference.get(ro_lines[z].row_data[0]));
					  }
				  }
			  }
		  }
	  }
	  
	  if (items.size() > 0) {
		  String[] item_lines_keys = (String[]) itemsToAdd.toArray(new String[itemsToAdd.size()]);
		  
		  // Four extra slots hold the spacer, the total, the gross profit amount and the gross
		  // profit percentage rows, placed after the items.
		  PDAppServerListRow[] print_item_lines = new PDAppServerListRow[items.size() + 4];
		  
		  int items_index = 0;
		  for (int b=0; b<itemsToAdd.size(); b++) {
			  String key = item_lines_keys[b];
		 	  print_item_lines[items_index] = new PDAppServerListRow(items_index, 
		 			  													new String[]  {key, 
								    							  				  items.get(key).toString(),
								    							  				  item_suppliers.get(key).toString(),
								    							  				  item_quantities.get(key).toString(),
								    							  				  SisModuleApplication.formatCurrency(getDouble(item_costs.get(key).toString())),
								    							  				  SisModuleApplication.formatCurrency(getDouble(item_prices.get(key).toString()))}, 
								    							 new String[] {"PART_NUMBER", "DESC1", "SUPPLIER", "QUANTITY", "COST", "PRICE"});
		 	  items_index += 1;
		  }
		  
		  gross_profit = total_price - total_cost;
		  // Example: a price of 25.50 and a cost of 18.00 give a profit of 7.50 and 100 × (1 −
		  // 18/25.5) = 29.41 %.
		  gross_profit_percent = 100 * (1 - (total_cost / total_price ) );
		  
		  print_item_lines[items.size()] = new PDAppServerListRow(items.size(), new String[] {"", "", "", "", "", ""}, new String[] {"PART_NUMBER", "DESC1", "SUPPLIER", "QUANTITY", "COST", "PRICE"});
		  
		  print_item_lines[items.size() + 1] = new PDAppServerListRow(items.size() + 1, new String[] {"", application.getLabel("#total#"), "", "", SisModuleApplication.formatCurrency(total_cost), SisModuleApplication.formatCurrency(total_price)}, new String[] {"PART_NUMBER", "DESC1", "SUPPLIER", "QUANTITY", "COST", "PRICE"});
		  
		  print_item_lines[items.size() + 2] = new PDAppServerListRow(items.size() + 2, new String[] {"", application.getLabel("#gross_profit#"), "", "", "", SisModuleApplication.formatCurrency(gross_profit)}, new String[] {"PART_NUMBER", "DESC1", "SUPPLIER", "QUANTITY", "COST", "PRICE"});
		  
		  print_item_lines[items.size() + 3] = new PDAppServerListRow(items.size() + 3, new String[] {"", application.getLabel("#gross_profit#"), "", "", "", "" + SisModuleApplication.formatDouble(gross_profit_percent) + " %"}, new String[] {"PART_NUMBER", "DESC1", "SUPPLIER", "QUANTITY", "COST", "PRICE"});
	        if( comp == 1) 
	      	  report_article_usage_report.addElementData("logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth_ca.jpg"});
	        else
	      	  report_article_usage_report.addElementData("logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif"});
		  
			report_article_usage_report.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#Article Usage Report#"));
			report_article_usage_report.addElementData("DATERANGE", "TEXTBOX", date_range);
			report_article_usage_report.addElementData("CITYSTATE", "TEXTBOX", application.getConfigurationParameter(session, "client_city") + " , " + application.getConfigurationParameter(session, "client_state"));
			report_article_usage_report.addElementData("items_table", "TABLE", print_item_lines);
			
			PDAppServerListRow[] print_supplier_lines = new PDAppServerListRow[supplier_sell.size()];
			
			int index = 0;
			
			// Supplier rows follow Hashtable enumeration order, which is not sorted.
			Enumeration keys = supplier_sell.keys();
			while ( keys.hasMoreElements()) { 
				String key = keys.nextElement().toString();
				
				print_supplier_lines[index] = new PDAppServerListRow(index, new String[] {key, SisModuleApplication.formatCurrency(getDouble(supplier_cost.get(key).toString())), SisModuleApplication.formatCurrency(getDouble(supplier_sell.get(key).toString()))}, new String[] {"SUPPLIER", "COST", "PRICE"});
				
				index += 1;
			}
			
			report_article_usage_report.addElementData("suppliers_table", "TABLE", print_supplier_lines);
			
			xmlContainer.insertValue(report_article_usage_report.show(params));
			xmlContainer.setDrawMode("valueupdate");
	  }
  }
  
  /**
   * Opens the article usage filter mask in a 304 by 218 window and tells it to notify this
   * instance's onArticleUsagePreview. The callback is addressed by instance name here, not by mask
   * name.
   */
  public void onArticleUsageReport(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    PDMaskEquivalent mask = application.getMask(session, "ralbebex.masks.Mask_main_article_usage_report_filter_maskImpl", "main_article_usage_report_filter_mask");
  
    mask.addMaskParam("notify_mask", getInstance()); 
    mask.addMaskParam("notify_function", getInstance() + ".onArticleUsagePreview"); 
    mask.showMaskWindow(-1, -1, 304, 218, true, false, true, session, params, xmlContainer);
  }

  /**
   * Turns a technician's repair order lines into seven-column rows, keeping lines of open repair
   * orders that pass showMode. Their marked-up prices go into sum_price and their stored unit
   * costs into sum_cost. It sets repairOrderObject for each line so the six-argument
   * calcItemTotalPrice can find the RO's insurance. When any row was added, a spacer, a total row
   * and a gross profit row are appended.
   */
  private void perform_ro_line2(String showMode,
	  								Vector  vec_report_rows,
  									Vector  vec_report_rows_suppliers,
	  								PDAppServerRecord recordDataSourceArticles,
	  								PDAppServerRecord recordDataSourceRO,
	  								PDAppServerListRow[]  ro_line_rows,
	  								Session session) throws PDAppServerException {
	  // Totals restart on each call, so they only ever cover this technician's lines.
	  sum_cost = 0;
	  sum_price = 0;
	  	
	  PDAppServerRecord recordDataSourceInsurances = getRecordDatasource(session, "recordDataSourceInsurances");
	  
	  if (ro_line_rows != null) {
        for (int ii = 0; ii < ro_line_rows.length; ii++) {
        	  repairOrderLineObject = new RepairOrderLineObject();
          	  repairOrderLineObject.repairOrderLineID =  "" + ro_line_rows[ii].row_id;
          	  String item_id =  ro_line_rows[ii].row_data[0];
          	  String last_update =  ro_line_rows[ii].row_data[5];
              String ro_id =  ro_line_rows[ii].row_data[4];
              String unit_cost =  ro_line_rows[ii].row_data[6];
              String total_price = ro_line_rows[ii].row_data[2];
	      	  String quantity = ro_line_rows[ii].row_data[3];
              
	      	  String[] ro_fields = recordDataSourceRO.getFieldsByRecordID(new String[] {"RO_NUMBER", "CLAIM", "CUSTOMER_ID", "CLOSED", "INSURANCE_ID"}, getInt(ro_id));
	      	  String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] {"PART_NUMBER", "DESC1", "SUPPLIER_ID", "DESC2", "OEM_PART_NUMBER"}, getInt(item_id));
	      	// Column 2 of the article fields is SUPPLIER_ID.
	      	String supplier_name = SisModuleApplication.getSupplier(item_fields[2]);

	      	repairOrderObject = new RepairOrderObject();
      	      // Must be set before calcItemTotalPrice runs, because that overload reads the
      	      // insurance from here.
      	      repairOrderObject.insuranceID = ro_fields[4];

              // Column 3 is CLOSED; lines of closed repair orders are left out in every mode.
              if (!"1".equals(ro_fields[3])) {

		    GregorianCalendar now = new GregorianCalendar();
		    GregorianCalendar lastupd = new GregorianCalendar();
		    int curMonth = now.get(now.MONTH);
		    lastupd.setTime(new Date(getLong(last_update)));
        	int lastupdMonth = lastupd.get(lastupd.MONTH);

		    if ("SHOW_MONTH".equals(showMode)) {
        		// SHOW_MONTH keeps lines whose LAST_UPDATE falls in the current month or the one
        		// before, by comparing Calendar.MONTH values.
        		if (lastupdMonth == curMonth || lastupdMonth == curMonth - 1) {
					// Passes the line's UNIT_COST; calcItemTotalPrice uses it in place of the
					// article price when the two format differently.
					double calculatedTotalPrice = calcItemTotalPrice(item_id, getDouble(quantity), getDouble(unit_cost), recordDataSourceArticles, recordDataSourceInsurances, session);
			        SuppliersPrintObject supp = new SuppliersPrintObject();
					supp.supplier_id = getInt(item_fields[2]);
					supp.supplier_Name =   supplier_name;
					supp.price = calculatedTotalPrice;

        			total_price = SisModuleApplication.formatCurrency(calculatedTotalPrice);
        			quantity = SisModuleApplication.formatDouble(getDouble(quantity));
        			double dblunit_cost = getDouble(unit_cost);
			        unit_cost = SisModuleApplication.formatCurrency(getDouble(unit_cost));

			        vec_report_rows.addElement(new String[] {ro_fields[0], item_fields[0], item_fields[1], supplier_name, quantity, unit_cost, total_price});
					vec_report_rows_suppliers.addElement(supp);
					sum_price += calculatedTotalPrice;
					// sum_cost adds the line's UNIT_COST as stored, not multiplied by the
					// quantity.
					sum_cost += dblunit_cost ;
		    	}

			} else if ("SHOW_ALL".equals(showMode)) {

				double calculatedTotalPrice = calcItemTotalPrice(item_id, getDouble(quantity), getDouble(unit_cost), recordDataSourceArticles, recordDataSourceInsurances, session);
				SuppliersPrintObject supp = new SuppliersPrintObject();
				supp.supplier_id = getInt(item_fields[2]);
				supp.supplier_Name =   supplier_name;
				supp.price = calculatedTotalPrice;

				total_price = SisModuleApplication.formatCurrency(calculatedTotalPrice);
				quantity = SisModuleApplication.formatDouble(getDouble(quantity));
				double dblunit_cost = getDouble(unit_cost);
				unit_cost = SisModuleApplication.formatCurrency(getDouble(unit_cost));

				vec_report_rows.addElement(new String[] {ro_fields[0], item_fields[0], item_fields[1], supplier_name, quantity, unit_cost, total_price});
				vec_report_rows_suppliers.addElement(supp);
				sum_price += calculatedTotalPrice;
				sum_cost += dblunit_cost ;

			} else if ("SHOW_SELECTDATES".equals(showMode)) {

				long vLastUpdate = getLong(last_update);
				long vfromDate = getLong(show_fromDate);
				long vuntilDate = getLong(show_untilDate);

				// include the whole last day of the range
				GregorianCalendar tmp = new GregorianCalendar();
				tmp.setTime(new Date(vuntilDate));
				// Example: an until date of 10 May 00:00 becomes 10 May 23:59:59 in the default
				// time zone; milliseconds keep their value.
				tmp.set(tmp.HOUR_OF_DAY, 23);
				tmp.set(tmp.MINUTE, 59);
				tmp.set(tmp.SECOND, 59);
				vuntilDate = tmp.getTime().getTime();

				if(vLastUpdate >= vfromDate && vLastUpdate <= vuntilDate) {

					double calculatedTotalPrice = calcItemTotalPrice(item_id, getDouble(quantity), getDouble(unit_cost), recordDataSourceArticles, recordDataSourceInsurances, session);

					SuppliersPrintObject supp = new SuppliersPrintObject();
					supp.supplier_id = getInt(item_fields[2]);
					supp.supplier_Name =   supplier_name;
					supp.price = calculatedTotalPrice;

					total_price = SisModuleApplication.formatCurrency(calculatedTotalPrice);

					quantity = SisModuleApplication.formatDouble(getDouble(quantity));
					double dblunit_cost = getDouble(unit_cost);
					unit_cost = SisModuleApplication.formatCurrency(getDouble(unit_cost));

					vec_report_rows.addElement(new String[] {ro_fields[0], item_fields[0], item_fields[1], supplier_name, quantity, unit_cost, total_price});
					vec_report_rows_suppliers.addElement(supp);
					sum_price += calculatedTotalPrice;
					sum_cost += dblunit_cost;
				}
			}
              }
        }

      if (vec_report_rows.size() > 0) {

	      	vec_report_rows.addElement(new String[] {"", "", "", "", "", "", ""});
	      	String str_sum_cost = SisModuleApplication.formatCurrency(sum_cost);
	      	String str_sum_price = SisModuleApplication.formatCurrency(sum_price);
	      	// The cost total is blanked in the printed total row, so only the price total shows.
	      	str_sum_cost = "";

	      	vec_report_rows.addElement(new String[] {"", "", "", application.getLabel("#total#"), "", str_sum_cost, str_sum_price});
	      	// Gross profit is sum_price minus sum_cost.
	      	String gross_profit = SisModuleApplication.formatCurrency(sum_price - sum_cost);	      
            vec_report_rows.addElement(new String[] {"", "", "", application.getLabel("#gross_profit#"), "", "", gross_profit});
      }
	  }
	}
  
	/**
	 * Groups supplier entries by supplier_id in order of first appearance, sums their prices, and
	 * returns rows of supplier name and formatted total. Example: entries (3, 10.00), (5, 4.00)
	 * and (3, 2.50) yield a row for supplier 3 with 12.50 and one for supplier 5 with 4.00.
	 */
	private Vector performSuppliersList(Vector vec_report_rows_suppliers){
		
		SuppliersPrintObject[] supp = new SuppliersPrintObject[vec_report_rows_suppliers.size()];
		Vector vec_supplierIds = new Vector();
		Vector vec_supplier = new Vector();
		//prepare unique suppliers
		for (int ai = 0; ai < vec_report_rows_suppliers.size(); ai++)
		{
			SuppliersPrintObject tmp = (SuppliersPrintObject) vec_report_rows_suppliers.elementAt(ai);
			supp[ai] = tmp;
			// contains compares Integer objects with equals, so each ID is added once.
			if(!vec_supplierIds.contains(new Integer(tmp.supplier_id)))
			{
				vec_supplierIds.addElement(new Integer(tmp.supplier_id));
			}
		}
		
		
		Vector vec_supplierTable = new Vector();
		
		for (int ti = 0; ti < vec_supplierIds.size();ti++)
		{
			int suppId = (Integer) vec_supplierIds.elementAt(ti);
			String suppName = "";
			double price = 0.00;
			for (int si = 0; si < supp.length; si++)
			{
				if(supp[si].supplier_id == suppId)
				{
					price += supp[si].price;
					// The row takes the name of the last matching entry.
					suppName = supp[si].supplier_Name;
				}								
			}
			 vec_supplierTable.addElement(new String[]{suppName,SisModuleApplication.formatCurrency(price)});
		}
		
		return vec_supplierTable;
	}

	/**
	 * Carries one line's supplier ID, name and calculated price from perform_ro_line2 to
	 * performSuppliersList. As a non-static inner class, each instance is tied to this mask
	 * object.
	 */
	class SuppliersPrintObject
	{
		public int supplier_id = 0;
		public String supplier_Name = "";
		public double price = 0.00;
	}

  
  /**
   * Builds the invoice preview from non-deleted, non-placeholder invoices whose repair order is
   * still open. Each gets one row with date, number, RO number, customer, insurance, supplier, net
   * total and total with tax. Message 35 is shown when none qualify.
   */
  private void printInvoices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    try
    {
      Vector vec_report_rows = new Vector();
      PDAppServerList tableDataSourceInvoices = getListDatasource(session, "tableDataSourceInvoices");
      PDAppServerRecord recordDataSourceRO = getRecordDatasource(session, "recordDataSourceRO");
      PDAppServerRecord recordDataSourceCustomer = getRecordDatasource(session, "recordDataSourceCustomers");
      PDAppServerRecord recordDataSourceInsurances = getRecordDatasource(session, "recordDataSourceInsurances");
      PDAppServerRecord recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");

      tableDataSourceInvoices.clearFilter();
      tableDataSourceInvoices.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
      tableDataSourceInvoices.setFilter("INVOICE_NUMBER", PDAppServerList.FILTER_NOT_EQUAL, new String[] {"<--- #ALL# --->"});
      
      PDAppServerListRow[] invoice_rows  = tableDataSourceInvoices.getBlockDataByIndex(0, -1, new String[] {"RO_ID", "CUSTOMER_ID", "INVOICE_NUMBER", "INSURANCE_ID", "INVOICE_DATE", "SUPPLIER_ID"});
      
      // keep only invoices of open repair orders
      Vector tmp = new Vector();
      // Invoices whose repair order has CLOSED other than 0 are dropped.
      for(int i = 0; i < invoice_rows.length; i++) {

    	  int ro_id = getInt(invoice_rows[i].row_data[0]);

    	  String[] ro_fields = recordDataSourceRO.getFieldsByRecordID(new String[] {"CLOSED"}, ro_id);
    	  if (ro_fields[0].equals("0")) {
    		  tmp.addElement(invoice_rows[i]);
    	  }
      }
      invoice_rows = new PDAppServerListRow[tmp.size()];
      for(int i = 0; i < tmp.size(); i++) {
    	  PDAppServerListRow r = (PDAppServerListRow) tmp.elementAt(i);
    	  invoice_rows[i] = r;
      }

      print_list_row = invoice_rows;
      print_start_index = 0;
      // The first window runs from row 0 to the page size, clamped to the list length, so it
      // covers any list of up to 9,999,999 rows.
      print_end_index = print_start_index + print_max_records_per_page;
      // print_index starts at 1 here and is only compared with the list length in
      // onInvoicesPreviewPrinted.
      print_index = 1;

      if (print_end_index > print_list_row.length)
        print_end_index = print_list_row.length;
      
      if (print_list_row != null)
      {
        performInvoice(session, vec_report_rows, recordDataSourceRO, recordDataSourceCustomer, recordDataSourceInsurances, recordDataSourceArticles);
      }
      	
      PDAppServerListRow[] report_listrows = new PDAppServerListRow[vec_report_rows.size()];
      for(int xi=0;xi<vec_report_rows.size();xi++)
      {
        report_listrows[xi]  = new PDAppServerListRow(xi,(String[])vec_report_rows.elementAt(xi), new String[]{"1", "2", "3", "4", "5", "6", "7", "8"});
      }
      
      if (vec_report_rows.size() == 0)
	  {
	  	session.addParam("message_dialog_title", application.getLabel("#Invoices#"));
        session.addParam("message_dialog_message", application.getMessage(35));
        callbackFunction("showMessage", session, params, xmlContainer);
        xmlContainer.setDrawMode("valueupdate");
        return;
	  }
      
      report_invoices_preview_report.addElementData("invoices_table", "TABLE", report_listrows);
      xmlContainer.insertValue(report_invoices_preview_report.show(params));
      xmlContainer.setDrawMode("valueupdate");
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Renders rows print_start_index up to, but not including, print_end_index of print_list_row.
   * The net total is the sum of TOTAL_PRICE over the invoice's non-deleted lines, and the taxed
   * total adds the configured standard_tax percentage. Example: lines of 150.00 and 50.00 with a
   * tax of 8 give 200.00 and 216.00.
   */
  private void performInvoice(Session session, Vector vec_report_rows, PDAppServerRecord recordDataSourceRO, PDAppServerRecord recordDataSourceCustomer, PDAppServerRecord recordDataSourceInsurances, PDAppServerRecord recordDataSourceArticles) throws PDAppServerException
  {
    for (int i = print_start_index; i < print_end_index; i++)
    {
      int invoice_id = print_list_row[i].row_id;
      String ro_id = print_list_row[i].row_data[0];
      String customer_id = print_list_row[i].row_data[1];
      String invoice_number = print_list_row[i].row_data[2];
      String insurance_id = print_list_row[i].row_data[3];
      long n_invoice_date = getLong(print_list_row[i].row_data[4]);
      // INVOICE_DATE holds epoch milliseconds as text and is shown in the short date style.
      String invoice_date = formatter.format(new Date(n_invoice_date));
      String supplier_id = print_list_row[i].row_data[5];

      String[] ro_fields = recordDataSourceRO.getFieldsByRecordID(new String[] {"RO_NUMBER", "CLAIM", "CUSTOMER_ID"}, getInt(ro_id));
      String[] customer_fields = recordDataSourceCustomer.getFieldsByRecordID(new String[] {"NAME"}, getInt(customer_id));
      String[] insurance_fields = recordDataSourceInsurances.getFieldsByRecordID(new String[] {"NAME", "MARKUP"}, getInt(insurance_id));
       
      String ro_number = ro_fields[0];
      String customer_name = customer_fields[0];
      String insurance_name = insurance_fields[0];
      String supplier_name = SisModuleApplication.getSupplier(supplier_id);
      String total_cost = "";
      String total_cost_tax = "";
      
      //get system tax 
      String standard_tax = application.getConfigurationParameter(session, "standard_tax", "0");
      // The tax and the line data source are fetched again for each invoice in the window.
      double tax = getDouble(standard_tax);

      PDAppServerList tableDataSourceRO_LINE = getListDatasource(session, "tableDataSourceRO_Line");
      tableDataSourceRO_LINE.clearFilter();
      tableDataSourceRO_LINE.clearFieldOrder();
      
      tableDataSourceRO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
      tableDataSourceRO_LINE.setFilter("INVOICE_ID", PDAppServerList.FILTER_EQUAL, new String[] {"" + invoice_id});  
      PDAppServerListRow[] ro_line_rows  = tableDataSourceRO_LINE.getBlockDataByIndex(0, -1, new String[] {"TOTAL_PRICE", "QUANTITY", "RO_ID", "LAST_UPDATE", "ITEM_ID"});
      
      double tmp = 0;
      // A null result counts as no lines and leaves both totals at zero.
      for(int j=0; ro_line_rows != null && j<ro_line_rows.length; j++ ) {
    	  PDAppServerListRow row = ro_line_rows[j];
      	tmp+= getDouble(row.row_data[0]);
      }
      total_cost = SisModuleApplication.formatCurrency(tmp);
      total_cost_tax = SisModuleApplication.formatCurrency(tmp + (tmp*tax/100));
    
      // A placeholder customer, insurance or supplier name prints as #none#.
      if ("<--- #ALL# --->".equals(customer_name))
        customer_name = application.getLabel("#none#");
      
      if ("<--- #ALL# --->".equals(insurance_name))
        insurance_name = application.getLabel("#none#");
        
      if ("<--- #ALL# --->".equals(supplier_name))
        supplier_name = application.getLabel("#none#");

      vec_report_rows.addElement(new String[] {invoice_date, invoice_number, ro_number, customer_name, insurance_name, supplier_name, total_cost, total_cost_tax});
    }
  }
  
  /**
   * Prints the window of invoices that follows the last one, and returns without output once
   * print_start_index reaches the end. For any list that fit into the first window of
   * printInvoices, this call returns without printing.
   */
  public void onInvoicesPreviewPrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
    try
    {
      if (print_index > print_list_row.length)
        return;
        
      Vector vec_report_rows = new Vector();
      PDAppServerRecord recordDataSourceRO = getRecordDatasource(session, "recordDataSourceRO");
      PDAppServerRecord recordDataSourceCustomer = getRecordDatasource(session, "recordDataSourceCustomers");
      PDAppServerRecord recordDataSourceInsurances = getRecordDatasource(session, "recordDataSourceInsurances");
      PDAppServerRecord recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");
	  
	  // The new window starts where the last one ended.
	  print_start_index = print_end_index;
	  print_end_index = print_start_index + print_max_records_per_page;
	  
	  if (print_end_index > print_list_row.length)
		print_end_index = print_list_row.length;
		
	  if (print_start_index >= print_end_index)
		return;
      
      if (print_list_row != null)
      {
        performInvoice(session, vec_report_rows, recordDataSourceRO, recordDataSourceCustomer, recordDataSourceInsurances, recordDataSourceArticles);
      }

      PDAppServerListRow[] report_listrows = new PDAppServerListRow[vec_report_rows.size()];
      
      for(int xi=0;xi<vec_report_rows.size();xi++)
      {
        report_listrows[xi]  = new PDAppServerListRow(xi,(String[])vec_report_rows.elementAt(xi), new String[]{"1", "2", "3", "4", "5", "6", "7", "8"});
      }

      report_invoices_report.addElementData("invoices_table", "TABLE", report_listrows);
      xmlContainer.insertValue(report_invoices_report.show(params));
      xmlContainer.setDrawMode("valueupdate");

    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void onCostReportPreviewPrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {    
  }
  
  /**
   * Builds one page of the below-minimum stock report for a single supplier. Suppliers are taken
   * in SUPPLIER_NUMBER order. For each, used, non-deleted, non-placeholder articles with MIN_QTY
   * above 0 are checked, and those with ON_HAND below MIN_QTY become rows. The first supplier with
   * such articles is printed together with the company and supplier address blocks.
   */
  private void printBelowMinimumReportItems(boolean showWurthArticles, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    try
    {
      PDAppServerList tableDataSourceSupplier = getListDatasource(session, "tableDataSourceSupplier");
      PDAppServerList tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");
      
      tableDataSourceSupplier.clearFilter();
      tableDataSourceSupplier.clearFieldOrder();
      tableDataSourceSupplier.setFieldOrder("SUPPLIER_NUMBER", PDAppServerList.ORDER_ASC);
      tableDataSourceSupplier.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
      tableDataSourceSupplier.setFilter("NAME", PDAppServerList.FILTER_NOT_EQUAL, new String[] {"<--- #ALL# --->"});
      suppliers  = tableDataSourceSupplier.getBlockDataByIndex(0, -1, new String[] {"NAME"});
      
      if(suppliers != null && suppliers.length > 0)
      {
        int s=0;
        // The company block is name, address line, then city, state and zip on one line, separated
        // by newlines.
        StringBuffer company_data_buffer = new StringBuffer (200);
        company_data_buffer.append(application.getConfigurationParameter(session, "client_name", ""));
        company_data_buffer.append("\n");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_address1", ""));
        company_data_buffer.append("\n");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_city", ""));
        company_data_buffer.append(", ");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_state", ""));
        company_data_buffer.append(" ");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_zip", ""));
        String company_data = company_data_buffer.toString();
        String supplier_data = "";
        
        if(!showWurthArticles)
        	s = 1; // the first supplier is skipped for non-Wurth articles
                
        // With showWurthArticles true the search starts at index 0; otherwise it starts at 1, so
        // the first supplier in SUPPLIER_NUMBER order is never included.
        supplier_index = s;
        boolean supplier_found = false;
        boolean items_found = false;
        
        while(!supplier_found)
        {
        	
          // Running past the last supplier ends the search with no report.
          if(supplier_index >= suppliers.length)
          {
        	items_found = false;
        	break;
          }
        	        
          tableDataSourceArticles.clearFilter();
          tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
          tableDataSourceArticles.setFilter("SUPPLIER_ID", PDAppServerList.FILTER_EQUAL, new String[] {"" + suppliers[supplier_index].row_id});
          tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[] {"1"});
          tableDataSourceArticles.setFilter("MIN_QTY", PDAppServerList.FILTER_GREATER_NUM, new String[] {"0"});
          tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_NOT_EQUAL, new String[] {"<--- #ALL# --->"});
          PDAppServerListRow[] items  = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] {"PART_NUMBER", "DESC1", "OEM_PART_NUMBER", "WAREHOUSE", "ON_HAND", "MIN_QTY", "MAX_QTY", "SUPPLIER_ID"});
          // A supplier without matching articles is passed over in both modes.
          if(items == null)
          {
        	  supplier_index++;
        	  supplier_found = false;
        	  items_found = false;
        	  continue;
          }
          if(items.length < 1 )
          {
        	  supplier_index++;
        	  supplier_found = false;
        	  items_found = false;
        	  continue;
          }
          
          vec_belowMinimumReport_rows = new Vector();
          int item_index = 0;
          for(int i=0; i<items.length;i++)
    	  {
        		String on_hand = SisModuleApplication.formatDouble(getDouble(items[i].row_data[4]));
        		String min_qty = SisModuleApplication.formatDouble(getDouble(items[i].row_data[5]));
        		            		
        		// Both sides are compared after formatting and parsing back, so they are rounded
        		// the same way. Example: ON_HAND 2 with MIN_QTY 5 lists the article; 5 with 5 does
        		// not.
        		if(getDouble(on_hand) < getDouble(min_qty))
        		{
        			supplier_found = true;
        			items_found = true;
        			String part_number = items[i].row_data[0];
        			String desc = items[i].row_data[1];
        			String warehouse = items[i].row_data[3];
        			String max_qty = SisModuleApplication.formatDouble(getDouble(items[i].row_data[6]));
        			
        			// ORDER is a single space, which leaves an empty column on the printed report.
        			PDAppServerListRow row = new PDAppServerListRow(item_index, new String[] {part_number, desc, warehouse, on_hand, min_qty, max_qty, " "}, new String[] {"PART", "DESC", "LOCATION", "ON_HAND", "MIN", "MAX", "ORDER"});
        			vec_belowMinimumReport_rows.addElement(row);
        			item_index++;
        		}    		        		
    	  }
          if(!supplier_found)
          {
        	  // When showWurthArticles is true, a supplier whose articles all sit at or above
        	  // minimum ends the search with no report instead of moving on.
        	  if(showWurthArticles)
        	  {
        		  break;
        	  }
        	  supplier_index++;
        	  supplier_found = false;
        	  items_found = false;
        	  continue;
          }
          
          //Get Supplier Details:
          PDAppServerRecord recordDataSourceSupplier = getRecordDatasource(session, "recordDataSourceSupplier");
          // The supplier block is built from NAME, ADDRESS1, CITY, STATE and ZIP.
          String[] supplier_fields = recordDataSourceSupplier.getFieldsByRecordID(new String[] {"NAME", "ADDRESS1", "ADDRESS2", "CITY", "STATE", "ZIP", "COUNTRY"}, suppliers[supplier_index].row_id);
          
          if(supplier_fields != null)
          {
	          	StringBuffer supplier_buffer = new StringBuffer (200);
	    		supplier_buffer.append(supplier_fields[0]);
	    		supplier_buffer.append("\n");
	    		supplier_buffer.append(supplier_fields[1]);
	    		supplier_buffer.append("\n");
	    		supplier_buffer.append(supplier_fields[3]);
	    		supplier_buffer.append(", ");
	    		supplier_buffer.append(supplier_fields[4]);
	    		supplier_buffer.append(" ");
	    		supplier_buffer.append(supplier_fields[5]);
	    		supplier_data = supplier_buffer.toString();
	        }
          
          if(showWurthArticles)
          {
        	  report_below_min_wuerth_preview_articles.addElementData("logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif"});
        	  report_below_min_wuerth_preview_articles.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#Below Minimum Report Wurth Articles#"));
          }
          else
          {
        	  report_below_min_wuerth_preview_articles.addElementData("logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images") + "/images/blank_report_logo.gif"});
        	  report_below_min_wuerth_preview_articles.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#Below Minimum Report Non-Wurth Articles#"));
          }
          
          report_below_min_wuerth_preview_articles.addElementData("company", "TEXTBOX", company_data);          
          report_below_min_wuerth_preview_articles.addElementData("supplier", "TEXTBOX", supplier_data);
          report_below_min_wuerth_preview_articles.addElementData("items_table", "TABLE", (PDAppServerListRow[])vec_belowMinimumReport_rows.toArray(new PDAppServerListRow[0]));
          if(showWurthArticles)
          {
        	  // Pushes supplier_index past the list and drops suppliers, so
        	  // onBelow_min_WuerthPreviewArticlesPrinted finds nothing more to print.
        	  supplier_index = 9999999;
        	  suppliers = null;
          }
          xmlContainer.insertValue(report_below_min_wuerth_preview_articles.show(params));
          xmlContainer.setDrawMode("valueupdate");
          
          // supplier_index stays on the printed supplier, so the continuation starts with the next
          // one.
          break;          
        }
      }
    } catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Searches from supplier_index for the first supplier with used, non-deleted, non-placeholder
   * articles whose MIN_QTY text is none of the listed zero spellings, and returns those rows. A
   * query failure returns null.
   */
  private PDAppServerListRow[] getNextSupplierItems(PDAppServerList tableDataSourceArticles, int next_supplier_id, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
	  PDAppServerListRow[] item_rows = null;
	  boolean try_another_supplier = true;
	  
	  while(try_another_supplier && supplier_index < suppliers.length)
	  {
		  try
		  {
		  		tableDataSourceArticles.clearFilter();
		  		tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
		  		tableDataSourceArticles.setFilter("MIN_QTY", PDAppServerList.FILTER_NOT_EQUAL, new String[] {"0","0.0","0.00","0.000"});
		  		tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[] {"1"});
		  		tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_NOT_EQUAL, new String[] {"<--- #ALL# --->"});
		  		
		  		tableDataSourceArticles.setFilter("SUPPLIER_ID", PDAppServerList.FILTER_EQUAL, new String[] {"" + suppliers[supplier_index].row_id});
		  		item_rows = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] {"PART_NUMBER", "DESC1", "OEM_PART_NUMBER", "WAREHOUSE", "ON_HAND", "MIN_QTY", "MAX_QTY", "SUPPLIER_ID"});

		  }
		  catch (Exception ex)
		  {
		      return null;
		  }

		  if(item_rows != null)  {
			  if(item_rows.length == 0)  {
				  try_another_supplier = true;
				  supplier_index++;
			  } else {
				  try_another_supplier = false;
				  return item_rows;
			  }
		  }
	  }
	  if(supplier_index == suppliers.length - 1)
	  {
		  supplier_index = 320000;
	  }
	  return null;
  }

 /**
  * Continues the below-minimum report with the next supplier after supplier_index that has
  * articles below minimum. It always uses the blank logo and the same title as the
  * showWurthArticles false mode. Nothing happens when suppliers is null or exhausted, which is how
  * the single-supplier mode ends.
  */
 public void onBelow_min_WuerthPreviewArticlesPrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
 {
   try
   {
     PDAppServerList tableDataSourceSupplier = getListDatasource(session, "tableDataSourceSupplier");
     PDAppServerList tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");
     
     if(suppliers != null && suppliers.length > 0)
     {
       StringBuffer company_data_buffer = new StringBuffer (200);
       company_data_buffer.append(application.getConfigurationParameter(session, "client_name", ""));
       company_data_buffer.append("\n");
       company_data_buffer.append(application.getConfigurationParameter(session, "client_address1", ""));
       company_data_buffer.append("\n");
       company_data_buffer.append(application.getConfigurationParameter(session, "client_city", ""));
       company_data_buffer.append(", ");
       company_data_buffer.append(application.getConfigurationParameter(session, "client_state", ""));
       company_data_buffer.append(" ");
       company_data_buffer.append(application.getConfigurationParameter(session, "client_zip", ""));
       String company_data = company_data_buffer.toString();
       String supplier_data = "";
       boolean supplier_found = false;
       boolean items_found = false;
       // each pass moves on to the next supplier
       while(!supplier_found)
       {
       	 // Incremented before use, so the supplier just printed is skipped.
       	 supplier_index++;
       	 if(supplier_index >= suppliers.length)
       	 {
       		items_found = false;
       	 	break;
         }
       	        
         tableDataSourceArticles.clearFilter();
         tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
         tableDataSourceArticles.setFilter("SUPPLIER_ID", PDAppServerList.FILTER_EQUAL, new String[] {"" + suppliers[supplier_index].row_id});
         tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[] {"1"});
         tableDataSourceArticles.setFilter("MIN_QTY", PDAppServerList.FILTER_GREATER_NUM, new String[] {"0"});
         tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_NOT_EQUAL, new String[] {"<--- #ALL# --->"});
         PDAppServerListRow[] items  = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] {"PART_NUMBER", "DESC1", "OEM_PART_NUMBER", "WAREHOUSE", "ON_HAND", "MIN_QTY", "MAX_QTY", "SUPPLIER_ID"});
         if(items == null)
         {
           supplier_found = false;
           items_found = false;
           continue;
         }
         if(items.length < 1 )
         {
           supplier_found = false;
           items_found = false;
           continue;
         }
         
         vec_belowMinimumReport_rows = new Vector();
         int item_index = 0;
         for(int i=0; i<items.length;i++)
         {
           String on_hand = SisModuleApplication.formatDouble(getDouble(items[i].row_data[4]));
           String min_qty = SisModuleApplication.formatDouble(getDouble(items[i].row_data[5]));
           // Same rounding-consistent comparison as on the first page.
           if(getDouble(on_hand) < getDouble(min_qty))
           {
             supplier_found = true;
             items_found = true;
             String part_number = items[i].row_data[0];
             String desc = items[i].row_data[1];
             String warehouse = items[i].row_data[3];
             String max_qty = SisModuleApplication.formatDouble(getDouble(items[i].row_data[6]));
             
             PDAppServerListRow row = new PDAppServerListRow(item_index, new String[] {part_number, desc, warehouse, on_hand, min_qty, max_qty, " "}, new String[] {"PART", "DESC", "LOCATION", "ON_HAND", "MIN", "MAX", "ORDER"});
             vec_belowMinimumReport_rows.addElement(row);
             item_index++;
           }                    
         }
         if(!supplier_found)
         {
           items_found = false;
           continue;
         }
         
         //Get Supplier Details:
         PDAppServerRecord recordDataSourceSupplier = getRecordDatasource(session, "recordDataSourceSupplier");
         String[] supplier_fields = recordDataSourceSupplier.getFieldsByRecordID(new String[] {"NAME", "ADDRESS1", "ADDRESS2", "CITY", "STATE", "ZIP", "COUNTRY"}, suppliers[supplier_index].row_id);
         
         if(supplier_fields != null)
         {
           StringBuffer supplier_buffer = new StringBuffer (200);
           supplier_buffer.append(supplier_fields[0]);
           supplier_buffer.append("\n");
           supplier_buffer.append(supplier_fields[1]);
           supplier_buffer.append("\n");
           supplier_buffer.append(supplier_fields[3]);
           supplier_buffer.append(", ");
           supplier_buffer.append(supplier_fields[4]);
           supplier_buffer.append(" ");
           supplier_buffer.append(supplier_fields[5]);    		
           supplier_data = supplier_buffer.toString();
         }
         
         report_below_min_wuerth_preview_articles.addElementData("logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images") + "/images/blank_report_logo.gif"});
         report_below_min_wuerth_preview_articles.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#Below Minimum Report Non-Wurth Articles#"));
         
         report_below_min_wuerth_preview_articles.addElementData("company", "TEXTBOX", company_data);          
         report_below_min_wuerth_preview_articles.addElementData("supplier", "TEXTBOX", supplier_data);
         report_below_min_wuerth_preview_articles.addElementData("items_table", "TABLE", (PDAppServerListRow[])vec_belowMinimumReport_rows.toArray(new PDAppServerListRow[0]));
         xmlContainer.insertValue(report_below_min_wuerth_preview_articles.show(params));
         xmlContainer.setDrawMode("valueupdate");
         
         break;          
       }
     }
   } catch (Exception ex)
   {
     ex.printStackTrace();
   }
 }
  
  /**
   * Marked-up unit price of the last line priced by the six-argument calcItemTotalPrice.
   */
  double m_unit_cost = 0;
  /**
   * Default markup percentage from configuration key standard_markup. The print methods reload it
   * before pricing because all three helpers fall back on it.
   */
  double standard_markup= 0;
  
  /**
   * This method calculates the total price of a repair order line including MARKUP.
   */
  private double calcItemTotalPrice(String item_id, double quantity, double unit_cost_fromRO_LINE, PDAppServerRecord recordDataSourceArticles, PDAppServerRecord recordDataSourceInsurances, Session session) throws PDAppServerException
  {
    // This six-argument overload takes the insurance from repairOrderObject, so perform_ro_line2
    // must have set it. Markup is the insurance's if above 0, else the article's, else
    // standard_markup, and the markup amount is rounded through formatNumber before it is added.
    // Example: unit 10.00, insurance markup 15 and quantity 3 give a markup of 1.50 and a total of
    // 34.50. A non-billable article prices at 0.
    String total_price = "";
    
    if (item_id == null)
    	return 0;
      
    if ("".equals(item_id))
    	return 0;
    
    //get unit cost from item
    double unit_cost = CustomLogic.getDoubleItemPrice(application, recordDataSourceArticles, getInt(item_id));
    String str_unitcost_roline = SisModuleApplication.formatDouble(unit_cost_fromRO_LINE);
    String str_unitcost_item = SisModuleApplication.formatDouble(unit_cost);
    
	// Values that format alike keep the article price, so tiny floating differences do not count
	// as a changed price; otherwise the line's UNIT_COST is used.
	if(!str_unitcost_item.equals(str_unitcost_roline))
	{
		// use the repair order line price when it differs from the item price
		unit_cost = unit_cost_fromRO_LINE;
	}
    m_unit_cost = unit_cost;
    double total_unit_cost = unit_cost * quantity;
      
    //get item fields
    double item_markup = 0;
    boolean item_billable = true;
    boolean item_taxable = true;
    
    double insurance_markup = 0;    
    String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] {"MARKUP", "BILLABLE", "TAXABLE"}, getInt(item_id));
    
    // When the article record is missing, it counts as billable with an article markup of 0.
    if (item_fields != null && item_fields.length > 0) {
      item_markup = getDouble(item_fields[0]);
      item_billable = getBool(item_fields[1]);
      item_taxable = getBool(item_fields[2]);
    }
    
    if (item_billable) { 
    	String[] insurance_fields = recordDataSourceInsurances.getFieldsByRecordID(new String[] {"MARKUP"}, getInt(repairOrderObject.insuranceID));
    	
    	if (insurance_fields != null && insurance_fields.length > 0)
    		insurance_markup = getDouble(insurance_fields[0]);
    	
    	if (insurance_markup > 0)
    	{
    		double markup = (insurance_markup/100);
    		
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);
    		
    		total_unit_cost = (unit_cost + calc3) * quantity;
    		m_unit_cost = unit_cost + calc3;
    	}
    	else if (item_markup > 0)
    	{
    		double markup = (item_markup/100);
    		
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);
    		
    		total_unit_cost = (unit_cost + calc3)* quantity;
    		m_unit_cost = unit_cost + calc3;
    	}
    	else if(standard_markup > 0)
    	{
    		double markup = (standard_markup/100);
    		
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);
    		
    		total_unit_cost = (unit_cost + calc3)* quantity;
    		m_unit_cost = unit_cost + calc3;
    	}
    	else
    	{
    		// Reached only when standard_markup is 0 or below, so the amount added is zero or
    		// negative.
    		double markup = (standard_markup/100);
    		
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);
    		
    		total_unit_cost = (unit_cost + calc3)* quantity;
    		m_unit_cost = unit_cost + calc3;	
    	}
    } else {
    	unit_cost = 0;
    	total_unit_cost = 0;
    	m_unit_cost = 0;
    }
    
    // The result is rounded by formatting it with formatNumber and parsing it back.
    total_price = SisModuleApplication.formatNumber(total_unit_cost);
    
    return getDouble(total_price);
  }
  
  
  /**
   * This method calculates the total price of a repair order line including MARKUP.
   */
  private double calcItemTotalPrice(Session session, String item_id, double quantity, String ro_line_id, String insurance_id, PDAppServerRecord recordDataSourceArticles, PDAppServerRecord recordDataSourceInsurances, PDAppServerRecord recordDataSourceRO_LINE) throws PDAppServerException
  {
	  // This eight-argument overload returns 0 for a missing line or article ID. A line with a
	  // stored UNIT_COST returns UNIT_COST times the stored QUANTITY, ignoring the quantity
	  // argument and all markup. Otherwise the article price gets the first positive markup of
	  // insurance, article or standard, and the result is divided by USAGE_SIZE, where 0 counts as
	  // 1. Example: price 20.00, article markup 25, no insurance markup, quantity 2 and usage size
	  // 4 give (20 + 5) × 2 / 4 = 12.50.
	  if(ro_line_id == null)
		  return 0;
	  if("".equals(ro_line_id))
		  return 0;
	  if(item_id == null)
	      return 0;
	    if("".equals(item_id))
	      return 0;
	  
    String total_price = "";
    
    double unit_cost = 0;
    
    String[] fields = recordDataSourceRO_LINE.getFieldsByRecordID(new String[] {"QUANTITY", "TOTAL_PRICE", "UNIT_COST"}, getInt(ro_line_id));
    boolean calc = true;
    // A non-blank UNIT_COST marks a line priced when it was entered; only such lines skip the
    // markup calculation.
    if(fields[2] != null)
    {
    	if(!fields[2].equals(""))
    	{
    		calc = false;	
    	}
    }
    if(!calc)
    {
    	return getDouble(fields[2]) * getDouble(fields[0]);
    }
    
    //get unit cost from item
    unit_cost = CustomLogic.getDoubleItemPrice(application, recordDataSourceArticles, getInt(item_id));
    
    double total_unit_cost = unit_cost * quantity;
      
    //get item fields
    double item_markup = 0;
    boolean item_billable = true;
    boolean item_taxable = true;
    
    double insurance_markup = 0;
    double item_usage_size = 0;

    String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] {"MARKUP", "BILLABLE", "TAXABLE", "USAGE_SIZE"}, getInt(item_id));
   
    if (item_fields != null && item_fields.length > 0) {
      item_markup = getDouble(item_fields[0]);
      item_billable = getBool(item_fields[1]);
      item_taxable = getBool(item_fields[2]);
      item_usage_size = getDouble(item_fields[3]);
    }
    
    // A usage size of 0 counts as 1, so the final division leaves the price unchanged.
    if(item_usage_size == 0)
    	item_usage_size = 1;
    
    if (item_billable) { 
    	String[] insurance_fields = recordDataSourceInsurances.getFieldsByRecordID(new String[] {"MARKUP"}, getInt(insurance_id));
    	
    	if (insurance_fields != null && insurance_fields.length > 0)
    		insurance_markup = getDouble(insurance_fields[0]);
    	
    	if (insurance_markup > 0)
    	{
    		double markup = (insurance_markup/100);
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);

    		total_unit_cost = (unit_cost + calc3) * quantity;

    	}
    	else if (item_markup > 0)
    	{
    		double markup = (item_markup/100);
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);
    		
    		total_unit_cost = (unit_cost + calc3)* quantity;
    	}
    	else if(standard_markup > 0)
    	{
    		double markup = (standard_markup/100);
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);
    		
    		total_unit_cost = (unit_cost + calc3)* quantity;

    	}
    	else
    	{
    		double markup = (standard_markup/100);
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);
    		
    		total_unit_cost = (unit_cost + calc3)* quantity;
    	}
    } else {
    	unit_cost = 0;
    	total_unit_cost = 0;
    }
    
    	//recalibrate for Usage Size
    	total_unit_cost = total_unit_cost / item_usage_size;
    	
    	total_price = SisModuleApplication.formatNumber(total_unit_cost);
    
    return getDouble(total_price);
  }
  
  
  /**
   * This method calculates the total price of a repair order line including MARKUP.
   */
  private double getItemTotalPrice(Session session, String item_id, double quantity, String ro_line_id, String insurance_id, PDAppServerRecord recordDataSourceArticles, PDAppServerRecord recordDataSourceInsurances, PDAppServerRecord recordDataSourceRO_LINE) throws PDAppServerException
  {
	  // Works like the eight-argument calcItemTotalPrice with two differences: a stored UNIT_COST
	  // is returned on its own, not multiplied by quantity, and the article price comes from
	  // itemDetails through CustomLogic.getPricing with the pricing flag. The technician reports
	  // call it with quantity 1 to get a per-unit price. Example: price 12.00, standard_markup 10
	  // with no insurance or article markup, and usage size 2 give (12 + 1.20) / 2 = 6.60.
	  if(ro_line_id == null)
		  return 0;
	  if("".equals(ro_line_id))
		  return 0;
	  if(item_id == null)
	      return 0;
	    if("".equals(item_id))
	      return 0;
	  
    String total_price = "";
    
    double unit_cost = 0;
    
    String[] fields = recordDataSourceRO_LINE.getFieldsByRecordID(new String[] {"QUANTITY", "TOTAL_PRICE", "UNIT_COST"}, getInt(ro_line_id));
    boolean calc = true;
    if(fields[2] != null)
    {
    	if(!fields[2].equals(""))
    	{
    		calc = false;	
    	}
    }
    if(!calc)
    {
    	// Returned as is; the technician reports multiply it by the line quantity themselves.
    	return getDouble(fields[2]);
    }
    
    //get unit cost from item
    if(itemDetails == null)
    	initItemDetails(session);

    // itemDetails is loaded on first use if no report has loaded it yet. Loading it clears the
    // shared article list's filter.
    unit_cost = CustomLogic.getPricing(itemDetails, pricing, getInt(item_id));

    double total_unit_cost = unit_cost * quantity;
      
    //get item fields
    double item_markup = 0;
    boolean item_billable = true;
    boolean item_taxable = true;
    
    double insurance_markup = 0;
    double item_usage_size = 0;

    String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] {"MARKUP", "BILLABLE", "TAXABLE", "USAGE_SIZE"}, getInt(item_id));
   
    if (item_fields != null && item_fields.length > 0) {
      item_markup = getDouble(item_fields[0]);
      item_billable = getBool(item_fields[1]);
      item_taxable = getBool(item_fields[2]);
      item_usage_size = getDouble(item_fields[3]);
    }
    
    if(item_usage_size == 0)
    	item_usage_size = 1;
    
    if (item_billable) { 
    	String[] insurance_fields = recordDataSourceInsurances.getFieldsByRecordID(new String[] {"MARKUP"}, getInt(insurance_id));
    	
    	if (insurance_fields != null && insurance_fields.length > 0)
    		insurance_markup = getDouble(insurance_fields[0]);
    	
    	if (insurance_markup > 0)
    	{
    		double markup = (insurance_markup/100);
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);
    		total_unit_cost = (unit_cost + calc3) * quantity;

    	}
    	else if (item_markup > 0)
    	{
    		double markup = (item_markup/100);
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);
    		total_unit_cost = (unit_cost + calc3)* quantity;
    	}
    	else if(standard_markup > 0)
    	{
    		double markup = (standard_markup/100);
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);
    		total_unit_cost = (unit_cost + calc3)* quantity;
    	}
    	else
    	{
    		double markup = (standard_markup/100);
    		double calc2 = unit_cost * markup;
    		String tmpcalc = SisModuleApplication.formatNumber(calc2);
    		double calc3 = getDouble(tmpcalc);
    		total_unit_cost = (unit_cost + calc3)* quantity;
    	}
    } else {
    	unit_cost = 0;
    	total_unit_cost = 0;
    }
    
    	//recalibrate for Usage Size
    	total_unit_cost = total_unit_cost / item_usage_size;
    	
    	total_price = SisModuleApplication.formatNumber(total_unit_cost);
    
    return getDouble(total_price);
  }
  
}
