package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

/**
 * Right half of the technician area: pages through the technician list, tracks the selection and
 * prints the list or barcodes.
 */
public class Mask_main_technician_bottom_right_maskImpl extends Mask_main_technician_bottom_right_maskStub {

    /**
     * Paging window. start_index and end_index are the row bounds handed to show, diff is the page
     * size; state lives per mask instance between requests.
     */
    private int start_index = 0;
    private int end_index = 100;
    private int diff = 100;
    /**
     * Cached row count from the last page move.
     */
    private int row_count = 0;
    private ActionManagerControl actionManager;

    /**
     * Constructor
     * @param sessionContext The session information of the displayed Session
     * @param originalClassName The name of the original java class name
     */
    public Mask_main_technician_bottom_right_maskImpl(Session sessionContext,
                                                      String originalClassName) throws PDAppServerException {
        super(sessionContext, originalClassName);
        // The action manager triggers the handlers named in callAction, such as onPrint, in a
        // later request.
        actionManager = new ActionManagerControl(new ActionManagerControlInfo(this,
                "actionManager",
                sessionContext.realSessionID));
    }

    /**
     * Function for showing the data of the mask
     * @param session current session from the client
     * @param params the key-value pairs which are received from the client
     * @param xmlPluginData the container with all data to display
     */
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlPluginData) throws PDAppServerException {
        // Every show resets to the first page of 100 rows, so paging state does not survive a
        // redisplay.
        start_index = 0;
        end_index = 100;
        diff = 100;
        // Filters are cleared first so calling show again does not stack duplicate filters.
        tableDataSourceTechnicians.clearFilter();
        tableDataSourceTechnicians.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[]{"0"});
        // Hides the placeholder entry whose name is "<--- #ALL# --->" along with deleted rows.
        tableDataSourceTechnicians.setFilter("NAME", PDAppServerList.FILTER_NOT_EQUAL, new String[]{"<--- #ALL# --->"});
        xmlPluginData.insertValue(tableDataSourceTechnicians.show(params, start_index, end_index));
        // Insert the layout of this mask (always use this function last)
        xmlPluginData.insertMask(getMaskLayout());

    }


    /**
     * PreHandler for field buttonPrior on mask main_technician_bottom_right_mask
     * This function is called, when the button buttonPrior is pressed.<br>
     *
     * @param session the current session
     * @param params the parameters, which are send from the screen
     * @param dataContainer the container with the data of this class
     */
    public void onPressPriorButton(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException {
        // row_count is read but not used to clamp the prior page.
        row_count = tableDataSourceTechnicians.getRowCount();
        // the prior page ends right before the current one starts
        end_index = start_index - 1;
        // Example with diff 100: from 101..200 this gives 0..100.
        start_index -= diff;

        // The first page starts at row 0, not at row 1.
        if (start_index <= 1) {
            start_index = 0;
        }

        // When moving back from the first page, the end falls to -1 and is reset to diff, so the
        // first page is shown again.
        if (end_index <= 0) {
            end_index = diff;
        }
        dataContainer.insertValue(tableDataSourceTechnicians.show(params, start_index, end_index));
        dataContainer.setDrawMode("valueupdate");
    }

    /**
     * PreHandler for field buttonNext on mask main_technician_bottom_right_mask
     * This function is called, when the button buttonNext is pressed.<br>
     *
     * @param session the current session
     * @param params the parameters, which are send from the screen
     * @param dataContainer the container with the data of this class
     */
    public void onPressNextButton(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException {
        row_count = tableDataSourceTechnicians.getRowCount();
        // Example with diff 100 and 250 rows: from 0..100 this gives 101..200, and the next press
        // gives 201..250.
        start_index = end_index + 1;
        end_index += diff;

        if (start_index >= row_count) {
            // Past the last row, the window backs up one page from the end; e.g. 250 rows gives
            // start 150.
            start_index = row_count - diff;

            if (start_index < 0) {
                start_index = 0;
            }
        }

        // The end is clamped to the row count, so a short last page ends at the row count.
        if (end_index > row_count) {
            end_index = row_count;
        }
        dataContainer.insertValue(tableDataSourceTechnicians.show(params, start_index, end_index));
        dataContainer.setDrawMode("valueupdate");
    }
    
    /**
     * PreHandler for field gridTechnicians on mask main_technician_bottom_right_mask
     * This function is called, when the list gridTechnicians is clicked.<br>
     *
     * @param session the current session
     * @param params the parameters, which are send from the screen
     * @param xmlPluginData the container with the data of this class
     */
    public void onSelectTechnicianGrid(Session session, Hashtable params, XMLDisplayPluginContainer xmlPluginData) throws PDAppServerException {
        // get the selected values from the list and write it into the session
        String technician_id = list_gridTechnicians.getValue();
        
        // The selected ID is stored in the session so onRefreshTechnicianList and other masks can
        // read it.
        session.addParam("technician_id", technician_id);
        
        try {
            // The callback named by "onTechnicianSelected" lets the containing screen react to the
            // selection.
            String callback_function = getMaskStringParam("onTechnicianSelected");


            callbackFunction(callback_function, session, params, xmlPluginData);
        } catch (Exception ex) {
            // Errors are recorded instead of thrown, so the draw mode is still set.
            setError(session.realSessionID,
                     getMaskName(), "onSelectTechnicianGrid", -1, ex.getMessage());
        }
        xmlPluginData.setDrawMode("valueupdate");
    }

   /**
    * Called when the button buttonPrintList on mask main_technician_bottom_left_mask is pressed.
    * Starts the printing of the technician list through the action manager.
    * 
    * @param session the current session
    * @param params the parameters, which are send from the screen
    * @param dataContainer the container with the data of this class
    */
   public void onPrintTechnicians(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer)throws PDAppServerException
   {
        // Runs onPrint through the action manager and inserts whatever the action returns.
        dataContainer.insertValue(actionManager.callAction("onPrint"));
        dataContainer.setDrawMode("valueupdate");       
   }

   /**
    * Fills the technician report with the technician list and the logo and shows it.
    * 
    * @param session the current session
    * @param params the parameters, which are send from the screen
    * @param dataContainer the container with the data of this class
    */
   public void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer)throws PDAppServerException
   {
       // Index range 0 to -1 asks for the whole block, not just the current page.
       PDAppServerListRow [] rows = tableDataSourceTechnicians.getBlockDataByIndex(0, -1, new String[]{"TECHNICIAN_NUMBER", "NAME", "DEPARTMENT"});

       // With no rows the report is still shown, but without the table and the logo.
       if (rows != null)
       {
            report_technician_report.addElementData("technician_table", "TABLE", rows);
            // The logo path is built from the system property "ralbebex.images".
            report_technician_report.addElementData("logo", "IMAGE", new String[]{"uri", System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif"});
       }
       dataContainer.insertValue(report_technician_report.show(params));
       dataContainer.setDrawMode("valueupdate");
   }


	/**
	 * Reselects the last selected technician and refreshes the technician list.
	 *
	 * @param session the current session
	 * @param params the parameters, which are send from the screen
	 * @param dataContainer the container with the data of this class
	 */
	public void onRefreshTechnicianList(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException
	{
		// reselect the last selected technician ID
		String technician_id = session.getStringParam("technician_id");
		// Only a stored ID is restored; otherwise the list keeps its current selection.
		if(technician_id != null)
			list_gridTechnicians.setValue(technician_id);
		
		// refresh the view
		dataContainer.insertValue(tableDataSourceTechnicians.show(params, start_index, end_index));
		dataContainer.setDrawMode("valueupdate");
	}       

    /**
     * Called when the button printBarcodes on mask main_technician_bottom_left_mask is pressed.
     * Starts adding barcodes for the selected technicians through the action manager.
     *
     * @param session the current session
     * @param params the parameters, which are send from the screen
     * @param dataContainer the container with the data of this class
     */
    public void onPrintBarcodes(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException {
        // Runs onPrintBarcodeForTechnician through the action manager.
        dataContainer.insertValue(actionManager.callAction("onPrintBarcodeForTechnician"));
        dataContainer.setDrawMode("valueupdate");
    }

    /**
     * PreHandler for field printBarcodes on mask main_technician_bottom_left_mask
     * This function is called, when the button printBarcodes is pressed.<br>
     *
     * button to start printing a barcode for the selected tecnician
     *
     * @param session the current session
     * @param params the parameters, which are send from the screen
     * @param dataContainer the container with the data of this class
     */
    public void onPrintBarcodeForTechnician(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException {
        // get the selected technicians
        list_gridTechnicians.getValue();
        // Multiple selection is supported; each value is a row key for getSavedRow.
        String [] tech_ids = list_gridTechnicians.getValues();
        boolean select_technician = false;
        // With nothing selected, the user sees message 39 and no barcodes are added.
        if(tech_ids.length == 0) 
        {
            select_technician = true;
        }
        if (select_technician) {
            session.addParam("message_dialog_title", application.getLabel("#Print Barcode#"));
            session.addParam("message_dialog_message",
                             application.getMessage(39));
            // Returns right after the dialog so the notify step below does not run.
            callbackFunction("showMessage", session, params, dataContainer);
            dataContainer.setDrawMode("valueupdate");
            return;
        }
        // add the barcodes
        for(int i=0; i<tech_ids.length; i++)
        {
            // Only technician number and name are read; row_data[0] and [1] follow that column
            // order.
            PDAppServerListRow tech_row = tableDataSourceTechnicians.getSavedRow(getInt(tech_ids[i]), new String[]{"TECHNICIAN_NUMBER", "NAME"});
            // Rows that are no longer found are skipped silently.
            if(tech_row != null)
                SisModuleApplication.addBarcodeToPrint(SisModuleApplication.BARCODE_ENTRY.TYPE_TECHNICIAN, tech_row.row_data[0],
                                                    tech_row.row_data[1], new String[]
                                                    {
                                                        ""
                                                    }, application, session, params, dataContainer);
        }
        // notify all the other masks, that a barcode has been added
        SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_BARCODETOPRINT_ADDED, application, session, params, dataContainer);
        // Other masks are notified once after all barcodes are added, not once per barcode.
        dataContainer.setDrawMode("valueupdate");
    }
}
