/*
 * Runs a small dialog that picks which inventory rows an export covers: all, selected or active.
 * The three checkboxes act as one exclusive choice, and show resets it to all each time. onOK
 * turns the checked box into the session parameter export_inventory_selection, runs the configured
 * callback and closes the dialog window; onCancel only closes it.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_inventory_export_filter_maskImpl extends Mask_main_inventory_export_filter_maskStub {
    
  public Mask_main_inventory_export_filter_maskImpl(Session session,String instance) throws PDAppServerException {
    super(session,instance);
  }
  
  public void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Values are set before show so the rendered checkboxes carry the default choice.
    checkbox_exAll.setValue("1");
    checkbox_exSelected.setValue("0");
    checkbox_exActive.setValue("0");
    xmlContainer.insertValue(checkbox_exAll.show(params));
    xmlContainer.insertValue(checkbox_exSelected.show(params));
    xmlContainer.insertValue(checkbox_exActive.show(params));
    xmlContainer.insertMask(getMaskLayout());
  }
  
  public void onOK(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    String all = checkbox_exAll.getValue();
    String selected = checkbox_exSelected.getValue();
    String active = checkbox_exActive.getValue();
    
    // The old choice is removed first, so if no checkbox holds 1 the callback finds the parameter
    // absent.
    session.rmvParam("export_inventory_selection");
    application.getMask(this.getMaskStringParam("notify_mask"));
    
    // Checked in the order all, selected, active; the handlers below keep exactly one box at 1.
    if ("1".equals(all)) session.addParam("export_inventory_selection","all");
    if ("1".equals(selected)) session.addParam("export_inventory_selection","selected");
    if ("1".equals(active)) session.addParam("export_inventory_selection","active");
    
    // The callback name comes from the onOK mask parameter. A failure is logged and the window is
    // still disposed.
    try { callbackFunction(getMaskStringParam("onOK"),session,params,xmlContainer); } catch(Exception ex) { setError(session.realSessionID,getMaskName(),"onOK",-1,ex.getMessage()); }
    
    xmlContainer.insertWindow(application.getWindow("main_inventory_export_filter_window").dispose());
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onCancel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    xmlContainer.insertWindow(application.getWindow("main_inventory_export_filter_window").dispose());
    xmlContainer.setDrawMode("valueupdate");
  }
  
  /**
   * Each of these three handlers sets its own box to 1 and the other two to 0, then re-renders all
   * three, which gives radio-button behaviour.
   */
  public void onAll(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    checkbox_exAll.setValue("1");
    checkbox_exSelected.setValue("0");
    checkbox_exActive.setValue("0");
    xmlContainer.insertValue(checkbox_exAll.show(params));
    xmlContainer.insertValue(checkbox_exSelected.show(params));
    xmlContainer.insertValue(checkbox_exActive.show(params));
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onSelected(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    checkbox_exAll.setValue("0");
    checkbox_exSelected.setValue("1");
    checkbox_exActive.setValue("0");
    xmlContainer.insertValue(checkbox_exAll.show(params));
    xmlContainer.insertValue(checkbox_exSelected.show(params));
    xmlContainer.insertValue(checkbox_exActive.show(params));
    xmlContainer.setDrawMode("valueupdate");
  }
  
  public void onActive(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    checkbox_exAll.setValue("0");
    checkbox_exSelected.setValue("0");
    checkbox_exActive.setValue("1");
    xmlContainer.insertValue(checkbox_exAll.show(params));
    xmlContainer.insertValue(checkbox_exSelected.show(params));
    xmlContainer.insertValue(checkbox_exActive.show(params));
    xmlContainer.setDrawMode("valueupdate");
  }
}
