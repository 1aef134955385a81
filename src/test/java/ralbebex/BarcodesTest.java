/*
 * Drives the shop client through scripted screen commands to check barcode labels. Setup records
 * two articles, a technician, a tool and a repair group. A helper queues labels from the
 * inventory, technician and tool screens. The tests then read the quick list, print with chosen
 * copies and start position, confirm emptying the queue, and check what an empty queue shows.
 */
package ralbebex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Barcode labels: queued from the screens, listed in the quick list, printed and emptied. */
class BarcodesTest extends ShopClientTest {

	@BeforeEach
	void records() {
		passFirstStart();
		rec("recordDataSourceArticles", "PART_NUMBER=P-1", "DESC1=Brake pad", "SUPPLIER_ID=1");
		rec("recordDataSourceArticles", "PART_NUMBER=P-2", "DESC1=Washer", "SUPPLIER_ID=1");
		rec("recordDataSourceTechnicians", "TECHNICIAN_NUMBER=T-7", "NAME=Tom");
		rec("recordDataSourceTools", "TOOL_NUMBER=W-1", "NAME=Torque wrench with a long handle");
		rec("recordDataSourceRepairGroups", "REPAIR_GROUP_NUMBER=5", "DESCRIPTION=Brakes");
	}

	/** Each screen's Print Barcode on its selection: articles 1 and 2, technician 2 (Tom), tool 1. */
	private void queueFromScreens() {
		// The order here (articles, then technician, then tool) is the order the quick-list
		// assertion below expects.
		run("call onInventory");
		enter("item_bottom_right_mask", "gridItems", "1,2", "onSelectItem");
		run("call item_bottom_left_mask.onPressPrintBarcode");
		run("call onTechnicians");
		run("set technician_bottom_right_mask gridTechnicians 2");
		run("call technician_bottom_left_mask.onPrintBarcodes");
		run("call onToolTracking");
		enter("tool_bottom_right_mask", "gridTools", "1", "onSelectToolsGrid");
		run("call tool_bottom_left_mask.onPressPrintBarcode");
	}

	@Test
	void labelsFromTheScreensAreListedPrintedAndEmptied() {
		queueFromScreens();
		assertShows(run("call onBarcodeQuickshow"), "<TYPE>Article</TYPE><NUMBER>P-1</NUMBER><DESC>Brake pad</DESC>",
				"<TYPE>Article</TYPE><NUMBER>P-2</NUMBER><DESC>Washer</DESC>", "<TYPE>Technician</TYPE><NUMBER>T-7</NUMBER><DESC>Tom</DESC>",
				"<TYPE>Tool</TYPE><NUMBER>W-1</NUMBER><DESC>Torque wrench with a long handle</DESC>");

		run("call onBarcodes");
		run("set barcode_right_mask copies 2");
		run("set barcode_right_mask row 2");
		// Row 2 and column 3 appear in the output as startpos 5. The tool's long name is cut to
		// "Torque wrench with a long" before " - Tool" is added.
		assertShows(enter("barcode_right_mask", "column", "3", "onPrintBarCode"), "copies=\"2\" startpos=\"5\" layout=\"1\" usb=\"no\"",
				"<label id=\"P-1\">Brake pad</label>", "<label id=\"T-7\">Tom</label><label id=\"W-1\">Torque wrench with a long - Tool</label>",
				message("Remove all entries from the barcode list?"));

		// Answering yes to the question asked above closes the barcode window and blanks the
		// barcodes field.
		assertShows(run("call main_yes_no_question_mask.onYes"), "<window name=\"barcode_window\" action=\"close\"/>",
				"<barcodes state=\"enabled\" value=\"\"></barcodes>");
		assertArrayEquals(new String[0], queuedBarcodes());
	}

	/** Printing sorts the labels by type: each keeps its own type's repair group prefix and tool suffix. */
	@Test
	void sortedLabelsKeepTheirOwnType() {
		queueFromScreens();
		run("call onBarcodeQuickshow");
		// Adds repair group 5 to the queue from the quick list, so printing also has a label of
		// that type.
		enter("barcode_quickshow_mask", "editRepairGroup", "5", "onAddGroupRepair");
		run("call onBarcodes");
		// One concatenated string, so the repair group label must come directly before the
		// technician and tool labels, and with the RG- prefix.
		assertShows(run("call barcode_right_mask.onPrintBarCode"), "<label id=\"RG-5\">Brakes</label>"
				+ "<label id=\"T-7\">Tom</label><label id=\"W-1\">Torque wrench with a long - Tool</label>");
	}

	@Test
	void emptyQueueIsNotPrinted() {
		run("call onBarcodes");
		// With no labels queued, printing shows this message instead.
		assertShows(run("call barcode_right_mask.onPrintBarCode"), message("There are no barcodes to print."));
	}
}
