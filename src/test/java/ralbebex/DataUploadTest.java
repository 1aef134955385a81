package ralbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import AppServer.ConsoleClient;
import ralbebex.application.SisModuleApplication;

/** The data upload of scanner records, scanner input errors and the interface settings. */
class DataUploadTest extends ShopClientTest {

	private int p1, p2, technician, po;

	@BeforeEach
	void shop() {
		passFirstStart();
		p1 = rec("recordDataSourceArticles", "PART_NUMBER=P-1", "SUPPLIER_ID=1", "COST1=10", "ON_HAND=4", "BILLABLE=1", "DELETED=0");
		p2 = rec("recordDataSourceArticles", "PART_NUMBER=P-2", "SUPPLIER_ID=" + rec("recordDataSourceSupplier", "NAME=Other", "DELETED=0"),
				"COST1=5", "ON_HAND=0", "BILLABLE=1", "DELETED=0");
		technician = rec("recordDataSourceTechnicians", "TECHNICIAN_NUMBER=7", "NAME=Tom", "DELETED=0");
		po = rec("recordDataSourcePO", "PO_NUMBER=500", "CLOSED=0", "DELETED=0");
		rec("recordDataSourcePO_LINE", "PO_ID=" + po, "ITEM_ID=" + p1, "ORD_QTY=5", "RCVD_QTY=0", "TOTAL_RCVD_QTY=0", "DELETED=0");
	}

	/** The main screen's Data Upload button, the scanner text pasted, then Import; returns what Import shows. */
	private String upload(String text) {
		run("call main_menu_middle_bottom_left_mask.onPressDataUploadButton");
		String display = enter("main_ro_invoices_import_data_mask", "memoInput", text, "onImportData");
		ok();
		return display;
	}

	private String log() throws IOException {
		return Files.readString(rootDir.resolve("log/convertScannerInput.log"));
	}

	/** Each section of an upload applied: repair order, inventory, receiving, purchasing; an empty upload refused. */
	@Nested
	class Sections {

		@Test
		void repairOrderSectionCreatesTheOrderWithItsLinesAndInvoices() throws IOException {
			// The main screen's list of open repair orders shows the new one.
			assertShows(upload("REPAIR ORDER NO,100\\nTECHNICIAN,7\\nP-1,2\\nP-2,1"), "<RO_NUMBER>100</RO_NUMBER>",
					"The data upload has been processed.");
			List<String> orders = rows("tableDataSourceRO", "RO_NUMBER", "100", "@RecordID", "CLOSED");
			assertEquals(1, orders.size(), orders.toString());
			String ro = orders.get(0).split("\\|")[0];
			assertEquals(ro + "|0", orders.get(0));
			// Standard markup 100 (the first-start form): the unit price and the total are twice the cost.
			assertEquals(Arrays.asList(p1 + "|2|" + technician + "|20.0|40.0", p2 + "|1|" + technician + "|10.0|10.0"),
					rows("tableDataSourceRO_Line", "RO_ID", ro, "ITEM_ID", "QUANTITY", "TECHNICIAN_ID", "UNIT_COST", "TOTAL_PRICE"));
			// One invoice per supplier, numbered from invoice_number, which is stored back.
			assertEquals(Arrays.asList("1|1", "2|" + read("recordDataSourceArticles", p2, "SUPPLIER_ID")[0]),
					rows("tableDataSourceInvoices", "RO_ID", ro, "INVOICE_NUMBER", "SUPPLIER_ID"));
			assertEquals("2", config("invoice_number"));
			// The report of open repair orders' invoices finds the order's customer and insurance: none.
			assertShows(run("call main_menu_top_left_mask.onInvoices"), "<2>1</2><3>100</3><4>none</4><5>none</5>");
			assertTrue(log().contains("|602||RO|100|7|P-1|2"), log());
			upload("REPAIR ORDER NO,101\\nTECHNICIAN,7\\nP-1,1");
			assertEquals("3", config("invoice_number"));
		}

		/** Pricing flag 2 (COST2) holds for the house supplier's part after another supplier's part was priced by COST1. */
		@Test
		void anotherSuppliersPartLeavesThePricingOfTheNextPart() {
			setConfig("pricing_flag", "2");
			int p3 = rec("recordDataSourceArticles", "PART_NUMBER=P-3", "SUPPLIER_ID=1", "COST1=10", "COST2=8", "BILLABLE=1", "DELETED=0");
			upload("REPAIR ORDER NO,100\\nTECHNICIAN,7\\nP-2,1\\nP-3,1");
			assertEquals(Arrays.asList(p2 + "|10.0", p3 + "|16.0"), rows("tableDataSourceRO_Line", "TECHNICIAN_ID", "" + technician, "ITEM_ID", "UNIT_COST"));
		}

		@Test
		void uploadedLinesShowTheirSalePriceInTheOpenRepairOrdersReport() {
			upload("REPAIR ORDER NO,100\\nTECHNICIAN,7\\nP-1,2");
			assertShows(run("call main_menu_top_left_mask.onRepairOrders"), "<NUMBER>100</NUMBER>", "<TOTAL>$40.00</TOTAL>");
		}

		@Test
		void inventorySectionSetsTheCountedStock() {
			upload("INVENTORY\\nP-1,12");
			assertEquals("12", read("recordDataSourceArticles", p1, "ON_HAND")[0]);
		}

		@Test
		void receivingSectionReceivesTheOpenOrdersLine() {
			upload("RECEIVING\\nP-1,5");
			assertEquals(Arrays.asList("5|5.0"), rows("tableDataSourcePO_LINE", "PO_ID", "" + po, "RCVD_QTY", "TOTAL_RCVD_QTY"));
			assertEquals("9.0", read("recordDataSourceArticles", p1, "ON_HAND")[0]);
			assertEquals("1", read("recordDataSourcePO", po, "CLOSED")[0]);
		}

		@Test
		void purchasingSectionAddsALineToTheOrder() {
			upload("PURCHASING,500\\nP-2,3");
			assertEquals(Arrays.asList(p1 + "|5", p2 + "|3"), rows("tableDataSourcePO_LINE", "PO_ID", "" + po, "ITEM_ID", "ORD_QTY"));
		}

		@Test
		void emptyUploadGivesMessage41() {
			run("call main_menu_middle_bottom_left_mask.onPressDataUploadButton");
			assertShows(run("call main_ro_invoices_import_data_mask.onImportData"), "<topic state=\"enabled\">Data Upload</topic>",
					message("There is no data to upload."));
		}
	}

	/** Scanner input errors: an unknown part or technician collected and shown in the error window, which prints and clears. */
	@Nested
	class ScannerErrors {

		@Test
		void unknownPartOpensTheErrorWindowWhichPrintsAndClears() throws IOException {
			assertShows(upload("INVENTORY\\nNOPE,3"), "<window name=\"scanner_input_error_window\"", "<message state=\"enabled\">Part Number: NOPE");
			assertTrue(log().contains("|601||INVENTORY|||NOPE|3"), log());
			// The main screen's "Main" brings it forward.
			assertShows(run("call main_menu_top_left_mask.onShowMainMask"), "<window name=\"scanner_input_error_window\" action=\"select\"");
			assertShows(run("call scanner_input_error_mask.onPrint"), "Scanner Error", "NOPE");
			assertShows(run("call scanner_input_error_mask.onClose"), "<window name=\"scanner_input_error_window\" action=\"close\"");
			assertTrue(SisModuleApplication.hash_scanner_error.isEmpty());
			assertNull(client.getSession().getStringParam("scanner_input_error_message"));
		}

		@Test
		void unknownTechnicianIsAnErrorAndBooksNothing() {
			assertShows(upload("REPAIR ORDER NO,100\\nTECHNICIAN,99\\nP-1,2"), "Technician: 99");
			assertFalse(SisModuleApplication.hash_scanner_error.isEmpty());
			assertEquals(List.of(), rows("tableDataSourceRO_Line", "ITEM_ID", "" + p1, "RO_ID"));
		}
	}

	/** The interface settings: the scanner port chosen from the server's ports; CSV paths saved and the drivers restarted. */
	@Nested
	class InterfaceSettings {

		@Test
		void scannerPortListsTheServersPortsAndSavesTheChoice() {
			System.setProperty("serial.ports", "COM1,COM3");
			try {
				client = new ConsoleClient();
			} finally {
				System.clearProperty("serial.ports");
			}
			ok();
			assertShows(run("open ralbebex.masks.Mask_settings_scanner_maskImpl settings_scanner_mask"),
					"<option id=\"1\">COM1</option><option id=\"3\">COM3</option>");
			assertShows(enter("settings_scanner_mask", "comboboxComPort", "3", "onPressSaveButton"), message("The settings have been saved."));
			assertEquals("3", config("serial_port"));
		}

		@Test
		void csvPathsAreSavedAndTheDriversRestartWithThem() {
			run("open ralbebex.masks.Mask_settings_csv_import_exportImpl settings_csv_import_export");
			run("set settings_csv_import_export editInput D:\\in\\a.csv");
			run("set settings_csv_import_export editOutput D:/out/b.csv");
			String printed = printed(true, "call settings_csv_import_export.onSave");
			assertEquals(Arrays.asList("D:\\in", "a.csv", "D:\\out", "b.csv"),
					Arrays.asList(config("csv_input_dir"), config("csv_input_file"), config("csv_output_dir"), config("csv_output_file")));
			assertShows(printed, "drivers stopped", "csv_input_dir=D:\\in csv_input_file=a.csv csv_output_dir=D:\\out csv_output_file=b.csv");
		}
	}
}
