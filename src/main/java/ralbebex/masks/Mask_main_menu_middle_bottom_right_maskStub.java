/*
 * Abstract base for the main_menu_middle_bottom_right_mask screen. Its constructor looks up four
 * record and five list data sources by name through the session, then builds six invoice reports,
 * the gridItems list over tableDataSourceRO and one label. Each widget is an anonymous subclass
 * whose output methods forward to a protected hook in this class. Every hook returns its input
 * untouched until a subclass overrides it. Concrete subclasses must supply show and the event
 * handlers, which receive the session, the request parameters and the XML container they write
 * into.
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

public abstract class Mask_main_menu_middle_bottom_right_maskStub extends PDMaskEquivalent {
	/**
	 * Each data-source field is filled in the constructor by a lookup string equal to the field
	 * name, so renaming a field means keeping that string aligned.
	 */
	protected PDAppServerRecord recordDataSourceSupplier;
		
	protected PDAppServerRecord recordDataSourceInsurances;
		
	protected PDAppServerList tableDataSourceRO;
		
	protected PDAppServerList tableDataSourceSupplier;
		
	protected PDAppServerList tableDataSourceRO_Line;
		
	protected PDAppServerRecord recordDataSourceRO;
		
	protected PDAppServerRecord recordDataSourceCustomers;
		
	protected PDAppServerList tableDataSourceCustomers;
		
	protected PDAppServerList tableDataSourceInsurances;
		
	/**
	 * Six report handles cover three invoice kinds (standard, service and extended), each in a
	 * preview and a direct variant. All are created with no data source.
	 */
	protected PDAppServerXMLReport report_standard_invoice_direct_report;
		
	protected PDAppServerXMLReport report_service_invoice_preview_report;
		
	protected PDAppServerXMLReport report_service_invoice_direct_report;
		
	protected PDAppServerXMLReport report_extended_invoice_preview_report;
		
	/**
	 * Grid over tableDataSourceRO, keyed by RO_ID and showing the five columns listed in the
	 * constructor.
	 */
	protected PDAppServerXMLList list_gridItems;
		
	protected PDAppServerXMLLabel label_TCLabel6;
		
	protected PDAppServerXMLReport report_extended_invoice_direct_report;
		
	protected PDAppServerXMLReport report_standard_invoice_preview_report;
		
	
	public Mask_main_menu_middle_bottom_right_maskStub (Session session, String instance) throws PDAppServerException {
		// The FileManager comes from the session's "fileManager" parameter. If that parameter
		// holds another type, the cast throws ClassCastException before any field is set.
		super(instance, (FileManager)session.getParam("fileManager"));
		
		recordDataSourceSupplier = getRecordDatasource(session, "recordDataSourceSupplier");
		recordDataSourceInsurances = getRecordDatasource(session, "recordDataSourceInsurances");
		// Has to be assigned before list_gridItems is built further down, because the list info
		// captures this field's value at that moment and would otherwise receive null.
		tableDataSourceRO = getListDatasource(session, "tableDataSourceRO");
		tableDataSourceSupplier = getListDatasource(session, "tableDataSourceSupplier");
		tableDataSourceRO_Line = getListDatasource(session, "tableDataSourceRO_Line");
		recordDataSourceRO = getRecordDatasource(session, "recordDataSourceRO");
		recordDataSourceCustomers = getRecordDatasource(session, "recordDataSourceCustomers");
		tableDataSourceCustomers = getListDatasource(session, "tableDataSourceCustomers");
		tableDataSourceInsurances = getListDatasource(session, "tableDataSourceInsurances");
		
		//Create Reports
		report_standard_invoice_direct_report = new PDAppServerXMLReport(
			new PDAppServerXMLReportInfo(this, null, "standard_invoice_direct_report", session.realSessionID)) {
			// Forwarding to a protected hook lets a subclass reshape the generated report text by
			// overriding one method instead of replacing the report object. Every report below
			// uses the same pattern.
			public String processOutput(String inString) {
				return standard_invoice_direct_report_processOutput(inString);
			}
		};
		
		report_service_invoice_preview_report = new PDAppServerXMLReport(
			new PDAppServerXMLReportInfo(this, null, "service_invoice_preview_report", session.realSessionID)) {
			public String processOutput(String inString) {
				return service_invoice_preview_report_processOutput(inString);
			}
		};
		
		report_service_invoice_direct_report = new PDAppServerXMLReport(
			new PDAppServerXMLReportInfo(this, null, "service_invoice_direct_report", session.realSessionID)) {
			public String processOutput(String inString) {
				return service_invoice_direct_report_processOutput(inString);
			}
		};
		
		report_extended_invoice_preview_report = new PDAppServerXMLReport(
			new PDAppServerXMLReportInfo(this, null, "extended_invoice_preview_report", session.realSessionID)) {
			public String processOutput(String inString) {
				return extended_invoice_preview_report_processOutput(inString);
			}
		};
		
		//Create exposed Lists
		list_gridItems = new PDAppServerXMLList(new PDAppServerXMLListInfo (this, tableDataSourceRO, "gridItems", "RO_ID", new String[] {"RO_NUMBER", "DESCRIPTION", "CUSTOMER_ID", "INSURANCE_ID", "CLAIM"}, 40, session.realSessionID)) {
			// All three list callbacks delegate to gridItems_ hooks, so field-level output,
			// virtual column names and virtual rows can each be customised separately.
			public String processOutput(String fieldname, String inString) {
				return gridItems_processOutput(fieldname, inString);
			}
			public String[] convertVirtualFieldnames(String[] fieldnames) {
				return gridItems_convertVirtualFieldnames(fieldnames);
			}
			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
				return gridItems_convertVirtualListRow(listRow);
			}
		};
		
		//Create Labels
		label_TCLabel6 = new PDAppServerXMLLabel(
			new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)) {
			// The label has no data source, and its text passes through TCLabel6_processOutput
			// before output.
			public String processOutput(String inString) {
				return TCLabel6_processOutput(inString);
			}
		};
		
		report_extended_invoice_direct_report = new PDAppServerXMLReport(
			new PDAppServerXMLReportInfo(this, null, "extended_invoice_direct_report", session.realSessionID)) {
			public String processOutput(String inString) {
				return extended_invoice_direct_report_processOutput(inString);
			}
		};
		
		report_standard_invoice_preview_report = new PDAppServerXMLReport(
			new PDAppServerXMLReportInfo(this, null, "standard_invoice_preview_report", session.realSessionID)) {
			public String processOutput(String inString) {
				return standard_invoice_preview_report_processOutput(inString);
			}
		};
		
		
	}
	
	/****** Internal Data Routines ********/
	public String getMaskName() {
		// Fixed mask identifier, returned regardless of the instance string passed to the
		// constructor.
		return "main_menu_middle_bottom_right_mask";
	}
	
	/********** Mask routines **********/
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Every event handler is left to the subclass, and each takes the same session, parameter
	 * table and container triple as show.
	 */
	public abstract void onReadandUpdateRO(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onInvoicePreviewPrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onPrintInvoices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onPrintOpenInvoices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void editRepairOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onReceiveNotify(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onLoadSelection(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onSelectRow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onPrintAll(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onConnectionMessageClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Default handler adds no content to the container and only switches it to the "valueupdate"
	 * draw mode.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Identity hooks: each returns its argument as is, so without an override the report, list and
	 * label output equals what the framework produced.
	 */
	protected String standard_invoice_direct_report_processOutput(String inString) {
		return inString;
	}
	protected String service_invoice_preview_report_processOutput(String inString) {
		return inString;
	}
	protected String service_invoice_direct_report_processOutput(String inString) {
		return inString;
	}
	protected String extended_invoice_preview_report_processOutput(String inString) {
		return inString;
	}
	protected String gridItems_processOutput(String fieldname, String inString) {
		return inString;
	}
	/**
	 * Returning the array unchanged means no virtual field names are mapped; an override can
	 * return a different array.
	 */
	protected String[] gridItems_convertVirtualFieldnames(String[] fieldnames) {
		return fieldnames;
	}
	/**
	 * Rows likewise pass through unchanged; an override receives the row and may return a
	 * different one.
	 */
	protected PDAppServerListRow gridItems_convertVirtualListRow(PDAppServerListRow listRow) {
		return listRow;
	}
	protected String TCLabel6_processOutput(String inString) {
		return inString;
	}
	protected String extended_invoice_direct_report_processOutput(String inString) {
		return inString;
	}
	protected String standard_invoice_preview_report_processOutput(String inString) {
		return inString;
	}

}
