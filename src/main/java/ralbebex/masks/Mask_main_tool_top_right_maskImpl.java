/*
 * Backs a tool editing mask: the user creates, edits and soft-deletes tool records, and records
 * check-outs and check-ins against a chosen technician, each written as a tool history row. State
 * lives in the mask instance: record_id holds the selected tool (set from the session's tool_id in
 * onToolSelected), save_mode decides whether onSave inserts or updates, and close_window makes a
 * successful save dispose the tool window. The button handlers onCheckOut, onCheckIn and
 * onSaveTool pass the name of a method of this class to the action manager and insert what it
 * returns. changeElementStatus switches the form between editable and read-only, and most handlers
 * end by re-showing the technician list with the same two filters in valueupdate draw mode.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import icm_tools.HTML;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

/**
* Mask_main_tool_top_right_mask main java mask functionality:
* editing tools and checking them out to / in from technicians.
*/
public class Mask_main_tool_top_right_maskImpl extends Mask_main_tool_top_right_maskStub
{

    /**
     * Function codes are distinct powers of two, but changeElementStatus compares them with ==, so
     * only a single code selects a branch; EDIT and NEW unlock the form, while SAVE, DELETE and
     * CANCEL lock it.
     */
    private int FUNCTION_EDIT   = 1;
    private int FUNCTION_SAVE   = 2;

    private int FUNCTION_NEW    = 0x4;
    private int FUNCTION_DELETE = 0x8;
    private int FUNCTION_CANCEL = 0x10;

    /**
     * Save modes read by onSave: SAVE_EDIT updates the row in record_id, and SAVE_NEW inserts a
     * new row and replaces record_id with its id.
     */
    private int SAVE_EDIT = 1;
    private int SAVE_NEW  = 2;

    /**
     * Set only by onAddTool and onEditTool, so it keeps its last value across saves until one of
     * them runs again.
     */
    private int save_mode = SAVE_EDIT;

    /**
     * Id of the selected tool: -1 until onToolSelected runs, then whatever tool_id gives, or 0
     * when it is missing. The check-in and check-out handlers treat any value below 1 as no tool
     * selected.
     */
    private int record_id = -1;


    /**
     * Receives method names from the button handlers below; whatever its callAction returns is
     * inserted into the XML output.
     */
    private ActionManagerControl actionManager;


    // values of the STATUS / ACTION_STATUS columns
    protected String CHECKED_OUT = "1";
    /**
     * onToolSelected shows any STATUS other than CHECKED_OUT as available; the same two strings
     * are written to ACTION_STATUS of history rows.
     */
    protected String AVAILABLE = "0";


    /**
    * Constructor of layout class
    * @throws PDAppServerException if any error occurs during initialization
    */
    public Mask_main_tool_top_right_maskImpl(Session session,String maskName) throws PDAppServerException
    {
        super(session,maskName);

        // The action manager is built with this mask, its own element name and the real session
        // id.
        actionManager = new ActionManagerControl(new ActionManagerControlInfo(this,"actionManager",session.realSessionID));
    }


    // set when the window should be closed after a successful save
    private boolean close_window = false;


    /**
    * Shows the mask
    * @throws PDAppServerException
    */
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        // Technicians are listed by name ascending; the filters drop deleted technicians and the
        // placeholder entry, and every handler that re-shows the list reapplies this same pair.
        tableDataSourceTechnicians.clearFieldOrder();
        tableDataSourceTechnicians.setFieldOrder("NAME",PDAppServerList.ORDER_ASC);
        tableDataSourceTechnicians.clearFilter();

        tableDataSourceTechnicians.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});

        tableDataSourceTechnicians.setFilter("NAME",PDAppServerList.FILTER_NOT_EQUAL,new String[]{"<--- #ALL# --->"});

        // Newest history first; onToolSelected reads the latest action from row 0 and relies on
        // this order, which is set only here, so show must run before a tool is selected.
        tableDataSourceToolHistory.clearFieldOrder();
        tableDataSourceToolHistory.setFieldOrder("ACTION_DATE",PDAppServerList.ORDER_DESC);

        // The mask opens read-only; this also renders the five form elements and sets
        // tool_mask_edit_mode to false.
        changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);

        xmlContainer.insertValue(tableDataSourceTechnicians.show(params));


        xmlContainer.insertMask(getMaskLayout());
    }


    /**
     * Asks the action manager to run onCheckOutTool and inserts its result, redrawing only changed
     * values.
     */
    public void onCheckOut(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        xmlContainer.insertValue(actionManager.callAction("onCheckOutTool"));
        xmlContainer.setDrawMode("valueupdate");
    }



    /**
     * Asks the action manager to run onCheckInTool and inserts its result, redrawing only changed
     * values.
     */
    public void onCheckIn(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        xmlContainer.insertValue(actionManager.callAction("onCheckInTool"));
        xmlContainer.setDrawMode("valueupdate");
    }




    /**
     * Marks the selected tool as checked out to the technician in the combobox and appends a
     * history row; both guards below show a message dialog and return before anything is written.
     */
    public void onCheckOutTool(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        // Rejects both -1 (nothing selected yet) and 0 (tool_id was missing).
        if(record_id<1) {
            try {


                session.addParam("message_dialog_title",application.getLabel("#NO TOOL SELECTED#"));
                session.addParam("message_dialog_message",application.getMessage(10));
                callbackFunction("showMessage", session, params, xmlContainer);
            }
            catch(Exception ex) {
                setError(session.realSessionID,getMaskName(), "onToolSelected", -1, ex.getMessage());
            }
            return;
        }

        String technician_id = combobox_comboboxTechnician.getValue();
        // The combobox is reset to "0" after add, edit, save and delete, so a check-out right
        // after those is refused until a technician is picked.
        if(getInt(technician_id)<1) {
            try {


                session.addParam("message_dialog_title",application.getLabel("#NO TECHNICIAN SELECTED#"));
                session.addParam("message_dialog_message",application.getMessage(11));
                callbackFunction("showMessage", session, params, xmlContainer);
            }
            catch(Exception ex) {
                setError(session.realSessionID,getMaskName(), "onToolSelected", -1, ex.getMessage());
            }
            return;
        }



        // The tool row is updated before the history row is inserted; LAST_UPDATE and ACTION_DATE
        // are epoch milliseconds as strings, each from its own clock read.
        recordDataSourceTools.editRecord(record_id, new String[]
                                         { "STATUS", "LAST_UPDATE" },
                                         new String[]
                                         { CHECKED_OUT, "" + System.currentTimeMillis() });


        try {

            int history_id = recordDataSourceToolHistory.newRecord(
                new String[]
                {"TOOL_ID","TECHNICIAN_ID","ACTION_DATE"
                ,"LAST_UPDATE","ACTION_STATUS","DELETED"},
                new String[]
                { record_id + "", technician_id, "" + System.currentTimeMillis()
                ,"" + System.currentTimeMillis(), CHECKED_OUT, "0" }
                ,0);

            // An id below 1 from newRecord counts as a failed insert; message 12 titles the
            // dialog.
            if(history_id<1) {
                session.addParam("message_dialog_title",application.getMessage(12));
                session.addParam("message_dialog_message",application.getMessage(3));
                callbackFunction("showMessage", session, params, xmlContainer);
            }
        }
        catch(Exception ex) {
            setError(session.realSessionID,getMaskName(), "onToolSelected", -1, ex.getMessage());
        }


        try {

            // Calls whatever function name the onToolSaved mask parameter holds; a failure is
            // logged through setError and does not stop the refresh below.
            callbackFunction(getMaskStringParam("onToolSaved"), session, params, xmlContainer);
        }
        catch(Exception ex) {
            setError(session.realSessionID,getMaskName(), "onSave", -1, ex.getMessage());
        }

        // Reloads the form from the session's tool_id, not from record_id, so the new status,
        // technician and date are shown.
        onToolSelected(session,params,xmlContainer);

        xmlContainer.setDrawMode("valueupdate");
    }





    /**
     * Same guards and steps as onCheckOutTool, but writes AVAILABLE to the tool and to the new
     * history row and uses message 13 as the failure title; the technician picked is stored in the
     * check-in row.
     */
    public void onCheckInTool(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        if(record_id<1) {
            try {


                session.addParam("message_dialog_title",application.getLabel("#NO TOOL SELECTED#"));
                session.addParam("message_dialog_message",application.getMessage(10));
                callbackFunction("showMessage", session, params, xmlContainer);
            }
            catch(Exception ex) {
                setError(session.realSessionID,getMaskName(), "onToolSelected", -1, ex.getMessage());
            }
            return;
        }

        String technician_id = combobox_comboboxTechnician.getValue();
        if(getInt(technician_id)<1) {
            try {


                session.addParam("message_dialog_title",application.getLabel("#NO TECHNICIAN SELECTED#"));
                session.addParam("message_dialog_message",application.getMessage(11));
                callbackFunction("showMessage", session, params, xmlContainer);
            }
            catch(Exception ex) {
                setError(session.realSessionID,getMaskName(), "onToolSelected", -1, ex.getMessage());
            }
            return;
        }



        // After this write onToolSelected shows the tool as available and clears the technician
        // and date.
        recordDataSourceTools.editRecord(record_id, new String[]
                                         { "STATUS", "LAST_UPDATE" },
                                         new String[]
                                         { AVAILABLE, "" + System.currentTimeMillis() });


        try {

            int history_id = recordDataSourceToolHistory.newRecord(
                new String[]
                {"TOOL_ID","TECHNICIAN_ID","ACTION_DATE"
                ,"LAST_UPDATE","ACTION_STATUS","DELETED"},
                new String[]
                { record_id + "", technician_id, "" + System.currentTimeMillis()
                ,"" + System.currentTimeMillis(), AVAILABLE, "0" }
                ,0);

            if(history_id<1) {
                session.addParam("message_dialog_title",application.getMessage(13));
                session.addParam("message_dialog_message",application.getMessage(3));
                callbackFunction("showMessage", session, params, xmlContainer);
            }
        }
        catch(Exception ex) {
            setError(session.realSessionID,getMaskName(), "onToolSelected", -1, ex.getMessage());
        }


        try {

            callbackFunction(getMaskStringParam("onToolSaved"), session, params, xmlContainer);
        }
        catch(Exception ex) {
            setError(session.realSessionID,getMaskName(), "onSave", -1, ex.getMessage());
        }

        onToolSelected(session,params,xmlContainer);

        xmlContainer.setDrawMode("valueupdate");
    }





    /**
     * Locks or unlocks the form for one function code and re-renders all five form elements every
     * time, even when the code matches neither branch.
     */
    private void changeElementStatus(int function, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        if(function==FUNCTION_EDIT || function==FUNCTION_NEW) {

            // The status field is not enabled here, so it stays read-only while editing and
            // changes only through check-in and check-out.
            edit_editLocation.setVisibleState("enabled");
            edit_editToolName.setVisibleState("enabled");

            edit_editToolNumber.setVisibleState("enabled");

            memo_memoComment.setVisibleState("enabled");

            // tool_mask_edit_mode in the session mirrors whether the form is editable; both close
            // handlers also clear it.
            session.addBoolParam("tool_mask_edit_mode",true);
        }

        else if(function==FUNCTION_CANCEL || function==FUNCTION_SAVE || function==FUNCTION_DELETE) {

            edit_editLocation.setVisibleState("disabled");
            edit_editToolName.setVisibleState("disabled");
            edit_editStatus.setVisibleState("disabled");

            edit_editToolNumber.setVisibleState("disabled");

            memo_memoComment.setVisibleState("disabled");

            session.addBoolParam("tool_mask_edit_mode",false);
        }

        xmlContainer.insertValue(edit_editLocation.show(params));
        xmlContainer.insertValue(edit_editToolName.show(params));
        xmlContainer.insertValue(edit_editStatus.show(params));

        xmlContainer.insertValue(edit_editToolNumber.show(params));

        xmlContainer.insertValue(memo_memoComment.show(params));
    }






    /**
     * Prepares an empty form for a new tool and switches onSave to insert mode; record_id keeps
     * its old value until the save replaces it.
     */
    public void onAddTool(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        save_mode = SAVE_NEW;

        // Suggests the next number from the stored highest tool number: a stored "41" gives "42",
        // and with no parameter the default "0" gives "1".
        int tool_number = getInt(application.getConfigurationParameter(session,"tool_number","0"));

        edit_editToolNumber.setValue("" + (tool_number + 1) );

        edit_editLocation.setValue("");

        edit_editStatus.setValue(application.getLabel("#available#"));

        edit_editToolName.setValue("");
        memo_memoComment.setValue("");

        edit_editLocation.setValue("");

        tableDataSourceTechnicians.clearFilter();

        tableDataSourceTechnicians.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});

        tableDataSourceTechnicians.setFilter("NAME",PDAppServerList.FILTER_NOT_EQUAL,new String[]{"<--- #ALL# --->"});

        // The technician choice is cleared and disabled while the form is being edited.
        combobox_comboboxTechnician.setValue("0");
        combobox_comboboxTechnician.setVisibleState("disabled");

        changeElementStatus(FUNCTION_NEW, session, params, xmlContainer);

        xmlContainer.insertValue(tableDataSourceTechnicians.show(params));

        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Switches onSave to update the tool in record_id and unlocks the form with the loaded values
     * kept.
     */
    public void onEditTool(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        save_mode = SAVE_EDIT;

        tableDataSourceTechnicians.clearFilter();

        tableDataSourceTechnicians.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});

        tableDataSourceTechnicians.setFilter("NAME",PDAppServerList.FILTER_NOT_EQUAL,new String[]{"<--- #ALL# --->"});

        combobox_comboboxTechnician.setValue("0");
        combobox_comboboxTechnician.setVisibleState("disabled");

        changeElementStatus(FUNCTION_EDIT, session, params, xmlContainer);

        xmlContainer.insertValue(tableDataSourceTechnicians.show(params));

        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Writes the form to the tool table: inserts when save_mode is SAVE_NEW, updates record_id
     * when it is SAVE_EDIT; on success it locks the form, fires the onToolSaved callback and, if
     * close_window is set, closes the tool window.
     */
    public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        String number = edit_editToolNumber.getValue();
        String location = edit_editLocation.getValue();

        edit_editStatus.getValue();


        String name = edit_editToolName.getValue();
        String comment = memo_memoComment.getValue();

        combobox_comboboxTechnician.getValue();

        // The four text values are HTML-escaped, before they are checked and stored, only when the
        // JVM system property installation_type is "client".
        if("client".equals(System.getProperty("installation_type"))) {

            number = HTML.escapeHTML(number);
            location = HTML.escapeHTML(location);

            name = HTML.escapeHTML(name);
            comment = HTML.escapeHTML(comment);
        }

        boolean error = false;

        if(save_mode == SAVE_NEW) {

            // reject a tool number that is already used by a non-deleted tool
            PDAppServerList tableDataSourceTools = getListDatasource(session, "tableDataSourceTools");

            // Filters are cleared first so that only the two below apply to this lookup.
            tableDataSourceTools.clearFilter();

            tableDataSourceTools.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});

            // The number matched is the form value after any escaping, compared for equality with
            // TOOL_NUMBER.
            tableDataSourceTools.setFilter("TOOL_NUMBER",PDAppServerList.FILTER_EQUAL,new String[]{number});

            PDAppServerListRow[] numbers = tableDataSourceTools.getBlockDataByIndex(0,-1,new String[]{"TOOL_NUMBER"});

            if(numbers!=null && numbers.length>0) {

                session.addParam("message_dialog_title",application.getLabel("#Invalid Number#"));
                session.addParam("message_dialog_message",application.getMessage(68));
                callbackFunction("showMessage", session, params, xmlContainer);

                xmlContainer.setDrawMode("valueupdate");

                // Returning here keeps save_mode at SAVE_NEW and the form unlocked, so the user
                // can change the number and save again.
                return;
            }
        }

        try {

            if(save_mode == SAVE_NEW) {

                // record_id now points to the new row, so a later edit, delete or check-out
                // applies to it.
                record_id = recordDataSourceTools.newRecord(new String[]
                                                            {"TOOL_NUMBER","NAME","LOCATION","COMMENT"
                                                            ,"LAST_UPDATE","STATUS","DELETED"},
                                                            new String[]
                                                            { number, name, location, comment
                                                            , "" + System.currentTimeMillis(),AVAILABLE,"0"}
                                                            ,0);


                if(record_id<1)
                    error = true;

                else {

                    // keep the highest used tool number for the next suggestion
                    long l = getLong(number);

                    // With a stored "42", saving "57" stores "57" and saving "10" leaves "42"; the
                    // stored value is the number string exactly as saved.
                    if(l>getLong(application.getConfigurationParameter(session,"tool_number"))) {

                        application.setConfigurationParameter(session,"tool_number",number);
                    }
                }
            }

            else if(save_mode == SAVE_EDIT) {

                // An edit writes DELETED "0" and leaves STATUS as it is, so a checked-out tool
                // stays checked out.
                recordDataSourceTools.editRecord(record_id, new String[]
                                                 {"TOOL_NUMBER","NAME","LOCATION","COMMENT"
                                                 ,"LAST_UPDATE","DELETED" },
                                                 new String[]
                                                 { number, name, location, comment
                                                 , "" + System.currentTimeMillis(),"0" });
            }

        }
        catch(Exception ex) {
            // An exception from either write becomes the generic error dialog below instead of
            // propagating.
            error = true;
            ex.printStackTrace();
        }

        if(error) {

            session.addParam("message_dialog_title",application.getLabel(""));
            session.addParam("message_dialog_message",application.getMessage(3));
            callbackFunction("showMessage", session, params, xmlContainer);

        }
        if(!error) {

            changeElementStatus(FUNCTION_SAVE, session, params, xmlContainer);

            try {

                callbackFunction(getMaskStringParam("onToolSaved"), session, params, xmlContainer);
            }
            catch(Exception ex) {
                setError(session.realSessionID,getMaskName(), "onSave", -1, ex.getMessage());
            }


            // close_window is set only by onCloseWindowSaving, and the window is disposed only
            // when the save had no error, so a failed save leaves it open.
            if(close_window) {

                session.addBoolParam("tool_mask_edit_mode",false);

                PDWindowEquivalent window = application.getWindow("tool_window");

                // The window is made closable before its dispose is inserted into the output.
                window.setClosable(true);

                xmlContainer.insertWindow(window.dispose());
            }
        }


        // Runs whether or not the save failed: the technician choice is reset to "0" and enabled
        // again.
        tableDataSourceTechnicians.clearFilter();

        tableDataSourceTechnicians.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});

        tableDataSourceTechnicians.setFilter("NAME",PDAppServerList.FILTER_NOT_EQUAL,new String[]{"<--- #ALL# --->"});

        combobox_comboboxTechnician.setValue("0");
        combobox_comboboxTechnician.setVisibleState("enabled");

        xmlContainer.insertValue(tableDataSourceTechnicians.show(params));


        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * Routes to onSave through the action manager; onCloseWindowSaving also calls it.
     */
    public void onSaveTool(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        xmlContainer.insertValue(actionManager.callAction("onSave"));
        xmlContainer.setDrawMode("valueupdate");
    }



    /**
     * Soft-deletes the selected tool by setting DELETED to "1", so the duplicate-number check in
     * onSave no longer sees its number; record_id keeps the deleted id.
     */
    public void onDeleteTool(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        recordDataSourceTools.editRecord(record_id, new String[] {"LAST_UPDATE", "DELETED" },
                                         new String[] { "" + System.currentTimeMillis(),"1" });


        edit_editToolNumber.setValue("");

        edit_editLocation.setValue("");

        edit_editStatus.setValue("");


        edit_editToolName.setValue("");
        memo_memoComment.setValue("");

        edit_editLocation.setValue("");

        tableDataSourceTechnicians.clearFilter();

        tableDataSourceTechnicians.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});

        tableDataSourceTechnicians.setFilter("NAME",PDAppServerList.FILTER_NOT_EQUAL,new String[]{"<--- #ALL# --->"});

        combobox_comboboxTechnician.setValue("0");
        combobox_comboboxTechnician.setVisibleState("enabled");


        try {

            // The callback runs before the form is locked and rendered.
            callbackFunction(getMaskStringParam("onToolSaved"), session, params, xmlContainer);
        }
        catch(Exception ex) {
            setError(session.realSessionID,getMaskName(), "onSave", -1, ex.getMessage());
        }

        changeElementStatus(FUNCTION_DELETE, session, params, xmlContainer);

        xmlContainer.insertValue(tableDataSourceTechnicians.show(params));

        xmlContainer.setDrawMode("valueupdate");
    }




    /**
     * Loads the tool named by the session's tool_id into the form and, if it is checked out, shows
     * the technician and date of its latest action; with no tool_id it only locks the form and
     * refreshes the list.
     */
    public void onToolSelected(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {

        record_id = getInt(session.getStringParam("tool_id"),0);

        if(record_id != 0) {
            // This field order fixes the indexes used below: 0 number, 1 name, 2 location, 3
            // comment, 4 status.
            String[] fields = recordDataSourceTools.getFieldsByRecordID(new String[]
                                                                        {"TOOL_NUMBER","NAME","LOCATION" ,"COMMENT","STATUS"}
                                                                        ,record_id);

            if(fields!=null && fields.length>0) {

                edit_editToolNumber.setValue(fields[0]);



                edit_editToolName.setValue(fields[1]);

                edit_editLocation.setValue(fields[2]);

                memo_memoComment.setValue(fields[3]);

                boolean available = true;

                // Any STATUS other than CHECKED_OUT is shown as available.
                if(CHECKED_OUT.equals(fields[4]))
                    available = false;

                if(available)
                    edit_editStatus.setValue(application.getLabel("#AVAILABLE#"));
                else
                    edit_editStatus.setValue(application.getLabel("#CHECKED OUT#"));

                // history is ordered by ACTION_DATE descending, so the first row is the latest action
                tableDataSourceToolHistory.clearFilter();
                // Only non-deleted history rows of this tool are read, newest first because of the
                // order set in show.
                tableDataSourceToolHistory.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{ "0" } );
                tableDataSourceToolHistory.setFilter("TOOL_ID", PDAppServerList.FILTER_EQUAL, new String[]{ record_id + "" } );

                PDAppServerListRow[] history_lines = tableDataSourceToolHistory.getBlockDataByIndex(0,-1,new String[]{"TECHNICIAN_ID","ACTION_DATE"});

                if(history_lines!=null) {

                    // Technician and date come from the latest row only while the tool is checked
                    // out; an available tool, or one with no history, gets technician "0" and a
                    // blank date.
                    if(history_lines.length > 0 && !available) {

                        combobox_comboboxTechnician.setValue(history_lines[0].row_data[0]);

                        // ACTION_DATE holds epoch milliseconds and is formatted in the JVM default
                        // locale's date-time style.
                        label_labelDate.setValue(DateFormat.getDateTimeInstance().format(new Date(getLong(history_lines[0].row_data[1]))));
                    }

                    else {

                        combobox_comboboxTechnician.setValue("0");

                        label_labelDate.setValue(" ");
                    }
                }

                else {
                    combobox_comboboxTechnician.setValue("0");

                    label_labelDate.setValue(" ");
                }
            }
        }


        // Selecting a tool always returns the form to read-only and drops an unfinished add or
        // edit, though save_mode keeps its value.
        changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);

        tableDataSourceTechnicians.clearFilter();

        tableDataSourceTechnicians.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});

        tableDataSourceTechnicians.setFilter("NAME",PDAppServerList.FILTER_NOT_EQUAL,new String[]{"<--- #ALL# --->"});

        // Enabled again so a technician can be picked for check-in or check-out.
        combobox_comboboxTechnician.setVisibleState("enabled");

        xmlContainer.insertValue(label_labelDate.show(params));

        xmlContainer.insertValue(tableDataSourceTechnicians.show(params));

        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Closes the tool window without writing anything, clearing the edit mode flag first.
     */
    public void onCloseWindowWithoutSaving(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {


        session.addBoolParam("tool_mask_edit_mode",false);

        PDWindowEquivalent window = application.getWindow("tool_window");

        window.setClosable(true);

        xmlContainer.insertWindow(window.dispose());
    }





    /**
     * Sets close_window and starts a save through the action manager; onSave disposes the window
     * only after a save without error, and the flag stays set afterwards.
     */
    public void onCloseWindowSaving(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        close_window = true;


        onSaveTool(session,params,xmlContainer);
    }

}
