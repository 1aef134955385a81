package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Main screen list of the open repair orders. The selected row is opened in the repair order window
 * or has its invoices printed. Printing is done by a repair order invoice mask of its own
 * (Mask_main_ro_invoices_middle_right_maskImpl, the one the repair order window prints with), which
 * this mask hands the selected repair order to.
 */
public class Mask_main_menu_middle_bottom_right_maskImpl extends Mask_main_menu_middle_bottom_right_maskStub {

	/**
	 * Instance of the repair order window's header mask. Choosing an order in its number combobox
	 * loads the order and reloads the other masks of that window.
	 */
	private static final String RO_HEADER_MASK = "main_ro_invoices_top_right_mask";
	/**
	 * Instance of the main screen mask whose onPrintInvoices opens the invoice type dialog. The
	 * dialog's OK comes back to onPrintInvoices here.
	 */
	private static final String PRINT_SELECTION_MASK = "main_menu_middle_bottom_left_mask";

	public Mask_main_menu_middle_bottom_right_maskImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}

	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		setRepairOrderFilter();
		xmlContainer.insertValue(tableDataSourceRO.show(params));
		xmlContainer.insertMask(getMaskLayout());
	}

	public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		setRepairOrderFilter();
		xmlContainer.insertValue(tableDataSourceRO.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Notification that invoices changed (printed, closing their repair order), so the list is read
	 * again.
	 */
	public void onReceiveNotify(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		onReloadValues(session, params, xmlContainer);
	}

	/**
	 * ICM refresh of the main screen. The repair orders the ICM interface brings in are written to
	 * the database by the module's interface drivers, so here the list is only read again.
	 */
	public void onReadandUpdateRO(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		onReloadValues(session, params, xmlContainer);
	}

	public void onSelectRow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The grid keeps the selected RO_ID itself; the edit and print handlers read it from there.
		xmlContainer.setDrawMode("valueupdate");
	}

	public void onLoadSelection(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		editRepairOrder(session, params, xmlContainer);
	}

	/**
	 * Opens the repair order window. When a row is selected, its order is chosen in the window's
	 * header as if picked from the number combobox there.
	 */
	public void editRepairOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		int ro_id = getInt(list_gridItems.getValue());
		try {
			// The window opens first. Choosing the order afterwards reloads the masks of the
			// window just opened.
			callbackFunction("onRepairOrdersAndInvoices", session, params, xmlContainer);
			// With no selected row the window opens with no order chosen.
			if(ro_id > 0) {
				Mask_main_ro_invoices_top_right_maskImpl header =
					(Mask_main_ro_invoices_top_right_maskImpl)application.getMask(RO_HEADER_MASK);
				// The handler reads the order from the combobox, so the value is set before it is
				// called.
				header.combobox_comboboxRepairOrderNumber.setValue("" + ro_id);
				header.onSelectRepairOrderComboBox(session, params, xmlContainer);
			}
		} catch(Exception ex) {
			// Any failure, including a header mask of another class, is reported as an error on
			// this mask. The redraw below still runs.
			setError(session.realSessionID, getMaskName(), "editRepairOrder", -1, ex.getMessage());
		}
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Prints the invoices of the selected repair order in the type chosen in the invoice type dialog
	 * (session parameter "print_invoice_selection"). Without a selected row nothing is printed.
	 */
	public void onPrintInvoices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Null when no row is selected or its record is gone; then only the values are redrawn.
		RepairOrderObject repairOrderObject = getSelectedRepairOrder();
		if(repairOrderObject != null) {
			try {
				Mask_main_ro_invoices_middle_right_maskImpl printer = getInvoicePrinter(session);
				// onReloadValues is the printer's only way in for the repair order; the print
				// handler then reads the invoice type from the session itself.
				printer.addMaskParam("repairOrderObject", repairOrderObject);
				printer.onReloadValues(session, params, xmlContainer);
				printer.onPrintInvoices(session, params, xmlContainer);
			} catch(Exception ex) {
				setError(session.realSessionID, getMaskName(), "onPrintInvoices", -1, ex.getMessage());
			}
		}
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Print callback of the invoice reports: the printer marks the invoice just printed and shows the
	 * next one, or closes the repair order after the last.
	 */
	public void onInvoicePreviewPrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		try {
			// Only looks the printer up; it is created by getInvoicePrinter alone.
			PDMaskEquivalent printer = application.getMask(getInvoicePrinterInstance());
			// Nothing has been printed from this list yet when the printer does not exist.
			if(printer != null) {
				((Mask_main_ro_invoices_middle_right_maskImpl)printer).onInvoicePreviewPrinted(session, params, xmlContainer);
			}
		} catch(Exception ex) {
			setError(session.realSessionID, getMaskName(), "onInvoicePreviewPrinted", -1, ex.getMessage());
		}
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * The print buttons of this list ask for the invoice type first. The listed repair orders are
	 * the open ones, so all invoices of the selected one are printed.
	 */
	public void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		showPrintSelection(session, params, xmlContainer, "onPrint");
	}

	public void onPrintAll(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		showPrintSelection(session, params, xmlContainer, "onPrintAll");
	}

	public void onPrintOpenInvoices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		showPrintSelection(session, params, xmlContainer, "onPrintOpenInvoices");
	}

	/**
	 * Callback of the message shown about the ICM connection. The message dialog closes itself.
	 */
	public void onConnectionMessageClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Shows the customer and insurance names instead of their ids. The placeholder row and ids that
	 * are not found show as "#none#".
	 */
	protected PDAppServerListRow gridItems_convertVirtualListRow(PDAppServerListRow listRow) {
		// Columns 2 and 3 hold the customer and insurance ids. They are replaced in place with
		// names, and the same row is returned.
		listRow.row_data[2] = getName(recordDataSourceCustomers, listRow.row_data[2]);
		listRow.row_data[3] = getName(recordDataSourceInsurances, listRow.row_data[3]);
		return listRow;
	}

	private String getName(PDAppServerRecord record, String id) {
		String fields[] = record.getFieldsByRecordID(new String[] {"NAME"}, getInt(id));
		// Only NAME is requested, so the name is fields[0].
		if(fields == null || "<--- #ALL# --->".equals(fields[0])) {
			return application.getLabel("#none#");
		}
		return fields[0];
	}

	/**
	 * Lists the repair orders that are neither deleted nor closed, by number. The name records are
	 * reinitialized so renamed customers and insurances show with their new names.
	 */
	private void setRepairOrderFilter() {
		recordDataSourceCustomers.reinitialize();
		recordDataSourceInsurances.reinitialize();
		// Filters and order are cleared first because this runs on every show and reload, so the
		// conditions would otherwise pile up on the same list.
		tableDataSourceRO.clearFilter();
		tableDataSourceRO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
		tableDataSourceRO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
		tableDataSourceRO.clearFieldOrder();
		tableDataSourceRO.setFieldOrder("RO_NUMBER", PDAppServerList.ORDER_ASC);
	}

	/**
	 * The repair order of the selected grid row, or null when no row is selected or the record is
	 * not found.
	 */
	private RepairOrderObject getSelectedRepairOrder() {
		int ro_id = getInt(list_gridItems.getValue());
		// Ids below 1 count as no selection.
		if(ro_id < 1) {
			return null;
		}
		// Read again so fields changed since the last read show here, such as CLOSED after
		// printing closed the order.
		recordDataSourceRO.reinitialize();
		// The order of these names fixes the indexes 0 to 5 read below.
		String ro_fields[] = recordDataSourceRO.getFieldsByRecordID(new String[] {"RO_NUMBER", "CLAIM",
			"CUSTOMER_ID", "DESCRIPTION", "INSURANCE_ID", "CLOSED"}, ro_id);
		if(ro_fields == null) {
			return null;
		}
		RepairOrderObject repairOrderObject = new RepairOrderObject();
		repairOrderObject.repairOrderID = "" + ro_id;
		repairOrderObject.repairOrderNumber = ro_fields[0];
		repairOrderObject.claimNumber = ro_fields[1];
		repairOrderObject.customerID = ro_fields[2];
		repairOrderObject.description = ro_fields[3];
		repairOrderObject.insuranceID = ro_fields[4];
		// The list holds open orders only, but the order may have been closed since the list was
		// read.
		repairOrderObject.closed = getBool(ro_fields[5]);
		return repairOrderObject;
	}

	/**
	 * The invoice printing mask of this list, created on first use. Its reload goes nowhere, and
	 * when the last invoice closes the repair order it reloads this list.
	 */
	private Mask_main_ro_invoices_middle_right_maskImpl getInvoicePrinter(Session session) throws PDAppServerException {
		// Created on the first call and reused after that. The params are set again on every call,
		// so a reused printer still points back to this instance.
		PDMaskEquivalent printer = application.getMask(session,
			"ralbebex.masks.Mask_main_ro_invoices_middle_right_maskImpl", getInvoicePrinterInstance());
		printer.addMaskParam("notify_mask", getInstance());
		printer.addMaskParam("onReloadValues", getInstance() + ".valueupdate");
		printer.addMaskParam("onReloadMask", getInstance() + ".onReloadValues");
		return (Mask_main_ro_invoices_middle_right_maskImpl)printer;
	}

	private String getInvoicePrinterInstance() {
		// One printer per list instance, for example "x" gives "x_invoices". getInvoicePrinter and
		// onInvoicePreviewPrinted must use the same name, so the print callback reaches the
		// printer that holds the repair order.
		return getInstance() + "_invoices";
	}

	private void showPrintSelection(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer, String function) throws PDAppServerException {
		try {
			// All three print buttons open the same dialog, and its OK always returns to
			// onPrintInvoices here. The button's name is used only in the error report.
			application.callFunction(PRINT_SELECTION_MASK, "onPrintInvoices", session, params, xmlContainer);
		} catch(Exception ex) {
			setError(session.realSessionID, getMaskName(), function, -1, ex.getMessage());
		}
		xmlContainer.setDrawMode("valueupdate");
	}
}
