/*
 * Exercises repair orders through the shop client's command strings: building orders and their
 * lines, printing the order and its invoices, the CSV export, and the numbering and pricing rules.
 * Each test starts from a first start with one customer, one insurance with a 50 % markup, two
 * technicians and two stocked articles of different suppliers, whose record ids the fields keep.
 * The helpers follow the order the window needs: newOrder fills the header, and addLine adds and
 * saves a line, which also stores a new order. Results are checked on the returned display, on
 * stored records and on config counters.
 */
package ralbebex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import AppServer.basic.PDAppServerRecord;

/** Repair orders and their invoices. */
class RepairOrdersTest extends ShopClientTest {

	/**
	 * Mask names of the repair order window: order header, line editor, line buttons and order
	 * buttons.
	 */
	private static final String HEADER = "main_ro_invoices_top_right_mask";
	private static final String LINE = "main_ro_invoices_bottom_right_mask";
	private static final String LINE_BUTTONS = "main_ro_invoices_bottom_left_mask";
	private static final String ORDER_BUTTONS = "main_ro_invoices_middle_left_mask";

	/** Customer Jane, insurance Allied (markup 50 %), technicians Tom and Ann; P-100 (cost 10) of the house supplier, N-200 (cost 4) of Acme. */
	private int jane, allied, tom, ann, acme, pad, filter;

	@BeforeEach
	void shop() {
		passFirstStart();
		jane = rec("recordDataSourceCustomers", "CUSTOMER_NUMBER=C1", "NAME=Jane");
		allied = rec("recordDataSourceInsurances", "NAME=Allied", "MARKUP=50");
		tom = rec("recordDataSourceTechnicians", "TECHNICIAN_NUMBER=T1", "NAME=Tom");
		ann = rec("recordDataSourceTechnicians", "TECHNICIAN_NUMBER=T2", "NAME=Ann");
		acme = rec("recordDataSourceSupplier", "SUPPLIER_NUMBER=3", "NAME=Acme");
		pad = rec("recordDataSourceArticles", "PART_NUMBER=P-100", "DESC1=Brake pad", "SUPPLIER_ID=1", "COST1=10.00", "ON_HAND=5", "BILLABLE=1");
		// SUPPLIER_ID takes Acme's record id, not its supplier number 3. P-100's supplier 1 is the
		// one the export names as the house supplier.
		filter = rec("recordDataSourceArticles", "PART_NUMBER=N-200", "DESC1=Oil filter", "SUPPLIER_ID=" + acme, "COST1=4.00", "ON_HAND=5",
				"BILLABLE=1");
	}

	private static String row(String partNumber, String quantity, String technician, String unit, String total) {
		// The description is chosen from the first letter of the part number, so this helper fits
		// P-100 and N-200 only.
		return "<ITEM_ID>" + partNumber + "</ITEM_ID><DESC1>" + (partNumber.startsWith("P") ? "Brake pad" : "Oil filter")
				+ "</DESC1><QUANTITY>" + quantity + "</QUANTITY><TECHNICIAN_ID>" + technician + "</TECHNICIAN_ID><UNIT_COST>" + unit
				+ "</UNIT_COST><TOTAL_PRICE>" + total + "</TOTAL_PRICE>";
	}

	/** The main screen's New Repair Order, filled in for Jane and Allied; not saved yet. */
	private void newOrder() {
		// Starts an unsaved order from the main menu; customer and insurance are set by record id.
		run("call main_menu_middle_bottom_left_mask.onCreateRepairOrder");
		run("set " + HEADER + " comboboxCustomerName " + jane);
		run("set " + HEADER + " comboboxInsuranceCompany " + allied);
		run("set " + HEADER + " editClaimNumber CL-9");
		run("set " + HEADER + " memoDescription Brakes");
	}

	/** A new order saved with the header's Save button: repair order 1. */
	private void savedOrder() {
		newOrder();
		// Saving the header alone stores the order with no lines.
		run("call main_ro_invoices_top_left_mask.onPressSaveButton");
	}

	/** New line, the part number in its dialog, quantity, technician, Save; returns what Save shows. */
	private String addLine(String partNumber, String quantity, int technician) {
		// input fills in the new-line dialog with the part number and confirms it before quantity
		// and technician are set.
		input(LINE_BUTTONS + ".onPressNewROLineButton", partNumber);
		run("set " + LINE + " editQuantity " + quantity);
		run("set " + LINE + " comboboxTechnician " + technician);
		return run("call " + LINE_BUTTONS + ".onPressSaveROLineButton");
	}

	/**
	 * Selects an order line by its record id in the lines grid.
	 */
	private String selectLine(int line) {
		return enter("main_ro_invoices_middle_right_mask", "gridRO_LINE", "" + line, "onSelectRepairOrderLine");
	}

	/** The lines of an order: by part number, from the inventory and a repair group, edited, deleted after yes. */
	@Nested
	class Lines {

		@Test
		void newOrderIsSavedWithItsFirstLine() {
			newOrder();
			String display = addLine("P-100", "2", tom);
			// Cost 10 with Allied's 50 %.
			assertShows(display, row("P-100", "2.00", "Tom", "$15.00", "$30.00"), "<totalRetailPrice state=\"enabled\">$30.00</totalRetailPrice>",
					"<buttonEdit state=\"enabled\"></buttonEdit>", "<buttonSave state=\"disabled\"></buttonSave>");
			// Saving the first line also stored the order, numbered 1 and still open.
			assertArrayEquals(new String[] {"1", "" + jane, "" + allied, "CL-9", "Brakes", "0"},
					read("recordDataSourceRO", 1, "RO_NUMBER", "CUSTOMER_ID", "INSURANCE_ID", "CLAIM", "DESCRIPTION", "CLOSED"));
		}

		@Test
		void inventoryAddsTheSelectedPart() {
			savedOrder();
			// Add Part opens the inventory with its ADD TO RO button enabled.
			assertShows(run("call " + ORDER_BUTTONS + ".onPressAddPart"), "<buttonAddTo state=\"enabled\">ADD TO RO</buttonAddTo>");
			enter("item_bottom_right_mask", "gridItems", "" + filter, "onSelectItem");
			// Adding from the inventory returns to the order window with quantity 1 and no
			// technician; cost 4 with Allied's 50 % gives $6.00.
			assertShows(run("call item_bottom_left_mask.onAddItemTo"), "<window name=\"ro_invoices_window\" action=\"select\"/>",
					row("N-200", "1.00", "none", "$6.00", "$6.00"), "<totalRetailPrice state=\"enabled\">$6.00</totalRetailPrice>");
		}

		@Test
		void repairGroupAddsItsPartsInItsQuantities() {
			// A repair group of three oil filters and one brake pad, built directly as records.
			int kit = rec("recordDataSourceRepairGroups", "REPAIR_GROUP_NUMBER=1", "DESCRIPTION=Kit");
			rec("recordDataSourceRepairGroupLines", "REPAIR_GROUP_ID=" + kit, "ITEM_ID=" + filter, "QUANTITY=3");
			rec("recordDataSourceRepairGroupLines", "REPAIR_GROUP_ID=" + kit, "ITEM_ID=" + pad, "QUANTITY=1");
			savedOrder();
			assertShows(run("call " + ORDER_BUTTONS + ".onPressAddRepairGroup"), "<buttonAddTo state=\"enabled\">ADD TO RO</buttonAddTo>");
			enter("main_repair_groups_top_right_mask", "comboboxRepairGroupNumber", "" + kit, "onSelectRepairGroupNumberComboBox");
			// Each part comes in its group quantity at the Allied price: 3 × 6 + 1 × 15 = $33.00.
			assertShows(run("call main_repair_groups_middle_left_mask.onPressAddToButton"), row("N-200", "3.00", "none", "$6.00", "$18.00"),
					row("P-100", "1.00", "none", "$15.00", "$15.00"), "<totalRetailPrice state=\"enabled\">$33.00</totalRetailPrice>");
		}

		@Test
		void lineTakesNewQuantityAndTechnician() {
			newOrder();
			addLine("P-100", "2", tom);
			selectLine(1);
			assertShows(run("call " + LINE_BUTTONS + ".onPressEditROLineButton"), "<editQuantity state=\"enabled\" focus=\"true\">2.00</editQuantity>");
			run("set " + LINE + " editQuantity 4");
			run("set " + LINE + " comboboxTechnician " + ann);
			// 4 × $15.00 = $60.00, with Ann now the technician.
			assertShows(run("call " + LINE_BUTTONS + ".onPressSaveROLineButton"), row("P-100", "4.00", "Ann", "$15.00", "$60.00"),
					"<totalRetailPrice state=\"enabled\">$60.00</totalRetailPrice>");
		}

		@Test
		void lineIsDeletedOnlyAfterYes() {
			newOrder();
			addLine("P-100", "2", tom);
			addLine("N-200", "1", tom);
			selectLine(1);
			assertShows(run("call " + LINE_BUTTONS + ".onPressDeleteROLineButton"), "Do you really want to delete this entry?");
			// No leaves the line in place with DELETED at 0.
			run("call main_yes_no_question_mask.onNo");
			assertEquals("0", read("recordDataSourceRO_LINE", 1, "DELETED")[0]);
			run("call " + LINE_BUTTONS + ".onPressDeleteROLineButton");
			String display = run("call main_yes_no_question_mask.onYes");
			// Only N-200 is left: 1 × $6.00.
			assertShows(display, "<totalRetailPrice state=\"enabled\">$6.00</totalRetailPrice>");
			assertFalse(display.contains("P-100"), display);
			assertEquals("1", read("recordDataSourceRO_LINE", 1, "DELETED")[0]);
		}
	}

	/** Printing the order and its invoices (standard, service, extended; stock and closing), the CSV export. */
	@Nested
	class Printing {

		@BeforeEach
		void orderWithTwoSuppliers() {
			// Two lines of different suppliers, so two invoices follow: P-100 at 2 × 15 = 30 and
			// N-200 at 3 × 6 = 18.
			newOrder();
			addLine("P-100", "2", tom);
			addLine("N-200", "3", ann);
		}

		private String printInvoices(String type) {
			run("call " + ORDER_BUTTONS + ".onPressPrintInvoicesButton");
			return enter("main_print_ro_invoice_selection_mask", "invoice", type, "onOK");
		}

		private String[] onHand() {
			// Both articles' stock as stored strings; the untouched value stays "5", while printed
			// quantities come back as decimals such as 3.0.
			return new String[] {read("recordDataSourceArticles", pad, "ON_HAND")[0], read("recordDataSourceArticles", filter, "ON_HAND")[0]};
		}

		@Test
		void repairOrderBarcodeImageLastsUntilPrinted() {
			// The barcode image for order 1 is written under the root directory while the preview
			// is open.
			File barcode = rootDir.resolve("ralbebex/images/1.jpg").toFile();
			// The $48.00 total is the sum of both lines, 30 + 18.
			assertShows(run("call " + ORDER_BUTTONS + ".onPressPrintRepairOrderButton"), "<repair_orders_preview_report",
					"<element name=\"barcode\" type=\"IMAGE\"><item>uri</item><item>file:///%root_dir%/ralbebex/images/1.jpg</item>",
					"<PART_NUMBER>P-100</PART_NUMBER><DESC1>Brake pad</DESC1><TECHNICIAN>Tom</TECHNICIAN><QUANTITY>2.00</QUANTITY><TOTAL_COST>$30.00</TOTAL_COST>",
					"<element name=\"total_cost\" type=\"TEXTBOX\">$48.00</element>");
			assertTrue(barcode.isFile());
			// Reporting the preview as printed removes the image file.
			run("call main_ro_invoices_middle_right_mask.onRepairOrdersPreviewPrinted");
			assertFalse(barcode.exists());
		}

		@Test
		void invoicesPrintOneAfterTheOtherAndTheLastClosesTheOrder() {
			// Invoice 1 holds the house supplier's P-100. Each onInvoicePreviewPrinted brings on
			// the next invoice, here as a direct report.
			assertShows(printInvoices("1"), "<standard_invoice_preview_report", "<element name=\"invoice_number\" type=\"TEXTBOX\">1</element>",
					"<PART_NUMBER>P-100</PART_NUMBER><DESC1>Brake pad</DESC1><QTY>2.00</QTY><UNIT_COST>$15.00</UNIT_COST><TOTAL_PRICE>$30.00</TOTAL_PRICE>",
					"Prices include the discount granted by Allied.");
			assertShows(run("call main_ro_invoices_middle_right_mask.onInvoicePreviewPrinted"), "<standard_invoice_direct_report",
					"<element name=\"invoice_number\" type=\"TEXTBOX\">2</element>", "<PART_NUMBER>N-200</PART_NUMBER>");
			// One invoice is still unprinted, so the order stays open.
			assertEquals("0", read("recordDataSourceRO", 1, "CLOSED")[0]);
			// The last invoice closes the order, marks both invoices printed and takes the
			// quantities out of stock: 5 − 2 = 3.0 and 5 − 3 = 2.0.
			assertShows(run("call main_ro_invoices_middle_right_mask.onInvoicePreviewPrinted"), "<closed state=\"disabled\">1</closed>");
			assertEquals("1", read("recordDataSourceRO", 1, "CLOSED")[0]);
			assertEquals("1", read("recordDataSourceInvoices", 1, "PRINTED")[0]);
			assertEquals("1", read("recordDataSourceInvoices", 2, "PRINTED")[0]);
			assertArrayEquals(new String[] {"3.0", "2.0"}, onHand());
		}

		@Test
		void serviceInvoiceCoversTheOrderAndLeavesStockWhenQtyUpdateIsOff() {
			// With QTY_Update at "1" the service invoice still closes the order, but both stocks
			// keep their stored 5.
			setConfig("QTY_Update", "1");
			assertShows(printInvoices("2"), "<service_invoice_preview_report", "<PART_NUMBER>P-100</PART_NUMBER>", "<PART_NUMBER>N-200</PART_NUMBER>");
			run("call main_ro_invoices_middle_right_mask.onInvoicePreviewPrinted");
			assertEquals("1", read("recordDataSourceRO", 1, "CLOSED")[0]);
			assertArrayEquals(new String[] {"5", "5"}, onHand());
		}

		@Test
		void serviceInvoiceLeavesOutAndKeepsTheStockOfPrintedInvoices() {
			// Invoice 1 (P-100) was printed before, and its stock counted then.
			new PDAppServerRecord("recordDataSourceInvoices").editRecord(1, new String[] {"PRINTED"}, new String[] {"1"});
			// The service invoice lists only N-200, and printing it lowers only that stock, 5 − 3
			// = 2.0, while P-100 keeps its stored "5".
			String display = printInvoices("2");
			assertShows(display, "<service_invoice_preview_report", "<PART_NUMBER>N-200</PART_NUMBER>");
			assertFalse(display.contains("<PART_NUMBER>P-100</PART_NUMBER>"), display);
			run("call main_ro_invoices_middle_right_mask.onInvoicePreviewPrinted");
			assertArrayEquals(new String[] {"5", "2.0"}, onHand());
		}

		@Test
		void extendedInvoiceIsTheDefaultOfInvoiceFormat1() {
			setConfig("invoice_format", "1");
			// Invoice format 1 preselects option 3, so OK without a choice prints the extended
			// invoice.
			assertShows(run("call " + ORDER_BUTTONS + ".onPressPrintInvoicesButton"), "<invoice state=\"enabled\" value=\"3\">");
			assertShows(run("call main_print_ro_invoice_selection_mask.onOK"), "<extended_invoice_preview_report",
					"<element name=\"invoice_number\" type=\"TEXTBOX\">1</element>");
		}

		@Test
		void exportHoldsTheOrdersOfTheChosenDays() {
			// Order 77 has a fixed timestamp far earlier than the chosen start day, so the date
			// filter drops it.
			rec("recordDataSourceRO", "RO_NUMBER=77", "RO_DATE=1700000000000", "CUSTOMER_ID=" + jane, "INSURANCE_ID=1");
			run("call " + ORDER_BUTTONS + ".onPressDataExportButton");
			// fromDate is now minus 86,400,000 ms, one day, which keeps order 1, made during the
			// test, in range.
			String display = enter("main_export_repair_order_selection_mask", "fromDate", "" + (System.currentTimeMillis() - 86400000L), "onOK");
			// The CSV comes XML-escaped in the save dialog. P-100's row names the house supplier
			// and Allied's prices of $15.00 and $30.00.
			assertShows(display, "<fileObject state=\"enabled\" action=\"save\" title=\"Data Export\">&quot;RO#&quot;,&quot;Claim#&quot;",
					"&quot;1&quot;,&quot;CL-9&quot;,&quot;Jane&quot;,&quot;Allied&quot;,&quot; &quot;,&quot; &quot;,&quot;P-100&quot;,&quot;Brake pad&quot;",
					"&quot;Tom&quot;,&quot;House supplier&quot;,&quot;$15.00&quot;,&quot;$30.00&quot;", "&quot;N-200&quot;");
			assertFalse(display.contains("&quot;77&quot;"), display);
		}

		@Test
		void openAndClosedExportsTakeTheirOrdersWhateverTheDates() {
			// A closed order 77 with its own Acme invoice and one N-200 line, dated long before
			// order 1.
			int closed = rec("recordDataSourceRO", "RO_NUMBER=77", "RO_DATE=1700000000000", "CUSTOMER_ID=" + jane, "INSURANCE_ID=1", "CLOSED=1");
			int invoice = rec("recordDataSourceInvoices", "INVOICE_NUMBER=9", "RO_ID=" + closed, "SUPPLIER_ID=" + acme);
			rec("recordDataSourceRO_LINE", "RO_ID=" + closed, "INVOICE_ID=" + invoice, "ITEM_ID=" + filter, "QUANTITY=1", "TECHNICIAN_ID=" + ann);
			run("call " + ORDER_BUTTONS + ".onPressDataExportButton");
			// Option 2 exports only the open order 1 and option 3 only the closed order 77, with
			// no date chosen.
			String open = enter("main_export_repair_order_selection_mask", "invoice", "2", "onOK");
			assertShows(open, "&quot;1&quot;,&quot;CL-9&quot;", "&quot;P-100&quot;");
			assertFalse(open.contains("&quot;77&quot;"), open);
			run("call " + ORDER_BUTTONS + ".onPressDataExportButton");
			String closedExport = enter("main_export_repair_order_selection_mask", "invoice", "3", "onOK");
			assertShows(closedExport, "&quot;77&quot;", "&quot;N-200&quot;");
			assertFalse(closedExport.contains("&quot;P-100&quot;"), closedExport);
		}
	}

	/** The main screen's list of repair orders: shown, edit opens the order, print invoices prints them. */
	@Nested
	class MainScreen {

		@Test
		void listOpensAndPrintsTheOrder() {
			newOrder();
			addLine("P-100", "2", tom);
			run("call main_menu_top_left_mask.onShowMainMask");
			// Reloading the list shows order 1 with names in place of the customer and insurance
			// ids.
			assertShows(run("call main_menu_middle_bottom_right_mask.onReloadValues"),
					"<row id=\"1\"><RO_NUMBER>1</RO_NUMBER><DESCRIPTION>Brakes</DESCRIPTION><CUSTOMER_ID>Jane</CUSTOMER_ID><INSURANCE_ID>Allied</INSURANCE_ID><CLAIM>CL-9</CLAIM></row>");
			// Selecting the grid row makes Edit open that order in the repair order window.
			run("set main_menu_middle_bottom_right_mask gridItems 1");
			assertShows(run("call main_menu_middle_bottom_left_mask.onEditRepairOrder"), "<window name=\"ro_invoices_window\"",
					"<comboboxRepairOrderNumber state=\"enabled\" value=\"1\">", row("P-100", "2.00", "Tom", "$15.00", "$30.00"));
			run("call main_menu_middle_bottom_left_mask.onPrintInvoices");
			assertShows(run("call main_print_invoice_selection_mask.onOK"), "<standard_invoice_preview_report", "<PART_NUMBER>P-100</PART_NUMBER>");
			// Printing from the main screen closes the order and takes 2 off P-100's stock of 5.
			// The list keeps order 1 selected.
			String display = run("call main_menu_middle_bottom_right_mask.onInvoicePreviewPrinted");
			assertArrayEquals(new String[] {"1", "3.0"}, new String[] {read("recordDataSourceRO", 1, "CLOSED")[0], read("recordDataSourceArticles", pad, "ON_HAND")[0]});
			assertShows(display, "<gridItems state=\"enabled\" value=\"1\"></gridItems>");
		}
	}

	/** Harmless mistakes: an unknown part number, a repair-order number that exists already. */
	@Nested
	class Mistakes {

		@Test
		void unknownPartNumberAddsNoLine() {
			savedOrder();
			// An unknown part brings a message, Save after it refuses again, and no line record 1
			// exists.
			assertShows(input(LINE_BUTTONS + ".onPressNewROLineButton", "X-999"), "The part was not found.");
			ok();
			assertShows(run("call " + LINE_BUTTONS + ".onPressSaveROLineButton"), "The part was not found.");
			assertNull(read("recordDataSourceRO_LINE", 1, "ITEM_ID"));
		}

		@Test
		void takenRepairOrderNumberIsRefused() {
			savedOrder();
			run("call main_ro_invoices_top_left_mask.onPressNewButton");
			// The number of the saved order 1, typed into a new order, is refused, and no second
			// order record is made.
			run("set " + HEADER + " editRepairOrderNumber 1");
			assertShows(run("call main_ro_invoices_top_left_mask.onPressSaveButton"), "This repair order number already exists.");
			assertNull(read("recordDataSourceRO", 2, "RO_NUMBER"));
		}
	}

	/** The rules the jobs rest on: numbering, one invoice per supplier, the markup used, deleting an order with its lines. */
	@Nested
	class Rules {

		@Test
		void numberFollowsTheCounterAndAHigherOneMovesIt() {
			setConfig("ro_number", "100");
			// With the counter at 100 the form proposes 101; saving the higher 120 moves the
			// counter to 120.
			assertShows(run("call main_menu_middle_bottom_left_mask.onCreateRepairOrder"), "<editRepairOrderNumber state=\"enabled\">101</editRepairOrderNumber>");
			run("set " + HEADER + " editRepairOrderNumber 120");
			run("call main_ro_invoices_top_left_mask.onPressSaveButton");
			assertEquals("120", config("ro_number"));
		}

		@Test
		void markupChangeWithNoOrderLoadedKeepsTheLinePrices() {
			newOrder();
			addLine("P-100", "2", tom);
			String unitCost = read("recordDataSourceRO_LINE", 1, "UNIT_COST")[0];
			// A blank new order replaces the loaded one before the markup changes to 25, and the
			// first line's stored unit cost stays as it was.
			run("call main_menu_middle_bottom_left_mask.onCreateRepairOrder");
			run("open ralbebex.masks.Mask_main_client_config_maskImpl main_client_config_mask");
			enter("main_client_config_mask", "markup", "25", "onPressSaveButton");
			assertEquals(unitCost, read("recordDataSourceRO_LINE", 1, "UNIT_COST")[0]);
		}

		@Test
		void editedOrderKeepsItsNumber() {
			savedOrder();
			run("call main_ro_invoices_top_left_mask.onPressEditButton");
			run("set " + HEADER + " editClaimNumber CL-10");
			// Saving an edit of order 1 does not count its own number as taken.
			assertFalse(run("call main_ro_invoices_top_left_mask.onPressSaveButton").contains("already exists"));
			assertArrayEquals(new String[] {"1", "CL-10"}, read("recordDataSourceRO", 1, "RO_NUMBER", "CLAIM"));
		}

		@Test
		void oneInvoicePerSupplierNumberedFromTheCounter() {
			setConfig("invoice_number", "700");
			newOrder();
			// Lines of one supplier share an invoice. P-100 for Tom and for Ann both go on 701 of
			// the house supplier, N-200 on 702 for Acme. No third invoice is made, and the counter
			// ends at 702.
			addLine("P-100", "1", tom);
			addLine("N-200", "1", tom);
			addLine("P-100", "1", ann);
			assertArrayEquals(new String[] {"701", "1", "1", "" + jane, "" + allied},
					read("recordDataSourceInvoices", 1, "INVOICE_NUMBER", "RO_ID", "SUPPLIER_ID", "CUSTOMER_ID", "INSURANCE_ID"));
			assertArrayEquals(new String[] {"702", "" + acme}, read("recordDataSourceInvoices", 2, "INVOICE_NUMBER", "SUPPLIER_ID"));
			assertNull(read("recordDataSourceInvoices", 3, "INVOICE_NUMBER"));
			assertEquals("1", read("recordDataSourceRO_LINE", 3, "INVOICE_ID")[0]);
			assertEquals("702", config("invoice_number"));
		}

		@Test
		void withoutInsuranceMarkupTheArticleMarkupCounts() {
			// With no insurance chosen, M-1's own markup of 20 % applies: 10 × 1.2 = 12.00.
			rec("recordDataSourceArticles", "PART_NUMBER=M-1", "DESC1=Brake pad", "SUPPLIER_ID=1", "COST1=10.00", "MARKUP=20", "BILLABLE=1");
			run("call main_menu_middle_bottom_left_mask.onCreateRepairOrder");
			assertShows(input(LINE_BUTTONS + ".onPressNewROLineButton", "M-1"), "<editUnitCost state=\"enabled\">12.00</editUnitCost>");
		}

		@Test
		void deletedOrderTakesItsLinesAndInvoicesAlong() {
			newOrder();
			addLine("P-100", "1", tom);
			// Yes clears the order selector and flags the order, its line and its invoice as
			// DELETED.
			run("call main_ro_invoices_top_left_mask.onPressDeleteButton");
			assertShows(run("call main_yes_no_question_mask.onYes"), "<comboboxRepairOrderNumber state=\"enabled\" value=\"\"></comboboxRepairOrderNumber>");
			assertEquals("1", read("recordDataSourceRO", 1, "DELETED")[0]);
			assertEquals("1", read("recordDataSourceRO_LINE", 1, "DELETED")[0]);
			assertEquals("1", read("recordDataSourceInvoices", 1, "DELETED")[0]);
		}
	}
}
