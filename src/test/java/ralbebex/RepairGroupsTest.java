/*
 * Drives the repair groups window through the shop client's command strings, then checks both the
 * returned display and the stored group and line records. Each test starts from a first start with
 * three billable articles of supplier 1. A group is first made from the inventory grid's
 * selection, which the later steps need. Its lines are then added by part number, changed or
 * removed, or the whole group is printed, queued as a barcode, deleted or saved on close.
 */
package ralbebex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Repair groups: kits of parts made from the inventory and kept in the repair groups window. */
class RepairGroupsTest extends ShopClientTest {

	@BeforeEach
	void articles() {
		passFirstStart();
		// The tests pick articles by the record ids 1 to 3 that these records get. Their costs of
		// 10, 4 and 1 keep the window's totals easy to trace.
		rec("recordDataSourceArticles", "PART_NUMBER=P-1", "DESC1=Brake pad", "SUPPLIER_ID=1", "COST1=10.00", "BILLABLE=1");
		rec("recordDataSourceArticles", "PART_NUMBER=P-2", "DESC1=Washer", "SUPPLIER_ID=1", "COST1=4.00", "BILLABLE=1");
		rec("recordDataSourceArticles", "PART_NUMBER=P-3", "DESC1=Screw", "SUPPLIER_ID=1", "COST1=1.00", "BILLABLE=1");
	}

	/** Articles chosen in the inventory grid (record ids), then its Create Repair Group button. */
	private String createFromInventory(String itemIds) {
		// Opens the inventory first, so the grid selection and the button below act on its masks;
		// the display returned is what the button shows.
		run("call onInventory");
		enter("item_bottom_right_mask", "gridItems", itemIds, "onSelectItem");
		return run("call item_bottom_left_mask.onPressCreateRepairGroupButton");
	}

	/** The line editor's Add Part: the input dialog, filled in and confirmed. */
	private String addPart(String partNumber) {
		// Returns the display after the dialog is confirmed, which holds either the new line or
		// the not-found message.
		return input("main_repair_groups_bottom_left_mask.onPressAddItemButton", partNumber);
	}

	private void selectLine(int lineId) {
		// Selects a line of the open group by its record id in the lines grid.
		enter("main_repair_groups_middle_right_mask", "gridRepairGroupLines", "" + lineId, "onSelectGridgridRepairGroupLines");
	}

	@Test
	void groupsFromTheInventoryAreNumberedFromOneOnAFreshDatabase() {
		String display = createFromInventory("1,3");
		// The $22.00 total is twice the summed cost of articles 1 and 3: (10 + 1) × 2.
		assertShows(display, "<editRepairGroupNumber state=\"hidden\">1</editRepairGroupNumber>",
				"<ITEM_ID>P-1</ITEM_ID><ITEM_ID>Brake pad</ITEM_ID><QUANTITY>1.00</QUANTITY>", "<total_cost state=\"enabled\">$22.00</total_cost>");
		// A second group made right after the first gets number 2 instead of clashing with 1, and
		// both show in the group selector.
		display = createFromInventory("2");
		assertShows(display, "<option id=\"1\">1 - </option><option id=\"2\">2 - </option>");
		assertFalse(display.contains("already exists"), display);
		assertEquals("2", config("repair_group_number"));
		// The third line record is the single line of group 2 and holds article 2.
		assertArrayEquals(new String[] {"2", "2"}, read("recordDataSourceRepairGroupLines", 3, "REPAIR_GROUP_ID", "ITEM_ID"));
	}

	@Test
	void partsAreAddedByNumberChangedAndRemoved() {
		createFromInventory("1");
		assertShows(addPart("P-3"), "<ITEM_ID>P-3</ITEM_ID><ITEM_ID>Screw</ITEM_ID><QUANTITY>1.00</QUANTITY>");
		// An unknown number leaves the Add Part dialog up with a message, and ok() dismisses it
		// before the next step.
		assertShows(addPart("NOPE"), "<topic state=\"enabled\">Add Part</topic>", message("The part was not found."));
		ok();

		selectLine(1);
		run("call main_repair_groups_bottom_left_mask.onEditQuantity");
		run("set main_repair_groups_bottom_right_mask editQuantity 3");
		// The first line now holds P-1 three times: (3 × 10 + 1) × 2 gives $62.00.
		assertShows(run("call main_repair_groups_bottom_left_mask.onSaveQuantity"), "<QUANTITY>3.00</QUANTITY>",
				"<total_cost state=\"enabled\">$62.00</total_cost>");

		selectLine(2);
		run("call main_repair_groups_bottom_left_mask.onPressRemoveItemButton");
		String display = run("call main_yes_no_question_mask.onYes");
		assertFalse(display.contains("Screw"), display);
		// Removal only flags the row: the second line record is marked DELETED, while the first
		// keeps quantity 3.0 and DELETED 0.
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
		// The single queued entry carries group number 1 in its number field and an empty
		// description.
		assertArrayEquals(new String[] {"6:1:"}, queuedBarcodes());

		// After Yes the group leaves the selector, and the group and both of its line records are
		// flagged DELETED.
		run("call main_repair_groups_top_left_mask.onPressDeleteButton");
		String display = run("call main_yes_no_question_mask.onYes");
		assertFalse(display.contains("<option id=\"1\">"), display);
		assertEquals("1", read("recordDataSourceRepairGroups", 1, "DELETED")[0]);
		assertEquals("1", read("recordDataSourceRepairGroupLines", 1, "DELETED")[0]);
		assertEquals("1", read("recordDataSourceRepairGroupLines", 2, "DELETED")[0]);
	}

	/** Yes to the close question saves the edit, then closes: nothing is drawn after the window is gone. */
	@Test
	void saveAndCloseStoresTheEditAndClosesTheWindowWithoutErrors() {
		createFromInventory("1");
		run("call main_repair_groups_top_left_mask.onPressEditButton");
		run("set main_repair_groups_top_right_mask memoDescription Brake kit");
		run("call main_repair_groups_top_left_mask.onClose");
		assertEquals("", printed(false, "call main_ync_question_dialog.onYes"));
		// The description typed before closing reached the stored group record, so the save ran
		// before the window closed.
		assertEquals("Brake kit", read("recordDataSourceRepairGroups", 1, "DESCRIPTION")[0]);
		assertFalse(run("windows").contains("repairgroups_window"));
	}
}
