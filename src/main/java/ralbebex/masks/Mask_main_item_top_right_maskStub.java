/*
 * Builds the form controls for the "main_item_top_right_mask" mask and wires each one to an
 * overridable output hook. The constructor first resolves two record data sources and two list
 * data sources by name, then creates the edits, labels, checkboxes and the supplier combobox,
 * passing this mask and the session's realSessionID to each. Each edit and label, and the
 * combobox, is an anonymous subclass whose processOutput calls back into a protected method of
 * this class that returns its input unchanged. A concrete subclass supplies show, onSave and
 * onSearch and can override any hook to reformat what a control outputs.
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
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Abstract base for the mask: it owns the data source references and control objects, while
 * request handling other than valueupdate is left to a subclass that must implement the three
 * abstract handlers.
 */
public abstract class Mask_main_item_top_right_maskStub extends PDMaskEquivalent {
    /**
     * Record data source resolved once in the constructor under the name "recordDataSourcePO"; it
     * stays null only if that lookup returns null, and it is protected so the subclass handlers
     * can use it.
     */
    protected PDAppServerRecord recordDataSourcePO = null;
    protected PDAppServerRecord recordDataSourceArticles = null;
    /**
     * List data sources resolved in the constructor under their own field names; the supplier list
     * is also handed to the supplier combobox as its data source.
     */
    protected PDAppServerList tableDataSourcePO_LINE = null;
    /**
     * Must already hold its looked-up value when the combobox is built, because the combobox info
     * object receives this reference at construction time.
     */
    protected PDAppServerList tableDataSourceSupplier = null;
    /**
     * Each control field below starts as null and is assigned exactly once in the constructor, so
     * it is non-null in any method that runs after construction completes.
     */
    protected AppServer.basic.PDAppServerXMLEdit edit_usageSizeEdit = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel9 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel8 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel7 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel6 = null;
    protected AppServer.basic.PDAppServerXMLEdit edit_markupEdit = null;
    protected AppServer.basic.PDAppServerXMLLabel label_sell = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel5 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel4 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel3 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel2 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel1 = null;
    protected AppServer.basic.PDAppServerXMLEdit edit_minQtyEdit = null;
    protected AppServer.basic.PDAppServerXMLEdit edit_barcode = null;
    /**
     * Checkbox fields hold plain library checkboxes; unlike the edits and labels, they are not
     * subclassed to route output through a hook of this class.
     */
    protected AppServer.basic.PDAppServerXMLCheckbox checkbox_billable = null;
    protected AppServer.basic.PDAppServerXMLCheckbox checkbox_belowMinimum = null;
    protected AppServer.basic.PDAppServerXMLEdit edit_desc2Edit = null;
    protected AppServer.basic.PDAppServerXMLEdit edit_onHandQtyEdit = null;
    protected AppServer.basic.PDAppServerXMLEdit edit_maxQtyEdit = null;
    protected AppServer.basic.PDAppServerXMLLabel label_onOrderQty = null;
    protected AppServer.basic.PDAppServerXMLCheckbox checkbox_taxable = null;
    protected AppServer.basic.PDAppServerXMLEdit edit_warehouseEdit = null;
    protected AppServer.basic.PDAppServerXMLEdit edit_desc1Edit = null;
    protected AppServer.basic.PDAppServerXMLEdit edit_partNumberEdit = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel19 = null;
    protected AppServer.basic.PDAppServerXMLEdit edit_oemNumberEdit = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel18 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel17 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel16 = null;
    protected AppServer.basic.PDAppServerXMLCheckbox checkbox_active = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel15 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel14 = null;
    protected AppServer.basic.PDAppServerXMLEdit edit_costEdit = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel13 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel12 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel11 = null;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel10 = null;
    /**
     * Supplier dropdown; the only control built with a list data source in place of null, plus two
     * extra hooks for translating field names and rows.
     */
    protected AppServer.basic.PDAppServerXMLComboboxList combobox_comboboxSupplier = null;

    /**
     * Control construction order follows the field order, but every control depends on the data
     * sources being resolved first, since the combobox needs tableDataSourceSupplier.
     */
    public Mask_main_item_top_right_maskStub(Session session, String mask_instance) throws PDAppServerException {
        // The file manager comes from the session parameter "fileManager"; if that parameter holds
        // an object of another type, the cast throws ClassCastException before any data source or
        // control exists.
        super(mask_instance, (FileManager) session.getParam("fileManager"));
        // Data sources are looked up by fixed names through getRecordDatasource and
        // getListDatasource; a PDAppServerException thrown here aborts construction, so no control
        // is created.
        recordDataSourcePO = this.getRecordDatasource(session, "recordDataSourcePO");
        recordDataSourceArticles = this.getRecordDatasource(session, "recordDataSourceArticles");
        tableDataSourcePO_LINE = this.getListDatasource(session, "tableDataSourcePO_LINE");
        tableDataSourceSupplier = this.getListDatasource(session, "tableDataSourceSupplier");
        // Edit info arguments are the owning mask (this), a null data source, the control name
        // "usageSizeEdit", the string "USAGE_SIZE" and the session id; the anonymous subclass
        // reroutes output formatting to usageSizeEdit_processOutput.
        edit_usageSizeEdit = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "usageSizeEdit", "USAGE_SIZE", session.realSessionID)) {
            // The override calls the hook on the enclosing mask instance, so a hook overridden in
            // a concrete subclass takes effect here without the control being replaced.
            public String processOutput(String inString) {
                return usageSizeEdit_processOutput(inString);
            }
        };
        // Labels follow the edit pattern with a null data source and an empty fourth argument;
        // only the control name and the hook they call differ from one label to the next.
        label_TCLabel9 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel9_processOutput(inString);
            }
        };
        label_TCLabel8 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel8_processOutput(inString);
            }
        };
        label_TCLabel7 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel7_processOutput(inString);
            }
        };
        label_TCLabel6 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel6_processOutput(inString);
            }
        };
        // Same edit pattern as usageSizeEdit, with "MARKUP" as the fourth argument and
        // markupEdit_processOutput as its hook.
        edit_markupEdit = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "markupEdit", "MARKUP", session.realSessionID)) {
            public String processOutput(String inString) {
                return markupEdit_processOutput(inString);
            }
        };
        label_sell = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "sell", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return sell_processOutput(inString);
            }
        };
        label_TCLabel5 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel5", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel5_processOutput(inString);
            }
        };
        label_TCLabel4 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel4_processOutput(inString);
            }
        };
        label_TCLabel3 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel3_processOutput(inString);
            }
        };
        label_TCLabel2 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel2_processOutput(inString);
            }
        };
        label_TCLabel1 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel1_processOutput(inString);
            }
        };
        // Edits minQtyEdit, barcode, desc2Edit, onHandQtyEdit, maxQtyEdit, warehouseEdit,
        // desc1Edit and oemNumberEdit each pass their own uppercase string as the fourth info
        // argument.
        edit_minQtyEdit = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "minQtyEdit", "MIN_QTY", session.realSessionID)) {
            public String processOutput(String inString) {
                return minQtyEdit_processOutput(inString);
            }
        };
        edit_barcode = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "barcode", "BARCODE", session.realSessionID)) {
            public String processOutput(String inString) {
                return barcode_processOutput(inString);
            }
        };
        // Checkboxes are created directly from their info objects, so their processOutput is
        // whatever the library class provides and none of this class's checkbox-named hooks is
        // reached through them.
        checkbox_billable = new AppServer.basic.PDAppServerXMLCheckbox(new AppServer.basic.PDAppServerXMLCheckboxInfo(this, null, "billable", "", session.realSessionID));
        checkbox_belowMinimum = new AppServer.basic.PDAppServerXMLCheckbox(new AppServer.basic.PDAppServerXMLCheckboxInfo(this, null, "belowMinimum", "", session.realSessionID));
        edit_desc2Edit = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "desc2Edit", "DESC2", session.realSessionID)) {
            public String processOutput(String inString) {
                return desc2Edit_processOutput(inString);
            }
        };
        edit_onHandQtyEdit = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "onHandQtyEdit", "ON_HAND", session.realSessionID)) {
            public String processOutput(String inString) {
                return onHandQtyEdit_processOutput(inString);
            }
        };
        edit_maxQtyEdit = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "maxQtyEdit", "MAX_QTY", session.realSessionID)) {
            public String processOutput(String inString) {
                return maxQtyEdit_processOutput(inString);
            }
        };
        label_onOrderQty = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "onOrderQty", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return onOrderQty_processOutput(inString);
            }
        };
        checkbox_taxable = new AppServer.basic.PDAppServerXMLCheckbox(new AppServer.basic.PDAppServerXMLCheckboxInfo(this, null, "taxable", "", session.realSessionID));
        edit_warehouseEdit = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "warehouseEdit", "WAREHOUSE", session.realSessionID)) {
            public String processOutput(String inString) {
                return warehouseEdit_processOutput(inString);
            }
        };
        edit_desc1Edit = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "desc1Edit", "DESC1", session.realSessionID)) {
            public String processOutput(String inString) {
                return desc1Edit_processOutput(inString);
            }
        };
        // Built like the other edits, and partNumberEdit_processOutput is its output hook.
        edit_partNumberEdit = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "partNumberEdit", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return partNumberEdit_processOutput(inString);
            }
        };
        label_TCLabel19 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel19", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel19_processOutput(inString);
            }
        };
        edit_oemNumberEdit = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "oemNumberEdit", "OEM_PART_NUMBER", session.realSessionID)) {
            public String processOutput(String inString) {
                return oemNumberEdit_processOutput(inString);
            }
        };
        label_TCLabel18 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel18", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel18_processOutput(inString);
            }
        };
        label_TCLabel17 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel17", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel17_processOutput(inString);
            }
        };
        label_TCLabel16 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel16", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel16_processOutput(inString);
            }
        };
        checkbox_active = new AppServer.basic.PDAppServerXMLCheckbox(new AppServer.basic.PDAppServerXMLCheckboxInfo(this, null, "active", "", session.realSessionID));
        label_TCLabel15 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel15", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel15_processOutput(inString);
            }
        };
        label_TCLabel14 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel14", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel14_processOutput(inString);
            }
        };
        // Built like partNumberEdit; its output passes through costEdit_processOutput.
        edit_costEdit = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this, null, "costEdit", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return costEdit_processOutput(inString);
            }
        };
        label_TCLabel13 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel13", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel13_processOutput(inString);
            }
        };
        label_TCLabel12 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel12", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel12_processOutput(inString);
            }
        };
        label_TCLabel11 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel11", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel11_processOutput(inString);
            }
        };
        label_TCLabel10 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel10_processOutput(inString);
            }
        };
        // Only control given a data source: its info takes tableDataSourceSupplier plus the
        // strings "SUPPLIER_ID" and "NAME", and the anonymous subclass overrides three methods,
        // each forwarding to a matching comboboxSupplier_ hook.
        combobox_comboboxSupplier = new AppServer.basic.PDAppServerXMLComboboxList(new AppServer.basic.PDAppServerXMLComboboxListInfo(this, tableDataSourceSupplier, "comboboxSupplier", "SUPPLIER_ID", "NAME", session.realSessionID)) {
            public String processOutput(String inString) {
                return comboboxSupplier_processOutput(inString);
            }

            // Forwards the field-name array to comboboxSupplier_convertVirtualFieldnames, which by
            // default returns the same array object, so by default the names pass through
            // untouched.
            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return comboboxSupplier_convertVirtualFieldnames(fieldnames);
            }

            // Forwards each list row to comboboxSupplier_convertVirtualListRow; by default the
            // same row object comes back, so a subclass must override the hook to change what the
            // dropdown receives.
            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return comboboxSupplier_convertVirtualListRow(listRow);
            }
        };
    }

    /**
     * Returns a fixed string regardless of the mask_instance passed to the constructor, so every
     * instance of this mask reports the same name.
     */
    public String getMaskName() {
        return "main_item_top_right_mask";
    }

    /**
     * Must be implemented by the concrete subclass; it receives the session, request parameters
     * and display plugin of the request being drawn.
     */
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer plugin) throws PDAppServerException;

    /**
     * Abstract save handler with the same three arguments as show; this class does not call it
     * itself.
     */
    public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer plugin) throws PDAppServerException;

    /**
     * Abstract search handler, likewise left entirely to the subclass.
     */
    public abstract void onSearch(Session session, Hashtable params, XMLDisplayPluginContainer plugin) throws PDAppServerException;

    /**
     * Default handler only switches the plugin to the "valueupdate" draw mode and inserts nothing;
     * a subclass can override it to add values before or after setting the mode.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer plugin) throws PDAppServerException {
        plugin.setDrawMode("valueupdate");
    }

    /**
     * Output hook for usageSizeEdit; the default is the identity, so an input of "12.5" comes back
     * as "12.5" and a null input comes back as null.
     */
    protected String usageSizeEdit_processOutput(String value) {
        return value;
    }

    /**
     * Label hooks TCLabel9 down to TCLabel6 each return their argument unchanged; override one to
     * alter only that label's output.
     */
    protected String TCLabel9_processOutput(String value) {
        return value;
    }

    protected String TCLabel8_processOutput(String value) {
        return value;
    }

    protected String TCLabel7_processOutput(String value) {
        return value;
    }

    protected String TCLabel6_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for markupEdit; returns the value as given until a subclass overrides it.
     */
    protected String markupEdit_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for the sell label, reached through its anonymous subclass; identity by default.
     */
    protected String sell_processOutput(String value) {
        return value;
    }

    /**
     * TCLabel5 through TCLabel1 hooks, like the other label hooks, pass their value straight
     * through.
     */
    protected String TCLabel5_processOutput(String value) {
        return value;
    }

    protected String TCLabel4_processOutput(String value) {
        return value;
    }

    protected String TCLabel3_processOutput(String value) {
        return value;
    }

    protected String TCLabel2_processOutput(String value) {
        return value;
    }

    protected String TCLabel1_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for minQtyEdit; identity by default, so whatever string the control supplies is
     * output as is.
     */
    protected String minQtyEdit_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for the barcode edit; identity by default.
     */
    protected String barcode_processOutput(String value) {
        return value;
    }

    protected String billable_processOutput(String value) {
        return value;
    }

    protected String belowMinimum_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for desc2Edit; returns its input unchanged.
     */
    protected String desc2Edit_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for onHandQtyEdit; a subclass can override it to format the quantity, otherwise
     * the raw string is kept.
     */
    protected String onHandQtyEdit_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for maxQtyEdit, paired in shape with minQtyEdit_processOutput; identity by
     * default.
     */
    protected String maxQtyEdit_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for the onOrderQty label; returns its input unchanged.
     */
    protected String onOrderQty_processOutput(String value) {
        return value;
    }

    protected String taxable_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for warehouseEdit; identity by default.
     */
    protected String warehouseEdit_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for desc1Edit, returning the value untouched.
     */
    protected String desc1Edit_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for partNumberEdit; identity by default.
     */
    protected String partNumberEdit_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for TCLabel19, the highest-numbered label; returns its input unchanged.
     */
    protected String TCLabel19_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for oemNumberEdit; returns its input unchanged.
     */
    protected String oemNumberEdit_processOutput(String value) {
        return value;
    }

    /**
     * Label hooks TCLabel18 through TCLabel16 keep the same identity default.
     */
    protected String TCLabel18_processOutput(String value) {
        return value;
    }

    protected String TCLabel17_processOutput(String value) {
        return value;
    }

    protected String TCLabel16_processOutput(String value) {
        return value;
    }

    protected String active_processOutput(String value) {
        return value;
    }

    /**
     * TCLabel15 and TCLabel14 hooks return their value unchanged.
     */
    protected String TCLabel15_processOutput(String value) {
        return value;
    }

    protected String TCLabel14_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for costEdit; identity by default, so for example "3.40" is returned as "3.40".
     */
    protected String costEdit_processOutput(String value) {
        return value;
    }

    /**
     * Remaining label hooks, TCLabel13 down to TCLabel10, are identity functions like the rest.
     */
    protected String TCLabel13_processOutput(String value) {
        return value;
    }

    protected String TCLabel12_processOutput(String value) {
        return value;
    }

    protected String TCLabel11_processOutput(String value) {
        return value;
    }

    protected String TCLabel10_processOutput(String value) {
        return value;
    }

    /**
     * Output hook for the supplier combobox; returns the value as given.
     */
    protected String comboboxSupplier_processOutput(String value) {
        return value;
    }

    /**
     * Receives the array passed to the combobox's convertVirtualFieldnames and returns the same
     * reference, so callers see the identical array.
     */
    protected String[] comboboxSupplier_convertVirtualFieldnames(String[] virtual_fieldnames) {
        return virtual_fieldnames;
    }

    /**
     * Receives each row passed to the combobox's convertVirtualListRow and returns that same row,
     * leaving its data unchanged unless a subclass overrides this hook.
     */
    protected PDAppServerListRow comboboxSupplier_convertVirtualListRow(PDAppServerListRow data_list_row) {
        return data_list_row;
    }
}
