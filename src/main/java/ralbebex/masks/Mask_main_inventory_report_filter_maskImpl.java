/*
 * Builds the inventory valuation report from a supplier and sort filter dialog. show fills the
 * supplier combobox and checkbox defaults, and onOK applies filters to the articles list. The
 * articles list is filtered to rows that are not deleted, are used and have stock on hand,
 * optionally narrowed to one supplier. When more than 500 rows match, a message dialog is shown
 * whose OK function is listItemYes, which builds the report from a block fetched with the bounds 0
 * and 1200 and looks up prices per record. Both report paths rewrite each row's supplier,
 * description, cost and total columns and sum the values into three report text boxes.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

public class Mask_main_inventory_report_filter_maskImpl extends Mask_main_inventory_report_filter_maskStub {

  /**
   * Reloaded from the "pricing_flag" configuration parameter (default "1") at the start of onOK
   * and listItemYes, and in onOK it is passed to CustomLogic.getPricing.
   */
  private String pricing = "1";
  /**
   * Holds the rows from initItemDetails, which CustomLogic.getUsageSize and getPricing receive
   * together with a row ID in onOK.
   */
  PDAppServerListRow[] itemDetails;

  public Mask_main_inventory_report_filter_maskImpl(Session session, String instance) throws PDAppServerException {
    super(session, instance);
  }

  /**
   * Fetches a fresh list source under the same name as the articles field and replaces its filter
   * and order, keeping only DELETED = 0, then caches record ID, five cost columns, usage size and
   * supplier ID.
   */
  private void initItemDetails(Session session) throws PDAppServerException {

    PDAppServerList tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");
    tableDataSourceArticles.clearFilter();
    tableDataSourceArticles.clearFieldOrder();
    tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
    itemDetails = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] { "@RecordID", "COST1", "COST2", "COST3", "COST4", "COST5", "USAGE_SIZE", "SUPPLIER_ID"});

  }

  /* post processors */
  protected String number_processOutput(String inputString) {
    if ("<--- #ALL# --->".equals(inputString)) {
      // Replaces the internal all-suppliers sentinel with the localized "#ALL#" label; any other
      // value passes through unchanged.
      return application.getLabel("#ALL#");
    } else {
      return inputString;
    }
  }

  public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    // Defaults to sorting by part number and preselects combobox value "2".
    checkbox_sortPartNum.setValue("1");
    combobox_number.setValue("2");

    // The supplier list is reset, ordered by NAME and limited to undeleted suppliers before it is
    // rendered, so the combobox offers suppliers in name order.
    tableDataSourceSupplier.clearFilter();
    tableDataSourceSupplier.setFieldOrder("NAME", PDAppServerList.ORDER_ASC);
    tableDataSourceSupplier.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
    xmlContainer.insertValue(tableDataSourceSupplier.show(params));
    xmlContainer.insertValue(combobox_number.show(params));
    xmlContainer.insertValue(checkbox_sortPartNum.show(params));
    // The layout is inserted after the values it displays.
    xmlContainer.insertMask(getMaskLayout());
  }

  public void onOK(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    pricing = application.getConfigurationParameter(session, "pricing_flag", "1");
    String sortPart = checkbox_sortPartNum.getValue();
    String sortLocation = checkbox_sortLocation.getValue();
    // The combobox value is used both as the saved-row index here and, below, as the SUPPLIER_ID
    // filter value, so the two must match.
    PDAppServerListRow row = tableDataSourceSupplier.getSavedRow(getInt(combobox_number.getValue()), new String[] { "NAME"});

    tableDataSourceArticles.clearFilter();
    tableDataSourceArticles.clearFieldOrder();
    tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
    tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[] { "1"});
    tableDataSourceArticles.setFilter("ON_HAND", PDAppServerList.FILTER_GREATER_NUM, new String[] { "0"});
    // A supplier whose NAME is the all-suppliers sentinel adds no supplier filter, so every
    // supplier's stock is listed.
    if (!"<--- #ALL# --->".equals(row.row_data[0])) {
      tableDataSourceArticles.setFilter("SUPPLIER_ID", PDAppServerList.FILTER_EQUAL, new String[] { combobox_number.getValue()});
    }
    tableDataSourceArticles.setFieldOrder("SUPPLIER_ID", PDAppServerList.ORDER_ASC);

    if ("1".equals(sortPart)) {
      tableDataSourceArticles.setFieldOrder("PART_NUMBER", PDAppServerList.ORDER_ASC);
    }
    if ("1".equals(sortLocation)) {
      tableDataSourceArticles.setFieldOrder("WAREHOUSE", PDAppServerList.ORDER_ASC);
    }

    PDAppServerListRow[] listRows;
    // This first fetch only serves the row count: for example, 501 matching rows take the
    // message-dialog branch, and 500 build the report here.
    listRows = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] { "PART_NUMBER", "DESC1", "WAREHOUSE", "OEM_PART_NUMBER", "SUPPLIER_ID", "ON_HAND", "COST1", "COST2"});
    boolean more_than_500 = listRows.length > 500;

    if (!more_than_500) {
      // The block passed to the report table uses this column order, with OEM_PART_NUMBER at index
      // 2 and WAREHOUSE at index 3.
      listRows = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] { "PART_NUMBER", "DESC1", "OEM_PART_NUMBER", "WAREHOUSE", "SUPPLIER_ID", "ON_HAND", "COST1",
          "COST2"});
      // load itemDetails into RAM
      initItemDetails(session);

      double total;
      String[] fields;
      double cost, usage_size;
      String tmpDescription;
      int supplier_id;
      // Per-report accumulators that split the total value between supplier ID 1 and every other
      // supplier.
      double amount_wuerth = 0, amount_non_wuerth = 0;
      double inventory_value = 0;

      for (int i = 0; i < listRows.length; i++) {
        // The numeric supplier ID is captured before column 4 is overwritten with the supplier
        // name, because the split at the end of the loop needs the number.
        supplier_id = getInt(listRows[i].row_data[4]);
        fields = recordDataSourceSupplier.getFieldsByRecordID(new String[] { "NAME"}, getInt(listRows[i].row_data[4]));
        // When the lookup returns null, the raw ID stays in the column, and a supplier named by
        // the sentinel is shown with the "#none#" label instead.
        if (fields != null) {
          if ("<--- #ALL# --->".equals(fields[0])) {
            listRows[i].row_data[4] = application.getLabel("#none#");
          } else {
            listRows[i].row_data[4] = fields[0];
          }
        }
        // Spaces are doubled before the length check, so a 20-character description with 10 spaces
        // becomes 30 long, and a 40-character result is cut to 30 characters plus "...", 33 in
        // all.
        listRows[i].row_data[1] = listRows[i].row_data[1].replaceAll(" ", "  ");
        if (listRows[i].row_data[1].length() > 33) {
          tmpDescription = new StringBuffer(listRows[i].row_data[1].substring(0, 30)).append("...").toString();
          listRows[i].row_data[1] = tmpDescription;
        }

        // COST1 anpassen
        usage_size = CustomLogic.getUsageSize(itemDetails, listRows[i].row_id);
        cost = 0;
        // A positive usage size turns the price into a per-unit cost: price 10.00 with usage size
        // 4 gives 2.50, while 0 or a negative size leaves the price unchanged.
        if (usage_size > 0) {
          cost = CustomLogic.getPricing(itemDetails, pricing, listRows[i].row_id) / usage_size;
        } else {
          cost = CustomLogic.getPricing(itemDetails, pricing, listRows[i].row_id);
        }

        total = 0;
        total = getDouble(listRows[i].row_data[5]) * cost;
        // Written as !(total >= 0) so that both negative totals and NaN become 0 and cannot
        // corrupt the sums.
        if (!(total >= 0)) {
          total = 0;
        }
        listRows[i].row_data[6] = SisModuleApplication.formatCurrency(cost);
        listRows[i].row_data[7] = SisModuleApplication.formatCurrency(total);
        // ON_HAND is reformatted only after its numeric value has been used for the total, because
        // afterwards the column holds a formatted string.
        listRows[i].row_data[5] = SisModuleApplication.formatDouble(getDouble(listRows[i].row_data[5]));
        inventory_value = inventory_value + total;

        // With 8 on hand at 2.50, a row from supplier 1 adds 20.00 to its own sum, and the same
        // row from any other supplier adds 20.00 to the other sum; both add to the inventory
        // value.
        if (supplier_id == 1) {
          amount_wuerth = amount_wuerth + total;
        } else {
          amount_non_wuerth = amount_non_wuerth + total;
        }
      }

      report_inventory_report.addElementData("non_wuerth_value", "TEXTBOX", SisModuleApplication.formatCurrency(amount_non_wuerth));
      report_inventory_report.addElementData("wuerth_value", "TEXTBOX", SisModuleApplication.formatCurrency(amount_wuerth));
      report_inventory_report.addElementData("inventory_value", "TEXTBOX", SisModuleApplication.formatCurrency(inventory_value));

      // The logo URI is built from the "ralbebex.images" system property; if it is unset,
      // String.valueOf makes the prefix the text "null".
      report_inventory_report.addElementData("logo", "IMAGE", new String[] { "uri",
              new StringBuffer(String.valueOf(System.getProperty("ralbebex.images"))).append("/images/report_logo_wuerth.gif").toString()});
      report_inventory_report.addElementData("inventory_table", "TABLE", listRows);
      xmlContainer.insertValue(report_inventory_report.show(params));
      // Closes the filter window after the report values are inserted.
      xmlContainer.insertWindow(application.getWindow("main_inventory_report_filter_window").dispose());
      xmlContainer.setDrawMode("valueupdate");
    } else {
      // The large-result branch builds no report; it sets the dialog title, message and OK
      // function in the session and hands control to the showMessage callback.
      session.addParam("message_dialog_title", application.getLabel(""));
      session.addParam("message_dialog_message", application.getMessage(70));
      // Builds "<instance>.listItemYes" as the ok_function for the dialog.
      session.addParam("ok_function", new StringBuffer(String.valueOf(getInstance())).append(".listItemYes").toString());
      callbackFunction("showMessage", session, params, xmlContainer);
      xmlContainer.setDrawMode("valueupdate");
    }
  }

  public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    xmlContainer.insertWindow(application.getWindow("main_inventory_report_filter_window").dispose());
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Builds the report with the same filters and row rewriting as onOK.
   */
  public void listItemYes(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

    pricing = application.getConfigurationParameter(session, "pricing_flag", "1");
    String sortPart = checkbox_sortPartNum.getValue();
    String sortLocation = checkbox_sortLocation.getValue();
    PDAppServerListRow row = tableDataSourceSupplier.getSavedRow(getInt(combobox_number.getValue()), new String[] { "NAME"});

    tableDataSourceArticles.clearFilter();
    tableDataSourceArticles.clearFieldOrder();
    tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
    tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[] { "1"});
    tableDataSourceArticles.setFilter("ON_HAND", PDAppServerList.FILTER_GREATER_NUM, new String[] { "0"});
    if (!"<--- #ALL# --->".equals(row.row_data[0])) {
      tableDataSourceArticles.setFilter("SUPPLIER_ID", PDAppServerList.FILTER_EQUAL, new String[] { combobox_number.getValue()});
    }
    tableDataSourceArticles.setFieldOrder("SUPPLIER_ID", PDAppServerList.ORDER_ASC);

    if ("1".equals(sortPart)) {
      tableDataSourceArticles.setFieldOrder("PART_NUMBER", PDAppServerList.ORDER_ASC);
    }
    if ("1".equals(sortLocation)) {
      // The location sort key here is set in descending order.
      tableDataSourceArticles.setFieldOrder("WAREHOUSE", PDAppServerList.ORDER_DESC);
    }

    PDAppServerListRow[] listRows;
    // Unlike onOK, this fetch passes 1200 rather than -1 as its second bound.
    listRows = tableDataSourceArticles.getBlockDataByIndex(0, 1200, new String[] { "PART_NUMBER", "DESC1", "OEM_PART_NUMBER", "WAREHOUSE", "SUPPLIER_ID", "ON_HAND", "COST1",
        "COST2"});

    double total;
    String[] fields;
    double cost, usage_size;
    String tmpDescription;
    String[] usage;
    int supplier_id;
    double amount_wuerth = 0, amount_non_wuerth = 0;
    double inventory_value = 0;

    for (int i = 0; i < listRows.length; i++) {
      supplier_id = getInt(listRows[i].row_data[4]);
      fields = recordDataSourceSupplier.getFieldsByRecordID(new String[] { "NAME"}, getInt(listRows[i].row_data[4]));
      if (fields != null) {
        if ("<--- #ALL# --->".equals(fields[0])) {
          listRows[i].row_data[4] = application.getLabel("#none#");
        } else {
          listRows[i].row_data[4] = fields[0];
        }
      }
      listRows[i].row_data[1] = listRows[i].row_data[1].replaceAll(" ", "  ");
      if (listRows[i].row_data[1].length() > 33) {
        tmpDescription = new StringBuffer(listRows[i].row_data[1].substring(0, 30)).append("...").toString();
        listRows[i].row_data[1] = tmpDescription;
      }

      // COST1 anpassen
      usage = recordDataSourceArticles.getFieldsByRecordID(new String[] { "USAGE_SIZE"}, listRows[i].row_id);
      usage_size = getDouble(usage[0]);
      cost = 0;
      if (usage_size > 0) {
        cost = CustomLogic.getDoubleItemPrice(application, recordDataSourceArticles, listRows[i].row_id) / usage_size;
      } else {
        cost = CustomLogic.getDoubleItemPrice(application, recordDataSourceArticles, listRows[i].row_id);
      }
      total = 0;
      total = getDouble(listRows[i].row_data[5]) * cost;
      if (!(total >= 0)) {
        total = 0;
      }
      listRows[i].row_data[6] = SisModuleApplication.formatCurrency(cost);
      listRows[i].row_data[7] = SisModuleApplication.formatCurrency(total);
      listRows[i].row_data[5] = SisModuleApplication.formatDouble(getDouble(listRows[i].row_data[5]));
      inventory_value = inventory_value + total;

      if (supplier_id == 1) {
        amount_wuerth = amount_wuerth + total;
      } else {
        amount_non_wuerth = amount_non_wuerth + total;
      }
    }

    report_inventory_report.addElementData("non_wuerth_value", "TEXTBOX", SisModuleApplication.formatCurrency(amount_non_wuerth));
    report_inventory_report.addElementData("wuerth_value", "TEXTBOX", SisModuleApplication.formatCurrency(amount_wuerth));
    report_inventory_report.addElementData("inventory_value", "TEXTBOX", SisModuleApplication.formatCurrency(inventory_value));

    report_inventory_report.addElementData("logo", "IMAGE", new String[] { "uri",
            new StringBuffer(String.valueOf(System.getProperty("ralbebex.images"))).append("/images/report_logo_wuerth.gif").toString()});
    report_inventory_report.addElementData("inventory_table", "TABLE", listRows);
    xmlContainer.insertValue(report_inventory_report.show(params));
    xmlContainer.insertWindow(application.getWindow("main_inventory_report_filter_window").dispose());
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Keeps the two sort checkboxes mutually exclusive by setting location on and part number off,
   * then re-renders both; onPartNum does the reverse.
   */
  public void onLocation(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    checkbox_sortLocation.setValue("1");
    checkbox_sortPartNum.setValue("0");
    xmlContainer.insertValue(checkbox_sortLocation.show(params));
    xmlContainer.insertValue(checkbox_sortPartNum.show(params));
    xmlContainer.setDrawMode("valueupdate");
  }

  public void onPartNum(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    checkbox_sortLocation.setValue("0");
    checkbox_sortPartNum.setValue("1");
    xmlContainer.insertValue(checkbox_sortLocation.show(params));
    xmlContainer.insertValue(checkbox_sortPartNum.show(params));
    xmlContainer.setDrawMode("valueupdate");
  }

}
