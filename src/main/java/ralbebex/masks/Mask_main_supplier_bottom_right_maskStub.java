/*
 * Abstract base for a supplier list panel. Its constructor builds a list data source, the
 * buttonPrior and buttonNext buttons, the gridSuppliers grid that reads from that data source, and
 * the supplier_report report. The grid and the report are anonymous subclasses that send their
 * output callbacks to protected hook methods; by default those hooks return their input unchanged.
 * A subclass supplies show and the three event handlers, and it can override the hooks to change
 * what is displayed. valueupdate only switches the container's draw mode.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_supplier_bottom_right_maskStub extends PDMaskEquivalent {
    protected PDAppServerList tableDataSourceSupplier;
    protected PDAppServerXMLButton button_buttonPrior;
    protected PDAppServerXMLList list_gridSuppliers;
    protected PDAppServerXMLButton button_buttonNext;
    protected PDAppServerXMLReport report_supplier_report;

    public Mask_main_supplier_bottom_right_maskStub(Session session,
                                                    String entrypoint) throws PDAppServerException {

        // super must run first; the FileManager comes from the session's "fileManager" parameter,
        // and the cast throws ClassCastException if that entry holds some other type.
        super(entrypoint, (FileManager) session.getParam("fileManager"));


        // The data source must be assigned before the grid is built below, because the grid's info
        // object takes this field's current value; swapping the order would hand the grid null.
        this.tableDataSourceSupplier = this.getListDatasource(session,
                "tableDataSourceSupplier");

        this.button_buttonPrior = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                "buttonPrior", session.realSessionID));

        // The eight column names are passed in this order; they are the field names the grid hooks
        // later receive.
        this.list_gridSuppliers = new PDAppServerXMLList(new PDAppServerXMLListInfo(this,
                this.tableDataSourceSupplier, "gridSuppliers", "",
                new String[]{"SUPPLIER_NUMBER", "NAME", "ADDRESS1",
                        "ADDRESS2", "CITY", "STATE", "ZIP", "COUNTRY"},
                40,
                session.realSessionID)) {
            // Each field value the grid outputs goes through gridSuppliers_processOutput along
            // with its field name, so a subclass can reformat one column without touching the
            // others.
            public String processOutput(String fieldname,
                                        String inString) {
                return gridSuppliers_processOutput(fieldname, inString);
            }

            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return gridSuppliers_convertVirtualFieldnames(fieldnames);
            }

            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return gridSuppliers_convertVirtualListRow(listRow);
            }

        };

        this.button_buttonNext = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                "buttonNext", session.realSessionID));

        // The report gets null where the grid got a data source; its output lines pass through
        // supplier_report_processOutput.
        this.report_supplier_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,
                null, "supplier_report", session.realSessionID)) {
            public String processOutput(String param) {
                return supplier_report_processOutput(param);
            }

        };

    }

    public String getMaskName() {
        return "main_supplier_bottom_right_mask";
    }

    /**
     * Each abstract handler receives the session, the request parameters and the container it
     * writes its output into.
     */
    abstract public void show(Session __pds__session,
                              Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer) throws PDAppServerException;

    abstract public void onPressPriorButton(Session __pds__session,
                                            Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer) throws PDAppServerException;

    abstract public void onSelectSupplierGrid(Session __pds__session,
                                              Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer) throws PDAppServerException;

    abstract public void onPressNextButton(Session __pds__session,
                                           Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer) throws PDAppServerException;

    /**
     * Writes no values; it only marks the container for a value update.
     */
    public void valueupdate(Session __pds__session,
                            Hashtable __pds__params, XMLDisplayPluginContainer __pds__xmlContainer) throws PDAppServerException {

        __pds__xmlContainer.setDrawMode("valueupdate");

    }

    /* output hooks, subclasses may override them to adjust the displayed values */
    protected String gridSuppliers_processOutput(String field,
                                                 String value) {
        // Identity default: the value is shown exactly as the data source delivered it.
        return value;
    }

    /**
     * Default keeps the field name array as given, so no virtual fields are mapped.
     */
    protected String[] gridSuppliers_convertVirtualFieldnames(String[] fieldNames) {
        return fieldNames;
    }

    /**
     * Default returns the same row object without changing it.
     */
    protected PDAppServerListRow gridSuppliers_convertVirtualListRow(PDAppServerListRow row) {
        return row;
    }

    /**
     * Default passes each report line through unchanged.
     */
    protected String supplier_report_processOutput(String line) {
        return line;
    }


}
