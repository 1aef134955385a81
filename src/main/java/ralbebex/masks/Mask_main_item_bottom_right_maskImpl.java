/*
 * Drives a paged inventory item list. It pages through article rows that are not deleted, applies
 * search limits passed in through mask parameters, and tracks which items are selected. From that
 * data it builds reports, CSV exports, markup edits, barcode requests and a catalog lookup. The
 * paging fields and filter fields persist between event handlers, and showItems is the shared path
 * that rebuilds the article filter and pushes rows into the XML container. Selection changes go
 * into the session under "selected_items" and into the mask named by the "notify_mask" parameter,
 * and then the callback named by "onReloadValues" runs so other masks refresh. Report and export
 * handlers reset the article filters themselves, so they replace whatever filter the list last
 * used.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDBasicObject;
import AppServer.basic.Session;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Enumeration;
import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;
import wuerth_auto_comp.serverside.FileObjectControl;
import wuerth_auto_comp.serverside.FileObjectControlInfo;

public class Mask_main_item_bottom_right_maskImpl extends Mask_main_item_bottom_right_maskStub {

    /**
     * An AWT save dialog owned by this hidden frame; only the "all" branch of onExportInventory
     * opens it, and it lives on the host that runs this code.
     */
    final javax.swing.JFrame         frame = new javax.swing.JFrame("FileDialog");
    java.awt.FileDialog fileChooser = new java.awt.FileDialog(frame, "Save as...", java.awt.FileDialog.SAVE);
    /**
     * First row index handed to the article list's show; with end_index it forms the visible
     * window, and the position label is built from the pair.
     */
    private int start_index    = 0;
    /**
     * Exclusive-looking upper bound of the window; Next clamps it to max_row_count, so it can be
     * smaller than start_index plus diff on the last page.
     */
    private int end_index      = 0;
    /**
     * Page size, re-read from the "Inventory_Index" configuration on each paging press; an empty
     * or zero value falls back to 1000.
     */
    private int diff           = 1000;
    /**
     * Row count of the article list as last measured, either by showItems after filtering or at
     * the start of a paging press; it is the denominator in the position label.
     */
    private int max_row_count  = 1000;
    /**
     * Text of the position label, such as "0 - 250 / 1234" when paging or "37 / 37" for search
     * results.
     */
    private String position    = "0";

    private ActionManagerControl actionManager;
    /**
     * Record ids of the selected grid rows, each stored as both key and value; the same table
     * object is placed in the session under "selected_items".
     */
    private Hashtable            selected_items;
    /**
     * Static, so one table is shared by every instance of this mask; it is replaced in show and
     * onSelectItem with the same ids as selected_items.
     */
    private static Hashtable     selection;

    // search definitions.
    private boolean add_filter        = false;
    /**
     * The search limits below are null when the limit is not used; onReloadValues sets them from
     * mask parameters, onClearResults nulls them, and showItems reads them only while add_filter
     * is true.
     */
    private String  filter_part_number      = null;
    private String  filter_description1     = null;
    private String  filter_description2     = null;
    private String  filter_cost             = null;
    private String  filter_warehouse        = null;
    private String  filter_oem_number       = null;
    private String  filter_supplier         = null;
    private String  filter_active           = null;

    /**
     * Pricing flag from the "pricing_flag" configuration, default "1"; it is passed to CustomLogic
     * to pick which cost column prices a row.
     */
    private String          pricing   = "1";
    
    private FileObjectControl fileobj = null;

    /**
     * Both controls are bound to this mask and to the session's realSessionID, under the names
     * "actionManager" and "fileObject".
     */
    public Mask_main_item_bottom_right_maskImpl(Session session, String instance) throws PDAppServerException {
        super(session, instance);
        this.actionManager = new ActionManagerControl(new ActionManagerControlInfo(this, "actionManager", session.realSessionID));
        this.fileobj = new FileObjectControl(new FileObjectControlInfo(this, "fileObject", session.realSessionID));
    }

    /**
     * Cost columns for every non-deleted article, refreshed on each showItems;
     * gridItems_convertVirtualListRow looks up prices here by row id.
     */
    PDAppServerListRow[] itemDetails;
    /**
     * Loads the price cache from the list datasource named "tableDataSourceArticles", requesting
     * the whole range with end index -1, as the other full reads here do.
     */
    private void initItemDetails(Session session) throws PDAppServerException {
        PDAppServerList tableDataSourceArticles = this.getListDatasource(session, "tableDataSourceArticles");

        // Filter and order are cleared first so that a search limit left on the list cannot shrink
        // the price cache; only DELETED = 0 applies.
        tableDataSourceArticles.clearFilter();
        tableDataSourceArticles.clearFieldOrder();
        tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});

        // Column order matters to CustomLogic.getPricing: index 0 is the record id, 1 to 5 are
        // COST1 to COST5, 6 is USAGE_SIZE and 7 is SUPPLIER_ID.
        itemDetails = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[]{
                "@RecordID",
                "COST1",
                "COST2",
                "COST3",
                "COST4",
                "COST5",
                "USAGE_SIZE",
                "SUPPLIER_ID"
            });
    }

    // <editor-fold defaultstate="collapsed" desc="AppServer Mask method implementation.">

    //<editor-fold defaultstate="collapsed" desc="Mask Lifecycle.">
    /**
     * This method is called from an external mask to show this mask at the desired window.
     */
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        // Resets paging to the first page, reloads the pricing flag and clears every selection,
        // then draws the rows, the paging buttons, the position label and finally the mask layout.
        String captionPrev = null;
        String captionNext = null;

        // set items per page
        start_index = 0;
        // The page size comes from configuration and getInt turns it into a number; if it yields
        // 0, the page size of 1000 is set a few lines below. Example: "250" shows rows 0 to 250.
        end_index   = getInt(application.getConfigurationParameter(session, "Inventory_Index", ""));

        // get pricing system
        pricing     = application.getConfigurationParameter(session, "pricing_flag", "1");

        // clear selection
        selection      = new Hashtable();
        // New tables rather than clear(), so the session's earlier "selected_items" object is left
        // as it was.
        selected_items = new Hashtable();

        // clear parameters
        this.rmvMaskParam("item_id");

        if(end_index == 0) end_index = 1000;
        // max_row_count is only measured inside showItems, so the position text must be built
        // after this call.
        showItems(start_index, end_index, "-1", session, params, xmlContainer);

        // With 1234 matching rows and a page size of 250, this yields "0 - 250 / 1234".
        position =  new StringBuffer().append(start_index).append(" - ").append(end_index).append(" / ").append(max_row_count).toString();

        // Both captions append end_index, which equals the page size here because start_index is
        // 0, giving for example "Prior 250" and "Next 250".
        captionPrev = new StringBuffer().append(application.getLabel("#Prior#")).append(" ").append(end_index).toString();
        captionNext = new StringBuffer().append(application.getLabel("#Next#")).append(" ").append(end_index).toString();

        this.button_buttonNext.setValue(captionNext);
        this.button_buttonPrior.setValue(captionPrev);
        this.label_position.setValue(position);

        xmlContainer.insertValue(this.button_buttonNext.show(params));
        xmlContainer.insertValue(this.button_buttonPrior.show(params));
        xmlContainer.insertValue(this.label_position.show(params));

        xmlContainer.insertValue(this.label_position.show(params));
        xmlContainer.insertMask(this.getMaskLayout());
    }
    //</editor-fold>

    /**
     * This function previous button.
     */
    public void onPressPriorButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Re-reading the page size on every press lets a configuration change take effect on the
        // next click without reopening the mask.
        diff = getInt(application.getConfigurationParameter(session, "Inventory_Index", ""));

        if(diff == 0) diff = 1000;

        // The count is refreshed before the window is moved, because the correction below rounds
        // against it.
        max_row_count = tableDataSourceArticles.getRowCount();

        // If stepping back would pass row 0, the window snaps to the first page; for example, with
        // diff 250 and start 100 the result is 0 to 250. Otherwise both ends move back by diff, so
        // 500 to 750 becomes 250 to 500.
        if(start_index - diff < 0) {
           start_index = 0;
           end_index = diff;
        } else {
            start_index -= diff;
            end_index   -= diff;
        }

        // A window narrower than diff happens after Next clipped end_index to the row count.
        // Example: 1100 rows, diff 250, and a window of 1000 to 1100 steps back to 750 to 850. The
        // width is 100, so start becomes (850/250)*250 = 750 and end becomes (1100/250)*250 =
        // 1000.
        if(end_index - start_index < diff) {
            start_index = (end_index / diff) * diff;
            end_index   = (max_row_count / diff) * diff;
        }

        // Row positions change, so the local selection and the notify mask's selection flags are
        // reset before the new rows are drawn.
        selected_items.clear();
        this.rmvMaskParam("item_id");

        // reset item selection on the notify mask.
        PDMaskEquivalent notify_mask = application.getMask(this.getMaskStringParam("notify_mask"));
        notify_mask.addMaskBoolParam("items_selected", false);
        notify_mask.rmvMaskParam("item_id");

        showItems(start_index, end_index, "-1", session, params, xmlContainer);

        // notify other masks
        try {
            // The callback name comes from the "onReloadValues" mask parameter; a failure is
            // recorded through setError instead of being thrown, so the position label is still
            // updated.
            callbackFunction(this.getMaskStringParam("onReloadValues"), session, params, xmlContainer);
        } catch(Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressNextButton", -1, ex.getMessage());
        }

        position =  new StringBuffer().append(start_index).append(" - ").append(end_index).append(" / ").append(max_row_count).toString();
        label_position.setValue(position);
        xmlContainer.insertValue(label_position.show(params));
        // Marks the response as a value update of the existing mask rather than a full redraw.
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * This function next button.
     */
    public void onPressNextButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Uses the same page-size rule as the Prior button: the configured value, or 1000 when it
        // is zero.
        diff = getInt(application.getConfigurationParameter(session, "Inventory_Index", ""));

        if(diff == 0) diff = 1000;

        max_row_count = tableDataSourceArticles.getRowCount();
        // When every row fits on one page, the window covers them all; for example, 180 rows with
        // diff 250 gives 0 to 180. The window only advances while end_index has not yet reached
        // the row count, so pressing Next on the last page keeps it in place.
        if(max_row_count <= diff) {
            start_index = 0;
            end_index   = max_row_count;
        } else if(end_index != max_row_count) {
            start_index += diff;
            end_index   += diff;
        }

        // Clamps the last page. Example: 1100 rows, diff 250, and a window of 750 to 1000 advances
        // to 1000 to 1250, and end is cut to 1100.
        if(end_index > max_row_count) end_index = max_row_count;

        // The selection is cleared before redrawing, the same way as when paging back, so the
        // notify mask never keeps an item id from the previous page.
        selected_items.clear();
        this.rmvMaskParam("item_id");

        // reset item selection on the notify mask.
        PDMaskEquivalent notify_mask = application.getMask(this.getMaskStringParam("notify_mask"));
        notify_mask.addMaskBoolParam("items_selected", false);
        notify_mask.rmvMaskParam("item_id");

        showItems(start_index, end_index, "-1", session, params, xmlContainer);

        // notify other masks
        try {
            callbackFunction(this.getMaskStringParam("onReloadValues"), session, params, xmlContainer);
        } catch(Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressNextButton", -1, ex.getMessage());
        }

        // show values.
        position =  new StringBuffer().append(start_index).append(" - ").append(end_index).append(" / ").append(max_row_count).toString();
        label_position.setValue(position);
        xmlContainer.insertValue(label_position.show(params));
        xmlContainer.setDrawMode("valueupdate");
    }

    public void onSelectItem(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // getValue supplies the single item passed on for details; getValues below supplies every
        // selected row.
        String item_id = list_gridItems.getValue();

        // Details stay enabled when nothing or exactly one row is selected; more than one row
        // removes "item_id" from the notify mask.
        boolean show_details = true;
        selection      = new Hashtable();
        selected_items = new Hashtable();

        String[] sel_items = this.list_gridItems.getValues();
        if(sel_items != null) {
            if(sel_items.length > 1) show_details = false;
            for(int i = 0; i < sel_items.length; i++) {
                selected_items.put(sel_items[i], sel_items[i]);
                selection.put(sel_items[i], sel_items[i]);
            }
        }

        // The session receives the new table, so later handlers such as onInputYes,
        // onPrintBarcodes and onOpenCatalog work on this selection.
        session.addParam("selected_items", selected_items);

        try {
           // add mask param 'item_id'
           PDMaskEquivalent notify_mask = application.getMask(this.getMaskStringParam("notify_mask"));
           if(show_details) {
               notify_mask.addMaskParam("item_id", item_id);
           } else {
               notify_mask.rmvMaskParam("item_id");
           }

           // "items_selected" is true when at least one id was collected; a null result from
           // getValues leaves the table empty and the flag false.
           if(selected_items.size() > 0) {
               notify_mask.addMaskBoolParam("items_selected", true);
           } else {
               notify_mask.addMaskBoolParam("items_selected", false);
           }

           // Runs inside the try block, so an error from the notify mask or from the callback is
           // recorded through setError with the name "onSelectItem".
           callbackFunction(this.getMaskStringParam("onReloadValues"), session, params, xmlContainer);
        } catch(Exception ex) {
           setError(session.realSessionID, getMaskName(), "onSelectItem", -1, ex.getMessage());
        }
    }

    /**
     * Common redraw path: it clears the selection, refreshes the pricing flag and the price cache,
     * rebuilds the article filter from the search limits, and inserts the rows. Its last step
     * stores the filtered row count in max_row_count.
     */
    private void showItems(int start, int end, String list_value, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        selected_items.clear();

        // Resets the grid's single value so that no row from the previous window appears selected.
        this.list_gridItems.setValue("0");

        // get pricing system
        pricing = application.getConfigurationParameter(session, "pricing_flag", "1");

        // initialize item details.
        initItemDetails(session);

        // The list is re-filtered after initItemDetails, and rows are sorted by part number
        // ascending.
        tableDataSourceArticles.clearFieldOrder();
        tableDataSourceArticles.setFieldOrder("PART_NUMBER", PDAppServerList.ORDER_ASC);
        tableDataSourceArticles.clearFilter();
        tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
        // Excludes the placeholder article whose part number is the marker string "<--- #ALL#
        // --->".
        tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_NOT_EQUAL, new String[]{"<--- #ALL# --->"});

        // add filter to search limits.
        if(add_filter) {
            // Each search limit that is not null adds another setFilter call on its column; limits
            // that are null are not applied.
            if(filter_oem_number != null) tableDataSourceArticles.setFilter("OEM_PART_NUMBER", PDAppServerList.FILTER_LIKE, new String[]{filter_oem_number});

            if(filter_part_number != null) tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_LIKE, new String[]{filter_part_number});

            if(filter_supplier != null) tableDataSourceArticles.setFilter("SUPPLIER_ID", PDAppServerList.FILTER_EQUAL, new String[]{filter_supplier});

            if(filter_warehouse != null) tableDataSourceArticles.setFilter("WAREHOUSE", PDAppServerList.FILTER_LIKE, new String[]{filter_warehouse});

            if(filter_active != null) tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[]{filter_active});

            if(filter_description1 != null) {
                // The description is split at spaces by getStringArray, and each part becomes its
                // own LIKE filter on DESC1; for example, "brake pad" sets one filter for "brake"
                // and one for "pad".
                String[] values = getStringArray(filter_description1, " ");
                if(values != null) {
                    for(int i = 0; i < values.length; i++) {
                        tableDataSourceArticles.setFilter("DESC1", PDAppServerList.FILTER_LIKE, new String[]{values[i]});
                    }
                }
            }

            if(filter_description2 != null) {
                String[] values = getStringArray(filter_description2, " ");
                if(values != null) {
                    for(int i = 0; i < values.length; i++) {
                        tableDataSourceArticles.setFilter("DESC2", PDAppServerList.FILTER_LIKE, new String[]{values[i]});
                    }
                }
            }

            if(filter_cost != null) {
                // The compared column is "COST" followed by the column number that
                // CustomLogic.getItemColumn returns; a return value of 3 gives "COST3".
                String field = new StringBuffer().append("COST").append(CustomLogic.getItemColumn(application, recordDataSourceArticles, 1)).toString();

                // The cost syntax is checked in this order: text containing "<" uses
                // FILTER_LES_NUM and text containing ">" uses FILTER_GREATER_NUM. Text with "-" is
                // treated as a range, so "10-20" applies FILTER_GREATER_NUM with "10" and
                // FILTER_LES_NUM with "20". A plain number with none of these characters adds no
                // cost filter.
                if(filter_cost.indexOf("<") > -1) {
                    String[] value = getStringArray(filter_cost, "<");
                    tableDataSourceArticles.setFilter(field, PDAppServerList.FILTER_LES_NUM, value);
                } else if(filter_cost.indexOf(">") > -1) {
                    String[] value = getStringArray(filter_cost, ">");
                    tableDataSourceArticles.setFilter(field, PDAppServerList.FILTER_GREATER_NUM, value);
                } else if(filter_cost.indexOf("-") > -1) {
                    String[] values = getStringArray(filter_cost, "-");
                    tableDataSourceArticles.setFilter(field, PDAppServerList.FILTER_GREATER_NUM, new String[]{values[0]});
                    tableDataSourceArticles.setFilter(field, PDAppServerList.FILTER_LES_NUM, new String[]{values[1]});
                }
            }

            // Search results always start at row 0 up to end_index, whatever page start_index
            // points to.
            xmlContainer.insertValue(tableDataSourceArticles.show(params, 0, end));
        } else {
            xmlContainer.insertValue(tableDataSourceArticles.show(params, start, end));
        }

        // Read after the filters are applied, so in search mode this is the number of hits;
        // onReloadValues uses it for the no-result message and the over-1000 message.
        max_row_count = tableDataSourceArticles.getRowCount();
    }

    /**
     * Rewrites a grid row before display: column 6 becomes the formatted price found in
     * itemDetails for this row id under the current pricing flag, and column 5 is passed through
     * SisModuleApplication.getSupplier.
     */
    protected PDAppServerListRow gridItems_convertVirtualListRow(PDAppServerListRow listRow) {
        listRow.row_data[6] = SisModuleApplication.formatCurrency(CustomLogic.getPricing(itemDetails, this.pricing, listRow.row_id));
        listRow.row_data[5] = SisModuleApplication.getSupplier(listRow.row_data[5]);
        return listRow;
    }

    /**
     * Rebuilds the list after a search or a data change. It reads the search limits, chooses
     * between search mode and paging mode, redraws the rows, and forwards any pending item id. It
     * then reports empty or oversized results, notifies other masks and refreshes the label and
     * buttons.
     */
    public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        PDMaskEquivalent notify_mask = application.getMask(this.getMaskStringParam("notify_mask"));

        // check if only search results should be displayed
        add_filter = this.getMaskBoolParam("search_item");
        // All limits are nulled first so that nothing from an earlier search carries over into
        // this one.
        if(add_filter) {
            // search was performed, clear old search limits.
            filter_cost          = null;
            filter_description1  = null;
            filter_description2  = null;
            filter_oem_number    = null;
            filter_part_number   = null;
            filter_supplier      = null;
            filter_warehouse     = null;
            filter_active        = null;

            // get current search limits from mask params.
            String   part_number = this.getMaskStringParam("item_search_part_number");
            String   oem_number  = this.getMaskStringParam("item_search_oem_number");

            String   desc1       = this.getMaskStringParam("item_search_desc1");
            String   desc2       = this.getMaskStringParam("item_search_desc2");

            String   warehouse   = this.getMaskStringParam("item_search_warehouse_number");
            String   supplier    = this.getMaskStringParam("item_search_supplier_number");
            String   cost        = this.getMaskStringParam("item_search_cost");
            String   active      = this.getMaskStringParam("item_search_active");

            // fill search limits with informations returned from the search form mask.
            boolean   filter_added = false;
            int      filter_count = 0;

            // Only an empty string counts as an unset limit here; any other value turns on search
            // mode through filter_added.
            if(!"".equals(part_number)) {
                filter_part_number = part_number;
                filter_added = true;
                filter_count ++;
            }

            if(!"".equals(desc1)) {
                filter_description1 = desc1;
                filter_added = true;
                filter_count ++;
            }

            if(!"".equals(desc2)) {
                filter_description2  = desc2;
                filter_added = true;
                filter_count ++;
            }

            if(!"".equals(warehouse)) {
                filter_warehouse = warehouse;
                filter_added = true;
                filter_count ++;
            }

            if(!"".equals(supplier)) {
                filter_supplier = supplier;
                filter_added = true;
                filter_count ++;
            }

            if(!"".equals(oem_number)) {
                filter_oem_number  = oem_number;
                filter_added = true;
                filter_count ++;
            }

            if(!"".equals(cost)) {
                filter_cost  = cost;
                filter_added = true;
                filter_count ++;
            }

            // For the active flag, "0" also means no limit, so only other non-empty values filter
            // on the USED column.
            if(!"".equals(active) && !"0".equals(active)) {
                filter_active = active;
                filter_added = true;
                filter_count ++;
            }

            // A search request with every field empty falls back to the normal paged list and
            // hides the clear-results button.
            if(filter_added == false) {
                // this is a normal search request.
                add_filter = false;
                notify_mask.addMaskBoolParam("show_clear_results_button", false);
            } else {
                // in search results display buttons allways can be disabled
                this.button_buttonNext.setVisibleState("disabled");
                this.button_buttonPrior.setVisibleState("disabled");

                // set params to show clear search button.
                notify_mask.addMaskBoolParam("show_clear_results_button", true);
            }
        } else {
            // set params to hide clear search button.
            notify_mask.addMaskBoolParam("show_clear_results_button", false);
        }

        // reset selections
        notify_mask.rmvMaskParam("item_id");

        // Outside search mode, the list returns to the first page with the configured page size,
        // or 1000 when that size is zero.
        if(add_filter == false) {
            start_index = 0;
            end_index   = getInt(application.getConfigurationParameter(session, "Inventory_Index", ""));
            if(end_index == 0) end_index = 1000;
            add_filter = false;
        }

        showItems(start_index, end_index, "-1", session, params, xmlContainer);

        // check temp item.
        String tmp_item = this.getMaskStringParam("item_id");
        if(tmp_item != null) {
            selected_items = new Hashtable();
            selected_items.put(tmp_item, tmp_item);
            session.addParam("selected_items", selected_items);
            notify_mask.addMaskParam("item_id", tmp_item);
        }

        // check added item.
        String added_item = this.getMaskStringParam("added_item");
        // "added_item" is consumed once: after it is forwarded to the notify mask it is removed,
        // so the next reload does not select it again.
        if(added_item != null && !"".equals(added_item)) {
            notify_mask.addMaskParam("item_id", added_item);
            this.rmvMaskParam("added_item");
        }

        // A search that matched nothing shows message 1 through the "showMessage" callback, titled
        // with the "#Inventory#" label.
        if(add_filter && max_row_count == 0) {
            session.addParam("message_dialog_title", application.getLabel("#Inventory#"));
            session.addParam("message_dialog_message", application.getMessage(1));
            callbackFunction("showMessage", session, params, xmlContainer);
        }

        // notify other masks
        try {
            callbackFunction(this.getMaskStringParam("onReloadValues"), session, params, xmlContainer);
        } catch(Exception ex) {
            setError(session.realSessionID, getMaskName(), "onPressNextButton", -1, ex.getMessage());
        }

        if(add_filter) {
            // For more than 1000 hits the label is fixed at "1000 / 1000" and message 55 is shown;
            // otherwise 37 hits, for example, reads "37 / 37".
            if(max_row_count > 1000) {
                position = "1000 / 1000";
                session.addParam("message_dialog_title", application.getLabel("#Inventory#"));
                session.addParam("message_dialog_message", application.getMessage(55));
                callbackFunction("showMessage", session, params, xmlContainer);
            } else position =  new StringBuffer().append(max_row_count).append(" / ").append(max_row_count).toString();
        } else {
            position =  new StringBuffer().append(start_index).append(" - ").append(end_index).append(" / ").append(max_row_count).toString();
        }

        label_position.setValue(position);
        xmlContainer.insertValue(label_position.show(params));
        // The buttons are sent again so that the enabled or disabled state set above reaches the
        // client.
        xmlContainer.insertValue(button_buttonNext.show(params));
        xmlContainer.insertValue(button_buttonPrior.show(params));

        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Leaves search mode. It nulls the stored limits and removes the search parameters from this
     * mask, re-enables the paging buttons and then reloads. "search_item" has to be false before
     * onReloadValues runs, or that method would re-enter search mode.
     */
    public void onClearResults(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        selected_items = new Hashtable();
        add_filter     = false;

        // data
        filter_cost          = null;
        filter_description1  = null;
        filter_description2  = null;
        filter_oem_number    = null;
        filter_part_number   = null;
        filter_supplier      = null;
        filter_warehouse     = null;
        filter_active        = null;

        // search parameters.
        this.addMaskBoolParam("search_item", false);
        this.rmvMaskParam("item_search_part_number");
        this.rmvMaskParam("item_search_oem_number");

        this.rmvMaskParam("item_search_desc1");
        this.rmvMaskParam("item_search_desc2");

        this.rmvMaskParam("item_search_warehouse_number");
        this.rmvMaskParam("item_search_supplier_number");
        this.rmvMaskParam("item_search_cost");
        this.rmvMaskParam("item_search_active");

        this.button_buttonNext.setVisibleState("enabled");
        this.button_buttonPrior.setVisibleState("enabled");

        rmvMaskParam("item_id"); // reset mask parameter 'item_id'.
        onReloadValues(session, params, xmlContainer);
    }

    /**
     * Builds the inventory report for articles that are not deleted and have USED = 1, ordered by
     * supplier id. If the row count exceeds 500, it asks for confirmation first and leaves the
     * full report to listItemYes.
     */
    public void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        this.tableDataSourceArticles.clearFilter();
        this.tableDataSourceArticles.clearFieldOrder();
        this.tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
        this.tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[]{"1"});
        this.tableDataSourceArticles.setFieldOrder("SUPPLIER_ID", PDAppServerList.ORDER_ASC);

        // first we check if the current item count is bigger than 500. in this case the report is not created
        // directly; a message is shown instead and the report is built by listItemYes on confirmation.
        PDAppServerListRow[] listRows = this.tableDataSourceArticles.getBlockDataByIndex(0, 1201, new String[]{"PART_NUMBER", "DESC1", "WAREHOUSE", "SUPPLIER_ID", "ON_HAND", "COST1", "COST2"});

        boolean more_than_500 = listRows.length > 500;

        if(more_than_500 == false) {
            // Under the limit, the data is read again in the same column order: 0 part number, 1
            // DESC1, 2 warehouse, 3 supplier id, 4 on-hand quantity, 5 and 6 COST1 and COST2.
            listRows = this.tableDataSourceArticles.getBlockDataByIndex(0, 500, new String[]{"PART_NUMBER", "DESC1", "WAREHOUSE", "SUPPLIER_ID", "ON_HAND", "COST1", "COST2"});
            // change supplier id for supplier name
            double amount_wuerth     = 0;
            double amount_non_wuerth = 0;
            double inventory_value   = 0;

            for(int i = 0; i < listRows.length; i++) {
                // The numeric supplier id is kept before column 3 is overwritten with the supplier
                // name, because the totals below depend on it.
                int supplier_id = getInt(listRows[i].row_data[3]);

                String[] fields = this.recordDataSourceSupplier.getFieldsByRecordID(new String[]{"NAME"}, getInt(listRows[i].row_data[3]));
                if(fields != null) {
                    // The placeholder supplier prints as the "#none#" label; when no supplier
                    // record is found, column 3 keeps the raw id.
                    if("<--- #ALL# --->".equals(fields[0])) {
                        listRows[i].row_data[3] = application.getLabel("#none#");
                       } else listRows[i].row_data[3] = fields[0];
                }

                // The unit cost comes from CustomLogic.getDoubleItemPrice by row id, and the line
                // total is on-hand times cost; for example, 4 on hand at 12.50 gives 50.00.
                // Columns 5 and 6 are reused to hold the formatted cost and total.
                double cost = CustomLogic.getDoubleItemPrice(application, this.recordDataSourceArticles, listRows[i].row_id);
                double total = getDouble(listRows[i].row_data[4]) * cost;

                listRows[i].row_data[5] = SisModuleApplication.formatCurrency(cost);
                listRows[i].row_data[6] = SisModuleApplication.formatCurrency(total);
                listRows[i].row_data[4] = SisModuleApplication.formatDouble(getDouble(listRows[i].row_data[4]));

                inventory_value += total;
                // Supplier id 1 is totalled on its own and every other supplier goes into the
                // second total; inventory_value receives every line.
                if(supplier_id == 1) {
                    amount_wuerth += total;
                } else {
                    amount_non_wuerth += total;
                }
            }

            // show data in report
            report_inventory_report.addElementData("non_wuerth_value", "TEXTBOX", SisModuleApplication.formatCurrency(amount_non_wuerth));
            report_inventory_report.addElementData("wuerth_value", "TEXTBOX", SisModuleApplication.formatCurrency(amount_wuerth));
            report_inventory_report.addElementData("inventory_value", "TEXTBOX", SisModuleApplication.formatCurrency(inventory_value));

            // The logo URI is the "ralbebex.images" system property followed by a fixed relative
            // image path.
            report_inventory_report.addElementData("logo", "IMAGE", new String[]{"uri", new StringBuffer().append(System.getProperty("ralbebex.images")).append("/images/report_logo_wuerth.gif").toString()});

            report_inventory_report.addElementData("inventory_table", "TABLE", listRows);
            xmlContainer.insertValue(report_inventory_report.show(params));

            xmlContainer.setDrawMode("valueupdate");
        } else {
            // The confirmation dialog gets an "ok_function" of this instance's name plus
            // ".listItemYes", so accepting it builds the report without the 500-row check.
            session.addParam("message_dialog_title", application.getLabel(""));
            session.addParam("message_dialog_message", application.getMessage(70));
            session.addParam("ok_function", new StringBuffer().append(getInstance()).append(".").append("listItemYes").toString());
            callbackFunction("showMessage", session, params, xmlContainer);
            xmlContainer.setDrawMode("valueupdate");
        }
    }

    public void onPrintItemList(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Delegates to the action manager, which is asked to run "onPrint", and inserts whatever
        // it returns into the response.
        xmlContainer.insertValue(actionManager.callAction("onPrint"));
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Opens the report filter form as a modal 410 by 190 window. The form's mask gets this mask's
     * name as "callback_mask" so it can report back. The frame is inserted into the window and the
     * mask into the frame before the layouts are sent and the mask is shown.
     */
    public void onPrintInventorybySupplierList(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // show dialog to open report filter form.
        PDWindowEquivalent   window = application.createWindow(-1, -1, 410, 190, false, true, true, false, false, 1, "", "main_inventory_report_filter_window");
        PDFrameEquivalent   frame  = application.createFrame(0, 0, 410, 190, "inventory_report_filter_frame");
        PDMaskEquivalent mask   = application.getMask(session, "ralbebex.masks.Mask_main_inventory_report_filter_maskImpl", "main_inventory_report_filter_mask");
        mask.addMaskParam("callback_mask", getMaskName());

        window.insertFrame(frame, "inventory_report_filter_frame_container");
        frame.insertMask(mask, "inventory_report_filter_mask_container");

        window.setDrawmode("new");
        window.setModal(true);
        xmlContainer.insertWindow(window.getWindowLayout());
        xmlContainer.insertFrame(frame.getFrameLayout());
        mask.show(session, params, xmlContainer);
    }

    /**
     * Totals inventory value per supplier. Every active, non-deleted article is priced, each line
     * is added to the report totals and to a per-supplier item count and cost sum, and one summary
     * row is printed per supplier.
     */
    public void onPrintSumamryReport(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // get pricing system
        pricing = application.getConfigurationParameter(session, "pricing_flag", "1");

        Hashtable supplier          = new Hashtable();
        Hashtable supplier_items    = new Hashtable();
        Hashtable supplier_cost     = new Hashtable();
        double    amount_wuerth     = 0;
        double    amount_non_wuerth = 0;
        double    inventory_value   = 0;

        // get all available supplier records.
        this.tableDataSourceSupplier.clearFilter();
        this.tableDataSourceSupplier.clearFieldOrder();
        this.tableDataSourceSupplier.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});

        // Supplier names are mapped from the record id, turned into a string so it matches the
        // SUPPLIER_ID text in the article rows.
        PDAppServerListRow[] supplier_rows = this.tableDataSourceSupplier.getBlockDataByIndex(0, -1, new String[]{"NAME"});
        if(supplier_rows != null) {
            for(int i = 0; i < supplier_rows.length; i++) {
                supplier.put(new StringBuffer().append(supplier_rows[i].row_id).toString(), supplier_rows[i].row_data[0]);
            }
        }

        // get all items.
        this.tableDataSourceArticles.clearFilter();
        this.tableDataSourceArticles.clearFieldOrder();
        this.tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
        this.tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[]{"1"});
        // Column indexes used below: 4 is the supplier id, 5 is the on-hand quantity, 6 to 10 are
        // COST1 to COST5, and 12 is the usage size.
        PDAppServerListRow[] listRows = this.tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[]{"PART_NUMBER", "DESC1", "WAREHOUSE", "OEM_PART_NUMBER", "SUPPLIER_ID", "ON_HAND", "COST1", "COST2", "COST3", "COST4", "COST5", "@RecordID", "USAGE_SIZE"});

        if(listRows != null) {
            for(int i = 0; i < listRows.length; i++) {
                // The grouping key is "id-name"; supplier 7 named North gives "7-North", and an id
                // with no supplier record gives "7-null" through String.valueOf.
                String supplier_name = new StringBuffer().append(listRows[i].row_data[4]).append("-").append(String.valueOf(supplier.get(listRows[i].row_data[4]))).toString();
                double usage_size    = getDouble(listRows[i].row_data[12]);

                // findColumn gathers the five cost values, and CustomLogic.getPricingIndex picks
                // one of them from the pricing flag and the supplier id.
                String[] currentItemPrices = CustomLogic.findColumn(listRows[i], new String[]{"COST1", "COST2", "COST3", "COST4", "COST5"});
                double cost = 0;
                // A positive usage size turns the price into a per-unit cost; for example, a cost
                // of 24 with usage size 12 gives 2, and 30 on hand then totals 60.
                if(usage_size > 0) {
                    cost = getDouble(currentItemPrices[CustomLogic.getPricingIndex(pricing, listRows[i].row_data[4], currentItemPrices)]) / usage_size;
                } else {
                    cost = getDouble(currentItemPrices[CustomLogic.getPricingIndex(pricing, listRows[i].row_data[4], currentItemPrices)]);
                }

                double total = 0;
                total = getDouble(listRows[i].row_data[5]) * cost;

                // The negated test catches both negative results and NaN and sets them to 0, so
                // they add nothing to any sum.
                if(!(total >= 0)) total = 0;

                inventory_value += total;
                if(getInt(listRows[i].row_data[4]) == 1) {
                    amount_wuerth += total;
                } else {
                    amount_non_wuerth += total;
                }

                // The running count and sum per supplier are stored as strings and parsed back on
                // each hit; the first hit for a supplier starts its count at "1".
                if(supplier_cost.containsKey(supplier_name)) {
                    double temp_cost  = getDouble(supplier_cost.get(supplier_name).toString());
                    int    temp_items = getInt(supplier_items.get(supplier_name).toString());

                    temp_items ++;
                    temp_cost += total;

                    supplier_items.put(supplier_name, new StringBuffer().append(temp_items).toString());
                    supplier_cost.put(supplier_name, new StringBuffer().append(temp_cost).toString());
                } else {
                    supplier_cost.put(supplier_name, new StringBuffer().append(total).toString());
                    supplier_items.put(supplier_name, "1");
                }
            }

            // print out data
            PDAppServerListRow[] print_supplier_lines = new PDAppServerListRow[supplier_cost.size()];
            Enumeration      keys = supplier_cost.keys();
            String           key  = "";
            int              index = 0;
            while(keys.hasMoreElements()) {
                key = keys.nextElement().toString();
                print_supplier_lines[index] = new PDAppServerListRow(index, new String[] {key, supplier_items.get(key).toString(), SisModuleApplication.formatCurrency(getDouble(supplier_cost.get(key).toString()))}, new String[] {"SUPPLIER", "ITEMS", "COST"});
                index ++;
            }

            report_summary_report.addElementData("logo", "IMAGE", new String[]{"uri", new StringBuffer().append(System.getProperty("ralbebex.images")).append("/images/report_logo_wuerth.gif").toString()});

            // fill report
            report_summary_report.addElementData("REPORT_TITLE", "TEXTBOX", "Inventory Summary Report");
            report_summary_report.addElementData("suppliers_table", "TABLE", print_supplier_lines);
            report_summary_report.addElementData("non_wuerth_value", "TEXTBOX", SisModuleApplication.formatCurrency(amount_non_wuerth));
            report_summary_report.addElementData("wuerth_value", "TEXTBOX", SisModuleApplication.formatCurrency(amount_wuerth));
            report_summary_report.addElementData("inventory_value", "TEXTBOX", SisModuleApplication.formatCurrency(inventory_value));

            xmlContainer.insertValue(report_summary_report.show(params));
            xmlContainer.setDrawMode("valueupdate");
        }
    }

    public void createDownload(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    public void onExportInventory(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        StringBuffer buffer = new StringBuffer(5000);
        String       line   = "";
        PDAppServerRecord  recordDataSourceSuppliers = getRecordDatasource(session, "recordDataSourceSupplier");

        // The export mode is read once and removed from the session. "all" writes a file through
        // the local save dialog, while "selected" and "active" build a CSV string and pass it to
        // the file object control.
        String inventory_sel = session.getStringParam("export_inventory_selection");
        session.rmvParam("export_inventory_selection");
        if("all".equals(inventory_sel)) {
            try {
                frame .setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
                // The AWT FileDialog is modal, so this call returns after the user picks a file or
                // cancels.
                fileChooser.setVisible (true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            tableDataSourceArticles.clearFilter();
            tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
            PDAppServerListRow[] listRows = this.tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[]{"PART_NUMBER", "DESC1", "DESC2", "WAREHOUSE", "OEM_PART_NUMBER", "SUPPLIER_ID", "ON_HAND", "MARKUP"});

            if(listRows != null && listRows.length > 0) {
                try {
                    String fileName = fileChooser.getFile();
                    // A cancelled dialog gives a null file name, and the method returns without
                    // writing anything.
                    if(fileName == null) return;
                    // ".csv" is appended unless it already appears after the first character; for
                    // example, "stock" becomes "stock.csv".
                    int i=fileName.indexOf(".csv");
                    if(i>0) {
                        System.out.println("path contains .csv");
                    } else {
                        System.out.println("path does not contains .csv");
                        fileName = new StringBuffer().append(fileName).append(".csv").toString();
                    }

                    // The path is the chosen directory plus a backslash and the file name; the
                    // writer uses the "8859_1" charset, which is Java's name for ISO-8859-1.
                    java.io.OutputStream fout = new java.io.FileOutputStream(new StringBuffer().append(fileChooser.getDirectory()).append("\\").append(fileName).toString());
                    java.io.Writer out        = new java.io.OutputStreamWriter(fout, "8859_1");

                    double cost = 0;
                    double item_markup, std_markup, markup =0;
                    double sell_price = 0;
                    double dif = 0;

                    // write header.
                    out.write("\"Item#\",\"OEM PArt#\",\"Desc1\",\"Desc2\",\"Location\",\"Supplier\",\"Cost\",\"Sell\",\"On Hand Qty\",\"Markup\"\r\n");
                    for(int a = 0; a < listRows.length; a++) {
                        cost = CustomLogic.getDoubleItemPrice(application, this.recordDataSourceArticles, listRows[a].row_id);
                        item_markup = getDouble(listRows[a].row_data[7]);
                        std_markup = getDouble(application.getConfigurationParameter(session, "standard_markup"));
                        markup = 0;
                        sell_price = cost;
                        // The item's own markup wins when it is positive; otherwise the positive
                        // standard markup is used, and otherwise the markup stays 0.
                        if(item_markup > 0) {
                            markup = item_markup;
                        } else {
                            if (std_markup > 0) {
                                markup = std_markup;
                            }
                        }
                        // The sell price is the cost plus markup percent; for example, cost 20
                        // with markup 25 gives 20 + 0.2 × 25 = 25.
                        if (markup > 0) {
                            dif = cost / 100;
                            sell_price = cost + (dif * markup);
                        }
                        
                        String supplier = "";
                        String[] suppliers = recordDataSourceSuppliers.getFieldsByRecordID(new String[]{"NAME"}, getInt(listRows[a].row_data[5]));
                        if(suppliers != null) {
                            supplier = suppliers[0];
                        }

                        // Only the two description fields have embedded quotes doubled; the other
                        // values are written between quotes as they are.
                        line = new StringBuffer().append("\"").append(listRows[a].row_data[0]).append("\",\"").append(listRows[a].row_data[4]).append("\",\"").append(listRows[a].row_data[1].replace("\"", "\"\"")).append("\",\"").append(listRows[a].row_data[2].replace("\"", "\"\"")).append("\",\"").append(listRows[a].row_data[3]).append("\",\"").append(supplier).append("\",\"").append(cost).append("\",\"").append(sell_price).append("\",\"").append(listRows[a].row_data[6]).append("\",\"").append(markup).append("\"\r\n").toString();
                        out.write(line);
                    }
                    out.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        } else if("selected".equals(inventory_sel)) {
            // download selected items.
            String[] export_items = this.list_gridItems.getValues();
            if(export_items != null && export_items.length > 0) {

                buffer.append("\"Item#\",\"OEM PArt#\",\"Desc1\",\"Desc2\",\"Location\",\"Supplier\",\"Cost\",\"Sell\",\"On Hand Qty\",\"Markup\"\r\n");
                for(int i = 0; i < export_items.length; i++) {
                    // Each id is looked up on its own, and ids with no record are skipped without
                    // writing a line.
                    PDAppServerListRow row = recordDataSourceArticles.getListRowByRecordID(new String[]{"PART_NUMBER", "DESC1", "DESC2", "WAREHOUSE", "OEM_PART_NUMBER", "SUPPLIER_ID", "ON_HAND", "MARKUP"}, getInt(export_items[i]));
                    if(row != null) {
                        double cost = CustomLogic.getDoubleItemPrice(application, this.recordDataSourceArticles, row.row_id);
                        double item_markup = getDouble(row.row_data[7]);
                        double std_markup = getDouble(application.getConfigurationParameter(session, "standard_markup"));
                        double markup = 0;
                        double sell_price = cost;
                        if(item_markup > 0) {
                            markup = item_markup;
                        } else {
                            if (std_markup > 0) {
                                markup = std_markup;
                            }
                        }
                        if (markup > 0) {
                            double dif = cost / 100;
                            sell_price = cost + (dif * markup);
                        }

                        String supplier = "";
                        String[] suppliers = recordDataSourceSuppliers.getFieldsByRecordID(new String[]{"NAME"}, getInt(row.row_data[5]));
                        if(suppliers != null) {
                            supplier = suppliers[0];
                        }
                        buffer.append("\"");
                        buffer.append(row.row_data[0]);
                        buffer.append("\",\"");
                        buffer.append(row.row_data[4]);
                        buffer.append("\",\"");
                        buffer.append(row.row_data[1].replace("\"", "\"\""));
                        buffer.append("\",\"");
                        buffer.append(row.row_data[2].replace("\"", "\"\""));
                        buffer.append("\",\"");
                        buffer.append(row.row_data[3]);
                        buffer.append("\",\"");
                        buffer.append(supplier);
                        buffer.append("\",\"");
                        buffer.append(cost);
                        buffer.append("\",\"");
                        buffer.append(sell_price);
                        buffer.append("\",\"");
                        buffer.append(row.row_data[6]);
                        buffer.append("\",\"");
                        buffer.append(markup);
                        buffer.append("\"\r\n");
                    }
                }

                // The built text is handed to the file object control with the "#Data Export#"
                // label, and its result is inserted into the response.
                xmlContainer.insertValue(fileobj.saveFile(application.getLabel("#Data Export#"), buffer.toString()));
                xmlContainer.setDrawMode("valueupdate");
            }
        } else if("active".equals(inventory_sel)) {
            tableDataSourceArticles.clearFilter();
            tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
            tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[]{"1"});
            PDAppServerListRow[] listRows = this.tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[]{"PART_NUMBER", "DESC1", "DESC2", "WAREHOUSE", "OEM_PART_NUMBER", "SUPPLIER_ID", "ON_HAND", "MARKUP"});

            // The header is written only when rows exist, so with no active articles the saved
            // content is an empty string.
            if(listRows != null && listRows.length > 0) {
                double cost = 0;
                double item_markup, std_markup, markup =0;
                double sell_price = 0;
                double dif = 0;

                // write header.
                buffer.append("\"Item#\",\"OEM PArt#\",\"Desc1\",\"Desc2\",\"Location\",\"Supplier\",\"Cost\",\"Sell\",\"On Hand Qty\",\"Markup\"\r\n");
                for(int a = 0; a < listRows.length; a++) {
                    cost = CustomLogic.getDoubleItemPrice(application, this.recordDataSourceArticles, listRows[a].row_id);
                    item_markup = getDouble(listRows[a].row_data[7]);
                    std_markup = getDouble(application.getConfigurationParameter(session, "standard_markup"));
                    markup = 0;
                    sell_price = cost;
                    if(item_markup > 0) {
                        markup = item_markup;
                    } else {
                       if (std_markup > 0) {
                         markup = std_markup;
                       }
                    }

                    if (markup > 0) {
                        dif = cost / 100;
                        sell_price = cost + (dif * markup);
                    }

                    String supplier = "";
                    String[] suppliers = recordDataSourceSuppliers.getFieldsByRecordID(new String[]{"NAME"}, getInt(listRows[a].row_data[5]));
                    if(suppliers != null) {
                        supplier = suppliers[0];
                    }

                    buffer.append("\"");
                    buffer.append(listRows[a].row_data[0]);
                    buffer.append("\",\"");
                    buffer.append(listRows[a].row_data[4]);
                    buffer.append("\",\"");
                    buffer.append(listRows[a].row_data[1].replace("\"", "\"\""));
                    buffer.append("\",\"");
                    buffer.append(listRows[a].row_data[2].replace("\"", "\"\""));
                    buffer.append("\",\"");
                    buffer.append(listRows[a].row_data[3]);
                    buffer.append("\",\"");
                    buffer.append(supplier);
                    buffer.append("\",\"");
                    buffer.append(cost);
                    buffer.append("\",\"");
                    buffer.append(sell_price);
                    buffer.append("\",\"");
                    buffer.append(listRows[a].row_data[6]);
                    buffer.append("\",\"");
                    buffer.append(markup);
                    buffer.append("\"\r\n");
                }
            }

            xmlContainer.insertValue(fileobj.saveFile(application.getLabel("#Data Export#"), buffer.toString()));
            xmlContainer.setDrawMode("valueupdate");
        }
    }

    public void onExportDirSelected(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        try {
            session.addParam("message_dialog_title", application.getLabel(""));
            // Shows message 16 through the "showMessage" callback; any exception is printed and
            // the response is still marked as a value update.
            session.addParam("message_dialog_message", application.getMessage(16));
            callbackFunction("showMessage",session, params, xmlContainer);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        xmlContainer.setDrawMode("valueupdate");


    }

    public void onResetSearch(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    public void onSearchItem(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    public void onCreateRepairGroup(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        try {
            // The current selection and a "createRepairGroup" flag of "true" are handed over
            // through the session before "onRepairGroups" runs. After that, the callback named by
            // this mask's "onCreateRepairGroup" parameter runs.
            session.addParam("selected_items", this.selected_items);
            session.addParam("createRepairGroup", "true");
            callbackFunction("onRepairGroups", session, params, xmlContainer);

            String callback_function = this.getMaskStringParam("onCreateRepairGroup");
            callbackFunction(callback_function, session, params, xmlContainer);
        } catch(Exception ex) {
            setError(session.realSessionID, getMaskName(), "onCreateRepairGroup", -1, ex.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");
    }


    public void onSetMarkup(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        try {
            // Asks for a new markup in an input dialog that is prefilled with the standard markup.
            // The entered value is stored in the session under "new_markup", and confirming calls
            // this instance's onInputYes.
            session.addParam("input_title", application.getLabel("#set markup#"));
            session.addParam("input_message", application.getMessage(8));
            session.addParam("input_default_value", application.getConfigurationParameter(session, "standard_markup", ""));
            session.addParam("input_ok_function", new StringBuffer().append(getInstance()).append(".").append("onInputYes").toString());
            session.addParam("output_key", "new_markup");
            callbackFunction("showInputDialog",session, params, xmlContainer);
        } catch(Exception ex) {
            setError(session.realSessionID, getMaskName(), "onCreateRepairGroup", -1, ex.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");
    }

    public void onInputYes(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // The value is consumed once; a null or empty value leaves every item unchanged.
        String markup_new = session.getStringParam("new_markup");
        session.rmvParam("new_markup");

        if (markup_new == null) return;
        if ("".equals(markup_new)) return;

        Object   obj = session.getParam("selected_items");
        if(obj != null) {
           Hashtable items = (Hashtable)obj;
           Enumeration elements = items.elements();

           boolean error = false;
           while(elements.hasMoreElements()) {
               String   item_id  = elements.nextElement().toString();
               // Each selected item gets the new MARKUP and is marked USED = 1. A return below 1
               // stops the loop and shows message 18, and items edited before that one keep the
               // new value.
               int record_id  = this.recordDataSourceArticles.editRecord_(getInt(item_id), new String[]{"MARKUP", "USED"}, new String[]{markup_new, "1"});
               if(record_id < 1) {
                  error = true;
                  break;
               }

           }
           if(error) {
                session.addParam("message_dialog_title", application.getLabel("Set Markup"));
                session.addParam("message_dialog_message", application.getMessage(18));
                callbackFunction("showMessage",session, params, xmlContainer);
                xmlContainer.setDrawMode("valueupdate");
                return;
           }
        }

        xmlContainer.setDrawMode("valueupdate");
    }

    public void onPrintBarcodes(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
            Object   obj = session.getParam("selected_items");
            if(obj != null) {
               Hashtable items = (Hashtable)obj;
               Enumeration elements = items.elements();
               String   item_id;
               String[] item_fields;

               // The record source is reinitialized before the lookups so that the part numbers
               // and descriptions read below are current.
               recordDataSourceArticles.reinitialize();

               while(elements.hasMoreElements()) {
                   item_id = elements.nextElement().toString();
                   item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[]{"PART_NUMBER", "DESC1"}, getInt(item_id));
                   if(item_fields != null) {
                       // Each selected item that is found is queued as an article barcode with its
                       // part number and DESC1; ids that are not found are skipped.
                       SisModuleApplication.addBarcodeToPrint(SisModuleApplication.BARCODE_ENTRY.TYPE_ARITCLE, item_fields[0], item_fields[1], new String[]{""}, application, session, params, xmlContainer);
                   }
               }

               // Other masks are notified once after the loop, even if no barcode was added.
               SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_BARCODETOPRINT_ADDED, application, session, params, xmlContainer);
            }

            xmlContainer.setDrawMode("valueupdate");
    }

    public void onOpenCatalog(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
            Object   obj = session.getParam("selected_items");
            if(obj != null) {
               Hashtable items = (Hashtable)obj;
               Enumeration elements = items.elements();
               String   item_id;
               String[] item_fields;
               String   url1 = "http://catalog.example/project/en/leftnavi/catalog/catalog_application.php?send=OK&searchtext=";
               String   url2 = "&image2.x=0&image2.y=0";
               String   url3 = "";

               recordDataSourceArticles.reinitialize();

               // only the first selected item is opened in the catalog.
               item_id = elements.hasMoreElements() ? elements.nextElement().toString() : null;
               item_fields = item_id == null ? null : recordDataSourceArticles.getFieldsByRecordID(new String[]{"PART_NUMBER"}, PDBasicObject.getInt(item_id));
               // The part number is URL-encoded and placed between the fixed query prefix and
               // suffix; an item with no record leaves url3 null and nothing is opened.
               url3  = item_fields == null ? null : new StringBuffer().append(url1).append(encodeQueryValue(item_fields[0])).append(url2).toString();

               if(url3 != null) {
                  try {
                     // rundll32 with url.dll's FileProtocolHandler hands the URL to the default
                     // handler of the host that runs this code; a failure is recorded through
                     // setError.
                     Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", url3});
                  } catch (Exception ex) {
                     PDBasicObject.setError(session.realSessionID, getMaskName(), "onPressOpenCatalog", -1, ex.getMessage());
                  }
               }
            }

        xmlContainer.setDrawMode("valueupdate");
    }

    private static String encodeQueryValue(String value) {
        try {
            // String.valueOf turns a null into the text "null" before encoding; UTF-8 must be
            // supported by every Java runtime.
            return java.net.URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (java.io.UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex.getMessage());
        }
    }
// </editor-fold>
    
    public void listItemYes(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Runs when the confirmation dialog from onPrint is accepted. It repeats the onPrint
        // report for up to 1200 active, non-deleted rows ordered by supplier, without the 500-row
        // check.
        this.tableDataSourceArticles.clearFilter();
        this.tableDataSourceArticles.clearFieldOrder();
        this.tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
        this.tableDataSourceArticles.setFilter("USED", PDAppServerList.FILTER_EQUAL, new String[]{"1"});
        this.tableDataSourceArticles.setFieldOrder("SUPPLIER_ID", PDAppServerList.ORDER_ASC);

        // The column order matches onPrint, so the supplier id in column 3 and the reused cost
        // columns 5 and 6 work the same way.
        PDAppServerListRow[] listRows = this.tableDataSourceArticles.getBlockDataByIndex(0, 1200, new String[]{"PART_NUMBER", "DESC1", "WAREHOUSE", "SUPPLIER_ID", "ON_HAND", "COST1", "COST2"});
        // change supplier id for supplier name
        double amount_wuerth     = 0;
        double amount_non_wuerth = 0;
        double inventory_value   = 0;

        for(int i = 0; i < listRows.length; i++) {
            // The numeric id is read before column 3 is replaced by the supplier name, because the
            // split between supplier id 1 and the other suppliers depends on it.
            int supplier_id = getInt(listRows[i].row_data[3]);

            String[] fields = this.recordDataSourceSupplier.getFieldsByRecordID(new String[]{"NAME"}, getInt(listRows[i].row_data[3]));
            if(fields != null) {
                if("<--- #ALL# --->".equals(fields[0])) {
                    listRows[i].row_data[3] = application.getLabel("#none#");
                } else listRows[i].row_data[3] = fields[0];
            }

            double cost = CustomLogic.getDoubleItemPrice(application, this.recordDataSourceArticles, listRows[i].row_id);
            // On-hand times unit cost; for example, 3 on hand at 8.00 adds 24.00 to
            // inventory_value and to one of the two supplier totals.
            double total = getDouble(listRows[i].row_data[4]) * cost;

            listRows[i].row_data[5] = SisModuleApplication.formatCurrency(cost);
            listRows[i].row_data[6] = SisModuleApplication.formatCurrency(total);
            listRows[i].row_data[4] = SisModuleApplication.formatDouble(getDouble(listRows[i].row_data[4]));

            inventory_value += total;
            if(supplier_id == 1) {
                amount_wuerth += total;
            } else {
                amount_non_wuerth += total;
            }
        }

        // show data in report
        report_inventory_report.addElementData("non_wuerth_value", "TEXTBOX", SisModuleApplication.formatCurrency(amount_non_wuerth));
        report_inventory_report.addElementData("wuerth_value", "TEXTBOX", SisModuleApplication.formatCurrency(amount_wuerth));
        report_inventory_report.addElementData("inventory_value", "TEXTBOX", SisModuleApplication.formatCurrency(inventory_value));

        // The logo URI is built from the "ralbebex.images" system property in the same way as in
        // onPrint.
        report_inventory_report.addElementData("logo", "IMAGE", new String[]{"uri", new StringBuffer().append(System.getProperty("ralbebex.images")).append("/images/report_logo_wuerth.gif").toString()});

        report_inventory_report.addElementData("inventory_table", "TABLE", listRows);
        xmlContainer.insertValue(report_inventory_report.show(params));

        xmlContainer.setDrawMode("valueupdate");
    }
}
