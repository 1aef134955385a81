/*
 * Implements a filter dialog with three checkboxes (all, last month, selected dates) and two date
 * inputs for a from/until range. show defaults to the month option, with both dates set to the
 * current time and hidden. Each option handler sets exactly one checkbox to "1" and the others to
 * "0", shows or hides the date inputs, re-emits them and requests a value update. onOK reads the
 * mask parameters "notify_mask" and "notify_function", writes the chosen filter into the notify
 * mask as mask parameters, calls the notify function and then closes the window, while onCancel
 * only closes it.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Date;
import java.util.Hashtable;

import wuerth_auto_comp.serverside.DateInputControl;
import wuerth_auto_comp.serverside.DateInputControlInfo;

public class Mask_main_article_usage_report_filter_maskImpl extends Mask_main_article_usage_report_filter_maskStub {
	/**
	 * Created in this constructor rather than by the stub, so they stay null until super returns
	 * and the two assignments below run.
	 */
	DateInputControl edit_fromDate = null;
	DateInputControl edit_untilDate = null;
	
    public Mask_main_article_usage_report_filter_maskImpl(Session session,String instanceId) throws PDAppServerException {
        super(session,instanceId);
    	
        edit_fromDate = new DateInputControl(new DateInputControlInfo(this, null, "fromDate", "", session.realSessionID));
		edit_untilDate = new DateInputControl(new DateInputControlInfo(this, null, "untilDate", "", session.realSessionID));
    	
    }

    
	public void show(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Only the month checkbox is set and emitted here; checkbox_all and checkbox_selectDates
		// keep whatever values they already had.
		checkbox_month.setValue("1");
		// Both inputs get the current time as a decimal count of milliseconds since the epoch, so
		// the from and until dates start on the same instant.
		edit_fromDate.setValue(new StringBuffer().append((new Date()).getTime()).toString());
		edit_untilDate.setValue(new StringBuffer().append((new Date()).getTime()).toString());
		
		// Hidden because the default month option does not use a date range.
		edit_fromDate.setVisibleState("hidden");
		edit_untilDate.setVisibleState("hidden");

		xmlContainer.insertValue(edit_fromDate.show(params));
		xmlContainer.insertValue(edit_untilDate.show(params));
		xmlContainer.insertValue(checkbox_month.show(params) );
		xmlContainer.insertMask(getMaskLayout());
	}
		
	
	/**
	 * Same sequence as onLastMonth and onSelectDates: set the three checkbox values, set the
	 * visibility of the date inputs, emit the inputs and checkboxes, then request a value update
	 * instead of a full redraw.
	 */
	public void onAll(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		checkbox_all.setValue("1");
		checkbox_month.setValue("0");
		checkbox_selectDates.setValue("0");
		
		edit_fromDate.setVisibleState("hidden");
		edit_untilDate.setVisibleState("hidden");
		
		xmlContainer.insertValue(edit_fromDate.show(params));
		xmlContainer.insertValue(edit_untilDate.show(params));
		
		xmlContainer.insertValue(checkbox_selectDates.show(params) );
		xmlContainer.insertValue(checkbox_month.show(params) );
		xmlContainer.insertValue(checkbox_all.show(params) );
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void onLastMonth(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		checkbox_all.setValue("0");
		checkbox_month.setValue("1");
		checkbox_selectDates.setValue("0");
		
		edit_fromDate.setVisibleState("hidden");
		edit_untilDate.setVisibleState("hidden");
		
		xmlContainer.insertValue(edit_fromDate.show(params));
		xmlContainer.insertValue(edit_untilDate.show(params));
		
		
		xmlContainer.insertValue(checkbox_selectDates.show(params) );
		xmlContainer.insertValue(checkbox_month.show(params) );
		xmlContainer.insertValue(checkbox_all.show(params) );
		xmlContainer.setDrawMode("valueupdate");
	}

	public void onSelectDates(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		checkbox_all.setValue("0");
		checkbox_month.setValue("0");
		checkbox_selectDates.setValue("1");
		
		// "enabled" is the only state that lets the user enter the from/until range; the other two
		// options set "hidden".
		edit_fromDate.setVisibleState("enabled");
		edit_untilDate.setVisibleState("enabled");
		
		xmlContainer.insertValue(edit_fromDate.show(params));
		xmlContainer.insertValue(edit_untilDate.show(params));
		
		xmlContainer.insertValue(checkbox_selectDates.show(params) );
		xmlContainer.insertValue(checkbox_month.show(params) );
		xmlContainer.insertValue(checkbox_all.show(params) );
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Closes without adding mask parameters or calling the notify function, so the notify mask
	 * sees no change.
	 */
	public void onCancel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		closeMaskWindow(session,params,xmlContainer);
	}

	/**
	 * The checks run in the order all, month, date; if more than one checkbox reads "1", the
	 * earlier one wins, and if none does, no selected_filter is added but the notify function is
	 * still called.
	 */
	public void onOK(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		String all = checkbox_all.getValue();
		String month = checkbox_month.getValue();
		String date = checkbox_selectDates.getValue();
		
		// The target mask is looked up by the name stored in this mask's "notify_mask" parameter;
		// the results are passed to it through its mask parameters.
		PDMaskEquivalent notify_mask = application.getMask(getMaskStringParam("notify_mask"));
		
		if ("1".equals(all)) {
			notify_mask.addMaskParam("selected_filter", "all");
		}
		else if ("1".equals(month)) {
			notify_mask.addMaskParam("selected_filter", "month");
		}
		else if ("1".equals(date)) {
			notify_mask.addMaskParam("selected_filter", "date");
			String from_date = edit_fromDate.getValue();
			String until_date = edit_untilDate.getValue();
			// extend the until date to the last millisecond of that day
			until_date = new StringBuffer().append(getLong( until_date ) + 86399999L).toString();
			notify_mask.addMaskParam("from_date", from_date);
			notify_mask.addMaskParam("until_date", until_date);
		}
		
		// The callback runs before the window closes, while the parameters set above are already
		// in place on the notify mask.
		callbackFunction(getMaskStringParam("notify_function"),session,params,xmlContainer);
		closeMaskWindow(session,params,xmlContainer);
	}
    
	
}
