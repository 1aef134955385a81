package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * <p>Title: Mask_main_menu_bottom_right_mask</p>
 * <p>Description: ...contains all forms that are visible in 'main_menu_bottom_right' frame...</p>
 */

abstract public class Mask_main_menu_bottom_right_maskStub extends PDMaskEquivalent {

    /**
     * All datasources are looked up by name in the constructor; names must match the mask
     * configuration.
     */
    protected PDAppServerRecord recordDataSourceSupplier;
    protected PDAppServerRecord recordDataSourceInsurances;
    protected AppServer.basic.PDAppServerList tableDataSourceRO;
    /**
     * This in-memory list feeds the gridItems list, and subclasses fill it directly.
     */
    protected AppServer.basic.PDAppServerList ramDataSourceArticles;
    protected PDAppServerRecord recordDataSourceRO;
    protected AppServer.basic.PDAppServerList tableDataSourceArticles;
    protected PDAppServerRecord recordDataSourceCustomers;
    protected AppServer.basic.PDAppServerList tableDataSourceCustomers;
    protected AppServer.basic.PDAppServerList tableDataSourceInsurances;

    /**
     * The grid displays ramDataSourceArticles with ITEM_ID as row key and 40 as the last numeric
     * argument.
     */
    protected AppServer.basic.PDAppServerXMLList list_gridItems;

    /**
     * Built with a null datasource and empty initial text; its output passes through
     * TCLabel6_processOutput.
     */
    protected PDAppServerXMLLabel label_TCLabel6;

    public Mask_main_menu_bottom_right_maskStub(
        Session session,
        String maskProperties)
        throws PDAppServerException {

        // The cast fails if the session holds something other than a FileManager under
        // "fileManager".
        super(maskProperties, (FileManager)session.getParam("fileManager"));

        // Get all datasources of the mask

        recordDataSourceSupplier =
            getRecordDatasource(session, "recordDataSourceSupplier");
        recordDataSourceInsurances =
            getRecordDatasource(session, "recordDataSourceInsurances");
        tableDataSourceRO =
            getListDatasource(session, "tableDataSourceRO");
        // Must be a RAM list, since the subclass casts this field to PDAppServerRAMList.
        ramDataSourceArticles =
            getListDatasource(session, "ramDataSourceArticles");
        recordDataSourceRO =
            getRecordDatasource(session, "recordDataSourceRO");
        tableDataSourceArticles =
            getListDatasource(session, "tableDataSourceArticles");
        recordDataSourceCustomers =
            getRecordDatasource(session, "recordDataSourceCustomers");
        tableDataSourceCustomers =
            getListDatasource(session, "tableDataSourceCustomers");
        tableDataSourceInsurances =
            getListDatasource(session, "tableDataSourceInsurances");

        //Get all interface elements

        list_gridItems =
            new PDAppServerXMLList(
                new PDAppServerXMLListInfo(
                    this,
                    ramDataSourceArticles,
                    "gridItems",
                    "ITEM_ID",
                    new String[] {
                    "PART_NUMBER", "DESC1", "DESC2", "ON_HAND", "MIN_QTY",
                    "SUPPLIER_ID"},
                    40,
                    session.realSessionID))
                {
                // Each grid hook forwards to a protected method so subclasses can override it
                // without subclassing the list.
                public String processOutput(
                    String fieldname,
                    String inString) {
                    return
                        gridItems_processOutput(fieldname, inString);
                }
                public String[] convertVirtualFieldnames(
                    String[] fieldnames) {
                    return
                        gridItems_convertVirtualFieldnames(fieldnames);
                }
                // Called for every row before display; the subclass uses it to turn the supplier
                // ID into a name.
                public PDAppServerListRow convertVirtualListRow(
                    PDAppServerListRow listRow) {
                    return
                        gridItems_convertVirtualListRow(listRow);
                }
            };
        // The label hook forwards to TCLabel6_processOutput so subclasses can change the displayed
        // text.
        label_TCLabel6 =
            new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(
                    this,
                    null,
                    "TCLabel6",
                    "",
                    session.realSessionID))
                {
                public String processOutput(
                    String inString) {
                    return
                        TCLabel6_processOutput(inString);
                }
            };
    }


    /**
     * getMaskName
     *
     * @return String
     */
    public String getMaskName() {
        // The framework matches the mask by this exact name.
        return "main_menu_bottom_right_mask";
    }


    /**
     * <p>Description: show is executed by the framework</p>
     *
     * @param session Session
     * @param params Hashtable
     * @param xmlContainer XMLDisplayPluginContainer
     * @throws PDAppServerException if an internal exception occurs
     */
    public abstract void show(
        Session session,
        Hashtable params,
        XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;


    /**
     * This method is executed from the framework and applies to the
     * 'gridItems'-list-gridElement in session sessionID.
     * ---Call custom code here...<br>
     *
     * @param session not available when called from an internal mask
     * @param params contains any parameters purposed by sender and receiver
     * @param xmlContainer an object of XMLDisplayPluginContainer,
     *            that originally was sent to the client.
     *            Application scripts and scriptlets could put additional content like
     *            XMLMaskReference and XMLValueReference elements in this container
     *            and they will be sent to the client.
     * @throws PDAppServerException If the system can not process the request
     *            due to an erroneous command or any internal error.
     */
    public abstract void onSelectItem(
        Session session,
        Hashtable params,
        XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;


    /**
     * This method is executed from the framework in session sessionID.
     * ---Call custom code here...<br>
     *
     * @param session not available when called from an internal mask
     * @param params contains any parameters purposed by sender and receiver
     * @param xmlContainer an object of XMLDisplayPluginContainer,
     *            that originally was sent to the client.
     *            Application scripts and scriptlets could put additional content like
     *            XMLMaskReference and XMLValueReference elements in this container
     *            and they will be sent to the client.
     * @throws PDAppServerException If the system can not process the request
     *            due to an erroneous command or any internal error.
     */
    public abstract void onReadandUpdateRO(
        Session session,
        Hashtable params,
        XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;


    /**
     * This method is executed from the framework in session sessionID.
     * ---Call custom code here...<br>
     *
     * @param session not available when called from an internal mask
     * @param params contains any parameters purposed by sender and receiver
     * @param xmlContainer an object of XMLDisplayPluginContainer,
     *            that originally was sent to the client.
     *            Application scripts and scriptlets could put additional content like
     *            XMLMaskReference and XMLValueReference elements in this container
     *            and they will be sent to the client.
     * @throws PDAppServerException If the system can not process the request
     *            due to an erroneous command or any internal error.
     */
    public abstract void onCreatePurchaseOrder(
        Session session,
        Hashtable params,
        XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;


    /**
     * The method recalculates all input- and output-values.
     *
     * @param session not available when called from an internal mask
     * @param params map with any parameters
     * @param xmlContainer
     *            object contains xml elements ready sent to the client
     * @throws PDAppServerException
     *            if an internal exception occurs
     */
    public void valueupdate(
        Session session,
        Hashtable params,
        XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        // Only values are refreshed; the layout is not redrawn.
        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * This method is called from the framework.
     * ---<br>
     * @param fieldname as String
     * @param inString as String
     * @return a String
     */
    protected String
        gridItems_processOutput(
            String fieldname,
            String inString) {

        // <Start of custom code>

        return
            inString;

        // <End of custom code>
    }


    /**
     * This method is called from the framework.
     * It can be used to overwrite the fieldnames that will be shown.
     * ---<br>
     * @param fieldnames as String[]
     * @return an array of fieldnames as String[]
     */
    protected String[]
        gridItems_convertVirtualFieldnames(
            String[] fieldnames) {

        // <Start of custom code>

        return
            fieldnames;

        // <End of custom code>
    }


    /**
     * This method is called from the framework for preprocessing the row to be shown.
     * It can be used to overwrite the values or row ID that will be shown.
     * ---<br>
     * @param listRow a PDAppServerListRow
     * @return PDAppServerListRow
     */
    protected PDAppServerListRow
        gridItems_convertVirtualListRow(
            PDAppServerListRow listRow) {

        // <Start of custom code>

        return
            listRow;

        // <End of custom code>
    }


    /**
     * This method is called from the framework.
     * ---<br>
     * @param inString as String
     * @return a String
     */
    protected String
        TCLabel6_processOutput(
            String inString) {

        // <Start of custom code>

        return
            inString;

        // <End of custom code>
    }

}
