/*
 * Lets the user pick which repair orders to export (all, open or closed) and a date range, then
 * publishes the choice as session parameters and hands control to a callback. show fills the
 * invoice-type list and sets both dates to the current time. onChange hides or shows the date
 * controls when the type changes. onOK writes "export_repair_order_selection", "from_date" and
 * "until_date", then calls the callback named by the mask parameter "onOK" and closes the window.
 * onCancel closes the same window without writing anything.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Date;
import java.util.Hashtable;

import wuerth_auto_comp.serverside.DateInputControl;
import wuerth_auto_comp.serverside.DateInputControlInfo;

public class Mask_main_export_repair_order_selection_maskImpl extends Mask_main_export_repair_order_selection_maskStub
{
    /**
     * The mask's list data source seen as a RAM list, so rows can be inserted into it directly; it
     * is the same object the invoice combobox reads its rows from.
     */
    private PDAppServerRAMList ramlist;
    /**
     * Date controls built here rather than in the stub; their values are millisecond timestamps
     * held as strings, read back in onOK.
     */
    DateInputControl edit_fromDate = null;
    DateInputControl edit_untilDate = null;

    public Mask_main_export_repair_order_selection_maskImpl(Session session, String id) throws PDAppServerException
    {
        super(session, id);
        // The cast throws ClassCastException if the data source configured for this mask is not a
        // RAM list.
        ramlist = (PDAppServerRAMList) ramDataSourceInvoiceTypes;
        edit_fromDate = new DateInputControl(new DateInputControlInfo(this, null, "fromDate", "", session.realSessionID));
        edit_untilDate = new DateInputControl(new DateInputControlInfo(this, null, "untilDate", "", session.realSessionID));
    }


    /**
     * The method is called when the mask is shown. Use it to initialize GUI controls
     * on the mask.
	**/
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      // Row ids 1, 2 and 3 are the values the combobox returns and that onOK and onChange compare
      // against; the labels are looked up by key, and the rows are inserted on every call to show.
      ramlist.insertListRow(new PDAppServerListRow(1,new String[]{application.getLabel("#ALL_RO#")},new String[]{"TYPE"}));
      ramlist.insertListRow(new PDAppServerListRow(2,new String[]{application.getLabel("#OPEN_RO#")},new String[]{"TYPE"}));
      ramlist.insertListRow(new PDAppServerListRow(3,new String[]{application.getLabel("#CLOSED_RO#")},new String[]{"TYPE"}));
      // Preselects id 1, which matches the enabled state given to both date controls below.
      combobox_invoice.setValue("1");
      // Both dates start at the current time in milliseconds as a decimal string, so an unchanged
      // form gives a range that starts at the current instant.
      edit_fromDate.setValue(""+new Date().getTime());
      edit_untilDate.setValue(""+new Date().getTime());
      edit_fromDate.setVisibleState("enabled");
      edit_untilDate.setVisibleState("enabled");
      xmlContainer.insertValue(edit_fromDate.show(params));
      xmlContainer.insertValue(edit_untilDate.show(params));
	xmlContainer.insertValue(ramlist.show(params));
	xmlContainer.insertMask(getMaskLayout());
    }


    /**
    * This method is called when the mask executes an action.
    **/
    public void onOK(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      String ro_type =  combobox_invoice.getValue();
      // Clearing first means a type other than 1, 2 or 3 leaves no selection in the session,
      // rather than one left from an earlier run.
      session.rmvParam("export_repair_order_selection");
      application.getMask(getMaskStringParam("notify_mask"));
      if ("1".equals(ro_type))
      {
        session.addParam("export_repair_order_selection","all");
      }
      if ("2".equals(ro_type))
      {
        session.addParam("export_repair_order_selection","open");
      }
      if ("3".equals(ro_type))
      {
        session.addParam("export_repair_order_selection","closed");
      }
      String from_date = edit_fromDate.getValue();
      String until_date = edit_untilDate.getValue();
      // Parses the upper bound with getLong and adds a fixed offset; for example an until value of
      // "1000" is stored as "86300999", while from_date is passed on unchanged.
      until_date = ""+(getLong(until_date) + 86299999);
      // Logs the raw control values, so the printed until value is the one before the offset was
      // added.
      System.out.println("from ="+edit_fromDate.getValue()+" to = "+edit_untilDate.getValue());
      session.addParam("from_date",from_date);
      session.addParam("until_date",until_date);
      try
      {
        // The callback runs only after all three parameters are set, so it can read them.
        String callback_function = getMaskStringParam("onOK");
        callbackFunction(callback_function,session,params,xmlContainer);
      }
      catch (Exception ex)
      {
        // A failing callback is recorded against this mask and action, and the window below is
        // still closed.
        setError(session.realSessionID, getMaskName(), "onOK", -1, ex.getMessage());
      }
      xmlContainer.insertWindow(
              application.getWindow("main_export_repair_order_selection_window").dispose());
      xmlContainer.setDrawMode("valueupdate");
    }


	/**
    * This method is called when the mask executes an action.
    **/
    public void onChange(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      String ro_type =  combobox_invoice.getValue();
      // Values other than 1, 2 or 3 leave the visibility as it was; the controls are sent again
      // either way.
      if ("1".equals(ro_type))
      {
        edit_fromDate.setVisibleState("enabled");
        edit_untilDate.setVisibleState("enabled");
        // Date fields and their label are shown only for "all"; open and closed selections hide
        // them, and the export applies the dates that onOK writes to "all" only.
        label_TCLabel3.setVisibleState("enabled");
      }
      if ("2".equals(ro_type))
      {
        edit_fromDate.setVisibleState("hidden");
        edit_untilDate.setVisibleState("hidden");
        label_TCLabel3.setVisibleState("hidden");          
      }
      if ("3".equals(ro_type))
      {
        edit_fromDate.setVisibleState("hidden");
        edit_untilDate.setVisibleState("hidden");
        label_TCLabel3.setVisibleState("hidden");
      }
      // Only these three controls are sent again, as a value update rather than a full mask
      // redraw.
      xmlContainer.insertValue(edit_fromDate.show(params));
      xmlContainer.insertValue(edit_untilDate.show(params));
      xmlContainer.insertValue(label_TCLabel3.show(params));
      xmlContainer.setDrawMode("valueupdate");
    }


	/**
    * This method is called when the mask executes an action.
    **/
    public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
	   // Cancelling disposes the window without touching the session parameters or calling any
	   // callback.
	   xmlContainer.insertWindow(
              application.getWindow("main_export_repair_order_selection_window").dispose());
      xmlContainer.setDrawMode("valueupdate");
    }
}
