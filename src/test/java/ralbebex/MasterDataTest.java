/*
 * Drives the master-data windows through the text commands of ShopClientTest, then checks both the
 * returned display text and the stored records. Every test starts from a shop past first start,
 * and each nested class opens its own window in its own BeforeEach, which JUnit runs after the
 * outer one. fillAndSave carries the shared New, set fields, Save sequence, and the per-entity
 * helpers only build its field list. The tests rely on fixed record ids: the first customer,
 * insurance or technician added is record 2, and the first supplier added after the house supplier
 * (record 1) is record 3.
 */
package ralbebex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** The master-data windows as SisModuleApplication opens them, and the rules their jobs rest on. */
class MasterDataTest extends ShopClientTest {

	/**
	 * The confirmation every Delete button is expected to show before
	 * main_yes_no_question_mask.onYes; built once with message() like the other expected messages.
	 */
	private static final String DELETE_QUESTION = message("Do you really want to delete this entry?");

	@BeforeEach
	void firstStart() {
		// Runs before every nested class's own BeforeEach, so each window opens on a shop that
		// already has its first-start data.
		passFirstStart();
	}

	/** How many rows of a table have this value in the column. */
	private static int count(String dataSource, String column, String value) {
		// The filter column is also the only selected column, so each matching row yields one
		// entry; after a refused duplicate number, for example, the count stays 1.
		return rows(dataSource, column, value, column).size();
	}

	/** New, the fields as "control value" pairs (no number: the proposed one stays), Save. */
	private String fillAndSave(String prefix, String[] fields) {
		// New comes from the top-left mask of the window named by prefix, and the fields go to its
		// top-right mask, so the prefix must match both mask names.
		run("call " + prefix + "_top_left_mask.onPressNewButton");
		// Each field string is "control value", appended to the set command; a field left out
		// keeps whatever New put there, such as the proposed number.
		for (String field : fields)
			run("set " + prefix + "_top_right_mask " + field);
		// Returns the display after Save, which holds either the refreshed grid or a refusal
		// message.
		return run("call " + prefix + "_top_left_mask.onPressSaveButton");
	}

	private String customer(String number, String name) {
		// With a null number only the name is set, so the number proposed from the customer_number
		// setting is kept.
		return fillAndSave("customer", number == null ? new String[] {"editCustomerName " + name}
				: new String[] {"editCustomerNumber " + number, "editCustomerName " + name});
	}

	private String supplier(String number, String name) {
		return fillAndSave("supplier", number == null ? new String[] {"editSupplierName " + name}
				: new String[] {"editSupplierNumber " + number, "editSupplierName " + name});
	}

	private String insurance(String name, String markup) {
		return fillAndSave("insurance", new String[] {"editInsuranceName " + name, "editMarkup " + markup});
	}

	private String technician(String number, String name) {
		return fillAndSave("technician", number == null ? new String[] {"editTechnicianName " + name}
				: new String[] {"editTechnicianNumber " + number, "editTechnicianName " + name});
	}

	private String tool(String number, String name) {
		// Without a number the tool also gets the location Shelf A, which the tool list report
		// later shows; with a number no location is set.
		return fillAndSave("tool", number == null ? new String[] {"editToolName " + name, "editLocation Shelf A"}
				: new String[] {"editToolNumber " + number, "editToolName " + name});
	}

	/** An article with cost, markup 40 and quantities (max 20). */
	private String item(String partNumber, String desc1, int supplier, String cost, String onHand, String minQty) {
		// The supplier combobox takes a supplier record id: the house supplier is 1, and Inventory
		// passes the id returned for Acme.
		return fillAndSave("item", new String[] {"partNumberEdit " + partNumber, "desc1Edit " + desc1, "comboboxSupplier " + supplier,
				"costEdit " + cost, "markupEdit 40", "onHandQtyEdit " + onHand, "minQtyEdit " + minQty, "maxQtyEdit 20"});
	}

	/** Customers: the job, and deletion refused while repair orders name the customer; a taken number refused. */
	@Nested
	class Customers {

		@BeforeEach
		void open() {
			run("call onCustomers");
		}

		@Test
		void addSelectEditPrintAndDelete() {
			// customer_number holds the last number handed out: set to 41, Alice is proposed 42
			// and Bob 43, and 43 is stored back.
			setConfig("customer_number", "41");
			assertShows(customer(null, "Alice"), "<editCustomerNumber state=\"disabled\">42</editCustomerNumber>");
			// Bob is row 3 because Alice took record 2.
			assertShows(customer(null, "Bob"), "<row id=\"3\"><CUSTOMER_NUMBER>43</CUSTOMER_NUMBER><NAME>Bob</NAME>");
			assertEquals("43", config("customer_number"));
			// The grid value is the record id, so 2 selects Alice; the fields show disabled until
			// Edit is pressed.
			assertShows(enter("customer_bottom_right_mask", "gridCustomers", "2", "onSelectGridCustomers"),
					"<editCustomerName state=\"disabled\">Alice</editCustomerName>");
			run("call customer_top_left_mask.onPressEditButton");
			run("set customer_top_right_mask editCity Springfield");
			run("call customer_top_left_mask.onPressSaveButton");
			// read returns the requested columns in order, so the number and name survive the edit
			// while the city changes.
			assertArrayEquals(new String[] {"42", "Alice", "Springfield"}, read("recordDataSourceCustomers", 2, "CUSTOMER_NUMBER", "NAME", "CITY"));
			// Alice has no address, so ADDRESS1 prints empty rather than being left out.
			assertShows(run("call customer_bottom_left_mask.onPressPrintListButton"), "<customer_report",
					"<NAME>Alice</NAME><ADDRESS1></ADDRESS1><CITY>Springfield</CITY>", "<NAME>Bob</NAME>");
			assertShows(run("call customer_top_left_mask.onPressDeleteButton"), DELETE_QUESTION);
			String display = run("call main_yes_no_question_mask.onYes");
			// Yes keeps the record and only sets DELETED to 1, and the refreshed display no longer
			// lists her.
			assertEquals("1", read("recordDataSourceCustomers", 2, "DELETED")[0]);
			assertFalse(display.contains("Alice"), display);
		}

		@Test
		void customerWithRepairOrdersIsKept() {
			customer("7", "Alice");
			// The repair order is stored directly, naming customer record 2 through CUSTOMER_ID,
			// without going through any window.
			rec("recordDataSourceRO", "RO_NUMBER=500", "CUSTOMER_ID=2");
			// Delete is pressed right after Save with no grid selection, so it acts on the
			// customer just saved; the refusal comes from the Delete button itself.
			assertShows(run("call customer_top_left_mask.onPressDeleteButton"), message("This customer has repair orders and cannot be deleted."));
			assertEquals("0", read("recordDataSourceCustomers", 2, "DELETED")[0]);
		}

		@Test
		void existingNumberIsRefused() {
			customer("7", "Alice");
			// The second save with number 7 is refused, and the count confirms no second record
			// was written.
			assertShows(customer("7", "Bob"), message("This customer number already exists."));
			assertEquals(1, count("tableDataSourceCustomers", "CUSTOMER_NUMBER", "7"));
		}
	}

	/** Suppliers: the job, a new supplier reaching the inventory, deletion refused (articles, house supplier), a taken number. */
	@Nested
	class Suppliers {

		@BeforeEach
		void open() {
			run("call onSuppliers");
		}

		@Test
		void addSelectEditPrintAndDelete() {
			// Acme is proposed 10 and Bolt 11, stored as records 3 and 4 after the house supplier.
			setConfig("supplier_number", "9");
			assertShows(supplier(null, "Acme"), "<editSupplierNumber state=\"disabled\">10</editSupplierNumber>");
			assertShows(supplier(null, "Bolt"), "<row id=\"4\"><SUPPLIER_NUMBER>11</SUPPLIER_NUMBER><NAME>Bolt</NAME>");
			// Selects Acme by its record id 3.
			enter("supplier_bottom_right_mask", "gridSuppliers", "3", "onSelectSupplierGrid");
			run("call supplier_top_left_mask.onPressEditButton");
			run("set supplier_top_right_mask editEmail acme@localhost");
			run("call supplier_top_left_mask.onPressSaveButton");
			assertArrayEquals(new String[] {"10", "Acme", "acme@localhost"}, read("recordDataSourceSupplier", 3, "SUPPLIER_NUMBER", "NAME", "EMAIL"));
			// The house supplier from first start is listed alongside the two new suppliers.
			assertShows(run("call supplier_bottom_left_mask.onPressPrintListButton"), "<supplier_report",
					"<NAME>House supplier</NAME>", "<NAME>Acme</NAME>", "<NAME>Bolt</NAME>");
			assertShows(run("call supplier_top_left_mask.onPressDeleteButton"), DELETE_QUESTION);
			run("call main_yes_no_question_mask.onYes");
			assertEquals("1", read("recordDataSourceSupplier", 3, "DELETED")[0]);
		}

		/** notifyMasks: the inventory's supplier combobox lists a supplier saved while it is open. */
		@Test
		void newSupplierReachesInventory() {
			run("call onInventory");
			// The inventory's new-supplier button opens the supplier window while the inventory
			// stays open.
			run("call item_bottom_left_mask.onPressNewSupplierButton");
			run("set supplier_top_right_mask editSupplierNumber 10");
			run("set supplier_top_right_mask editSupplierName Zeta Parts");
			// The supplier Save returns the inventory's combobox rebuilt: ALL keeps id 2 and stays
			// the chosen value, and Zeta Parts appears under its record id 3.
			assertShows(run("call supplier_top_left_mask.onPressSaveButton"),
					"<comboboxSupplier state=\"enabled\" value=\"2\"><option id=\"2\">ALL</option><option id=\"1\">House supplier</option><option id=\"3\">Zeta Parts</option></comboboxSupplier>");
		}

		@Test
		void supplierWithArticlesIsKept() {
			supplier("10", "Acme");
			// Names Acme (record 3) as the supplier of a stored article.
			rec("recordDataSourceArticles", "PART_NUMBER=P-1", "SUPPLIER_ID=3");
			assertShows(run("call supplier_top_left_mask.onPressDeleteButton"), message("This supplier has parts and cannot be deleted."));
			assertEquals("0", read("recordDataSourceSupplier", 3, "DELETED")[0]);
		}

		@Test
		void houseSupplierIsKept() {
			// Record 1 is the house supplier from first start.
			enter("supplier_bottom_right_mask", "gridSuppliers", "1", "onSelectSupplierGrid");
			assertShows(run("call supplier_top_left_mask.onPressDeleteButton"), DELETE_QUESTION);
			// Unlike the other refusals, this one comes only after Yes; the question itself is
			// still asked.
			assertShows(run("call main_yes_no_question_mask.onYes"), message("The house supplier cannot be deleted."));
			assertEquals("0", read("recordDataSourceSupplier", 1, "DELETED")[0]);
		}

		@Test
		void existingNumberIsRefused() {
			supplier("10", "Acme");
			assertShows(supplier("10", "Bolt"), message("This supplier number already exists."));
			assertEquals(1, count("tableDataSourceSupplier", "SUPPLIER_NUMBER", "10"));
		}
	}

	/** Insurance companies: the job, and deletion refused while repair orders name the company. */
	@Nested
	class InsuranceCompanies {

		@BeforeEach
		void open() {
			run("call onInsuranceCompanies");
		}

		@Test
		void addSelectEditPrintAndDelete() {
			// Insurance companies have no number; the name and markup are all that is entered.
			insurance("Safe Ins", "20");
			assertShows(insurance("Sure Ins", "10"), "<NAME>Safe Ins</NAME>", "<NAME>Sure Ins</NAME>");
			// The insurance window's grid control is gridSuppliers; value 2 selects Safe Ins,
			// shown with its markup 20.
			assertShows(enter("insurance_bottom_right_mask", "gridSuppliers", "2", "onSelectInsurancesGrid"),
					"<editInsuranceName state=\"disabled\">Safe Ins</editInsuranceName>", "<editMarkup state=\"disabled\">20</editMarkup>");
			run("call insurance_top_left_mask.onPressEditButton");
			run("set insurance_top_right_mask editMarkup 25");
			run("call insurance_top_left_mask.onPressSaveButton");
			// The markup changed from 20 to 25 while the name stayed.
			assertArrayEquals(new String[] {"Safe Ins", "25"}, read("recordDataSourceInsurances", 2, "NAME", "MARKUP"));
			assertShows(run("call insurance_bottom_left_mask.onPressPrintListButton"), "<insurance_report",
					"<NAME>Safe Ins</NAME>", "<NAME>Sure Ins</NAME>");
			assertShows(run("call insurance_top_left_mask.onPressDeleteButton"), DELETE_QUESTION);
			run("call main_yes_no_question_mask.onYes");
			assertEquals("1", read("recordDataSourceInsurances", 2, "DELETED")[0]);
		}

		@Test
		void insuranceOnRepairOrdersIsKept() {
			insurance("Safe Ins", "20");
			// A stored repair order names insurance record 2 through INSURANCE_ID.
			rec("recordDataSourceRO", "RO_NUMBER=500", "INSURANCE_ID=2");
			assertShows(run("call insurance_top_left_mask.onPressDeleteButton"),
					message("This insurance company is used in repair orders and cannot be deleted."));
			assertEquals("0", read("recordDataSourceInsurances", 2, "DELETED")[0]);
		}
	}

	/** Technicians: the job, deletion refused while repair-order lines name the technician, a taken number refused. */
	@Nested
	class Technicians {

		@BeforeEach
		void open() {
			run("call onTechnicians");
		}

		@Test
		void addSelectEditPrintAndDelete() {
			// technician_number set to 6, so Tom is proposed 7 and Tina 8.
			setConfig("technician_number", "6");
			technician(null, "Tom");
			assertShows(technician(null, "Tina"), "<TECHNICIAN_NUMBER>7</TECHNICIAN_NUMBER><NAME>Tom</NAME>",
					"<TECHNICIAN_NUMBER>8</TECHNICIAN_NUMBER><NAME>Tina</NAME>");
			// Value 2 is Tom's record id.
			assertShows(enter("technician_bottom_right_mask", "gridTechnicians", "2", "onSelectTechnicianGrid"),
					"<editTechnicianName state=\"disabled\">Tom</editTechnicianName>");
			run("call technician_top_left_mask.onPressEditButton");
			run("set technician_top_right_mask editDepartment Paint");
			run("call technician_top_left_mask.onPressSaveButton");
			assertArrayEquals(new String[] {"7", "Tom", "Paint"}, read("recordDataSourceTechnicians", 2, "TECHNICIAN_NUMBER", "NAME", "DEPARTMENT"));
			assertShows(run("call technician_bottom_left_mask.onPressPrintListButton"), "<technician_report",
					"<NAME>Tom</NAME><DEPARTMENT>Paint</DEPARTMENT>", "<NAME>Tina</NAME>");
			assertShows(run("call technician_top_left_mask.onPressDeleteButton"), DELETE_QUESTION);
			run("call main_yes_no_question_mask.onYes");
			assertEquals("1", read("recordDataSourceTechnicians", 2, "DELETED")[0]);
		}

		@Test
		void savedEditClosesWithoutQuestion() {
			technician("7", "Tom");
			enter("technician_bottom_right_mask", "gridTechnicians", "2", "onSelectTechnicianGrid");
			run("call technician_top_left_mask.onPressEditButton");
			run("set technician_top_right_mask editDepartment Body");
			// After Save the department field shows disabled again, so the window has left edit
			// mode.
			assertShows(run("call technician_top_left_mask.onPressSaveButton"), "<editDepartment state=\"disabled\">Body</editDepartment>");
			// With the edit saved, Close closes the window at once; the window name is written as
			// the display uses it.
			String display = run("call technician_top_left_mask.onClose");
			assertShows(display, "<window name=\"technican_window\" action=\"close\"/>");
			// No yes-no-cancel question appears, unlike CloseWhileEditing, where the edit is still
			// unsaved.
			assertFalse(display.contains("ync_question_window"), display);
			assertEquals("Body", read("recordDataSourceTechnicians", 2, "DEPARTMENT")[0]);
		}

		@Test
		void technicianOnRepairOrderLinesIsKept() {
			technician("7", "Tom");
			// Only TECHNICIAN_ID ties this repair-order line to technician record 2.
			rec("recordDataSourceRO_LINE", "RO_ID=1", "ITEM_ID=1", "TECHNICIAN_ID=2");
			assertShows(run("call technician_top_left_mask.onPressDeleteButton"),
					message("This technician is used in repair orders and cannot be deleted."));
			assertEquals("0", read("recordDataSourceTechnicians", 2, "DELETED")[0]);
		}

		@Test
		void existingNumberIsRefused() {
			technician("7", "Tom");
			assertShows(technician("7", "Tina"), message("This technician number already exists."));
			assertEquals(1, count("tableDataSourceTechnicians", "TECHNICIAN_NUMBER", "7"));
		}
	}

	/** Tools: check out and in, the tool reports; checking out without a technician and a taken number refused. */
	@Nested
	class Tools {

		@BeforeEach
		void open() {
			// Tom is stored before the window opens, so the technician combobox lists him under
			// record id 2.
			rec("recordDataSourceTechnicians", "TECHNICIAN_NUMBER=7", "NAME=Tom", "DEPARTMENT=Body");
			run("call onToolTracking");
		}

		@Test
		void checkOutAndInThenPrint() {
			// Without a number the first tool is proposed number 1, and it takes record 1.
			assertShows(tool(null, "Torque wrench"), "<row id=\"1\"><TOOL_NUMBER>1</TOOL_NUMBER><NAME>Torque wrench</NAME>");
			enter("tool_bottom_right_mask", "gridTools", "1", "onSelectToolsGrid");
			// Chooses Tom for the selected tool.
			run("set tool_top_right_mask comboboxTechnician 2");
			// Checking out stores STATUS 1, shown as CHECKED OUT, and the row shows Tom's name.
			assertShows(run("call tool_bottom_left_mask.onPressCheckOutTool"), "<STATUS>CHECKED OUT</STATUS><TOOL_NUMBER>Tom</TOOL_NUMBER>");
			assertEquals("1", read("recordDataSourceTools", 1, "STATUS")[0]);
			// Returning stores STATUS 0, shown as AVAILABLE.
			assertShows(run("call tool_bottom_left_mask.onPressReturnToolButton"), "<STATUS>AVAILABLE</STATUS>");
			assertEquals("0", read("recordDataSourceTools", 1, "STATUS")[0]);
			assertShows(run("call tool_bottom_left_mask.onPressPrintListButton"), "<tool_list_report",
					"<TOOL_NUMBER>1</TOOL_NUMBER><NAME>Torque wrench</NAME><LOCATION>Shelf A</LOCATION>");
			// Both actions appear in the usage-by-tool report, each with the technician's name.
			assertShows(run("call tool_bottom_left_mask.onPressPrintUsageByToolButton"), "<preview_usage_by_tool_report",
					"<TECHNICIAN>Tom</TECHNICIAN><ACTION>returned</ACTION>", "<TECHNICIAN>Tom</TECHNICIAN><ACTION>checked out</ACTION>");
		}

		/** Tool 1 checked out to Tom. */
		private void checkOutToTom() {
			tool(null, "Torque wrench");
			enter("tool_bottom_right_mask", "gridTools", "1", "onSelectToolsGrid");
			run("set tool_top_right_mask comboboxTechnician 2");
			run("call tool_bottom_left_mask.onPressCheckOutTool");
		}

		/** The chosen technician heads the report; the filter's first row (0), all technicians, is headed All. */
		@Test
		void usageByTechnicianNamesTheTechnicianAndDepartmentOrAll() {
			checkOutToTom();
			run("call tool_bottom_left_mask.onPressPrintUsageByTechnicianButton");
			// Filter value 2 is Tom's record, so the report is headed with his department, Body.
			assertShows(enter("main_technician_report_filter_mask", "number", "2", "onOK"), "<preview_usage_by_technician_report",
					"<TECH_NAME>Tom</TECH_NAME><NUMBER>1</NUMBER><NAME>Torque wrench</NAME><ACTION>checked out</ACTION>",
					"<element name=\"department\" type=\"TEXTBOX\">Body</element>");
			run("call tool_bottom_left_mask.onPressPrintUsageByTechnicianButton");
			// Filter value 0 covers all technicians: the heading name is All and the department is
			// empty, while Tom's rows are still listed.
			assertShows(enter("main_technician_report_filter_mask", "number", "0", "onOK"), "<TECH_NAME>Tom</TECH_NAME>",
					"<element name=\"name\" type=\"TEXTBOX\">All</element>", "<element name=\"department\" type=\"TEXTBOX\"></element>");
		}

		@Test
		void editedCheckedOutToolStaysCheckedOut() {
			checkOutToTom();
			run("call tool_top_left_mask.onPressEditButton");
			run("set tool_top_right_mask editLocation Shelf B");
			// Saving an edit of a checked-out tool keeps its status, both in the grid and in
			// STATUS 1 below.
			assertShows(run("call tool_top_left_mask.onPressSaveButton"), "<STATUS>CHECKED OUT</STATUS>");
			assertArrayEquals(new String[] {"Shelf B", "1"}, read("recordDataSourceTools", 1, "LOCATION", "STATUS"));
		}

		@Test
		void checkOutWithoutTechnicianIsRefused() {
			tool(null, "Torque wrench");
			enter("tool_bottom_right_mask", "gridTools", "1", "onSelectToolsGrid");
			// No technician was chosen in the combobox, so checkout is refused and STATUS stays 0.
			assertShows(run("call tool_bottom_left_mask.onPressCheckOutTool"), message("Please select a technician."));
			assertEquals("0", read("recordDataSourceTools", 1, "STATUS")[0]);
		}

		@Test
		void existingNumberIsRefused() {
			tool("5", "Torque wrench");
			assertShows(tool("5", "Jack"), message("This tool number already exists."));
			assertEquals(1, count("tableDataSourceTools", "TOOL_NUMBER", "5"));
		}
	}

	/** Inventory: add and search, markup on selected, reports, export; a taken part number and deleting an ordered part refused. */
	@Nested
	class Inventory {

		int acme;

		@BeforeEach
		void open() {
			// rec returns the new supplier's record id, which the combobox and the report filter
			// take below.
			acme = rec("recordDataSourceSupplier", "SUPPLIER_NUMBER=10", "NAME=Acme");
			run("call onInventory");
		}

		@Test
		void addAndSearch() {
			// Save fills the grid with the supplier's name in place of its id.
			assertShows(item("BP-100", "Brake pad front", acme, "12.50", "2", "5"),
					"<gridItems state=\"enabled\" value=\"\"><row id=\"1\"><PART_NUMBER>BP-100</PART_NUMBER><DESC1>Brake pad front</DESC1><DESC2></DESC2><ON_HAND>2</ON_HAND><MIN_QTY>5</MIN_QTY><SUPPLIER_ID>Acme</SUPPLIER_ID></row></gridItems>");
			// Save also sets USED to 1, which the export of active parts depends on.
			assertArrayEquals(new String[] {"" + acme, "12.50", "40", "2", "5", "20", "1"},
					read("recordDataSourceArticles", 1, "SUPPLIER_ID", "COST1", "MARKUP", "ON_HAND", "MIN_QTY", "MAX_QTY", "USED"));
			item("RT-200", "Rotor rear", 1, "30", "4", "0");
			// Part-number search matches the fragment BP, so only BP-100 is found.
			run("set item_top_right_mask partNumberEdit BP");
			String display = run("call item_top_left_mask.onPressSearchButton");
			assertShows(display, "<PART_NUMBER>BP-100</PART_NUMBER>");
			assertFalse(display.contains("RT-200"), display);
			// Reset clears the part-number criterion; otherwise the second search would still
			// filter on BP and miss RT-200.
			run("call item_top_left_mask.onPressResetButton");
			// The description search finds Rotor rear from "rear rotor", so neither word order nor
			// case blocks the match here.
			run("set item_top_right_mask desc1Edit rear rotor");
			display = run("call item_top_left_mask.onPressSearchButton");
			assertShows(display, "<PART_NUMBER>RT-200</PART_NUMBER>");
			assertFalse(display.contains("BP-100"), display);
		}

		@Test
		void setMarkupOnSelected() {
			item("BP-100", "Brake pad", acme, "12.50", "2", "5");
			item("RT-200", "Rotor", 1, "30", "4", "0");
			item("OF-300", "Oil filter", 1, "5", "4", "0");
			// Selects records 1 and 2 as a comma list; record 3 stays unselected.
			enter("item_bottom_right_mask", "gridItems", "1,2", "onSelectItem");
			// The markup dialog proposes 100.
			assertShows(run("call item_bottom_left_mask.onPressSetMarkupButton"), "<input state=\"enabled\" focus=\"true\">100</input>");
			enter("main_input_dialog_mask", "input", "55", "onOK");
			assertEquals("55", read("recordDataSourceArticles", 1, "MARKUP")[0]);
			assertEquals("55", read("recordDataSourceArticles", 2, "MARKUP")[0]);
			// Only the selected parts get 55; the third keeps the markup 40 it was saved with.
			assertEquals("40", read("recordDataSourceArticles", 3, "MARKUP")[0]);
		}

		@Test
		void reports() {
			item("BP-100", "Brake pad", acme, "12.50", "2", "5");
			item("RT-200", "Rotor", 1, "30", "4", "0");
			// Both values are cost times on-hand: $120.00 is the house supplier's part alone (30 ×
			// 4), and $145.00 adds Acme's 12.50 × 2 = 25.
			assertShows(run("call item_bottom_left_mask.onPressPrintListButton"), "<inventory_report",
					"<PART_NUMBER>RT-200</PART_NUMBER>", "<PART_NUMBER>BP-100</PART_NUMBER>",
					"<element name=\"wuerth_value\" type=\"TEXTBOX\">$120.00</element>",
					"<element name=\"inventory_value\" type=\"TEXTBOX\">$145.00</element>");
			run("call item_bottom_left_mask.onPressPrintInventory");
			// Filtering by Acme's record id leaves BP-100 only, worth 12.50 × 2 = $25.00.
			String display = enter("main_inventory_report_filter_mask", "number", "" + acme, "onOK");
			assertShows(display, "<PART_NUMBER>BP-100</PART_NUMBER>", "<element name=\"inventory_value\" type=\"TEXTBOX\">$25.00</element>");
			assertFalse(display.contains("RT-200"), display);
			// The summary gives one line per supplier, each with its item count and total cost.
			assertShows(run("call item_bottom_left_mask.onPressPrintSummaryButton"), "<summary_report",
					"<SUPPLIER>1-House supplier</SUPPLIER><ITEMS>1</ITEMS><COST>$120.00</COST>",
					"<SUPPLIER>3-Acme</SUPPLIER><ITEMS>1</ITEMS><COST>$25.00</COST>");
		}

		@Test
		void exportSelectedAndActive() {
			item("BP-100", "Brake pad", acme, "12.50", "2", "5");
			item("RT-200", "Rotor", 1, "30", "4", "0");
			// OLD-1 is stored with USED 0 so the export of active parts has one part to leave out.
			rec("recordDataSourceArticles", "PART_NUMBER=OLD-1", "USED=0");
			// The export line is XML-escaped in the display: cost 12.5, price 17.5 = 12.5 × 1.40
			// from markup 40, on-hand 2 and markup 40.0.
			String line = "&quot;BP-100&quot;,&quot;&quot;,&quot;Brake pad&quot;,&quot;&quot;,&quot;&quot;,&quot;Acme&quot;,&quot;12.5&quot;,&quot;17.5&quot;,&quot;2&quot;,&quot;40.0&quot;";
			enter("item_bottom_right_mask", "gridItems", "1", "onSelectItem");
			run("call item_bottom_left_mask.onPressExportInventory");
			// onSelected exports only the rows chosen in the grid, so RT-200 is missing.
			run("call main_inventory_export_filter_mask.onSelected");
			String display = run("call main_inventory_export_filter_mask.onOK");
			assertShows(display, "<fileObject state=\"enabled\" action=\"save\" title=\"Data Export\">&quot;Item#&quot;", line);
			assertFalse(display.contains("RT-200"), display);
			run("call item_bottom_left_mask.onPressExportInventory");
			// onActive exports every part with USED set, which takes in RT-200 and leaves out
			// OLD-1.
			run("call main_inventory_export_filter_mask.onActive");
			display = run("call main_inventory_export_filter_mask.onOK");
			assertShows(display, line, "&quot;RT-200&quot;");
			assertFalse(display.contains("OLD-1"), display);
		}

		@Test
		void existingPartNumberIsRefused() {
			item("BP-100", "Brake pad", acme, "12.50", "2", "5");
			// The second save repeats BP-100 and is refused, so only one article with that part
			// number exists.
			assertShows(item("BP-100", "Other pad", acme, "9", "1", "0"), message("This part number already exists."));
			assertEquals(1, count("tableDataSourceArticles", "PART_NUMBER", "BP-100"));
		}

		@Test
		void partOnPurchaseOrderIsKept() {
			item("BP-100", "Brake pad", acme, "12.50", "2", "5");
			// A purchase-order line names article record 1, which blocks its deletion at the
			// Delete button.
			rec("recordDataSourcePO_LINE", "PO_ID=1", "ITEM_ID=1");
			enter("item_bottom_right_mask", "gridItems", "1", "onSelectItem");
			assertShows(run("call item_top_left_mask.onPressDeleteButton"),
					message("This part is used in repair orders or purchase orders and cannot be deleted."));
			assertEquals("0", read("recordDataSourceArticles", 1, "DELETED")[0]);
		}
	}

	/** Inventory closed while a new part is being entered: yes saves, no drops the edit, cancel keeps the window. */
	@Nested
	class CloseWhileEditing {

		@BeforeEach
		void editing() {
			run("call onInventory");
			run("call item_top_left_mask.onPressNewButton");
			run("set item_top_right_mask partNumberEdit CL-1");
			// An unsaved new part makes Close ask the yes-no-cancel question before anything
			// closes.
			assertShows(run("call item_top_left_mask.onClose"), "<window name=\"ync_question_window\"",
					message("The changes are not saved yet. Save them before closing?"));
		}

		private boolean inventoryOpen() {
			// The windows command lists the open windows by name.
			return run("windows").contains("inventory_window");
		}

		/** Yes saves, then closes: the reloads run before the window and its masks are gone, so nothing fails. */
		@Test
		void yesSavesAndCloses() {
			// The empty string returned by printed shows that the Yes path wrote no output while
			// saving and closing.
			assertEquals("", printed(false, "call main_ync_question_dialog.onYes"));
			assertFalse(inventoryOpen());
			assertEquals(1, count("tableDataSourceArticles", "PART_NUMBER", "CL-1"));
		}

		@Test
		void noClosesWithoutSaving() {
			assertShows(run("call main_ync_question_dialog.onNo"), "<window name=\"inventory_window\" action=\"close\"/>");
			assertFalse(inventoryOpen());
			// read returns null because record 1 was never stored: No dropped the new part.
			assertNull(read("recordDataSourceArticles", 1, "PART_NUMBER"));
		}

		@Test
		void cancelKeepsWindow() {
			String display = run("call main_ync_question_dialog.onCancel");
			// Cancel closes only the question window.
			assertShows(display, "<window name=\"ync_question_window\" action=\"close\"/>");
			assertFalse(display.contains("<window name=\"inventory_window\" action=\"close\"/>"), display);
			assertTrue(inventoryOpen());
			// Once saved, Close closes at once.
			run("call item_top_left_mask.onPressSaveButton");
			// After a save there is nothing unsaved, so Close closes the inventory without asking.
			assertShows(run("call item_top_left_mask.onClose"), "<window name=\"inventory_window\" action=\"close\"/>");
		}
	}
}
