/*
 * Runs the middle-left panel of the repair-groups screen, which holds four buttons: add part, add
 * to, print barcodes and print repair group. Each handler sets button states, calls a callback
 * function named by a mask string parameter, and renders the buttons into the XML container.
 * Callback failures are recorded with setError and not rethrown, so the handler still finishes.
 * The add-to button is hidden until onReceiveNotify shows it. onReloadValues enables the two print
 * buttons only when a non-empty repair_group_id is present.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_repair_groups_middle_left_maskImpl extends Mask_main_repair_groups_middle_left_maskStub
{

  public Mask_main_repair_groups_middle_left_maskImpl(Session session, String instance) throws PDAppServerException
  {
    super(session, instance);
  }

  public void show(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Starting states: add-to stays hidden until a notify arrives, and both print buttons stay
    // disabled until onReloadValues finds a repair group id.
    button_buttonAddTo.setVisibleState("hidden");
    button_buttonPrintRepairGroup.setVisibleState("disabled");
    button_printBarcodes.setVisibleState("disabled");

    // A button's state must be set before its show call, because show renders whatever state the
    // button has at that moment.
    xmlContainer.insertValue(button_buttonAddPart.show(in_param_node));
    xmlContainer.insertValue(button_buttonAddTo.show(in_param_node));
    xmlContainer.insertValue(button_printBarcodes.show(in_param_node));
    xmlContainer.insertValue(button_buttonPrintRepairGroup.show(in_param_node));

    xmlContainer.insertMask(getMaskLayout());
  }

  public void onPressPrintRepairGroupButton(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    try
    {
      // The callback name comes from the mask parameter "onPrintRepairGroup". Any exception is
      // logged with code -1 and swallowed, so the draw mode below is still set.
      callbackFunction(getMaskStringParam("onPrintRepairGroup"), session, in_param_node, xmlContainer);
    }
    catch (Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onPressPrintRepairGroupButton", -1, ex.getMessage());
    }

    xmlContainer.setDrawMode("valueupdate");
  }

  public void onPressAddToButton(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // The button is hidden again as soon as it is pressed, so the show call at the end renders it
    // hidden and it can be used only once per notify.
    button_buttonAddTo.setVisibleState("hidden");
    String callback_function = getMaskStringParam("callback_function");
    String callback_mask = getMaskStringParam("callback_mask");

    // The notify mask is found by the name in "notify_mask". It receives this mask's
    // callback_function and callback_mask before the callback runs, so both values are in place
    // when the callback runs.
    PDMaskEquivalent mask = this.application.getMask(getMaskStringParam("notify_mask"));
    mask.addMaskParam("callback_function", callback_function);
    mask.addMaskParam("callback_mask", callback_mask);

    try
    {
      callbackFunction(getMaskStringParam("onAddToCallback"), session, in_param_node, xmlContainer);
    }
    catch (Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onPressAddToButton", -1, ex.getMessage());
    }

    xmlContainer.insertValue(button_buttonAddTo.show(in_param_node));
    xmlContainer.setDrawMode("valueupdate");
  }

  public void onPressPrintBarcodeButton(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    try
    {
      callbackFunction(getMaskStringParam("onPrintBarcodes"), session, in_param_node, xmlContainer);
    }
    catch (Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onPrintBarcodes", -1, ex.getMessage());
    }

    xmlContainer.setDrawMode("valueupdate");
  }

  public void onPressAddPart(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // The button label is stored in the session before either callback runs, so both callbacks can
    // read it.
    session.addParam("add_part_item_button_text", this.application.getLabel("#ADD TO REPAIR_GROUP#"));

    try
    {
      String callback_function = getMaskStringParam("onAddPartItem");
      callbackFunction(callback_function, session, in_param_node, xmlContainer);
    }
    catch (Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onPressAddItemButton", -1, ex.getMessage());
    }

    // This is a separate try block so that a failure in the add-part callback does not skip the
    // inventory notify step.
    try
    {
      // These session parameters name the function and mask that the inventory notify step should
      // call back.
      session.addParam("inventory_notify_callback_function", "main_repair_groups_bottom_right_mask.onAddItemCallback");
      session.addParam("inventory_notify_callback_mask", "onRepairGroups");

      String callback_function = getMaskStringParam("onNotifyInventory");
      callbackFunction(callback_function, session, in_param_node, xmlContainer);
    }
    catch (Exception ex)
    {
      setError(session.realSessionID, getMaskName(), "onPressAddItemButton", -1, ex.getMessage());
    }

    xmlContainer.setDrawMode("valueupdate");
  }

  public void onReceiveNotify(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // This is the counterpart to onPressAddToButton: the button becomes enabled and takes its text
    // from the "callback_label" mask parameter.
    button_buttonAddTo.setVisibleState("enabled");
    button_buttonAddTo.setValue(getMaskStringParam("callback_label"));

    xmlContainer.insertValue(button_buttonAddTo.show(in_param_node));

    xmlContainer.setDrawMode("valueupdate");
  }

  public void onReloadValues(Session session, Hashtable in_param_node, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    try
    {
      boolean show_browse_parts = getMaskBoolParam("show_browse_parts");
      String repair_group_id = getMaskStringParam("repair_group_id");
      PDMaskEquivalent notify_mask = this.application.getMask(getMaskStringParam("notify_mask"));

      // A null id and an empty id are handled the same way. The id is removed from both the notify
      // mask and the session, and printing is disabled. For example, "" disables both print
      // buttons, while "42" enables them.
      if (repair_group_id == null)
      {
        notify_mask.rmvMaskParam("repair_group_id");
        session.rmvParam("repair_group_id");
        button_buttonPrintRepairGroup.setVisibleState("disabled");
        button_printBarcodes.setVisibleState("disabled");
      }
      else if ("".equals(repair_group_id))
      {
        notify_mask.rmvMaskParam("repair_group_id");
        session.rmvParam("repair_group_id");
        button_buttonPrintRepairGroup.setVisibleState("disabled");
        button_printBarcodes.setVisibleState("disabled");
      }
      else
      {
        // A non-empty id is set on the notify mask only. The session parameter is left unchanged.
        notify_mask.addMaskParam("repair_group_id", repair_group_id);
        button_buttonPrintRepairGroup.setVisibleState("enabled");
        button_printBarcodes.setVisibleState("enabled");
      }

      if (show_browse_parts)
        button_buttonAddPart.setVisibleState("enabled");
      else
        button_buttonAddPart.setVisibleState("disabled");

      // The callback runs after the button states are set and before the buttons are rendered.
      callbackFunction(getMaskStringParam("onReloadValues"), session, in_param_node, xmlContainer);

      // The add-to button is not rendered here, so it keeps whatever state the other handlers gave
      // it.
      xmlContainer.insertValue(button_buttonAddPart.show(in_param_node));
      xmlContainer.insertValue(button_printBarcodes.show(in_param_node));
      xmlContainer.insertValue(button_buttonPrintRepairGroup.show(in_param_node));
      xmlContainer.setDrawMode("valueupdate");
    }
    catch (Exception ex)
    {
      // An exception from any step, including the notify-mask lookup, skips the rendering and the
      // draw-mode change below.
      setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
    }
  }

}
