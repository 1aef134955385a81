/*
 * Mutable holder for one repair order line. IDs, quantity and prices are kept as strings, next to
 * update time, deletion, invoice ID and printed flags.
 */
package ralbebex.masks;

public class RepairOrderLineObject {
	public String repairOrderLineID = null;
	public String repairOrderID     = null;
	public String itemID            = null;
	public String quantity          = null;
	public String technicianID      = null;
	public String totalPrice        = null;
	public String unit_cost         = null;
	/**
	 * Starts at 0 and is not set anywhere in this class.
	 */
	public long   lastUpdate        = 0;
	public boolean deleted          = false;
	public String invoice_id 		= null;
	public boolean invoicePrinted = false;
}
