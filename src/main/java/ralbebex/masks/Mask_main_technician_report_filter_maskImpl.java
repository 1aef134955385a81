/*
 * Runs the filter dialog for technician reports. show fills the technician combobox's in-memory
 * list with non-deleted technicians, optionally headed by a "print all" row, and sets the month
 * option as the default. onAll, onLastMonth and onSelectDates each check one of three checkboxes,
 * clear the other two, and hide or enable the two date inputs. onOK copies the chosen technician,
 * a show mode and the date range as params onto the mask named by "callback_mask", runs the
 * "onFilterAdded" callback and closes the window. Each combobox row's text passes through
 * number_convertVirtualListRow, which prefixes it or replaces it with a label.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Date;
import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.DateInputControl;
import wuerth_auto_comp.serverside.DateInputControlInfo;

public class Mask_main_technician_report_filter_maskImpl extends
	Mask_main_technician_report_filter_maskStub {
    
    /**
     * Date inputs created in this constructor rather than in the stub; they are bound to the
     * layout fields "fromDate" and "untilDate".
     */
    DateInputControl edit_fromDate = null;
    DateInputControl edit_untilDate = null;
    
    /**
     * Typed alias of the stub's ramDataSourceTechnicians, kept so rows can be inserted into the
     * same list the combobox reads.
     */
    PDAppServerRAMList techniciansRamList = null;
    

    public Mask_main_technician_report_filter_maskImpl(Session session,String maskname) throws PDAppServerException {
	super(session, maskname);
	
	edit_fromDate =new DateInputControl(
		new DateInputControlInfo(this,null,"fromDate","",session.realSessionID));
	
	
	edit_untilDate = new DateInputControl(
		new DateInputControlInfo(this,null,"untilDate","",session.realSessionID));
	
	// Must come after super(), because the stub constructor assigns ramDataSourceTechnicians; the
	// cast throws ClassCastException if that datasource is not a RAM list.
	techniciansRamList = (PDAppServerRAMList)ramDataSourceTechnicians;
    }
    
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer output_plugin) throws PDAppServerException
    {
	
	// Filter and sort order are cleared before they are set, so the query keeps only rows whose
	// DELETED equals "0", sorted ascending by TECHNICIAN_NUMBER.
	tableDataSourceTechnicians.clearFilter();
	tableDataSourceTechnicians.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});
	tableDataSourceTechnicians.clearFieldOrder();
	tableDataSourceTechnicians.setFieldOrder("TECHNICIAN_NUMBER",PDAppServerList.ORDER_ASC);
	// NAME is requested first, so row_data[0] of each returned row is the technician's name.
	PDAppServerListRow[] technicians =
	    tableDataSourceTechnicians.getBlockDataByIndex(0,-1,new String[]{"NAME","TECHNICIAN_NUMBER"});
	
	// The "print all" entry is inserted as row id 0 ahead of the technicians unless the mask bool
	// param disableTechnicianALL is set.
	if (!getMaskBoolParam("disableTechnicianALL")) {
	    String printall = application.getLabel("#printalltechnicians#");
	    techniciansRamList.insertListRow(new PDAppServerListRow(0, new String[]{printall}, new String[]{"NAME"}));
	    rmvMaskParam("disableTechnicianALL");
	}

	
	// A null result adds no rows; each technician row keeps its row_id but only its NAME value.
	if (technicians!=null) {
	    for (int i=0;i<technicians.length;i++) {

		techniciansRamList.insertListRow(new PDAppServerListRow(technicians[i].row_id, 
			new String[]{technicians[i].row_data[0]},new String[]{"NAME"})); 
	    }
	}
	
	// Defaults are month mode and combobox value "-1", and both dates are set to the current time
	// in milliseconds as a decimal string.
	checkbox_month.setValue("1");
	combobox_number.setValue("-1");
	edit_fromDate.setValue(""+new Date().getTime());
	edit_untilDate.setValue(""+new Date().getTime());
	// The date inputs stay hidden because month mode, the default, does not use them.
	edit_fromDate.setVisibleState("hidden");
	edit_untilDate.setVisibleState("hidden");

	output_plugin.insertValue(edit_fromDate.show(params));
	output_plugin.insertValue(edit_untilDate.show(params));
	
	output_plugin.insertValue(checkbox_month.show(params));	
	output_plugin.insertValue(ramDataSourceTechnicians.show(params));
	output_plugin.insertMask(getMaskLayout());	
    }
    

    
    /**
     * Reads the widget values, hands them to the callback mask, runs the onFilterAdded callback
     * and then closes the window. The callback and the close still run when callback_mask is
     * absent or names no mask.
     */
    public void onOK(Session session, Hashtable params, XMLDisplayPluginContainer output_plugin) throws PDAppServerException
    {
	String technician_id = combobox_number.getValue();
	String show_all = checkbox_all.getValue();
	String show_month = checkbox_month.getValue();
	String show_selectDates = checkbox_selectDates.getValue();
	String callback_mask = getMaskStringParam("callback_mask");
	if(callback_mask != null) {
	    PDMaskEquivalent mask = application.getMask(callback_mask);
        if (mask!=null){
            mask.addMaskParam("filter_technician_id",technician_id);
            // Precedence is all, then month, then selectDates; if none of the three checkboxes is
            // "1", no show mode param is added.
            if ("1".equals(show_all)) {
                mask.addMaskParam("filter_technician_show_mode","SHOW_ALL");
            } else {
                if ("1".equals(show_month)) {
                    mask.addMaskParam("filter_technician_show_mode","SHOW_MONTH");
                } else {
                    if ("1".equals(show_selectDates)) {
                    	mask.addMaskParam("filter_technician_show_mode","SHOW_SELECTDATES");
                    }
                }
            }
            // extend the until date to the last millisecond of that day
            long until_date = getLong(edit_untilDate.getValue())+(86400*1000-1);
            // until_date is the untilDate value plus 86,399,999 ms (86400*1000-1, which fits in an
            // int before it is widened to long). For example, 0 becomes 86,399,999; fromDate is
            // passed on unchanged.
            mask.addMaskParam("filter_technician_fromDate",edit_fromDate.getValue());
            mask.addMaskParam("filter_technician_untilDate",""+until_date);    
        }
	}
	
	
	// Any exception from the callback is printed and reported through setError, and the window is
	// still disposed afterwards.
	try{  
	    System.out.println("Log:... getMaskStringParam(onFilterAdded): " + getMaskStringParam("onFilterAdded"));
	    callbackFunction(getMaskStringParam("onFilterAdded"),session,params,output_plugin);
	} catch(Exception ex) {
	    ex.printStackTrace();
	    setError(session.realSessionID,getMaskName(),"onOK",-1,"Fehler!!!!!");
	}
	
	
	output_plugin.insertWindow(application.getWindow("main_technician_report_filter_window").dispose());
	output_plugin.setDrawMode("valueupdate");	    
    }
    
    /**
     * Closes the window without setting any params and without running the callback.
     */
    public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer output_plugin) throws PDAppServerException
    {
	output_plugin.insertWindow(application.getWindow("main_technician_report_filter_window").dispose());
	output_plugin.setDrawMode("valueupdate");	    
    }
    
    /**
     * Each mode handler re-renders all five controls so the client receives the new checkbox
     * states and date visibility in one value update.
     */
    public void onAll(Session session, Hashtable params, XMLDisplayPluginContainer output_plugin) throws PDAppServerException
    {
	checkbox_all.setValue("1");
	checkbox_month.setValue("0");
	checkbox_selectDates.setValue("0");
	edit_fromDate.setVisibleState("hidden");
	edit_untilDate.setVisibleState("hidden");
	output_plugin.insertValue(edit_fromDate.show(params));
	output_plugin.insertValue(edit_untilDate.show(params));
	output_plugin.insertValue(checkbox_selectDates.show(params));
	output_plugin.insertValue(checkbox_month.show(params));
	output_plugin.insertValue(checkbox_all.show(params));
	output_plugin.setDrawMode("valueupdate");
    }
    
    public void onLastMonth(Session session, Hashtable params, XMLDisplayPluginContainer output_plugin) throws PDAppServerException
    {
	checkbox_all.setValue("0");
	checkbox_month.setValue("1");
	checkbox_selectDates.setValue("0");
	edit_fromDate.setVisibleState("hidden");
	edit_untilDate.setVisibleState("hidden");
	output_plugin.insertValue(edit_fromDate.show(params));
	output_plugin.insertValue(edit_untilDate.show(params));
	output_plugin.insertValue(checkbox_selectDates.show(params));
	output_plugin.insertValue(checkbox_month.show(params));
	output_plugin.insertValue(checkbox_all.show(params));
	output_plugin.setDrawMode("valueupdate");
    }
    
    /**
     * Only this mode enables the two date inputs, so the user can choose the range that onOK later
     * sends.
     */
    public void onSelectDates(Session session, Hashtable params, XMLDisplayPluginContainer output_plugin) throws PDAppServerException
    {
	checkbox_all.setValue("0");
	checkbox_month.setValue("0");
	checkbox_selectDates.setValue("1");
	edit_fromDate.setVisibleState("enabled");
	edit_untilDate.setVisibleState("enabled");
	output_plugin.insertValue(edit_fromDate.show(params));
	output_plugin.insertValue(edit_untilDate.show(params));
	
	output_plugin.insertValue(checkbox_selectDates.show(params));
	output_plugin.insertValue(checkbox_month.show(params));	
	output_plugin.insertValue(checkbox_all.show(params));
	output_plugin.setDrawMode("valueupdate");
    }
    
    /**
     * Called by the combobox for each row it displays. A row whose text is exactly "<--- #ALL#
     * --->" is relabelled with the "#none#" label. Any other row looks up its technician by row_id
     * as a string and gets that record's first field plus two spaces as a prefix, so row_id 5 with
     * text "Smith" becomes te.row_data[0] + "  Smith". The row is changed in place and returned.
     */
    protected PDAppServerListRow number_convertVirtualListRow(PDAppServerListRow listRow) {
	if( "<--- #ALL# --->".equals(listRow.row_data[0]) ) listRow.row_data[0]= application.getLabel("#none#");
	else{
	    PDAppServerListRow te = SisModuleApplication.getTechnician(listRow.row_id+"");
	    listRow.row_data[0]=te.row_data[0]+"  "+listRow.row_data[0] ;	    
	}
	return listRow;
    }
    
    
}
