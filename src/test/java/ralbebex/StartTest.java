package ralbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import AppServer.ConsoleClient;

/** The start (issue 4): main window, first-start client form, trial check, message dialog, exit. */
class StartTest extends ShopClientTest {

	@Test
	void firstStartShowsMainWindowAndClientForm() {
		String display = client.startDisplay();
		for (String mask : new String[] {"top_left", "top_right", "middle_left", "middle_right", "middle_bottom_left",
				"bottom_left", "bottom_right"})
			assertTrue(display.contains("<mask name=\"main_menu_" + mask + "_mask\""), mask);
		assertTrue(display.contains("<window name=\"client_information_window\""), display);
		assertTrue(display.contains("<buttonCancel state=\"hidden\">"), display);
	}

	@Nested
	class ClientForm {

		@Test
		void emptyCompanyNameIsRefusedByName() {
			String display = run("call main_client_config_mask.onPressSaveButton");
			assertTrue(display.contains("<message state=\"enabled\">Please fill in the field: name</message>"), display);
			assertTrue(run("windows").contains("client_information_window"));
			assertNull(config("client_name"));
		}

		@Test
		void filledFormIsStoredAndClosed() {
			passFirstStart();
			assertFalse(run("windows").contains("client_information_window"));
			assertEquals("Shop", config("client_name"));
			assertEquals("Town", config("client_city"));
			assertEquals("USA", config("client_country"));
			assertEquals("0", config("sis_first_start"));
		}
	}

	@Nested
	class LaterStart {

		@Test
		void withinTrialShowsTrialMessage() {
			passFirstStart();
			String display = new ConsoleClient().startDisplay();
			assertTrue(display.contains("<window name=\"message_dialog_window\""), display);
			assertTrue(display.contains("<message state=\"enabled\">This is a trial version"), display);
			assertFalse(display.contains("client_information_window"), display);
		}

		@Test
		void afterTrialShowsExpiredPage() {
			passFirstStart();
			long fiveWeeksAgo = System.currentTimeMillis() - 5L * 7 * 24 * 3600 * 1000;
			setConfig("sis_first_start_date", "" + fiveWeeksAgo);
			String display = new ConsoleClient().startDisplay();
			assertTrue(display.contains("<window name=\"html_dialog_window\""), display);
			assertFalse(display.contains("This is a trial version"), display);
			assertEquals("false", config("trial_version"));
		}
	}

	@Test
	void messageDialogOpensAndCloses() {
		passFirstStart();
		String display = run("call main_menu_top_right_mask.onCheckPrice");
		assertTrue(display.contains("<window name=\"message_dialog_window\""), display);
		assertTrue(display.contains("<message state=\"enabled\">Please select or enter a part first.</message>"), display);
		display = run("call main_message_dialog_mask.onOK");
		assertTrue(display.contains("<window name=\"message_dialog_window\" action=\"close\"/>"), display);
		assertFalse(run("windows").contains("message_dialog_window"));
	}

	@Test
	void exitApplicationEndsClient() {
		passFirstStart();
		run("call exitApplication");
		assertTrue(client.isEnded());
	}
}
