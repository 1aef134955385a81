/*
 * Abstract base for the repair-group lines mask. Its constructor looks up the four named data
 * sources and builds the grid, total-cost label and report widgets. Each widget is an anonymous
 * subclass whose output and conversion hooks forward to protected methods of this class, which
 * return their input unchanged unless a subclass overrides them. show and the grid-select handler
 * are abstract, and valueupdate only sets the draw mode.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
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

public abstract class Mask_main_repair_groups_middle_right_maskStub extends PDMaskEquivalent {

protected PDAppServerRecord recordDataSourceRepairGroups;
protected PDAppServerRecord recordDataSourceRepairGroupLines;
protected PDAppServerList tableDataSourceRepairGroupLines;
protected PDAppServerRecord recordDataSourceArticles;
protected PDAppServerXMLList list_gridRepairGroupLines;
protected PDAppServerXMLLabel label_total_cost;
protected PDAppServerXMLReport report_repair_group_report;
/**
 * Constructor
*/
public Mask_main_repair_groups_middle_right_maskStub (Session session, String instance) throws PDAppServerException {
	// The session must hold a FileManager under "fileManager"; a value of another type makes the
	// cast throw ClassCastException.
	super(instance, ((FileManager)session.getParam("fileManager")));

	// Data sources are fetched before the widgets are built, because the grid definition takes
	// tableDataSourceRepairGroupLines; built earlier, it would receive null.
	this.recordDataSourceRepairGroups = this.getRecordDatasource(session, "recordDataSourceRepairGroups");
	this.recordDataSourceRepairGroupLines = this.getRecordDatasource(session, "recordDataSourceRepairGroupLines");
	this.tableDataSourceRepairGroupLines = this.getListDatasource(session, "tableDataSourceRepairGroupLines");
	this.recordDataSourceArticles = this.getRecordDatasource(session, "recordDataSourceArticles");

	// The grid lists ITEM_ID twice and then QUANTITY, and each hook delegates to a
	// gridRepairGroupLines_ method, so overriding those methods changes what the grid outputs.
	this.list_gridRepairGroupLines =  new PDAppServerXMLList(new PDAppServerXMLListInfo (this, this.tableDataSourceRepairGroupLines, "gridRepairGroupLines", "REPAIR_GROUP_ID", new String[] {"ITEM_ID","ITEM_ID","QUANTITY"}, 40,session.realSessionID)) {
		public String processOutput(String fieldname, String inString) {
			return gridRepairGroupLines_processOutput(fieldname, inString);
		}
		public String[] convertVirtualFieldnames(String[] fieldnames) {
			return gridRepairGroupLines_convertVirtualFieldnames(fieldnames);
		}
		public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
			return gridRepairGroupLines_convertVirtualListRow(listRow);
		}
	};
	// The label and the report get no data source; their output comes from values set on them and
	// from their processOutput hooks.
	this.label_total_cost =  new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo (this, null, "total_cost", "",session.realSessionID)) {
		public String processOutput(String inString) {
			return total_cost_processOutput(inString);
		}
	};
	this.report_repair_group_report =  new PDAppServerXMLReport(new PDAppServerXMLReportInfo (this, null, "repair_group_report", session.realSessionID)) {
		public String processOutput(String inString) {
			return repair_group_report_processOutput(inString);
		}
	};
}
/**
 * getMaskName
*/
public String getMaskName() {
	// Fixed name that the subclass passes to setError to identify this mask.
	return "main_repair_groups_middle_right_mask";
}
/**
 * show
*/
public abstract void show (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
/**
 * valueupdate
*/
public void valueupdate (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	xmlContainer.setDrawMode("valueupdate");
}
/**
 * onSelectGridgridRepairGroupLines
*/
public abstract void onSelectGridgridRepairGroupLines (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
/**
 * gridRepairGroupLines_processOutput
*/
protected String gridRepairGroupLines_processOutput (String fieldname, String inString) {
	// This hook and the ones below are identity by default, so any widget whose hook is not
	// overridden renders its data as delivered.
	return inString;
}
/**
 * gridRepairGroupLines_convertVirtualFieldnames
*/
protected String[] gridRepairGroupLines_convertVirtualFieldnames (String[] fieldnames) {
	return fieldnames;
}
/**
 * gridRepairGroupLines_convertVirtualListRow
*/
protected PDAppServerListRow gridRepairGroupLines_convertVirtualListRow (PDAppServerListRow listRow) {
	return listRow;
}
/**
 * total_cost_processOutput
*/
protected String total_cost_processOutput (String inString) {
	return inString;
}
/**
 * repair_group_report_processOutput
*/
protected String repair_group_report_processOutput (String inString) {
	return inString;
}
}
