package ralbebex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** The main screen's price check and the barcode quick list. */
class MainScreenTest extends ShopClientTest {

	@BeforeEach
	void articles() {
		passFirstStart();
		rec("recordDataSourceArticles", "PART_NUMBER=P-1", "DESC1=Desc P-1", "SUPPLIER_ID=1", "COST1=10", "COST2=8", "MARKUP=50");
		rec("recordDataSourceArticles", "PART_NUMBER=P-2", "DESC1=Desc P-2", "SUPPLIER_ID=2", "COST1=10", "COST2=8", "MARKUP=");
	}

	/** The price check's pricing-flag, supplier, quantity and markup branches. */
	@Nested
	class PriceCheck {

		/** Part number and quantity typed in, then the Get price button. */
		private String checkPrice(String partNumber, String quantity) {
			run("set main_menu_top_right_mask searchPart " + partNumber);
			run("set main_menu_top_right_mask editQuantity " + quantity);
			return run("call main_menu_middle_left_mask.onPressComputePriceButton");
		}

		private void assertPrices(String display, String price, String retailPrice) {
			assertShows(display, "<labelPrice state=\"enabled\">" + price + "</labelPrice>", "<retailPrice state=\"enabled\">" + retailPrice + "</retailPrice>");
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

		/** A flag set under company 1 (4: COST4) has no branch of its own in the tests' company 0. */
		@Test
		void flagWithoutABranchOfItsOwnUsesCost1() {
			setConfig("pricing_flag", "4");
			assertPrices(checkPrice("P-1", "3"), "$30.00", "$45.00");
		}
	}

	/** The barcode quick list: entries added and removed, an empty part number and a reversed range refused. */
	@Nested
	class QuickList {

		@BeforeEach
		void open() {
			run("open ralbebex.masks.Mask_barcode_quickshow_maskImpl barcode_quickshow_mask");
		}

		@Test
		void addPartAndRangeThenRemoveEntry() {
			assertShows(enter("barcode_quickshow_mask", "partNumberEdit", "P-1", "onAddPartNumber"),
					"<row id=\"1\"><TYPE>Article</TYPE><NUMBER>P-1</NUMBER><DESC>Desc P-1</DESC></row>");
			run("set barcode_quickshow_mask editNumberRangeStart 3");
			enter("barcode_quickshow_mask", "editNumberRangeEnd", "4", "onAddNumberRange");
			assertArrayEquals(new String[] {"1:P-1:Desc P-1", "0:3:", "0:4:"}, queuedBarcodes());
			assertShows(enter("barcode_quickshow_mask", "barcodes", "1", "onRemoveBarcode"), "<row id=\"1\"><TYPE>None</TYPE><NUMBER>3</NUMBER>");
			assertArrayEquals(new String[] {"0:3:", "0:4:"}, queuedBarcodes());
		}

		@Test
		void emptyPartNumberIsRefused() {
			assertShows(run("call barcode_quickshow_mask.onAddPartNumber"), message("Please enter a part number."));
			assertArrayEquals(new String[0], queuedBarcodes());
		}

		@Test
		void rangeStartAboveEndIsRefused() {
			run("set barcode_quickshow_mask editNumberRangeStart 5");
			assertShows(enter("barcode_quickshow_mask", "editNumberRangeEnd", "3", "onAddNumberRange"),
					message("The start number must not be greater than the end number."));
			assertArrayEquals(new String[0], queuedBarcodes());
		}
	}
}
