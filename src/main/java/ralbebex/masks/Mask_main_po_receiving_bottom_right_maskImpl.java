/*
 * Backs the lower-right panel of a purchase-order receiving screen: it shows one order line's
 * quantities, cost and part data, and writes edits, receipts, new lines and deletions back through
 * the PO_LINE, article and PO data sources. The order and line being shown arrive as mask
 * parameters (purchaseOrderID, purchaseOrderLineID), and onReloadValues mirrors them onto the mask
 * named by notify_mask. onEditPurchaseOrderLine and onEditReceiving set save_mode and unlock one
 * field; onSave later reads save_mode to choose between a plain edit and a receipt that also
 * raises stock and may close the order. After most actions a callback named by a mask parameter
 * lets other masks refresh.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Enumeration;
import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

public class Mask_main_po_receiving_bottom_right_maskImpl extends Mask_main_po_receiving_bottom_right_maskStub {
    /**
     * The FUNCTION_ codes are only compared for equality in changeElementStatus to pick which
     * fields are editable; their bit-style values are never combined.
     */
    private int FUNCTION_EDIT = 1;

    private int FUNCTION_SAVE = 2;

    private int FUNCTION_NEW = 4;

    private int FUNCTION_DELETE = 8;

    private int FUNCTION_CANCEL = 16;

    private int FUNCTION_EDIT_RECEIVING = 32;

    private int FUNCTION_RECEIVED = 64;

    /**
     * SAVE_ modes tell onSave how to treat the entered quantities; only SAVE_EDIT and
     * SAVE_RECEIVING are given a write path in onSave.
     */
    private int SAVE_EDIT = 1;

    private int SAVE_NEW = 2;

    private int SAVE_RECEIVING = 4;

    /**
     * Per-instance state shared between calls: it keeps the value set by the last
     * onEditPurchaseOrderLine or onEditReceiving, and onSave does not reset it, so a cancel
     * followed by a save still uses the earlier mode.
     */
    private int save_mode = SAVE_EDIT;

    private ActionManagerControl actionManager;

    private int record_id = -1;

    private String pricing = "1";

    /**
     * Refreshed from the standard_markup configuration parameter (default "100") on each
     * onReloadValues call.
     */
    private double standard_markup = 100;

    public Mask_main_po_receiving_bottom_right_maskImpl(Session session, String instance_id) throws PDAppServerException {
        super(session, instance_id);
        // The action manager is bound to this mask and the real session ID;
        // onSavePurchaseOrderLine routes its "onSave" action through it.
        actionManager = new ActionManagerControl(new ActionManagerControlInfo(this, "actionManager", session.realSessionID));
    }

    /**
     * Renders the panel with every field locked: the total received quantity is never made
     * editable anywhere in this class, and the cancel state disables the other five fields.
     */
    public void show(Session session, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        edit_editTotalReceivedQuantity.setVisibleState("disabled");
        // Field values are pushed into the container before the mask layout itself is inserted.
        changeElementStatus(FUNCTION_CANCEL, mask_parameters, xmlContainer);
        xmlContainer.insertMask(this.getMaskLayout());
    }

    /**
     * Reads the three quantity fields, writes them to the selected order line, and in receiving
     * mode also adds the receipt to the article's ON_HAND stock. Afterwards it checks every
     * non-deleted line of the order and closes the order once each line has some received
     * quantity. Any failed write shows message 3 and skips the quantity-changed notification.
     */
    public void onSave(Session session, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        String order_quantity, received_quantity, total_received_quantity;
        order_quantity = edit_editOrderQuantity.getValue();
        received_quantity = edit_editReceivedQuantity.getValue();
        total_received_quantity = edit_editTotalReceivedQuantity.getValue();
        String reloadValues = "X";
        int record_id = 0;
        boolean error = false;
        String s_po_line_id = getMaskStringParam("purchaseOrderLineID");
        int po_line_id = getInt(s_po_line_id);
        // In receiving mode the typed received quantity is a new receipt added onto the stored
        // total, e.g. total 5 and received 3 give "8.0"; RCVD_QTY keeps only the latest receipt.
        if (save_mode == SAVE_RECEIVING) {
            double trq = getDouble(total_received_quantity);
            trq = trq + getDouble(received_quantity);
            total_received_quantity = "" + trq;
        }
        // The line is always written with DELETED "0" and the current time in milliseconds as
        // LAST_UPDATE; editRecord_ returning below 1 counts as a failure.
        if (save_mode == SAVE_EDIT || save_mode == SAVE_RECEIVING) {
            record_id = recordDataSourcePO_LINE.editRecord_(po_line_id, new String[] { "ORD_QTY", "RCVD_QTY", "TOTAL_RCVD_QTY", "LAST_UPDATE", "DELETED" }, new String[] { order_quantity, received_quantity, total_received_quantity, System.currentTimeMillis() + "", "0" });
            if (record_id < 1)
                error = true;
        }
        // Stock is raised only when the line write succeeded, so a failed line update does not
        // change ON_HAND.
        if (!error)
            if (save_mode == SAVE_RECEIVING) {
                String[] po_item_fields = recordDataSourcePO_LINE.getFieldsByRecordID(new String[] { "ITEM_ID" }, po_line_id);
                String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] { "ON_HAND" }, getInt(po_item_fields[0]));
                // If the line's article cannot be read, the stock update is skipped without
                // flagging an error.
                if (item_fields != null) {
                    double on_hand = getDouble(item_fields[0]);
                    on_hand = on_hand + getDouble(received_quantity);
                    int item_record = recordDataSourceArticles.editRecord_(getInt(po_item_fields[0]), new String[] { "ON_HAND" }, new String[] { on_hand + "" });
                    if (item_record < 1)
                        error = true;
                }
            }
        // The closing check runs even when an earlier write failed; the error is only reported
        // after it.
        String po_id = getMaskStringParam("purchaseOrderID");
        PDAppServerList tableDataSourcePO_LINE = getListDatasource(session, "tableDataSourcePO_LINE");
        tableDataSourcePO_LINE.clearFilter();
        tableDataSourcePO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
        tableDataSourcePO_LINE.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL, new String[] { po_id });
        // Only TOTAL_RCVD_QTY decides closing; ORD_QTY is read but not compared, so a line with
        // 0.5 of 10 received counts as received.
        PDAppServerListRow[] po_line_items = tableDataSourcePO_LINE.getBlockDataByIndex(0, -1, new String[] { "ORD_QTY", "TOTAL_RCVD_QTY" });
        if (po_line_items != null) {
            boolean received_les_order = false;
            // Stops at the first line whose total is exactly 0, e.g. totals 2 and 0 keep the order
            // open, totals 2 and 0.5 close it.
            for(int i = 0; i < po_line_items.length; i++) {
                double ord_qty = getDouble(po_line_items[i].row_data[0]);
                double total_qty = getDouble(po_line_items[i].row_data[1]);
                // Un articulo sin cantidad recibida deja el purchase order abierto.
                if(total_qty == 0) {
                    received_les_order = true;
                    break;
                }
            }
            // Si todos los articulos tienen alguna cantidad recibida entonces se cierra el purchase order.
            if(received_les_order == false) {
                // Marks the order CLOSED "1"; the onSavePOLine and onNewPO callbacks then let the
                // list masks refresh, and any exception from them is logged through setError, not
                // thrown.
                PDAppServerRecord recordDataSourcePO = getRecordDatasource(session, "recordDataSourcePO");
                int po_rec_id = recordDataSourcePO.editRecord_(getInt(po_id), new String[] {"CLOSED", "LAST_UPDATE"}, new String[] {"1", System.currentTimeMillis() + ""});
                //Refrescamos las listas y los filtros que dependen de estos.
                reloadValues = "N";
                // Setting reloadValues to "N" before the callbacks suppresses the onReloadValue
                // callback further down, so a closing save refreshes through onSavePOLine and
                // onNewPO instead.
                try {
                    String callback = getMaskStringParam("onSavePOLine");
                    callbackFunction(callback, session, mask_parameters, xmlContainer);
                    callback = getMaskStringParam("onNewPO");
                    callbackFunction(callback, session, mask_parameters, xmlContainer);
                } catch (Exception ex) {
                    setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
                }
                if(po_rec_id < 1)
                    error = true;
            }
        }
        // Shows generic message 3 and returns before notifyMasks, so other masks are not told that
        // item quantities changed.
        if (error) {
            session.addParam("message_dialog_title", application.getLabel(""));
            session.addParam("message_dialog_message", application.getMessage(3));
            callbackFunction("showMessage", session, mask_parameters, xmlContainer);
            xmlContainer.setDrawMode("valueupdate");
            return;
        }
        // Runs on every successful save, including plain edits where no stock changed.
        SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_ITEM_QUANTITY_CHANGED, application, session, mask_parameters, xmlContainer);
        if (reloadValues == "X") {
            try {
                String callback = getMaskStringParam("onReloadValue");
                callbackFunction(callback, session, mask_parameters, xmlContainer);
            } catch (Exception ex) {
                setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
            }
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Sets enabled/disabled on five fields according to the function code, then re-renders all six
     * fields into the container. A code matching none of the branches, such as FUNCTION_RECEIVED,
     * leaves the states unchanged but still re-renders. The total received field's state is never
     * changed here.
     */
    private void changeElementStatus(int function, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Edit and new mode allow only the order quantity to be typed and give it focus.
        if (function == FUNCTION_EDIT || function == FUNCTION_NEW) {
            edit_editExternalCost.setVisibleState("disabled");
            edit_editOrderQuantity.setVisibleState("enabled");
            edit_editReceivedQuantity.setVisibleState("disabled");
            edit_editPartDescription.setVisibleState("disabled");
            edit_editPartNumber.setVisibleState("disabled");
            edit_editOrderQuantity.requestFocus();
        } else if (function == FUNCTION_SAVE || function == FUNCTION_CANCEL || function == FUNCTION_DELETE) {
            edit_editExternalCost.setVisibleState("disabled");
            edit_editOrderQuantity.setVisibleState("disabled");
            edit_editPartDescription.setVisibleState("disabled");
            edit_editPartNumber.setVisibleState("disabled");
            edit_editReceivedQuantity.setVisibleState("disabled");
        } else if (function == FUNCTION_EDIT_RECEIVING) {
            edit_editExternalCost.setVisibleState("disabled");
            edit_editOrderQuantity.setVisibleState("disabled");
            edit_editPartDescription.setVisibleState("disabled");
            edit_editPartNumber.setVisibleState("disabled");
            edit_editReceivedQuantity.setVisibleState("enabled");
            edit_editReceivedQuantity.requestFocus();
        }
        // The cost label text is set and rendered only when the "company" system property is
        // absent or equals "0".
        if(System.getProperty("company", "0").equals("0")) {
            label_TCLabel3.setValue("Total Cost:");
            xmlContainer.insertValue(label_TCLabel3.show(mask_parameters));
        }
        xmlContainer.insertValue(edit_editExternalCost.show(mask_parameters));
        xmlContainer.insertValue(edit_editOrderQuantity.show(mask_parameters));
        xmlContainer.insertValue(edit_editPartDescription.show(mask_parameters));
        xmlContainer.insertValue(edit_editPartNumber.show(mask_parameters));
        xmlContainer.insertValue(edit_editReceivedQuantity.show(mask_parameters));
        xmlContainer.insertValue(edit_editTotalReceivedQuantity.show(mask_parameters));
    }

    /**
     * Blanks all six fields and locks five of them, used when a different or new order is chosen
     * so the previous line's data does not stay on screen.
     */
    public void onNewPO(Session session, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        edit_editExternalCost.setValue("");
        edit_editOrderQuantity.setValue("");
        edit_editPartDescription.setValue("");
        edit_editPartNumber.setValue("");
        edit_editReceivedQuantity.setValue("");
        edit_editTotalReceivedQuantity.setValue("");
        edit_editExternalCost.setVisibleState("disabled");
        edit_editOrderQuantity.setVisibleState("disabled");
        edit_editPartDescription.setVisibleState("disabled");
        edit_editPartNumber.setVisibleState("disabled");
        edit_editReceivedQuantity.setVisibleState("disabled");
        xmlContainer.insertValue(edit_editExternalCost.show(mask_parameters));
        xmlContainer.insertValue(edit_editOrderQuantity.show(mask_parameters));
        xmlContainer.insertValue(edit_editPartDescription.show(mask_parameters));
        xmlContainer.insertValue(edit_editPartNumber.show(mask_parameters));
        xmlContainer.insertValue(edit_editReceivedQuantity.show(mask_parameters));
        xmlContainer.insertValue(edit_editTotalReceivedQuantity.show(mask_parameters));
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Loads the selected line into the fields and keeps the notify mask's purchaseOrderID and
     * purchaseOrderLineID in step with this mask's. A null or empty order ID clears the fields and
     * removes only purchaseOrderID from the notify mask; a null or empty line ID clears the fields
     * and removes purchaseOrderLineID. Ends by chaining the onReloadValues callback and locking
     * the fields.
     */
    public void onReloadValues(Session session, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        standard_markup = getDouble(application.getConfigurationParameter(session, "standard_markup", "100"));
        // The notify mask is looked up by the name stored in this mask's notify_mask parameter, so
        // that parameter must name an existing mask.
        PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
        String po_id = getMaskStringParam("purchaseOrderID");
        String po_line_id = getMaskStringParam("purchaseOrderLineID");

        if (po_id == null) {
            edit_editExternalCost.setValue("");
            edit_editOrderQuantity.setValue("");
            edit_editPartDescription.setValue("");
            edit_editPartNumber.setValue("");
            edit_editReceivedQuantity.setValue("");
            edit_editTotalReceivedQuantity.setValue("");
            notify_mask.rmvMaskParam("purchaseOrderID");
        } else if ("".equals(po_id)) {
            edit_editExternalCost.setValue("");
            edit_editOrderQuantity.setValue("");
            edit_editPartDescription.setValue("");
            edit_editPartNumber.setValue("");
            edit_editReceivedQuantity.setValue("");
            edit_editTotalReceivedQuantity.setValue("");
            notify_mask.rmvMaskParam("purchaseOrderID");
        } else {
            notify_mask.addMaskParam("purchaseOrderID", po_id);
            if (po_line_id == null) {
                edit_editExternalCost.setValue("");
                edit_editOrderQuantity.setValue("");
                edit_editPartDescription.setValue("");
                edit_editPartNumber.setValue("");
                edit_editReceivedQuantity.setValue("");
                edit_editTotalReceivedQuantity.setValue("");
                notify_mask.rmvMaskParam("purchaseOrderLineID");
            } else if ("".equals(po_line_id)) {
                edit_editExternalCost.setValue("");
                edit_editOrderQuantity.setValue("");
                edit_editPartDescription.setValue("");
                edit_editPartNumber.setValue("");
                edit_editReceivedQuantity.setValue("");
                edit_editTotalReceivedQuantity.setValue("");
                notify_mask.rmvMaskParam("purchaseOrderLineID");
            } else {
                // If the line cannot be read, the fields keep their previous values while the line
                // ID is still passed on to the notify mask.
                String[] po_line_fields = recordDataSourcePO_LINE.getFieldsByRecordID(new String[] { "ITEM_ID", "ORD_QTY", "RCVD_QTY", "TOTAL_RCVD_QTY" }, getInt(po_line_id));
                if (po_line_fields != null) {
                    String item_id = po_line_fields[0];
                    // External cost is the article's unit price times the ordered quantity, e.g.
                    // 2.50 × 4 = 10.00, formatted as currency.
                    double ext_cost = calcItemTotalPrice(session, item_id, getDouble(po_line_fields[1]));
                    edit_editExternalCost.setValue(SisModuleApplication.formatCurrency(ext_cost));
                    edit_editOrderQuantity.setValue(SisModuleApplication.formatDouble(getDouble(po_line_fields[1])));
                    edit_editReceivedQuantity.setValue(SisModuleApplication.formatDouble(getDouble(po_line_fields[2])));
                    edit_editTotalReceivedQuantity.setValue(SisModuleApplication.formatDouble(getDouble(po_line_fields[3])));

                    // Part number and description come from the article record; if it is missing,
                    // those two fields keep their old values.
                    String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] { "PART_NUMBER", "DESC1" }, getInt(item_id));
                    if (item_fields != null) {
                        edit_editPartNumber.setValue(item_fields[0]);
                        edit_editPartDescription.setValue(item_fields[1]);
                    }
                }
                notify_mask.addMaskParam("purchaseOrderLineID", po_line_id);
            }
        }
        // A failing callback is logged through setError so the field state and redraw below still
        // happen.
        try {
            String callback = getMaskStringParam("onReloadValues");
            callbackFunction(callback, session, mask_parameters, xmlContainer);
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
        }
        changeElementStatus(FUNCTION_CANCEL, mask_parameters, xmlContainer);
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Adds one order line per item found in the "selected_items" session Hashtable, refusing items
     * whose supplier differs from that of a line already on the order. The first failing insert
     * stops the loop and shows message 3; lines inserted before it stay in place. On success the
     * onReloadMask callback refreshes the view.
     */
    public void onAddPurchaseOrderLine(Session session, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        Object obj = session.getParam("selected_items");
        if (obj != null) {
            String po_id = getMaskStringParam("purchaseOrderID");
            Hashtable items = (Hashtable) obj;
            // The Hashtable's values, not its keys, are taken as article record IDs; addPart
            // stores the same ID as both.
            Enumeration elements = items.elements();
            boolean error = false;
            boolean div_supplier = false;
            PDAppServerList tableDataSourcePO_LINE = getListDatasource(session, "tableDataSourcePO_LINE");
            while (elements.hasMoreElements()) {
                String item_id = elements.nextElement().toString();
                double order_quantity = 0;
                String supplier_id = "";
                String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(new String[] { "MIN_QTY", "SUPPLIER_ID", "ON_HAND", "MAX_QTY" }, getInt(item_id));
                if (item_fields != null && item_fields.length > 0) {
                	supplier_id = item_fields[1];

                    // Order quantity fills up to MAX_QTY when one is set, e.g. max 10 and on hand
                    // 7 give 3; otherwise MIN_QTY is used.
                    if(getDouble(item_fields[3]) > 0)
                        order_quantity = getDouble(item_fields[3]) - getDouble(item_fields[2]);
                    else
                        order_quantity = getDouble(item_fields[0]);
                    // Anything at or below zero becomes 1, e.g. max 10 with 12 on hand gives -2
                    // and so 1. If the article is not found the quantity stays 0 and the supplier
                    // empty.
                    if(order_quantity <= getDouble("0.00"))
                        order_quantity = 1;
                }
                // The filter is rebuilt on each pass because the list data source is shared; it
                // selects this order's non-deleted lines.
                tableDataSourcePO_LINE.clearFilter();
                tableDataSourcePO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
                tableDataSourcePO_LINE.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL, new String[] { po_id });

                // Only one existing line is fetched; its article's supplier stands for the whole
                // order, so on an empty order the first inserted item sets the supplier later
                // items must match.
                PDAppServerListRow[] rows = tableDataSourcePO_LINE.getBlockDataByIndex(0, 1, new String[] { "ITEM_ID" });

                if(rows != null && rows.length == 1) {
                    String po_line_item_id = rows[0].row_data[0];

                    String[] fields = recordDataSourceArticles.getFieldsByRecordID(new String[] { "SUPPLIER_ID" }, getInt(po_line_item_id));
                    if(fields != null) {
                        if(! (fields[0]).equals(supplier_id)) {
                            div_supplier = true;
                        }
                    }
                }

                // On a supplier mismatch the method shows message 51 and returns at once, keeping
                // lines already inserted in this call and skipping the reload callback.
                if(div_supplier) {
                    session.addParam("message_dialog_title", application.getLabel("#Add Part#"));
                    session.addParam("message_dialog_message", application.getMessage(51));
                    callbackFunction("showMessage", session, mask_parameters, xmlContainer);
                    xmlContainer.setDrawMode("valueupdate");
                    return;
                }

                //Insertando un nuevo registro

                //Si la condicion de supplier div es verdadera se paso a la siguiente parte: item seleccionado
                if(div_supplier)
                    continue;

                // New lines start with zero received and zero total received, so they keep the
                // order open in onSave's closing check.
                int record_id = recordDataSourcePO_LINE.newRecord(new String[] { "PO_ID", "ITEM_ID", "ORD_QTY", "RCVD_QTY", "TOTAL_RCVD_QTY", "LAST_UPDATE", "DELETED" }, new String[] { po_id, item_id, order_quantity + "", "0.0", "0.0", System.currentTimeMillis() + "", "0" }, 0);
                if (record_id < 1) {
                    error = true;
                    break;
                } else {
                    // A successful insert flags the article USED "1"; the result of that write is
                    // not checked.
                    recordDataSourceArticles.editRecord_(getInt(item_id), new String[] { "USED" }, new String[] { "1" });
                }
            }
            if (error) {
                session.addParam("message_dialog_title", application.getLabel(""));
                session.addParam("message_dialog_message", application.getMessage(3));
                callbackFunction("showMessage", session, mask_parameters, xmlContainer);
                xmlContainer.setDrawMode("valueupdate");
                return;
            }
            try {
                String callback = getMaskStringParam("onReloadMask");
                callbackFunction(callback, session, mask_parameters, xmlContainer);
            } catch (Exception ex) {
                setError(session.realSessionID, getMaskName(), "onAddPurchaseOrderLine", -1, ex.getMessage());
            }
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Inserts whatever the action manager's "onSave" action returns into the container, then
     * requests a value update.
     */
    public void onSavePurchaseOrderLine(Session session, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        xmlContainer.insertValue(actionManager.callAction("onSave"));
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Puts onSave into plain edit mode, where the typed quantities are stored as given, and
     * unlocks the order quantity.
     */
    public void onEditPurchaseOrderLine(Session session, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        save_mode = SAVE_EDIT;
        changeElementStatus(FUNCTION_EDIT, mask_parameters, xmlContainer);
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Soft-deletes the selected line by setting DELETED "1", so it drops out of every DELETED =
     * "0" filter in this class. The purchaseOrderLineID mask parameter must be set, as its
     * toString result is parsed. Failure shows message 6.
     */
    public void onDeletePurchaseOrderLine(Session session, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        Object obj_po_line_id = getMaskParam("purchaseOrderLineID");
        int po_line_id = getInt(obj_po_line_id.toString());
        int record_id = recordDataSourcePO_LINE.editRecord_(po_line_id, new String[] { "DELETED", "LAST_UPDATE" }, new String[] { "1", System.currentTimeMillis() + "" });
        if (record_id < 1) {
            session.addParam("message_dialog_title", application.getLabel(""));
            session.addParam("message_dialog_message", application.getMessage(6));
            callbackFunction("showMessage", session, mask_parameters, xmlContainer);
            xmlContainer.setDrawMode("valueupdate");
            return;
        }
        // The line ID is removed from both the notify mask and this mask so neither keeps pointing
        // at the deleted line.
        PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
        notify_mask.rmvMaskParam("purchaseOrderLineID");
        rmvMaskParam("purchaseOrderLineID");
        try {
            String callback = getMaskStringParam("onReloadMask");
            callbackFunction(callback, session, mask_parameters, xmlContainer);
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onDeletePurchaseOrderLine", -1, ex.getMessage());
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Puts onSave into receiving mode and unlocks only the received quantity, whose value is later
     * added to the running total and to stock.
     */
    public void onEditReceiving(Session session, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        save_mode = SAVE_RECEIVING;
        changeElementStatus(FUNCTION_EDIT_RECEIVING, mask_parameters, xmlContainer);
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Locks the fields again without touching save_mode or the stored values.
     */
    public void onCancelAction(Session session, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        changeElementStatus(FUNCTION_CANCEL, mask_parameters, xmlContainer);
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Adds a part by number: the "ro_add_part" session value is looked up among non-deleted
     * articles, and the first match is handed to onAddPurchaseOrderLine as the only selected item.
     * A null or empty part number does nothing; no match shows message 9.
     */
    public void addPart(Session session, Hashtable mask_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        String part_number = session.getStringParam("ro_add_part");
        if (part_number == null)
            return;
        if ("".equals(part_number))
            return;
        // The parameter is removed before the lookup so the same part number is not added again on
        // a later call.
        session.rmvParam("ro_add_part");
        PDAppServerList tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");
        tableDataSourceArticles.clearFilter();
        tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
        tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_EQUAL, new String[] { part_number });
        boolean error = false;
        PDAppServerListRow[] rows = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] { "PART_NUMBER" });
        if (rows != null) {
            if (rows.length>0) {
                // row_id is stored as both key and value because onAddPurchaseOrderLine reads the
                // table's values as article IDs.
                Hashtable hash = new Hashtable();
                hash.put(rows[0].row_id+"", rows[0].row_id+"");
                session.addParam("selected_items", hash);
                onAddPurchaseOrderLine(session, mask_parameters, xmlContainer);
            } else {
                error = true;
            }
        } else {
            error = true;
        }
        if (error) {
            session.addParam("message_dialog_title", application.getLabel("#Add Part#"));
            session.addParam("message_dialog_message", application.getMessage(9));
            callbackFunction("showMessage", session, mask_parameters, xmlContainer);
            xmlContainer.setDrawMode("valueupdate");
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    // -------------- Utility Methods ----------------
    private double calcItemTotalPrice(Session session, String item_id, double quantity) throws PDAppServerException {
        // Returns 0 for a null or empty item ID; otherwise multiplies the unit price returned by
        // CustomLogic.getDoubleItemPrice for that article by the given quantity.
        if (item_id == null)
            return 0;
        if ("".equals(item_id))
            return 0;
        double unit_cost = CustomLogic.getDoubleItemPrice(application, recordDataSourceArticles, getInt(item_id));
        return unit_cost * quantity;
    }
}
