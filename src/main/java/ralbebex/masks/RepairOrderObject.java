/*
 * Mutable holder for one repair order, with IDs and description as strings, dates as longs, and
 * deleted, closed and invoice selection state.
 */
package ralbebex.masks;

public class RepairOrderObject {
	public String repairOrderID = null;
	public String repairOrderNumber = null;
	public String claimNumber = null;
	public String customerID = null;
	public String description = null;
	public String insuranceID = null;
	public long lastUpdate = 0;
	/**
	 * Kept as a long, like lastUpdate; the unit is not fixed here.
	 */
	public long repairOrderDate = 0;
	public boolean deleted = false;
	public boolean closed = false;
	public String selectedInvoice = null;
	public boolean selectedInvoicePrinted = false;
}
