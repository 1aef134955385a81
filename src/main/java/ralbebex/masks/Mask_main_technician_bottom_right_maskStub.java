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

/**
 * Fields and overridable hooks for the right mask; subclasses implement the handlers.
 */
public abstract class Mask_main_technician_bottom_right_maskStub extends PDMaskEquivalent {

    // Declare all used fields of this mask
    protected PDAppServerList tableDataSourceTechnicians;
    /**
     * Names passed in the constructor must match those in the layout.
     */
    protected PDAppServerXMLButton button_buttonPrior;
    protected PDAppServerXMLButton button_buttonNext;
    /**
     * processOutput is routed to an overridable hook that passes output through unchanged by
     * default.
     */
    protected PDAppServerXMLReport report_technician_report;
    protected PDAppServerXMLList list_gridTechnicians;

    public Mask_main_technician_bottom_right_maskStub(Session sessionContext,
                                                      String originalClassName) throws PDAppServerException {
        // Requires a FileManager under "fileManager" in the session.
        super(originalClassName,
              (FileManager) sessionContext.getParam("fileManager"));

        // create all needed listdatasources
        tableDataSourceTechnicians = getListDatasource(sessionContext,
                "tableDataSourceTechnicians");

        // Create all fields
        button_buttonPrior = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                "buttonPrior",
                sessionContext.realSessionID));
        // The prior and next handlers page through tableDataSourceTechnicians.
        button_buttonNext = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                "buttonNext",
                sessionContext.realSessionID));

        // The report is built with no data source; onPrint fills it.
        report_technician_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,
                null, "technician_report",
                sessionContext.realSessionID)) {
            public String processOutput(String inString) {
                return technician_report_processOutput(inString);
            }
        };
        // The grid shows technician number, name and department from tableDataSourceTechnicians;
        // the value 40 is passed through to the list info.
        list_gridTechnicians = new PDAppServerXMLList(new PDAppServerXMLListInfo(this,
                tableDataSourceTechnicians, "gridTechnicians", "",
                new String[]{"TECHNICIAN_NUMBER", "NAME", "DEPARTMENT"}, 40,
                sessionContext.realSessionID)) {
            // Each override routes to a protected hook so subclasses can customise output without
            // replacing the list.
            public String processOutput(String fieldname, String inString) {
                return gridTechnicians_processOutput(fieldname, inString);
            }

            // By default, field names and rows pass through unchanged.
            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return gridTechnicians_convertVirtualFieldnames(fieldnames);
            }

            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return gridTechnicians_convertVirtualListRow(listRow);
            }
        };

    }

    /**
     * Function to get the name of the mask
     * @return The current name of the mask
     */
    public String getMaskName() {
        // Used as the mask name in error reports.
        return "main_technician_bottom_right_mask";
    }

    /**
     * Function for showing the data of the mask
     * @param session current session from the client
     * @param params the key-value pairs which are received from the client
     * @param dataContainer the container with all data to display
     */
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException;

    /**
     * PreHandler for field buttonPrior on mask main_technician_bottom_right_mask
     * This function is called, when the button buttonPrior is pressed.<br>
     *
     * @param session the current session
     * @param params the parameters, which are send from the screen
     * @param dataContainer the container with the data of this class
     */
    public abstract void onPressPriorButton(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException;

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
    public abstract void onPrintBarcodeForTechnician(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException;

    /**
     * Fills the technician report with the technician list and shows it.
     * 
     * @param session the current session
     * @param params the parameters, which are send from the screen
     * @param xmlPluginData the container with the data of this class
     */
    public abstract void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlPluginData) throws PDAppServerException;

   /**
    * PreHandler for field buttonNext on mask main_technician_bottom_right_mask
    * This function is called, when the button buttonNext is pressed.<br>
    *
    * @param session the current session
    * @param params the parameters, which are send from the screen
    * @param dataContainer the container with the data of this class
    */
   public abstract void onPressNextButton(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer)throws PDAppServerException;

   /**
    * PreHandler for field gridTechnicians on mask main_technician_bottom_right_mask
    * This function is called, when the list gridTechnicians is clicked.<br>
    *
    * @param session the current session
    * @param params the parameters, which are send from the screen
    * @param dataContainer the container with the data of this class
    */
   public abstract void onSelectTechnicianGrid(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer)throws PDAppServerException;

    /**
     * General prehandler for field dynamic update to the client
     * This prehandler should update the values on the screen, which ever
     * a valueID was given.
     * @param session current session instance
     * @param params list of given params
     * @param dataContainer the container with the data of this class
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer dataContainer) throws PDAppServerException {
        // Default value update only changes the draw mode.
        dataContainer.setDrawMode("valueupdate");
    }

    /**
     * Identity hook; override it to post-process the report output.
     */
    protected String technician_report_processOutput(String inString) {
        return inString;
    }

    /**
     * Identity per-field hook for grid cell output.
     */
    protected String gridTechnicians_processOutput(String fieldName,
            String outString) {
        return outString;
    }

    /**
     * Default returns the same array, so there is no virtual field mapping.
     */
    protected String[] gridTechnicians_convertVirtualFieldnames(String[] virtual_field_names) {
        return virtual_field_names;
    }

    /**
     * Default returns the same row object unchanged.
     */
    protected PDAppServerListRow gridTechnicians_convertVirtualListRow(PDAppServerListRow in_row) {
        return in_row;
    }

}
