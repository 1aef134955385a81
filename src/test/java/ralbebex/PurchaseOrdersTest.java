/*
 * Drives the shop client's purchase-order screens through scripted calls and checks both what each
 * call displays and what it stores. Each test starts from the fixture in shop(): the Acme supplier
 * and three parts, two of them below their minimum. newOrder saves a hand-made order before adding
 * lines by part number, and most tests build on it. Orders are then filled from the below-minimum
 * list or the inventory, printed, e-mailed to a local SMTP server, or received in part or in
 * whole. Stock, line quantities and the closed flag are read back from the database.
 */
package ralbebex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import AppServer.basic.Database;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/** Purchase orders: from the below-minimum list and by hand, printed, e-mailed, received. */
class PurchaseOrdersTest extends ShopClientTest {

	/** Acme (supplier 3, orders@acme.test); P-1 of the house supplier and P-2 of Acme below their minimum, P-3 of the house supplier. */
	@BeforeEach
	void shop() {
		// Runs before the records below, which refer to supplier 1, a supplier this fixture never
		// creates.
		passFirstStart();
		rec("recordDataSourceSupplier", "NAME=Acme", "ADDRESS1=2 Side Rd", "CITY=Ville", "STATE=SS", "ZIP=999", "EMAIL=orders@acme.test");
		// P-1 has 1 on hand against a minimum of 5 and a maximum of 10, so the 9 it is ordered in
		// the tests equals 10 less 1.
		rec("recordDataSourceArticles", "PART_NUMBER=P-1", "DESC1=Brake pad", "SUPPLIER_ID=1", "COST1=10", "ON_HAND=1", "MIN_QTY=5", "MAX_QTY=10",
				"USED=1");
		// P-2 belongs to Acme and has 2 on hand against a minimum of 3, with no maximum given.
		rec("recordDataSourceArticles", "PART_NUMBER=P-2", "DESC1=Washer", "SUPPLIER_ID=3", "COST1=4", "ON_HAND=2", "MIN_QTY=3", "USED=1");
		// P-3 has no minimum and no USED flag, so the inventory test can see the flag being set.
		rec("recordDataSourceArticles", "PART_NUMBER=P-3", "DESC1=Screw", "SUPPLIER_ID=1", "COST1=1", "ON_HAND=9");
	}

	/**
	 * Expected text of one rendered order line: ordered and received quantities with two decimals,
	 * and the line cost in dollars.
	 */
	private static String line(String partNumber, String desc, String ordered, String received, String cost) {
		return "<ITEM_ID>" + partNumber + "</ITEM_ID><DESC1>" + desc + "</DESC1><ORD_QTY>" + ordered + "</ORD_QTY><TOTAL_RCVD_QTY>" + received
				+ "</TOTAL_RCVD_QTY><ITEM_COST>" + cost + "</ITEM_COST>";
	}

	/** The line buttons' New: the part number typed into the input dialog. */
	private String addPart(String partNumber) {
		return input("main_po_receiving_bottom_left_mask.onPressNewPOLineButton", partNumber);
	}

	/** A purchase order made by hand (New, Save: order 1) holding the parts added by number. */
	private void newOrder(String... partNumbers) {
		// The order is saved before any line is added, so the lines attach to stored order record
		// 1.
		run("call onPurchaseOrdersAndReceiving");
		run("call main_po_receiving_top_left_mask.onPressNewButton");
		run("call main_po_receiving_top_left_mask.onPressSaveButton");
		for (String partNumber : partNumbers)
			addPart(partNumber);
	}

	@Test
	void belowMinimumListCreatesOneOrderPerSupplier() {
		// Fills the below-minimum grid, whose rows 1 and 2 are P-1 and P-2.
		run("call main_menu_bottom_right_mask.onReloadValues");
		enter("main_menu_bottom_right_mask", "gridItems", "1,2", "onSelectItem");
		String display = run("call main_menu_bottom_left_mask.onPressCreatePOsButton");
		// There is one order per supplier, 1 for the house supplier and 2 for Acme, and P-2's line
		// costs 3 × $4 = $12.00.
		assertShows(display, "<option id=\"1\">1 - House supplier</option><option id=\"2\">2 - Acme</option>",
				line("P-2", "Washer", "3.00", "0.00", "$12.00"));
		assertArrayEquals(new String[] {"1", "1", "9.0"}, read("recordDataSourcePO_LINE", 1, "PO_ID", "ITEM_ID", "ORD_QTY"));
		assertArrayEquals(new String[] {"2", "2", "3.0"}, read("recordDataSourcePO_LINE", 2, "PO_ID", "ITEM_ID", "ORD_QTY"));
		// The order-number counter ends at the last number issued.
		assertEquals("2", config("po_number"));
	}

	@Test
	void handMadeOrderTakesPartsByNumberAndFromTheInventory() {
		newOrder("P-1");
		// A hand-made order takes the next number from the counter, which is 1 on a fresh start.
		assertEquals("1", read("recordDataSourcePO", 1, "PO_NUMBER")[0]);
		run("call main_po_receiving_middle_left_mask.onPressAddPart");
		// Row 3 of the inventory grid is P-3.
		enter("item_bottom_right_mask", "gridItems", "3", "onSelectItem");
		String display = run("call item_bottom_left_mask.onAddItemTo");
		// P-1 by number costs 9 × $10 = $90.00 and P-3 costs 1 × $1. The total is their sum,
		// $91.00, and the window returns to the order with ADD TO PO hidden.
		assertShows(display, "<window name=\"po_receiving_window\" action=\"select\"/>", line("P-1", "Brake pad", "9.00", "0.00", "$90.00"),
				line("P-3", "Screw", "1.00", "0.00", "$1.00"), "<externalCost state=\"enabled\">$91.00</externalCost>",
				"<buttonAddTo state=\"hidden\">ADD TO PO</buttonAddTo>");
		assertArrayEquals(new String[] {"1", "3", "0"}, read("recordDataSourcePO_LINE", 2, "PO_ID", "ITEM_ID", "DELETED"));
		// Adding P-3 to an order sets the USED flag that the fixture left unset.
		assertEquals("1", read("recordDataSourceArticles", 3, "USED")[0]);
	}

	@Test
	void partOfAnotherSupplierIsRefused() {
		newOrder("P-1");
		// Order 1 already holds the house supplier's P-1, so Acme's P-2 is turned away.
		assertShows(addPart("P-2"), message("This part belongs to another supplier than the purchase order."));
		assertNull(read("recordDataSourcePO_LINE", 2, "ITEM_ID"));
	}

	@Test
	void printedOrderShowsShopSupplierAndLines() {
		newOrder("P-2");
		// The printout holds order number 1, the shop's address, and Acme's address block with an
		// empty last line. It also shows the $12.00 total and the single P-2 line.
		assertShows(run("call main_po_receiving_middle_left_mask.onPressPrintPurchaseOrderButton"),
				"<element name=\"PO_NUMBER\" type=\"TEXTBOX\">1</element>", ">Shop\n1 Main St\nTown, ST 12345\nUSA<",
				">Acme\n2 Side Rd\nVille, SS 999\n<", "<element name=\"total_price\" type=\"TEXTBOX\">$12.00</element>",
				"<PART_NUMBER>P-2</PART_NUMBER><DESCRIPTION>Washer</DESCRIPTION><ORDER_QUANTITY>3.00</ORDER_QUANTITY><TOTAL_QTY>0.00</TOTAL_QTY><EXTERNAL_COST>$12.00</EXTERNAL_COST>");
	}

	/** The mail host the code names is this machine (the tests' hosts file); the port is the local server's. */
	@Test
	void emailReachesTheLocalServerWithTheOrdersLines() throws Exception {
		newOrder("P-2");
		// The server listens on a free port, which is handed to the send through the
		// mail.smtp.port property below.
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.start();
		try {
			System.setProperty("mail.smtp.port", "" + smtp.getSmtp().getPort());
			assertShows(run("call main_po_receiving_middle_left_mask.onPressSendPO"),
					message("Your purchase order has been sent to orders@acme.test. Thank you!"));
			// One delivery to the supplier, one to the shop (cc).
			MimeMessage[] mails = smtp.getReceivedMessages();
			assertEquals(2, mails.length);
			// The first message is the supplier's copy, addressed to Acme's e-mail from the
			// fixture.
			assertEquals("orders@acme.test", mails[0].getHeader("To")[0]);
			assertEquals("Purchase Order #1 for Supplier Acme", mails[0].getSubject());
			assertEquals("Shop <shop@localhost>", mails[0].getFrom()[0].toString());
			// The part is read as a stream: javax.mail's mailcap, first on the classpath, names no handlers for jakarta.mail.
			String body = new String(new MimeMultipart(mails[0].getDataHandler().getDataSource()).getBodyPart(0).getInputStream()
					.readAllBytes(), StandardCharsets.UTF_8);
			// The body names the shop and the supplier and repeats the line's figures from the
			// screen.
			assertShows(body, "<td>Customer Name:</td><td>Shop</td>", "<td>Supplier Name:</td><td>Acme</td>",
					"<tr><td>P-2</td><td>Washer</td><td>3.00</td><td>0.00</td><td>$12.00</td></tr>");
		} finally {
			// Stopping the server and clearing the property keep this port out of later tests.
			smtp.stop();
			System.clearProperty("mail.smtp.port");
		}
	}

	@Test
	void afterReceivingTheOrderListSelectsTheOrdersRecord() {
		// With the counter at 11, the new order is numbered 12 while its record id stays 1.
		setConfig("po_number", "11");
		newOrder("P-3");
		assertEquals("12", read("recordDataSourcePO", 1, "PO_NUMBER")[0]);
		String display = run("call main_po_receiving_middle_left_mask.onReceivePO");
		// The combobox value is the record id 1, not the order number 12.
		assertShows(display, "<comboboxPurchaseOrderNumber state=\"enabled\" value=\"1\">");
		assertFalse(display.contains("value=\"12\""), display);
	}

	@Test
	void partlyThenWholeReceiptRaisesStockAndClosesTheOrder() {
		newOrder("P-1", "P-3");
		// Grid row 1 is the P-1 line, with 9 ordered.
		enter("main_po_receiving_middle_right_mask", "gridPO_LINE", "1", "onSelectGridPOLine");
		run("call main_po_receiving_bottom_left_mask.onPressEditReceivingLineButton");
		// Receives 4 of the 9, a partial receipt.
		run("set main_po_receiving_bottom_right_mask editReceivedQuantity 4");
		String display = run("call main_po_receiving_bottom_left_mask.onPressSavePOLineButton");
		// The main screen's below-minimum list is read again: P-1 (5 on hand now) has left it.
		assertShows(display, line("P-1", "Brake pad", "9.00", "4.00", "$90.00"),
				"<gridItems state=\"enabled\" value=\"\"><row id=\"2\"><PART_NUMBER>P-2</PART_NUMBER>");
		// 1 on hand + 4 received = 5, which reaches P-1's minimum.
		assertEquals(5.0, Double.parseDouble(read("recordDataSourceArticles", 1, "ON_HAND")[0]));
		// A line still short keeps the order open.
		assertEquals("0", read("recordDataSourcePO", 1, "CLOSED")[0]);

		display = run("call main_po_receiving_middle_left_mask.onReceivePO");
		// The receipt takes what remains on each line, so P-3's 9 on hand becomes 10 and the order
		// shows as closed.
		assertShows(display, line("P-3", "Screw", "1.00", "1.00", "$1.00"), "<showClosed state=\"enabled\">1</showClosed>");
		assertEquals(10.0, Double.parseDouble(read("recordDataSourceArticles", 3, "ON_HAND")[0]));
		// P-1 takes the 5 of its 9 still to receive.
		assertEquals(10.0, Double.parseDouble(read("recordDataSourceArticles", 1, "ON_HAND")[0]));
		assertEquals("1", read("recordDataSourcePO", 1, "CLOSED")[0]);
	}

	/** The database refuses the middle line's write once: the order stays open, and receiving again raises each stock once. */
	@Test
	void receiptRetriedAfterARefusedLineRaisesEachStockOnce() throws SQLException {
		rec("recordDataSourceArticles", "PART_NUMBER=P-4", "DESC1=Nut", "SUPPLIER_ID=1", "COST1=1", "ON_HAND=0");
		newOrder("P-1", "P-3", "P-4");
		try (Statement sql = Database.connection().createStatement()) {
			sql.execute("ALTER TABLE PO_LINE ADD CONSTRAINT REFUSE_LINE_2 CHECK (ID <> 2 OR RCVD_QTY <> '1.0')");
			run("call main_po_receiving_middle_left_mask.onReceivePO");
			// With one line refused, the order is not closed.
			assertEquals("0", read("recordDataSourcePO", 1, "CLOSED")[0]);
			sql.execute("ALTER TABLE PO_LINE DROP CONSTRAINT REFUSE_LINE_2");
		}
		run("call main_po_receiving_middle_left_mask.onReceivePO");
		assertEquals("1", read("recordDataSourcePO", 1, "CLOSED")[0]);
		// P-1: 1 + 9, P-3: 9 + 1, P-4: 0 + 1.
		assertEquals(10.0, Double.parseDouble(read("recordDataSourceArticles", 1, "ON_HAND")[0]));
		assertEquals(10.0, Double.parseDouble(read("recordDataSourceArticles", 3, "ON_HAND")[0]));
		assertEquals(1.0, Double.parseDouble(read("recordDataSourceArticles", 4, "ON_HAND")[0]));
	}
}
