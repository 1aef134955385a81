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

/** 
 * This file is an auto generated class for a gen_mask.MaskFm object. 
 * It's derived from PDMaskEquivalent. 
 * This class is the subclass of the mask class 
 * and is used for all definitions concerning the PDAppServer 
 * specific database access objects for this mask and also 
 * for access callback methods which should be executed on certain 
 * events in the client application. 
 * 
 */
public abstract class Mask_main_ro_invoices_middle_right_maskStub extends PDMaskEquivalent
{
	/**
	 * Each field below is filled once in the constructor and is never reassigned in this class, so
	 * subclasses can rely on them being set from the moment show or any event callback runs.
	 */
	protected PDAppServerRecord recordDataSourceSupplier;
	protected PDAppServerRecord recordDataSourceInsurances;
	protected PDAppServerRecord recordDataSourceRO_LINE;
	protected PDAppServerList tableDataSourceRO;
	protected PDAppServerRecord recordDataSourceTechnicians;
	protected PDAppServerList tableDataSourceRO_Line;
	protected PDAppServerRecord recordDataSourceArticles;
	protected PDAppServerRecord recordDataSourceInvoices;
	protected PDAppServerRecord recordDataSourceRO;
	protected PDAppServerList tableDataSourceInvoices_Line;
	protected PDAppServerList tableDataSourceInvoices;
	protected PDAppServerRecord recordDataSourceCustomers;
	protected PDAppServerList tableDataSourceTechnicians;
	protected PDAppServerXMLReport report_service_invoice_preview_report;
	protected PDAppServerXMLLabel label_TCLabel6;
	protected PDAppServerXMLReport report_repair_orders_preview_report;
	protected PDAppServerXMLReport report_standard_invoice_preview_report;
	protected PDAppServerXMLReport report_standard_invoice_direct_report;
	protected PDAppServerXMLReport report_service_invoice_direct_report;
	protected PDAppServerXMLReport report_extended_invoice_direct_report;
	protected PDAppServerXMLList list_gridRO_LINE;
	protected PDAppServerXMLReport report_extended_invoice_preview_report;
	protected PDAppServerXMLLabel label_totalRetailPrice;	

	/**
	 *  Constructor.  
	 *  This constructor gets the definitive instance name and the session.
	 *  
	 * @param in_session The session instance.
	 * @param in_instance The definitive mask instance name for this instance which has been asked for.
	 * @throws PDAppServerException If a constructor occurs, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_constructor.txt~mask_fm_codestart_constructor
     * @pdac.render mask_fm_codestart_constructor.txt
     * @pdac.outputfile mask_fm_codestart_constructor.txt~mask_fm_codestart_constructor
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc Constructor which is automatically generated from the metadata definitions.
     * @pdac.overridesgenerated
     * @pdac.autocodeend
	 */
	public Mask_main_ro_invoices_middle_right_maskStub ( Session in_session , String in_instance ) throws PDAppServerException
	{
		// The file manager is taken from the session parameter "fileManager" and cast; if the
		// session holds no such entry the super constructor gets null, and if it holds another
		// type the cast throws ClassCastException before any field is set.
		super(in_instance ,(FileManager)in_session.getParam("fileManager") );

		// Created data sources
		recordDataSourceSupplier = getRecordDatasource(in_session , "recordDataSourceSupplier" );
		// Each data source is looked up by a string name that has to match the name defined for
		// this mask; a name that matches nothing leaves the field with whatever
		// getRecordDatasource returns for it.
		recordDataSourceInsurances = getRecordDatasource(in_session , "recordDataSourceInsurances" );
		recordDataSourceRO_LINE = getRecordDatasource(in_session , "recordDataSourceRO_LINE" );
		// List data sources come from getListDatasource and record data sources from
		// getRecordDatasource, so a name has to be fetched with the getter that fits its kind.
		tableDataSourceRO = getListDatasource(in_session,"tableDataSourceRO");
		recordDataSourceTechnicians = getRecordDatasource(in_session , "recordDataSourceTechnicians" );
		// tableDataSourceRO_Line has to be assigned before list_gridRO_LINE is built further down,
		// because the grid's info object receives this field's value at construction time; moving
		// the grid above this line would hand it null.
		tableDataSourceRO_Line = getListDatasource(in_session,"tableDataSourceRO_Line");
		recordDataSourceArticles = getRecordDatasource(in_session , "recordDataSourceArticles" );
		recordDataSourceInvoices = getRecordDatasource(in_session , "recordDataSourceInvoices" );
		recordDataSourceRO = getRecordDatasource(in_session , "recordDataSourceRO" );
		tableDataSourceInvoices_Line = getListDatasource(in_session,"tableDataSourceInvoices_Line");
		tableDataSourceInvoices = getListDatasource(in_session,"tableDataSourceInvoices");
		recordDataSourceCustomers = getRecordDatasource(in_session , "recordDataSourceCustomers" );
		tableDataSourceTechnicians = getListDatasource(in_session,"tableDataSourceTechnicians");
		// Created elements
		report_service_invoice_preview_report = new PDAppServerXMLReport ( new PDAppServerXMLReportInfo( this, null, "service_invoice_preview_report" ,in_session.realSessionID) ) {
			// The qualified this reaches the enclosing mask from inside the anonymous class; a
			// bare this would mean the report object itself.
			public String processOutput ( String inString ) { return Mask_main_ro_invoices_middle_right_maskStub.this.service_invoice_preview_report_processOutput(inString);}
		};
		// Labels take an extra empty string argument that reports do not; the label and report
		// info constructors differ in arity, so the two element kinds cannot be swapped by copying
		// one line.
		label_TCLabel6 = new PDAppServerXMLLabel ( new PDAppServerXMLLabelInfo( this, null, "TCLabel6","",in_session.realSessionID ) ) {
			public String processOutput ( String inString ) { return Mask_main_ro_invoices_middle_right_maskStub.this.TCLabel6_processOutput(inString);}
		};
		report_repair_orders_preview_report = new PDAppServerXMLReport ( new PDAppServerXMLReportInfo( this, null, "repair_orders_preview_report" ,in_session.realSessionID) ) {
			public String processOutput ( String inString ) { return Mask_main_ro_invoices_middle_right_maskStub.this.repair_orders_preview_report_processOutput(inString);}
		};
		report_standard_invoice_preview_report = new PDAppServerXMLReport ( new PDAppServerXMLReportInfo( this, null, "standard_invoice_preview_report" ,in_session.realSessionID) ) {
			public String processOutput ( String inString ) { return Mask_main_ro_invoices_middle_right_maskStub.this.standard_invoice_preview_report_processOutput(inString);}
		};
		report_standard_invoice_direct_report = new PDAppServerXMLReport ( new PDAppServerXMLReportInfo( this, null, "standard_invoice_direct_report" ,in_session.realSessionID) ) {
			public String processOutput ( String inString ) { return Mask_main_ro_invoices_middle_right_maskStub.this.standard_invoice_direct_report_processOutput(inString);}
		};
		report_service_invoice_direct_report = new PDAppServerXMLReport ( new PDAppServerXMLReportInfo( this, null, "service_invoice_direct_report" ,in_session.realSessionID) ) {
			public String processOutput ( String inString ) { return Mask_main_ro_invoices_middle_right_maskStub.this.service_invoice_direct_report_processOutput(inString);}
		};
		report_extended_invoice_direct_report = new PDAppServerXMLReport ( new PDAppServerXMLReportInfo( this, null, "extended_invoice_direct_report" ,in_session.realSessionID) ) {
			public String processOutput ( String inString ) { return Mask_main_ro_invoices_middle_right_maskStub.this.extended_invoice_direct_report_processOutput(inString);}
		};
		// The grid is the only element bound to a data source; the others get null. The field
		// array names the columns the grid renders and in this order, and 40 is passed alongside
		// it as a fixed number. The trailing comma inside the array initializer is legal Java and
		// adds no element, so the array holds eight names.
		list_gridRO_LINE = new PDAppServerXMLList ( new PDAppServerXMLListInfo( this, tableDataSourceRO_Line, "gridRO_LINE" ,"", new String[] {"INVOICE_ID","ITEM_ID","DESC1","QUANTITY","TECHNICIAN_ID","UNIT_COST","TOTAL_PRICE","NAME",},40,in_session.realSessionID) ) {
			// The list hook receives the field name as well as the text, so one override can treat
			// each column differently.
			public String processOutput ( String inFieldname , String inString ) { return Mask_main_ro_invoices_middle_right_maskStub.this.gridRO_LINE_processOutput(inFieldname,inString);}
			// The two convert hooks let a subclass add or rework virtual columns; both return
			// their input unchanged here, so by default the grid shows only the real fields.
			public String[] convertVirtualFieldnames ( String[] inFieldnames ) { return Mask_main_ro_invoices_middle_right_maskStub.this.gridRO_LINE_convertVirtualFieldnames(inFieldnames);}
			public PDAppServerListRow convertVirtualListRow ( PDAppServerListRow inListRow ) { return Mask_main_ro_invoices_middle_right_maskStub.this.gridRO_LINE_convertVirtualListRow(inListRow);}
		};
		report_extended_invoice_preview_report = new PDAppServerXMLReport ( new PDAppServerXMLReportInfo( this, null, "extended_invoice_preview_report" ,in_session.realSessionID) ) {
			public String processOutput ( String inString ) { return Mask_main_ro_invoices_middle_right_maskStub.this.extended_invoice_preview_report_processOutput(inString);}
		};
		label_totalRetailPrice = new PDAppServerXMLLabel ( new PDAppServerXMLLabelInfo( this, null, "totalRetailPrice","",in_session.realSessionID ) ) {
			public String processOutput ( String inString ) { return Mask_main_ro_invoices_middle_right_maskStub.this.totalRetailPrice_processOutput(inString);}
		};
	}

	// Getter for the mask name.
	// This getter is a PDAppServer generated alternative for the 
	// 'this.getClass().getName()' function. This is necessary because 
	// the masks in the PowerDesigner development environment are 
	// currently all named 'MaskFm' so neither the getClass() nor the 
	// getName() function return a useable mask name. This function 
	// returns always the preset mask name in the MaskFm object.
	public String getMaskName() { return "main_ro_invoices_middle_right_mask";}	

	/**
	 * This ist the "show" callback method. 
	 * It will be called whenever the mask will be shown.
	 * This method should be used to load the mask data by calling the "execute" method of the connected 
	 * PDAppServer datasources.  
	 * Make sure the datasources also have defined a GetFilter or FindFilter with parameters if they 
	 * should use these named and dynamic parameters for loading the data. 
	 * For this use the "datasourcedefinition" scripts for this mask in PowerDesigner. 
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_show.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_show.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_show.txt
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc show
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void show ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the callback function for an incoming function call.
	 * This is caused by a firing event on a PDAppServer element.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.conparamsasksource set
     * @pdac.condesc onSelectRepairOrderLine
     * @pdac.control gridRO_LINE
     * @pdac.event selectRow
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void onSelectRepairOrderLine ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the callback function for an incoming function call.
	 * This is caused by a firing event on a PDAppServer element.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.conparamsasksource set
     * @pdac.condesc onImportDirSelected
     * @pdac.control filefield1
     * @pdac.event tabEntered
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void onImportDirSelected ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the callback function for an incoming function call.
	 * This is caused by a firing event on a PDAppServer element.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.conparamsasksource set
     * @pdac.condesc onInvoicePreviewPrinted
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void onInvoicePreviewPrinted ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the callback function for an incoming function call.
	 * This is caused by a firing event on a PDAppServer element.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.conparamsasksource set
     * @pdac.condesc onExportDirSelected
     * @pdac.control filefield2
     * @pdac.event tabEntered
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void onExportDirSelected ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the callback function for an incoming function call.
	 * This is caused by a firing event on a PDAppServer element.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The PDAppServer inner parameter hashtable map which is given from the javascript 
	 * call of the mask in the client and describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_event_callback.txt
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.conparamsasksource set
     * @pdac.condesc onRepairOrdersPreviewPrinted
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	public abstract void onRepairOrdersPreviewPrinted ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException;

	/**
	 * This is the value update method for the mask and all its elements.
	 * 
	 * @param in_session The session instance of the current user.
	 * @param in_params The hashtable parameter map which describes the event
	 * @param in_plugin The provided PDAppServerXMLDisplayPluginContainer instance. This instance collects all 
	 * display tag objects for this mask and builds the definitive XML description out of it. 
	 * @throws PDAppServerException If anything happens with this method, this error is thrown.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_not_overridden_method_valueupdate.txt
     * @pdac.render mask_fm_codestart_not_overridden_method_valueupdate.txt
     * @pdac.outputfile mask_fm_codestart_not_overridden_method_valueupdate.txt
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc valueupdate
     * @pdac.overridesgenerated
     * @pdac.autocodeend
	 */
	public void valueupdate ( Session in_session , Hashtable in_params , XMLDisplayPluginContainer in_plugin ) throws PDAppServerException
	{
		// Value update only switches the draw mode and inserts nothing, so the client redraws
		// values from whatever elements other code has already put into the plugin.
		in_plugin.setDrawMode("valueupdate");
	}

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the report object "service_invoice_preview_report".
	 * 
	 * @param in_string The current String generated for the client side 
	 * @return The String to generate for the XML report element of "service_invoice_preview_report"
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.render mask_fm_codestart_none_blocking_method_callback.txt
     * @pdac.outputfile mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc processOutput
     * @pdac.control service_invoice_preview_report
     * @pdac.event onprint
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	protected String service_invoice_preview_report_processOutput ( String in_string )
	{
		// Returning the input unchanged keeps the generated report output as is; an override that
		// returns null instead of a string changes what the client gets for this element.
		return in_string;
	}	

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the xml label object "TCLabel6".
	 * 
	 * @param in_string The current String generated for the client side 
	 * @return The String to generate for the XML label element of "TCLabel6"
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.render mask_fm_codestart_none_blocking_method_callback.txt
     * @pdac.outputfile mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc processOutput
     * @pdac.control TCLabel6
     * @pdac.event 
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	protected String TCLabel6_processOutput ( String in_string )
	{
		// Pass-through by default; a subclass can override this to rewrite the label text before
		// it reaches the client.
		return in_string;
	}	

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the report object "repair_orders_preview_report".
	 * 
	 * @param in_string The current String generated for the client side 
	 * @return The String to generate for the XML report element of "repair_orders_preview_report"
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.render mask_fm_codestart_none_blocking_method_callback.txt
     * @pdac.outputfile mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc processOutput
     * @pdac.control repair_orders_preview_report
     * @pdac.event onprint
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	protected String repair_orders_preview_report_processOutput ( String in_string )
	{
		return in_string;
	}	

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the report object "standard_invoice_preview_report".
	 * 
	 * @param in_string The current String generated for the client side 
	 * @return The String to generate for the XML report element of "standard_invoice_preview_report"
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.render mask_fm_codestart_none_blocking_method_callback.txt
     * @pdac.outputfile mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc processOutput
     * @pdac.control standard_invoice_preview_report
     * @pdac.event onprint
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	protected String standard_invoice_preview_report_processOutput ( String in_string )
	{
		return in_string;
	}	

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the report object "standard_invoice_direct_report".
	 * 
	 * @param in_string The current String generated for the client side 
	 * @return The String to generate for the XML report element of "standard_invoice_direct_report"
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.render mask_fm_codestart_none_blocking_method_callback.txt
     * @pdac.outputfile mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc processOutput
     * @pdac.control standard_invoice_direct_report
     * @pdac.event onprint
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	protected String standard_invoice_direct_report_processOutput ( String in_string )
	{
		return in_string;
	}	

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the report object "service_invoice_direct_report".
	 * 
	 * @param in_string The current String generated for the client side 
	 * @return The String to generate for the XML report element of "service_invoice_direct_report"
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.render mask_fm_codestart_none_blocking_method_callback.txt
     * @pdac.outputfile mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc processOutput
     * @pdac.control service_invoice_direct_report
     * @pdac.event onprint
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	protected String service_invoice_direct_report_processOutput ( String in_string )
	{
		return in_string;
	}	

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the report object "extended_invoice_direct_report".
	 * 
	 * @param in_string The current String generated for the client side 
	 * @return The String to generate for the XML report element of "extended_invoice_direct_report"
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.render mask_fm_codestart_none_blocking_method_callback.txt
     * @pdac.outputfile mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc processOutput
     * @pdac.control extended_invoice_direct_report
     * @pdac.event onprint
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	protected String extended_invoice_direct_report_processOutput ( String in_string )
	{
		return in_string;
	}

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the list "gridRO_LINE" and the field with the name "fieldName".
	 * 
     * @param in_fieldname The name of the current field which is asked for. In this case the virtual fieldnames (if used) will be also returned.
	 * @param in_string The current String generated for the client side 
	 * @return The String to generate for the XML list element of "gridRO_LINE", field "fieldName"
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.render mask_fm_codestart_none_blocking_method_callback.txt
     * @pdac.outputfile mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc gridRO_LINE_processOutput
     * @pdac.control gridRO_LINE
     * @pdac.event 
     * @pdac.cusfld INVOICE_ID
     * @pdac.cusfld ITEM_ID
     * @pdac.cusfld DESC1
     * @pdac.cusfld QUANTITY
     * @pdac.cusfld TECHNICIAN_ID
     * @pdac.cusfld UNIT_COST
     * @pdac.cusfld TOTAL_PRICE
     * @pdac.cusfld NAME
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	protected String gridRO_LINE_processOutput ( String in_fieldname , String in_string )
	{
		// Called once per field per row with the field name; returning in_string leaves every cell
		// exactly as rendered from the data source.
		return in_string;
	}

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the list "gridRO_LINE" after the render operation for real fields 
	 * was called and all real field data was set.
	 * With this method it is possible to manually set string values for the virtual fieldnames of this AppServer list object. 
	 * If this method is used, remember to change the database fieldnames array accordingly. 
	 * Otherwise this fieldname will not show up in the XML list element.
	 * 
     * @param in_fieldnames The current fieldname array. 
     * @return The string array of fieldnames to generate for the list object. This array has to fit to the real fields!
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_fieldnameconverter_method.txt
     * @pdac.render mask_fm_codestart_fieldnameconverter_method.txt
     * @pdac.outputfile mask_fm_codestart_fieldnameconverter_method.txt
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc gridRO_LINE_convertVirtualFieldnames
     * @pdac.control gridRO_LINE
     * @pdac.overridesgenerated
     * @pdac.autocodeend
	 */
	protected String[] gridRO_LINE_convertVirtualFieldnames ( String[] in_fieldnames )
	{
		// The returned array has to stay consistent with the real fields, because a virtual name
		// that is not listed here does not appear in the list element.
		return in_fieldnames;
	}

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the list "gridRO_LINE" after the render operation for real fields 
	 * was called and all real field data was set.
	 * With this method it is possible to manually set string values for all virtual fieldnames of this AppServer list object at once. 
	 * 
     * @param in_listRow This is the complete current list row as a PDAppServerListRow object instance. 
     * Values can be read out and manipulated and set back to the list row.
     * @return The PDAppServerListRow object of the changed complete list row.
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_listrowconverter_method.txt
     * @pdac.render mask_fm_codestart_listrowconverter_method.txt
     * @pdac.outputfile mask_fm_codestart_listrowconverter_method.txt
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc gridRO_LINE_convertVirtualListRow
     * @pdac.control gridRO_LINE
     * @pdac.overridesgenerated
     * @pdac.autocodeend
	 */
	protected PDAppServerListRow gridRO_LINE_convertVirtualListRow ( PDAppServerListRow in_listRow )
	{
		// The row returned here is the one rendered, so an override can change values in place and
		// hand back the same row object.
		return in_listRow;
	}

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the report object "extended_invoice_preview_report".
	 * 
	 * @param in_string The current String generated for the client side 
	 * @return The String to generate for the XML report element of "extended_invoice_preview_report"
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.render mask_fm_codestart_none_blocking_method_callback.txt
     * @pdac.outputfile mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc processOutput
     * @pdac.control extended_invoice_preview_report
     * @pdac.event onprint
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	protected String extended_invoice_preview_report_processOutput ( String in_string )
	{
		return in_string;
	}	

	/** 
	 * Here is the callback from the java server side 
	 * while generating the output for the client for the xml label object "totalRetailPrice".
	 * 
	 * @param in_string The current String generated for the client side 
	 * @return The String to generate for the XML label element of "totalRetailPrice"
     * @pdac.autocodestart
     * @pdac.autofiledesc mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.render mask_fm_codestart_none_blocking_method_callback.txt
     * @pdac.outputfile mask_fm_codestart_none_blocking_method_callback.txt~mask_fm_codestart_none_blocking_method_callback
     * @pdac.conclass Mask_main_ro_invoices_middle_right_maskStub
     * @pdac.condesc processOutput
     * @pdac.control totalRetailPrice
     * @pdac.event 
     * @pdac.mask_name main_ro_invoices_middle_right_mask 
     * @pdac.overrides
     * @pdac.autocodeend
	 */
	protected String totalRetailPrice_processOutput ( String in_string )
	{
		// Pass-through by default; the total shown comes from whatever text the label has already
		// been given.
		return in_string;
	}	
}
/*  end of file */
