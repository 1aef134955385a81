/*
 * Tests the shop client's start through the console client and the helpers it inherits. The first
 * display must show seven main-menu masks and the client-information form with its cancel button
 * hidden. Saving that form needs a name and stores the client configuration. A later start must
 * show the trial message instead of the form, and a message dialog must open and close again.
 */
package ralbebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import AppServer.ConsoleClient;

/** The start: main window, first-start client form, trial message, message dialog. */
class StartTest extends ShopClientTest {

	@Test
	void firstStartShowsMainWindowAndClientForm() {
		// The display comes from the client's construction, so no command runs before it is read.
		String display = client.startDisplay();
		for (String mask : new String[] {"top_left", "top_right", "middle_left", "middle_right", "middle_bottom_left",
				"bottom_left", "bottom_right"})
			assertShows(display, "<mask name=\"main_menu_" + mask + "_mask\"");
		assertShows(display, "<window name=\"client_information_window\"", "<buttonCancel state=\"hidden\">");
	}

	/** The first-start client form: saved only with its required fields. */
	@Nested
	class ClientForm {

		@Test
		void emptyCompanyNameIsRefusedByName() {
			// With nothing entered, saving must name the missing field, leave the window open and
			// store no client_name.
			assertShows(run("call main_client_config_mask.onPressSaveButton"), message("Please fill in the field: name"));
			assertShows(run("windows"), "client_information_window");
			assertNull(config("client_name"));
		}

		@Test
		void filledFormIsStoredAndClosed() {
			passFirstStart();
			assertFalse(run("windows").contains("client_information_window"));
			assertEquals("Shop", config("client_name"));
			assertEquals("Town", config("client_city"));
			assertEquals("USA", config("client_country"));
			// This "0" is why a later start shows no client form.
			assertEquals("0", config("sis_first_start"));
		}
	}

	/** A later start within the trial; after it, see SettingsTest.TrialOver. */
	@Test
	void laterStartWithinTrialShowsTrialMessage() {
		passFirstStart();
		// A second client opens the same database, since its connection is kept while db.url is
		// unchanged, and records its own start display.
		String display = new ConsoleClient().startDisplay();
		assertShows(display, "<window name=\"message_dialog_window\"", "<message state=\"enabled\">This is a trial version");
		assertFalse(display.contains("client_information_window"), display);
	}

	@Test
	void messageDialogOpensAndCloses() {
		passFirstStart();
		assertShows(run("call main_menu_top_right_mask.onCheckPrice"), "<window name=\"message_dialog_window\"",
				message("Please select or enter a part first."));
		// OK answers with a close action, and afterwards "windows" no longer lists the dialog.
		assertShows(run("call main_message_dialog_mask.onOK"), "<window name=\"message_dialog_window\" action=\"close\"/>");
		assertFalse(run("windows").contains("message_dialog_window"));
	}
}
