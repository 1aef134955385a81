/*
 * Base class for the inventory report filter mask. The constructor looks up five named datasources
 * and builds eight widgets, and a concrete subclass supplies show and the four handlers declared
 * abstract. The labels, the combobox and the report are anonymous subclasses whose overrides
 * forward to protected hooks on this mask. A subclass can therefore change a widget's output or
 * combobox rows by overriding a hook, without replacing the widget. Each hook returns its argument
 * unchanged unless overridden.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_inventory_report_filter_maskStub extends PDMaskEquivalent 
{
  /**
   * Assigned once in the constructor by name lookup through the base class. Of these, only
   * tableDataSourceSupplier is handed to a widget here, as the source of combobox_number.
   */
  protected PDAppServerList ramDataSourceSupplier;
  protected PDAppServerList tableDataSourceArticles;
  protected PDAppServerRecord recordDataSourceArticles;
  protected PDAppServerList tableDataSourceSupplier;
  protected PDAppServerRecord recordDataSourceSupplier;


  /**
   * Each widget is tied to its element name and to the session's realSessionID when it is
   * constructed.
   */
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLCheckbox checkbox_sortLocation;
  protected PDAppServerXMLButton button_okBtn;
  protected PDAppServerXMLCheckbox checkbox_sortPartNum;
  protected PDAppServerXMLComboboxList combobox_number;
  protected PDAppServerXMLReport report_inventory_report;
  protected PDAppServerXMLButton button_TCButton1;
  protected PDAppServerXMLLabel label_TCLabel3;

  /**
   * Fixed mask name, independent of the instance string passed to the constructor.
   */
  public String getMaskName() { return "main_inventory_report_filter_mask"; }

  /**
   * The session must hold a FileManager under the param fileManager; it is cast before the base
   * constructor gets it, so a value of another type throws ClassCastException.
   */
  public Mask_main_inventory_report_filter_maskStub(Session session, String instance) throws PDAppServerException
  {
    super(instance, (FileManager) session.getParam("fileManager"));


     // Datasources are fetched before the widgets because combobox_number below takes
     // tableDataSourceSupplier as an argument; if this moved after the combobox, it would receive
     // null.
     ramDataSourceSupplier = super.getListDatasource(session, "ramDataSourceSupplier");
     tableDataSourceArticles = super.getListDatasource(session, "tableDataSourceArticles");
     recordDataSourceArticles = super.getRecordDatasource(session, "recordDataSourceArticles");
     tableDataSourceSupplier = super.getListDatasource(session, "tableDataSourceSupplier");
     recordDataSourceSupplier = super.getRecordDatasource(session, "recordDataSourceSupplier");

     // Calls through the enclosing instance so that a subclass override of TCLabel1_processOutput
     // is the one that runs.
     label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
       public String processOutput(String inString)
       {
          return Mask_main_inventory_report_filter_maskStub.this.TCLabel1_processOutput(inString);
       }
     };
     checkbox_sortLocation = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "sortLocation", "", session.realSessionID));
     button_okBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "okBtn", session.realSessionID));
     checkbox_sortPartNum = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "sortPartNum", "", session.realSessionID));
     // Combobox on the supplier table datasource with the columns SUPPLIER_NUMBER and NAME. Its
     // three overrides delegate to the number_ hooks, which by default pass output, field names
     // and rows through unchanged.
     combobox_number = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, tableDataSourceSupplier, "number", "SUPPLIER_NUMBER", "NAME", session.realSessionID)) {
       public String processOutput(String inString) {
          return Mask_main_inventory_report_filter_maskStub.this.number_processOutput(inString);
       }
       public String[] convertVirtualFieldnames(String[] fieldnames) {
          return Mask_main_inventory_report_filter_maskStub.this.number_convertVirtualFieldnames(fieldnames);
        }
       public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
          return Mask_main_inventory_report_filter_maskStub.this.number_convertVirtualListRow(listRow);
        }

     };
     report_inventory_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "inventory_report", session.realSessionID)) {
       public String processOutput(String inString)
       {
          return Mask_main_inventory_report_filter_maskStub.this.inventory_report_processOutput(inString);
       }
     };
     button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton1", session.realSessionID));
     label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
       public String processOutput(String inString)
       {
          return Mask_main_inventory_report_filter_maskStub.this.TCLabel3_processOutput(inString);
       }
     };
  }

  /**
   * Entry points the concrete mask must implement; the subclass decides what each one writes into
   * xmlContainer.
   */
  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onOK(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onPartNum(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onLocation(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  /**
   * Default handler that writes no widget values and only sets the draw mode; subclasses may
   * override it.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    xmlContainer.setDrawMode("valueupdate");
  }
  /**
   * Identity hooks; overriding one rewrites what its widget outputs, e.g. returning
   * inString.trim() would strip surrounding spaces from TCLabel1.
   */
  protected String TCLabel1_processOutput(String inString) { return inString; }
  protected String sortLocation_processOutput(String inString) { return inString; }
  protected String sortPartNum_processOutput(String inString) { return inString; }
  protected String number_processOutput(String inString) { return inString; }
  /**
   * Applied to the combobox's field names and to a list row; returning the argument leaves the
   * supplier data as the datasource delivers it.
   */
  protected String[] number_convertVirtualFieldnames(String[] fieldnames) { return fieldnames; }
  protected PDAppServerListRow number_convertVirtualListRow(PDAppServerListRow listRow) { return listRow; }
  protected String inventory_report_processOutput(String inString) { return inString; }
  protected String TCLabel3_processOutput(String inString) { return inString; }
}
