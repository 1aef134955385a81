/*
 * Drives the middle-right panel of a purchase-order receiving screen. It lists the lines of the
 * selected order with each article's part number, description, formatted quantities and extended
 * cost, and it sums those costs into a total label. Mask parameters set elsewhere steer the
 * handlers: purchaseOrderID, notify_mask and the names of the callbacks. The reload and new-order
 * handlers reset the shared running total and refilter the shared PO line table, and the row
 * converter adds to that total while the grid is rendered. Other handlers build a printable
 * receiving report, mark every line of an open order as received while raising article stock, and
 * e-mail an HTML summary of the order to its supplier.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

import ralbebex.application.MailObject;
import ralbebex.application.SisModuleApplication;

public class Mask_main_po_receiving_middle_right_maskImpl extends Mask_main_po_receiving_middle_right_maskStub {
	/**
	 * Set by show and read by getSupplier to look up the supplier data source, so it holds null
	 * until show has run.
	 */
	private Session session = null;
	private String pricing = "1";
	/**
	 * Refreshed on every reload from the standard_markup configuration parameter, with 100 as the
	 * fallback.
	 */
	private double standard_markup = 100.0;
	/**
	 * Running sum of extended line costs, in the same units the article price lookup returns. The
	 * row converter only ever adds to it, so show, onNewPO and onReloadValues reset it to zero
	 * before the grid is drawn again. Without that reset, a second render would add every line's
	 * cost a second time.
	 */
	private double total_po_cost = 0.0;

	public Mask_main_po_receiving_middle_right_maskImpl(Session a_session, String a_masktemplatename)
			throws PDAppServerException {
		super(a_session, a_masktemplatename);
	}

	public void show(Session session, Hashtable message_object, XMLDisplayPluginContainer a_plugin_container)
			throws PDAppServerException {
		this.session = session;

		// Clear the total before anything is drawn, so the first render of the lines starts from
		// zero.
		total_po_cost = 0.0;
		label_externalCost.setValue("0.00");

		// An unset company property counts as "0". Only in that case is the caption set and
		// emitted, so for any other company value the cost label is sent without its caption.
		String company = System.getProperty("company","0");
		if(company.equals("0")) {
			label_TCLabel2.setValue("Total Cost:");
			a_plugin_container.insertValue(this.label_TCLabel2.show(message_object));
		}
		a_plugin_container.insertValue(this.label_externalCost.show(message_object));
		a_plugin_container.insertMask(this.getMaskLayout());
	}

	@SuppressWarnings({ "rawtypes" })
	public void onSelectGridPOLine(Session session, Hashtable message_object,
			XMLDisplayPluginContainer a_plugin_container) throws PDAppServerException {
		// Tells the notification mask which line is selected, then runs the callback named by the
		// onReloadValues mask parameter. A failing callback is recorded with setError instead of
		// being thrown, so the draw mode is still set afterwards.
		PDMaskEquivalent notify_mask = application
				.getMask(getMaskStringParam("notify_mask"));
		notify_mask.addMaskParam("purchaseOrderLineID", list_gridPO_LINE.getValue());
		try {

			callbackFunction(getMaskStringParam("onReloadValues"), session, message_object,
					a_plugin_container);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onSelectGridPOLine", -1, ex.getMessage());
		}

		a_plugin_container.setDrawMode("valueupdate");

	}

	/**
	 * Expects row_data[0] to hold the article record id and row_data[2] the quantity that prices
	 * the line. It writes the extended cost into column 4, adds it to the running total, and then
	 * swaps the id for the part number and description. For example, a unit price of 2.50 and a
	 * quantity of 4 adds 10.00 to the total and shows 10.00 in column 4.
	 */
	protected PDAppServerListRow gridPO_LINE_convertVirtualListRow(PDAppServerListRow aListRow) {

		// The price step runs first because it needs the raw item id in column 0 and the raw
		// quantity in column 2, and both are overwritten below. Any exception here is swallowed,
		// so the row is still shown but adds nothing to the total.
		try {

			double item_total_cost = CustomLogic.getDoubleItemPrice(this.application,
					this.recordDataSourceArticles, this.getInt(aListRow.row_data[0]));

			total_po_cost += item_total_cost * this.getDouble(aListRow.row_data[2]);

			aListRow.row_data[4] = SisModuleApplication
					.formatCurrency(item_total_cost * this.getDouble(aListRow.row_data[2]));
		} catch (Exception e) {

		}

		// If the article lookup returns null, columns 0 and 1 keep their raw values while the
		// quantities are still reformatted.
		String[] item_fields = this.recordDataSourceArticles.getFieldsByRecordID(
				new String[] { "PART_NUMBER", "DESC1" }, this.getInt(aListRow.row_data[0]));

		if (item_fields != null) {
			aListRow.row_data[0] = item_fields[0];
			aListRow.row_data[1] = item_fields[1];
		}
		aListRow.row_data[2] = SisModuleApplication.formatDouble(this.getDouble(aListRow.row_data[2]));
		aListRow.row_data[3] = SisModuleApplication.formatDouble(this.getDouble(aListRow.row_data[3]));

		return aListRow;
	}

	/**
	 * Ignores its input and shows the running total. onNewPO and onReloadValues insert the line
	 * table before this label, so the rows are converted and summed before the total is read.
	 */
	protected String externalCost_processOutput(String inString) {
		return SisModuleApplication.formatCurrency(total_po_cost);
	}

	/**
	 * Clears the panel for a new order. It applies the same PO_ID "-1" filter that onReloadValues
	 * uses when no order is selected, and sends the grid and the zeroed total. After that it runs
	 * the onNewPO callback, whose failures are only recorded.
	 */
	public void onNewPO(Session session, Hashtable message_object, XMLDisplayPluginContainer a_plugin_container)
			throws PDAppServerException {
		total_po_cost = 0.0;
		label_externalCost.setValue("0.00");
		this.tableDataSourcePO_LINE.clearFilter();
		this.tableDataSourcePO_LINE.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL, new String[] { "-1" });
		a_plugin_container.insertValue(tableDataSourcePO_LINE.show(message_object));
		a_plugin_container.insertValue(this.label_externalCost.show(message_object));
		a_plugin_container.setDrawMode("valueupdate");
		try {
			String callback = getMaskStringParam("onNewPO");
			this.callbackFunction(callback, session, message_object, a_plugin_container);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
		}

	}

	/**
	 * Handles a reload of the panel. The line selection is dropped from the notification mask,
	 * because the grid is about to be refiltered. The order id is then either forwarded to the
	 * notification mask or removed from it.
	 */
	public void onReloadValues(Session session, Hashtable message_object,
			XMLDisplayPluginContainer a_plugin_container) throws PDAppServerException {

		standard_markup = this.getDouble(
				this.application.getConfigurationParameter(session, "standard_markup", "100"));

		@SuppressWarnings("rawtypes")
		PDMaskEquivalent notify_mask = this.application
				.getMask(this.getMaskStringParam("notify_mask"));
		notify_mask.rmvMaskParam("purchaseOrderLineID");

		String po_id = getMaskStringParam("purchaseOrderID");

		total_po_cost = 0.0;
		label_externalCost.setValue("0.00");

		// With an order id, only lines that are not deleted and belong to that order are kept.
		// Without one, the "-1" filter is used instead, and it has no DELETED condition.
		if (po_id != null) {
			notify_mask.addMaskParam("purchaseOrderID", po_id);

			this.tableDataSourcePO_LINE.clearFilter();
			this.tableDataSourcePO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL,
					new String[] { "0" });
			this.tableDataSourcePO_LINE.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL,
					new String[] { po_id });
		} else {
			notify_mask.rmvMaskParam("purchaseOrderID");
			this.tableDataSourcePO_LINE.clearFilter();
			this.tableDataSourcePO_LINE.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL,
					new String[] { "-1" });
		}
		// The callback runs before the table and label are inserted. That way anything it changes
		// is reflected in the values sent below.
		try {
			callbackFunction(getMaskStringParam("onReloadValues"), session, message_object,
					a_plugin_container);
		} catch (Exception ex) {
			setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
		}

		a_plugin_container.insertValue(tableDataSourcePO_LINE.show(message_object));
		a_plugin_container.insertValue(this.label_externalCost.show(message_object));
		a_plugin_container.setDrawMode("valueupdate");
	}

	/**
	 * Builds the receiving report for the selected order. A null or empty order id returns at once
	 * and draws nothing.
	 */
	public void onPrintPurchaseOrder(Session session, Hashtable message_object,
			XMLDisplayPluginContainer a_plugin_container) throws PDAppServerException {

		// purchase order is currently selected

		String po_id = getMaskStringParam("purchaseOrderID");
		if (po_id == null)
			return;
		if ("".equals(po_id))
			return;

		String name = "";

		String client = "";
		String customer_data = null;

		// get configuration parameters
		name = application.getConfigurationParameter(session, "client_name", "");
		String address1 = application.getConfigurationParameter(session, "client_address1", "");
		String address2 = application.getConfigurationParameter(session, "client_address2", "");
		String city = application.getConfigurationParameter(session, "client_city", "");
		String state = application.getConfigurationParameter(session, "client_state", "");
		String zip = application.getConfigurationParameter(session, "client_zip", "");
		String country = application.getConfigurationParameter(session, "client_country", "USA");

		// create customer data
		StringBuffer buffer = new StringBuffer(2000);
		// Customer block layout: name, then street, then "city, state zip", then country, one per
		// line. The country falls back to USA.
		buffer.append(name);
		buffer.append("\n");
		buffer.append(address1);
		buffer.append("\n");
		buffer.append(city);
		buffer.append(", ");
		buffer.append(state);
		buffer.append(" ");
		buffer.append(zip);
		buffer.append("\n");
		buffer.append(country);

		customer_data = buffer.toString();

		// get purchase order record
		PDAppServerRecord recordDataSourcePO = this.getRecordDatasource(session, "recordDataSourcePO");
		String supplier_data = null;
		// Reads the order number and date, which go into the report header below.
		String[] po_fields = recordDataSourcePO.getFieldsByRecordID(new String[] { "PO_NUMBER",
				"PO_DATE" }, this.getInt(po_id));

		// set up table

		this.tableDataSourcePO_LINE.clearFilter();
		// Filters the same shared line table the grid uses to this order's lines that are not
		// deleted. The grid keeps that filter afterwards.
		this.tableDataSourcePO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
		this.tableDataSourcePO_LINE.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL, new String[] { po_id });

		PDAppServerListRow[] po_items = tableDataSourcePO_LINE.getBlockDataByIndex(0, -1, new String[] {
				"ITEM_ID", "ORD_QTY", "RCVD_QTY", "TOTAL_RCVD_QTY" });

		// When no line block comes back, no report data is added, but the report is still shown.
		if (po_items != null) {
			PDAppServerListRow[] print_items = new PDAppServerListRow[po_items.length];
			String item_id;
			String part_number;
			String description;
			double order_quantity;
			double total_quantity;
			double received_quantity;
			double unit_cost;
			double external_cost;
			double po_total = 0;

			// iterate through each item and convert the item id into a part number and description
			for (int i = 0; i < po_items.length; i++) {
				part_number = "";
				description = "";
				item_id = po_items[i].row_data[0];

				// get the supplier data
				if (supplier_data == null)
					supplier_data = this.getSupplier(item_id);

				order_quantity = this.getDouble(po_items[i].row_data[1]);
				received_quantity = this.getDouble(po_items[i].row_data[2]);
				total_quantity = this.getDouble(po_items[i].row_data[3]);

				unit_cost = CustomLogic.getDoubleItemPrice(this.application, this.recordDataSourceArticles,
						this.getInt(item_id));
				// The cost is priced on the ordered quantity, not the received quantity. For
				// example, 3 ordered at 4.00 gives 12.00, and that amount is added to the report
				// total.
				external_cost = order_quantity * unit_cost;

				po_total += external_cost;

				String[] item_fields = this.recordDataSourceArticles.getFieldsByRecordID(new String[] {
						"PART_NUMBER", "DESC1" }, this.getInt(item_id));

				part_number = item_fields[0];
				description = item_fields[1];

				// Printed rows are numbered from 1 and carry the ordered quantity and the total
				// received quantity in separate columns.
				print_items[i] = new PDAppServerListRow(i + 1, new String[] { part_number, description,
						SisModuleApplication.formatDouble(order_quantity),
						SisModuleApplication.formatDouble(total_quantity),
						SisModuleApplication.formatCurrency(external_cost) }, new String[] { "PART_NUMBER",
						"DESCRIPTION", "ORDER_QUANTITY", "TOTAL_QTY", "EXTERNAL_COST" });
			}

			if (supplier_data == null)
				supplier_data = "";

			report_po_receiving_report.addElementData("PO_NUMBER", "TEXTBOX", po_fields[0]);
			// PO_DATE is read as epoch milliseconds and printed in the default locale's date
			// style.
			report_po_receiving_report.addElementData("PO_DATE", "TEXTBOX",
					DateFormat.getDateInstance().format(new Date(this.getLong(po_fields[1]))));
			report_po_receiving_report.addElementData("CUSTOMER", "TEXTBOX", customer_data);
			report_po_receiving_report.addElementData("supplier", "TEXTBOX", supplier_data);
			report_po_receiving_report.addElementData("total_price", "TEXTBOX",
					SisModuleApplication.formatCurrency(po_total));
			report_po_receiving_report.addElementData("purchase_orders_table", "TABLE", print_items);
		}

		a_plugin_container.insertValue(report_po_receiving_report.show(message_object));
		a_plugin_container.setDrawMode("valueupdate");
	}

	/**
	 * Receives the whole order. Every line's received quantities are set to its ordered quantity,
	 * article stock is raised, and the order is closed only if every write succeeded.
	 */
	public void onReceivePurchaseOrder(Session session, Hashtable message_object,
			XMLDisplayPluginContainer a_plugin_container) throws PDAppServerException {
		String po_id = getMaskStringParam("purchaseOrderID");
		boolean error = false;

		String[] po_fields = this.recordDataSourcePO.getFieldsByRecordID(new String[] { "PO_DATE",
				"PO_NUMBER", "CLOSED" }, this.getInt(po_id));

		// check if order has already been closed

		if (po_fields == null || !po_fields[2].equals("0"))
			return;
		// get each item record id and update the received quantity

		this.tableDataSourcePO_LINE.clearFilter();
		this.tableDataSourcePO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
		this.tableDataSourcePO_LINE.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL, new String[] { po_id });

		// Column 4, @RecordID, is the line's own record id, which the line update below needs.
		PDAppServerListRow[] po_items = tableDataSourcePO_LINE.getBlockDataByIndex(0, -1, new String[] {
				"ITEM_ID", "ORD_QTY", "RCVD_QTY", "TOTAL_RCVD_QTY", "@RecordID" });

		// An order with no lines is never closed, because the close step sits inside this block.
		if (po_items != null && po_items.length > 0) {

			double received_qty;
			double total_received_qty;
			double on_hand;
			int record_id;
			for (int i = 0; i < po_items.length; i++) {

				// set the received quantities to the order quantity and update
				// the purchase order line item
				received_qty = this.getDouble(po_items[i].row_data[1]);
				total_received_qty = this.getDouble(po_items[i].row_data[1]);

				// update line item information
				record_id = this.recordDataSourcePO_LINE.editRecord_(this.getInt(po_items[i].row_data[4]),
						new String[] { "RCVD_QTY", "TOTAL_RCVD_QTY", "LAST_UPDATE", "DELETED" }, new String[] {
								received_qty + "", total_received_qty + "", System.currentTimeMillis() + "",
								"0" });
				// Once any edit fails, the error flag stays set and the order below is not closed.
				// Each line that was written still has its stock raised.
				if (record_id < 1)
					error = true;
				else {

					// update the inventory based on the received quantity
					String[] item_fields = this.recordDataSourceArticles.getFieldsByRecordID(new String[] {
							"ON_HAND" }, this.getInt(po_items[i].row_data[0]));
					// ON_HAND is raised by what the line had still to receive, so a retried receipt
					// or an earlier partial one is not counted twice. For example, 12 on hand
					// plus 5 ordered, 2 of them received before, is stored as 15.
					if (item_fields != null) {
						on_hand = getDouble(item_fields[0]);
						on_hand += Math.max(0, received_qty - getDouble(po_items[i].row_data[3]));
						record_id = this.recordDataSourceArticles.editRecord_(
								this.getInt(po_items[i].row_data[0]), new String[] { "ON_HAND" },
								new String[] { on_hand + "" });
						if (record_id < 1)
							error = true;
					}
				}
			}

			// update the purchase order
			if (!error) {

				// update record
				PDAppServerRecord recordDataSourcePO = this.getRecordDatasource(session, "recordDataSourcePO");
				// Closes the order by setting CLOSED to "1" and stamping LAST_UPDATE with the
				// current time in milliseconds.
				recordDataSourcePO.editRecord_(this.getInt(po_id), new String[] { "CLOSED", "LAST_UPDATE" },
						new String[] { "1", System.currentTimeMillis() + "" });

				// update grid
				try {
					// Order of steps: the onSavePOLine callback runs first, then the order id is
					// passed to the notification mask, and then onSelectReceivePO runs. An
					// exception at any step skips the rest and is only recorded.
					callbackFunction(getMaskStringParam("onSavePOLine"), session, message_object,
							a_plugin_container);
					PDMaskEquivalent notify_mask = application
							.getMask(getMaskStringParam("notify_mask"));
					notify_mask.addMaskParam("purchaseOrderID", po_id);
					String callback = getMaskStringParam("onSelectReceivePO");
					callbackFunction(callback, session, message_object, a_plugin_container);
				} catch (Exception ex) {
					setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
				}

			}
		}
	}

	/**
	 * Returns the supplier of the given article as a block of name, street, "city, state zip" and
	 * country on separate lines, or null when the article or supplier is not found. On every call
	 * it also sets the report's logo element from the article's supplier id.
	 */
	private String getSupplier(String item_id) throws PDAppServerException {
		String supplier_data = null;
		boolean wuerth_logo = false;
		String[] fields = this.recordDataSourceArticles.getFieldsByRecordID(new String[] { "SUPPLIER_ID" },
				this.getInt(item_id));
		if (fields != null && fields.length > 0) {
			// Supplier id "1" selects the special logo, and every other id, or a missing article,
			// selects the blank one.
			if ("1".equals(fields[0]))
				wuerth_logo = true;
			PDAppServerRecord recordDataSourceSupplier = this
					.getRecordDatasource(session, "recordDataSourceSupplier");
			String[] supplier = recordDataSourceSupplier.getFieldsByRecordID(new String[] { "NAME",
					"ADDRESS1", "CITY", "STATE", "ZIP", "COUNTRY" }, this.getInt(fields[0]));
			if (supplier != null) {

				StringBuffer buffer = new StringBuffer(2000);
				buffer.append(supplier[0]);
				buffer.append("\n");
				buffer.append(supplier[1]);
				buffer.append("\n");
				buffer.append(supplier[2]);
				buffer.append(", ");
				buffer.append(supplier[3]);
				buffer.append(" ");
				buffer.append(supplier[4]);
				buffer.append("\n");
				buffer.append(supplier[5]);

				supplier_data = buffer.toString();
			}
		}
		// The logo path is built from the ralbebex.images system property.
		if (wuerth_logo)
			report_po_receiving_report.addElementData("logo", "IMAGE", new String[] {
					"uri",
							System.getProperty("ralbebex.images") + "/images/report_logo_wuerth.gif" });
		else
			report_po_receiving_report.addElementData("logo", "IMAGE", new String[] {
					"uri",
							System.getProperty("ralbebex.images") + "/images/blank_report_logo.gif" });

		return supplier_data;
	}

	@SuppressWarnings("static-access")
	public void onEmailPurchaseOrder(Session session, Hashtable message_object,
			XMLDisplayPluginContainer a_plugin_container) throws PDAppServerException {
		// purchase order is currently selected
		String po_id = getMaskStringParam("purchaseOrderID");
		String supplier_data = null;
		String[] supplier_add = null;
		String[] supplier = null;
		String client_name = "";
		String client_street = "";
		String client_city = "";
		String client_state = "";
		String client_zip = "";
		String client_phone = "";
		String client_fax = "";
		String client_email = "";
		String wurth_canada = "orders@company-ca.example";
		String wurth_usa = "orders@company-us.example";
		StringBuffer buffer = new StringBuffer(2000);
		// The company number decides both the default order address and the language of the
		// confirmation message below.
		int company = getInt(System.getProperty("company"));	    

		// get purchase order record
		String[] po_fields = recordDataSourcePO.getFieldsByRecordID(new String[] { "PO_NUMBER" },
				this.getInt(po_id));

		// set up table
		this.tableDataSourcePO_LINE.clearFilter();
		this.tableDataSourcePO_LINE.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
		this.tableDataSourcePO_LINE.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL, new String[] { po_id });

		PDAppServerListRow[] po_items = tableDataSourcePO_LINE.getBlockDataByIndex(0, -1, new String[] {
				"ITEM_ID", "ORD_QTY", "RCVD_QTY", "TOTAL_RCVD_QTY" });

		// Sized to zero when no lines come back, so later length checks hold even for an empty
		// order.
		PDAppServerListRow[] print_items = new PDAppServerListRow[po_items == null ? 0 : po_items.length];

		if (po_items != null) {

			String item_id;
			String part_number;
			String description;
			double order_quantity;
			double total_quantity;
			double unit_cost;
			double external_cost;
			double po_total = 0.0;

			// iterate through each item and convert the item id into a part number and description
			for (int i = 0; i < po_items.length; i++) {
				part_number = "";
				description = "";
				item_id = po_items[i].row_data[0];

				// get the supplier data
				if (supplier_data == null)
					supplier_data = this.getSupplier(item_id);

				order_quantity = this.getDouble(po_items[i].row_data[1]);
				total_quantity = this.getDouble(po_items[i].row_data[3]);

				unit_cost = CustomLogic.getDoubleItemPrice(this.application, this.recordDataSourceArticles,
						this.getInt(item_id));
				external_cost = order_quantity * unit_cost;

				po_total += external_cost;

				String[] item_fields = this.recordDataSourceArticles.getFieldsByRecordID(new String[] {
						"PART_NUMBER", "DESC1", "SUPPLIER_ID" }, this.getInt(item_id));

				part_number = item_fields[0];
				description = item_fields[1];
				supplier_add = this.recordDataSourceSupplier.getFieldsByRecordID(new String[] { "NAME",
						"ADDRESS1", "CITY", "STATE", "ZIP", "COUNTRY" }, this.getInt(item_fields[2]));
				supplier = this.recordDataSourceSupplier.getFieldsByRecordID(new String[] { "NAME", "EMAIL",
						"@RecordID" }, this.getInt(item_fields[2]));

				print_items[i] = new PDAppServerListRow(i + 1, new String[] { part_number, description,
						SisModuleApplication.formatDouble(order_quantity),
						SisModuleApplication.formatDouble(total_quantity),
						SisModuleApplication.formatCurrency(external_cost) }, new String[] { "PART_NUMBER",
						"DESCRIPTION", "ORDER_QUANTITY", "TOTAL_QTY", "EXTERNAL_COST" });
			}

			// supplier record 1 without an e-mail address gets the company's default order address
			if (supplier != null && supplier[2].equals("1")) {
				if (supplier[1].equals("")) {

					// Company 1 gets one default order address, and every other company value gets
					// the other.
					if (company == 1)
						supplier[1] = wurth_canada;
					else
						supplier[1] = wurth_usa;

				}

			}

		}

		// With no lines or no supplier record, the method returns without showing anything.
		if (supplier == null)
			return;
		// An address stored as a single space is reported as not maintained, and nothing is sent.
		if (supplier[1].equals(" ")) {
			session.addParam("message_dialog_title", application.getLabel("#Email Error#"));
			session.addParam("message_dialog_message", new StringBuffer("Email address for supplier ").append(
					supplier[0]).append(" is not maintained.").toString());

			// callback function showMessage (will display the message)
			callbackFunction("showMessage", session, message_object, a_plugin_container);
			a_plugin_container.setDrawMode("valueupdate");
		} else {

			// The HTML body is only built when there are lines, so an empty order is mailed with
			// an empty body.
			if (print_items != null && print_items.length > 0) {

				// The client number comes from registration record 1. It is written inside an HTML
				// comment, so the mail carries it but a reader does not see it.
				String[] client_number = this.WOW_RegistrationRecord.getFieldsByRecordID(new String[] {
						"NEWCLIENTNR" }, 1);
				client_name = application.getConfigurationParameter(session, "client_name", "");
				client_street = application.getConfigurationParameter(session, "client_address1", "");
				client_city = application.getConfigurationParameter(session, "client_city", "");
				client_state = application.getConfigurationParameter(session, "client_state", "");
				client_zip = application.getConfigurationParameter(session, "client_zip", "");
				client_phone = application.getConfigurationParameter(session, "client_phone", "");
				client_fax = application.getConfigurationParameter(session, "client_fax", "");
				client_email = application.getConfigurationParameter(session, "client_email", "");

				buffer.append("<table border=\"0\">");

				if (client_number != null) {

					buffer.append(new StringBuffer("<!--tr><td>Customer ID:</td><td>").append(
							client_number[0]).append("</td></tr-->").toString());

				} else {

					buffer.append("<!--tr><td>Customer ID:</td><td>No Client Number Assigned</td></tr-->");

				}

				buffer.append(new StringBuffer("<tr><td>Customer Name:</td><td>").append(client_name).append(
						"</td></tr>").toString());
				buffer.append(new StringBuffer("<tr><td>Customer Address:</td><td>").append(client_street)
						.append("</td></tr>").toString());
				buffer.append(new StringBuffer("<tr><td>&nbsp;</td><td>").append(client_city).append(", ")
						.append(client_state).append(" ").append(client_zip).append("</td></tr>")
						.toString());
				buffer.append(new StringBuffer("<tr><td>Phone:</td><td>").append(client_phone)
						.append("</td></tr>").toString());
				buffer.append(new StringBuffer("<tr><td>Fax:</td><td>").append(client_fax).append("</td></tr>")
						.toString());

				buffer.append("<tr><td colspan=\"2\"><hr></td></tr>");

				buffer.append(new StringBuffer("<tr><td>Supplier Name:</td><td>").append(supplier_add[0])
						.append("</td></tr>").toString());
				buffer.append(new StringBuffer("<tr><td>Address:</td><td>").append(supplier_add[1]).append(
						"</td></tr>").toString());
				buffer.append(new StringBuffer("<tr><td>&nbsp;</td><td>").append(supplier_add[2]).append(", ")
						.append(supplier_add[3]).append(" ").append(supplier_add[4]).append("</td></tr>")
						.toString());

				buffer.append("</table>");

				// Second table: one row per printed line, giving part number, description, ordered
				// quantity, total received quantity and extended cost.
				buffer.append("<p><table border = 3><tr><td colspan=\"5\">Order</td></tr>" +
						"<tr><td>Part Number</td><td>Description</td><td>Order Qty</td><td>Qty Received</td><td>Extended Cost</td></tr>");

				for (int i = 0; i < print_items.length; i++) {
					buffer.append(new StringBuffer("<tr><td>").append(print_items[i].row_data[0]).append(
							"</td><td>").append(print_items[i].row_data[1]).append("</td><td>").append(
							print_items[i].row_data[2]).append("</td><td>").append(print_items[i].row_data[3])
							.append("</td><td>").append(print_items[i].row_data[4]).append("</td></tr>")
							.toString());
				}

				buffer.append("</table></p>");
			}

			// The only check on the address is that it contains "@". Without one, a message tells
			// the user to check it, and nothing is sent.
			int place = supplier[1].indexOf("@");
			if (place < 0) {
				session.addParam("message_dialog_title", application.getLabel("#Email Error#"));
				session.addParam("message_dialog_message", new StringBuffer(
						"Please check the email address for supplier ").append(supplier[0]).toString());

				// callback function showMessage (will display the message)
				callbackFunction("showMessage", session, message_object, a_plugin_container);
				a_plugin_container.setDrawMode("valueupdate");
			} else {
				String MXRecord = "mail.orders.example";

				try {

					MailObject mail = new MailObject(MXRecord, false, "", "");

					mail.clearText();
					mail.setText(buffer.toString());

					// Mail is sent only when a client e-mail is configured. It is used as both
					// sender and reply address, and the supplier address is the recipient. Without
					// one, the e-mail error message is shown.
					if (client_email != null && !client_email.equals(""))
						mail.sendMail(new StringBuffer("Purchase Order #")
								.append(po_fields[0])
								.append(" for Supplier ")
								.append(supplier[0])
								.toString(), client_email, client_name, supplier[1], client_email);
					else
						throw new Exception("client_email");

					session.addParam("message_dialog_title", application.getLabel("#Email#"));

					// Company 1 gets the French confirmation text, and every other company gets
					// the English text. Both name the recipient address.
					if (company == 1)
						session.addParam("message_dialog_message", new StringBuffer(
								"Votre demande d'achat a \u00e9t\u00e9 envoy\u00e9e \u00e0 ").append(supplier[1]).append(
								". Merci!").toString());
					else
						session.addParam("message_dialog_message", new StringBuffer(
								"Your purchase order has been sent to ").append(supplier[1]).append(
								". Thank you!").toString());

					// callback function showMessage (will display the message)
					callbackFunction("showMessage", session, message_object, a_plugin_container);
					a_plugin_container.setDrawMode("valueupdate");

				} catch (Exception error) {
					session.addParam("message_dialog_title", application.getLabel("#Email Error#"));
					session.addParam("message_dialog_message", application.getMessage(76));

					// callback function showMessage (will display the message)
					callbackFunction("showMessage", session, message_object, a_plugin_container);
					a_plugin_container.setDrawMode("valueupdate");
				}

			}

		}
	}

}
