package ralbebex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import AppServer.basic.PDAppServerRecord;
import ralbebex.application.SisModuleApplication;

/** Repair groups: kits of parts made from the inventory and kept in the repair groups window (issue 6). */
class RepairGroupsTest extends ShopClientTest {

	@BeforeEach
	void articles() {
		passFirstStart();
		article("P-1", "Brake pad", "10.00");
		article("P-2", "Washer", "4.00");
		article("P-3", "Screw", "1.00");
	}

	private static void article(String partNumber, String desc, String cost1) {
		new PDAppServerRecord("recordDataSourceArticles").newRecord(new String[] {"PART_NUMBER", "DESC1", "SUPPLIER_ID", "COST1", "BILLABLE"},
				new String[] {partNumber, desc, "1", cost1, "1"}, 0);
	}

	/** Articles chosen in the inventory grid (record ids), then its Create Repair Group button. */
	private String createFromInventory(String itemIds) {
		run("call onInventory");
		run("set item_bottom_right_mask gridItems " + itemIds);
		run("call item_bottom_right_mask.onSelectItem");
		return run("call item_bottom_left_mask.onPressCreateRepairGroupButton");
	}

	/** The line editor's Add Part: the input dialog, filled in and confirmed. */
	private String addPart(String partNumber) {
		run("call main_repair_groups_bottom_left_mask.onPressAddItemButton");
		run("set main_input_dialog_mask input " + partNumber);
		return run("call main_input_dialog_mask.onOK");
	}

	private void selectLine(int lineId) {
		run("set main_repair_groups_middle_right_mask gridRepairGroupLines " + lineId);
		run("call main_repair_groups_middle_right_mask.onSelectGridgridRepairGroupLines");
	}

	@Test
	void groupsFromTheInventoryAreNumberedFromOneOnAFreshDatabase() {
		String display = createFromInventory("1,3");
		assertShows(display, "<editRepairGroupNumber state=\"hidden\">1</editRepairGroupNumber>",
				"<ITEM_ID>P-1</ITEM_ID><ITEM_ID>Brake pad</ITEM_ID><QUANTITY>1.00</QUANTITY>", "<total_cost state=\"enabled\">$22.00</total_cost>");
		display = createFromInventory("2");
		assertShows(display, "<option id=\"1\">1 - </option><option id=\"2\">2 - </option>");
		assertFalse(display.contains("already exists"), display);
		assertEquals("2", config("repair_group_number"));
		assertArrayEquals(new String[] {"2", "2"}, read("recordDataSourceRepairGroupLines", 3, "REPAIR_GROUP_ID", "ITEM_ID"));
	}

	@Test
	void partsAreAddedByNumberChangedAndRemoved() {
		createFromInventory("1");
		assertShows(addPart("P-3"), "<ITEM_ID>P-3</ITEM_ID><ITEM_ID>Screw</ITEM_ID><QUANTITY>1.00</QUANTITY>");
		assertShows(addPart("NOPE"), "<topic state=\"enabled\">Add Part</topic>", "<message state=\"enabled\">The part was not found.</message>");

		selectLine(1);
		run("call main_repair_groups_bottom_left_mask.onEditQuantity");
		run("set main_repair_groups_bottom_right_mask editQuantity 3");
		assertShows(run("call main_repair_groups_bottom_left_mask.onSaveQuantity"), "<QUANTITY>3.00</QUANTITY>",
				"<total_cost state=\"enabled\">$62.00</total_cost>");

		selectLine(2);
		run("call main_repair_groups_bottom_left_mask.onPressRemoveItemButton");
		String display = run("call main_yes_no_question_mask.onYes");
		assertFalse(display.contains("Screw"), display);
		assertArrayEquals(new String[] {"3.0", "0"}, read("recordDataSourceRepairGroupLines", 1, "QUANTITY", "DELETED"));
		assertEquals("1", read("recordDataSourceRepairGroupLines", 2, "DELETED")[0]);
	}

	@Test
	void groupIsPrintedQueuedAsBarcodeAndDeleted() {
		createFromInventory("1,2");
		assertShows(run("call main_repair_groups_middle_left_mask.onPressPrintRepairGroupButton"),
				"<element name=\"rg_number\" type=\"TEXTBOX\">1</element>",
				"<row id=\"1\"><PART_NUMBER>", "<PART_NUMBER>P-2</PART_NUMBER><DESCRIPTION>Washer</DESCRIPTION><QUANTITY>1.00</QUANTITY>");
		run("call main_repair_groups_middle_left_mask.onPressPrintBarcodeButton");
		assertEquals("6:1:", Arrays.stream(SisModuleApplication.getBarcodesToPrint()).map(e -> e.type + ":" + e.id + ":" + e.desc)
				.reduce("", String::concat));

		run("call main_repair_groups_top_left_mask.onPressDeleteButton");
		String display = run("call main_yes_no_question_mask.onYes");
		assertFalse(display.contains("<option id=\"1\">"), display);
		assertEquals("1", read("recordDataSourceRepairGroups", 1, "DELETED")[0]);
		assertEquals("1", read("recordDataSourceRepairGroupLines", 1, "DELETED")[0]);
		assertEquals("1", read("recordDataSourceRepairGroupLines", 2, "DELETED")[0]);
	}

	@Test
	void saveAndCloseStoresTheEditAndClosesTheWindowWithoutErrors() {
		createFromInventory("1");
		run("call main_repair_groups_top_left_mask.onPressEditButton");
		run("set main_repair_groups_top_right_mask memoDescription Brake kit");
		run("call main_repair_groups_top_left_mask.onClose");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		String display;
		try {
			display = run("call main_ync_question_dialog.onYes");
		} finally {
			System.setErr(err);
		}
		assertShows(display, "<window name=\"repairgroups_window\" action=\"close\"/>");
		assertEquals("", log.toString());
		assertEquals("Brake kit", read("recordDataSourceRepairGroups", 1, "DESCRIPTION")[0]);
		assertFalse(run("windows").contains("repairgroups_window"));
	}
}
