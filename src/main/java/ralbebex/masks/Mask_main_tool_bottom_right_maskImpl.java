/*
 * Handles the events of a tool list mask. It shows non-deleted tools in a grid, keeps the grid
 * selection in the session, queues barcodes, and builds several reports from the tool history
 * table. Grid rows are rewritten so the status shows a checked-out or available label, and a
 * checked-out row also shows the technician from its latest history entry. Usage-by-tool printing
 * spans two calls: onPrint stores the selected tools in tool_list and previews the first one that
 * has history, and onUsageByToolPreviewPrinted advances tool_list_index to render the next one as
 * a direct report. Most handlers end by setting the draw mode to valueupdate, while show inserts
 * the whole mask layout.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

/**
 * The data sources, grid, report fields and helpers such as getInt, getLong and callbackFunction
 * are not declared here and come through the stub superclass.
 */
public class Mask_main_tool_bottom_right_maskImpl extends Mask_main_tool_bottom_right_maskStub {


    /**
     * Built in the constructor with this mask, the name "actionManager" and the real session id;
     * onPrintHistory is the only caller, and it invokes the "onPrint" action.
     */
    private ActionManagerControl actionManager;
    /**
     * Tool rows captured by onPrint, with row_data holding TOOL_NUMBER, NAME, LOCATION and COMMENT
     * in that order; onUsageByToolPreviewPrinted walks it again on later calls.
     */
    private PDAppServerListRow[] tool_list = null;
    /**
     * Read by onUsageByTechnicianPreviewPrinted, which expects row_data to hold number, name and
     * department at indexes 0 to 2 and the technician id in row_id.
     */
    private PDAppServerListRow[] technician_list = null;
    /**
     * Index of the tool whose report was shown last; the preview-printed handler increments it
     * before searching, so the tool already shown is not shown again.
     */
    private int tool_list_index = 0;
    /**
     * Same role as tool_list_index, but over technician_list.
     */
    private int technician_list_index = 0;

    /**
     * Parsed once per instance from the "company" system property; a value of 1 selects the jpg
     * logo file in every report, and any other value selects the gif file.
     */
    int comp = getInt(System.getProperty("company"));

    /**
     * Rebuilt on each grid selection with every selected record id as both key and value; the same
     * table object is stored in the session under "tools_id".
     */
    private Hashtable selected_items;
    /**
     * Static, so one table is shared by every instance of this class in the JVM; each grid
     * selection replaces it with a table holding the same ids as selected_items.
     */
    private static Hashtable selection;
    private int print_index = 0;

    /**
     * The action manager is created after super so that the mask passed to it is fully initialised
     * by the stub.
     */
    public Mask_main_tool_bottom_right_maskImpl(Session session, String instanceName) throws PDAppServerException {
        super(session, instanceName);
        actionManager = new ActionManagerControl(new ActionManagerControlInfo(this, "actionManager", session.realSessionID));
    }

    public void show(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        tableDataSourceTools.clearFilter();
        tableDataSourceTools.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
        xmlContainer.insertValue(tableDataSourceTools.show(parameters));

        xmlContainer.insertMask(getMaskLayout());
    }

    /**
     * getValue gives the focused record, while getValues gives every selected id. With one or no
     * selection, tool_id is set for the details view. With ids 4 and 9 selected, tools_id becomes
     * {4, 9} and tool_id is not written, so whatever value the session already held stays.
     */
    public void onSelectToolsGrid(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        String record_id = list_gridTools.getValue();
        boolean show_details = true;
        // A fresh table is created on each call, so ids from an earlier selection never linger.
        selection = new Hashtable();

        //reset list with new selection:
        selected_items = new Hashtable();
        String[] sel_items = list_gridTools.getValues();

        if (sel_items != null) {
            //check if more than one item is selected:
            if (sel_items.length > 1) {
                show_details = false;
            }

            for (int i = 0; i < sel_items.length; i++) {
                selected_items.put(sel_items[i], sel_items[i]);
                selection.put(sel_items[i], sel_items[i]);
            }
        }

        // onPrintBarcodes later reads this table back from the session.
        session.addParam("tools_id", selected_items);
        //check if more than one entry is selected, if not then show details:
        if (show_details == true) {
            session.addParam("tool_id", record_id);
        }

        try {
            // The callback name is taken from the "onToolSelected" mask parameter. Any exception
            // is logged through setError with code -1 instead of being thrown, so the draw mode
            // below is still set.
            callbackFunction(getMaskStringParam("onToolSelected"), session, parameters, xmlContainer);
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onSelectToolsGrid", -1, ex.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * Rewrites each grid row as it is produced. Column 3 holds the active flag: "1" becomes the
     * checked-out label and column 4 gets the name of the technician from the newest history
     * entry. Any other value becomes the available label, and column 4 is emptied. Exceptions are
     * only printed, so the row comes back in whatever state it reached.
     */
    protected PDAppServerListRow gridTools_convertVirtualListRow(PDAppServerListRow listRow) {
        try {
            //replace active status (0,1) with text:
            if ("1".equals(listRow.row_data[3])) {
                listRow.row_data[3] = application.getLabel("#CHECKED OUT#");

                //get technician set it to status:
                tableDataSourceToolHistory.clearFilter();
                // Resets ordering left by other handlers, such as TOOL_ID ascending in
                // onPrintUsageByTechnician, so only the ACTION_DATE ordering applies here.
                tableDataSourceToolHistory.clearFieldOrder();
                tableDataSourceToolHistory.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
                tableDataSourceToolHistory.setFilter("TOOL_ID", PDAppServerList.FILTER_EQUAL, new String[]{"" + listRow.row_id});
                // Descending order puts the latest action first, which is why rows[0] below holds
                // the technician who currently has the tool.
                tableDataSourceToolHistory.setFieldOrder("ACTION_DATE", PDAppServerList.ORDER_DESC);

                // The returned row_data holds only the requested columns in the requested order;
                // the index 0 below relies on that.
                PDAppServerListRow[] rows = tableDataSourceToolHistory.getBlockDataByIndex(0, -1, new String[]{"TECHNICIAN_ID"});
                if (rows != null && rows.length > 0) {
                    String technician_id = rows[0].row_data[0];

                    //get technician name:
                    String fields[] = recordDataSourceTechnicians.getFieldsByRecordID(new String[]{"NAME"}, getInt(technician_id));

                    // If the technician record is missing, column 4 keeps the value it came with.
                    if (fields != null) {
                        listRow.row_data[4] = fields[0];
                    }
                }

            } else {
                listRow.row_data[3] = application.getLabel("#AVAILABLE#");
                listRow.row_data[4] = "";
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return listRow;
    }

    /**
     * Uses the selection that onSelectToolsGrid stored under "tools_id". If no selection was ever
     * made, nothing is queued and no masks are notified. Each id is looked up for its tool number
     * and name and queued as a tool barcode with a single empty extra line; ids with no record are
     * skipped.
     */
    public void onPrintBarcodes(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        Object obj = session.getParam("tools_id");

        if (obj != null) {
            Hashtable items = (Hashtable) obj;
            Enumeration enumeration = items.elements();
            // Reinitialising the record source before the lookups keeps earlier reads from
            // affecting these ones.
            recordDataSourceTools.reinitialize();
            while (enumeration.hasMoreElements()) {
                String item_id = enumeration.nextElement().toString();
                String[] item_fields = recordDataSourceTools.getFieldsByRecordID(new String[]{"TOOL_NUMBER", "NAME"}, getInt(item_id));
                if (item_fields != null) {
                    SisModuleApplication.addBarcodeToPrint(SisModuleApplication.BARCODE_ENTRY.TYPE_TOOL, item_fields[0], item_fields[1], new String[]{""}, application, session, parameters, xmlContainer);
                }
            }
            // Other masks are notified once after the whole batch is queued, not once per barcode;
            // this happens even when the table held no ids.
            SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_BARCODETOPRINT_ADDED, application, session, parameters, xmlContainer);
        }
        xmlContainer.setDrawMode("valueupdate");
    }



    /**
     * Same filtering as show, but only the values are sent and the mask layout is not inserted
     * again.
     */
    public void onReloadValues(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        tableDataSourceTools.clearFilter();
        tableDataSourceTools.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
        xmlContainer.insertValue(tableDataSourceTools.show(parameters));
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * The action manager's "onPrint" action produces the history output, and its result is
     * inserted as is.
     */
    public void onPrintHistory(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        xmlContainer.insertValue(actionManager.callAction("onPrint"));
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Prints the history report for the focused grid record only. getInt with default 0 turns a
     * missing or non-numeric id into 0, and then nothing is built and only the draw mode is set.
     */
    public void onPrintTest(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        String tool_id = list_gridTools.getValue();
        if (getInt(tool_id, 0) > 0) {
            //get tool info:
            recordDataSourceTools.reinitialize();
            String tool_fields[] = recordDataSourceTools.getFieldsByRecordID(new String[]{"TOOL_NUMBER", "NAME", "LOCATION", "COMMENT"}, getInt(tool_id));
            // When the tool record is missing, the header boxes are left unfilled, but the history
            // part below still runs.
            if (tool_fields != null && tool_fields.length > 0) {

                // The logo file is chosen from the company system property, which is read once per
                // instance, together with the ralbebex.images base path.
                if (comp == 1) { report_history_report.addElementData("wuerth_logo", "IMAGE", new String[]{"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth_ca.jpg"});} else {

                report_history_report.addElementData("wuerth_logo", "IMAGE", new String[]{"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif"}); }

                report_history_report.addElementData("tool_number", "TEXTBOX", tool_fields[0]);
                report_history_report.addElementData("tool_name", "TEXTBOX", tool_fields[1]);
                report_history_report.addElementData("location", "TEXTBOX", tool_fields[2]);
                report_history_report.addElementData("comment", "TEXTBOX", tool_fields[3]);
            }

            //get history:
            tableDataSourceToolHistory.clearFilter();
            tableDataSourceToolHistory.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
            tableDataSourceToolHistory.setFilter("TOOL_ID", PDAppServerList.FILTER_EQUAL, new String[]{tool_id});
            tableDataSourceToolHistory.clearFieldOrder();
            tableDataSourceToolHistory.setFieldOrder("ACTION_DATE", PDAppServerList.ORDER_DESC);
            // ACTION_DATE is stored as epoch milliseconds, read with getLong;
            // DateFormat.getInstance below formats it in the short date and time style.
            PDAppServerListRow history[] = tableDataSourceToolHistory.getBlockDataByIndex(0, -1, new String[]{"ACTION_DATE", "TECHNICIAN_ID", "ACTION_STATUS"});

            // A null result and an empty one both lead to the same dialog, with message 32 under
            // the "Usage by Tool" title.
            if (history != null) {
                if (history.length > 0) {
                    PDAppServerListRow tool_history[] = new PDAppServerListRow[history.length];
                    for (int i = 0; i < history.length; i++) {
                        String date = java.text.DateFormat.getInstance().format(new Date(getLong(history[i].row_data[0])));
                        String fields[] = recordDataSourceTechnicians.getFieldsByRecordID(new String[]{"NAME"}, getInt(history[i].row_data[1]));
                        String technician = "";
                        if (fields != null) {
                            technician = fields[0];
                        }
                        String status = application.getLabel("#returned#");
                        if ("1".equals(history[i].row_data[2])) {
                            status = application.getLabel("#checked out#");
                        }
                        // Row ids run from 0 to n-1, and the column names DATE, TECHNICIAN and
                        // STATUS are the ones the report table binds to.
                        tool_history[i] = new PDAppServerListRow(i, new String[]{date, technician, status}, new String[]{"DATE", "TECHNICIAN", "STATUS"});
                    }
                    report_history_report.addElementData("history_table",
                            "TABLE",
                            tool_history);
                    //show report:
                    xmlContainer.insertValue(report_history_report.show(parameters));
                } else {
                    session.addParam("message_dialog_title", application.getLabel("#Usage by Tool#"));
                    session.addParam("message_dialog_message", application.getMessage(32));
                    callbackFunction("showMessage", session, parameters, xmlContainer);
                }
            } else {
                session.addParam("message_dialog_title", application.getLabel("#Usage by Tool#"));
                session.addParam("message_dialog_message", application.getMessage(32));
                callbackFunction("showMessage", session, parameters, xmlContainer);
            }
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Lists all non-deleted tools with four columns passed straight to the report table; if the
     * data source returns null, no report is inserted, but the draw mode is still set.
     */
    public void onPrintList(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        //get tools:
        tableDataSourceTools.clearFilter();
        tableDataSourceTools.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
        PDAppServerListRow tools[] = tableDataSourceTools.getBlockDataByIndex(0, -1, new String[]{"TOOL_NUMBER", "NAME", "LOCATION", "COMMENT"});
        if (tools != null) {
            //set tool list:
            report_tool_list_report.addElementData("tool_list_table",
                    "TABLE",
                    tools);

            //show report:
            xmlContainer.insertValue(report_tool_list_report.show(parameters));
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    public void onPrint(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        if (list_gridTools.getValues() != null) {
            //get tools:
            tableDataSourceTools.clearFilter();
            tableDataSourceTools.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
            tableDataSourceTools.setFilter("@RecordID", PDAppServerList.FILTER_EQUAL, list_gridTools.getValues());
            PDAppServerListRow tools[] = tableDataSourceTools.getBlockDataByIndex(0, -1, new String[]{"TOOL_NUMBER", "NAME", "LOCATION", "COMMENT"});
            boolean tool_report_shown = false;

            // Stored before the loop so the follow-up handler has the full list and a starting
            // index even when the preview stops early.
            this.tool_list = tools;
            this.tool_list_index = 0;

            if (tools != null) {
                for (int i = 0; i < tools.length; i++) {
                    this.tool_list_index = i;
                    int tool_id = tools[i].row_id;
                    String tool_number = tools[i].row_data[0];
                    String tool_name = tools[i].row_data[1];
                    String tool_location = tools[i].row_data[2];
                    String tool_comment = tools[i].row_data[3];

                    //get tool history:
                    tableDataSourceToolHistory.clearFilter();
                    tableDataSourceToolHistory.clearFieldOrder();
                    tableDataSourceToolHistory.setFieldOrder("ACTION_DATE", PDAppServerList.ORDER_DESC);
                    tableDataSourceToolHistory.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
                    tableDataSourceToolHistory.setFilter("TOOL_ID", PDAppServerList.FILTER_EQUAL, new String[]{tool_id + ""});
                    // Columns come back in the order TECHNICIAN_ID, ACTION_DATE, ACTION_STATUS,
                    // which differs from onPrintTest, so the indexes below are 0, 1 and 2 in that
                    // order.
                    PDAppServerListRow history[] = tableDataSourceToolHistory.getBlockDataByIndex(0, -1, new String[]{"TECHNICIAN_ID", "ACTION_DATE", "ACTION_STATUS"});

                    if (history != null) {
                        PDAppServerListRow report_tools[] = new PDAppServerListRow[history.length];
                        for (int j = 0; j < history.length; j++) {
                            String technician_id = history[j].row_data[0];
                            String technician = "";
                            String date = DateFormat.getDateTimeInstance().format(new Date(getLong(history[j].row_data[1])));
                            String status = application.getLabel("#returned#");
                            //get technician info for name:
                            String technician_fields[] = recordDataSourceTechnicians.getFieldsByRecordID(new String[]{"NAME"}, getInt(technician_id));
                            if (technician_fields != null && technician_fields.length > 0) {
                                technician = technician_fields[0];
                            }
                            if ("1".equals(history[j].row_data[2])) {
                                status = application.getLabel("#checked out#");
                            }
                            report_tools[j] = new PDAppServerListRow(j, new String[]{date, technician, status}, new String[]{"DATE", "TECHNICIAN", "ACTION"});
                        }

                        // Tools with an empty history are skipped, so the preview lands on the
                        // first tool that has rows; a null history also passes to the next tool,
                        // because the if block is never entered.
                        if (report_tools == null || report_tools.length == 0) {
                            continue;
                        }

                        // This flag decides whether the no-data dialog is shown after the loop.
                        tool_report_shown = true;

                        if (comp == 1) { report_preview_usage_by_tool_report.addElementData("wuerth_logo", "IMAGE", new String[]{"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth_ca.jpg"});} else {

                        report_preview_usage_by_tool_report.addElementData("wuerth_logo", "IMAGE", new String[]{"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif"}); }

                        report_preview_usage_by_tool_report.addElementData("tool_number", "TEXTBOX", tool_number);
                        report_preview_usage_by_tool_report.addElementData("tool_name", "TEXTBOX", tool_name);
                        report_preview_usage_by_tool_report.addElementData("location", "TEXTBOX", tool_location);
                        report_preview_usage_by_tool_report.addElementData("comment", "TEXTBOX", tool_comment);
                        //add history:
                        report_preview_usage_by_tool_report.addElementData("history_table",
                                "TABLE",
                                report_tools);
                        
                        //show report:
                        xmlContainer.insertValue(report_preview_usage_by_tool_report.show(parameters));
                        xmlContainer.setDrawMode("valueupdate");
                        // Only one report is shown per call; the rest of tool_list is left for
                        // onUsageByToolPreviewPrinted.
                        break;
                    }
                }

                // The dialog is shown only when no selected tool had history; if the tool query
                // returned null, no dialog appears.
                if (tool_report_shown == false) {
                    session.addParam("message_dialog_title", application.getLabel("#Usage by Tool#"));
                    session.addParam("message_dialog_message", application.getMessage(32));
                    callbackFunction("showMessage", session, parameters, xmlContainer);
                }
            }
            xmlContainer.setDrawMode("valueupdate");
        }
    }

    /**
     * Continues the usage-by-tool run started by onPrint, rendering the next tool with history
     * through the direct report instead of the preview report. With three tools and an index of 1,
     * the search starts at 2. If tool 2 has no rows, the loop ends with the index at 2, and the
     * next call starts at 3, shows nothing and raises no dialog.
     */
    public void onUsageByToolPreviewPrinted(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        if (tool_list != null) {
            // Incrementing first skips the tool whose report was shown last.
            this.tool_list_index++;
            for (int i = tool_list_index; i < tool_list.length; i++) {
                // The index is stored on each step so that, after a break, the next call resumes
                // just past the tool shown.
                this.tool_list_index = i;
                int tool_id = tool_list[i].row_id;
                String tool_number = tool_list[i].row_data[0];
                String tool_name = tool_list[i].row_data[1];
                String tool_location = tool_list[i].row_data[2];
                String tool_comment = tool_list[i].row_data[3];

                //get tool history:
                tableDataSourceToolHistory.clearFilter();
                tableDataSourceToolHistory.clearFieldOrder();
                tableDataSourceToolHistory.setFieldOrder("ACTION_DATE", PDAppServerList.ORDER_DESC);
                tableDataSourceToolHistory.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
                tableDataSourceToolHistory.setFilter("TOOL_ID", PDAppServerList.FILTER_EQUAL, new String[]{tool_id + ""});
                PDAppServerListRow history[] = tableDataSourceToolHistory.getBlockDataByIndex(0, -1, new String[]{"TECHNICIAN_ID", "ACTION_DATE", "ACTION_STATUS"});

                if (history != null) {
                    PDAppServerListRow report_tools[] = new PDAppServerListRow[history.length];
                    for (int j = 0; j < history.length; j++) {
                        String technician_id = history[j].row_data[0];
                        String technician = "";
                        String date = DateFormat.getDateTimeInstance().format(new Date(getLong(history[j].row_data[1])));
                        String status = application.getLabel("#returned#");

                        //get technician info for name:
                        String technician_fields[] = recordDataSourceTechnicians.getFieldsByRecordID(new String[]{"NAME"}, getInt(technician_id));
                        if (technician_fields != null && technician_fields.length > 0) {
                            technician = technician_fields[0];
                        }

                        if ("1".equals(history[j].row_data[2])) {
                            status = application.getLabel("#checked out#");
                        }
                        report_tools[j] = new PDAppServerListRow(j, new String[]{date, technician, status}, new String[]{"DATE", "TECHNICIAN", "ACTION"});
                    }

                    // As in onPrint, a tool with no history rows is passed over in favour of the
                    // next one.
                    if (report_tools == null || report_tools.length == 0) {
                        continue;
                    }

                    if (comp == 1) { report_direct_usage_by_tool_report.addElementData("wuerth_logo", "IMAGE", new String[]{"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth_ca.jpg"});} else {

                    report_direct_usage_by_tool_report.addElementData("wuerth_logo", "IMAGE", new String[]{"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif"}); }

                    report_direct_usage_by_tool_report.addElementData("tool_number", "TEXTBOX", tool_number);
                    report_direct_usage_by_tool_report.addElementData("tool_name", "TEXTBOX", tool_name);
                    report_direct_usage_by_tool_report.addElementData("location", "TEXTBOX", tool_location);
                    report_direct_usage_by_tool_report.addElementData("comment", "TEXTBOX", tool_comment);
                    //add history:
                    report_direct_usage_by_tool_report.addElementData("history_table",
                            "TABLE",
                            report_tools);

                    //show report:
                    xmlContainer.insertValue(report_direct_usage_by_tool_report.show(parameters));
                    xmlContainer.setDrawMode("valueupdate");
                    // One report per call; a further call moves on to the following tool.
                    break;
                }

            }
        }
        xmlContainer.setDrawMode("valueupdate");

    }
    public void onPrintUsageByTech(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

    }


    /**
     * Builds a usage report from the filter values held as mask parameters. A technician id of "0"
     * means all technicians, and no TECHNICIAN_ID filter is set. Rows are then filtered by
     * show_mode and joined with the tool and technician records.
     */
    public void onPrintUsageByTechnician(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        //get selected technician:
        String technician_id = getMaskStringParam("filter_technician_id");
        String show_all = getMaskStringParam("filter_technician_show_all");
        String show_mode = getMaskStringParam("filter_technician_show_mode");
        String show_untilDate = getMaskStringParam("filter_technician_untilDate");
        String show_fromDate = getMaskStringParam("filter_technician_fromDate");
        String number = "";
        // These are the header defaults, used as they stand for all technicians.
        String name = "All";
        String department = "";

        // The filter parameters are removed once read, so a later call does not reuse stale
        // values.
        rmvMaskParam("filter_technician_id");
        rmvMaskParam("filter_technician_show_all");
        rmvMaskParam("filter_technician_show_mode");
        rmvMaskParam("filter_technician_untilDate");
        rmvMaskParam("filter_technician_fromDate");

        tableDataSourceToolHistory.clearFilter();
        tableDataSourceToolHistory.clearFieldOrder();
        // Sorting by TOOL_ID ascending groups the history rows of each tool together in the
        // report.
        tableDataSourceToolHistory.setFieldOrder("TOOL_ID", PDAppServerList.ORDER_ASC);
        tableDataSourceToolHistory.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
        if (!"0".equals(technician_id)) {
            tableDataSourceToolHistory.setFilter("TECHNICIAN_ID", PDAppServerList.FILTER_EQUAL, new String[]{technician_id + ""});
        }
        PDAppServerListRow history[] = tableDataSourceToolHistory.getBlockDataByIndex(0, -1, new String[]{"TOOL_ID", "ACTION_DATE", "ACTION_STATUS", "TECHNICIAN_ID"});


        if (history != null) {
            Vector vec = new Vector();
            DateFormat dformat = DateFormat.getDateTimeInstance();
            GregorianCalendar calender = new GregorianCalendar();

            // The cutoff is the current time minus one calendar month. If the current day does not
            // exist in the previous month, GregorianCalendar clamps it to that month's last day.
            calender.setTime(new Date(System.currentTimeMillis()));
            calender.add(Calendar.MONTH, -1);
            long time_bevor_one_month = calender.getTime().getTime();

            long start_date = getLong(show_fromDate);
            long end_date = getLong(show_untilDate);
            int index = 0;
            for (int j = 0; j < history.length; j++) {

                String tool_id = history[j].row_data[0];
                long ldate = getLong(history[j].row_data[1]);

                // SHOW_MONTH keeps rows at or after the cutoff, SHOW_ALL keeps every row, and
                // SHOW_SELECTDATES keeps rows within the inclusive range. Any other mode, null
                // included, reaches the code below and keeps the row. For example, with a range of
                // 1000 to 2000, a row at 2000 is kept and one at 2001 is skipped.
                if ("SHOW_MONTH".equals(show_mode)) {
                    if (ldate < time_bevor_one_month) {
                        continue;
                    }
                } else if ("SHOW_ALL".equals(show_mode)) {
                } else if ("SHOW_SELECTDATES".equals(show_mode)) {
                    if (!(ldate >= start_date && ldate <= end_date)) {
                        continue;
                    }
                }

                String date = dformat.format(new Date(getLong(history[j].row_data[1])));
                String status = application.getLabel("#returned#");
                //get tool info:
                String[] tools = recordDataSourceTools.getFieldsByRecordID(new String[]{"TOOL_NUMBER", "NAME"}, getInt(tool_id));
                // A missing tool record yields an empty number and name instead of stopping the
                // report.
                String tool_name = tools != null ? tools[1] : "";
                String tool_number = tools != null ? tools[0] : "";

                if ("1".equals(history[j].row_data[2])) {
                    status = application.getLabel("#checked out#");
                }

                // Columns come back as TECHNICIAN_NUMBER, NAME and DEPARTMENT, and they fill both
                // the header and the TECH_ID and TECH_NAME cells.
                String[] technician = recordDataSourceTechnicians.getFieldsByRecordID(new String[]{"TECHNICIAN_NUMBER", "NAME", "DEPARTMENT"}, getInt(history[j].row_data[3]));
                // The header fields take the values of the chosen technician; for all technicians
                // they keep their defaults.
                if (!"0".equals(technician_id)) {
                    // With a single technician, every row belongs to that technician, so
                    // overwriting on each row leaves the header with the same values the last row
                    // holds.
                    number = technician[0];
                    name = technician[1];
                    department = technician[2];
                }
                // index counts only the rows that were kept, so row ids stay contiguous from 0
                // even when rows are skipped by the date filter.
                PDAppServerListRow append = new PDAppServerListRow(index, new String[]{date, technician[0], technician[1], tool_number, tool_name, status}, new String[]{"DATE", "TECH_ID", "TECH_NAME", "NUMBER", "NAME", "ACTION"});
                vec.addElement(append);
                index++;

            }
            // An empty result after date filtering shows the same message 32 dialog as a null
            // query result.
            if (vec.size() > 0) {

                PDAppServerListRow[] report_tools = null;
                // toArray with a zero-length typed array returns a PDAppServerListRow array of the
                // right size, which the report table needs.
                report_tools = (PDAppServerListRow[]) vec.toArray(new PDAppServerListRow[0]);
                if (comp == 1) {
                    report_preview_usage_by_technician_report.addElementData("wuerth_logo", "IMAGE", new String[]{"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth_ca.jpg"});
                } else {
                    report_preview_usage_by_technician_report.addElementData("wuerth_logo", "IMAGE", new String[]{"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif"});
                }
                report_preview_usage_by_technician_report.addElementData("number", "TEXTBOX", number);
                report_preview_usage_by_technician_report.addElementData("name", "TEXTBOX", name);
                report_preview_usage_by_technician_report.addElementData("department", "TEXTBOX", department);
                //add history:
                report_preview_usage_by_technician_report.addElementData("history_table",
                        "TABLE",
                        report_tools);

                //show report:
                xmlContainer.insertValue(report_preview_usage_by_technician_report.show(parameters));
                xmlContainer.setDrawMode("valueupdate");

            } else {
                session.addParam("message_dialog_title", application.getLabel("#Usage by Tool#"));
                session.addParam("message_dialog_message", application.getMessage(32));
                callbackFunction("showMessage", session, parameters, xmlContainer);
            }
        } else {
            session.addParam("message_dialog_title", application.getLabel("#Usage by Tool#"));
            session.addParam("message_dialog_message", application.getMessage(32));
            callbackFunction("showMessage", session, parameters, xmlContainer);
        }

        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Mirrors onUsageByToolPreviewPrinted over technician_list. It increments
     * technician_list_index, finds the next technician with history in descending date order, and
     * renders it through the direct technician report. When the list runs out, nothing is shown
     * and only the draw mode is set.
     */
    public void onUsageByTechnicianPreviewPrinted(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        if (technician_list != null) {
            this.technician_list_index++;
            for (int i = technician_list_index; i < technician_list.length; i++) {
                this.technician_list_index = i;
                int technician_id = technician_list[i].row_id;
                String number = technician_list[i].row_data[0];
                String name = technician_list[i].row_data[1];
                String department = technician_list[i].row_data[2];

                //get tool history:
                tableDataSourceToolHistory.clearFilter();
                tableDataSourceToolHistory.clearFieldOrder();
                tableDataSourceToolHistory.setFieldOrder("ACTION_DATE", PDAppServerList.ORDER_DESC);
                tableDataSourceToolHistory.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
                tableDataSourceToolHistory.setFilter("TECHNICIAN_ID", PDAppServerList.FILTER_EQUAL, new String[]{technician_id + ""});
                // Columns come back as TOOL_ID, ACTION_DATE, ACTION_STATUS; the tool id is looked
                // up below for its number and name.
                PDAppServerListRow history[] = tableDataSourceToolHistory.getBlockDataByIndex(0, -1, new String[]{"TOOL_ID", "ACTION_DATE", "ACTION_STATUS"});

                if (history != null) {
                    PDAppServerListRow report_tools[] = new PDAppServerListRow[history.length];
                    for (int j = 0; j < history.length; j++) {
                        String tool_id = history[j].row_data[0];
                        String date = DateFormat.getDateTimeInstance().format(new Date(getLong(history[j].row_data[1])));
                        String status = application.getLabel("#returned#");
                        //get tool info:
                        String tools[] = recordDataSourceTools.getFieldsByRecordID(new String[]{"TOOL_NUMBER", "NAME"}, getInt(tool_id));
                        String tool_name = tools[1];
                        String tool_number = tools[0];

                        if ("1".equals(history[j].row_data[2])) {
                            status = application.getLabel("#checked out#");
                        }
                        // Each row carries DATE, NUMBER, NAME and ACTION, the names the direct
                        // technician report table binds to.
                        report_tools[j] = new PDAppServerListRow(j, new String[]{date, tool_number, tool_name, status}, new String[]{"DATE", "NUMBER", "NAME", "ACTION"});
                    }

                    if (report_tools == null || report_tools.length == 0 || report_tools == null || report_tools.length <= 0) {
                        continue;
                    }

                    if (comp == 1) { report_direct_usage_by_technician_report.addElementData("wuerth_logo", "IMAGE", new String[]{"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth_ca.jpg"});} else {

                    report_direct_usage_by_technician_report.addElementData("wuerth_logo", "IMAGE", new String[]{"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif"}); }

                    report_direct_usage_by_technician_report.addElementData("number", "TEXTBOX", number);
                    report_direct_usage_by_technician_report.addElementData("name", "TEXTBOX", name);
                    report_direct_usage_by_technician_report.addElementData("department", "TEXTBOX", department);
                    //add history:
                    report_direct_usage_by_technician_report.addElementData("history_table",
                            "TABLE",
                            report_tools);

                    //show report:
                    xmlContainer.insertValue(report_direct_usage_by_technician_report.show(parameters));
                    xmlContainer.setDrawMode("valueupdate");
                    // One technician per call; the stored index lets the next call resume with the
                    // following technician.
                    break;
                }

            }
        }
        xmlContainer.setDrawMode("valueupdate");
    }
}
