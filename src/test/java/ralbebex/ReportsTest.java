/*
 * Drives the shop client through its main screen and its main-menu reports with typed client
 * commands, using the helpers inherited from ShopClientTest. Each test first saves the first-start
 * company form, whose name and address the reports print, then inserts articles, suppliers,
 * technicians, orders, invoices and lines straight through the data layer, then calls mask
 * handlers and checks fragments of the returned display. MainScreen covers paging by Main_index,
 * search and clear, the below-minimum list and closing windows; Reports covers totals, filter
 * windows and the print callbacks that page through technicians.
 */
package ralbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** The rest of the main screen and the reports of the main menu. */
class ReportsTest extends ShopClientTest {

	/** 14 Nov 2023, the date of the repair order, invoice and purchase order below. */
	private static final String DAY = "1700000000000";

	/**
	 * JUnit runs the superclass's startClient first, so a fresh client exists when the form is
	 * saved; its values appear later, e.g. "Shop\n1 Main St\nTown, ST 12345" in the below-minimum
	 * report.
	 */
	@BeforeEach
	void firstStart() {
		passFirstStart();
	}

	/**
	 * Returns the new record id from rec; MAX_QTY is always 10. An article is below minimum when
	 * onHand is under minQty; supplier "1" is shown in the reports as House supplier.
	 */
	private static int article(String partNumber, String desc, String supplierId, String cost1, String onHand, String minQty) {
		return rec("recordDataSourceArticles", "PART_NUMBER=" + partNumber, "DESC1=" + desc, "SUPPLIER_ID=" + supplierId,
				"COST1=" + cost1, "ON_HAND=" + onHand, "MIN_QTY=" + minQty, "MAX_QTY=10", "USED=1", "BILLABLE=1");
	}

	/** The main screen: pages of Main_index parts, search and clear, the below-minimum list, "Main" closing the other windows. */
	@Nested
	class MainScreen {

		/**
		 * Only P-100 is short (1 < 5); P-300 has 7 against 5 and Q-400 has 0 against a minimum of
		 * 0.
		 */
		@BeforeEach
		void articles() {
			article("P-100", "Brake pad", "1", "10.00", "1", "5");
			article("P-300", "Washer", "1", "4.00", "7", "5");
			article("Q-400", "Screw", "1", "5.00", "0", "0");
		}

		@Test
		void pagesFollowMainIndex() {
			// With pages of two, the first page holds P-100 and P-300 and the next page holds only
			// Q-400.
			setConfig("Main_index", "2");
			String display = run("call main_menu_top_right_mask.onPressNextButton");
			assertShows(display, "<PART_NUMBER>Q-400</PART_NUMBER>");
			assertFalse(display.contains("P-100"), display);
			display = run("call main_menu_top_right_mask.onPressPriorButton");
			assertShows(display, "<PART_NUMBER>P-100</PART_NUMBER>", "<PART_NUMBER>P-300</PART_NUMBER>");
			assertFalse(display.contains("Q-400"), display);
		}

		@Test
		void pagingAfterAPriceCheckPagesTheWholeList() {
			// A price check on the searched part must not limit paging: next still reaches Q-400's
			// page.
			setConfig("Main_index", "2");
			run("set main_menu_top_right_mask searchPart P-300");
			run("call main_menu_middle_left_mask.onPressComputePriceButton");
			assertShows(run("call main_menu_top_right_mask.onPressNextButton"), "<PART_NUMBER>Q-400</PART_NUMBER>");
		}

		@Test
		void searchShowsMatchesUntilCleared() {
			// "Q-" matches only Q-400, so the results fit one page and next is disabled until the
			// results are cleared.
			run("set main_menu_top_right_mask searchPart Q-");
			String display = run("call main_menu_middle_left_mask.onPressSearchButton");
			assertShows(display, "<PART_NUMBER>Q-400</PART_NUMBER>", "<buttonNext state=\"disabled\">");
			assertFalse(display.contains("P-100"), display);
			display = run("call main_menu_middle_left_mask.onClearResults");
			assertShows(display, "<PART_NUMBER>P-100</PART_NUMBER>", "<PART_NUMBER>Q-400</PART_NUMBER>", "<buttonNext state=\"enabled\">");
		}

		@Test
		void emptySearchAsksForAPart() {
			// No searchPart has been set, so search answers with a message instead of results.
			assertShows(run("call main_menu_middle_left_mask.onPressSearchButton"), message("Please select or enter a part first."));
		}

		@Test
		void belowMinimumListShowsOnlyShortArticles() {
			String display = run("call main_menu_bottom_right_mask.onReloadValues");
			assertShows(display, "<PART_NUMBER>P-100</PART_NUMBER>", "<ON_HAND>1</ON_HAND><MIN_QTY>5</MIN_QTY>");
			assertFalse(display.contains("P-300"), display);
			assertFalse(display.contains("Q-400"), display);
		}

		@Test
		void mainClosesTheOtherWindows() {
			// Opens two more windows so that Main has something to close.
			run("call onCustomers");
			run("call onSuppliers");
			assertShows(run("call main_menu_top_left_mask.onShowMainMask"), "<window name=\"customer_window\" action=\"close\"/>");
			// replaceAll strips each line from its colon on; the result equals "main_window" only
			// when the window list has that single line left.
			assertEquals("main_window", run("windows").replaceAll(":.*", ""));
		}
	}

	/** The main menu's reports, each from data entered here, with its filter window and print callback. */
	@Nested
	class Reports {

		/**
		 * Record ids, not TECHNICIAN_NUMBER values; the filter windows take these ids in their
		 * number field.
		 */
		int tom, ann;

		/**
		 * Supplier 1 article P-100 (cost 10) and supplier Acme's N-200 (cost 4), both below their minimum; open
		 * purchase order 1001 and a closed one; open repair order 5001 with its invoice 7001: Tom 2 × P-100 at a
		 * stored unit cost of 15 (total 30) and 1 × N-200 without one (total 8); Ann 1 × N-200 on a closed
		 * repair order with invoice 7002 dated in the previous month.
		 */
		@BeforeEach
		void data() {
			int acme = rec("recordDataSourceSupplier", "SUPPLIER_NUMBER=3", "NAME=Acme", "ADDRESS1=2 Side St", "CITY=Ville", "STATE=SV", "ZIP=999");
			int pad = article("P-100", "Brake pad", "1", "10.00", "1", "5");
			int filter = article("N-200", "Oil filter", "" + acme, "4.00", "0", "3");
			tom = rec("recordDataSourceTechnicians", "TECHNICIAN_NUMBER=T1", "NAME=Tom", "DEPARTMENT=Brakes");
			ann = rec("recordDataSourceTechnicians", "TECHNICIAN_NUMBER=T2", "NAME=Ann", "DEPARTMENT=Oil");
			int jane = rec("recordDataSourceCustomers", "CUSTOMER_NUMBER=C1", "NAME=Jane");
			// Lines of order 1001: 3 × P-100 at cost 10 and 2 × N-200 at cost 4.
			int po = rec("recordDataSourcePO", "PO_NUMBER=1001", "PO_DATE=" + DAY);
			rec("recordDataSourcePO_LINE", "PO_ID=" + po, "ITEM_ID=" + pad, "ORD_QTY=3");
			rec("recordDataSourcePO_LINE", "PO_ID=" + po, "ITEM_ID=" + filter, "ORD_QTY=2");
			// Closed and without lines, so it must not appear in the open purchase orders.
			rec("recordDataSourcePO", "PO_NUMBER=1002", "PO_DATE=" + DAY, "CLOSED=1");
			int ro = rec("recordDataSourceRO", "RO_NUMBER=5001", "RO_DATE=" + DAY, "CUSTOMER_ID=" + jane, "INSURANCE_ID=1", "DESCRIPTION=Brake job");
			int invoice = rec("recordDataSourceInvoices", "INVOICE_NUMBER=7001", "RO_ID=" + ro, "SUPPLIER_ID=1", "CUSTOMER_ID=" + jane,
					"INSURANCE_ID=1", "INVOICE_DATE=" + DAY);
			rec("recordDataSourceRO_LINE", "RO_ID=" + ro, "ITEM_ID=" + pad, "INVOICE_ID=" + invoice, "TECHNICIAN_ID=" + tom,
					"QUANTITY=2", "UNIT_COST=15.00", "TOTAL_PRICE=30.00", "LAST_UPDATE=" + DAY);
			// No UNIT_COST here, so the reports price this line from N-200's cost and the markup
			// instead of a stored value.
			rec("recordDataSourceRO_LINE", "RO_ID=" + ro, "ITEM_ID=" + filter, "INVOICE_ID=" + invoice, "TECHNICIAN_ID=" + tom,
					"QUANTITY=1", "TOTAL_PRICE=8.00", "LAST_UPDATE=" + DAY);
			// The 15th of the previous month exists in every month, so "last month" filters select
			// invoice 7002 whatever day the test runs; add clamps a day such as 31 March to 28 or
			// 29 February before set moves it to the 15th.
			GregorianCalendar lastMonth = new GregorianCalendar();
			lastMonth.add(GregorianCalendar.MONTH, -1);
			lastMonth.set(GregorianCalendar.DAY_OF_MONTH, 15);
			// Closed, so its invoice 7002 is absent from the open repair orders and the invoice
			// report.
			int closed = rec("recordDataSourceRO", "RO_NUMBER=5002", "RO_DATE=" + DAY, "CUSTOMER_ID=" + jane, "INSURANCE_ID=1", "CLOSED=1");
			int invoice2 = rec("recordDataSourceInvoices", "INVOICE_NUMBER=7002", "RO_ID=" + closed, "SUPPLIER_ID=" + acme,
					"CUSTOMER_ID=" + jane, "INSURANCE_ID=1", "INVOICE_DATE=" + lastMonth.getTimeInMillis());
			// Ann's only line, stored at 6.00 and dated through its invoice in the previous month.
			rec("recordDataSourceRO_LINE", "RO_ID=" + closed, "ITEM_ID=" + filter, "INVOICE_ID=" + invoice2, "TECHNICIAN_ID=" + ann,
					"QUANTITY=1", "UNIT_COST=6.00", "TOTAL_PRICE=6.00", "LAST_UPDATE=" + DAY);
		}

		@Test
		void openPurchaseOrdersWithTheirTotals() {
			String display = run("call main_menu_top_left_mask.onOpenPurchaseOrders");
			// 3 × 10.00 + 2 × 4.00 at today's prices; the closed order is left out.
			assertShows(display, "<NUMBER>1001 - House supplier</NUMBER>", "<TOTAL>$38.00</TOTAL>");
			assertFalse(display.contains("1002"), display);
		}

		@Test
		void openRepairOrdersWithTheirTotals() {
			// Tom's stored 2 × 15.00 plus N-200 at cost 4.00 with the standard markup of 100 %.
			assertShows(run("call main_menu_top_left_mask.onRepairOrders"), "<NUMBER>5001</NUMBER><DESCRIPTION>Brake job</DESCRIPTION>"
					+ "<CUSTOMER>Jane</CUSTOMER><DATE>Nov 14, 2023</DATE><TOTAL>$38.00</TOTAL>");
		}

		@Test
		void repairOrdersPerTechnicianPrintOneTechnicianAfterTheOther() {
			// The preview shows the first technician, Tom. Each print callback prints the current
			// technician and moves on: Tom, then Ann, then no report at all.
			String display = run("call main_menu_top_left_mask.onRepairOrdersperTechnician");
			assertShows(display, "<repair_orders_per_technician_preview", ">Tom<", "<A>5001</A><B>P-100</B><C>Brake pad</C><E>2.00</E><F>$30.00</F>",
					"<B>N-200</B><C>Oil filter</C><E>1.00</E><F>$8.00</F>");
			display = run("call main_menu_top_left_mask.onRepairOrdersPerTechnicianPreviewPrinted");
			assertShows(display, "<repair_orders_per_technician ", ">Tom<", "<F>$30.00</F>");
			display = run("call main_menu_top_left_mask.onRepairOrdersPerTechnicianPreviewPrinted");
			assertShows(display, "<repair_orders_per_technician ", ">Ann<", "<A>5002</A><B>N-200</B>");
			assertFalse(run("call main_menu_top_left_mask.onRepairOrdersPerTechnicianPreviewPrinted").contains("<repair_orders"));
		}

		@Test
		void invoicesOfOpenRepairOrdersWithTax() {
			// Tax 10 on the net total: 38.00 × 1.10 = 41.80, shown as column 8.
			setConfig("standard_tax", "10");
			String display = run("call main_menu_top_left_mask.onInvoices");
			assertShows(display, "<2>7001</2><3>5001</3><4>Jane</4><5>none</5><6>House supplier</6><7>$38.00</7><8>$41.80</8>");
			assertFalse(display.contains("7002"), display);
			// Everything fitted on the first page: the print callback has no next page.
			assertFalse(run("call main_menu_top_left_mask.onInvoicesPreviewPrinted").contains("<invoices"));
		}

		@Test
		void belowMinimumOfSupplier1() {
			// Only supplier 1's short articles are listed, so Acme's N-200 is left out; one page,
			// so the print callback has no next page.
			String display = run("call main_menu_top_left_mask.onBelowMinimumReportWurthArticles");
			assertShows(display, "Below Minimum Report Wurth Articles", "Shop\n1 Main St\nTown, ST 12345",
					"<PART>P-100</PART><DESC>Brake pad</DESC><LOCATION></LOCATION><ON_HAND>1.00</ON_HAND><MIN>5.00</MIN><MAX>10.00</MAX>");
			assertFalse(display.contains("N-200"), display);
			assertFalse(run("call main_menu_top_left_mask.onBelow_min_WuerthPreviewArticlesPrinted").contains("<below_min"));
		}

		@Test
		void belowMinimumOfAChosenSupplier() {
			// The filter window lists the suppliers; choosing 3 yields Acme's N-200 with 0 on
			// hand.
			assertShows(run("call main_menu_top_left_mask.onBelowMinimumReportNonWurthArticles"),
					"<window name=\"main_below_min_report_filter_window\"", "<option id=\"3\">Acme</option>");
			String display = enter("main_below_min_report_filter_mask", "number", "3", "onOK");
			assertShows(display, "<PART>N-200</PART><DESC>Oil filter</DESC><LOCATION></LOCATION><SUPPLIER>Acme</SUPPLIER><ON_HAND>0.00</ON_HAND>",
					"<window name=\"main_below_min_report_filter_window\" action=\"close\"/>");
			assertFalse(display.contains("P-100"), display);
		}

		/**
		 * Opens the cost report filter window from the given menu handler, sets the description
		 * filter, then the part number filter, and returns what OK shows.
		 */
		private String costReport(String menu, String desc, String partNumber) {
			assertShows(run("call main_menu_top_left_mask." + menu), "<window name=\"main_cost_report_filter_window\"");
			run("set main_cost_report_filter_mask desc " + desc);
			return enter("main_cost_report_filter_mask", "partnumber", partNumber, "onOK");
		}

		@Test
		void costReportsFilteredByDescriptionAndPartNumber() {
			// "BRAKE" still finds "Brake pad", so the description filter ignores case here.
			assertShows(costReport("onCostReportWurthArticles", "BRAKE", "P-"), "Cost Report Wurth Articles",
					"<A1>House supplier</A1><A2>P-100</A2><A3>Brake pad</A3><A4></A4><A5></A5><A6>10.00</A6>");
			// Empty filters list every article of the non-Wurth report; supplier 1's P-100 is not
			// among them.
			String display = costReport("onCostReportNonWurthArticles", "", "");
			assertShows(display, "Cost Report Non-Wurth Articles", "<A1>Acme</A1><A2>N-200</A2><A3>Oil filter</A3>");
			assertFalse(display.contains("P-100"), display);
		}

		@Test
		void costReportWithoutMatchSaysSo() {
			// N-200 is an "Oil filter", so "brake" matches no non-Wurth article.
			assertShows(costReport("onCostReportNonWurthArticles", "brake", ""),
					message("No articles were found for the cost report."));
		}

		/**
		 * The mode handler chooses the period (onAll, onLastMonth or onSelectDates) before the
		 * technician number and OK; number "0" reports every technician, one after another.
		 */
		private String technicianReport(String technician, String mode) {
			assertShows(run("call main_menu_top_left_mask.onArticleUsageReportByTechnician"), "<window name=\"main_technician_report_filter_window\"");
			run("call main_technician_report_filter_mask." + mode);
			return enter("main_technician_report_filter_mask", "number", technician, "onOK");
		}

		@Test
		void articleUsageByTechnicianForAll() {
			String display = technicianReport("0", "onAll");
			// Tom: 2 × 15.00 stored + 1 × 4.00 with the standard markup of 100 %; costs 2 × 10.00 + 4.00: profit 14.00 = 36.84 %.
			assertShows(display, ">Tom<", ">All<", "<RO_NUMBER>5001</RO_NUMBER><PART_NUMBER>P-100</PART_NUMBER><DESC>Brake pad</DESC>"
					+ "<SUPPLIER>House supplier</SUPPLIER><QUANTITY>2.00</QUANTITY><UNIT_COST>$20.00</UNIT_COST><TOTAL_COST>$30.00</TOTAL_COST>",
					"<DESC>total</DESC><SUPPLIER></SUPPLIER><QUANTITY></QUANTITY><UNIT_COST></UNIT_COST><TOTAL_COST>$38.00</TOTAL_COST>",
					"<TOTAL_COST>$14.00</TOTAL_COST>", "<TOTAL_COST>36.84 %</TOTAL_COST>",
					"<NAME>House supplier</NAME><COST>$20.00</COST><PRICE>$30.00</PRICE>", "<window name=\"main_technician_report_filter_window\" action=\"close\"/>");
			// Printed: the next technician after a confirmation window.
			assertShows(run("call main_menu_top_left_mask.onArticleUsagebyTechnicianPreviewPrinted"), "<window name=\"main_technician_report_window\"");
			// OK in the confirmation window prints the next technician, Ann: 1 × N-200 at her
			// stored 6.00.
			display = run("call main_technician_report_mask.onOK");
			assertShows(display, ">Ann<", "<PART_NUMBER>N-200</PART_NUMBER>", "<TOTAL_COST>$6.00</TOTAL_COST>",
					"<window name=\"main_technician_report_window\" action=\"close\"/>");
		}

		@Test
		void articleUsageByTechnicianLastMonthAndDateRange() {
			// Only invoice 7002 falls in last month, so Ann appears and Tom does not.
			String display = technicianReport("0", "onLastMonth");
			assertShows(display, ">Ann<", "<RO_NUMBER>5002</RO_NUMBER><PART_NUMBER>N-200</PART_NUMBER>");
			assertFalse(display.contains(">Tom<"), display);
			assertShows(run("call main_menu_top_left_mask.onArticleUsageReportByTechnician"), "<window name=\"main_technician_report_filter_window\"");
			run("call main_technician_report_filter_mask.onSelectDates");
			// 1699990000000 is 10,000,000 ms before DAY, so the range ends on DAY and covers only
			// invoice 7001: Tom's 38.00 as in the all-time report.
			run("set main_technician_report_filter_mask fromDate 1699990000000");
			run("set main_technician_report_filter_mask untilDate " + DAY);
			assertShows(enter("main_technician_report_filter_mask", "number", "" + tom, "onOK"), ">Tom<", "<TOTAL_COST>$38.00</TOTAL_COST>", " to ");
		}

		@Test
		void articleUsageByTechnicianWithoutDataSaysSo() {
			// Ann's only invoice is of last month; the date fields default to today.
			assertShows(technicianReport("" + ann, "onSelectDates"),
					message("No data was found for the technician report."));
		}

		/**
		 * Opens the article usage filter window, chooses the period with the mode handler and
		 * presses OK, returning the report display.
		 */
		private String articleUsage(String mode) {
			assertShows(run("call main_menu_top_left_mask.onArticleUsageReport"), "<window name=\"main_article_usage_report_filter_mask_window\"");
			run("call main_article_usage_report_filter_mask." + mode);
			return run("call main_article_usage_report_filter_mask.onOK");
		}

		@Test
		void articleUsageReportPerPartAndSupplier() {
			// Totals of all lines: cost 20 + 8 = 28, price 30 + 6 = 36, profit 36 − 28 = 8, and 8
			// / 36 = 22.22 %.
			String display = articleUsage("onAll");
			// Sold at the lines' stored unit costs, costed at today's prices: N-200 sold twice (once without a unit cost).
			assertShows(display, "<PART_NUMBER>P-100</PART_NUMBER><DESC1>Brake pad</DESC1><SUPPLIER>1-House supplier</SUPPLIER>"
					+ "<QUANTITY>2.0</QUANTITY><COST>$20.00</COST><PRICE>$30.00</PRICE>",
					"<PART_NUMBER>N-200</PART_NUMBER><DESC1>Oil filter</DESC1><SUPPLIER>3-Acme</SUPPLIER><QUANTITY>2.0</QUANTITY><COST>$8.00</COST><PRICE>$6.00</PRICE>",
					"<DESC1>total</DESC1><SUPPLIER></SUPPLIER><QUANTITY></QUANTITY><COST>$28.00</COST><PRICE>$36.00</PRICE>",
					"<PRICE>$8.00</PRICE></row><row id=\"5\">", "<PRICE>22.22 %</PRICE>",
					"<window name=\"main_article_usage_report_filter_mask_window\" action=\"close\"/>");
			// Last month holds only Ann's line: 1 × N-200 costed at 4.00, sold at 6.00.
			display = articleUsage("onLastMonth");
			assertShows(display, "<PART_NUMBER>N-200</PART_NUMBER>", "<COST>$4.00</COST><PRICE>$6.00</PRICE>");
			assertFalse(display.contains("P-100"), display);
		}

		@Test
		void articleUsageReportForADateRange() {
			// The date fields stay hidden until onSelectDates enables them.
			assertShows(run("call main_menu_top_left_mask.onArticleUsageReport"), "<fromDate state=\"hidden\"");
			assertShows(run("call main_article_usage_report_filter_mask.onSelectDates"), "<fromDate state=\"enabled\"");
			run("set main_article_usage_report_filter_mask fromDate 1699990000000");
			// Only invoice 7001 is in range: cost 2 × 10 + 1 × 4 = 24; price 30 from P-100 alone,
			// as the N-200 line without a stored unit cost adds nothing; so the all-time 36.00
			// must not appear.
			String display = enter("main_article_usage_report_filter_mask", "untilDate", DAY, "onOK");
			assertShows(display, "<COST>$24.00</COST><PRICE>$30.00</PRICE>", " to ");
			assertFalse(display.contains("$36.00"), display);
		}
	}
}
