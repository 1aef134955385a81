package ralbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import AppServer.ConsoleClient;

/** Settings, about, web links, the end of the trial and the test masks, each opened as the client does. */
class SettingsTest extends ShopClientTest {

	@BeforeEach
	void firstStart() {
		// Every test here starts after the first-start form is saved, so that modal form is closed
		// and the configuration already holds the town "Town" and the state "ST".
		passFirstStart();
	}

	/** A file the code names by appending "\\name" to lax.dir. */
	private static String laxFile(String name) throws IOException {
		return Files.readString(Paths.get(System.getProperty("lax.dir") + "\\" + name));
	}

	@Test
	void companyInformationFromTheMenu() throws IOException {
		String display = run("open ralbebex.masks.Mask_main_client_config_maskImpl main_client_config_mask");
		assertShows(display, "<window name=\"main_client_config_mask_window\"", "<name state=\"enabled\">Shop</name>", "<markup state=\"enabled\">100</markup>");
		// Opened from the menu, the form offers Cancel, unlike at first start, where StartTest
		// finds it hidden.
		assertFalse(display.contains("<buttonCancel state=\"hidden\">"), display);
		run("set main_client_config_mask city Springfield");
		enter("main_client_config_mask", "markup", "25", "onPressSaveButton");
		assertEquals("Springfield", config("client_city"));
		assertEquals("25", config("standard_markup"));
		// A server installation names itself after the port (no Tomcat file yet) and the place.
		assertEquals("SIS 10 - Port , Springfield,ST", laxFile("app_name.txt"));
		// Cancel drops the typed city: the mask shows the saved value again and the configuration
		// keeps it.
		assertShows(enter("main_client_config_mask", "city", "Elsewhere", "onPressCancelButton"), "<city state=\"enabled\">Springfield</city>");
		assertEquals("Springfield", config("client_city"));
	}

	/** Pricing and number ranges: a wrong password refused; numbers, page sizes and pricing saved under the keys their readers use. */
	@Nested
	class PricingAndNumbers {

		@BeforeEach
		void open() {
			assertShows(run("open ralbebex.masks.Mask_settings_pricing_and_numbers_maskImpl settings_pricing_and_numbers_mask"),
					"<labelPriceSystem state=\"enabled\">A</labelPriceSystem>", "<editMainIndex state=\"enabled\">100</editMainIndex>");
			// Set before every test, so the wrong-password test can show that a typed number is
			// not saved when the password is refused.
			run("set settings_pricing_and_numbers_mask editPONumber 900");
		}

		@Test
		void wrongPasswordIsRefusedAndNothingSaved() {
			assertShows(enter("settings_pricing_and_numbers_mask", "editPassword", "wrong", "onPressSaveButton"),
					"<topic state=\"enabled\">invalid password</topic>", message("The password is not valid."));
			assertNull(config("po_number"));
			// "1" is the value before any save, matching price system A shown on open.
			assertEquals("1", config("pricing_flag"));
		}

		@Test
		void numbersAndPageSizeSavedUnderTheKeysTheirReadersUse() {
			// onEnterPassword with the right password switches the label to B, and the save then
			// stores pricing_flag "2".
			assertShows(enter("settings_pricing_and_numbers_mask", "editPassword", "PLACEHOLDER_PASSWORD_B", "onEnterPassword"),
					"<labelPriceSystem state=\"enabled\">B</labelPriceSystem>");
			run("set settings_pricing_and_numbers_mask editMainIndex 2");
			enter("settings_pricing_and_numbers_mask", "editInventoryIndex", "50", "onPressSaveButton");
			assertEquals("2", config("pricing_flag"));
			assertEquals("900", config("po_number"));
			// The main screen's page size (ReportsTest.MainScreen) and the inventory's.
			assertEquals("2", config("Main_index"));
			assertEquals("50", config("Inventory_Index"));
			// show reads the values back from the configuration, so the mask redisplays what was
			// saved.
			assertShows(run("call settings_pricing_and_numbers_mask.show"), "<editMainIndex state=\"enabled\">2</editMainIndex>",
					"<editPONumber state=\"enabled\">900</editPONumber>", "<labelPriceSystem state=\"enabled\">B</labelPriceSystem>");
		}
	}

	/** The server port written under lax.dir and read back from there when the mask opens again. */
	@Test
	void serverPortWrittenUnderLaxDirAndReadBack() throws IOException {
		run("open ralbebex.masks.Mask_settings_portsImpl settings_ports");
		enter("settings_ports", "editCPorts", "8181", "onPressSaveButton");
		String tomcat = laxFile("conf\\server8080.xml");
		// The new port goes into the port parameter that stands before the 8087 one in the Tomcat
		// file.
		assertTrue(tomcat.indexOf("<Parameter name=\"port\" value=\"8181\" />") < tomcat.indexOf("<Parameter name=\"port\" value=\"8087\" />"), tomcat);
		// The name now carries the port, while the town and state come from the first-start form.
		assertEquals("SIS 10 - Port 8181, Town,ST", laxFile("app_name.txt"));
		// Closing the mask makes the next open read the port back from the file, not from a mask
		// still in memory.
		run("call settings_ports.onPressCancelButton");
		assertShows(run("open ralbebex.masks.Mask_settings_portsImpl settings_ports"), "<editCPorts state=\"enabled\">8181</editCPorts>");
	}

	/** Both ICM settings masks: saved, and a missing directory refused. */
	@Nested
	class Icm {

		String db, xml;

		/** Directories as the code checks them here: it appends a backslash, which this file system keeps in the name. */
		@BeforeEach
		void directories() throws IOException {
			db = Files.createDirectories(rootDir.resolve("db\\")).toString();
			xml = Files.createDirectories(rootDir.resolve("xml\\")).toString();
		}

		private String open(String mask) {
			return run("open ralbebex.masks." + (mask.equals("settings_icm") ? "Mask_settings_icmImpl " : "Mask_settings_icm_serverImpl ") + mask);
		}

		private String save(String mask, String dbPath) {
			run("set " + mask + " ICM 1");
			run("set " + mask + " editDBPath " + dbPath);
			run("set " + mask + " editInterval 5");
			run("set " + mask + " editXMLPath " + xml);
			return run("call " + mask + ".onPressSaveButton");
		}

		@Test
		void missingDirectoryIsRefused() {
			for (String mask : new String[] {"settings_icm", "settings_icm_server"}) {
				open(mask);
				String display = save(mask, rootDir.resolve("missing").toString());
				assertShows(display, message("Please check DB path settings."));
				// The message dialog is modal; it must be closed before the next mask in the loop
				// can be opened.
				ok();
				// The DB path check stops the save before the XML path is looked at.
				assertFalse(display.contains("XML path"), display);
			}
			// Both masks refused, so icm_flag keeps its default "0" and dbpath was never written.
			assertEquals("0", config("icm_flag"));
			assertNull(config("dbpath"));
		}

		@Test
		void icmSettingsSaved() {
			// Before any save the mask shows its built-in default path.
			assertShows(open("settings_icm"), "<editDBPath state=\"enabled\">c:\\bsms\\dbfs</editDBPath>");
			assertShows(save("settings_icm", db), message("The settings have been saved."));
			assertEquals("1", config("icm_flag"));
			assertEquals(db, config("dbpath"));
			assertEquals("5", config("icm_interval"));
			assertEquals(xml, config("xmlpath"));
		}

		@Test
		void icmServerSettingsSavedWithTheClientPath() {
			assertShows(open("settings_icm_server"), "<TCEdit1 state=\"enabled\">F:\\temp</TCEdit1>");
			run("set settings_icm_server TCEdit1 F:\\exchange");
			assertShows(save("settings_icm_server", db), message("The settings have been saved."));
			assertEquals(db, config("dbpath"));
			// The client path is stored with a backslash appended to what was typed.
			assertEquals("F:\\exchange\\", config("xmlpathclient"));
		}
	}

	@Test
	void aboutShowsTheHotlineOfTheCompany() {
		assertShows(run("open ralbebex.masks.Mask_about_sis_maskImpl about_sis_mask"), "<TCLabel9 state=\"enabled\">HOTLINE1</TCLabel9>");
		assertShows(run("call about_sis_mask.onClose"), "<window name=\"about_sis_mask_window\" action=\"close\"/>");
		// Set after the close, so the next open reads it; ShopClientTest puts "0" back before each
		// test.
		System.setProperty("company", "1");
		assertShows(run("open ralbebex.masks.Mask_about_sis_maskImpl about_sis_mask"), "<TCLabel9 state=\"enabled\">SIS Hotline: 800 555 0100 x1000</TCLabel9>");
	}

	/** Web links start the Windows URL handler; stubs/bin/rundll32 stands in for it when it is on the PATH. */
	@Test
	void webLinksStartTheUrlHandler() {
		// Without an executable rundll32 on the PATH the test is skipped, not failed.
		assumeTrue(Arrays.stream(System.getenv("PATH").split(File.pathSeparator)).anyMatch(dir -> new File(dir, "rundll32").canExecute()),
				"rundll32 (stubs/bin) is not on the PATH");
		// Opening the catalog needs a selected item, so an article is written and selected first.
		rec("recordDataSourceArticles", "PART_NUMBER=P 100/A", "DESC1=Brake pad", "SUPPLIER_ID=1", "COST1=2.00");
		run("call onInventory");
		enter("item_bottom_right_mask", "gridItems", "1", "onSelectItem");
		// Nothing on standard error means every link started its handler without an error.
		assertEquals("", printed(false, "call main_menu_top_left_mask.onSISWeb", "call main_menu_bottom_left_mask.onPressOpenSpecialsButton",
				"call item_bottom_left_mask.onPressOpenCatalog"));
	}

	/** The trial over: the expired-information window, its register button refused by the licence, its exit button. */
	@Nested
	class TrialOver {

		/** A later start five weeks after the first one. */
		@BeforeEach
		void restartAfterFiveWeeks() {
			// Five weeks in milliseconds is 5 × 7 × 24 × 3600 × 1000 = 3,024,000,000, beyond the
			// int range, hence the long 5L.
			setConfig("sis_first_start_date", "" + (System.currentTimeMillis() - 5L * 7 * 24 * 3600 * 1000));
			// A new client, because the trial check runs at start and the old client has passed it
			// already.
			client = new ConsoleClient();
			// The page is root_dir/temp.html, left there by the registration stand-in.
			assertShows(client.startDisplay(), "<window name=\"html_dialog_window\"", "Registration is not available.");
		}

		/** The refusal closes the registration window, and the check that runs again shows the expired page again. */
		@Test
		void registerIsRefusedAndTheTrialStaysOver() {
			String display = run("call expired_information_mask.onOpenRegistration");
			assertShows(display, "Registration is not available.", "<window name=\"html_dialog_window\" action=\"close\"/>",
					"<window name=\"registration_window\" action=\"close\"/>");
			// The expired page opens again after the first close, so its last opening comes after
			// that close.
			assertTrue(display.lastIndexOf("<window name=\"html_dialog_window\"") > display.indexOf("action=\"close\"/>"), display);
			// The reopened page is modal and blocks every other command.
			assertShows(run("call onCustomers"), "ERROR: the modal window html_dialog_window is open");
			// A refused registration leaves the client running.
			assertFalse(client.isEnded());
		}

		@Test
		void exitEndsTheClient() {
			run("call expired_information_mask.onExit");
			assertTrue(client.isEnded());
		}
	}

	/** The test masks: a customer written, the list and grid filled and read, TestMask2's notification. */
	@Nested
	class TestMasks {

		@BeforeEach
		void open() {
			run("open ralbebex.masks.Mask_TestMaskImpl testmask");
			// Two records, so ReadAction can be shown to pick out only one of them.
			rec("recordDataSourceRO", "RO_NUMBER=5001");
			rec("recordDataSourceRO", "RO_NUMBER=5002");
		}

		@Test
		void writeACustomerAndFillTheList() {
			// &apos; is the XML escape for the apostrophe, as the display writes it.
			assertShows(enter("testmask", "Input", "Alice", "WriteAction"), "<message>Cool, everything&apos;s right!</message>");
			assertShows(run("call testmask.FillListAction"), "<option id=\"2\">Alice</option>");
		}

		@Test
		void readAndFillTheGrid() {
			String display = enter("testmask", "Input", "5002", "ReadAction");
			// The row id is the record id, and 5002 was the second record written.
			assertShows(display, "<row id=\"2\"><RO_NUMBER>5002</RO_NUMBER></row>");
			assertFalse(display.contains("5001"), display);
			assertShows(run("call testmask.FillGridAction"), "<RO_NUMBER>5001</RO_NUMBER>", "<RO_NUMBER>5002</RO_NUMBER>");
			// Selecting grid row 1 copies the RO_NUMBER of record 1 into Input.
			assertShows(enter("testmask", "gridtest", "1", "OnSelectGrid"), "<Input state=\"enabled\">5001</Input>");
		}

		/** TestMask2's notify_mask and notify_function come with the open command, as its mask configuration would give them. */
		@Test
		void testMask2NotifiesTestMask() {
			// The notify parameters follow the instance name as key=value pairs.
			run("open ralbebex.masks.Mask_TestMask2Impl testmask2 notify_mask=testmask notify_function=testmask.onReceiveNotification");
			assertShows(enter("testmask2", "Input2", "hello", "TestAction"), "<Input state=\"enabled\">hello</Input>");
		}
	}
}
