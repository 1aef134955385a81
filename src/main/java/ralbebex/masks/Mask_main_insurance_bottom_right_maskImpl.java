/*
 * Shows the insurance companies one page at a time, lets the user pick one and prints the list as
 * a report. show resets paging and filters the table to rows whose DELETED is "0" and whose NAME
 * differs from a fixed literal. The prior and next handlers move a window of diff rows using
 * start_index and end_index, and onRefreshInsuranceList reuses that window. A grid selection goes
 * to the callback named by "onInsuranceSelected" through a session parameter. Printing goes
 * through the action manager, which calls onPrint to fill and show the report.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

public class Mask_main_insurance_bottom_right_maskImpl extends Mask_main_insurance_bottom_right_maskStub
{
	/**
	 * Current page bounds passed to the table's show; they persist between events and only show
	 * resets them.
	 */
	private int start_index = 0;
	private int end_index = 100;
  /**
   * Page size; changing it changes both the step and the clamping in the paging handlers.
   */
  private int diff = 100;
  /**
   * Read again from the table on each paging event.
   */
  private int row_count = 0;
  private ActionManagerControl actionManager;


    public Mask_main_insurance_bottom_right_maskImpl(Session session, String id) throws PDAppServerException
    {
        super(session, id);
	// Created after super so that this mask can be passed as the manager's owner.
	actionManager = new ActionManagerControl(new ActionManagerControlInfo(this, "actionManager", session.realSessionID));
    }


    /**
     * The method is called when the mask is shown. Use it to initialize GUI controls
     * on the mask.
	**/
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      start_index = 0;
      end_index = 100;
      diff = 100;
	// Earlier filters are cleared, so the two below are the only filters applied.
	tableDataSourceInsurances.clearFilter();
  	tableDataSourceInsurances.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});
  	tableDataSourceInsurances.setFilter("NAME",PDAppServerList.FILTER_NOT_EQUAL,new String[]{"<--- #ALL# --->"});
	xmlContainer.insertValue(tableDataSourceInsurances.show(params,start_index,end_index));
	xmlContainer.insertMask(getMaskLayout());
    }


   /**
    * This method is called when the mask executes an action.
    **/
   public void onPressPriorButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
     row_count = tableDataSourceInsurances.getRowCount();
     // Example with diff 100: from start 201 and end 250 this gives end 200 and start 101; from
     // start 101 it gives end 100 and start 1.
     end_index = start_index-1;
     start_index -= diff;

     // With end at or below diff, start is reset to 0, so start 1 from the example becomes 0. An
     // end at or below zero becomes diff, so pressing prior on the first page shows 0 to 100
     // again.
     if (start_index<0 || end_index<=diff) start_index = 0;
     if (end_index<=0) end_index = diff;

     xmlContainer.insertValue(tableDataSourceInsurances.show(params,start_index,end_index));
     xmlContainer.setDrawMode("valueupdate");
   }


   /**
    * This method is called when the mask executes an action.
    **/
   public void onPressNextButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
     row_count = tableDataSourceInsurances.getRowCount();
     // Example with 250 rows and diff 100: from 0 to 100 this moves to 101 to 200, then to 201 to
     // 300, and the end is capped to 250.
     start_index = end_index+1;
     end_index += diff;

     // Past the last row, the window is pulled back to the last diff rows; from start 251 with 250
     // rows it becomes 150, or 0 when there are fewer than diff rows.
     if ((start_index)>=row_count)
     {
       start_index = (row_count-diff);
       if (start_index<0) start_index = 0;
     }
     if (end_index>row_count) end_index = row_count;
		
     xmlContainer.insertValue(tableDataSourceInsurances.show(params,start_index,end_index));
     xmlContainer.setDrawMode("valueupdate");
   }


   /**
    * This method is called when the mask executes an action.
    **/
   public void onSelectInsurancesGrid(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
       // The grid's current value is taken as the selected insurance id and published before the
       // callback runs, so the callback can read it.
       String insurance_id = list_gridSuppliers.getValue();
       session.addParam("insurance_companies_insurance_id", insurance_id);
       
       try
       {
    		String callback_function = getMaskStringParam("onInsuranceSelected"); 
    		callbackFunction(callback_function,session,params,xmlContainer);
       }catch(Exception createServiceCallbackException)
       {
    		// If callback function failed ---> write error 
    		setError(session.realSessionID, getMaskName(), "onSelectInsurancesGrid", -1, createServiceCallbackException.getMessage());
       }
       
       xmlContainer.setDrawMode("valueupdate");
   }


   /**
    * This method is called when the mask executes an action.
    **/
   public void onPrintInsurances(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
     // Printing is routed through the action manager to the onPrint action, and its output is
     // inserted for the client.
     xmlContainer.insertValue(actionManager.callAction("onPrint"));
     xmlContainer.setDrawMode("valueupdate");
   }


   /**
    * This method is called when the mask executes an action.
    **/
   public void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
     // Only these seven columns go into the report table; when no rows come back, the report is
     // shown without table or logo data.
     PDAppServerListRow[] rows = tableDataSourceInsurances.getBlockDataByIndex(0,-1,
               new String[]{"NAME","ADDRESS1","ADDRESS2","CITY","STATE","ZIP","COUNTRY"});
     if (rows != null)
     {
       report_insurance_report.addElementData("insurance_companies_table","TABLE",
                                              rows);
       // The logo path is built from the "ralbebex.images" system property.
       report_insurance_report.addElementData("logo","IMAGE",new String[]{"uri",
                                              System.getProperty("ralbebex.images")+"/images/report_logo_wuerth.gif"});
     }
     xmlContainer.insertValue(report_insurance_report.show(params));
     xmlContainer.setDrawMode("valueupdate");
   }


   /**
    * This method is called when the mask executes an action.
    **/
   public void onRefreshInsuranceList(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
   {
     // Shows the current page again with the existing filters, without resetting the page bounds.
     xmlContainer.insertValue(tableDataSourceInsurances.show(params,start_index,end_index));
     xmlContainer.setDrawMode("valueupdate");
   }

}
