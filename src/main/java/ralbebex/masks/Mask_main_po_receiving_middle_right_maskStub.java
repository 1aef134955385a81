/*
 * Declares the generated base for the right-middle receiving mask. The constructor looks up seven
 * record and list datasources by name through the session, then builds a report, a grid over the
 * order-line list and two labels. Each of these four widgets is an anonymous subclass whose output
 * callbacks forward to a protected hook method, and every hook returns its input unchanged by
 * default, so a subclass changes rendering by overriding the hook rather than the widget.
 * Subclasses must supply show and onSelectGridPOLine, while valueupdate only sets the container's
 * draw mode.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_po_receiving_middle_right_maskStub extends PDMaskEquivalent {

    public Mask_main_po_receiving_middle_right_maskStub(Session session,String instance) throws PDAppServerException {
        // A null value passes this cast, but any object stored under "fileManager" that is not a
        // FileManager throws ClassCastException here, before any field is assigned.
        super(instance,(FileManager) session.getParam("fileManager"));
        // Datasources are fetched before the widgets are built because the grid below reads
        // tableDataSourcePO_LINE during construction; if this order changed, the field would still
        // hold null when passed.
        recordDataSourcePO_LINE = getRecordDatasource(session,"recordDataSourcePO_LINE");
        tableDataSourcePO = getListDatasource(session,"tableDataSourcePO");
        recordDataSourcePO = getRecordDatasource(session,"recordDataSourcePO");
        tableDataSourcePO_LINE = getListDatasource(session,"tableDataSourcePO_LINE");
        recordDataSourceArticles = getRecordDatasource(session,"recordDataSourceArticles");
        recordDataSourceSupplier = getRecordDatasource(session,"recordDataSourceSupplier");
        WOW_RegistrationRecord = getRecordDatasource(session,"WOW_RegistrationRecord");
        // The report info gets this mask, a null datasource, the report name and the session ID;
        // processOutput routes the produced string through po_receiving_report_processOutput so a
        // subclass can rewrite it.
        report_po_receiving_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,
                                                                                           null,
                                                                                           "po_receiving_report",
                                                                                           session.realSessionID))                                              
                {
                    public String processOutput(String inString) {
                        return po_receiving_report_processOutput(inString);
                    }
                };
        // The grid reads tableDataSourcePO_LINE and is given the five field names ITEM_ID, DESC1,
        // ORD_QTY, TOTAL_RCVD_QTY and ITEM_COST; all three overrides delegate to the matching
        // gridPO_LINE_ hooks.
        list_gridPO_LINE = new PDAppServerXMLList(new PDAppServerXMLListInfo(this,
                                                                              tableDataSourcePO_LINE,
                                                                              "gridPO_LINE",
                                                                              "",
                                                                              new String[]{"ITEM_ID","DESC1","ORD_QTY","TOTAL_RCVD_QTY","ITEM_COST"},
                                                                              40,
                                                                              session.realSessionID))                                              
                {
                    // The field name arrives with each value, so an override of
                    // gridPO_LINE_processOutput can format one column, for example ITEM_COST, and
                    // return every other value untouched.
                    public String processOutput(String fieldname,String inString) {
                        return gridPO_LINE_processOutput(fieldname,inString);
                    }

                    public String[] convertVirtualFieldnames(String[] fieldnames) {
                        return gridPO_LINE_convertVirtualFieldnames(fieldnames);
                    }

                    public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                        return gridPO_LINE_convertVirtualListRow(listRow);
                    }
                };
        // Both labels have no datasource and an empty string argument; their output passes through
        // externalCost_processOutput and TCLabel2_processOutput respectively.
        label_externalCost = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
                                                                                 null,
                                                                                 "externalCost",
                                                                                 "",
                                                                                 session.realSessionID))                                              
                {
                    public String processOutput(String inString) {
                        return externalCost_processOutput(inString);
                    }
                };
        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
                                                                             null,
                                                                             "TCLabel2",
                                                                             "",
                                                                             session.realSessionID))                                              
                {
                    public String processOutput(String inString) {
                        return TCLabel2_processOutput(inString);
                    }
                };
    }

    public String getMaskName() {
        return "main_po_receiving_middle_right_mask";
    }
    
    public abstract void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onSelectGridPOLine(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    
    /**
     * Default handler that emits nothing itself and only sets draw mode "valueupdate", the same
     * mode the top-left mask handlers set after emitting changed button values.
     */
    public void valueupdate(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {    
        xmlContainer.setDrawMode("valueupdate");
    }  
    
    /**
     * Assigned once in the constructor and protected so a subclass can read the same data the grid
     * and labels use.
     */
    protected PDAppServerRecord recordDataSourcePO_LINE;
    protected PDAppServerList tableDataSourcePO;
    protected PDAppServerRecord recordDataSourcePO;
    protected PDAppServerList tableDataSourcePO_LINE;
    protected PDAppServerRecord recordDataSourceArticles;
    protected PDAppServerRecord recordDataSourceSupplier;
    protected PDAppServerRecord WOW_RegistrationRecord;
    
    protected PDAppServerXMLReport report_po_receiving_report;
    
    /**
     * Identity default; overriding it changes the report text without touching the anonymous
     * report class built in the constructor.
     */
    protected String po_receiving_report_processOutput(String inString) {
         return inString;       
    }        
    protected PDAppServerXMLList list_gridPO_LINE;
    
    protected String gridPO_LINE_processOutput(String fieldname, String inString) {
         return inString;       
    }        
    
    /**
     * Both conversion hooks default to identity, so the grid gets field names and rows exactly as
     * supplied unless a subclass overrides them.
     */
    protected String[] gridPO_LINE_convertVirtualFieldnames(String[] fieldnames) {
         return fieldnames;       
    }        
    
    protected PDAppServerListRow gridPO_LINE_convertVirtualListRow(PDAppServerListRow listRow) {
         return listRow;       
    }        
    protected PDAppServerXMLLabel label_externalCost;
    
    /**
     * Identity default for the externalCost label's output.
     */
    protected String externalCost_processOutput(String inString) {
         return inString;       
    }        
    protected PDAppServerXMLLabel label_TCLabel2;
    
    protected String TCLabel2_processOutput(String inString) {
         return inString;       
    }        
    
}
