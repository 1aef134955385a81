/*
 * Edits the number, name and department of one technician row, keeping the current row in
 * record_id and the pending kind of write in save_mode. onTechnicianSelected loads a row and locks
 * the fields, onAddTechnician proposes the next number from a configuration counter, and
 * onEditTechnician unlocks the fields. onSaveTechnician passes the save through the action manager
 * to onSave, which rejects duplicate numbers for new rows, writes the row, refreshes the list
 * through a callback and may close the window. Deletion takes two steps: onDeleteTechnician checks
 * for RO lines and asks a yes/no question, and the yes answer runs onDelete, which only flags the
 * row.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import icm_tools.HTML;

import java.util.Hashtable;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

public class Mask_main_technician_top_right_maskImpl extends Mask_main_technician_top_right_maskStub {
    /**
     * Function codes for changeElementStatus; they are compared by equality, so each call selects
     * exactly one of them.
     */
    private int FUNCTION_EDIT = 1;
    private int FUNCTION_SAVE = 2;
    private int FUNCTION_NEW = 4;
    private int FUNCTION_DELETE = 8;
    private int FUNCTION_CANCEL = 16;

    /**
     * save_mode decides whether onSave inserts a new row (SAVE_NEW, set by onAddTechnician) or
     * updates record_id (SAVE_EDIT, set by onEditTechnician); it starts as SAVE_EDIT.
     */
    private int SAVE_EDIT = 1;
    private int SAVE_NEW = 2;
    private int save_mode = SAVE_EDIT;

    /**
     * Id of the technician row currently shown; -1 means no row, both at the start and after
     * onDelete.
     */
    private int record_id = -1;

    private ActionManagerControl actionManager;

    /**
     * Set only by onCloseWindowSaving, so that onSave disposes the technician window once its
     * write is done.
     */
    private boolean close_window = false;

    public Mask_main_technician_top_right_maskImpl(Session session, String xmlPath) throws PDAppServerException {
        super(session, xmlPath);

        actionManager = new ActionManagerControl(new ActionManagerControlInfo(this, "actionManager", session.realSessionID));
    }

    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);
        xmlContainer.insertMask(getMaskLayout());
    }

    /**
     * EDIT and NEW unlock the three fields and set the session flag technician_mask_edit_mode to
     * true; SAVE, CANCEL and DELETE lock them and set it to false; any other code changes neither.
     * In every case the three fields are rendered into the container again, so the client sees
     * their current state.
     */
    private void changeElementStatus(int function, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        if (function == FUNCTION_EDIT || function == FUNCTION_NEW) {

            edit_editDepartment.setVisibleState("enabled");
            edit_editTechnicianName.setVisibleState("enabled");
            edit_editTechnicianNumber.setVisibleState("enabled");
            session.addBoolParam("technician_mask_edit_mode", true);
        } else if (function == FUNCTION_SAVE || function == FUNCTION_CANCEL || function == FUNCTION_DELETE) {

            edit_editDepartment.setVisibleState("disabled");
            edit_editTechnicianName.setVisibleState("disabled");
            edit_editTechnicianNumber.setVisibleState("disabled");
            session.addBoolParam("technician_mask_edit_mode", false);
        }
        xmlContainer.insertValue(edit_editDepartment.show(params));
        xmlContainer.insertValue(edit_editTechnicianName.show(params));
        xmlContainer.insertValue(edit_editTechnicianNumber.show(params));
    }

    public void onTechnicianSelected(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        // The selected id arrives through the session, not through params; with no id the call
        // returns without redrawing anything.
        String technician_id = session.getStringParam("technician_id");

        if (technician_id == null) {
            return;
        }

        record_id = getInt(technician_id);

        // Values come back in the order of the requested columns, so index 0 is the number, 1 the
        // name and 2 the department. A null result leaves the previous values in the fields, which
        // are still locked below.
        String[] fields =
                recordDataSourceTechnicians.getFieldsByRecordID(new String[] { "TECHNICIAN_NUMBER", "NAME", "DEPARTMENT" },
                    getInt(technician_id));

        if (fields != null) {
            edit_editTechnicianNumber.setValue(fields[0]);
            edit_editTechnicianName.setValue(fields[1]);
            edit_editDepartment.setValue(fields[2]);
        }

        changeElementStatus(FUNCTION_CANCEL, session, params, xmlContainer);
    
        xmlContainer.setDrawMode("valueupdate");
    }

    public void onAddTechnician(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        edit_editDepartment.setValue("");
        edit_editTechnicianName.setValue("");

        // Proposes the next number from the stored counter, so a stored 41 gives 42. An empty
        // counter leaves the number field empty, and a negative result from getInt keeps the
        // stored text as it is.
        String technician_number = application.getConfigurationParameter(session, "technician_number", "");

        if (!"".equals(technician_number)) {
            int t_n = getInt(technician_number);

            if (t_n >= 0) {
                technician_number = new StringBuffer().append(t_n + 1).toString();
            }
        }

        edit_editTechnicianNumber.setValue(technician_number);

        save_mode = SAVE_NEW;

        changeElementStatus(FUNCTION_NEW, session, params, xmlContainer);

        xmlContainer.setDrawMode("valueupdate");
    }

    public void onEditTechnician(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        changeElementStatus(FUNCTION_EDIT, session, params, xmlContainer);
        save_mode = SAVE_EDIT;

        xmlContainer.setDrawMode("valueupdate");
    }

    public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        String number = edit_editTechnicianNumber.getValue();
        String name = edit_editTechnicianName.getValue();
        String department = edit_editDepartment.getValue();

        String time = new StringBuffer().append(System.currentTimeMillis()).toString();

        // Name and department are HTML-escaped only when the system property installation_type
        // equals client; the number is stored as entered.
        if ("client".equals(System.getProperty("installation_type"))) {
            name = HTML.escapeHTML(name);
            department = HTML.escapeHTML(department);
        }

        // A new number must not match any row whose DELETED flag is 0, so the numbers of flagged
        // technicians can be used again. On a match a message is shown and the method returns
        // before writing, leaving save_mode, record_id and the unlocked fields unchanged.
        if (save_mode == SAVE_NEW) {
            PDAppServerList tableDataSourceTechnicians = getListDatasource(session,
                        "tableDataSourceTechnicians");
            tableDataSourceTechnicians.clearFilter();

            tableDataSourceTechnicians.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
            tableDataSourceTechnicians.setFilter("TECHNICIAN_NUMBER", PDAppServerList.FILTER_EQUAL, new String[]{number});

            PDAppServerListRow[] numbers =
                    tableDataSourceTechnicians.getBlockDataByIndex(0, -1, new String[] { "TECHNICIAN_NUMBER" });

            if (numbers != null && numbers.length > 0) {
                session.addParam("message_dialog_title", application.getLabel("#Invalid Number#"));
                session.addParam("message_dialog_message", application.getMessage(61));

                callbackFunction("showMessage", session, params, xmlContainer);
                xmlContainer.setDrawMode("valueupdate");
                return;
            }
        }

        if (save_mode == SAVE_NEW) {
            record_id = recordDataSourceTechnicians.newRecord(new String[] { "TECHNICIAN_NUMBER", "NAME", "DEPARTMENT",
                        "LAST_UPDATE", "DELETED" }, new String[] { number, name, department, time, "0" }, 0);

            // A return value of 0 from newRecord counts as failure: the error is logged, a message
            // is shown and the fields stay unlocked.
            if (record_id == 0) {
                setError(session.realSessionID, getMaskName(), "onSave", -1, "error while saving technician!");

                session.addParam("message_dialog_message", application.getMessage(3));
                callbackFunction("showMessage", session, params, xmlContainer);
            } else {
                changeElementStatus(FUNCTION_SAVE, session, params, xmlContainer);
                long l = getLong(number);

                // The counter only grows: saving 57 while it holds 42 stores 57, while saving 30
                // leaves 42, so onAddTechnician keeps proposing numbers above the highest one
                // saved.
                if (l > getLong(application.getConfigurationParameter(session, "technician_number"))) {
                    application.setConfigurationParameter(session, "technician_number", number);
                }
            }
        } else if (save_mode == SAVE_EDIT) {
            recordDataSourceTechnicians.editRecord(record_id, new String[] { "TECHNICIAN_NUMBER", "NAME", "DEPARTMENT",
                "LAST_UPDATE", "DELETED" }, new String[] { number, name, department, time, "0" });
            changeElementStatus(FUNCTION_SAVE, session, params, xmlContainer);
        }

        try {
            // record_id is passed on as technician_id for the refresh callback named by the mask
            // parameter onRefreshTechnicianList; errors here are logged with setError and not
            // rethrown.
            session.addParam("technician_id", new StringBuffer().append(record_id).toString());

            String callback_function = getMaskStringParam("onRefreshTechnicianList");
            callbackFunction(callback_function, session, params, xmlContainer);
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onSave", -1, ex.getMessage());
        }

        // Closing comes after the write and the refresh: the edit flag is cleared, and the window
        // is marked closable before its dispose output is inserted.
        if (close_window) {
            session.addBoolParam("technician_mask_edit_mode", false);

            PDWindowEquivalent window = application.getWindow("technican_window");
            window.setClosable(true);

            xmlContainer.insertWindow(window.dispose());
        }

        xmlContainer.setDrawMode("valueupdate");
    }

    public void onSaveTechnician(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        // The save is requested as the action onSave through the action manager, and the output it
        // returns is inserted into the container.
        xmlContainer.insertValue(actionManager.callAction("onSave"));

        xmlContainer.setDrawMode("valueupdate");
    }

    public void onDeleteTechnician(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        // A technician referenced by an RO line is not offered for deletion: only the first block
        // of RO_ID values for record_id is read, and a single match shows a message instead of the
        // question. A null result emits nothing, not even the draw mode.
        PDAppServerList tableDataSourceRO_LINE = getListDatasource(session, "tableDataSourceRO_Line");
        tableDataSourceRO_LINE.clearFilter();

        tableDataSourceRO_LINE.setFilter("TECHNICIAN_ID", PDAppServerList.FILTER_EQUAL, new String[]{new StringBuffer().append(record_id).toString()});

        PDAppServerListRow[] ro_lines = tableDataSourceRO_LINE.getBlockDataByIndex(0, 10, new String[] { "RO_ID" });

        if (ro_lines != null) {
            if (ro_lines.length > 0) {
                session.addParam("message_dialog_title", application.getLabel("#Delete Technician#"));
                session.addParam("message_dialog_message", application.getMessage(89));
                callbackFunction("showMessage", session, params, xmlContainer);
                xmlContainer.setDrawMode("valueupdate");
            } else {
                session.addParam("yes_no_question_title",
                    new StringBuffer().append(application.getLabel("#Delete Technician#")).append("?").toString());
                session.addParam("yes_no_question_message", application.getMessage(4)); // question
                // The yes answer is tied to the function name technician_top_right_mask.onDelete,
                // so the row changes only after the user confirms.
                session.addParam("yes_no_question_yes_function", "technician_top_right_mask.onDelete");

                try {
                    callbackFunction("showYesNoQuestion", session, params, xmlContainer);
                } catch (Exception ex) {
                    setError(session.realSessionID, getMaskName(), "onDelete", -1, ex.getMessage());
                }

                xmlContainer.setDrawMode("valueupdate");
            }
        }
    }

    public void onDelete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        // The fields are emptied and locked, and the row is only flagged with DELETED set to 1,
        // which takes it out of the duplicate check in onSave.
        edit_editDepartment.setValue("");
        edit_editTechnicianName.setValue("");
        edit_editTechnicianNumber.setValue("");

        // record_id is reset afterwards, so a later edit or delete no longer acts on this row.
        recordDataSourceTechnicians.editRecord(record_id, new String[] { "DELETED" }, new String[] { "1" });
        record_id = -1;

        changeElementStatus(FUNCTION_DELETE, session, params, xmlContainer);

        try {
            // Refresh errors are logged under the name onDeleteTechnician and do not stop the
            // redraw.
            String callback_function = getMaskStringParam("onRefreshTechnicianList");
            callbackFunction(callback_function, session, params, xmlContainer);
        } catch (Exception ex) {
            setError(session.realSessionID, getMaskName(), "onDeleteTechnician", -1, ex.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");
    }

    public void onCloseWindowWithoutSaving(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        // Clears the technician edit flag.
        session.addBoolParam("technician_mask_edit_mode", false);

        // Discards unsaved input: the window named technican_window is made closable and its
        // dispose output inserted, with no write to the data source.
        PDWindowEquivalent window = application.getWindow("technican_window");
        window.setClosable(true);

        xmlContainer.insertWindow(window.dispose());
    }

    public void onCloseWindowSaving(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        // The flag is set before saving so that onSave closes the window at its end; if onSave
        // returns early on a duplicate number, the window stays open and the flag stays set.
        close_window = true;

        onSaveTechnician(session, params, xmlContainer);
    }

}
