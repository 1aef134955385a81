/*
 * Concrete bottom-right supplier mask that shows suppliers in a paged grid and prints them as a
 * report. show resets the row window and filters, and the prior and next handlers move the window
 * by diff rows before redrawing with tableDataSourceSupplier.show. Selecting a grid row stores its
 * value as the supplier_id session parameter for the onShowSupplier callback, and onReloadValues
 * reads it back to reselect the row.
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

public class Mask_main_supplier_bottom_right_maskImpl  extends Mask_main_supplier_bottom_right_maskStub{
  /**
   * start_index and end_index bound the window passed to tableDataSourceSupplier.show, diff is the
   * page size, and max_row_count is refreshed from getRowCount by the paging handlers.
   */
  private int start_index=0,end_index=0,diff=100,max_row_count=100;
  private ActionManagerControl actionManager;

  /* constructor */
  public Mask_main_supplier_bottom_right_maskImpl(Session session,String postfix)throws PDAppServerException{
    super(session,postfix);
    actionManager=new ActionManagerControl(new ActionManagerControlInfo(this,"actionManager",session.realSessionID));
  }

  /**
   * Resets the window to rows 0 to 100 and rebuilds the filter so only rows with DELETED equal to
   * 0 and a NAME other than the marker string are listed.
   */
  public void show(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException{
    start_index=0;
    end_index=100;
    tableDataSourceSupplier.clearFilter();
    tableDataSourceSupplier.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});
    tableDataSourceSupplier.setFilter("NAME",PDAppServerList.FILTER_NOT_EQUAL,new String[]{"<--- #ALL# --->"});
    xml_io.insertValue(tableDataSourceSupplier.show(params,start_index,end_index));
    xml_io.insertMask(getMaskLayout());
  }

  public void onPressPriorButton(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException{
    max_row_count=tableDataSourceSupplier.getRowCount();
    // Steps back one page, stopping at the first: from start 150 the window becomes 50 to 150, and
    // from 50, since 50 minus 100 is below zero, it resets to 0 to 100.
    if (start_index-diff<0){
      start_index=0;
      end_index=diff;
    }
    else {
      start_index-=diff;
      end_index-=diff;
    }
    xml_io.insertValue(tableDataSourceSupplier.show(params,start_index,end_index));
    xml_io.setDrawMode("valueupdate");
  }

  public void onPressNextButton(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException{
    max_row_count=tableDataSourceSupplier.getRowCount();
    // With 250 rows and start 0 the third branch moves to 100 to 200; from 100, 200 exceeds 150,
    // so the last-page branch gives 150 to 250; with 80 rows the first branch shows 0 to 80.
    if (max_row_count<=diff){
      start_index=0;
      end_index=max_row_count;
    }
    else if (start_index+diff>max_row_count-diff){
      // last page: show the final block of rows
      start_index=max_row_count-diff;
      end_index=max_row_count;
    }
    else {
      start_index+=diff;
      end_index+=diff;
    }
    // Keeps end_index within the row count whichever branch ran, since the third branch only
    // shifts whatever end_index held before.
    if (end_index>max_row_count){
      end_index=max_row_count;
    }
    xml_io.insertValue(tableDataSourceSupplier.show(params,start_index,end_index));
    xml_io.setDrawMode("valueupdate");
  }

  public void onSelectSupplierGrid(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException{
    // The selected grid value is stored in the session before the callback runs, and a callback
    // failure is passed to setError instead of propagating.
    String supplier_id=list_gridSuppliers.getValue();
    session.addParam("supplier_id",supplier_id);
    try{
      callbackFunction(getMaskStringParam("onShowSupplier"),session,params,xml_io);
    }catch(Exception e){
      setError(session.realSessionID,getMaskName(),"onSelectGridSuppliers",-1,e.getMessage());
    }
    xml_io.setDrawMode("valueupdate");
  }

  public void onReloadValues(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException{
    String supplier_id=session.getStringParam("supplier_id");
    if (supplier_id!=null){
      list_gridSuppliers.setValue(supplier_id);
    }
    xml_io.insertValue(tableDataSourceSupplier.show(params,start_index,end_index));
    xml_io.setDrawMode("valueupdate");
  }
  public void onPrintSupplier(Session session,Hashtable params,XMLDisplayPluginContainer xml_io)throws PDAppServerException{
    tableDataSourceSupplier.clearFilter();
    tableDataSourceSupplier.clearFieldOrder();
    tableDataSourceSupplier.setFilter("DELETED",PDAppServerList.FILTER_EQUAL,new String[]{"0"});
    tableDataSourceSupplier.setFilter("NAME",PDAppServerList.FILTER_NOT_EQUAL,new String[]{"<--- #ALL# --->"});
    tableDataSourceSupplier.setFieldOrder("CUSTOMER_ID",PDAppServerList.ORDER_ASC);
    //get all suppliers
    PDAppServerListRow[] suppliers=tableDataSourceSupplier.getBlockDataByIndex(0,-1,new String[]{"SUPPLIER_NUMBER","NAME","ADDRESS1","CITY","STATE","ZIP","COUNTRY"});
    // With a null result neither element data nor the report is inserted, but the draw mode is
    // still set.
    if (suppliers!=null){
      report_supplier_report.addElementData("supplier_table","TABLE",suppliers);
      // The logo path is built from the "ralbebex.images" system property.
      report_supplier_report.addElementData("logo","IMAGE",new String[]{"uri",System.getProperty("ralbebex.images")+"/images/report_logo_wuerth.gif"});
      xml_io.insertValue(report_supplier_report.show(params));
    }
    xml_io.setDrawMode("valueupdate");
  }
}
