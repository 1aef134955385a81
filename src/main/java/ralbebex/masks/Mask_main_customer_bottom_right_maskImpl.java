/*
 * Pages through the customer grid's data source 100 rows at a time, keeping the current row window
 * in start_index and end_index between requests. show resets the window and the filters. The Prior
 * and Next handlers move the window using the data source's current row count, and onReloadValues
 * redraws it unchanged. Selecting a row stores its value in the session as "customer_id" before
 * firing a callback, and onReloadValues reads that key back to reselect the row. onPrint builds a
 * sorted report from the same data source.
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

public class Mask_main_customer_bottom_right_maskImpl extends Mask_main_customer_bottom_right_maskStub
{
    /**
     * These bounds are passed to tableDataSourceCustomers.show and live on the mask instance, so
     * the paging position persists between events for as long as the mask does.
     */
    private int start_index = 0;
    private int end_index = 0;
    private int diff = 100;
    ///! Only to have default correct values!
    private int max_row_count = 100;
    private ActionManagerControl actionManager;


    public Mask_main_customer_bottom_right_maskImpl(Session s,
            String maskId) throws PDAppServerException
    {
        super(s, maskId);
        actionManager = new ActionManagerControl(
                            new ActionManagerControlInfo(this, "actionManager", 
                            s.realSessionID));
    }

    public void show(Session s, Hashtable params,
                     XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException
    {
        start_index=0;
        end_index=100;
        tableDataSourceCustomers.clearFilter();
        // Only rows whose DELETED field equals "0" are listed, and rows whose NAME equals the
        // marker string below are excluded; onPrint reapplies the same two filters.
        tableDataSourceCustomers.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});
        tableDataSourceCustomers.setFilter("NAME",PDAppServerList.FILTER_NOT_EQUAL,
        						new String[]{"<--- #ALL# --->"});
        xmlContainer.insertValue(tableDataSourceCustomers.show(params,start_index, end_index));
        xmlContainer.insertMask(getMaskLayout());
    }

    public void onPressPriorButton(Session s, Hashtable params,
                                 XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException
    {
        // Worked example with 250 rows and the window at 200..250: the else branch gives 100..150.
        // That span is under diff, so start becomes (150/100)*100 = 100 and end becomes
        // (250/100)*100 = 200, giving 100..200.
        max_row_count = tableDataSourceCustomers.getRowCount();

        // When stepping back would go below zero, the window snaps to the first page, 0..diff.
        if (start_index - diff < 0)
        {
            start_index=0;
            end_index=diff;
        }
        else
        {
            start_index = start_index - diff;
            end_index = end_index - diff;
        }
        if (end_index - start_index < diff)
        {
            start_index = (end_index/diff)*diff;
            end_index = (max_row_count/diff)*diff;
        }
        xmlContainer.insertValue(tableDataSourceCustomers.show(params,start_index,end_index));

        xmlContainer.setDrawMode("valueupdate");
    }

    public void onPressNextButton(Session s, Hashtable params,
                                 XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException
    {
        max_row_count = tableDataSourceCustomers.getRowCount();

        // Worked example with 250 rows starting at 0..100: Next gives 100..200, then 200..300,
        // which is clamped to 250. Once end_index equals the row count, the window stays put. With
        // 40 rows, the window is always 0..40.
        if (max_row_count <= diff)
        {
            start_index=0;
            end_index = max_row_count;
        }
        else
        {
            if (end_index != max_row_count)
            {
                start_index = start_index + diff;
                end_index = end_index + diff;
            }
        }
        if (end_index > max_row_count)
        {
            end_index = max_row_count;
        }
        xmlContainer.insertValue(tableDataSourceCustomers.show(params,start_index,end_index));

        xmlContainer.setDrawMode("valueupdate");
    }

    

    public void onSelectGridCustomers(Session s, Hashtable params,
                                      XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException
    {
        String customer_id = list_gridCustomers.getValue();
        // The value is stored in the session rather than the mask, so the "onShowCustomer"
        // callback and a later onReloadValues can both read it.
        s.addParam("customer_id", customer_id);
        try
        { callbackFunction(getMaskStringParam("onShowCustomer"), s, params, xmlContainer); }
        catch(Exception e)
        {
            setError(s.realSessionID, getMaskName(), "onSelectGridCustomers", 
                -1,
                e.getMessage()); 
        }
        xmlContainer.setDrawMode("valueupdate");
    }

    public void onReloadValues(Session s, Hashtable params,
                               XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException
    {
        String customer_id = s.getStringParam("customer_id");
        // The row is reselected only when a customer_id was stored earlier; filters and window
        // bounds are left as they are.
        if (customer_id != null)
            list_gridCustomers.setValue(customer_id);
        xmlContainer.insertValue(tableDataSourceCustomers.show(params,start_index, end_index));

        xmlContainer.setDrawMode("valueupdate");
    }

    public void onPrint(Session s, Hashtable params, 
                        XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException
    {
        tableDataSourceCustomers.clearFilter();
        tableDataSourceCustomers.clearFieldOrder();
        tableDataSourceCustomers.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});
        tableDataSourceCustomers.setFilter("NAME",PDAppServerList.FILTER_NOT_EQUAL,
        						new String[]{"<--- #ALL# --->"});
        // The CUSTOMER_ID sort applies to the report data fetched next. The requested columns
        // leave out ADDRESS2, which the grid does show.
        tableDataSourceCustomers.setFieldOrder("CUSTOMER_ID", PDAppServerList.ORDER_ASC);
        PDAppServerListRow[] customers =
            tableDataSourceCustomers.getBlockDataByIndex(0, -1, new String[]{"CUSTOMER_NUMBER", "NAME", "ADDRESS1", "CITY", 
            	"STATE", "ZIP", "COUNTRY"});
        // When the fetch returns null, nothing is added to the report, but the draw mode is still
        // set.
        if (customers != null)
        {

            report_customer_report.addElementData("logo", "IMAGE",
            new String[]{"uri",System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif"});
            report_customer_report.addElementData("supplier_table", "TABLE", customers);
            xmlContainer.insertValue(report_customer_report.show(params));
        }
        xmlContainer.setDrawMode("valueupdate");
    }
}
