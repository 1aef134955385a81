/*
 * Builds the grid of articles whose on-hand quantity has fallen below their minimum, and turns the
 * user's selection into a purchase order. show and onReloadValues both filter
 * tableDataSourceArticles and keep only rows whose MIN_QTY is greater than ON_HAND. They copy
 * those rows into the in-memory list behind the gridItems grid, and before display each row's
 * supplier id is replaced by the supplier name. onSelectItem records the selected item ids in
 * selected_items and in the session, and onCreatePurchaseOrder hands that table to two application
 * scripts. Both list builders reset selected_items to an empty table, so a purchase order carries
 * only items chosen since the last draw or reload.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

/**
 * <p>Title: Mask_main_menu_bottom_right_maskImpl</p>
 * <p>Description: contains all forms that are visible
 * in 'main_menu_bottom_right' frame</p>
 */
public class Mask_main_menu_bottom_right_maskImpl
    extends
        Mask_main_menu_bottom_right_maskStub {

    /**
     * In-memory list behind the gridItems grid. It is the same object as ramDataSourceArticles,
     * which the stub passes to the grid, so rows inserted here are what the grid shows.
     */
    private PDAppServerRAMList ramlist = null;
    /**
     * Item ids picked in the grid, each stored as both key and value. It is replaced with a new
     * table on every show, reload and selection, and onCreatePurchaseOrder reads it.
     */
    private java.util.Hashtable selected_items = null;

    /**
     * Constructor
     *
     * @param session Session
     * @param maskProperties String
     * @throws PDAppServerException
     */
    public Mask_main_menu_bottom_right_maskImpl(Session session,
                                                String maskProperties) throws
        PDAppServerException {
        // The superclass constructor fetches ramDataSourceArticles, so the cast below must come
        // after it. That datasource must be a PDAppServerRAMList, or the cast throws
        // ClassCastException.
        super(session, maskProperties);

        // Creating the list for showing items with quantity below min level
        ramlist = (PDAppServerRAMList) ramDataSourceArticles;
    }

    /**
     * Full draw of the mask: rebuilds the below-minimum list, formats the two quantities, and
     * sends both the list values and the mask layout.
     */
    public void show(Session session,
                     java.util.Hashtable params,
                     XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {

        // Time log
        java.text.DateFormat df = java.text.DateFormat.
            getDateTimeInstance();

        // Start and end timestamps go to standard output, bracketing the time spent filtering and
        // copying rows.
        System.out.println("Log:>>>>>>>>>>>Select below min items" +
                           df.format(new java.util.Date(System.
            currentTimeMillis())));

        /*
         SIS software is showing items with quantity below
         minimum level, item must be: not deleted,
         min_qty != 0, min_qty > on_hand and it
         has to be used, used = 1.
         */
        tableDataSourceArticles.clearFilter();
        // clearFilter above drops any earlier conditions, so only these three apply: not deleted,
        // minimum not zero, and in use.
        tableDataSourceArticles.setFilter("DELETED",
                                          PDAppServerList.FILTER_EQUAL,
                                          new String[] {
                                          "0"});
        // MIN_QTY is matched as text here, so four spellings of zero are excluded. The numeric
        // below-minimum test is done per row further down.
        tableDataSourceArticles.setFilter("MIN_QTY",
                                          PDAppServerList.FILTER_NOT_EQUAL,
                                          new String[] {
                                          "0", "0.0", "0.00", "0.000"});
        tableDataSourceArticles.setFilter("USED",
                                          PDAppServerList.FILTER_EQUAL,
                                          new String[] {
                                          "1"});

        int i = 0;
        int j = 100;
        int k = 0;
        long total_rows = 1000;
        int block_size = 0;
        // Emptied before refilling so that rows from the previous draw do not stay in the grid.
        ramlist.clearListRows();

        // The order of this field array fixes the row_data indexes used below: 3 is ON_HAND, 4 is
        // MIN_QTY and 5 is SUPPLIER_ID. USED comes back at index 6 and is not copied.
        PDAppServerListRow[] rows = tableDataSourceArticles.
            getBlockDataByIndex(0,
                                -1,
                                new String[] {
                                "PART_NUMBER", "DESC1", "DESC2", "ON_HAND",
                                "MIN_QTY", "SUPPLIER_ID",
                                "USED"});
        // A null result leaves the list empty, and the grid is then shown with no rows.
        if (rows != null) {
            for (int rd = 0; rd < rows.length; rd++) {
                // Compare quantities
                String min_qty = rows[rd].row_data[4];
                String on_hand = rows[rd].row_data[3];

                // Rows with a missing or empty quantity are skipped rather than treated as zero.
                if (min_qty != null && !"".equals(min_qty) &&
                    on_hand != null && !"".equals(on_hand)) {
                    // The test is strictly greater: MIN_QTY 5 and ON_HAND 2.5 gives 5 > 2.5 and
                    // the row is listed, while 3 and 3 is not. Only the two quantities pass
                    // through formatDouble; the other four columns and the row_id are copied
                    // unchanged.
                    if (getDouble(min_qty) > getDouble(on_hand)) {
                        // Inserting row to InList
                        ramlist.insertListRow(new PDAppServerListRow
                                              (
                                                  rows[rd].row_id,
                                                  new String[] {
                                                  rows[rd].row_data[0],
                                                  rows[rd].row_data[1],
                                                  rows[rd].row_data[2],
                                                  ralbebex.application.
                                                  SisModuleApplication.
                                                  formatDouble(getDouble(
                                                      rows[rd].row_data[3
                                                      ])),
                                                  ralbebex.application.
                                                  SisModuleApplication.
                                                  formatDouble(getDouble(
                                                      rows[rd].row_data[4
                                                      ])),
                                                  rows[rd].row_data[5]},
                                                  new String[] {
                                                  "PART_NUMBER",
                                                  "DESC1",
                                                  "DESC2",
                                                  "ON_HAND",
                                                  "MIN_QTY",
                                                  "SUPPLIER_ID"}
                                              ));
                    }
                }
            }
        }

        // Creating new Hashtable for the purchase order
        selected_items = new java.util.Hashtable();

        // Showing list in GUI
        xmlContainer.insertValue(ramlist.show(params));

        // The layout is sent only on this full draw; onReloadValues sends values alone.
        xmlContainer.
            insertMask(getMaskLayout());

        // Time log
        df = java.text.DateFormat.getDateTimeInstance();

        System.out.println("Log:>>>>>>>>>>>Show below min items" +
                           df.format(new java.util.Date(System.
            currentTimeMillis())));

    }

    /**
     * Value-only refresh of the same list. Unlike show, it filters MIN_QTY numerically as greater
     * than 0 and copies ON_HAND and MIN_QTY as stored, without formatDouble.
     */
    public void
        onReloadValues(Session session,
                       java.util.Hashtable params,
                       XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {

        /*
         SIS software is showing items with quantity below
         minimum level, item must be: not deleted,
         min_qty > 0, min_qty > on_hand and it
         has to be used, used = 1.
         */
        tableDataSourceArticles.clearFilter();
        tableDataSourceArticles.setFilter("DELETED",
                                          PDAppServerList.FILTER_EQUAL,
                                          new String[] {
                                          "0"});
        tableDataSourceArticles.setFilter("MIN_QTY",
                                          PDAppServerList.FILTER_GREATER_NUM,
                                          new String[] {
                                          "0"});
        tableDataSourceArticles.setFilter("USED",
                                          PDAppServerList.FILTER_EQUAL,
                                          new String[] {
                                          "1"});

        ramlist.clearListRows();
        int i = 0;
        ramlist.clearListRows();
        // No USED column is requested here, so each row array has six entries, indexes 0 to 5.
        PDAppServerListRow[] rows = tableDataSourceArticles.
            getBlockDataByIndex(0,
                                -1,
                                new String[] {
                                "PART_NUMBER", "DESC1", "DESC2", "ON_HAND",
                                "MIN_QTY", "SUPPLIER_ID"});
        if (rows != null) {
            for (int rd = 0; rd < rows.length; rd++) {
                // Compare quantities
                String min_qty = rows[rd].row_data[4];
                String on_hand = rows[rd].row_data[3];
                if (min_qty != null && !"".equals(min_qty) &&
                    on_hand != null && !"".equals(on_hand)) {
                    if (getDouble(min_qty) > getDouble(on_hand)) {
                        i++;
                        // Inserting row to InList
                        ramlist.insertListRow(new PDAppServerListRow
                                              (
                                                  rows[rd].row_id,
                                                  new String[] {
                                                  rows[rd].row_data[0],
                                                  rows[rd].row_data[1],
                                                  rows[rd].row_data[2],
                                                  rows[rd].row_data[3],
                                                  rows[rd].row_data[4],
                                                  rows[rd].row_data[5]},
                                                  new String[] {
                                                  "PART_NUMBER",
                                                  "DESC1",
                                                  "DESC2",
                                                  "ON_HAND",
                                                  "MIN_QTY",
                                                  "SUPPLIER_ID"}
                                              ));
                    }
                }
            }
        }

        // Creating new Hashtable for the purchase order
        selected_items = new java.util.Hashtable();

        // Showing list in GUI
        xmlContainer.insertValue(ramlist.
                                 show(params));

        // Marks the response as a value update; no mask layout is inserted here, unlike in show.
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Grid hook, wired up in the stub and called for each row before display. It looks up the
     * supplier record whose id is the integer from row_data[5] and writes that record's NAME over
     * the cell. If the lookup returns null or an empty array, the cell becomes an empty string.
     * The row object is changed in place and returned.
     */
    protected PDAppServerListRow
        gridItems_convertVirtualListRow(PDAppServerListRow listRow) {
        // get supplier name
        String[] output_values =
            recordDataSourceSupplier.
            getFieldsByRecordID(
                new String[] {
                "NAME"},
                getInt(listRow.row_data[5]));
        String supplier_name = "";

        if (output_values != null && output_values.length > 0) {
            // supplier name is found in supplier table
            supplier_name = output_values[0];
        }

        listRow.row_data[5] = supplier_name;
        return listRow;
    }

    /**
     * Replaces the selection rather than merging it: the grid's current values become both key and
     * value, so a repeated id collapses into one entry. A null selection leaves an empty table,
     * which is still put into the session under selected_items.
     */
    public void onSelectItem(Session session,
                             java.util.Hashtable params,
                             XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {

        // Getting selected items from the list
        // creating new Hashtable for the purchase order
        selected_items = new java.util.Hashtable();
        String[] sel_items = list_gridItems.
            getValues();
        // Putting items into the Hashtable
        if (sel_items != null) {
            for (int i = 0; i < sel_items.length; i++) {
                selected_items.put(sel_items[i],
                                   sel_items[i]);
            }
        }

        // Adding selected_items Hashtable to the session
        session.addParam("selected_items",
                         selected_items);

        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Puts the current selection into the session as po_notify_values. It then runs the script
     * named by the mask parameter onShowPurchaseOrder, and after it the one named by
     * onCreatePurchaseOrder. Both calls share one try block, so if the first throws, the second is
     * not run; the error goes to setError with code -1.
     */
    public void onCreatePurchaseOrder(Session session,
                                      java.util.Hashtable params,
                                      XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {

        // Adding selected_items Hashtable to the session
        try {
            session.addParam("po_notify_values",
                             selected_items);

            // Showing purchase order
            callbackFunction(
                getMaskStringParam("onShowPurchaseOrder"),
                session,
                params,
                xmlContainer);

            // Creating purchase order
            callbackFunction(
                getMaskStringParam("onCreatePurchaseOrder"),
                session,
                params,
                xmlContainer);

        }
        catch (Exception ex1) {
            setError(session.realSessionID, getMaskName(), "onCreatePurchaseOrder", -1, ex1.getMessage());
        }

        // A failure in either callback is logged; the value update is sent either way.
        xmlContainer.setDrawMode("valueupdate");

    }

    public void
        onReadandUpdateRO(Session session,
                          java.util.Hashtable params,
                          XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {
    }
}
