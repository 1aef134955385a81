/*
 * Backs an inventory item detail mask: it loads one article record into edit fields, checkboxes
 * and labels, lets the user add, edit, soft-delete and save it, and also reuses the same fields as
 * search criteria. onReloadValues reads the item id from the mask parameters, fills the controls
 * and derives the quantity on order and the sell price. onAddItem and onEditItem set save_mode and
 * enter edit state, and onSaveItem asks the action manager for the "onSave" action, whose handler
 * writes the record and reloads. The fields record_id, save_mode, mask_state and close_window
 * carry state between these handlers, while changeElementStatus sets which controls are enabled
 * and sends their values to the display container. Other masks learn of changes through mask
 * parameters, callbacks named by mask parameters and SisModuleApplication.notifyMasks.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import icm_tools.HTML;

import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

public class Mask_main_item_top_right_maskImpl extends Mask_main_item_top_right_maskStub {

    // function codes
    private int FUNCTION_EDIT   = 0x0001;
    /**
     * The function codes are distinct bits but are only ever compared with ==, never combined;
     * changeElementStatus treats EDIT and NEW as one state, SAVE and DELETE as a second, and
     * CANCEL as the browse state.
     */
    private int FUNCTION_SAVE   = 0x0002;
    private int FUNCTION_NEW    = 0x0004;
    private int FUNCTION_DELETE = 0x0008;
    private int FUNCTION_CANCEL = 0x0010;
    
    /**
     * Save modes tell onSave whether to insert a new article or update record_id; onAddItem sets
     * SAVE_NEW, onEditItem sets SAVE_EDIT, and nothing else assigns save_mode.
     */
    private int SAVE_EDIT = 0x0001;
    private int SAVE_NEW  = 0x0002;
    
    private int save_mode = SAVE_EDIT;
    /**
     * Holds only FUNCTION_EDIT or FUNCTION_CANCEL; while it is FUNCTION_EDIT, onSearchItem and
     * onSearch return without searching.
     */
    private int mask_state = FUNCTION_CANCEL;
    /**
     * Id of the article currently shown. It is set from the loaded row in onReloadValues and from
     * newRecord in onSave, and reset to 0 by onAddItem and onSearch. onDeleteItem, onDelete and
     * the edit branch of onSave use it as the key.
     */
    private int record_id;
    
    // action manager
    private ActionManagerControl actionManager;
    
    // save and close
    private boolean close_window = false;
    
    /**
     * Builds this instance's action manager, bound to this mask under the name "actionManager" and
     * tied to the real session id; onSaveItem and onSearchItem dispatch through it.
     */
    public Mask_main_item_top_right_maskImpl(Session session, String instance_id)
        throws PDAppServerException {

        super(session, instance_id);
        
        // create action manager
        actionManager = new ActionManagerControl(new ActionManagerControlInfo(this, "actionManager", session.realSessionID));
    }
    
    /**
     * Initial rendering: sends every control in the browse state and selects supplier value "2" by
     * default. It then sends the non-deleted suppliers sorted by name, and finally the mask
     * layout.
     */
    public void show(Session session, Hashtable params,
        XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {


        // initialize the enable/disable state of the components
        changeElementStatus(FUNCTION_CANCEL,session,params,xmlContainer);
        
        // set the defaults
        combobox_comboboxSupplier.setValue("2");
        
        // display lists that are not within the display depth
        tableDataSourceSupplier.clearFilter();
        tableDataSourceSupplier.setFieldOrder("NAME", PDAppServerList.ORDER_ASC);
        // No NAME filter is set here, unlike in onAddItem and onEditItem, so the "<--- #ALL# --->"
        // placeholder row is listed and can be picked as a search criterion.
        tableDataSourceSupplier.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
        // The supplier list is inserted separately because changeElementStatus does not send the
        // combobox's data source.
        xmlContainer.insertValue(tableDataSourceSupplier.show(params));

        // display the mask layout XML
        xmlContainer.insertMask(getMaskLayout());
    }

    /**
     * Sets each control's enabled state for the given function, then inserts every control except
     * the supplier list into the container, so callers must send that list themselves. EDIT and
     * NEW enable all inputs and set the session flag inventory_mask_edit_mode to true. SAVE and
     * DELETE disable everything but cost, and CANCEL enables only the fields onSearch uses as
     * criteria. Any other code changes no state but still sends all values.
     */
    private void changeElementStatus(int function, Session session, Hashtable params,
       XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        // initialize fields

        if (function == FUNCTION_EDIT || function == FUNCTION_NEW) {

           edit_costEdit.setVisibleState("enabled");
           edit_desc1Edit.setVisibleState("enabled");
           edit_desc2Edit.setVisibleState("enabled");
           edit_markupEdit.setVisibleState("enabled");
           edit_maxQtyEdit.setVisibleState("enabled");
           edit_minQtyEdit.setVisibleState("enabled");
           edit_oemNumberEdit.setVisibleState("enabled");
           edit_onHandQtyEdit.setVisibleState("enabled");
           edit_partNumberEdit.setVisibleState("enabled");
           edit_usageSizeEdit.setVisibleState("enabled");
           edit_warehouseEdit.setVisibleState("enabled");
           edit_barcode.setVisibleState("enabled");
           combobox_comboboxSupplier.setVisibleState("enabled");
           checkbox_billable.setVisibleState("enabled");
           checkbox_taxable.setVisibleState("enabled");
           checkbox_active.setVisibleState("enabled");
           // The below-minimum checkbox is disabled in every branch; its value is only ever set by
           // code, either from the quantities in onReloadValues or to "0" when the controls are
           // cleared.
           checkbox_belowMinimum.setVisibleState("disabled");
           // This is the only place the flag is set to true; the SAVE/DELETE and CANCEL branches
           // and both window-close handlers set it back to false.
           session.addBoolParam("inventory_mask_edit_mode", true);

           // NEW also leads to FUNCTION_EDIT, since mask_state only tells editing apart from
           // browsing.
           mask_state = FUNCTION_EDIT;

        } else if (function == FUNCTION_SAVE || function == FUNCTION_DELETE) {

           // Cost stays enabled in this branch while every other input is disabled.
           edit_costEdit.setVisibleState("enabled");
           edit_desc1Edit.setVisibleState("disabled");
           edit_desc2Edit.setVisibleState("disabled");
           edit_markupEdit.setVisibleState("disabled");
           edit_maxQtyEdit.setVisibleState("disabled");
           edit_minQtyEdit.setVisibleState("disabled");
           edit_oemNumberEdit.setVisibleState("disabled");
           edit_onHandQtyEdit.setVisibleState("disabled");
           edit_partNumberEdit.setVisibleState("disabled");
           edit_usageSizeEdit.setVisibleState("disabled");
           edit_warehouseEdit.setVisibleState("disabled");
           edit_barcode.setVisibleState("disabled");
           combobox_comboboxSupplier.setVisibleState("disabled");
           checkbox_billable.setVisibleState("disabled");
           checkbox_taxable.setVisibleState("disabled");
           checkbox_active.setVisibleState("disabled");
           checkbox_belowMinimum.setVisibleState("disabled");

           mask_state = FUNCTION_CANCEL;
           session.addBoolParam("inventory_mask_edit_mode", false);
        } else if (function == FUNCTION_CANCEL) {

           // Browse state: the enabled inputs are cost, both descriptions, the part, OEM and
           // warehouse numbers, supplier and active, which are the values onSearch passes on.
           // Markup, the quantities, barcode, billable and taxable are disabled.
           edit_costEdit.setVisibleState("enabled");
           edit_markupEdit.setVisibleState("disabled");
           edit_maxQtyEdit.setVisibleState("disabled");
           edit_minQtyEdit.setVisibleState("disabled");
           edit_onHandQtyEdit.setVisibleState("disabled");
           edit_usageSizeEdit.setVisibleState("disabled");
           edit_desc1Edit.setVisibleState("enabled");
           edit_desc2Edit.setVisibleState("enabled");
           edit_oemNumberEdit.setVisibleState("enabled");
           edit_warehouseEdit.setVisibleState("enabled");
           edit_partNumberEdit.setVisibleState("enabled");
           edit_barcode.setVisibleState("disabled");
           combobox_comboboxSupplier.setVisibleState("enabled");
           checkbox_billable.setVisibleState("disabled");
           checkbox_taxable.setVisibleState("disabled");
           checkbox_active.setVisibleState("enabled");
           checkbox_belowMinimum.setVisibleState("disabled");
           session.addBoolParam("inventory_mask_edit_mode", false);

           mask_state = FUNCTION_CANCEL;
        }

        // process all fields

        xmlContainer.insertValue(edit_costEdit.show(params));
        xmlContainer.insertValue(edit_desc1Edit.show(params));
        xmlContainer.insertValue(edit_desc2Edit.show(params));
        xmlContainer.insertValue(edit_markupEdit.show(params));
        xmlContainer.insertValue(edit_maxQtyEdit.show(params));
        xmlContainer.insertValue(edit_minQtyEdit.show(params));
        xmlContainer.insertValue(edit_oemNumberEdit.show(params));
        xmlContainer.insertValue(edit_onHandQtyEdit.show(params));
        xmlContainer.insertValue(edit_partNumberEdit.show(params));
        xmlContainer.insertValue(edit_usageSizeEdit.show(params));
        xmlContainer.insertValue(edit_warehouseEdit.show(params));
        xmlContainer.insertValue(checkbox_billable.show(params));
        xmlContainer.insertValue(checkbox_taxable.show(params));
        xmlContainer.insertValue(checkbox_active.show(params));
        xmlContainer.insertValue(checkbox_belowMinimum.show(params));
        xmlContainer.insertValue(edit_barcode.show(params));
        // The two labels get no enabled state above but are sent with the other controls so their
        // values refresh.
        xmlContainer.insertValue(label_onOrderQty.show(params));
        xmlContainer.insertValue(label_sell.show(params));
    }
    
    /**
     * Output hook for supplier combobox entries: the placeholder name "<--- #ALL# --->" is
     * replaced by the localized #ALL# label, and every other name is returned unchanged.
     */
    protected String comboboxSupplier_processOutput(String inString) {

        // NLS the string if it is a constant

        if ("<--- #ALL# --->".equals(inString)) {

            return application.getLabel("#ALL#");
        }

        return inString;
    }

    /**
     * Refills all controls from the article whose id is in the item_id mask parameter. A null or
     * empty id, or an article whose DELETED column is "1", clears every control instead. Otherwise
     * it reads the record, sums the open quantity on order, picks the markup and derives the sell
     * price. It then returns the controls to the browse state and sends a value update.
     */
    public void onReloadValues(Session session, Hashtable params,
        XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        String item_id = null;
        double order = 0;

        // Reloading always leaves edit mode, even if an edit was in progress.
        mask_state = FUNCTION_CANCEL;

        item_id = getMaskStringParam("item_id");

        if (item_id == null) {

            edit_costEdit.setValue("");
            edit_desc1Edit.setValue("");
            edit_desc2Edit.setValue("");
            edit_markupEdit.setValue("");
            edit_maxQtyEdit.setValue("");
            edit_minQtyEdit.setValue("");
            edit_oemNumberEdit.setValue("");
            edit_onHandQtyEdit.setValue("");
            edit_partNumberEdit.setValue("");
            edit_usageSizeEdit.setValue("");
            edit_warehouseEdit.setValue("");
            edit_barcode.setValue("");
            combobox_comboboxSupplier.setValue("2");
            checkbox_billable.setValue("0");
            checkbox_taxable.setValue("0");
            checkbox_active.setValue("0");
            label_onOrderQty.setValue(" ");
            label_sell.setValue(" ");
            checkbox_belowMinimum.setValue("0");
        } else if ("".equals(item_id)) {

            edit_costEdit.setValue("");
            edit_desc1Edit.setValue("");
            edit_desc2Edit.setValue("");
            edit_markupEdit.setValue("");
            edit_maxQtyEdit.setValue("");
            edit_minQtyEdit.setValue("");
            edit_oemNumberEdit.setValue("");
            edit_onHandQtyEdit.setValue("");
            edit_partNumberEdit.setValue("");
            edit_usageSizeEdit.setValue("");
            edit_warehouseEdit.setValue("");
            edit_barcode.setValue("");
            combobox_comboboxSupplier.setValue("2");
            checkbox_billable.setValue("0");
            checkbox_taxable.setValue("0");
            checkbox_active.setValue("0");
            label_onOrderQty.setValue(" ");
            label_sell.setValue(" ");
            checkbox_belowMinimum.setValue("0");
        } else {

            boolean item_deleted = false;
            String[] del_fields;
                
            // Only the DELETED column is read first; if the lookup returns null or no fields,
            // item_deleted stays false and the full read below is attempted.
            del_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] { "DELETED" }, getInt(item_id));

            if (del_fields != null && del_fields.length > 0) {

                if ("1".equals(del_fields[0])) {

                    item_deleted = true;
                } else {

                    item_deleted = false;
                }
            }
                
            if (item_deleted) {

                edit_costEdit.setValue("");
                edit_desc1Edit.setValue("");
                edit_desc2Edit.setValue("");
                edit_markupEdit.setValue("");
                edit_maxQtyEdit.setValue("");
                edit_minQtyEdit.setValue("");
                edit_oemNumberEdit.setValue("");
                edit_onHandQtyEdit.setValue("");
                edit_partNumberEdit.setValue("");
                edit_usageSizeEdit.setValue("");
                edit_warehouseEdit.setValue("");
                edit_barcode.setValue("");
                combobox_comboboxSupplier.setValue("2");
                checkbox_billable.setValue("0");
                checkbox_taxable.setValue("0");
                checkbox_active.setValue("0");
                label_onOrderQty.setValue(" ");
                label_sell.setValue(" ");
                checkbox_belowMinimum.setValue("0");
            } else {

                PDAppServerListRow row;
                PDAppServerListRow[] po_lines;
                        
                //////////////////////////////////////
                // get record data
                //////////////////////////////////////
                        
                row = recordDataSourceArticles.
                    getListRowByRecordID(new String[] { "SUPPLIER_ID", "PART_NUMBER", "DESC1", "DESC2", 
                        "OEM_PART_NUMBER", "WAREHOUSE", "COST1", "COST_QTY1", "COST2", "COST_QTY2", "COST3",
                        "COST_QTY3", "MARKUP", "USAGE_SIZE", "SELL", "ON_HAND", "MIN_QTY", "MAX_QTY", "COST4",
                        "COST_QTY4", "COST5", "COST_QTY5", "BILLABLE", "TAXABLE", "USED", "BARCODE"}, getInt(item_id));

                // An id with no record returns here, before the control states and the supplier
                // list are sent at the end of the method.
                if (row == null) {

                    return;
                }
                
                //////////////////////////////////////
                // get quantity on order 
                //////////////////////////////////////
                        
                // clear and set the filters
                tableDataSourcePO_LINE.clearFilter();
                // Only non-deleted purchase order lines for this item count toward the quantity on
                // order.
                tableDataSourcePO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
                tableDataSourcePO_LINE.setFilter("ITEM_ID", PDAppServerList.FILTER_EQUAL, new String[] { item_id });

                // get data
                po_lines = tableDataSourcePO_LINE.getBlockDataByIndex(0, -1, new String[] { "ORD_QTY", "TOTAL_RCVD_QTY", "PO_ID" });

                // Running total of the outstanding quantity over the PO lines of open orders.
                double ord_qty = 0;
                
                if (po_lines != null) {
                    
                    for (int i = 0; i < po_lines.length; i++) {

                        String[] po_data_fields;
                        
                        // Each line's PO_ID, at position 2 of the requested columns, is used to
                        // read its purchase order's CLOSED flag; only lines whose order has CLOSED
                        // "0" are counted.
                        po_data_fields = recordDataSourcePO.
                            getFieldsByRecordID(new String[] { "CLOSED" }, getInt(po_lines[i].row_data[2]));

                        if (po_data_fields != null && po_data_fields[0].equals("0")) {
                            
                            // The outstanding quantity is ordered minus received, clamped at zero
                            // so an over-delivered line does not lower the total. Ordered 10 and
                            // received 4 gives 6, while ordered 10 and received 12 gives 0, so
                            // these two open lines together show 6.
                            order = getDouble(po_lines[i].row_data[0]) - getDouble(po_lines[i].row_data[1]);
                            if (order < 0) {
                                
                                order = 0;
                            }
                            
                            ord_qty += order;
                        }
                    }
                }
                
                //////////////////////////////////////
                // process data
                //////////////////////////////////////

                record_id = row.row_id;
                // The cost shown comes from CustomLogic.getDoubleItemPrice for the record, not
                // directly from the COST columns read above.
                edit_costEdit.setValue(SisModuleApplication.formatCurrency(CustomLogic.getDoubleItemPrice(application, recordDataSourceArticles, record_id)));
                // row_data is read by position in the requested column list: 0 supplier, 1 part
                // number, 2 and 3 descriptions, 4 OEM number, 5 warehouse, 12 markup, 13 usage
                // size, 15 on hand, 16 minimum, 17 maximum, 22 billable, 23 taxable, 24 USED and
                // 25 barcode. A null column becomes an empty string.
                combobox_comboboxSupplier.setValue((row.row_data[0] == null)?"":row.row_data[0]);
                edit_partNumberEdit.setValue((row.row_data[1] == null)?"":row.row_data[1]);
                edit_desc1Edit.setValue((row.row_data[2] == null)?"":row.row_data[2]);
                edit_desc2Edit.setValue((row.row_data[3] == null)?"":row.row_data[3]);
                edit_oemNumberEdit.setValue((row.row_data[4] == null)?"":row.row_data[4]);
                edit_warehouseEdit.setValue((row.row_data[5] == null)?"":row.row_data[5]);
                checkbox_billable.setValue((row.row_data[22] == null)?"":row.row_data[22]);
                checkbox_taxable.setValue((row.row_data[23] == null)?"":row.row_data[23]);
                // The active checkbox is backed by the USED column, and onSave writes it back to
                // USED.
                checkbox_active.setValue((row.row_data[24] == null)?"":row.row_data[24]);
                edit_barcode.setValue((row.row_data[25] == null)?"":row.row_data[25]);
                
                // A stored markup of zero or less is displayed as the configured standard_markup
                // instead; for example, a stored 0 with a standard of 30 displays 30.
                if (getDouble(row.row_data[12]) <= 0) {
                    double standardMarkup;
                    
                    // The standard markup is read here through getDouble, as the sell price below
                    // reads the same parameter.
                    standardMarkup = getDouble(application.getConfigurationParameter(session, "standard_markup", ""));
                    
                    edit_markupEdit.setValue(SisModuleApplication.formatDouble(standardMarkup));
                } else {
                    edit_markupEdit.setValue(SisModuleApplication.formatDouble(getDouble(row.row_data[12])));
                }
                
                edit_maxQtyEdit.setValue(SisModuleApplication.formatDouble(getDouble(row.row_data[17])));
                edit_minQtyEdit.setValue(SisModuleApplication.formatDouble(getDouble(row.row_data[16])));
                edit_onHandQtyEdit.setValue(SisModuleApplication.formatDouble(getDouble(row.row_data[15])));
                edit_usageSizeEdit.setValue(SisModuleApplication.formatDouble(getDouble(row.row_data[13])));
                label_onOrderQty.setValue(SisModuleApplication.formatDouble(ord_qty));

                // Below minimum is set when the minimum exceeds the on-hand quantity: a minimum of
                // 5 with 3 on hand gives "1", and 5 with 5 on hand gives "0".
                if (getDouble(row.row_data[16]) > getDouble(row.row_data[15])) {

                    checkbox_belowMinimum.setValue("1");
                } else {

                    checkbox_belowMinimum.setValue("0");
                }
                double cost = 0;
                double item_markup;
                double std_markup;
                double markup = 0;
                double sell_price = 0;

                // The sell price starts from the same item price that fills the cost field.
                cost = CustomLogic.getDoubleItemPrice(application, recordDataSourceArticles, record_id);

                item_markup = getDouble(row.row_data[12]);
                std_markup = getDouble(application.getConfigurationParameter(session, "standard_markup"));

                // The item's own markup is used when it is positive, otherwise the standard markup
                // when that is positive; if neither is positive, markup stays 0 and the sell price
                // equals the cost.
                if (item_markup > 0) {
                    markup = item_markup;
                } else if (std_markup > 0) {
                    markup = std_markup;
                }

                sell_price = cost;

                if (markup > 0) {

                    // Markup is applied as a percentage: a cost of 20 and a markup of 25 give dif
                    // 0.2 and a sell price of 20 + 0.2 * 25 = 25.
                    double dif = cost / 100d;

                    sell_price = cost + dif * markup;
                }

                label_sell.setValue(SisModuleApplication.formatCurrency(sell_price));
            }
        }

        // re-show combobox (so the element is actually displayed)
           
        tableDataSourceSupplier.clearFilter();
        // No NAME filter is set here, unlike in onAddItem and onEditItem, so the #ALL# placeholder
        // row is not excluded from the list sent below.
        tableDataSourceSupplier.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });

        // Resets the controls to the browse state and sends all control values, including the ones
        // just loaded or cleared.
        changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);

        xmlContainer.insertValue(tableDataSourceSupplier.show(params));
        xmlContainer.insertValue(checkbox_belowMinimum.show(params));
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Starts a new article: record_id 0 and SAVE_NEW make onSave insert a new record. The controls
     * get defaults (usage size 1, supplier value "1", and billable, taxable and active checked)
     * before the mask enters edit state with focus on the part number.
     */
    public void onAddItem(Session session, Hashtable params,
       XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        record_id = 0;
        
        // remember save mode
        save_mode = SAVE_NEW;

        mask_state = FUNCTION_EDIT;

        // clear fields and set the defaults
        edit_barcode.setValue("");
        edit_costEdit.setValue("");
        edit_desc1Edit.setValue("");
        edit_desc2Edit.setValue("");
        edit_markupEdit.setValue("");
        edit_maxQtyEdit.setValue("");
        edit_minQtyEdit.setValue("");
        edit_oemNumberEdit.setValue("");
        edit_onHandQtyEdit.setValue("");
        edit_partNumberEdit.setValue("");
        edit_usageSizeEdit.setValue("1");
        edit_warehouseEdit.setValue("");
        combobox_comboboxSupplier.setValue("1");
        checkbox_billable.setValue("1");
        checkbox_taxable.setValue("1");
        checkbox_active.setValue("1");
        label_onOrderQty.setValue(" ");
        label_sell.setValue(" ");
        checkbox_belowMinimum.setValue("0");

        edit_partNumberEdit.requestFocus();
           
        changeElementStatus(FUNCTION_NEW,session,params, xmlContainer);
           
        // show the combobox dropdown for the time it is being edited
        tableDataSourceSupplier.clearFilter();
        tableDataSourceSupplier.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
        // While editing, the #ALL# placeholder row is filtered out of the supplier list, so it is
        // not offered as the article's supplier.
        tableDataSourceSupplier.setFilter("NAME", PDAppServerList.FILTER_NOT_EQUAL, new String[] { "<--- #ALL# --->" });
        xmlContainer.insertValue(tableDataSourceSupplier.show(params));
        xmlContainer.setDrawMode("valueupdate");
    }
   
    /**
     * Switches to editing the loaded article in place: field values are kept, SAVE_EDIT makes
     * onSave update record_id, and the active checkbox is checked.
     */
    public void onEditItem(Session session, Hashtable params,
       XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        // remember save mode
        save_mode = SAVE_EDIT;

        mask_state = FUNCTION_EDIT;

        checkbox_active.setValue("1");
        
        // disable/enable fields
        changeElementStatus(FUNCTION_EDIT, session, params, xmlContainer);
        
        // show the combobox dropdown for the time it is being edited
        tableDataSourceSupplier.clearFilter();
        tableDataSourceSupplier.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
        tableDataSourceSupplier.setFilter("NAME", PDAppServerList.FILTER_NOT_EQUAL, new String[] { "<--- #ALL# --->" });
        xmlContainer.insertValue(tableDataSourceSupplier.show(params));
        xmlContainer.setDrawMode("valueupdate");
    }
   
    /**
     * Refuses deletion with a message dialog when any RO_LINE or PO_LINE row references record_id.
     * Otherwise it shows a yes/no question whose yes answer calls item_top_right_mask.onDelete and
     * whose no answer calls item_top_left_mask.deleteItemNo.
     */
    public void onDeleteItem(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        // Both lists are fetched locally from the session by name; the local
        // tableDataSourcePO_LINE shadows the field of the same name used in onReloadValues.
        PDAppServerList tableDataSourceRO_LINE = getListDatasource(session, "tableDataSourceRO_Line");
        PDAppServerList tableDataSourcePO_LINE = getListDatasource(session, "tableDataSourcePO_LINE");
        
        // just run the query to get all RO_LINE's with the appointed record_id
        tableDataSourceRO_LINE.clearFilter();
        tableDataSourceRO_LINE.setFilter("ITEM_ID",PDAppServerList.FILTER_EQUAL, new String[] { record_id + "" });
        // Only a first block of rows is fetched, since a single row is enough to refuse the
        // delete.
        PDAppServerListRow[] ro_lines = tableDataSourceRO_LINE.getBlockDataByIndex(0, 10, new String[] { "RO_ID" });
        
        // just run the query to get all PO_LINE's with the appointed record_id
        tableDataSourcePO_LINE.clearFilter();
        tableDataSourcePO_LINE.setFilter("ITEM_ID", PDAppServerList.FILTER_EQUAL, new String[] { record_id + "" });
        PDAppServerListRow[] po_lines = tableDataSourcePO_LINE.getBlockDataByIndex(0, 10, new String[] { "PO_ID" });
        
        // If both queries return null, the method ends without showing anything. If one is null
        // and the other is empty, it falls through to the confirmation branch.
        if ((ro_lines == null) && (po_lines == null)) {

            return;
        } else if ((ro_lines != null && ro_lines.length > 0) || (po_lines != null && po_lines.length > 0)) {

            session.addParam("message_dialog_title",application.getLabel("#Delete Part Item#") + "?");
            session.addParam("message_dialog_message",application.getMessage(91));
            
            callbackFunction("showMessage",session,params, xmlContainer);
            xmlContainer.setDrawMode("valueupdate");
        } else {

            // ask for confirmation before deleting
            session.addParam("yes_no_question_title",application.getLabel("#Delete Part Item#") + "?");
            session.addParam("yes_no_question_message",application.getMessage(4));
            session.addParam("yes_no_question_yes_function","item_top_right_mask.onDelete");
            session.addParam("yes_no_question_no_function","item_top_left_mask.deleteItemNo");

            try {

                callbackFunction("showYesNoQuestion", session, params, xmlContainer);
            } catch (Exception ex) {

                // A failure to show the question is recorded through setError, and the method
                // still sets the draw mode.
                setError(session.realSessionID, getMaskName(), "onDelete", -1, ex.getMessage());
            }

            xmlContainer.setDrawMode("valueupdate");
        }
    }

    /**
     * Yes-handler of the delete question: soft-deletes record_id by setting DELETED to "1" and
     * LAST_UPDATE to the current time in milliseconds. It then clears the controls, tells other
     * masks the markup changed, reloads through the callback named in the onReloadValues mask
     * parameter and returns to the browse state.
     */
    public void onDelete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        
        try {
            
            recordDataSourceArticles.editRecord(record_id,
                new String[] { "LAST_UPDATE", "DELETED" },
                new String[] { System.currentTimeMillis() + "", "1" });
        } catch (Exception ex) {
            
            // A failed edit is only recorded; the controls are still cleared and the reload still
            // runs.
            setError(session.realSessionID, getMaskName(), "onDeleteItem", -1, ex.getMessage());
        }

        edit_costEdit.setValue("");
        edit_desc1Edit.setValue("");
        edit_desc2Edit.setValue("");
        edit_markupEdit.setValue("");
        edit_maxQtyEdit.setValue("");
        edit_minQtyEdit.setValue("");
        edit_oemNumberEdit.setValue("");
        edit_onHandQtyEdit.setValue("");
        edit_partNumberEdit.setValue("");
        edit_usageSizeEdit.setValue("");
        edit_warehouseEdit.setValue("");
        edit_barcode.setValue(" ");
        combobox_comboboxSupplier.setValue("");
        checkbox_billable.setValue("0");
        checkbox_taxable.setValue("0");
        checkbox_active.setValue("0");
        label_onOrderQty.setValue("");
        label_sell.setValue(" ");
        checkbox_belowMinimum.setValue("0");
        
        // must update markup
        SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_MARKUP_CHANGED,
            application, session, params, xmlContainer);
        
        // reload values
        try {
            
            // The callback name comes from a mask parameter, so the configuration of this mask
            // decides which handler reloads.
            callbackFunction(getMaskStringParam("onReloadValues"), session, params, xmlContainer);
        } catch (Exception ex) {
            
            setError(session.realSessionID, getMaskName(), "onDeleteItem", -1, ex.getMessage());
        }
           
        changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);
           
        xmlContainer.setDrawMode("valueupdate");
    }
   
    /**
     * Save entry point, also used by onCloseWindowSaving: the save is requested from the action
     * manager as the "onSave" action, and whatever that call returns is inserted into the
     * container.
     */
    public void onSaveItem(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
       
       xmlContainer.insertValue(actionManager.callAction("onSave"));
       xmlContainer.setDrawMode("valueupdate");
    }
    
    /**
     * Writes the controls to the article record. In SAVE_NEW mode it inserts a new row after
     * rejecting a part number already used by a non-deleted article; in SAVE_EDIT mode it updates
     * record_id. On success it publishes the id, returns to the browse state, runs the reload
     * callbacks, closes the window if close_window is set and notifies masks of the quantity
     * change. On failure it shows an error message and returns early.
     */
    public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        
        String part_number = edit_partNumberEdit.getValue();
        String desc1 = edit_desc1Edit.getValue();
        String desc2 = edit_desc2Edit.getValue();
        String oem_part_number = edit_oemNumberEdit.getValue();
        String warehouse = edit_warehouseEdit.getValue();
        String markup = edit_markupEdit.getValue();
        String usage_size = edit_usageSizeEdit.getValue();
        String on_hand = edit_onHandQtyEdit.getValue();
        String min_qty = edit_minQtyEdit.getValue();
        String max_qty = edit_maxQtyEdit.getValue();
        String taxable = checkbox_taxable.getValue();
        String billable = checkbox_billable.getValue();
        String active = checkbox_active.getValue();
        String deleted = "0";
        String barcode = edit_barcode.getValue();
        String time = System.currentTimeMillis() + "";
        // Cost is reduced to digits and separators by convertDoubleString, so "$12.50" becomes
        // "12.50", and null or empty becomes "0".
        String cost = convertDoubleString(edit_costEdit.getValue());
        // New records always store the cost in COST1; the edit branch replaces this with the
        // item's current pricing column.
        String pricing_field = "COST1";
        String supplier_id = combobox_comboboxSupplier.getValue();
        boolean error = false;
        
        // The free-text fields are HTML-escaped only when the system property installation_type
        // equals "client".
        if ("client".equals(System.getProperty("installation_type"))) {
            
            part_number = HTML.escapeHTML(part_number);
            desc1 = HTML.escapeHTML(desc1);
            desc2 = HTML.escapeHTML(desc2);
            oem_part_number = HTML.escapeHTML(oem_part_number);
            warehouse = HTML.escapeHTML(warehouse);
        }
        
        // A usage size of zero or less is stored as 1, so "0" or "-2" become "1".
        if (getDouble(usage_size) <= 0) {
            
            usage_size = "1";
        }
        
        if (save_mode == SAVE_NEW) {
            
            PDAppServerList tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");
            PDAppServerListRow[] rows;
            
            // verify part number is not in the list
            tableDataSourceArticles.clearFilter();
            // The duplicate check ignores deleted articles, so a part number can be reused once
            // its article is deleted.
            tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
            tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_EQUAL, new String[] { part_number });
            
            rows = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] { "PART_NUMBER" });
            
            if (rows != null && rows.length > 0) {
                
                session.addParam("message_dialog_title", application.getLabel("#Invalid Number#"));
                session.addParam("message_dialog_message", application.getMessage(62));
                callbackFunction("showMessage", session, params, xmlContainer);
                xmlContainer.setDrawMode("valueupdate");
                
                // Returning here keeps save_mode at SAVE_NEW and mask_state at FUNCTION_EDIT, so
                // the number can be corrected and saved again; the window is not closed on this
                // path.
                return;
            }
        }
        
        if (save_mode == SAVE_NEW) {
        
            // The active checkbox is stored in USED and DELETED is forced to "0"; newRecord's
            // result becomes record_id, and a value below 1 counts as failure.
            record_id = recordDataSourceArticles.newRecord(new String[] {
                "SUPPLIER_ID", "PART_NUMBER", "DESC1", "DESC2",
                "OEM_PART_NUMBER", "WAREHOUSE", pricing_field, "MARKUP", "USAGE_SIZE",
                "ON_HAND", "MIN_QTY", "MAX_QTY", "BARCODE",
                "LAST_UPDATE", "TAXABLE", "BILLABLE", "USED", "DELETED" }, new String[] {
                supplier_id, part_number, desc1, desc2, oem_part_number, warehouse,
                cost, markup, usage_size,
                on_hand, min_qty, max_qty, barcode,
                time, taxable, billable, active, "0" }, 0);
            
            if (record_id < 1) {
                
                error = true;
            }
        } else if (save_mode == SAVE_EDIT) {
            
            // The values follow the order of the column names in the editRecord_ call below, and
            // DELETED is written as "0" on every edit.
            String[] values = new String[] {
                supplier_id, part_number, desc1, desc2, oem_part_number, warehouse,
                cost, markup, usage_size,
                on_hand, min_qty, max_qty, barcode, time, taxable, billable, active, "0" };
            
            // write the cost into the item's current pricing column
            pricing_field = "COST" + CustomLogic.getItemColumn(application, recordDataSourceArticles, record_id);
                
            // editRecord_ returns the record id. A result below 1 is treated as failure.
            int rec_id = recordDataSourceArticles.editRecord_(record_id, new String[] {
                "SUPPLIER_ID", "PART_NUMBER", "DESC1", "DESC2",
                "OEM_PART_NUMBER", "WAREHOUSE", pricing_field, "MARKUP", "USAGE_SIZE",
                "ON_HAND", "MIN_QTY", "MAX_QTY", "BARCODE",
                "LAST_UPDATE", "TAXABLE", "BILLABLE", "USED", "DELETED" }, values);

            if (rec_id < 1) {
                
                error = true;
            }
        }

        // The mask to notify is looked up by the name in the notify_mask mask parameter.
        PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
        
        // add item to search mask list
        
        if (error) {
            
            // On failure any earlier added_item is removed from the notified mask and the error
            // dialog is shown; the return skips the mask_state reset at the end, so the mask stays
            // in edit state.
            notify_mask.rmvMaskParam("added_item");
            
            session.addParam("message_dialog_title",application.getLabel(""));
            session.addParam("message_dialog_message",application.getMessage(3));
            
            callbackFunction("showMessage",session,params, xmlContainer);
            xmlContainer.setDrawMode("valueupdate");
            
            return;
        } else {
            
            if (!error) {
                
                // The saved id goes to the notified mask as added_item and item_item, and to this
                // mask as item_id, which onReloadValues reads.
                notify_mask.addMaskParam("added_item", record_id + "");
                notify_mask.addMaskParam("item_item", record_id + "");
                
                addMaskParam("item_id", record_id + "");
            }
        }
        
        // The controls return to the browse state, and the edit-mode session flag is cleared,
        // before the reload callbacks run.
        changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);
        
        // reload values
        
        try {

            // Both reload callbacks are named by mask parameters; if the first one throws, the
            // second is skipped and the error is recorded.
            callbackFunction(getMaskStringParam("onReloadValues"), session, params, xmlContainer);
            callbackFunction(getMaskStringParam("onReloadMain"), session, params, xmlContainer);
        } catch (Exception ex) {
            
            setError(session.realSessionID, getMaskName(), "onSave", -1, ex.getMessage());
        }
        
        // close_window is only set by onCloseWindowSaving. The window is closed after the reload
        // callbacks, whose masks it holds, and the edit-mode flag is cleared first.
        if (close_window) {
            
            session.addBoolParam("inventory_mask_edit_mode", false);
            PDWindowEquivalent window = application.getWindow("inventory_window");
            
            window.setClosable(true);
            
            xmlContainer.insertWindow(window.dispose());
        }
        
        // must update qty on hand below min quantity for summary
        if (!error) {
            
            // Other masks are notified that quantities changed, since the on-hand, minimum and
            // maximum values were just written.
            SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_ITEM_QUANTITY_CHANGED,
                application, session, params, xmlContainer);
        }
        
        // Reset after a completed save; the early returns above skip this line.
        mask_state = FUNCTION_CANCEL;
        
        xmlContainer.setDrawMode("valueupdate");
    }
   
    /**
     * Does nothing while editing; otherwise the search is requested from the action manager as the
     * "onSearch" action.
     */
    public void onSearchItem(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        
        if (mask_state == FUNCTION_EDIT) {
            
            return;
        }
        
        xmlContainer.insertValue(actionManager.callAction("onSearch"));
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Turns the current field values into search parameters on the notify mask and reloads.
     * record_id and the item_id parameter are cleared before the edit-state check, so they are
     * cleared even when the method returns early.
     */
    public void onSearch(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        
        record_id = 0;
        
        // remove parameters
        rmvMaskParam("item_id");
        
        if (mask_state == FUNCTION_EDIT) {
            
            return;
        }
        
        // Only the controls that are not criteria are blanked; descriptions, numbers, warehouse,
        // cost, supplier, active and below minimum keep their values because they are passed on
        // next.
        edit_markupEdit.setValue("");
        edit_maxQtyEdit.setValue("");
        edit_minQtyEdit.setValue("");
        edit_onHandQtyEdit.setValue("");
        edit_usageSizeEdit.setValue("");
        edit_barcode.setValue("");
        checkbox_billable.setValue("0");
        checkbox_taxable.setValue("0");
        label_onOrderQty.setValue(" ");
        label_sell.setValue(" ");
        
        PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
           
        // add to mask params 
        notify_mask.rmvMaskParam("item_id");
        // The notified mask gets search_item set to true, its item_id removed, and one parameter
        // per criterion.
        notify_mask.addMaskBoolParam("search_item", true);
        notify_mask.addMaskParam("item_search_desc1", edit_desc1Edit.getValue());
        notify_mask.addMaskParam("item_search_desc2", edit_desc2Edit.getValue());
        notify_mask.addMaskParam("item_search_part_number", edit_partNumberEdit.getValue());
        notify_mask.addMaskParam("item_search_oem_number", edit_oemNumberEdit.getValue());
        notify_mask.addMaskParam("item_search_warehouse_number", edit_warehouseEdit.getValue());
        notify_mask.addMaskParam("item_search_active", checkbox_active.getValue());
        notify_mask.addMaskParam("item_search_below_min", checkbox_belowMinimum.getValue());
        
        String cost = edit_costEdit.getValue();
        
        // The cost is passed exactly as typed in both branches, including an empty string.
        if (!"".equals(cost)) {
            
            notify_mask.addMaskParam("item_search_cost", cost);
        } else {
            
            notify_mask.addMaskParam("item_search_cost", cost);
        }
        
        String supplier_id = combobox_comboboxSupplier.getValue();
        
        if (supplier_id != null && !"".equals(supplier_id)) {
        
            PDAppServerListRow row;
            // The selected supplier id is resolved to its NAME. Choosing the #ALL# placeholder
            // sends an empty supplier criterion, and any other supplier sends its id. With no
            // selection or no matching row, item_search_supplier_number is not set by this call.
            row = tableDataSourceSupplier.getSavedRow(getInt(supplier_id), new String[] { "NAME" });
            
            if (row != null) {
                
                if (!"<--- #ALL# --->".equals(row.row_data[0])) {
                    
                    notify_mask.addMaskParam("item_search_supplier_number", combobox_comboboxSupplier.getValue());
                } else {
                    
                    notify_mask.addMaskParam("item_search_supplier_number", "");
                }
            }
        }
           
        // A second mask, named by the notify_search_mask parameter, is told to show its clear
        // button.
        PDMaskEquivalent notify_search_mask = application.getMask(getMaskStringParam("notify_search_mask"));
        
        // show the clear button on the search mask
        notify_search_mask.addMaskBoolParam("showClearButton", true);
        
        // reload values
        try {

            callbackFunction(getMaskStringParam("onReloadValues"), session, params, xmlContainer);
        } catch (Exception ex) {
            
            setError(session.realSessionID, getMaskName(), "onSearch", -1, ex.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");
    }
    
    /**
     * Filters typed text byte by byte. The minus sign 0x2D is excluded, so "-5" becomes "5" while
     * "1,234.50" is kept whole. Non-ASCII bytes are negative as Java bytes, so they never pass.
     * Text with none of the kept characters, such as "abc", yields an empty string; only null or
     * empty input yields "0".
     */
    private String convertDoubleString(String value) {
        
        if (value == null) {
            
            return "0";
        }
        
        if ("".equals(value)) {
            
            return "0";
        }
        
        // getBytes uses the platform default charset; bytes of multi-byte characters fall outside
        // the kept range.
        byte[] buff = value.getBytes();
        String new_value = "";
        
        // keep only digits, ',', '.' and '/'
        for (int i = 0; i < buff.length; i++) {
            
            byte b = buff[i];
            
            if (b > 0x2B && b < 0x3A && b != 0x002D) {
                
                new_value += (char) b;
            }
        }
        
        return new_value;
    }
    
    /**
     * Closes the inventory window without writing anything: it clears the edit-mode session flag,
     * makes the window closable and inserts the result of disposing it.
     */
    public void onCloseWindowWithoutSaving(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
           
        // set session param to false
        session.addBoolParam("inventory_mask_edit_mode", false);
        
        PDWindowEquivalent window = application.getWindow("inventory_window");
        window.setClosable(true);
        
        xmlContainer.insertWindow(window.dispose());
    }
    
    /**
     * Sets close_window and runs the normal save; onSave closes the window only after a save that
     * gets past the duplicate and failure checks.
     */
    public void onCloseWindowSaving(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        
        // close the window after saving
        close_window = true;
        
        // call on save logic
        onSaveItem(session, params, xmlContainer);
    }
}
