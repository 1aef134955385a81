/*
 * Displays the lines of one repair group in a grid, sums their marked-up prices into a total-cost
 * label, and builds a printable report and barcode entries for the group. Event handlers set
 * filters on tableDataSourceRepairGroupLines, reload std_markup from configuration, and render the
 * grid and label into the XML container, usually after zeroing total_cost. While the grid converts
 * each row, gridRepairGroupLines_convertVirtualListRow looks up the article and adds
 * calcItemTotalPrice to total_cost. total_cost_processOutput then formats that running sum for the
 * label. Most handlers then pass control to callback functions named by mask parameters and end in
 * "valueupdate" draw mode.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ralbebex.application.SisModuleApplication;

/**
 * Instance fields carry state between calls: total_cost and std_markup are written by the handlers
 * and read during row conversion and report printing, and tmp_session is set only in show so that
 * the conversion hook, which gets no session, has one to pass on.
 */
public class Mask_main_repair_groups_middle_right_maskImpl extends Mask_main_repair_groups_middle_right_maskStub {
	
	// total cost of repair group
	private double total_cost	= 0;
	
	// pricing flag
	private String pricing		= "1";
	
	// session needed for price calculation while converting list rows
	private Session tmp_session		= null;
	
	// standard markup
	private double std_markup = 0;
	
/**
 * Constructor
 */
public Mask_main_repair_groups_middle_right_maskImpl (Session session, String instance) throws PDAppServerException {
	super(session, instance);
}

/**
 * show method
 */
public void show (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	
	// standard markup
	this.std_markup = this.getDouble(this.application.getConfigurationParameter(session, "standard_markup", "100"));
	
	// retrieve input
	Object obj = session.getParam("repair_group_items");
	// Without a "repair_group_items" parameter no grid data is filtered or rendered; only the
	// label and the layout are emitted.
	if (obj != null) {
		Hashtable items = (Hashtable)obj;
		
		// Only the keys of the table are used: the string form of each key becomes one allowed
		// ITEM_ID value, and the values are ignored.
		Enumeration keys = items.keys();
		Vector vecFilter = new Vector();
		while (keys.hasMoreElements()) {
			String item_id = new String (keys.nextElement().toString());
			vecFilter.addElement(item_id);
		}
		
		// Stored for gridRepairGroupLines_convertVirtualListRow, whose signature carries no
		// session.
		this.tmp_session = session;
		// reset total cost of repair group
		this.total_cost = 0;
		// Filters left by other handlers, such as REPAIR_GROUP_ID, must be cleared, or they would
		// combine with the item filter below.
		this.tableDataSourceRepairGroupLines.clearFilter();
		this.tableDataSourceRepairGroupLines.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		// Filters on the collected item ids rather than on a repair group.
		this.tableDataSourceRepairGroupLines.setFilter("ITEM_ID", PDAppServerList.FILTER_EQUAL, (String[])vecFilter.toArray(new String[0]));
		xmlContainer.insertValue(this.tableDataSourceRepairGroupLines.show(params));
	}
	
	// The label is rendered even when no items were given; in that case total_cost was not reset
	// and keeps its earlier value.
	xmlContainer.insertValue(this.label_total_cost.show(params));
	
	xmlContainer.insertMask(this.getMaskLayout());
}

/**
 * onSelectGridgridRepairGroupLines
 */
public void onSelectGridgridRepairGroupLines (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	// The grid's selected value is published in the session as "repair_group_line_id" before the
	// callback runs, so the callback can read it.
	session.addParam("repair_group_line_id", this.list_gridRepairGroupLines.getValue());
	
	try {
		// The callback name comes from the mask parameter "onRepairGroupLineSelected". Any
		// exception is reported through setError with code -1 instead of aborting, so the draw
		// mode is still set.
		String callback_function = this.getMaskStringParam("onRepairGroupLineSelected");
		this.callbackFunction(callback_function, session, params, xmlContainer);
	}
	catch (Exception ex) {
		this.setError(session.realSessionID, this.getMaskName(), "onRepairGroupLineSelected", -1, ex.getMessage());
	}
	
	xmlContainer.setDrawMode("valueupdate");
}

/**
 * onRepairGroupSelected
 */
public void onRepairGroupSelected (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	
	// reset total cost of repair group
	this.total_cost	=  0;
	// Zeroed first, so the label holds zero even if the method returns early below.
	this.label_total_cost.setValue(SisModuleApplication.formatCurrency(this.total_cost));

	// standard markup
	this.std_markup = this.getDouble(this.application.getConfigurationParameter(session, "standard_markup", "100"));
	
	// A missing or empty id returns without rendering or calling back. "-1" is replaced by "-2"
	// before it is used as the REPAIR_GROUP_ID filter value.
	String repair_group_id = session.getStringParam("repair_group_id");
	if (repair_group_id == null)
		return;
	else if ("".equals(repair_group_id))
		return;
	else if ("-1".equals(repair_group_id))
		repair_group_id = "-2";
	
	// Clearing first drops the ITEM_ID filter that show may have set.
	this.tableDataSourceRepairGroupLines.clearFilter();
	this.tableDataSourceRepairGroupLines.setFilter("REPAIR_GROUP_ID", PDAppServerList.FILTER_EQUAL, new String[]{repair_group_id});
	this.tableDataSourceRepairGroupLines.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
	this.pricing = this.application.getConfigurationParameter(session, "pricing_flag", "1");
	// The table is emitted before the label, whose text total_cost_processOutput takes from the
	// running total_cost.
	xmlContainer.insertValue(this.tableDataSourceRepairGroupLines.show(params));
	xmlContainer.insertValue(this.label_total_cost.show(params));
	
	try {
		String callback_function = this.getMaskStringParam("onRepairGroupSelected");
		this.callbackFunction(callback_function, session, params, xmlContainer);
	}
	catch (Exception ex) {
		this.setError(session.realSessionID, this.getMaskName(), "onRepairGroupSelected", -1, ex.getMessage());
	}
	
	xmlContainer.setDrawMode("valueupdate");
}

/**
 * gridRepairGroupLines_convertVirtualListRow override
 */
protected PDAppServerListRow gridRepairGroupLines_convertVirtualListRow(PDAppServerListRow listRow) {
	// Everything is wrapped, so a failed lookup or parse only prints a stack trace, and the row is
	// returned as far as it was converted.
	try {
		String[] fields = null;
		
		double item_markup = 0;
		
		// virtual fieldnames ITEM_ID
		fields = this.recordDataSourceArticles.getFieldsByRecordID(new String[]{"PART_NUMBER", "DESC1", "MARKUP"}, this.getInt(listRow.row_data[0]));
		// If the article is not found, the row keeps its raw ids and adds nothing to total_cost.
		if ((fields != null) && (fields.length > 0)) {
			item_markup = this.getDouble(fields[2]);
			// Adds this line's marked-up price to the running total. For example, quantity "2" of
			// an article priced 10, with no item markup and a standard markup of 100, adds 40.
			this.total_cost += this.calcItemTotalPrice(this.tmp_session, listRow.row_data[0], this.getDouble(listRow.row_data[2]),
					item_markup, this.std_markup);
			
			// The id columns are overwritten only after pricing, because the calculation needs the
			// raw ITEM_ID in row_data[0].
			listRow.row_data[0] = fields[0];
		    listRow.row_data[1] = fields[1];
		}
	    
		// Quantity is reformatted for display in every case, including rows whose article was not
		// found.
		listRow.row_data[2] = SisModuleApplication.formatDouble(this.getDouble(listRow.row_data[2]));
	}
	catch (Exception ex) {
		ex.printStackTrace();
	}
	
	return listRow;
}

/**
 * total_cost_processOutput override
 */
protected String total_cost_processOutput(String inString) {
	// The incoming text is ignored; the label always shows the formatted running total.
	return SisModuleApplication.formatCurrency(this.total_cost);
}

/**
 * onRepairGroupDeleted
 */
public void onRepairGroupDeleted (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	// reset total cost of repair group
	this.total_cost =  0;
	this.label_total_cost.setValue(SisModuleApplication.formatCurrency(this.total_cost));
	
	// standard markup
	this.std_markup = this.getDouble(this.application.getConfigurationParameter(session, "standard_markup", "100"));
	
	this.tableDataSourceRepairGroupLines.clearFilter();
	// After a deletion the grid is filtered on REPAIR_GROUP_ID "-2", which replaces whatever group
	// was shown.
	this.tableDataSourceRepairGroupLines.setFilter("REPAIR_GROUP_ID", PDAppServerList.FILTER_EQUAL, new String[]{"-2"});
	this.tableDataSourceRepairGroupLines.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
	xmlContainer.insertValue(this.tableDataSourceRepairGroupLines.show(params));
	xmlContainer.insertValue(this.label_total_cost.show(params));
	
	try {
		// The callback is named by the mask parameter "onClearValues", and failures are logged
		// under "onRepairGroupDeleted".
		String callback_function = this.getMaskStringParam("onClearValues");
		this.callbackFunction(callback_function, session, params, xmlContainer);
	}
	catch (Exception ex) {
		this.setError(session.realSessionID, this.getMaskName(), "onRepairGroupDeleted", -1, ex.getMessage());
	}
	
	// lines of grid
	xmlContainer.insertValue(this.list_gridRepairGroupLines.show(params));
	xmlContainer.insertValue(this.label_total_cost.show(params));
	
	xmlContainer.setDrawMode("valueupdate");
}

/**
 * onAddToCallback
 */
public void onAddToCallback (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	// standard markup
	this.std_markup = this.getDouble(this.application.getConfigurationParameter(session, "standard_markup", "100"));
	
	// Unlike onRepairGroupSelected, the group id comes from this mask's own parameter rather than
	// the session. A missing or empty id returns without any callback.
	String repair_group_id = this.getMaskStringParam("repair_group_id");
	if (repair_group_id == null)
		return;
	else if ("".equals(repair_group_id))
		return;
	
	this.tableDataSourceRepairGroupLines.clearFilter();
	this.tableDataSourceRepairGroupLines.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
	this.tableDataSourceRepairGroupLines.setFilter("REPAIR_GROUP_ID", PDAppServerList.FILTER_EQUAL, new String[]{repair_group_id});
	// Only ITEM_ID and QUANTITY are fetched, so row_data[0] is the item id and row_data[1] the
	// quantity.
	PDAppServerListRow[] rows = this.tableDataSourceRepairGroupLines.getBlockDataByIndex (0, -1, new String[]{"ITEM_ID","QUANTITY"});
	if (rows != null) {
		Hashtable selected_items	= new Hashtable();
		Hashtable hash_quan = new Hashtable();
		// selected items
		for (int i = 0; i < rows.length; i++) {
			// selected_items maps each item id to itself, so an item on several lines is listed
			// once.
			selected_items.put(rows[i].row_data[0], rows[i].row_data[0]);
			// The quantity key is the item id, an underscore and the hashCode of the id string.
			// For id "42" that is 52*31+50 = 1662, giving "42_1662". A repeated item id keeps only
			// the last line's quantity.
			String key = new StringBuffer().append(rows[i].row_data[0]).append("_").append(rows[i].row_data[0].hashCode()).toString();
			hash_quan.put(key, rows[i].row_data[1]);
		}
		session.addParam("selected_items", selected_items);
		session.addParam("item_quantities", hash_quan);
	}
	
	// notify callback masks
	try {
		// Marks the origin for the callbacks, then calls the mask named by "callback_mask" and
		// after it the function named by "callback_function". An exception in the first call skips
		// the second.
		session.addParam("calling_mask", "repair_groups");
		this.callbackFunction(this.getMaskStringParam("callback_mask"), session, params, xmlContainer);
		xmlContainer.setDrawMode("valueupdate");
		this.callbackFunction(this.getMaskStringParam("callback_function"), session, params, xmlContainer);
	}
	catch (Exception ex) {
		setError(session.realSessionID, this.getMaskName(), "onAddToCallback", -1, ex.getMessage());
	}
	
	xmlContainer.setDrawMode("valueupdate");
}

/**
 * onPrintRepairGroup
 */
public void onPrintRepairGroup (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	String repair_group_id = session.getStringParam("repair_group_id");
	
	// The repair-group record source is fetched again through getRecordDatasource instead of using
	// the inherited field.
	PDAppServerRecord recordDataSourceRepairGroups = this.getRecordDatasource(session, "recordDataSourceRepairGroups");
	String[] rg_fields = recordDataSourceRepairGroups.getFieldsByRecordID(new String[]{"REPAIR_GROUP_NUMBER", "DESCRIPTION"}, this.getInt(repair_group_id));
	
	// rg_fields holds REPAIR_GROUP_NUMBER and DESCRIPTION in the order requested.
	this.report_repair_group_report.addElementData("rg_number", "TEXTBOX", rg_fields[0]);
	this.report_repair_group_report.addElementData("description", "TEXTBOX", rg_fields[1]);
	
	String[] logo = new String[2];
	
	logo[0] = "uri";
	// The logo location is the "ralbebex.images" system property followed by a fixed image path.
	// If the property is unset, StringBuffer.append writes the text "null" as the prefix.
	logo[1] = new StringBuffer().append(System.getProperty("ralbebex.images")).append("/images/report_logo_northwind.gif").toString();
	
	this.report_repair_group_report.addElementData("logo", "IMAGE", logo);
	
	// get lines
	this.tableDataSourceRepairGroupLines.clearFilter();
	this.tableDataSourceRepairGroupLines.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
	this.tableDataSourceRepairGroupLines.setFilter("REPAIR_GROUP_ID", PDAppServerList.FILTER_EQUAL, new String[]{repair_group_id});
	PDAppServerListRow[] rg_items = this.tableDataSourceRepairGroupLines.getBlockDataByIndex (0, -1, new String[]{"ITEM_ID","QUANTITY"});
	if (rg_items != null) {
		// get items
		PDAppServerListRow[] print_items = new PDAppServerListRow[rg_items.length];
		for (int i = 0; i < rg_items.length; i++) {
			String[] fields = null;
			// fill return fields
			fields = this.recordDataSourceArticles.getFieldsByRecordID(new String[]{"PART_NUMBER", "DESC1"}, this.getInt(rg_items[i].row_data[0]));
			if ((fields == null) || (fields.length < 2))
				fields = new String[]{"", ""};
			// Report rows are numbered from 1 and carry part number, description and formatted
			// quantity.
			print_items[i] = new PDAppServerListRow(
				i+1,
				new String[]{fields[0], fields[1], SisModuleApplication.formatDouble(this.getDouble(rg_items[i].row_data[1]))},
				new String[]{"PART_NUMBER", "DESCRIPTION", "QUANTITY"}
			);
		}
			
		this.report_repair_group_report.addElementData("repair_group_table", "TABLE", print_items);
		// total_cost is not recomputed here; it is the sum left by the last grid rendering, so it
		// matches this group only if that rendering showed it.
		this.report_repair_group_report.addElementData("total_cost", "TEXTBOX", SisModuleApplication.formatCurrency(this.total_cost));
	}
	
	// xml reponse
	xmlContainer.insertValue(this.report_repair_group_report.show(params));
	
	xmlContainer.setDrawMode("valueupdate");
}

/**
 * onPrintBarcodes
 */
public void onPrintBarcodes (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	
	// get repair_group_id
	String repair_group_id = session.getStringParam("repair_group_id");
	// A missing or empty id returns before anything is emitted, including the draw mode.
	if (repair_group_id == null)
		return;
	else if ("".equals(repair_group_id))
		return;
	
	String[] fields = this.recordDataSourceRepairGroups.getFieldsByRecordID(new String[]{"REPAIR_GROUP_NUMBER", "DESCRIPTION"}, this.getInt(repair_group_id));
	// The barcode is added only when the group record is found, but the notification below runs
	// either way.
	if (fields != null) {
		// add barcode
		SisModuleApplication.addBarcodeToPrint(SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRGROUP, 
			fields[0], fields[1], new String[]{""}, this.application, session, params, xmlContainer);
	}
	
	// finally notify barcode masks
	SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_BARCODETOPRINT_ADDED, this.application,
		session, params, xmlContainer);
	
	xmlContainer.setDrawMode("valueupdate");
}

/**
 * calcItemTotalPrice
 * Returns the total price of an item for the given quantity including markup.
 */
private double calcItemTotalPrice (Session session, String item_id, double quantity, 
		double item_markup, double std_markup) throws PDAppServerException {
	// A missing or empty item id is priced at zero.
	if (item_id == null)
		return 0;
	else if ("".equals(item_id))
		return 0;

	// total cost
	double total_unit_cost	= 0;
	
	// billing
	boolean item_billable	= true;
	// tax flag
	boolean item_taxable	= true;
	
	// get item price
	double unit_cost = CustomLogic.getDoubleItemPrice (this.application, this.recordDataSourceArticles, this.getInt(item_id));
	total_unit_cost = unit_cost * quantity;
	
	// get item details
	String[] item_fields = this.recordDataSourceArticles.getFieldsByRecordID(new String[]{"MARKUP","BILLABLE","TAXABLE"}, this.getInt(item_id));
	// When the article record is found, its MARKUP, BILLABLE and TAXABLE values replace the markup
	// argument and the defaults.
	if ((item_fields != null) && (item_fields.length > 0)) {
		item_markup = this.getDouble(item_fields[0]);
		item_billable = this.getBool(item_fields[1]);
		item_taxable = this.getBool(item_fields[2]);
	}
	
	// Billable items cost unit_cost*(1+markup/100)*quantity, using the item markup if positive and
	// std_markup otherwise. For example, unit 10, quantity 3 and item markup 20 give 36, while a
	// markup of 0 gives 30. Non-billable items cost zero.
	if (item_billable) {
		if (item_markup > 0) {
			double markup = item_markup/100;
			total_unit_cost = (unit_cost+unit_cost*markup) * quantity;
		}
		else {
			if (std_markup > 0) {
				double markup = std_markup/100;
				total_unit_cost = (unit_cost+unit_cost*markup) * quantity;
			}
			else {
				double markup = std_markup/100;
				total_unit_cost = (unit_cost+unit_cost*markup) * quantity;
			}
		}
	}
	else {
		unit_cost       = 0;
		total_unit_cost	= 0;
	}
	
	return total_unit_cost;
}

/**
 * onReloadValues
 */
public void onReloadValues (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	
	// A missing or empty id is normalized to "-1", which selects the clearing branch below.
	String repair_group_id = this.getMaskStringParam("repair_group_id");
	if (repair_group_id == null)
		repair_group_id = "-1";
	else if ("".equals(repair_group_id))
		repair_group_id = "-1";
	
	// A real id reloads the grid for that group with a fresh total and markup, like
	// onRepairGroupSelected but without mapping "-1" to "-2".
	if (!"-1".equals(repair_group_id)) {
		// reset total cost of repair group
		this.total_cost =  0;
		this.label_total_cost.setValue(SisModuleApplication.formatCurrency(this.total_cost));
		
		// standard markup
		this.std_markup = this.getDouble(this.application.getConfigurationParameter(session, "standard_markup", "100"));

		this.tableDataSourceRepairGroupLines.clearFilter();
		this.tableDataSourceRepairGroupLines.setFilter("REPAIR_GROUP_ID", PDAppServerList.FILTER_EQUAL, new String[]{repair_group_id});
		this.tableDataSourceRepairGroupLines.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
		this.pricing = this.application.getConfigurationParameter(session, "pricing_flag", "1");
		xmlContainer.insertValue(this.tableDataSourceRepairGroupLines.show(params));
		xmlContainer.insertValue(this.label_total_cost.show(params));
	}
	else {
		this.label_total_cost.setValue(SisModuleApplication.formatCurrency(0.0));
		
		this.tableDataSourceRepairGroupLines.clearFilter();
		// Instead of a group filter, a single DELETED = "99999" filter is set, and the label is
		// fixed at zero.
		this.tableDataSourceRepairGroupLines.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"99999"});
		
		xmlContainer.insertValue(this.tableDataSourceRepairGroupLines.show(params));
		xmlContainer.insertValue(this.label_total_cost.show(params));
	}
	
	try {
		// reset repair_group_id reference within notify mask
		PDMaskEquivalent notify_mask = this.application.getMask(this.getMaskStringParam("notify_mask"));
		if (repair_group_id == null)
			notify_mask.rmvMaskParam("repair_group_id");
		else if ("".equals(repair_group_id))
			notify_mask.rmvMaskParam("repair_group_id");
		else
			notify_mask.addMaskParam("repair_group_id", repair_group_id);
		
		String callback_function = this.getMaskStringParam("onRepairGroupSelected");
		this.callbackFunction(callback_function, session, params, xmlContainer);
	}
	catch (Exception ex) {
		this.setError(session.realSessionID, this.getMaskName(), "onRepairGroupSelected", -1, ex.getMessage());
	}
	
	xmlContainer.setDrawMode("valueupdate");
}

}
