/*
 * Drives a main-menu article grid: paging through non-deleted articles sorted by part number,
 * searching by part number, picking a row, and pricing a quantity of the chosen article. Every
 * grid refresh goes through showItems, which rebuilds the table source's filter and order and
 * stores the resulting row count in max_row_count. The Prior and Next handlers move the
 * start_index/end_index window by the Main_index configuration value, or 100 when that reads as 0.
 * Search state in search_item and filter_partnumber persists across calls until onClearResults
 * resets it, and paging is disabled while it is set. show runs the registration and trial checks
 * before drawing the mask.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

public class Mask_main_menu_top_right_maskImpl extends Mask_main_menu_top_right_maskStub {

	/**
	 * Half-open row window passed to the table source's ranged show; start_index is the first row
	 * and end_index the bound.
	 */
	private int start_index = 0;
	private int end_index = 0;
	/**
	 * Page size for the Prior and Next handlers, re-read from Main_index on each press.
	 */
	private int diff = 100;
	/**
	 * Row count of the filtered article table, refreshed by showItems and both paging handlers and
	 * used to clamp the window.
	 */
	private int max_row_count = 100;
	/**
	 * When true, the grid shows every row matching filter_partnumber with paging disabled; set by
	 * onSearch, cleared by onClearResults.
	 */
	private boolean search_item = false;
	private String filter_partnumber = null;
	private ActionManagerControl actionManager;
	public Mask_main_menu_top_right_maskImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);

		// The action manager is bound to this mask and the session's real id; the search and price
		// handlers invoke actions through it by name.
		actionManager = new ActionManagerControl(new ActionManagerControlInfo(this,"actionManager", session.realSessionID));
	
	}

	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Registration checks run first, so their dialogs or windows are added to the container
		// before the grid.
		checkRegistration(session, params, xmlContainer);
		start_index = 0;
		// The first page ends at the configured Main_index value, falling back to 100 below when
		// it reads as 0.
		end_index = getInt(application.getConfigurationParameter(session, "Main_index", ""));
		
		edit_editQuantity.setValue("1");
		
		if(end_index==0)
			end_index=100;
		
		showItems(start_index, end_index, session, params, xmlContainer);
		// Captures the filtered row count so a later Next press can clamp against it.
		max_row_count = tableDataSourceArticles.getRowCount();
		
		// Both captions carry the page size, e.g. a label followed by " 100".
		String captionPrev = new StringBuffer(String.valueOf(application.getLabel("#Prior#"))).append(" ").append(end_index).toString();
		String captionNext = new StringBuffer(String.valueOf(application.getLabel("#Next#"))).append(" ").append(end_index).toString();
		
		button_buttonNext.setValue(captionNext);
		button_buttonPrior.setValue(captionPrev);
		
		xmlContainer.insertValue(edit_editQuantity.show(params));
		xmlContainer.insertValue(button_buttonNext.show(params));
		xmlContainer.insertValue(button_buttonPrior.show(params));
	
		xmlContainer.insertMask(getMaskLayout());
		
	}
	
	public void onPressPriorButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Page size comes from configuration on every press, so a changed Main_index applies to
		// the next step.
		diff = getInt(application.getConfigurationParameter(session, "Main_index", ""));
		
		if(diff==0)
			diff=100;
	
		max_row_count = tableDataSourceArticles.getRowCount();
	
		// Stepping back past row 0 snaps to the first page; otherwise both bounds move back one
		// page.
		if((start_index - diff)<0){
			start_index = 0;
			end_index = diff; 
		}else{
			start_index = start_index -diff;
			end_index = end_index - diff;
		}
		
		// Handles a short window left by Next's clamp. With diff 100 and 250 rows, window 200..250
		// first becomes 100..150; since 50 < 100, start becomes (150/100)*100 = 100 and end
		// (250/100)*100 = 200.
		if((end_index -start_index) <diff){
			start_index = (end_index/diff)*diff;
			end_index = (max_row_count/diff)*diff;
		}
		
		showItems(start_index, end_index, session, params, xmlContainer);
		
		xmlContainer.setDrawMode("valueupdate"); //refresh current mask
	}
	
	public void onPressNextButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		diff = getInt(application.getConfigurationParameter(session, "Main_index", ""));
		if(diff==0)
			diff=100;
		max_row_count = tableDataSourceArticles.getRowCount();
		
		// When all rows fit in one page, the window is the whole table. Otherwise the window
		// advances only while end has not reached the last row.
		if(max_row_count <= diff){
			start_index = 0;
			end_index = max_row_count;
		}else{
			if(end_index != max_row_count){
				start_index = start_index + diff;
				end_index = end_index + diff;
			}
		}

		// Clamps the last page. With 250 rows and page size 100, window 100..200 advances to
		// 200..300 and is cut to 200..250; a further press leaves it unchanged because end equals
		// max_row_count.
		if(end_index > max_row_count){
			end_index = max_row_count;
		}
		
		showItems(start_index, end_index, session, params, xmlContainer);
		
		xmlContainer.setDrawMode("valueupdate");//refresh current mask
	}
	
	
	public void onSelectItem(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// The list's value is taken as the record id of the selected article; its part number is
		// copied into the search field for later search or pricing.
		String item_id = list_gridItems.getValue();
		String[] fields = recordDataSourceArticles.getFieldsByRecordID(new String[] {"PART_NUMBER"}, getInt(item_id));
		if(fields != null && fields.length > 0 ) {
			edit_searchPart.setValue(fields[0]);
		}
		
		xmlContainer.insertValue(edit_searchPart.show(params));
		
		xmlContainer.setDrawMode("valueupdate"); //refresh current mask
	
	}
	
	/**
	 * Rewrites column 5 of each grid row from a supplier record id to that supplier's NAME,
	 * keeping the id when the lookup returns null.
	 */
	protected PDAppServerListRow gridItems_convertVirtualListRow(PDAppServerListRow listRow) {
		String[] fields = recordDataSourceSupplier.getFieldsByRecordID(new String[] {"NAME"}, getInt(listRow.row_data[5]));
		if(fields != null)
			listRow.row_data[5] = fields[0];
		
		return listRow;
	}
	
	private void showItems(int start, int end, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Filter and order are rebuilt from scratch on each call.
		tableDataSourceArticles.clearFilter();
		tableDataSourceArticles.clearFieldOrder();
		tableDataSourceArticles.setFieldOrder("PART_NUMBER", PDAppServerList.ORDER_ASC);
		// Resets the grid's selected value to "0" on every refresh.
		list_gridItems.setValue("0");
	
		// Deleted articles are always excluded; in search mode a LIKE filter on the stored part
		// number is added on top.
		tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});

		if(search_item){
			tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_LIKE, new String[] {filter_partnumber});
		}
		
		// Search results are shown unpaged and the paging buttons are disabled, so start and end
		// are ignored in this branch.
		if(search_item){
				button_buttonNext.setVisibleState("disabled");
				button_buttonPrior.setVisibleState("disabled");  
				xmlContainer.insertValue(tableDataSourceArticles.show(params));
		}else{
			button_buttonNext.setVisibleState("enabled");
			button_buttonPrior.setVisibleState("enabled");
			xmlContainer.insertValue(tableDataSourceArticles.show(params, start, end));
		}
		
		xmlContainer.insertValue(button_buttonNext.show(params));
		xmlContainer.insertValue(button_buttonPrior.show(params));
		
		// Stored after filtering, so it reflects the search result size when search mode is on.
		max_row_count = tableDataSourceArticles.getRowCount();
	}
	
	public void onSearchPartNumber(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Runs the search as the action named onSearch and inserts whatever the action manager
		// returns.
		xmlContainer.insertValue(actionManager.callAction("onSearch")); 
		xmlContainer.setDrawMode("valueupdate"); //refresh current mask
		
	}
	
	public void onSearch(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		String part_number = edit_searchPart.getValue();
		
		// An empty search field shows the missing-part message and leaves search state untouched.
		if("".equals(part_number)){
			session.addParam("message_dialog_title", application.getLabel("#Missing Part#"));
			session.addParam("message_dialog_message", application.getMessage(7));
			callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate"); //refresh current mask
			return;
		}
		search_item = true;
		filter_partnumber = part_number;	
		// In search mode showItems ignores the range, so 0 and 100 have no effect here.
		showItems(0, 100, session, params, xmlContainer);
		xmlContainer.setDrawMode("valueupdate"); //refresh current mask
		
	}
	
	public void onClearResults(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		search_item = false;	
		filter_partnumber = null;
		// The quantity is cleared to empty; onCheckPrice treats that as 1.
		edit_editQuantity.setValue("");
		edit_searchPart.setValue("");
	    // Sets the table source's value to "0" before the grid is redrawn.
	    tableDataSourceArticles.setValue("0");
	    
	    xmlContainer.insertValue(edit_editQuantity.show(params));
		xmlContainer.insertValue(edit_searchPart.show(params));
		
		// Like show, the first page ends at Main_index, or 100 when that reads as 0.
		end_index = getInt(application.getConfigurationParameter(session, "Main_index", ""));
		
		if(end_index==0)
			end_index=100;
		
		showItems(0, end_index, session, params, xmlContainer);
		xmlContainer.setDrawMode("valueupdate"); //refresh current mask
		
		
	}
	
	
	
	public void onCheckArticlePrice(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Runs pricing as the action named onCheckPrice and inserts the action manager's output.
		xmlContainer.insertValue(actionManager.callAction("onCheckPrice")); 
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void onCheckPrice(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		String part_number = edit_searchPart.getValue();
		String quantity = edit_editQuantity.getValue();
		String item_id = list_gridItems.getValue();
		String pricing = application.getConfigurationParameter(session, "pricing_flag", "1");
		boolean direct_part = false;
		boolean quantity_given = false;
		boolean part_selected = false;
		
		// A blank quantity is replaced by "1", written back to the field and redrawn.
		if("".equals(quantity)){
			quantity_given = false;
		}else{
			quantity_given = true;
		}
		
		if(!quantity_given){
			edit_editQuantity.setValue("1");
			quantity = "1";
			xmlContainer.insertValue(edit_editQuantity.show(params));
		}
		
		// A typed part number takes precedence over the grid selection, but only when exactly one
		// non-deleted article matches it exactly; otherwise item_id stays the selected grid row.
		if("".equals(part_number)){
			direct_part = false;
		}else{
			
			// This replaces the table's filter state for the lookup. The grid filter set by showItems
			// is restored right after it.
			tableDataSourceArticles.clearFilter();
			tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
			tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_EQUAL, new String[] {part_number});
			PDAppServerListRow[] items = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] {"MARKUP"});
			// Restores the grid's filter so later paging and redraws see the same rows as before
			// the lookup.
			tableDataSourceArticles.clearFilter();
			tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
			if(search_item)
				tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_LIKE, new String[] {filter_partnumber});
			
			if(items != null && items.length == 1) { // Sadece bir kayıt olmalı
				item_id = ""+items[0].row_id;
				direct_part = true;
			}
		}
		
		if("".equals(item_id)){
			part_selected = false;
		}else{
			part_selected = true;
		}
		
		// Neither a unique typed part nor a selected row means nothing to price, so the
		// missing-part message is shown.
		if(!direct_part && !part_selected){
			session.addParam("message_dialog_title", application.getLabel("#Missing Part#"));
			session.addParam("message_dialog_message", application.getMessage(7));
			callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate"); //refresh current mask
			return;
		}
		
		// row_data follows the order of the requested fields: even indices 0 to 8 are COST1 to
		// COST5, 10 is MARKUP and 11 is SUPPLIER_ID.
		PDAppServerListRow item_row = recordDataSourceArticles.getListRowByRecordID(new String[] {"COST1", "COST_QTY1", "COST2", "COST_QTY2", "COST3", "COST_QTY3", "COST4", "COST_QTY4", "COST5", "COST_QTY5", "MARKUP", "SUPPLIER_ID"}, getInt(item_id));
		double price = 0.0d;
		double retail_price = 0.0d;
		double markup = 0.0d;
		
		if(item_row != null) {
			double tmp_qty = getDouble(quantity);
			double item_markup = getDouble(item_row.row_data[10]);
			double std_markup = getDouble(application.getConfigurationParameter(session, "standard_markup"));
			
			// The article's own markup wins over the standard_markup setting; if neither is
			// positive, markup stays 0 and retail equals cost.
			if(item_markup > 0.0d) {
				markup = item_markup;
			}else if(std_markup > 0.0d) {
				markup = std_markup;
			}
			
			// The pricing path depends on the JVM system property company; value 1 uses the
			// configured pricing_flag for every article.
			int company = getInt(System.getProperty("company"));
			if(company == 1) {
				if("1".equals(pricing)){ //regular pricing
					double cost = getDouble(item_row.row_data[0]);
					price = tmp_qty*cost;			
				}
				else if("2".equals(pricing)){ //b pricing
					double cost = getDouble(item_row.row_data[2]);
					price = tmp_qty*cost;						
				}
				else if("3".equals(pricing)){ //third pricing
					double cost = getDouble(item_row.row_data[4]);
					price = tmp_qty*cost;							
				}
				else if("4".equals(pricing)){
					double cost = getDouble(item_row.row_data[6]);
					price = tmp_qty*cost;						
				}else{ //regular pricing
					
					double cost = getDouble(item_row.row_data[0]);
					price = tmp_qty*cost;
				}
			} else {
				// In this path the pricing_flag applies only to articles whose SUPPLIER_ID is "1";
				// others fall back to COST1.
				if(!"1".equals(item_row.row_data[11]))
					pricing = "1"; // only supplier 1 uses the configured pricing, others get regular pricing
				if("1".equals(pricing)){ //regular pricing
					System.out.println("Log:... regular pricing");
					double cost = getDouble(item_row.row_data[0]);
					price = tmp_qty*cost;			
				}
				else if("2".equals(pricing)){ //b pricing
					System.out.println("Log:... b pricing");
					double cost = getDouble(item_row.row_data[2]);
					price = tmp_qty*cost;				
				}
				else if("3".equals(pricing)){ //third pricing: lowest positive cost
					System.out.println("Log:... third pricing");
					double[] prices = new double[5];
					prices[0] = getDouble(item_row.row_data[0]);
					prices[1] = getDouble(item_row.row_data[2]);
					prices[2] = getDouble(item_row.row_data[4]);
					prices[3] = getDouble(item_row.row_data[6]);
					prices[4] = getDouble(item_row.row_data[8]);
					
					// Starts from a large sentinel and keeps the lowest positive cost. With costs
					// 0, 12.5, 10, 0, 15 and quantity 3, the price is 10 × 3 = 30; if no cost is
					// positive, the price is set to 0.
					price = 999999999.0d;
					boolean price_changed = false;
					for(int i = 0; i < prices.length; i++) {
						if(prices[i] < price && prices[i] > 0.0d) {
							price_changed = true;
							price = prices[i];
						}
					}
					
					price = price*tmp_qty;
					if(!price_changed)
						price = 0.0d;
					
				}else{ //regular pricing
					double cost = getDouble(item_row.row_data[0]);
					price = tmp_qty*cost;
				}
			}
		}
		
		retail_price = price;
		// Markup is a percentage of the cost price: price 50 with markup 20 gives 50 + 0.5 × 20 =
		// 60.
		if(markup > 0.0d) {
			double dif = price/100.0d;
			retail_price = price + dif*markup;
		}
		
		label_labelPrice.setValue(SisModuleApplication.formatCurrency(price));
		label_retailPrice.setValue(SisModuleApplication.formatCurrency(retail_price));
		
		xmlContainer.insertValue(label_labelPrice.show(params));
		xmlContainer.insertValue(label_retailPrice.show(params));
		
		
		
		xmlContainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Chooses one registration outcome per call: a client installation clears the trial flag, a
	 * manipulated system time asks to register or exit, a first start opens client information and
	 * records the start time, and later starts check either the trial period or the registration
	 * expiry.
	 */
	private void checkRegistration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		if("client".equals(System.getProperty("installation_type"))) {
			application.setConfigurationParameter(session, "trial_version", "false");
		}else if(session.getBoolParam("sis_system_time_manipulated")) {
			session.addParam("yes_no_question_title", application.getLabel("#Trial expired#"));
			session.addParam("yes_no_question_message", "The System time has been manipulated.\nThe program needs to be re-registered!\nWould you like to register now?");
			session.addParam("yes_no_question_yes_function", "showreginfo");
			session.addParam("yes_no_question_no_function", "exitApplication");
			application.setConfigurationParameter(session, "trial_version", "false");
			callbackFunction("showYesNoQuestion", session, params, xmlContainer);
		}else {
			boolean first_start = getBool(application.getConfigurationParameter(session, "sis_first_start", "1"));
			if(first_start) {
				showClientInformation(session, params, xmlContainer);
				application.setConfigurationParameter(session, "trial_version", "true");
				// The first-start time is stored in epoch milliseconds; the trial check below
				// reads it back from here.
				application.setConfigurationParameter(session, "sis_first_start_date", ""+System.currentTimeMillis());
			}else {
				boolean access_denied = true;
				access_denied = session.getBoolParam("sis_access_denied");
				// With sis_access_denied set, the trial lasts four weeks from the stored first
				// start, e.g. a start 20 days ago still shows the registration reminder, while 30
				// days ago shows the HTML message instead.
				if(access_denied) {
					long first_start_date = getLong(application.getConfigurationParameter(session, "sis_first_start_date", "0"));
					GregorianCalendar gregCal = new GregorianCalendar();
					gregCal.setTime(new Date(first_start_date));
					gregCal.add(Calendar.MONTH, 1);
					long trial_expire_date = gregCal.getTime().getTime();
					
					boolean trial = getBool(application.getConfigurationParameter(session, "trial_version", "0"));
					
					// trial period of four weeks
					if((System.currentTimeMillis()-first_start_date)<604800000L*4) {
						trial = true;
						application.setConfigurationParameter(session, "trial_version", "true");
					}else {
						trial = false;
						application.setConfigurationParameter(session, "trial_version", "false");
					}
					
					if(trial) {
						session.addParam("message_dialog_title", application.getLabel("#Registration#"));
						session.addParam("message_dialog_message", application.getMessage(57));
						callbackFunction("showMessage", session, params, xmlContainer);
						xmlContainer.setDrawMode("valueupdate");
					}else
						{
							application.setConfigurationParameter(session, "trial_version", "false");
							callbackFunction("showHtmlMessage", session, params, xmlContainer);
							
						}
				}else {
					// A missing or empty reg_expire_date leaves the expiry at 0, which is already
					// past, so the HTML message is shown.
					String reg_expire_date = session.getStringParam("reg_expire_date");
					long reg_exp_date = 0;
					if(reg_expire_date != null && !"".equals(reg_expire_date)) {
						reg_exp_date = getLong(reg_expire_date);
					}
					if(reg_exp_date < System.currentTimeMillis())
						callbackFunction("showHtmlMessage", session, params, xmlContainer);
					else if(reg_exp_date-(86400000L*28) < System.currentTimeMillis()) {
						session.addParam("message_dialog_title", application.getLabel("#Registration#"));
						session.addParam("message_dialog_message", application.getMessage(57));
						callbackFunction("showMessage", session, params, xmlContainer);
						xmlContainer.setDrawMode("valueupdate");
					}
				}
			}
		}
	}
	
	/**
	 * Opens a modal 480 by 480 window holding a frame with the client configuration mask, flagged
	 * showOnStart, and switches the container to draw mode "new" so the window is drawn.
	 */
	private void showClientInformation(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDWindowEquivalent window = application.createWindow(-1, -1, 480, 480, false, false, false, false, false, 0, "#Client Information#", "client_information_window");
		PDFrameEquivalent frame = application.createFrame(0, 0, 480, 480, "client_information_frame");
		
		PDMaskEquivalent mask = application.getMask(session, "ralbebex.masks.Mask_main_client_config_maskImpl", "main_client_config_mask");
		mask.addMaskBoolParam("showOnStart", true);
		
		window.insertFrame(frame, "client_information_frame_container");
		frame.insertMask(mask, "client_information_mask_container");
		
		window.setModal(true);
		
		xmlContainer.setDrawMode("new");
		xmlContainer.insertWindow(window.getWindowLayout());
		xmlContainer.insertFrame(frame.getFrameLayout());
		
		mask.show(session, params, xmlContainer);
	}
	
	/**
	 * Disposes the registration window, then runs the registration checks again so the outcome
	 * reflects any new registration data.
	 */
	public void closeRegistrationMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.insertWindow(application.getWindow("registration_window").dispose());
		checkRegistration(session, params, xmlContainer);
		xmlContainer.setDrawMode("valueupdate");
	}
}
