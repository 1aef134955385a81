/*
 * Drives the bottom-left tool toolbar by setting which of its buttons are enabled and forwarding
 * each button press to a callback whose name comes from this mask's string parameters. show sends
 * the initial button states and then the mask layout. onToolSelected and onReloadValues re-read
 * the selected tool's STATUS from recordDataSourceTools, keyed by the session's "tool_id", and
 * enable either check-out or return. Every forwarding handler catches any exception from its
 * callback, reports it through setError under its own method name with code -1, and then sets the
 * container's draw mode to "valueupdate". The technician-usage button instead opens a modal filter
 * window that holds another mask.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_tool_bottom_left_maskImpl extends Mask_main_tool_bottom_left_maskStub
{

	/**
	 * Constructor
	 */
	public Mask_main_tool_bottom_left_maskImpl(final Session setSession, final String setMaskStringParams)
			throws PDAppServerException
	{
		// The stub builds the data source and all button objects here, before any handler can run.
		super(setSession, setMaskStringParams);
	}

	/**
	 * show is called the first time the mask is show. show is called before any
	 * drawing to allow initialization based on the sessionData;
	 */
	public void show(final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException
	{
		// Initial state has check-out and return disabled and the three print buttons enabled. The
		// button values are inserted into the container ahead of the mask layout.
		changeButtonStatus( false, true, true, true, false, false, params, xmlContainer);
	
		// insert the mask
		xmlContainer.insertMask(this.getMaskLayout());
	}
	
	/**
	 * Opens a 400x250 modal window at position (-1, -1) holding a frame of the same size, and
	 * loads the technician report filter mask into it by its class name.
	 */
	public void onPressPrintUsageByTechnicianButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
		PDWindowEquivalent pdWin = this.application.createWindow(-1, -1,
				400, 250, false, true, true, false, false, 1, "",
				"main_technician_report_filter_window");
		PDFrameEquivalent pdFrame = this.application.createFrame(0, 0, 400, 250,
				"techcian_report_filter_frame");
		PDMaskEquivalent frameMask = this.application.getMask(session,
				"ralbebex.masks.Mask_main_technician_report_filter_maskImpl", "main_technician_report_filter_mask");
		
		// The filter mask's callback names are copied from this mask's own "notify_mask" and
		// "technician_filter_added" string params rather than fixed here.
		frameMask.addMaskParam("callback_mask", this
				.getMaskStringParam("notify_mask"));

		frameMask.addMaskParam("onFilterAdded", this
				.getMaskStringParam("technician_filter_added"));

		// Passed to the filter mask as a boolean param; what it does is decided inside that mask.
		frameMask.addMaskBoolParam("disableTechnicianALL", true);
		
		pdWin.setModal(true);
		pdWin.setDrawmode("new");
		// The frame goes into the window and the mask into the frame, each under a named container
		// slot, before any layout is written out.
		pdWin.insertFrame(pdFrame,"technician_report_filter_frame_container");
		pdFrame.insertMask(frameMask, "technician_report_filter_mask_container");
		
		// The window and frame layouts go into the container first. The filter mask's show call
		// below then appends its own output after them, using this request's session and params.
		xmlContainer.insertWindow(pdWin.getWindowLayout());
		xmlContainer.insertFrame(pdFrame.getFrameLayout());
		
		frameMask.show(session, params, xmlContainer);
	}

	public void onPressToolHistoryButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Forwards to the callback named by the "onPrintHistory" param. A failing callback is
		// recorded with setError and not rethrown, so the draw mode below is still set.
		try
		{
			callbackFunction(getMaskStringParam("onPrintHistory"), session,
					params, xmlContainer);
		}
		catch (Exception e)
		{
			setError(session.realSessionID, this.getMaskName(),
					"onPressToolHistoryButton", -1, e.getMessage());
		}

		// This line runs on both the success path and the failure path.
		xmlContainer.setDrawMode("valueupdate");

	}

	public void onPressPrintListButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
		try
		{
			// The callback name comes from the "onPrintList" mask param.
			callbackFunction(getMaskStringParam("onPrintList"), session,
					params, xmlContainer);
		}
		catch (Exception e)
		{
			setError(session.realSessionID, this.getMaskName(),
					"onPressPrintListButton", -1, e.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	public void onPressPrintUsageByToolButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		try
		{
			callbackFunction(getMaskStringParam("onPrintHistory"), session,
					params, xmlContainer);
		}
		catch (Exception e)
		{
			setError(session.realSessionID, this.getMaskName(),
					"onPressPrintUsageByToolButton", -1, e.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
		
	}

	public void onPressCheckOutTool(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		try
		{
			// The "onCheckOutTool" param names the callback. Button states are not changed here;
			// only show, onToolSelected and onReloadValues change them.
			callbackFunction(getMaskStringParam("onCheckOutTool"), session,
					params, xmlContainer);
		}
		catch (Exception e)
		{
			setError(session.realSessionID, this.getMaskName(),
					"onPressCheckOutTool", -1, e.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}

	public void onPressReturnToolButton(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		try
		{
			// Return is wired to the "onCheckInTool" param.
			callbackFunction(getMaskStringParam("onCheckInTool"), session,
					params, xmlContainer);
		}
		catch (Exception e)
		{
			setError(session.realSessionID, this.getMaskName(),
					"onPressReturnToolButton", -1, e.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");

	}

	public void onPressPrintBarcode(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		try
		{
			callbackFunction(getMaskStringParam("onPrintBarcode"), session,
					params, xmlContainer);
		}
		catch (Exception e)
		{
			setError(session.realSessionID, this.getMaskName(),
					"onPressPrintBarcode", -1, e.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Maps each flag to "enabled" or "disabled" on one button, then inserts the rendered values of
	 * all five buttons it handles into the container. As a result, every call resends those five
	 * buttons whichever flags changed.
	 */
	private void changeButtonStatus( boolean btnCheckOut, 
			boolean btnPrintList,
			boolean btnPrintTechnician, 
			boolean btnPrintUsage,
			boolean btnReturn,
			boolean btnHistory,
			final Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		if (btnCheckOut)  button_buttonCheckOutTool.setVisibleState("enabled");
		    else  button_buttonCheckOutTool.setVisibleState("disabled");
		
		if (btnPrintList) button_buttonPrintList.setVisibleState("enabled");
		    else  button_buttonPrintList.setVisibleState("disabled");
	
		if (btnPrintTechnician) button_buttonPrintUsageByTechnician.setVisibleState("enabled");
		    else button_buttonPrintUsageByTechnician.setVisibleState("disabled");
	
		if (btnPrintUsage) button_buttonPrintUsageByTool.setVisibleState("enabled");
		    else button_buttonPrintUsageByTool.setVisibleState("disabled");
		
		if (btnReturn) button_buttonReturnTool.setVisibleState("enabled");
		    else button_buttonReturnTool.setVisibleState("disabled");
		
		
		
		// Values are inserted in this fixed order, after all states have been set. Each button's
		// show call receives the request params.
		xmlContainer.insertValue(button_buttonCheckOutTool.show(params));
		xmlContainer.insertValue(button_buttonPrintList.show(params));
		xmlContainer.insertValue(button_buttonPrintUsageByTechnician.show(params));
		xmlContainer.insertValue(button_buttonPrintUsageByTool.show(params));
		xmlContainer.insertValue(button_buttonReturnTool.show(params));
	}
	
	 
	/**
	 * Reinitializes the record source before the lookup, then reads the STATUS field for the tool
	 * whose ID is held in the session.
	 */
	public void onToolSelected( final Session session, 
			                   final Hashtable params,
			                   XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException
	{
		recordDataSourceTools.reinitialize();
		
		// tool_id is read from the session, not from params, so it must already be stored there
		// when this event fires. getInt is given 0 as its second argument.
		final String tool_id = session.getStringParam("tool_id");
		
		// If STATUS is "1", check-out is disabled and return is enabled. Any other value,
		// including a null field, takes the else branch; for example, "0" enables check-out and
		// disables return. If no fields come back, the buttons keep their states and nothing is
		// resent.
		final String[] fields = recordDataSourceTools.getFieldsByRecordID( new String[] {"STATUS"}, 
				                                            getInt(tool_id,0) );
		
	
		if ( fields != null && fields.length > 0)
		{
			String status = fields[0];
		
			if ("1".equals(status) )
				changeButtonStatus( false, true, true,true, true, true, params, xmlContainer);
		    else
		    	changeButtonStatus( true, true, true, true, false, true, params, xmlContainer);
		}
		
		try
		{
			// The outer callback runs only after the new button values have been inserted into the
			// container.
			callbackFunction(getMaskStringParam("onToolSelected"), session,
					params, xmlContainer);
		}
		catch (Exception e)
		{
			setError(session.realSessionID, this.getMaskName(),
					"onToolSelected", -1, e.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Repeats the onToolSelected status check against the session's current tool_id, but fires the
	 * callback named by "onReloadValues" instead.
	 */
	public void onReloadValues( final Session session, 
			 final Hashtable params,
			 XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException
{
		System.out.println("test!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		recordDataSourceTools.reinitialize();

		final String tool_id = session.getStringParam("tool_id");

		final String[] fields = recordDataSourceTools.getFieldsByRecordID(
				new String[] { "STATUS" }, getInt(tool_id, 0));

		if (fields != null && fields.length > 0)
		{
			String status = fields[0];

			if ("1".equals(status))
				changeButtonStatus(false, true, true, true, true, true, params,
						xmlContainer);
			else
				changeButtonStatus(true, true, true, true, false, true, params,
						xmlContainer);
		}

		try
		{
			callbackFunction(getMaskStringParam("onReloadValues"), session,
					params, xmlContainer);
		}
		catch (Exception e)
		{
			setError(session.realSessionID, this.getMaskName(),
					"onReloadValues", -1, e.getMessage());
		}

		xmlContainer.setDrawMode("valueupdate");
	}


}
