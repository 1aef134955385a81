/*
 * Right-hand menu mask that prices a chosen item for a typed quantity and forwards part-number
 * searches. onCheckPrice reads the quantity field, the "pricing_flag" setting, the session's
 * "quick_price_check" item id and the "company" system property. It loads the item's five cost
 * tiers, markup and supplier, then computes a cost price and a marked-up retail price and writes
 * both into labels. onSearchItem and onClearResults set search flags on main_menu_top_right_mask,
 * then run the callback named by this mask's "onSearchPart" parameter. onCheckArticlePrice and
 * onSearchPartNumber route through the action manager control.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.ActionManagerControl;
import wuerth_auto_comp.serverside.ActionManagerControlInfo;

public class Mask_main_menu_middle_right_maskImpl extends Mask_main_menu_middle_right_maskStub {

	/**
	 * Bound to this mask under the name "actionManager" in the constructor; the two routing
	 * handlers depend on it.
	 */
	private ActionManagerControl actionManager;
	
	public Mask_main_menu_middle_right_maskImpl (Session session, String instance) throws PDAppServerException {
		super(session, instance);
		actionManager = new ActionManagerControl(new ActionManagerControlInfo(this, "actionManager", session.realSessionID));
	}
	
	/********* Implementable routines **********/	
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.insertMask(getMaskLayout());  
	}
	
	public void onCheckPrice(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		//Read the quantity
		String quantity = edit_editQuantity.getValue();
		// Pricing mode defaults to "1" when the configuration holds no value.
		String pricing = application.getConfigurationParameter(session, "pricing_flag", "1");
		String item_id = session.getStringParam("quick_price_check");
		
		// Company number from the JVM's "company" system property; only the value 1 selects the
		// simple per-column pricing.
		int company = getInt(System.getProperty("company"));
		
		// A null or empty quantity or item id shows the matching missing-quantity or missing-part
		// dialog through the "showMessage" callback. No price is computed and no label is redrawn.
		if (quantity == null) {
			try {
				session.addParam("message_dialog_title", application.getLabel( "#Missing Quantity#"));
				session.addParam("message_dialog_message", application.getMessage(2));
				callbackFunction("showMessage", session, params, xmlContainer);
			} catch (Exception ex) {
				setError(session.realSessionID, getMaskName(), "onPressComputePriceButton", -1, ex.getMessage());
			}
			xmlContainer.setDrawMode("valueupdate");
		} else if ("".equals(quantity)) {
			try {
				session.addParam("message_dialog_title", application.getLabel( "#Missing Quantity#"));
				session.addParam("message_dialog_message", application.getMessage(2));
				callbackFunction("showMessage", session, params, xmlContainer);
			} catch (Exception ex) {
				setError(session.realSessionID, getMaskName(), "onPressComputePriceButton", -1, ex.getMessage());
			}
			xmlContainer.setDrawMode("valueupdate");
		} else if (item_id == null) {
			try {
				session.addParam("message_dialog_title", application.getLabel("#Missing Part#"));
				session.addParam("message_dialog_message", application.getMessage(7));
				callbackFunction("showMessage", session, params, xmlContainer);
			} catch (Exception ex) {
				setError(session.realSessionID, getMaskName(), "onPressComputePriceButton", -1, ex.getMessage());
			}
			xmlContainer.setDrawMode("valueupdate");
		} else if ("".equals(item_id)) {
			try {
				session.addParam("message_dialog_title", application.getLabel("#Missing Part#"));
				session.addParam("message_dialog_message", application.getMessage(7));
				callbackFunction("showMessage", session, params, xmlContainer);
			} catch (Exception ex) {
				setError(session.realSessionID, getMaskName(), "onPressComputePriceButton", -1, ex.getMessage());
			}
			xmlContainer.setDrawMode("valueupdate");			
		} else {
			//Read the article list
			
			PDAppServerListRow item_row = recordDataSourceArticles.getListRowByRecordID(new String[] {"COST1", "COST_QTY1", "COST2", "COST_QTY2", "COST3", "COST_QTY3", "COST4", "COST_QTY4", "COST5", "COST_QTY5", "MARKUP", "SUPPLIER_ID"}, getInt(item_id));
			double price = 0.0;
			double retail_price = 0.0;
			double markup = 0.0;
			
			if (item_row != null) {
				double tmp_qty = getDouble(quantity);

				double item_markup = getDouble(item_row.row_data[10]);
				double std_markup = getDouble(application.getConfigurationParameter(session, "standard_markup"));
				
				//Check the markups first.
				if (item_markup > 0.0) {
					markup = item_markup;
				} else if (std_markup > 0.0) {
					markup = std_markup;
				}
				
				// For company 1, pricing "1" to "4" multiplies the quantity by COST1 to COST4, and
				// any other value falls back to COST1.
				if (company == 1) {
					if ("1".equals(pricing)) {
						double cost = getDouble(item_row.row_data[0]);
						price = tmp_qty * cost;
					} else if ("2".equals(pricing)) {
						double cost = getDouble(item_row.row_data[2]);
						price = tmp_qty * cost;							
					} else if ("3".equals(pricing)) {
						double cost = getDouble(item_row.row_data[4]);
						price = tmp_qty * cost;							
					} else if ("4".equals(pricing)) {
						double cost = getDouble(item_row.row_data[6]);
						price = tmp_qty * cost;							
					} else {
						double cost = getDouble(item_row.row_data[0]);
						price = tmp_qty * cost;							
					}
				} else {
					//Pricing types 2 and 3 only apply to supplier 1.
					if (!("1".equals(item_row.row_data[11]))) {
						pricing = "1";
					}
					if ("1".equals(pricing)) {
						double cost = getDouble(item_row.row_data[0]);
						price = tmp_qty * cost;							
					} else if ("2".equals(pricing)) {				
						// Mode 2 takes the largest of the five costs, starting from 0.0, and does
						// not multiply by quantity. E.g. with costs 3, 7, 5, 0, 0, the first pass
						// raises price to 3 then 7; the second pass changes nothing, so the result
						// is 7.
						double[] prices = new double[5];
						prices[0] = getDouble(item_row.row_data[0]);
						prices[1] = getDouble(item_row.row_data[2]);
						prices[2] = getDouble(item_row.row_data[4]);
						prices[3] = getDouble(item_row.row_data[6]);
						prices[4] = getDouble(item_row.row_data[8]);				
						boolean again = true;
						while (again) {
							again = false;
							for (int i = 0; i < prices.length; i++) {
								if (price < prices[i]) {
									price = prices[i];
									again = true;
								}
							}
						}
					} else if ("3".equals(pricing)) {
						double[] prices = new double[5];
						prices[0] = getDouble(item_row.row_data[0]);
						prices[1] = getDouble(item_row.row_data[2]);
						prices[2] = getDouble(item_row.row_data[4]);
						prices[3] = getDouble(item_row.row_data[6]);
						prices[4] = getDouble(item_row.row_data[8]);					
	
						double[] quantities = new double[5];
						quantities[0] = getDouble(item_row.row_data[1]);
						quantities[1] = getDouble(item_row.row_data[3]);
						quantities[2] = getDouble(item_row.row_data[5]);
						quantities[3] = getDouble(item_row.row_data[7]);
						quantities[4] = getDouble(item_row.row_data[9]);
						
						// Mode 3 picks the tier with a non-zero cost whose threshold lies strictly
						// below the quantity and closest to it. E.g. with quantity 12 and
						// thresholds 1, 10, 50, the diffs are 11 and 2, so tier 1 wins and price =
						// 12 × COST2. A repeat pass finds no smaller diff and stops.
						boolean again = true;
						double quan = getDouble(quantity);
						double old_diff = 999999999.999;
						int row = -1;
						while (again) {
							again = false;
							for (int i = 0; i < quantities.length; i++) {
								if (prices[i] == 0) {
									continue;
								}
								if (quan > quantities[i]) {
									double diff = quan - quantities[i];
									if (diff < old_diff) {
										old_diff = diff;
										row = i;
										again = true;
									}
								}
							}
						}
						// If no priced tier lies below the quantity (e.g. quantity 1 against
						// threshold 1), COST1 is used.
						if (row == -1) {
							row = 0;
						}
						price = quan * prices[row];						
					} else {
						double cost = getDouble(item_row.row_data[0]);
						price = tmp_qty * cost;							
					}
				}
			}
			// Markup is a percentage added to the cost price: price 200 with markup 25 gives 200 +
			// 2 × 25 = 250.
			retail_price = price;
			if (markup > 0.0) {
				double dif = price / 100;
				retail_price = price + (dif * markup);
			}
			label_labelPrice.setValue(SisModuleApplication.formatCurrency(price));
			label_retailPrice.setValue(SisModuleApplication.formatCurrency(retail_price));
			
			xmlContainer.insertValue(edit_editQuantity.show(params));
			xmlContainer.insertValue(label_labelPrice.show(params));
			xmlContainer.insertValue(label_retailPrice.show(params));
			xmlContainer.setDrawMode("valueupdate");
		}
	}
	
	
	private void getRetailPrice(String item_id, double price, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void onCheckArticlePrice(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Delegates to the action manager's "onCheckPrice" action and inserts whatever it returns
		// into the container.
		xmlContainer.insertValue(actionManager.callAction("onCheckPrice"));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	
	
	public void onSearchItem(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
		String part_number = edit_searchPart.getValue();
		// The top-right mask reads these flags, so the mask must exist under that name.
		PDMaskEquivalent notify_mask = application.getMask("main_menu_top_right_mask");
		
		// Null or empty input clears the search flag but leaves any earlier main_menu_search_value
		// in place; only a non-empty part number sets both.
		if (part_number == null) {
			notify_mask.addMaskBoolParam("main_menu_search_item", false);
		} else if ("".equals(part_number)) {
			notify_mask.addMaskBoolParam("main_menu_search_item", false);
		} else {
			notify_mask.addMaskBoolParam("main_menu_search_item", true);
			notify_mask.addMaskParam("main_menu_search_value", part_number);
		}
		
		
		try {
			// The flags above are already set on the other mask when this callback runs.
			callbackFunction(getMaskStringParam("onSearchPart"), session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onSearchItem", -1, ex.getMessage());
		}
		xmlContainer.setDrawMode("valueupdate");
	}
			


	
	public void onSearchPartNumber(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.insertValue(actionManager.callAction("onSearchItem"));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	
	public void onClearResults(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		try {
			// Empties the search field and resets the flag, then re-runs the same "onSearchPart"
			// callback that a search uses.
			edit_searchPart.setValue("");
			PDMaskEquivalent notify_mask = application.getMask("main_menu_top_right_mask");
			notify_mask.addMaskBoolParam("main_menu_search_item", false);
			callbackFunction(getMaskStringParam("onSearchPart"), session, params, xmlContainer);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onSearchItem", -1, ex.getMessage());
		}
		// Sits outside the try block, so the emptied field is redrawn even when clearing fails
		// part-way.
		xmlContainer.insertValue(edit_searchPart.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
}
