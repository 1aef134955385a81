/*
 * Works out an article's price for a quantity from the COST1 to COST5 columns of the article
 * record. The pricing code chooses the base price: "1" takes COST1, "2" takes COST2, "3" takes the
 * lowest positive of the five, and any other code, null included, takes COST1. The base price is
 * multiplied by quantity. The three methods repeat this logic and differ only in the result: a
 * currency string, a formatted number string, or a raw double.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDBasicObject;
import AppServer.basic.Session;
import AppServer.business_logic.Application;

import ralbebex.application.SisModuleApplication;

public class PricingSystem {
	/**
	 * Liefert den Preis des Artikels mit Angabe der Wahrung.
	 */
	public static String getCurrencyItemPrice(Application application, Session session, PDAppServerRecord recordDataSourceArticles,
									  String item_id, double quantity, String pricing) throws PDAppServerException {
		// The article is looked up by item_id parsed as an int. The indexes below read the
		// returned values as COST1 to COST5, in the order requested.
		String[] result = recordDataSourceArticles.getFieldsByRecordID(new String[] {"COST1", "COST2", "COST3", "COST4", "COST5"}, PDBasicObject.getInt(item_id));
		if(result != null && result.length > 0) {
			if("1".equals(pricing)) {
				return SisModuleApplication.formatCurrency(PDBasicObject.getDouble(result[0])*quantity); // pro Menge
			}
			else if("2".equals(pricing)) {
				return SisModuleApplication.formatCurrency(PDBasicObject.getDouble(result[1])*quantity); // pro Menge
			}
			else if("3".equals(pricing)) {
				// niedrigster positiver Preis aus COST1..COST5
				double lowest = 999999999d;
				// Stays false when none of the five prices is positive, so the starting value is
				// never returned as a price.
				boolean price_changed = false;
				double[] prices = new double[5];
				prices[0] = PDBasicObject.getDouble(result[0]);
				prices[1] = PDBasicObject.getDouble(result[1]);
				prices[2] = PDBasicObject.getDouble(result[2]);
				prices[3] = PDBasicObject.getDouble(result[3]);
				prices[4] = PDBasicObject.getDouble(result[4]);
				// Example: costs 0, 12.5, 8, -1 and 20 give lowest 8, since 0 and -1 are skipped;
				// with quantity 3 the result is 24. A price must also be below the starting value
				// to be picked.
				for(int p=0; p<prices.length; p++) {
					if((prices[p] < lowest) && (prices[p] > 0.0d)) {
						lowest = prices[p];
						price_changed = true;
					}
				}
				// When all five prices are zero or negative, the price is 0.
				if(!price_changed) {
					lowest = 0.0d;
				}

				return SisModuleApplication.formatCurrency(lowest*quantity); // pro Menge
			}
			// Any pricing code other than "1", "2" or "3" falls back to COST1.
			return SisModuleApplication.formatCurrency(PDBasicObject.getDouble(result[0])*quantity); // pro Menge
		}
		// Returned when the lookup gives no fields, so callers must handle null.
		return null;
	}

	/**
	 * Same selection as getCurrencyItemPrice, but the result goes through formatDouble instead of
	 * formatCurrency.
	 */
	public static String getItemPrice(Application application, Session session, PDAppServerRecord recordDataSourceArticles,
									  String item_id, double quantity, String pricing) throws PDAppServerException {
		String[] result = recordDataSourceArticles.getFieldsByRecordID(new String[] {"COST1", "COST2", "COST3", "COST4", "COST5"}, PDBasicObject.getInt(item_id));
		if(result != null && result.length > 0) {
			if("1".equals(pricing)) {
				return SisModuleApplication.formatDouble(PDBasicObject.getDouble(result[0])*quantity); // pro Menge
			}
			else if("2".equals(pricing)) {
				return SisModuleApplication.formatDouble(PDBasicObject.getDouble(result[1])*quantity); // pro Menge
			}
			else if("3".equals(pricing)) {
				// niedrigster positiver Preis aus COST1..COST5
				double lowest = 999999999d;
				boolean price_changed = false;
				double[] prices = new double[5];
				prices[0] = PDBasicObject.getDouble(result[0]);
				prices[1] = PDBasicObject.getDouble(result[1]);
				prices[2] = PDBasicObject.getDouble(result[2]);
				prices[3] = PDBasicObject.getDouble(result[3]);
				prices[4] = PDBasicObject.getDouble(result[4]);
				for(int p=0; p<prices.length; p++) {
					if((prices[p] < lowest) && (prices[p] > 0.0d)) {
						lowest = prices[p];
						price_changed = true;
					}
				}
				if(!price_changed) {
					lowest = 0.0d;
				}

				return SisModuleApplication.formatDouble(lowest*quantity); // pro Menge
			}
			return SisModuleApplication.formatDouble(PDBasicObject.getDouble(result[0])*quantity); // pro Menge
		}
		return null;
	}

	/**
	 * Same selection as the string variants, but returns the raw product.
	 */
	public static double getDoubleItemPrice(Application application, Session session, PDAppServerRecord recordDataSourceArticles,
									  String item_id, double quantity, String pricing) throws PDAppServerException {
		String[] result = recordDataSourceArticles.getFieldsByRecordID(new String[] {"COST1", "COST2", "COST3", "COST4", "COST5"}, PDBasicObject.getInt(item_id));
		if(result != null && result.length > 0) {
			if("1".equals(pricing)) {
				return PDBasicObject.getDouble(result[0])*quantity; // pro Menge
			}
			else if("2".equals(pricing)) {
				return PDBasicObject.getDouble(result[1])*quantity; // pro Menge
			}
			else if("3".equals(pricing)) {
				// niedrigster positiver Preis aus COST1..COST5
				double lowest = 999999999d;
				boolean price_changed = false;
				double[] prices = new double[5];
				prices[0] = PDBasicObject.getDouble(result[0]);
				prices[1] = PDBasicObject.getDouble(result[1]);
				prices[2] = PDBasicObject.getDouble(result[2]);
				prices[3] = PDBasicObject.getDouble(result[3]);
				prices[4] = PDBasicObject.getDouble(result[4]);
				for(int p=0; p<prices.length; p++) {
					if((prices[p] < lowest) && (prices[p] > 0.0d)) {
						lowest = prices[p];
						price_changed = true;
					}
				}
				if(!price_changed) {
					lowest = 0.0d;
				}
				return lowest*quantity; // pro Menge
			}
			return PDBasicObject.getDouble(result[0])*quantity; // pro Menge
		}
		// A missing record gives 0.0, which callers cannot tell apart from a zero price.
		return 0.0d;
	}
}
