/*
 * Runs the below-minimum stock report. Show presets the supplier combobox and fills it with
 * non-deleted suppliers sorted by name. onOK filters the article list, keeps articles whose stock
 * is under their minimum, and loads them with company details into the preview report. Both onOK
 * and onCancel then dispose the filter window and switch the container to value-update drawing,
 * and the report rows are rebuilt in vec_belowMinimumReport_rows on every OK.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;
import java.util.Vector;

import ralbebex.application.SisModuleApplication;

public class Mask_main_below_min_report_filter_maskImpl extends Mask_main_below_min_report_filter_maskStub {
  private PDAppServerListRow[] suppliers = null;
  private int supplier_index = 0;
  private Vector vec_belowMinimumReport_rows = new Vector();

  public Mask_main_below_min_report_filter_maskImpl(Session session, String mainPanelID) throws PDAppServerException {
    super(session, mainPanelID);
  }

  /**
   * The supplier list holds a placeholder entry with this exact marker, which is shown as the
   * translated "#ALL#" label, while other names pass through unchanged.
   */
  protected String number_processOutput(String inString) {
    if("<--- #ALL# --->".equals(inString)) return application.getLabel("#ALL#");
    return inString;
  }

  public void show(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException {
    // "2" is the preset value, and onOK treats 2 as no supplier filter, so the report covers every
    // supplier unless the user picks another.
    combobox_number.setValue("2");
    // Clearing first drops filters left from an earlier display before the deleted filter and the
    // name sort are applied.
    tableDataSourceSupplier.clearFilter();
    tableDataSourceSupplier.setFieldOrder("NAME", PDAppServerList.ORDER_ASC);
    tableDataSourceSupplier.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
    mc.insertValue(tableDataSourceSupplier.show(h));
    mc.insertMask(getMaskLayout());
  }

  public void onCancel(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException {
    mc.insertWindow(application.getWindow("main_below_min_report_filter_window").dispose());
    mc.setDrawMode("valueupdate");
  }

  public void onOK(Session s, Hashtable h, XMLDisplayPluginContainer mc) throws PDAppServerException {
    try {
    PDAppServerList tableDataSourceSupplier = getListDatasource(s, "tableDataSourceSupplier");
    PDAppServerList tableDataSourceArticles = getListDatasource(s, "tableDataSourceArticles");

    int s_id = 0;
    // The company block of the report is the client name, the address line, then "city, state zip"
    // from configuration, with an empty string for any missing parameter.
    StringBuffer company_data_buffer = new StringBuffer(200);
    company_data_buffer.append(application.getConfigurationParameter(s, "client_name", ""));
    company_data_buffer.append("\n");
    company_data_buffer.append(application.getConfigurationParameter(s, "client_address1", ""));
    company_data_buffer.append("\n");
    company_data_buffer.append(application.getConfigurationParameter(s, "client_city", ""));
    company_data_buffer.append(", ");
    company_data_buffer.append(application.getConfigurationParameter(s, "client_state", ""));
    company_data_buffer.append(" ");
    company_data_buffer.append(application.getConfigurationParameter(s, "client_zip", ""));
    String company_data = company_data_buffer.toString();
    String supplier_data = "";

    // The selected value drives both the supplier filter and the logo choice below.
    s_id = PDAppServerXMLComboboxList.getInt(combobox_number.getValue());
    supplier_index = s_id;

    // Filters are cleared so a supplier filter from an earlier run cannot carry into this one.
    tableDataSourceArticles.clearFilter();
    tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
    // With value 2 no SUPPLIER_ID filter is set, and any other value limits articles to that
    // supplier.
    if(s_id != 2) {
      tableDataSourceArticles.setFilter("SUPPLIER_ID", PDAppServerList.FILTER_EQUAL, 
        new String[]{combobox_number.getValue()});
    }
    tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[]{"1"});
    // Only used, non-deleted articles with a positive minimum quantity whose part number is not
    // the placeholder are fetched.
    tableDataSourceArticles.setFilter("MIN_QTY", PDAppServerList.FILTER_GREATER_NUM, new String[]{"0"});
    tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_NOT_EQUAL, new String[]{"<--- #ALL# --->"});
    // The row_data positions follow this field array: 0 part number, 1 description, 3 warehouse, 4
    // on hand, 5 minimum, 6 maximum, 7 supplier id.
    PDAppServerListRow[] items = tableDataSourceArticles.getBlockDataByIndex(0, -1, 
      new String[]{"PART_NUMBER", "DESC1", "OEM_PART_NUMBER", "WAREHOUSE", 
        "ON_HAND", "MIN_QTY", "MAX_QTY", "SUPPLIER_ID"});

    vec_belowMinimumReport_rows = new Vector();
    int item_index = 0;

    for(int i = 0; i < items.length; i++) {
      // Both quantities are formatted and parsed back, so the test compares them at the formatted
      // precision. The test is strict: on hand 3 with minimum 5 is listed, but 5 with minimum 5 is
      // not.
      String on_hand = SisModuleApplication.formatDouble(getDouble(items[i].row_data[4]));
      String min_qty = SisModuleApplication.formatDouble(getDouble(items[i].row_data[5]));
      if(getDouble(on_hand) < getDouble(min_qty)) {
        String part_number = items[i].row_data[0];
        String desc = items[i].row_data[1];
        String warehouse = items[i].row_data[3];
        String max_qty = SisModuleApplication.formatDouble(getDouble(items[i].row_data[6]));
        String supplier_name = "";
        // The supplier name is looked up by the article's SUPPLIER_ID. If no record is found the
        // name stays empty, and the placeholder supplier prints as the "#none#" label.
        String[] supplier_fields = recordDataSourceSupplier.getFieldsByRecordID(new String[]{"NAME"}, getInt(items[i].row_data[7]));
        if(supplier_fields != null) {
          supplier_name = supplier_fields[0];
          if("<--- #ALL# --->".equals(supplier_name))
            supplier_name = application.getLabel("#none#");
        }

        // item_index counts only listed rows, so row indices run 0, 1, 2 with no gaps, and the
        // ORDER column is left as a single space.
        PDAppServerListRow row = new PDAppServerListRow(item_index, new String[]{part_number, desc, warehouse, supplier_name,
          on_hand, min_qty, max_qty, " "}, new String[]{"PART", "DESC", "LOCATION", "SUPPLIER", "ON_HAND", "MIN", "MAX", "ORDER"});
        vec_belowMinimumReport_rows.addElement(row);
        item_index++;
      }
    }

    // Value 1 gets its own logo image and every other value uses the blank logo, with both image
    // paths built from the "ralbebex.images" system property.
    if(s_id == 1) {
      report_below_min_wuerth_preview_articles.addElementData("logo", "IMAGE", 
        new String[]{"uri", new StringBuffer().append(System.getProperty("ralbebex.images")).append("/images/report_logo_wuerth.gif").toString()});
      report_below_min_wuerth_preview_articles.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#Below Minimum Report#"));
    }
    else {
      report_below_min_wuerth_preview_articles.addElementData("logo", "IMAGE", 
        new String[]{"uri", new StringBuffer().append(System.getProperty("ralbebex.images")).append("/images/blank_report_logo.gif").toString()});
      report_below_min_wuerth_preview_articles.addElementData("REPORT_TITLE", "TEXTBOX", application.getLabel("#Below Minimum Report#"));
    }
    report_below_min_wuerth_preview_articles.addElementData("company", "TEXTBOX", company_data);
    report_below_min_wuerth_preview_articles.addElementData("items_table", "TABLE", 
      (PDAppServerListRow[])vec_belowMinimumReport_rows.toArray(new PDAppServerListRow[0]));

    // The report is rendered into the container before the filter window is closed.
    mc.insertValue(report_below_min_wuerth_preview_articles.show(h));

    mc.insertWindow(application.getWindow("main_below_min_report_filter_window").dispose());
    mc.setDrawMode("valueupdate");
    }
    catch(Exception ex) {
      // Any exception is printed and not rethrown, so the window stays open and no draw mode is
      // set.
      ex.printStackTrace();
    }
  }

}
