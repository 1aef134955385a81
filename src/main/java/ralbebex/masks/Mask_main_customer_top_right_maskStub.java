/*
 * Builds the widgets of the customer detail mask and binds each edit field to a column of the
 * customer record source, while the implementing subclass supplies show and onSave. The
 * constructor first obtains the record and list data sources from the session. It then creates
 * each widget as an anonymous subclass whose processOutput delegates to a protected hook named
 * after the widget. Every hook here returns its input unchanged, so rendered text passes through
 * as is unless a subclass overrides the hook. Labels are created without a data source or column.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Mask class: main_customer_top_right_mask
 */
public abstract class Mask_main_customer_top_right_maskStub extends PDMaskEquivalent {
	/**
	 * Record source that every edit field is bound to; the subclass also reads and writes it
	 * directly.
	 */
	protected PDAppServerRecord recordDataSourceCustomers;
	/**
	 * List source over customers, which the subclass filters to find duplicate customer numbers.
	 */
	protected PDAppServerList tableDataSourceCustomers;
protected PDAppServerXMLEdit edit_editCountry;
protected PDAppServerXMLEdit edit_editState;
/**
 * Bound to CUSTOMER_NUMBER, like edit_editCustomerNumber, so both show the same column.
 */
protected PDAppServerXMLEdit edit_TCEdit1;
protected PDAppServerXMLEdit edit_editAddress2;
protected PDAppServerXMLLabel label_TCLabel8;
protected PDAppServerXMLEdit edit_editAddress1;
protected PDAppServerXMLLabel label_TCLabel5;
protected PDAppServerXMLLabel label_TCLabel4;
protected PDAppServerXMLLabel label_TCLabel3;
protected PDAppServerXMLEdit edit_editCustomerName;
protected PDAppServerXMLLabel label_TCLabel2;
protected PDAppServerXMLLabel label_TCLabel1;
protected PDAppServerXMLEdit edit_editCustomerNumber;
protected PDAppServerXMLEdit edit_editZIP;
protected PDAppServerXMLEdit edit_editCity;

	/**
	 * This is the constructor of the Mask_main_customer_top_right_mask
	 *
	 */
	public Mask_main_customer_top_right_maskStub(Session session, String instance) throws PDAppServerException {
		// The mask is built from the instance name and the session entry fileManager; the cast
		// needs that entry to hold a FileManager.
		super (instance,(FileManager)session.getParam("fileManager"));
		
		// The data sources are fetched before the widgets because each edit's info object takes
		// recordDataSourceCustomers.
		recordDataSourceCustomers = getRecordDatasource(session,"recordDataSourceCustomers");
		tableDataSourceCustomers = getListDatasource(session,"tableDataSourceCustomers");
		// Each edit's info carries this mask, the record source, the widget name, the bound column
		// and the real session id. The override routes rendered output through
		// editCountry_processOutput.
		edit_editCountry = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceCustomers,"editCountry","COUNTRY",session.realSessionID)) {
					public String processOutput(String inString) {
						return editCountry_processOutput(inString);}};
		edit_editState = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceCustomers,"editState","STATE",session.realSessionID)) {
					public String processOutput(String inString) {
						return editState_processOutput(inString);}};
		edit_TCEdit1 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceCustomers,"TCEdit1","CUSTOMER_NUMBER",session.realSessionID)) {
					public String processOutput(String inString) {
						return TCEdit1_processOutput(inString);}};
		edit_editAddress2 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceCustomers,"editAddress2","ADDRESS2",session.realSessionID)) {
					public String processOutput(String inString) {
						return editAddress2_processOutput(inString);}};
		// Labels pass null for the data source and an empty column, so they are not bound to any
		// record data.
		label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel8","",session.realSessionID)) {
					public String processOutput(String inString) {
						return TCLabel8_processOutput(inString);}};
		edit_editAddress1 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceCustomers,"editAddress1","ADDRESS1",session.realSessionID)) {
					public String processOutput(String inString) {
						return editAddress1_processOutput(inString);}};
		label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel5","",session.realSessionID)) {
					public String processOutput(String inString) {
						return TCLabel5_processOutput(inString);}};
		label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel4","",session.realSessionID)) {
					public String processOutput(String inString) {
						return TCLabel4_processOutput(inString);}};
		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel3","",session.realSessionID)) {
					public String processOutput(String inString) {
						return TCLabel3_processOutput(inString);}};
		edit_editCustomerName = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceCustomers,"editCustomerName","NAME",session.realSessionID)) {
					public String processOutput(String inString) {
						return editCustomerName_processOutput(inString);}};
		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel2","",session.realSessionID)) {
					public String processOutput(String inString) {
						return TCLabel2_processOutput(inString);}};
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID)) {
					public String processOutput(String inString) {
						return TCLabel1_processOutput(inString);}};
		edit_editCustomerNumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceCustomers,"editCustomerNumber","CUSTOMER_NUMBER",session.realSessionID)) {
					public String processOutput(String inString) {
						return editCustomerNumber_processOutput(inString);}};
		edit_editZIP = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceCustomers,"editZIP","ZIP",session.realSessionID)) {
					public String processOutput(String inString) {
						return editZIP_processOutput(inString);}};
		edit_editCity = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceCustomers,"editCity","CITY",session.realSessionID)) {
					public String processOutput(String inString) {
						return editCity_processOutput(inString);}};
	}

	/**
	 * Fixed name that the subclass passes to setError when it reports failures.
	 */
	public String getMaskName() {
		return "main_customer_top_right_mask";
	}
	
	/**
	 * Abstract, so every implementation must supply the initial rendering and the save step.
	 */
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)throws PDAppServerException;
	/**
	 * Leaves the content unchanged and only selects the valueupdate draw mode.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Output hooks called from the processOutput overrides in the constructor. Each returns its
	 * input unchanged, and a subclass can override one to change what that widget renders.
	 */
	protected String editCountry_processOutput(String inString) {
		return inString;
	}
	protected String editState_processOutput(String inString) {
		return inString;
	}
	protected String TCEdit1_processOutput(String inString) {
		return inString;
	}
	protected String editAddress2_processOutput(String inString) {
		return inString;
	}
	protected String TCLabel8_processOutput(String inString) {
		return inString;
	}
	protected String editAddress1_processOutput(String inString) {
		return inString;
	}
	protected String TCLabel5_processOutput(String inString) {
		return inString;
	}
	protected String TCLabel4_processOutput(String inString) {
		return inString;
	}
	protected String TCLabel3_processOutput(String inString) {
		return inString;
	}
	protected String editCustomerName_processOutput(String inString) {
		return inString;
	}
	protected String TCLabel2_processOutput(String inString) {
		return inString;
	}
	protected String TCLabel1_processOutput(String inString) {
		return inString;
	}
	protected String editCustomerNumber_processOutput(String inString) {
		return inString;
	}
	protected String editZIP_processOutput(String inString) {
		return inString;
	}
	/**
	 * Hook for edit_editCity; like the others, it passes the text through.
	 */
	protected String editCity_processOutput(String inString) {
		return inString;
	}
}
