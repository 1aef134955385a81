/*
 * Declares the abstract base of the main_ro_invoices_top_right_mask mask, which holds seventeen
 * named datasources and the widgets drawn on it. The constructor first fetches nine record sources
 * and eight list sources by name. It then creates each widget, passing some of those sources in,
 * so that four comboboxes and the claim edit are bound to data. Every label, edit, memo and
 * combobox is an anonymous subclass whose output and conversion calls go to a protected hook on
 * this mask. Each hook returns its argument unchanged, so a subclass alters rendering only by
 * overriding hooks. Subclasses supply show and four event handlers, while valueupdate is shared
 * here.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLMemo;
import AppServer.basic.PDAppServerXMLMemoInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Abstract because show and the event handlers are left to a subclass; the fields below are
 * protected so that subclass reads and updates them directly.
 */
public abstract  class Mask_main_ro_invoices_top_right_maskStub extends PDMaskEquivalent {
  /**
   * Each datasource field is assigned exactly once, in the constructor, from a lookup by a name
   * string identical to the field name; record fields use getRecordDatasource and list fields use
   * getListDatasource.
   */
  protected PDAppServerRecord recordDataSourceInvoices_Line;
  protected PDAppServerRecord recordDataSourceSupplier;
  protected PDAppServerRecord recordDataSourceInsurances;
  protected PDAppServerList tableDataSourceRO;
  protected PDAppServerRecord recordDataSourceRO_LINE;
  protected PDAppServerList ramDataSourceInvoices;
  protected PDAppServerRecord recordDataSourceTechnicians;
  protected PDAppServerList tableDataSourceRO_Line;
  protected PDAppServerRecord recordDataSourceInvoices;
  protected PDAppServerRecord recordDataSourceArticles;
  protected PDAppServerRecord recordDataSourceRO;
  protected PDAppServerList tableDataSourceInvoices_Line;
  protected PDAppServerList tableDataSourceInvoices;
  protected PDAppServerList ramDataSourceRO;
  protected PDAppServerRecord recordDataSourceCustomers;
  protected PDAppServerList tableDataSourceCustomers;
  protected PDAppServerList tableDataSourceInsurances;
  /**
   * Widget fields, created in the constructor after every datasource field is set; each field name
   * adds a type prefix to the widget name passed to its info object, for example checkbox_closed
   * is built with the name closed.
   */
  protected PDAppServerXMLCheckbox checkbox_closed;
  protected PDAppServerXMLLabel label_TCLabel8;
  protected PDAppServerXMLLabel label_TCLabel7;
  protected PDAppServerXMLLabel label_TCLabel6;
  protected PDAppServerXMLLabel label_TCLabel5;
  protected PDAppServerXMLLabel label_TCLabel4;
  protected PDAppServerXMLLabel label_TCLabel3;
  protected PDAppServerXMLComboboxList combobox_comboboxCustomerName;
  protected PDAppServerXMLLabel label_TCLabel2;
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLComboboxList combobox_comboboxInsuranceCompany;
  protected PDAppServerXMLLabel label_labelRepairOrderDate;
  protected PDAppServerXMLEdit edit_editClaimNumber;
  protected PDAppServerXMLEdit edit_editRepairOrderNumber;
  protected PDAppServerXMLComboboxList combobox_comboboxRepairOrderNumber;
  protected PDAppServerXMLMemo memo_memoDescription;
  protected PDAppServerXMLCheckbox checkbox_showClosed;
  protected PDAppServerXMLComboboxList combobox_invoiceNumber;
  


  
  /**
   * Passes the postfix and the session's fileManager parameter to PDMaskEquivalent, casting that
   * parameter to FileManager, so a session value of another type fails here with
   * ClassCastException before any datasource is fetched.
   */
  public Mask_main_ro_invoices_top_right_maskStub(Session session, String postfix)throws PDAppServerException{
    super(postfix,(FileManager)session.getParam("fileManager"));
	  // Datasources are fetched before any widget is built because the combobox and edit infos
	  // below receive these field values; moving a lookup after the widget that uses it would hand
	  // that widget null.
	  recordDataSourceInvoices_Line=getRecordDatasource(session, "recordDataSourceInvoices_Line");
	  recordDataSourceSupplier=getRecordDatasource(session, "recordDataSourceSupplier");
	  recordDataSourceInsurances=getRecordDatasource(session, "recordDataSourceInsurances");
	  tableDataSourceRO=getListDatasource(session,"tableDataSourceRO");
	  recordDataSourceRO_LINE=getRecordDatasource(session, "recordDataSourceRO_LINE");
	  ramDataSourceInvoices=getListDatasource(session,"ramDataSourceInvoices");
	  recordDataSourceTechnicians=getRecordDatasource(session, "recordDataSourceTechnicians");
	  tableDataSourceRO_Line=getListDatasource(session,"tableDataSourceRO_Line");
	  recordDataSourceInvoices=getRecordDatasource(session, "recordDataSourceInvoices");
	  recordDataSourceArticles=getRecordDatasource(session, "recordDataSourceArticles");
	  recordDataSourceRO=getRecordDatasource(session, "recordDataSourceRO");
	  tableDataSourceInvoices_Line=getListDatasource(session,"tableDataSourceInvoices_Line");
	  tableDataSourceInvoices=getListDatasource(session,"tableDataSourceInvoices");
	  ramDataSourceRO=getListDatasource(session,"ramDataSourceRO");
	  recordDataSourceCustomers=getRecordDatasource(session, "recordDataSourceCustomers");
	  tableDataSourceCustomers=getListDatasource(session,"tableDataSourceCustomers");
	  tableDataSourceInsurances=getListDatasource(session,"tableDataSourceInsurances");
	
    
    // creating field definitions for data bound fields of Checkbox checkbox_closed!
    checkbox_closed=new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this,null,"closed", "",session.realSessionID));
    
    // The qualified Mask_main_ro_invoices_top_right_maskStub.this reaches the enclosing mask,
    // since a bare this inside the anonymous label is the label itself; the call then dispatches
    // to a subclass override of TCLabel8_processOutput if one exists.
    label_TCLabel8= new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel8", "",session.realSessionID)){
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.TCLabel8_processOutput(s);
      }
    };
    
    label_TCLabel7= new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel7", "",session.realSessionID)){
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.TCLabel7_processOutput(s);
      }
    };
    
    label_TCLabel6= new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel6", "",session.realSessionID)){
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.TCLabel6_processOutput(s);
      }
    };
    
    label_TCLabel5= new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel5", "",session.realSessionID)){
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.TCLabel5_processOutput(s);
      }
    };
    
    label_TCLabel4= new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel4", "",session.realSessionID)){
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.TCLabel4_processOutput(s);
      }
    };
    
    label_TCLabel3= new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel3", "",session.realSessionID)){
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.TCLabel3_processOutput(s);
      }
    };
    
    // creating field definitions for data bound fields of Combobox comboboxCustomerName!
    combobox_comboboxCustomerName=new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this,tableDataSourceCustomers,"comboboxCustomerName", "CUSTOMER_ID", "NAME",session.realSessionID)){
      // This combobox is built over tableDataSourceCustomers with columns CUSTOMER_ID and NAME,
      // and its three forwarded calls reach the comboboxCustomerName hooks further down.
      public String processOutput(String s){
      	return Mask_main_ro_invoices_top_right_maskStub.this.comboboxCustomerName_processOutput(s);
      }
      // Forwarding convertVirtualFieldnames and convertVirtualListRow lets a subclass rewrite the
      // field name array and the list row passed through these calls; the defaults return them
      // unchanged.
      public String[] convertVirtualFieldnames(String[] fields){
        return Mask_main_ro_invoices_top_right_maskStub.this.comboboxCustomerName_convertVirtualFieldnames(fields);
      }
      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow row){
        return Mask_main_ro_invoices_top_right_maskStub.this.comboboxCustomerName_convertVirtualListRow(row);
      }
    };
    
    label_TCLabel2= new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel2", "",session.realSessionID)){
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.TCLabel2_processOutput(s);
      }
    };
    
    label_TCLabel1= new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1", "",session.realSessionID)){
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.TCLabel1_processOutput(s);
      }
    };
    
    // creating field definitions for data bound fields of Combobox comboboxInsuranceCompany!
    combobox_comboboxInsuranceCompany=new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this,tableDataSourceInsurances,"comboboxInsuranceCompany", "INSURANCE_ID", "NAME",session.realSessionID)){
      // Same forwarding pattern as the customer combobox, but over tableDataSourceInsurances with
      // columns INSURANCE_ID and NAME.
      public String processOutput(String s){
      	return Mask_main_ro_invoices_top_right_maskStub.this.comboboxInsuranceCompany_processOutput(s);
      }
      public String[] convertVirtualFieldnames(String[] fields){
        return Mask_main_ro_invoices_top_right_maskStub.this.comboboxInsuranceCompany_convertVirtualFieldnames(fields);
      }
      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow row){
        return Mask_main_ro_invoices_top_right_maskStub.this.comboboxInsuranceCompany_convertVirtualListRow(row);
      }
    };
    
    // Created with a null datasource and an empty column name, like the TCLabel labels, so it is
    // bound to no record column; overriding labelRepairOrderDate_processOutput is still the way to
    // rewrite its output.
    label_labelRepairOrderDate= new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"labelRepairOrderDate", "",session.realSessionID)){
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.labelRepairOrderDate_processOutput(s);
      }
    };
    
    // creating field definitions for data bound fields of Edit editClaimNumber!
    edit_editClaimNumber=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceRO,"editClaimNumber", "CLAIM",session.realSessionID)){
      // editClaimNumber is the only edit bound to data: its info names recordDataSourceRO and
      // column CLAIM, so it needs that record field fetched first.
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.editClaimNumber_processOutput(s);
      }
    };
    
    // creating field definitions for data bound fields of Edit editRepairOrderNumber!
    edit_editRepairOrderNumber=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,null,"editRepairOrderNumber", "",session.realSessionID)){
      // editRepairOrderNumber has no datasource and an empty column name, unlike editClaimNumber.
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.editRepairOrderNumber_processOutput(s);
      }
    };
    
    // creating field definitions for data bound fields of Combobox comboboxRepairOrderNumber!
    combobox_comboboxRepairOrderNumber=new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this,ramDataSourceRO,"comboboxRepairOrderNumber", "RO_ID", "RO_NUMBER",session.realSessionID)){
      // The repair order combobox is built over the list source ramDataSourceRO with columns RO_ID
      // and RO_NUMBER, not over tableDataSourceRO.
      public String processOutput(String s){
      	return Mask_main_ro_invoices_top_right_maskStub.this.comboboxRepairOrderNumber_processOutput(s);
      }
      public String[] convertVirtualFieldnames(String[] fields){
        return Mask_main_ro_invoices_top_right_maskStub.this.comboboxRepairOrderNumber_convertVirtualFieldnames(fields);
      }
      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow row){
        return Mask_main_ro_invoices_top_right_maskStub.this.comboboxRepairOrderNumber_convertVirtualListRow(row);
      }
    };
    
    // creating field definitions for data bound fields of Memo memoDescription!
    memo_memoDescription=new PDAppServerXMLMemo(new PDAppServerXMLMemoInfo(this,null,"memoDescription", "",session.realSessionID)){
      // The description memo is unbound, with a null datasource and an empty column name.
      public String processOutput(String s){
        return Mask_main_ro_invoices_top_right_maskStub.this.memoDescription_processOutput(s);
      }
    };
    
    // creating field definitions for data bound fields of Checkbox showClosed!
    checkbox_showClosed=new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this,null,"showClosed", "",session.realSessionID));
    
    // creating field definitions for data bound fields of Combobox invoiceNumber!
    combobox_invoiceNumber=new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this,ramDataSourceInvoices,"invoiceNumber", "INVOICE_ID", "INVOICE_NUMBER",session.realSessionID)){
      // The invoice combobox draws on ramDataSourceInvoices with columns INVOICE_ID and
      // INVOICE_NUMBER; it is the last widget built, so all widget fields are set once the
      // constructor returns.
      public String processOutput(String s){
      	return Mask_main_ro_invoices_top_right_maskStub.this.invoiceNumber_processOutput(s);
      }
      public String[] convertVirtualFieldnames(String[] fields){
        return Mask_main_ro_invoices_top_right_maskStub.this.invoiceNumber_convertVirtualFieldnames(fields);
      }
      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow row){
        return Mask_main_ro_invoices_top_right_maskStub.this.invoiceNumber_convertVirtualListRow(row);
      }
    };
  }
  
  /**
   * Returns a constant name for this mask type; it does not include the postfix passed to the
   * constructor, so every instance reports the same name.
   */
  public String getMaskName(){
    return "main_ro_invoices_top_right_mask";
  }
	


  /* method show*/
  public abstract void show(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException;

  /* method onSelectInvoiceNumberComboBox*/
  public abstract void onSelectInvoiceNumberComboBox(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException;

  /* method onSelectRepairOrderComboBox*/
  public abstract void onSelectRepairOrderComboBox(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException;

  /* method onSave*/
  public abstract void onSave(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException;

  /* method onShowAll*/
  public abstract void onShowAll(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException;

	

  /* the method valueupdate.*/
  public void valueupdate(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException{
    // Only switches the container's draw mode to valueupdate; it inserts no mask layout or values
    // itself.
    xml_io.setDrawMode("valueupdate");
  }

  /* process components */
  protected String closed_processOutput(String output){
    return output;
  }

  /**
   * Identity hook for TCLabel8, reached through the anonymous label built in the constructor;
   * TCLabel1 to TCLabel7 follow the same pattern with their own hooks.
   */
  protected String TCLabel8_processOutput(String output){
    return output;
  }

  protected String TCLabel7_processOutput(String output){
    return output;
  }

  protected String TCLabel6_processOutput(String output){
    return output;
  }

  protected String TCLabel5_processOutput(String output){
    return output;
  }

  protected String TCLabel4_processOutput(String output){
    return output;
  }

  protected String TCLabel3_processOutput(String output){
    return output;
  }

  /**
   * Output hook for the customer combobox; an override may return a rewritten string instead of
   * the one it receives.
   */
  protected String comboboxCustomerName_processOutput(String output){
    return output;
  }
  /**
   * Returns the same array instance, not a copy, so a caller that mutates the result also mutates
   * the argument.
   */
  protected String[] comboboxCustomerName_convertVirtualFieldnames(String[] fields){
    return fields;
  }
  /**
   * Returns the same row object; an override may build a new PDAppServerListRow or adjust this
   * one.
   */
  protected PDAppServerListRow comboboxCustomerName_convertVirtualListRow(PDAppServerListRow row){
    return row;
  }

  protected String TCLabel2_processOutput(String output){
    return output;
  }

  protected String TCLabel1_processOutput(String output){
    return output;
  }

  protected String comboboxInsuranceCompany_processOutput(String output){
    return output;
  }
  /**
   * Field-name hook of the insurance combobox; like the customer hook it hands back the caller's
   * array unchanged.
   */
  protected String[] comboboxInsuranceCompany_convertVirtualFieldnames(String[] fields){
    return fields;
  }
  protected PDAppServerListRow comboboxInsuranceCompany_convertVirtualListRow(PDAppServerListRow row){
    return row;
  }

  protected String labelRepairOrderDate_processOutput(String output){
    return output;
  }

  /**
   * Output hook of editClaimNumber, the edit bound to the CLAIM column of recordDataSourceRO; it
   * returns the text unchanged by default.
   */
  protected String editClaimNumber_processOutput(String output){
    return output;
  }

  protected String editRepairOrderNumber_processOutput(String output){
    return output;
  }

  /**
   * Output hook for the repair order combobox built over ramDataSourceRO.
   */
  protected String comboboxRepairOrderNumber_processOutput(String output){
    return output;
  }
  protected String[] comboboxRepairOrderNumber_convertVirtualFieldnames(String[] fields){
    return fields;
  }
  /**
   * Row hook for the repair order combobox; the default passes the given row through as is.
   */
  protected PDAppServerListRow comboboxRepairOrderNumber_convertVirtualListRow(PDAppServerListRow row){
    return row;
  }

  /**
   * Output hook for the unbound description memo.
   */
  protected String memoDescription_processOutput(String output){
    return output;
  }

  protected String showClosed_processOutput(String output){
    return output;
  }

  /**
   * Output hook for the invoice combobox, the last widget created in the constructor.
   */
  protected String invoiceNumber_processOutput(String output){
    return output;
  }
  protected String[] invoiceNumber_convertVirtualFieldnames(String[] fields){
    return fields;
  }
  /**
   * Row hook for the invoice combobox; returns the row it was given.
   */
  protected PDAppServerListRow invoiceNumber_convertVirtualListRow(PDAppServerListRow row){
    return row;
  }
}
