/*
 * Drives an insurance company edit form. The selected record's eight fields are loaded into
 * editors, switched between enabled and disabled, and written back as a new record, an edit, or a
 * soft delete. State kept in the instance across requests links the handlers: save_mode picks
 * insert or update in onSave, record_id names the record that edit, save and delete act on, and
 * close_window lets a successful save close the window. Add or edit enables the editors, and a
 * save, a delete or a new selection disables them again. Delete first checks for linked rows and
 * asks for confirmation, whose yes answer leads to onDelete.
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

public class Mask_main_insurance_top_right_maskImpl extends Mask_main_insurance_top_right_maskStub {
  /**
   * Single-bit codes for changeElementStatus, which compares them with ==, so a combined value
   * such as FUNCTION_EDIT | FUNCTION_SAVE (3) matches no branch and only re-renders.
   */
  private int FUNCTION_EDIT = (1 << 0);
  private int FUNCTION_SAVE = (1 << 1);
  private int FUNCTION_NEW = (1 << 2);  
  private int FUNCTION_DELETE = (1 << 3);
  private int FUNCTION_CANCEL = (1 << 4);
  /**
   * Insert-or-update codes; they share values 1 and 2 with FUNCTION_EDIT and FUNCTION_SAVE but are
   * only ever compared against save_mode.
   */
  private int SAVE_EDIT = (1 << 0);
  private int SAVE_NEW = (1 << 1);
  /**
   * onAddInsurance sets SAVE_NEW and onEditInsurance sets SAVE_EDIT; onSave reads it but does not
   * change it.
   */
  private int save_mode = SAVE_EDIT;
  /**
   * -1 until onInsuranceSelected sets it from the session or an insert in onSave stores the new
   * id; edit, save, the linked-row check and delete all use the current value.
   */
  private int record_id = -1; 
  private ActionManagerControl actionManager;
  /**
   * Set only by onCloseWindowSaving; onSave then disposes the window, but only after a save that
   * succeeded.
   */
  private boolean close_window = false;
  
  public Mask_main_insurance_top_right_maskImpl(Session session,String instance) throws PDAppServerException {
    super(session,instance);
    // Registered under the name actionManager with the real session id; onSaveInsurance routes the
    // save through it.
    actionManager = new ActionManagerControl(new ActionManagerControlInfo(this,"actionManager",session.realSessionID));
  }
  
  public void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  { 
    // The first render shows the editors disabled and stores false in the session's edit-mode
    // flag.
    changeElementStatus(FUNCTION_CANCEL,session,params,xmlContainer);
    xmlContainer.insertMask(getMaskLayout());
  }
  
  /**
   * Enables all eight editors for EDIT or NEW and disables them for SAVE, CANCEL or DELETE,
   * storing the matching insurance_mask_edit_mode flag in the session. States are set before
   * rendering so each editor's show output carries its new state, and the eight values are
   * inserted for any code, so an unknown code re-renders without changing states.
   */
  private void changeElementStatus(int function,Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    if (function == FUNCTION_EDIT || function == FUNCTION_NEW)
    {
      edit_editAddress1.setVisibleState("enabled");
      edit_editAddress2.setVisibleState("enabled");
      edit_editCity.setVisibleState("enabled");
      edit_editCountry.setVisibleState("enabled");
      edit_editInsuranceName.setVisibleState("enabled");
      edit_editState.setVisibleState("enabled");
      edit_editZIP.setVisibleState("enabled");
      edit_editMarkup.setVisibleState("enabled");
      session.addBoolParam("insurance_mask_edit_mode", true);
    }
    else
      if (function == FUNCTION_SAVE || function == FUNCTION_CANCEL || function == FUNCTION_DELETE)
      {
        edit_editAddress1.setVisibleState("disabled");
        edit_editAddress2.setVisibleState("disabled");
        edit_editCity.setVisibleState("disabled");
        edit_editCountry.setVisibleState("disabled");
        edit_editInsuranceName.setVisibleState("disabled");
        edit_editState.setVisibleState("disabled");
        edit_editZIP.setVisibleState("disabled");
        edit_editMarkup.setVisibleState("disabled");       
        session.addBoolParam("insurance_mask_edit_mode", false);
      }
    xmlContainer.insertValue(edit_editAddress1.show(params));
    xmlContainer.insertValue(edit_editAddress2.show(params));
    xmlContainer.insertValue(edit_editCity.show(params));
    xmlContainer.insertValue(edit_editCountry.show(params));
    xmlContainer.insertValue(edit_editInsuranceName.show(params));
    xmlContainer.insertValue(edit_editState.show(params));
    xmlContainer.insertValue(edit_editZIP.show(params));
    xmlContainer.insertValue(edit_editMarkup.show(params));
  }
  
  public void onInsuranceSelected(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // When the session has no selected id the handler returns without drawing, and record_id and
    // the editors stay as they were.
    String insurance_id = session.getStringParam("insurance_companies_insurance_id");
    
    if (insurance_id == null) return;
    record_id = getInt(insurance_id);
    // The column order fixes the indexes used below: NAME is 0, ADDRESS1 is 1, and so on to MARKUP
    // at 7.
    String[] fields = recordDataSourceInsurances.getFieldsByRecordID(new String[]{"NAME","ADDRESS1","ADDRESS2","CITY","STATE","ZIP","COUNTRY","MARKUP"},record_id);
    
    // With no row data the editors keep their previous values but are still re-rendered below,
    // disabled.
    if (fields != null && fields.length > 0)
    {
      edit_editInsuranceName.setValue(fields[0]);
      edit_editAddress1.setValue(fields[1]);
      edit_editAddress2.setValue(fields[2]);
      edit_editCity.setValue(fields[3]);
      edit_editState.setValue(fields[4]);
      edit_editZIP.setValue(fields[5]);
      edit_editCountry.setValue(fields[6]);
      edit_editMarkup.setValue(fields[7]);
    }
    // Once an id is present, a selection ends in read-only mode even if the form was being edited.
    changeElementStatus(FUNCTION_CANCEL,session,params,xmlContainer);
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onAddInsurance(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // When getInt gives 0 for the company property the country defaults to USA; any other value
    // gives CA.
    int company = getInt(System.getProperty("company"));
    edit_editInsuranceName.setValue("");
    edit_editAddress1.setValue("");
    edit_editAddress2.setValue("");
    edit_editCity.setValue("");
    edit_editState.setValue("");
    edit_editZIP.setValue("");
    
    if (company == 0) edit_editCountry.setValue("USA"); else edit_editCountry.setValue("CA");
    edit_editMarkup.setValue("");
    
    // Marks the next save as an insert; record_id keeps the last selected id until onSave replaces
    // it with the new record's id.
    save_mode = SAVE_NEW;
    changeElementStatus(FUNCTION_NEW,session,params,xmlContainer);
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onEditInsurance(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    
    // Edits whichever record record_id names, starting from the values loaded by the last
    // selection.
    changeElementStatus(FUNCTION_EDIT,session,params,xmlContainer);
    save_mode = SAVE_EDIT;
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onSave(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    String name=edit_editInsuranceName.getValue();
    String adr1=edit_editAddress1.getValue();
    String adr2=edit_editAddress2.getValue();
    String city=edit_editCity.getValue();
    String state=edit_editState.getValue();
    String zip=edit_editZIP.getValue();
    String country=edit_editCountry.getValue();
    String markup = edit_editMarkup.getValue();
    // Milliseconds since the epoch as decimal text, written to LAST_UPDATE.
    String time = (new Long(System.currentTimeMillis())).toString();

    // HTML escaping is applied only for client installations, and only to name, address, city,
    // state and ZIP. Country and markup are stored as entered.
    if ("client".equals(System.getProperty("installation_type")))
    {
      name = HTML.escapeHTML(name);
      adr1 = HTML.escapeHTML(adr1);
      adr2 = HTML.escapeHTML(adr2);
      city = HTML.escapeHTML(city);
      state = HTML.escapeHTML(state);
      zip = HTML.escapeHTML(zip);
    }
    // A failure leaves the editors enabled, because changeElementStatus is only reached after the
    // error check.
    boolean error = false;
    
    if (save_mode == SAVE_NEW)
    {
      // The insert writes DELETED as 0, the column onDelete sets to 1. The returned id replaces
      // record_id, so later edits and deletes act on the new row.
      record_id = recordDataSourceInsurances.newRecord(
                   new String[]{
                   "NAME",
                   "ADDRESS1",
                   "ADDRESS2",
                   "CITY",
                   "STATE",
                   "ZIP",
                   "COUNTRY",
                   "MARKUP",
                   "LAST_UPDATE",
                   "DELETED"},
                   new String[]{
                   name,
                   adr1,
                   adr2,
                   city,
                   state,
                   zip,
                   country,
                   markup,
                   time,
                   "0"},0);
      
      // An id below 1, such as 0 or -1, counts as failure.
      if (record_id < 1)
        error = true;
    }
    else
      if (save_mode == SAVE_EDIT)
      {
        // editRecord_ returns the record id. A result below 1 is treated as failure.
        int rec_id = recordDataSourceInsurances.editRecord_(record_id,
                     new String[]
                     {"NAME",
                      "ADDRESS1",
                      "ADDRESS2",
                      "CITY",
                      "STATE",
                      "ZIP",
                      "COUNTRY",
                      "MARKUP",
                      "LAST_UPDATE"},
                     new String[]
                     {name,
                      adr1,
                      adr2,
                      city,
                      state,
                      zip,
                      country,
                      markup,
                      time});
      
        if (rec_id < 1)
          error = true;
      }
    
    // On failure a message dialog is shown and the handler returns before the list refresh and the
    // close, so onCloseWindowSaving leaves the window open.
    if (error)
    {
      session.addParam("message_dialog_title",application.getLabel(""));
      session.addParam("message_dialog_message",application.getMessage(3));
      callbackFunction("showMessage",session,params,xmlContainer);
      xmlContainer.setDrawMode("valueupdate");
      return;
    }
    
    changeElementStatus(FUNCTION_SAVE,session,params,xmlContainer); 
    
    try
    {
      // The refresh callback's name is a mask parameter. An exception from it is logged through
      // setError and does not stop the close that follows.
      String callback_function = getMaskStringParam("onRefreshInsuranceList");
      callbackFunction(callback_function,session,params,xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID,getMaskName(),"onSave",-1,ex.getMessage());
    }
    
    // Reached only after a successful save; it closes the window the same way
    // onCloseWindowWithoutSaving does.
    if (close_window)
    {
      session.addBoolParam("insurance_mask_edit_mode", false);
      PDWindowEquivalent window = application.getWindow("insurance_window");
      window.setClosable(true);
      xmlContainer.insertWindow(window.dispose());
    }
    
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onSaveInsurance(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // The save does not call onSave directly. It asks the action manager to run the action named
    // onSave and inserts whatever output that returns.
    xmlContainer.insertValue(actionManager.callAction("onSave"));
    xmlContainer.setDrawMode("valueupdate");
  }

  public void onDeleteInsurance(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    PDAppServerList tableDataSourceRO = getListDatasource(session, "tableDataSourceRO");
    // The filter is cleared first so no earlier filter narrows the linked-row check on record_id.
    tableDataSourceRO.clearFilter();
    tableDataSourceRO.setFilter("INSURANCE_ID", PDAppServerList.FILTER_EQUAL, new String[]{record_id + ""});
    // Only whether any row comes back matters; RO_NUMBER is the one column fetched.
    PDAppServerListRow[] ro = tableDataSourceRO.getBlockDataByIndex(0, 10, new String[]{"RO_NUMBER"});
    
    // With a null result neither dialog is shown and the draw mode is not set.
    if (ro != null)
    {
      if (ro.length > 0) //Cannot delete
      {
        session.addParam("message_dialog_title",application.getLabel("#Delete Insurance Company#") + "?");
        session.addParam("message_dialog_message",application.getMessage(93));
        callbackFunction("showMessage",session,params,xmlContainer);
        xmlContainer.setDrawMode("valueupdate");
      }
      else //Can delete
      {
        session.addParam("yes_no_question_title",application.getLabel("#Delete Insurance Company#") + "?");    
        session.addParam("yes_no_question_message",application.getMessage(4));
        // A yes answer is routed to onDelete, the confirmed delete below.
        session.addParam("yes_no_question_yes_function","insurance_top_right_mask.onDelete");
        try { callbackFunction("showYesNoQuestion",session,params,xmlContainer); } catch(Exception ex) { setError(session.realSessionID,getMaskName(),"onDelete",-1,ex.getMessage()); }
        xmlContainer.setDrawMode("valueupdate");
      }
    }
  }

  public void onDelete(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    int rec_id;
    
    // The editors are cleared before the update is tried. On failure the cleared values are not
    // re-rendered, because changeElementStatus is skipped.
    edit_editInsuranceName.setValue("");
    edit_editAddress1.setValue("");
    edit_editAddress2.setValue("");
    edit_editCity.setValue("");
    edit_editState.setValue("");
    edit_editZIP.setValue("");
    edit_editCountry.setValue("");
    edit_editMarkup.setValue("");
    
    // Soft delete: the row stays and only DELETED becomes 1. record_id is not reset, so it still
    // names that row.
    rec_id = recordDataSourceInsurances.editRecord_(record_id,new String[]{"DELETED"},new String[]{"1"});
    
    if (rec_id < 1)
    {
      session.addParam("message_dialog_title",application.getLabel(""));
      session.addParam("message_dialog_message",application.getMessage(6));
      callbackFunction("showMessage",session,params,xmlContainer);
      xmlContainer.setDrawMode("valueupdate");
      return;
    }
    
    
    changeElementStatus(FUNCTION_DELETE,session,params,xmlContainer);
    
    try
    {
      String callback_function = getMaskStringParam("onRefreshInsuranceList");
      callbackFunction(callback_function,session,params,xmlContainer);
    }
    catch(Exception ex)
    {
      setError(session.realSessionID,getMaskName(),"onSave",-1,ex.getMessage());
    }
    
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onCloseWindowWithoutSaving(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Unsaved editor values are never written. The edit-mode flag is cleared and the window made
    // closable before it is disposed.
    session.addBoolParam("insurance_mask_edit_mode", false);
    PDWindowEquivalent window = application.getWindow("insurance_window");
    window.setClosable(true);
    xmlContainer.insertWindow(window.dispose());
  }
  
   public void onCloseWindowSaving(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
     // The flag is set before saving, so onSave closes the window only if its save succeeds.
     close_window=true;
     onSaveInsurance(session,params,xmlContainer);
   }
}
