/*
 * Declares the below-minimum report filter mask. It binds five named data sources from the
 * session, then builds two labels, two buttons, a supplier combobox and a preview report, each
 * tied to the mask and the session's real ID. Widgets with output hooks are anonymous subclasses
 * that forward to protected methods here, all identity by default, so a subclass changes rendering
 * by overriding a hook. Show, onOK and onCancel are left to the subclass.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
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

public abstract class Mask_main_below_min_report_filter_maskStub extends PDMaskEquivalent {
  protected PDAppServerList ramDataSourceSupplier;
  protected PDAppServerList tableDataSourceArticles;
  protected PDAppServerRecord recordDataSourceArticles;
  protected PDAppServerList tableDataSourceSupplier;
  protected PDAppServerRecord recordDataSourceSupplier;
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLButton button_okBtn;
  protected PDAppServerXMLReport report_below_min_wuerth_preview_articles;
  protected PDAppServerXMLComboboxList combobox_number;
  protected PDAppServerXMLButton button_TCButton1;
  protected PDAppServerXMLLabel label_TCLabel3;

  public Mask_main_below_min_report_filter_maskStub(Session session, String instance) throws PDAppServerException {
    // This needs a FileManager stored in the session under "fileManager", and the cast fails for
    // any other type.
    super(instance, (FileManager)session.getParam("fileManager"));
    // Data sources are fetched before any widget because the combobox below is built on
    // tableDataSourceSupplier, and building it first would pass it an unset field.
    ramDataSourceSupplier = getListDatasource(session,"ramDataSourceSupplier");
    tableDataSourceArticles = getListDatasource(session,"tableDataSourceArticles");
    recordDataSourceArticles = getRecordDatasource(session,"recordDataSourceArticles");
    tableDataSourceSupplier = getListDatasource(session,"tableDataSourceSupplier");
    recordDataSourceSupplier = getRecordDatasource(session,"recordDataSourceSupplier");
    // The label renders through TCLabel1_processOutput so a subclass can rewrite its text.
    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_main_below_min_report_filter_maskStub.this.TCLabel1_processOutput(inString);
      }
    };

    button_okBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "okBtn", session.realSessionID));
    // The preview report's output passes through its hook method below before it reaches the
    // client.
    report_below_min_wuerth_preview_articles = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"below_min_wuerth_preview_articles",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_main_below_min_report_filter_maskStub.this.below_min_wuerth_preview_articles_processOutput(inString);
      }
    };

    // The combobox takes its entries from tableDataSourceSupplier using the SUPPLIER_NUMBER and
    // NAME fields, so the filters and sort order set on that list decide what it offers.
    combobox_number = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this,tableDataSourceSupplier,
      "number", "SUPPLIER_NUMBER", "NAME", session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_main_below_min_report_filter_maskStub.this.number_processOutput(inString);
      }

      // Field name and list row conversions are forwarded to hooks too, so a subclass can map
      // virtual field names or rewrite rows before display.
      public String[] convertVirtualFieldnames(String[] fieldnames) { 
        return Mask_main_below_min_report_filter_maskStub.this.number_convertVirtualFieldnames(fieldnames);
      }

      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) { 
        return Mask_main_below_min_report_filter_maskStub.this.number_convertVirtualListRow(listRow);
      }
    };

    button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton1", session.realSessionID));
    label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel3","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_main_below_min_report_filter_maskStub.this.TCLabel3_processOutput(inString);
      }
    };

  }

  /**
   * This string must match the name the framework uses for this mask's layout.
   */
  public String getMaskName() {
    return "main_below_min_report_filter_mask";
  }

  public abstract void show(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException;

  public abstract void onOK(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException;

  public abstract void onCancel(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException;

  /**
   * The default refresh only switches to "valueupdate" drawing.
   */
  public void valueupdate(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException {
    mc.setDrawMode("valueupdate");
  }

  protected String TCLabel1_processOutput(String inString) { 
    return inString;
  }

  protected String below_min_wuerth_preview_articles_processOutput(String inString) { 
    return inString;
  }

  /**
   * This is identity by default, and the subclass overrides it to relabel the placeholder supplier
   * entry.
   */
  protected String number_processOutput(String inString) { 
    return inString;
  }

  /**
   * Both conversion hooks return their argument unchanged, so without an override the combobox
   * uses real field names and rows as fetched.
   */
  protected String[] number_convertVirtualFieldnames(String[] fieldnames) { 
    return fieldnames;
  }

  protected PDAppServerListRow number_convertVirtualListRow(PDAppServerListRow listRow) { 
    return listRow;
  }

  protected String TCLabel3_processOutput(String inString) { 
    return inString;
  }

}
