package ralbebex.masks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import AppServer.business_logic.Application;

/** The price-column rules of CustomLogic over articles written to an in-memory database. */
class CustomLogicTest {

	private Application application;
	private PDAppServerRecord articles;

	@BeforeEach
	void openDatabase() {
		// Each test gets its own in-memory database.
		System.setProperty("db.url", "jdbc:h2:mem:customlogic-" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");
		// No client is started, so no first-start form is involved, and each test sets
		// pricing_flag itself.
		application = new Application();
		articles = new PDAppServerRecord("recordDataSourceArticles");
	}

	private void pricing(String flag) {
		application.setConfigurationParameter(new Session(), "pricing_flag", flag);
	}

	/** An article with COST1..COST4 and the usage size; COST5 is "0.5", cheaper than any of them. */
	private int article(String supplier, String cost1, String cost2, String cost3, String cost4, String usageSize) {
		return articles.newRecord(
				new String[] {"SUPPLIER_ID", "COST1", "COST2", "COST3", "COST4", "COST5", "USAGE_SIZE", "DELETED"},
				new String[] {supplier, cost1, cost2, cost3, cost4, "0.5", usageSize, "0"}, 0);
	}

	/** The rows as the main menu loads them for getPricing and getUsageSize. */
	private PDAppServerListRow[] itemDetails() {
		PDAppServerList list = new PDAppServerList("tableDataSourceArticles");
		list.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
		return list.getBlockDataByIndex(0, -1,
				new String[] {"@RecordID", "COST1", "COST2", "COST3", "COST4", "COST5", "USAGE_SIZE", "SUPPLIER_ID"});
	}

	/** getItemColumn: the COST column by pricing flag for supplier 1, COST1 for the others. */
	@Nested
	class ItemColumn {

		@Test
		void pricingOneIsCost1() {
			pricing("1");
			assertEquals(1, CustomLogic.getItemColumn(application, articles, article("1", "4", "3", "2", "1", "")));
		}

		@Test
		void pricingTwoIsCost2ForTheHouseSupplier() {
			pricing("2");
			assertEquals(2, CustomLogic.getItemColumn(application, articles, article("1", "4", "3", "2", "1", "")));
		}

		@Test
		void pricingTwoWithEmptyCost2IsCost1() {
			pricing("2");
			// An empty COST2 falls back to COST1.
			assertEquals(1, CustomLogic.getItemColumn(application, articles, article("1", "4", "", "2", "1", "")));
		}

		@Test
		void pricingThreeIsTheCheapestPositiveOfTheFirstFour() {
			pricing("3");
			// Zero is not positive. For 4, 5, 3 and 0 the cheapest is 3, in COST3, and the second
			// call gives the same answer when COST1 is also 0.
			assertEquals(3, CustomLogic.getItemColumn(application, articles, article("1", "4", "5", "3", "0", "")));
			assertEquals(3, CustomLogic.getItemColumn(application, articles, article("1", "0", "5", "3", "0", "")));
		}

		@Test
		void otherSuppliersAlwaysUseCost1() {
			pricing("2");
			// Supplier 3 gets COST1 even with pricing flag 2.
			assertEquals(1, CustomLogic.getItemColumn(application, articles, article("3", "4", "3", "2", "1", "")));
		}
	}

	/** getDoubleItemPrice: the chosen column's cost; nothing for an unknown article. */
	@Nested
	class ItemPrice {

		@Test
		void priceIsTheChosenColumn() {
			pricing("3");
			assertEquals(2.5, CustomLogic.getDoubleItemPrice(application, articles, article("1", "4", "3", "2.5", "0", "")));
		}

		@Test
		void unknownItemCostsNothing() {
			pricing("1");
			// Record 999 is never written.
			assertEquals(0.0, CustomLogic.getDoubleItemPrice(application, articles, 999));
		}
	}

	/** getUsageSize from the record: a positive size kept; zero, text or an unknown article give 1. */
	@Nested
	class UsageSizeFromRecord {

		@Test
		void positiveSizeIsKept() {
			assertEquals(1.5, CustomLogic.getUsageSize(application, articles, article("1", "1", "", "", "", "1.5")));
		}

		@Test
		void anythingElseIsOne() {
			assertEquals(1.0, CustomLogic.getUsageSize(application, articles, article("1", "1", "", "", "", "0")));
			assertEquals(1.0, CustomLogic.getUsageSize(application, articles, article("1", "1", "", "", "", "box")));
			// 999 is an unknown article.
			assertEquals(1.0, CustomLogic.getUsageSize(application, articles, 999));
		}
	}

	/** getUsageSize and getPricing over the rows getBlockDataByIndex gives with @RecordID. */
	@Nested
	class FromRows {

		@Test
		void usageSizeOfAPlainDecimal() {
			int item = article("1", "1", "", "", "", "1.5");
			assertEquals(1.5, CustomLogic.getUsageSize(itemDetails(), item));
		}

		/** Empty, or a number that is no plain decimal (the record form reads "1e3" as 1000). */
		@Test
		void usageSizeOfAnythingElseIsOne() {
			int empty = article("1", "1", "", "", "", "");
			int exponent = article("1", "1", "", "", "", "1e3");
			// Read after both articles are written, so both appear in the rows.
			PDAppServerListRow[] rows = itemDetails();
			assertEquals(1.0, CustomLogic.getUsageSize(rows, empty));
			assertEquals(1.0, CustomLogic.getUsageSize(rows, exponent));
		}

		@Test
		void pricingOneIsCost1() {
			int item = article("1", "4", "3", "2", "1", "");
			assertEquals(4.0, CustomLogic.getPricing(itemDetails(), "1", item));
		}

		@Test
		void pricingTwoIsCost2ForTheHouseSupplier() {
			// An article from another supplier is written first, so getPricing has to find the row
			// by record id rather than take the first one.
			article("3", "8", "7", "6", "5", "");
			int item = article("1", "4", "3", "2", "1", "");
			assertEquals(3.0, CustomLogic.getPricing(itemDetails(), "2", item));
		}

		@Test
		void pricingThreeIsTheCheapestPositiveOfTheFirstFour() {
			int item = article("1", "4", "5", "3", "0", "");
			assertEquals(3.0, CustomLogic.getPricing(itemDetails(), "3", item));
		}

		@Test
		void otherSuppliersAlwaysUseCost1() {
			int item = article("3", "4", "3", "2", "1", "");
			assertEquals(4.0, CustomLogic.getPricing(itemDetails(), "2", item));
		}
	}
}
