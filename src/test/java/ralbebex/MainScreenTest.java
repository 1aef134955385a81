package ralbebex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import AppServer.basic.PDAppServerRecord;
import ralbebex.application.SisModuleApplication;

/** The main screen's price check and the barcode quick list (issue 3). */
class MainScreenTest extends ShopClientTest {

	@BeforeEach
	void articles() {
		passFirstStart();
		article("P-1", "1", "10", "8", "50");
		article("P-2", "2", "10", "8", "");
	}

	private static void article(String partNumber, String supplierId, String cost1, String cost2, String markup) {
		new PDAppServerRecord("recordDataSourceArticles").newRecord(
				new String[] {"PART_NUMBER", "DESC1", "SUPPLIER_ID", "COST1", "COST2", "MARKUP"},
				new String[] {partNumber, "Desc " + partNumber, supplierId, cost1, cost2, markup}, 0);
	}

	@Nested
	class PriceCheck {

		/** Part number and quantity typed in, then the Get price button. */
		private String checkPrice(String partNumber, String quantity) {
			run("set main_menu_top_right_mask searchPart " + partNumber);
			run("set main_menu_top_right_mask editQuantity " + quantity);
			return run("call main_menu_middle_left_mask.onPressComputePriceButton");
		}

		private void assertPrices(String display, String price, String retailPrice) {
			assertTrue(display.contains("<labelPrice state=\"enabled\">" + price + "</labelPrice>"), display);
			assertTrue(display.contains("<retailPrice state=\"enabled\">" + retailPrice + "</retailPrice>"), display);
		}

		@Test
		void regularPricingUsesCost1AndItemMarkup() {
			setConfig("pricing_flag", "1");
			assertPrices(checkPrice("P-1", "3"), "$30.00", "$45.00");
		}

		@Test
		void bPricingUsesCost2ForHouseSupplier() {
			setConfig("pricing_flag", "2");
			assertPrices(checkPrice("P-1", "3"), "$24.00", "$36.00");
		}

		@Test
		void otherSupplierKeepsCost1AndStandardMarkup() {
			setConfig("pricing_flag", "2");
			// No quantity counts as 1; no item markup takes the standard markup of the client form (100).
			assertPrices(checkPrice("P-2", ""), "$10.00", "$20.00");
		}
	}

	@Nested
	class QuickList {

		@BeforeEach
		void open() {
			run("open ralbebex.masks.Mask_barcode_quickshow_maskImpl barcode_quickshow_mask");
		}

		private String[] queue() {
			return Arrays.stream(SisModuleApplication.getBarcodesToPrint()).map(e -> e.type + ":" + e.id + ":" + e.desc)
					.toArray(String[]::new);
		}

		@Test
		void addPartAndRangeThenRemoveEntry() {
			run("set barcode_quickshow_mask partNumberEdit P-1");
			String display = run("call barcode_quickshow_mask.onAddPartNumber");
			assertTrue(display.contains("<row id=\"1\"><TYPE>Article</TYPE><NUMBER>P-1</NUMBER><DESC>Desc P-1</DESC></row>"), display);
			run("set barcode_quickshow_mask editNumberRangeStart 3");
			run("set barcode_quickshow_mask editNumberRangeEnd 4");
			run("call barcode_quickshow_mask.onAddNumberRange");
			assertArrayEquals(new String[] {"1:P-1:Desc P-1", "0:3:", "0:4:"}, queue());
			run("set barcode_quickshow_mask barcodes 1");
			display = run("call barcode_quickshow_mask.onRemoveBarcode");
			assertTrue(display.contains("<row id=\"1\"><TYPE>None</TYPE><NUMBER>3</NUMBER>"), display);
			assertArrayEquals(new String[] {"0:3:", "0:4:"}, queue());
		}

		@Test
		void emptyPartNumberIsRefused() {
			String display = run("call barcode_quickshow_mask.onAddPartNumber");
			assertTrue(display.contains("<message state=\"enabled\">Please enter a part number.</message>"), display);
			assertArrayEquals(new String[0], queue());
		}

		@Test
		void rangeStartAboveEndIsRefused() {
			run("set barcode_quickshow_mask editNumberRangeStart 5");
			run("set barcode_quickshow_mask editNumberRangeEnd 3");
			String display = run("call barcode_quickshow_mask.onAddNumberRange");
			assertTrue(display.contains("<message state=\"enabled\">The start number must not be greater than the end number.</message>"), display);
			assertArrayEquals(new String[0], queue());
		}
	}
}
