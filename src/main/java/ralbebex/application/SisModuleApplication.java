package ralbebex.application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDBasicObject;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;
import ralbebex.masks.Mask_main_ro_invoices_import_data_maskImpl;

/**
 * The module application registered as "ralbebex". It holds the static helpers the masks call
 * (number formatting, the barcode print queue, notifications, supplier and technician lookups, the
 * log files) and the module functions that callbackFunction reaches by a bare name: the main window,
 * the dialogs, the topic windows (opening, closing) and the import of scanner records.
 */
public class SisModuleApplication extends CommunicationInterfaceApplication {

	/** Events for notifyMasks. */
	public static final String FUNCTION_SIS_BARCODETOPRINT_ADDED = "sis_barcodetoprint_added";
	public static final String FUNCTION_SIS_INVOICE_CHANGED = "sis_invoice_changed";
	public static final String FUNCTION_SIS_MARKUP_CHANGED = "sis_markup_changed";
	public static final String FUNCTION_SIS_ITEM_QUANTITY_CHANGED = "sis_item_quantity_changed";
	public static final String FUNCTION_SIS_CUSTOMER_ADDED = "sis_customer_added";
	public static final String FUNCTION_SIS_SUPPLIER_ADDED = "sis_supplier_added";

	/**
	 * The masks that take each event, as {event, instance, method}. A mask is called only while its
	 * instance is registered (its window is open).
	 */
	private static final String[][] NOTIFY_TARGETS = {
		{FUNCTION_SIS_BARCODETOPRINT_ADDED, "barcode_quickshow_mask", "onReloadValues"},
		{FUNCTION_SIS_MARKUP_CHANGED, "main_ro_invoices_middle_right_mask", "onMarkupChanged"},
		{FUNCTION_SIS_ITEM_QUANTITY_CHANGED, "main_menu_bottom_right_mask", "onReloadValues"},
		{FUNCTION_SIS_ITEM_QUANTITY_CHANGED, "item_bottom_right_mask", "onReloadValues"},
		{FUNCTION_SIS_INVOICE_CHANGED, "main_menu_middle_bottom_right_mask", "onReloadValues"},
		{FUNCTION_SIS_INVOICE_CHANGED, "main_ro_invoices_top_right_mask", "onReloadValues"},
		{FUNCTION_SIS_CUSTOMER_ADDED, "main_ro_invoices_top_right_mask", "onReloadValues"},
		{FUNCTION_SIS_SUPPLIER_ADDED, "item_top_right_mask", "onReloadValues"},
	};

	/**
	 * The topic windows closed by their top left mask's Close button, as {window, edit flag, top
	 * right instance}: the top right mask keeps the session flag set while it has unsaved edits and
	 * has onCloseWindowSaving / onCloseWindowWithoutSaving.
	 */
	private static final String[][] CLOSE_TARGETS = {
		{"customer_window", "customer_mask_edit_mode", "customer_top_right_mask"},
		{"supplier_window", "supplier_mask_edit_mode", "supplier_top_right_mask"},
		{"insurance_window", "insurance_mask_edit_mode", "insurance_top_right_mask"},
		{"technican_window", "technician_mask_edit_mode", "technician_top_right_mask"},
		{"tool_window", "tool_mask_edit_mode", "tool_top_right_mask"},
		{"inventory_window", "inventory_mask_edit_mode", "item_top_right_mask"},
		{"repairgroups_window", "repairGroup_mask_edit_mode", "main_repair_groups_top_right_mask"},
		{"po_receiving_window", "purchaseOrder_mask_edit_mode", "main_po_receiving_top_right_mask"},
	};

	/** The windows the topic openers create; the main menu's "Main" closes them (closeAllWindows). */
	private static final String[] TOPIC_WINDOWS = {"customer_window", "supplier_window", "insurance_window", "technican_window",
		"tool_window", "inventory_window", "repairgroups_window", "po_receiving_window", "barcode_window", "barcode_quickshow_window",
		"ro_invoices_window", "main_ro_invoices_import_data_window"};

	private static final String CURRENCY_SYMBOL = "$";

	/** True while message_dialog_window shows its mask; the message dialog mask sets and clears it. */
	public static boolean dialog_visible = false;

	/** Scanner input errors; the scanner error mask resets it when it closes. */
	public static Hashtable hash_scanner_error = new Hashtable();

	/** The barcode print queue, keyed type_id_desc, in the order the entries were added. */
	private static final LinkedHashMap<String, BARCODE_ENTRY> barcodes_to_print = new LinkedHashMap<String, BARCODE_ENTRY>();

	/** One entry of the barcode print queue. */
	public static class BARCODE_ENTRY {
		/**
		 * These numbers are the first part of the queue key.
		 */
		public static final int TYPE_EMPTY = 0;
		public static final int TYPE_ARITCLE = 1;
		public static final int TYPE_PURCHASEORDER = 2;
		public static final int TYPE_REPAIRORDER = 3;
		public static final int TYPE_TECHNICIAN = 4;
		public static final int TYPE_TOOL = 5;
		public static final int TYPE_REPAIRGROUP = 6;

		/**
		 * The queue key is built from type, id and desc when the entry is added. Changing these
		 * fields afterwards leaves the entry under its old key.
		 */
		public int type;
		public String id;
		public String desc;

		public BARCODE_ENTRY(int type, String id, String desc) {
			this.type = type;
			this.id = id;
			this.desc = desc;
		}
	}

	/** One frame of a window: the mask (its getMaskName) under its instance name, and the frame's place. */
	private static class Frame {
		String mask;
		String instance;
		int x, y, width, height;

		Frame(String mask, String instance, int x, int y, int width, int height) {
			this.mask = mask;
			this.instance = instance;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}

	public SisModuleApplication(Application application) {
		super(application);
	}

	//------------------------------------------------------------------------------------------------
	// formatting

	/** Two decimals, a point and no grouping, so that getDouble reads the value back: 1234.5 gives "1234.50". */
	public static String formatDouble(double value) {
		// Locale.ROOT keeps the point and drops grouping, so the text is the same on every server
		// locale.
		return String.format(Locale.ROOT, "%.2f", value);
	}

	/** The same plain rounded number as formatDouble; the markup calculation parses it straight back. */
	public static String formatNumber(double value) {
		return formatDouble(value);
	}

	/** The currency symbol before the plain number: 1234.5 gives "$1234.50". */
	public static String formatCurrency(double value) {
		return CURRENCY_SYMBOL + formatDouble(value);
	}

	public static String getCurrencySymbol() {
		return CURRENCY_SYMBOL;
	}

	//------------------------------------------------------------------------------------------------
	// barcode print queue

	/** Queues a barcode; an entry with the same type, id and description is kept once. Notifies nobody. */
	public static void addBarcodeToPrint(int type, String id, String desc, String[] extra, Application application,
			Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) {
		// The key is type_id_desc, the form removeBarcodeToPrint expects: type 1, id "A-1" and
		// desc "Bolt" give "1_A-1_Bolt". A null id or desc becomes the text "null" in the key.
		// Adding a key already present replaces its entry, but LinkedHashMap keeps the key in its
		// first place in the order.
		barcodes_to_print.put(type + "_" + id + "_" + desc, new BARCODE_ENTRY(type, id, desc));
	}

	public static BARCODE_ENTRY[] getBarcodesToPrint() {
		// The array is a copy, so a caller may remove entries from the queue while walking it.
		return barcodes_to_print.values().toArray(new BARCODE_ENTRY[0]);
	}

	public static boolean isBarcodesToPrintAvailable() {
		return !barcodes_to_print.isEmpty();
	}

	/** Removes the entry with the key type_id_desc. */
	public static void removeBarcodeToPrint(String key) {
		// The key has the form "1_A-1_Bolt"; a key that is not queued changes nothing.
		barcodes_to_print.remove(key);
	}

	public static void removeBarcodesToPrint() {
		barcodes_to_print.clear();
	}

	//------------------------------------------------------------------------------------------------
	// notifications and lookups

	/**
	 * Calls the masks that take this event (NOTIFY_TARGETS) in the same request. A failing mask is
	 * reported through setError and does not keep the others from being called.
	 */
	public static void notifyMasks(String function, Application application, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) {
		for (int i = 0; i < NOTIFY_TARGETS.length; i++) {
			if (!NOTIFY_TARGETS[i][0].equals(function))
				continue;
			String instance = NOTIFY_TARGETS[i][1];
			String method = NOTIFY_TARGETS[i][2];
			// A mask whose window is closed is not registered and is skipped without error. Masks
			// are called in NOTIFY_TARGETS order, so for a quantity change the main menu list
			// reloads before the inventory list.
			PDMaskEquivalent mask = application.getMask(instance);
			if (mask == null)
				continue;
			try {
				application.callFunction(instance, method, session, params, xmlContainer);
			} catch (Exception ex) {
				PDBasicObject.setError(session.realSessionID, "SisModuleApplication", "notifyMasks", -1, ex.getMessage());
			}
		}
	}

	/** The NAME of the supplier with this record id, null when there is none. */
	public static String getSupplier(String supplier_id) {
		// The record id is read with getInt from the text id.
		String[] fields = new PDAppServerRecord("recordDataSourceSupplier").getFieldsByRecordID(new String[] {"NAME"},
				PDBasicObject.getInt(supplier_id));
		// fields[0] is NAME, the only field asked for.
		return fields == null ? null : fields[0];
	}

	/**
	 * The technician with this record id as a row {TECHNICIAN_NUMBER, NAME}. An id without a
	 * technician gives a row of empty values: the technician filter always lists a row 0 ("print
	 * all technicians") and puts row_data[0] before its name.
	 */
	public static PDAppServerListRow getTechnician(String technician_id) {
		String[] fields = {"TECHNICIAN_NUMBER", "NAME"};
		PDAppServerListRow row = new PDAppServerRecord("recordDataSourceTechnicians").getListRowByRecordID(fields,
				PDBasicObject.getInt(technician_id));
		// The fallback row has the requested id as its row id and an empty number and name.
		// Callers can read row_data[0] and [1] without checking for null.
		return row != null ? row : new PDAppServerListRow(PDBasicObject.getInt(technician_id), new String[] {"", ""}, fields);
	}

	/**
	 * Appends "time|code|source|data" to <root_dir>/log/<name>.log. A failure is reported through
	 * setError.
	 */
	public static void logToFile(Session session, String source, int code, String name, String data) {
		// root_dir is read from the session. With none, File(null, "log") is the relative
		// directory "log" under the working directory.
		String root_dir = session.getStringParam("root_dir");
		// A new SimpleDateFormat is made per call because instances are not thread-safe. The time
		// is the server's local time.
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "|" + code + "|" + source + "|"
				+ data + System.lineSeparator();
		File dir = new File(root_dir, "log");
		// The result of mkdirs is not checked. If the directory cannot be made, opening the file
		// below fails and the failure is reported.
		dir.mkdirs();
		// true opens the file for appending. The try closes the writer even when the write fails.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, name + ".log"), true), StandardCharsets.UTF_8)) {
			out.write(line);
		} catch (Exception ex) {
			PDBasicObject.setError(session.realSessionID, "SisModuleApplication", "logToFile", -1, ex.getMessage());
		}
	}

	//------------------------------------------------------------------------------------------------
	// windows

	/**
	 * Creates the window with one frame per mask, creates (or reuses) the masks under their instance
	 * names and inserts the window and frame layouts. The masks come back in the order given, not
	 * yet shown, so the caller can set their params before showing them. A window that is not modal
	 * and open already is only brought forward, in draw mode valueupdate, and null comes back: its
	 * masks keep their state (the callers that reopen a topic window go on with the masks in it). A
	 * modal dialog is built again for each question.
	 */
	private PDMaskEquivalent[] openWindow(Session session, XMLDisplayPluginContainer xmlContainer, String window_name,
			String title, int width, int height, boolean modal, boolean closable, Frame[] frames) throws PDAppServerException {
		PDWindowEquivalent open_window = application.getWindow(window_name);
		// Only a window that is not modal is reused. A modal dialog is built again even while
		// open, so it shows with the params of the current call.
		if (!modal && open_window != null) {
			xmlContainer.insertWindow(open_window.select());
			xmlContainer.setDrawMode("valueupdate");
			return null;
		}
		PDWindowEquivalent window = application.createWindow(-1, -1, width, height, false, true, true, false, false, 1, title, window_name);
		PDFrameEquivalent[] pd_frames = new PDFrameEquivalent[frames.length];
		PDMaskEquivalent[] masks = new PDMaskEquivalent[frames.length];
		// Frame i holds masks[i], so callers index the returned array in frame order.
		for (int i = 0; i < frames.length; i++) {
			// The frame and both containers are named after the instance, e.g.
			// "customer_top_left_mask_frame".
			pd_frames[i] = application.createFrame(frames[i].x, frames[i].y, frames[i].width, frames[i].height,
					frames[i].instance + "_frame");
			// The class name comes from the mask name: "barcode_left_mask" loads
			// ralbebex.masks.Mask_barcode_left_maskImpl. getMask(instance), callFunction and the
			// mask params all address the mask by its instance name.
			masks[i] = application.getMask(session, "ralbebex.masks.Mask_" + frames[i].mask + "Impl", frames[i].instance);
			window.insertFrame(pd_frames[i], frames[i].instance + "_frame_container");
			pd_frames[i].insertMask(masks[i], frames[i].instance + "_mask_container");
		}
		// The topic windows pass closable false. closeTopicWindow and closeAllWindows set closable
		// before they dispose them.
		window.setModal(modal);
		window.setClosable(closable);
		window.setDrawmode("new");
		// The window layout goes in before the frame layouts, and both before any mask renders.
		xmlContainer.insertWindow(window.getWindowLayout());
		for (int i = 0; i < pd_frames.length; i++)
			xmlContainer.insertFrame(pd_frames[i].getFrameLayout());
		return masks;
	}

	/** Opens a dialog window holding one mask and shows it. */
	private void showDialog(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer, String window_name,
			String mask, String instance, int width, int height) throws PDAppServerException {
		// Dialogs are modal, so openWindow never returns null here and masks[0] is the dialog's
		// mask.
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, window_name, "", width, height, true, false,
				new Frame[] {new Frame(mask, instance, 0, 0, width, height)});
		masks[0].show(session, params, xmlContainer);
	}

	/**
	 * The frames of a topic window of 1000 x 740: the label mask across the top, below it the
	 * top_left and top_right masks, with middle the middle_left and middle_right masks, and the
	 * bottom_left and bottom_right masks, in this order. The masks are <mask_prefix>top_left_mask...
	 * under the instances <instance_prefix>top_left_mask...
	 */
	private static Frame[] topicFrames(String label_mask, String label_instance, String mask_prefix, String instance_prefix,
			boolean middle) {
		// Without middle the rows are label 60, top 300 and bottom 380, which is 740 in all; with
		// middle they are 60 + 200 + 200 + 280 = 740. The heights array needs one entry per place.
		String[] places = middle ? new String[] {"top", "middle", "bottom"} : new String[] {"top", "bottom"};
		int[] heights = middle ? new int[] {200, 200, 280} : new int[] {300, 380};
		// Without middle, masks[1] to [4] are top left, top right, bottom left and bottom right.
		// With middle, [3] and [4] are middle left and middle right, and [5] and [6] are bottom
		// left and bottom right.
		Frame[] frames = new Frame[1 + 2 * places.length];
		frames[0] = new Frame(label_mask, label_instance, 0, 0, 1000, 60);
		int y = 60;
		for (int i = 0; i < places.length; i++) {
			// Left frames are 250 wide at x 0 and right frames 750 wide at x 250, together the
			// full 1000. Place i goes to indexes 1 + 2i and 2 + 2i.
			frames[1 + 2 * i] = new Frame(mask_prefix + places[i] + "_left_mask", instance_prefix + places[i] + "_left_mask", 0, y, 250, heights[i]);
			frames[2 + 2 * i] = new Frame(mask_prefix + places[i] + "_right_mask", instance_prefix + places[i] + "_right_mask", 250, y, 750, heights[i]);
			y += heights[i];
		}
		return frames;
	}

	/** Points each of the mask's params named after a method at that method of the target instance. */
	private static void addMaskParams(PDMaskEquivalent mask, String target, String... methods) {
		// With target "x", the method "onSave" gives the param onSave = "x.onSave". Passing no
		// methods adds nothing.
		for (int i = 0; i < methods.length; i++)
			mask.addMaskParam(methods[i], target + "." + methods[i]);
	}

	/** Shows the masks of a window just opened, in frame order; their params are set before. */
	private static void showMasks(PDMaskEquivalent[] masks, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		for (int i = 0; i < masks.length; i++)
			masks[i].show(session, params, xmlContainer);
	}

	//------------------------------------------------------------------------------------------------
	// module functions

	/** The start: the main window with one frame per main_menu mask. */
	public void showMainWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The rows start at y 0, 300, 400 and 570 with heights 300, 100, 170 and 170, filling 740.
		// masks[i] is the i-th frame, so [2] is middle left and [7] is bottom right.
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "main_window", "", 1000, 740, false, false, new Frame[] {
			new Frame("main_menu_top_left_mask", "main_menu_top_left_mask", 0, 0, 250, 300),
			new Frame("main_menu_top_right_mask", "main_menu_top_right_mask", 250, 0, 750, 300),
			new Frame("main_menu_middle_left_mask", "main_menu_middle_left_mask", 0, 300, 250, 100),
			new Frame("main_menu_middle_right_mask", "main_menu_middle_right_mask", 250, 300, 750, 100),
			new Frame("main_menu_middle_bottom_left_mask", "main_menu_middle_bottom_left_mask", 0, 400, 250, 170),
			new Frame("main_menu_middle_bottom_right_mask", "main_menu_middle_bottom_right_mask", 250, 400, 750, 170),
			new Frame("main_menu_bottom_left_mask", "main_menu_bottom_left_mask", 0, 570, 250, 170),
			new Frame("main_menu_bottom_right_mask", "main_menu_bottom_right_mask", 250, 570, 750, 170),
		});
		addMaskParams(masks[2], "main_menu_top_right_mask", "onCheckArticlePrice", "onClearResults");
		masks[2].addMaskParam("onSearchPart", "main_menu_top_right_mask.onSearchPartNumber");
		masks[3].addMaskParam("onSearchPart", "main_menu_top_right_mask.onSearchPartNumber");
		masks[4].addMaskParam("onEditRepairOrder", "main_menu_middle_bottom_right_mask.editRepairOrder");
		// A value without an instance prefix reaches this class's module function of that name.
		masks[4].addMaskParam("onCreateRepairOrder", "onCreateRepairOrder");
		masks[4].addMaskParam("onPrintInvoices", "main_menu_middle_bottom_right_mask.onPrintInvoices");
		masks[4].addMaskParam("onICMRefresh", "main_menu_middle_bottom_right_mask.onReadandUpdateRO");
		masks[6].addMaskParam("onCreatePurchaseOrder", "main_menu_bottom_right_mask.onCreatePurchaseOrder");
		masks[7].addMaskParam("onShowPurchaseOrder", "onPurchaseOrdersAndReceiving");
		masks[7].addMaskParam("onCreatePurchaseOrder", "main_po_receiving_top_right_mask.onCreatePurchaseOrderOnNotify");
		showMasks(masks, session, params, xmlContainer);
		// Everything in this request is new, even after a dialog opened by a mask's show set valueupdate.
		xmlContainer.setDrawMode("new");
	}

	/**
	 * The message dialog (message_dialog_title, message_dialog_message, ok_function). While it is open
	 * a new message only updates it: its mask inserts the layout only when dialog_visible is false,
	 * and the window goes in on the same condition.
	 */
	public void showMessage(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// If the message window was closed some other way, dialog_visible would still be set. It
		// is cleared here so the dialog is built again.
		if (application.getWindow("message_dialog_window") == null)
			dialog_visible = false;
		if (dialog_visible)
			application.getMask("main_message_dialog_mask").show(session, params, xmlContainer);
		else
			showDialog(session, params, xmlContainer, "message_dialog_window", "main_message_dialog_mask", "main_message_dialog_mask", 400, 200);
	}

	/** The yes/no question (yes_no_question_title, _message, _yes_function, _no_function). */
	public void showYesNoQuestion(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		showDialog(session, params, xmlContainer, "yes_no_question_window", "main_yes_no_question_mask", "main_yes_no_question_mask", 400, 200);
	}

	/** The yes/no/cancel question (ync_question_title, _message, _yes/_no/_cancel_function, ync_button_*_value). */
	public void showYesNoCancelQuestion(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		showDialog(session, params, xmlContainer, "ync_question_window", "main_ync_question_dialog", "main_ync_question_dialog", 420, 200);
	}

	/** The input dialog (input_title, input_message, input_default_value, input_ok_function, output_key). */
	public void showInputDialog(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		showDialog(session, params, xmlContainer, "input_dialog_window", "main_input_dialog_mask", "main_input_dialog_mask", 400, 220);
	}

	/** The trial or registration expired page: the mask shows <root_dir>/temp.html. */
	public void showHtmlMessage(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		showDialog(session, params, xmlContainer, "html_dialog_window", "expired_information_mask", "expired_information_mask", 500, 400);
	}

	//------------------------------------------------------------------------------------------------
	// topic windows: each opener brings an open window forward instead of building it again, so the
	// callers that set session values (selected_items, createRepairGroup, item_quantities,
	// calling_mask) and then call a mask of that window find it as they left it. A window whose masks
	// have a Close button is not closable: closing goes through them (onClose...Window below).

	public void onCustomers(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "customer_window", "#Customers#", 1000, 740, false, false,
				topicFrames("main_customer_label_mask", "customer_label_mask", "main_customer_", "customer_", false));
		if (masks != null) {
			addMaskParams(masks[1], "customer_top_right_mask", "onAddCustomer", "onEditCustomer", "onSaveCustomer", "onDeleteCustomer",
					"onShowCustomer");
			masks[2].addMaskParam("onReloadValues", "customer_bottom_right_mask.onReloadValues");
			// No method is called onPrintCustomer: the list mask prints the customers with onPrint.
			masks[3].addMaskParam("onPrintCustomer", "customer_bottom_right_mask.onPrint");
			masks[4].addMaskParam("onShowCustomer", "customer_top_left_mask.onShowCustomer");
			showMasks(masks, session, params, xmlContainer);
		}
	}

	public void onSuppliers(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "supplier_window", "#Suppliers#", 1000, 740, false, false,
				topicFrames("main_supplier_label_mask", "supplier_label_mask", "main_supplier_", "supplier_", false));
		if (masks != null) {
			addMaskParams(masks[1], "supplier_top_right_mask", "onAddSupplier", "onEditSupplier", "onSaveSupplier", "onDeleteSupplier",
					"onShowSupplier");
			masks[2].addMaskParam("onReloadValues", "supplier_bottom_right_mask.onReloadValues");
			masks[3].addMaskParam("onPrintSupplier", "supplier_bottom_right_mask.onPrintSupplier");
			masks[4].addMaskParam("onShowSupplier", "supplier_top_left_mask.onShowSupplier");
			showMasks(masks, session, params, xmlContainer);
		}
	}

	public void onInsuranceCompanies(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "insurance_window", "#Insurance Companies#", 1000, 740, false, false,
				topicFrames("main_insurance_label_mask", "insurance_label_mask", "main_insurance_", "insurance_", false));
		if (masks != null) {
			addMaskParams(masks[1], "insurance_top_right_mask", "onAddInsurance", "onEditInsurance", "onSaveInsurance",
					"onDeleteInsurance", "onInsuranceSelected");
			masks[2].addMaskParam("onRefreshInsuranceList", "insurance_bottom_right_mask.onRefreshInsuranceList");
			masks[3].addMaskParam("onPrintInsurances", "insurance_bottom_right_mask.onPrintInsurances");
			masks[4].addMaskParam("onInsuranceSelected", "insurance_top_left_mask.onInsuranceSelected");
			showMasks(masks, session, params, xmlContainer);
		}
	}

	public void onTechnicians(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "technican_window", "#Technicians#", 1000, 740, false, false,
				topicFrames("main_technician_label_mask", "technician_label_mask", "main_technician_", "technician_", false));
		if (masks != null) {
			addMaskParams(masks[1], "technician_top_right_mask", "onAddTechnician", "onEditTechnician", "onSaveTechnician",
					"onDeleteTechnician", "onTechnicianSelected");
			masks[2].addMaskParam("onRefreshTechnicianList", "technician_bottom_right_mask.onRefreshTechnicianList");
			addMaskParams(masks[3], "technician_bottom_right_mask", "onPrintTechnicians", "onPrintBarcodes");
			masks[4].addMaskParam("onTechnicianSelected", "technician_top_left_mask.onTechnicianSelected");
			showMasks(masks, session, params, xmlContainer);
		}
	}

	/**
	 * A tool chosen in the list goes bottom right, bottom left, top left, top right; a saved tool
	 * goes top right, top left, bottom left, bottom right (the list).
	 */
	public void onToolTracking(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "tool_window", "#Tool Tracking#", 1000, 740, false, false,
				topicFrames("main_tool_label_mask", "tool_label_mask", "main_tool_", "tool_", false));
		if (masks != null) {
			addMaskParams(masks[1], "tool_top_right_mask", "onAddTool", "onEditTool", "onSaveTool", "onDeleteTool", "onToolSelected");
			masks[1].addMaskParam("onToolSaved", "tool_bottom_left_mask.onReloadValues");
			masks[2].addMaskParam("onToolSaved", "tool_top_left_mask.onToolSaved");
			masks[3].addMaskParam("onToolSelected", "tool_top_left_mask.onToolSelected");
			masks[3].addMaskParam("onReloadValues", "tool_bottom_right_mask.onReloadValues");
			addMaskParams(masks[3], "tool_top_right_mask", "onCheckOutTool", "onCheckInTool");
			addMaskParams(masks[3], "tool_bottom_right_mask", "onPrintHistory", "onPrintList");
			// No method is called onPrintBarcode: the list mask queues the barcodes with onPrintBarcodes.
			masks[3].addMaskParam("onPrintBarcode", "tool_bottom_right_mask.onPrintBarcodes");
			// The technician filter puts its values on the list mask and then calls its report.
			masks[3].addMaskParam("notify_mask", "tool_bottom_right_mask");
			masks[3].addMaskParam("technician_filter_added", "tool_bottom_right_mask.onPrintUsageByTechnician");
			masks[4].addMaskParam("onToolSelected", "tool_bottom_left_mask.onToolSelected");
			showMasks(masks, session, params, xmlContainer);
		}
	}

	/**
	 * The inventory reloads bottom right, bottom left, top left, top right. The repair order, repair
	 * group and purchase order windows open it for their Add Part buttons and then put it in its
	 * "add to" mode (item_bottom_left_mask.onReceiveNotify).
	 */
	public void onInventory(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "inventory_window", "#Inventory#", 1000, 740, false, false,
				topicFrames("topic_inventory_mask", "topic_inventory_mask", "main_item_", "item_", false));
		if (masks != null) {
			addMaskParams(masks[1], "item_top_right_mask", "onAddItem", "onEditItem", "onSaveItem", "onDeleteItem", "onSearchItem",
					"onReloadValues");
			masks[1].addMaskParam("notify_mask", "item_top_right_mask");
			masks[1].addMaskParam("onClearResults", "item_bottom_right_mask.onClearResults");
			masks[2].addMaskParam("notify_mask", "item_bottom_right_mask");
			masks[2].addMaskParam("notify_search_mask", "item_top_left_mask");
			masks[2].addMaskParam("onReloadValues", "item_bottom_right_mask.onReloadValues");
			// A saved part changes the main screen's list of parts below their minimum quantity.
			masks[2].addMaskParam("onReloadMain", "main_menu_bottom_right_mask.onReloadValues");
			masks[3].addMaskParam("notify_mask", "item_top_left_mask");
			masks[3].addMaskParam("onReloadValues", "item_top_left_mask.onReloadValues");
			addMaskParams(masks[3], "item_bottom_right_mask", "onOpenCatalog", "onPrintInventorybySupplierList", "onPrintSumamryReport",
					"onPrintItemList", "onExportInventory", "onSetMarkup", "onCreateRepairGroup", "onClearResults");
			masks[3].addMaskParam("onPrintBarcode", "item_bottom_right_mask.onPrintBarcodes");
			// New Supplier opens the suppliers window (onSuppliers) and then starts a new supplier there.
			masks[3].addMaskParam("onCreateSupplier", "supplier_top_left_mask.onPressNewButton");
			// Entering the "add to" mode: the search reset of the button bar has nothing more to do.
			masks[3].addMaskParam("onReceiveNotify", "item_bottom_left_mask.disableResetButton");
			masks[4].addMaskParam("notify_mask", "item_bottom_left_mask");
			masks[4].addMaskParam("onReloadValues", "item_bottom_left_mask.onReloadValues");
			// Create Repair Group opens the repair groups window with createRepairGroup set, and the
			// save of the header then creates a group numbered from repair_group_number holding the
			// selected parts (the create path of onSave reads no field).
			masks[4].addMaskParam("onCreateRepairGroup", "main_repair_groups_top_right_mask.onSaveRepairGroup");
			showMasks(masks, session, params, xmlContainer);
		}
	}

	/**
	 * The repair groups reload top right, middle left, middle right, bottom left, bottom right.
	 * Called while open by the inventory (createRepairGroup) and as the "add to" target.
	 */
	public void onRepairGroups(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "repairgroups_window", "#Repair Groups#", 1000, 740, false, false,
				topicFrames("main_repair_groups_label_mask", "main_repair_groups_label_mask", "main_repair_groups_", "main_repair_groups_", true));
		if (masks != null) {
			addMaskParams(masks[1], "main_repair_groups_top_right_mask", "onAddRepairGroup", "onEditRepairGroup", "onSaveRepairGroup",
					"onDeleteRepairGroup", "onCancelRepairGroup");
			masks[1].addMaskParam("disableAddItems", "main_repair_groups_bottom_left_mask.disableAddItemButton");
			addMaskParams(masks[1], "main_repair_groups_middle_right_mask", "onRepairGroupSelected", "onRepairGroupDeleted");
			masks[1].addMaskParam("onReloadValues", "main_repair_groups_middle_left_mask.onReloadValues");
			masks[2].addMaskParam("notify_mask", "main_repair_groups_middle_left_mask");
			masks[2].addMaskParam("onReloadValues", "main_repair_groups_middle_left_mask.onReloadValues");
			addMaskParams(masks[2], "main_repair_groups_top_left_mask", "onRepairGroupSelected", "onRepairGroupDeleted");
			masks[2].addMaskParam("onAddItemCallback", "main_repair_groups_bottom_right_mask.onAddItemCallback");
			masks[3].addMaskParam("notify_mask", "main_repair_groups_middle_right_mask");
			addMaskParams(masks[3], "main_repair_groups_middle_right_mask", "onReloadValues", "onAddToCallback", "onPrintRepairGroup",
					"onPrintBarcodes");
			// "onInventory" has no instance prefix, so it opens the inventory window through this
			// class.
			masks[3].addMaskParam("onAddPartItem", "onInventory");
			masks[3].addMaskParam("onNotifyInventory", "item_bottom_left_mask.onReceiveNotify");
			masks[4].addMaskParam("notify_mask", "main_repair_groups_bottom_left_mask");
			addMaskParams(masks[4], "main_repair_groups_bottom_left_mask", "onRepairGroupSelected", "onRepairGroupLineSelected",
					"onClearValues");
			addMaskParams(masks[5], "main_repair_groups_bottom_right_mask", "onDeleteRepairGroupLine", "onEditQuantity",
					"onSaveQuantity", "onRepairGroupLineSelected", "onClearValues");
			masks[5].addMaskParam("addPartMask", "main_repair_groups_bottom_right_mask");
			// A part added to a group not saved yet: the header is saved first.
			masks[5].addMaskParam("onSaveHeader", "main_repair_groups_top_right_mask.onSaveRepairGroup");
			masks[5].addMaskParam("notify_mask", "main_repair_groups_middle_right_mask");
			masks[6].addMaskParam("onRepairGroupSelected", "main_repair_groups_middle_right_mask.onRepairGroupSelected");
			showMasks(masks, session, params, xmlContainer);
		}
	}

	/**
	 * A purchase order reloads top right, top left, middle left, middle right, bottom right, bottom
	 * left; a new one (onNewPO) goes top right, top left, middle left, middle right, bottom left,
	 * bottom right. Called while open by the main screen's Create Purchase Orders (it then creates
	 * them in main_po_receiving_top_right_mask) and as the "add to" target of the inventory.
	 */
	public void onPurchaseOrdersAndReceiving(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "po_receiving_window", "#Purchase Orders & Receiving#", 1000, 740,
				false, false, topicFrames("main_po_receiving_label_mask", "main_po_receiving_label_mask", "main_po_receiving_",
						"main_po_receiving_", true));
		if (masks != null) {
			addMaskParams(masks[1], "main_po_receiving_top_right_mask", "onAddPurchaseOrder", "onEditPurchaseOrder", "onSavePurchaseOrder",
					"onDeletePurchaseOrder", "onCancelAction");
			masks[1].addMaskParam("notify_mask", "main_po_receiving_middle_left_mask");
			addMaskParams(masks[1], "main_po_receiving_middle_left_mask", "onReloadValues", "onNewPO");
			masks[2].addMaskParam("notify_mask", "main_po_receiving_top_left_mask");
			addMaskParams(masks[2], "main_po_receiving_top_left_mask", "onReloadValues", "onNewPO");
			masks[3].addMaskParam("notify_mask", "main_po_receiving_middle_right_mask");
			addMaskParams(masks[3], "main_po_receiving_middle_right_mask", "onPrintPurchaseOrder", "onEmailPurchaseOrder",
					"onReceivePurchaseOrder", "onReloadValues", "onNewPO");
			masks[3].addMaskParam("onAddPurchaseOrderLine", "main_po_receiving_bottom_right_mask.onAddPurchaseOrderLine");
			masks[3].addMaskParam("onShowInventory", "onInventory");
			masks[3].addMaskParam("onNotifyInventory", "item_bottom_left_mask.onReceiveNotify");
			masks[4].addMaskParam("notify_mask", "main_po_receiving_bottom_right_mask");
			masks[4].addMaskParam("onReloadValues", "main_po_receiving_bottom_right_mask.onReloadValues");
			masks[4].addMaskParam("onNewPO", "main_po_receiving_bottom_left_mask.onNewPO");
			masks[4].addMaskParam("onSelectReceivePO", "main_po_receiving_top_right_mask.onSelectReceivePO");
			// After a receipt closed the order its lines are read again.
			masks[4].addMaskParam("onSavePOLine", "main_po_receiving_middle_right_mask.onReloadValues");
			masks[5].addMaskParam("notify_mask", "main_po_receiving_bottom_right_mask");
			addMaskParams(masks[5], "main_po_receiving_bottom_right_mask", "onEditPurchaseOrderLine", "onEditReceiving", "onCancelAction",
					"onSavePurchaseOrderLine", "onDeletePurchaseOrderLine", "onNewPO");
			masks[6].addMaskParam("notify_mask", "main_po_receiving_bottom_left_mask");
			masks[6].addMaskParam("onReloadValues", "main_po_receiving_bottom_left_mask.onReloadValues");
			// A saved, added or deleted line reloads the lines (onSavePOLine, onReloadMask and
			// onReloadValue name no method); when the save closed the order a new one starts.
			masks[6].addMaskParam("onSavePOLine", "main_po_receiving_middle_right_mask.onReloadValues");
			masks[6].addMaskParam("onReloadMask", "main_po_receiving_middle_right_mask.onReloadValues");
			masks[6].addMaskParam("onReloadValue", "main_po_receiving_middle_right_mask.onReloadValues");
			masks[6].addMaskParam("onNewPO", "main_po_receiving_top_right_mask.onNewPO");
			showMasks(masks, session, params, xmlContainer);
		}
	}

	public void onBarcodes(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "barcode_window", "#Barcodes#", 800, 500, false, false, new Frame[] {
			new Frame("barcode_label_mask", "barcode_label_mask", 0, 0, 800, 60),
			new Frame("barcode_left_mask", "barcode_left_mask", 0, 60, 250, 440),
			new Frame("barcode_right_mask", "barcode_right_mask", 250, 60, 550, 440),
		});
		if (masks != null)
			showMasks(masks, session, params, xmlContainer);
	}

	public void onBarcodeQuickshow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "barcode_quickshow_window", "#Barcodes#", 600, 400, false, false,
				new Frame[] {new Frame("barcode_quickshow_mask", "barcode_quickshow_mask", 0, 0, 600, 400)});
		if (masks != null)
			showMasks(masks, session, params, xmlContainer);
	}

	/**
	 * The repair order reloads from the header (top right) through the button bar (top left) back
	 * to the header, then middle right (the lines), middle left, bottom right (the line editor),
	 * bottom left (the line buttons). The window has no Close button of its own, so it is closable.
	 * Called while open as the "add to" target of the inventory and the repair groups.
	 */
	public void onRepairOrdersAndInvoices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "ro_invoices_window", "#Repair Orders & Invoices#", 1000, 740,
				false, true, topicFrames("topic_repair_order_invoices_mask", "topic_repair_order_invoices_mask", "main_ro_invoices_",
						"main_ro_invoices_", true));
		if (masks != null) {
			addMaskParams(masks[1], "main_ro_invoices_top_right_mask", "onAddRepairOrder", "onEditRepairOrder", "onSaveRepairOrder",
					"onDeleteRepairOrder", "onCancelAction", "onReloadValues");
			masks[1].addMaskParam("notify_mask", "main_ro_invoices_top_right_mask");
			// New Customer opens the customers window.
			masks[1].addMaskParam("onNewCustomer", "onCustomers");
			masks[2].addMaskParam("reload_mask", "main_ro_invoices_top_left_mask");
			masks[2].addMaskParam("onReloadMask", "main_ro_invoices_top_left_mask.onReloadValues");
			masks[2].addMaskParam("notify_mask", "main_ro_invoices_middle_right_mask");
			masks[2].addMaskParam("onReloadValues", "main_ro_invoices_middle_right_mask.onReloadValues");
			masks[2].addMaskParam("onAddRepairOrder", "main_ro_invoices_bottom_left_mask.onAddRepairOrder");
			addMaskParams(masks[3], "main_ro_invoices_middle_right_mask", "onPrintRepairOrder", "onPrintInvoices", "onExportInvoices",
					"onPrintBarcodes");
			masks[3].addMaskParam("notify_mask", "main_ro_invoices_bottom_right_mask");
			masks[3].addMaskParam("onReloadValues", "main_ro_invoices_bottom_right_mask.onReloadValues");
			masks[3].addMaskParam("onAddRepairGroup", "onRepairGroups");
			masks[3].addMaskParam("repairgroup_mask", "main_repair_groups_middle_left_mask");
			masks[3].addMaskParam("onNotifyRepairGroup", "main_repair_groups_middle_left_mask.onReceiveNotify");
			masks[3].addMaskParam("onAddPartItem", "onInventory");
			masks[3].addMaskParam("onNotifyInventory", "item_bottom_left_mask.onReceiveNotify");
			masks[4].addMaskParam("notify_mask", "main_ro_invoices_middle_left_mask");
			masks[4].addMaskParam("onReloadValues", "main_ro_invoices_middle_left_mask.onReloadValues");
			// Printing the last invoice closes the order: the header reads it again.
			masks[4].addMaskParam("onReloadMask", "main_ro_invoices_top_right_mask.onSelectRepairOrderComboBox");
			masks[5].addMaskParam("notify_mask", "main_ro_invoices_bottom_right_mask");
			addMaskParams(masks[5], "main_ro_invoices_bottom_right_mask", "onSaveRepairOrderLine", "onEditRepairOrderLine",
					"onDeleteRepairOrderLine", "onReloadValues");
			// The first line of a new order saves the order through the button bar's Save, which
			// hands its saveWithoutRefresh on to the header.
			masks[5].addMaskParam("roSaveMask", "main_ro_invoices_top_left_mask");
			masks[5].addMaskParam("onSaveRO", "main_ro_invoices_top_left_mask.onPressSaveButton");
			masks[6].addMaskParam("notify_mask", "main_ro_invoices_bottom_left_mask");
			masks[6].addMaskParam("onReloadValues", "main_ro_invoices_bottom_left_mask.onReloadValues");
			// A saved, added or deleted line reloads from the button bar, so after the first line of
			// a new order its Save and Cancel give way to Edit, New and Delete.
			masks[6].addMaskParam("onReloadMask", "main_ro_invoices_top_left_mask.onReloadValues");
			showMasks(masks, session, params, xmlContainer);
		}
	}

	/** The main screen's New Repair Order: the repair order window, with a new order started in it. */
	public void onCreateRepairOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// This opens the window, or brings it forward with its masks as they were; the New press
		// below then starts an order either way.
		onRepairOrdersAndInvoices(session, params, xmlContainer);
		application.callFunction("main_ro_invoices_top_left_mask", "onPressNewButton", session, params, xmlContainer);
		// The response is drawn as an update whether the window was just built or only brought
		// forward.
		xmlContainer.setDrawMode("valueupdate");
	}

	/** The data upload window; closing it reloads the main screen's repair order list. */
	public void onDataUpload(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "main_ro_invoices_import_data_window", "#Data Upload#", 500, 400,
				false, false, new Frame[] {
					new Frame("main_ro_invoices_import_data_mask", "main_ro_invoices_import_data_mask", 0, 0, 500, 400)});
		if (masks != null) {
			masks[0].addMaskParam("onReloadMask", "main_menu_middle_bottom_right_mask.onReloadValues");
			showMasks(masks, session, params, xmlContainer);
		}
	}

	//------------------------------------------------------------------------------------------------
	// closing the topic windows

	public void onCloseCustomersWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		closeTopicWindow("customer_window", session, params, xmlContainer);
	}

	public void onCloseSuppliersWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		closeTopicWindow("supplier_window", session, params, xmlContainer);
	}

	public void onCloseInsuranceCompaniesWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		closeTopicWindow("insurance_window", session, params, xmlContainer);
	}

	public void onCloseTechniciansWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		closeTopicWindow("technican_window", session, params, xmlContainer);
	}

	public void onCloseToolTrackingWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		closeTopicWindow("tool_window", session, params, xmlContainer);
	}

	public void onCloseInventoryWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		closeTopicWindow("inventory_window", session, params, xmlContainer);
	}

	public void onCloseRepairGroupsWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		closeTopicWindow("repairgroups_window", session, params, xmlContainer);
	}

	public void onClosePurchseOrdersWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		closeTopicWindow("po_receiving_window", session, params, xmlContainer);
	}

	/**
	 * Closes a window of CLOSE_TARGETS. While its top right mask has unsaved edits (the edit flag
	 * is set) the yes/no/cancel question asks first: yes saves and closes
	 * (onCloseWindowSaving), no closes without saving (onCloseWindowWithoutSaving), cancel only
	 * closes the question.
	 */
	private void closeTopicWindow(String window_name, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		String[] target = null;
		// The window names in CLOSE_TARGETS are unique. target[1] is the edit flag and target[2]
		// is the top right instance.
		for (int i = 0; i < CLOSE_TARGETS.length; i++)
			if (CLOSE_TARGETS[i][0].equals(window_name))
				target = CLOSE_TARGETS[i];
		// Unsaved edits: nothing closes in this branch; the question's yes or no function does the
		// closing.
		if (session.getBoolParam(target[1])) {
			session.addParam("ync_question_title", application.getLabel("#Close#"));
			session.addParam("ync_question_message", application.getLabel("#The changes are not saved yet. Save them before closing?#"));
			// This gives, for example, "customer_top_right_mask.onCloseWindowSaving".
			session.addParam("ync_question_yes_function", target[2] + ".onCloseWindowSaving");
			session.addParam("ync_question_no_function", target[2] + ".onCloseWindowWithoutSaving");
			showYesNoCancelQuestion(session, params, xmlContainer);
		} else {
			PDWindowEquivalent window = application.getWindow(window_name);
			// Topic windows are created with closable false.
			window.setClosable(true);
			xmlContainer.insertWindow(window.dispose());
			// The flag is cleared so that the next opening of the window starts without the
			// question.
			session.addBoolParam(target[1], false);
		}
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * The main menu's "Main": closes every open topic window, unsaved edits included, and resets
	 * their edit flags. The main window and the scanner error window (the menu has just brought
	 * that one forward) stay.
	 */
	public void closeAllWindows(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Windows that are not open are skipped. Each open one is disposed without asking about
		// unsaved edits.
		for (int i = 0; i < TOPIC_WINDOWS.length; i++) {
			PDWindowEquivalent window = application.getWindow(TOPIC_WINDOWS[i]);
			if (window == null)
				continue;
			window.setClosable(true);
			xmlContainer.insertWindow(window.dispose());
		}
		// Every edit flag is cleared, for open and closed windows alike, so no later Close asks
		// about edits already thrown away.
		for (int i = 0; i < CLOSE_TARGETS.length; i++)
			session.addBoolParam(CLOSE_TARGETS[i][1], false);
		xmlContainer.setDrawMode("valueupdate");
	}

	//------------------------------------------------------------------------------------------------
	// scanner records

	/**
	 * Applies one scanner record: the ORDERITEM request that the data-upload mask puts in session
	 * DATA_UPLOAD (createXMLRequest). By PROGRAM_NAME: RO adds the part to the repair order,
	 * INVENTORY sets the counted stock, RECEIVING receives the part on an open purchase-order line
	 * and PO (the purchasing section) adds it to that purchase order. An unknown part, technician or
	 * purchase order is a scanner input error. Every outcome is logged the way the import mask logs
	 * it: 601 failure, 602 success.
	 */
	public void parseXmlWithSession(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		Document request;
		try {
			// A request that does not parse is reported through setError and ends here. Nothing is
			// applied, logged or notified.
			request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
					new InputSource(new StringReader(session.getStringParam("DATA_UPLOAD"))));
		} catch (Exception ex) {
			PDBasicObject.setError(session.realSessionID, "ralbebex", "parseXmlWithSession", -1, ex.getMessage());
			return;
		}
		String program = orderItemValue(request, "PROGRAM_NAME");
		String po_number = orderItemValue(request, "PO_NUMBER");
		String technician_number = orderItemValue(request, "TECHNICIAN_NUMBER");
		String ro_number = orderItemValue(request, "REPAIR_ORDER_NUMBER");
		String part_number = orderItemValue(request, "PART_NUMBER");
		String quantity = orderItemValue(request, "QUANTITY");
		// The import mask's log layout "RO|<ro>|<technician>|<part>|<quantity>"; a request carries
		// an RO number or a PO number (or neither), so the two share the second field.
		String data = program + "|" + ro_number + po_number + "|" + technician_number + "|" + part_number + "|" + quantity;
		PDAppServerRecord articles = new PDAppServerRecord("recordDataSourceArticles");

		// As getItemID of the import mask: by part number, else by barcode; an empty number is no barcode.
		String item_id = findRecordID("tableDataSourceArticles", "PART_NUMBER", part_number);
		// A number that matches no PART_NUMBER is tried as a barcode. An empty number is not
		// tried, so it stays unknown.
		if (item_id == null && !"".equals(part_number)) {
			item_id = findRecordID("tableDataSourceArticles", "BARCODE", part_number);
		}
		boolean done = false;
		// An unknown part is a scanner input error whatever the program is, and it is checked
		// before the program.
		if (item_id == null) {
			scannerInputError("#Part Number#", part_number, data, session, params, xmlContainer);
		} else if ("RO".equals(program)) {
			// Without a TECHNICIAN line the import mask sends number "1", technician 1's.
			String technician_id = findRecordID("tableDataSourceTechnicians", "TECHNICIAN_NUMBER", technician_number);
			if (technician_id == null) {
				scannerInputError("#Technician#", technician_number, data, session, params, xmlContainer);
			} else {
				done = addRepairOrderLine(session, ro_number, technician_id, item_id, quantity, articles);
			}
		} else if ("INVENTORY".equals(program)) {
			// INVENTORY writes the counted quantity over ON_HAND, whatever it held, where
			// RECEIVING adds to it: quantity "5" sets ON_HAND to 5.
			done = articles.editRecord_(PDBasicObject.getInt(item_id), new String[] { "ON_HAND" }, new String[] { quantity }) > 0;
		} else if ("RECEIVING".equals(program)) {
			// The receiving section always sends PO number "1", so the part is received on the
			// first open order that holds it.
			PDAppServerListRow line = openPurchaseOrderLine(item_id);
			if (line == null) {
				scannerInputError("#Purchase Order#", part_number, data, session, params, xmlContainer);
			} else {
				done = receivePurchaseOrderLine(line, item_id, quantity, articles);
			}
		} else if ("PO".equals(program)) {
			String po_id = findRecordID("tableDataSourcePO", "PO_NUMBER", po_number);
			if (po_id == null) {
				scannerInputError("#Purchase Order#", po_number, data, session, params, xmlContainer);
			} else {
				// A new line as the purchase-order masks add one: nothing received, the part marked used.
				String now = "" + System.currentTimeMillis();
				done = new PDAppServerRecord("recordDataSourcePO_LINE").newRecord(
						new String[] { "PO_ID", "ITEM_ID", "ORD_QTY", "RCVD_QTY", "TOTAL_RCVD_QTY", "LAST_UPDATE", "DELETED" },
						new String[] { po_id, item_id, quantity, "0.0", "0.0", now, "0" }, 0) > 0;
				if (done) {
					// USED is marked only once the line exists. Its result does not change done.
					articles.editRecord_(PDBasicObject.getInt(item_id), new String[] { "USED" }, new String[] { "1" });
				}
			}
		}
		// Each record is logged once, after its outcome, to <root_dir>/log/convertScannerInput.log
		// with an empty source. A PROGRAM_NAME matched by none of the branches is logged 601 with
		// nothing applied.
		logToFile(session, "", done ? 602 : 601, "convertScannerInput", data);
		// Only a changed ON_HAND reloads the quantity lists. A new PO line leaves ON_HAND as it
		// was.
		if (done && ("INVENTORY".equals(program) || "RECEIVING".equals(program))) {
			notifyMasks(FUNCTION_SIS_ITEM_QUANTITY_CHANGED, application, session, params, xmlContainer);
		}
		// The main screen lists the open repair orders, which the line may have opened.
		if (done && "RO".equals(program)) {
			notifyMasks(FUNCTION_SIS_INVOICE_CHANGED, application, session, params, xmlContainer);
		}
	}

	/**
	 * The value attribute of the request's element with this name, "" when it is missing.
	 */
	private static String orderItemValue(Document request, String name) {
		NodeList nodes = request.getElementsByTagName(name);
		// getElementsByTagName searches the whole document and the first match wins. getAttribute
		// gives "" for a missing attribute, so a missing element and a missing value read the
		// same.
		return nodes.getLength() > 0 ? ((Element) nodes.item(0)).getAttribute("value") : "";
	}

	/**
	 * The record id of the first live row whose column equals the value, null when there is none.
	 */
	private static String findRecordID(String dataSource, String column, String value) throws PDAppServerException {
		PDAppServerList list = new PDAppServerList(dataSource);
		// Only live rows (DELETED "0") count, and the column filter is an exact match.
		list.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
		list.setFilter(column, PDAppServerList.FILTER_EQUAL, new String[] { value });
		PDAppServerListRow[] rows = list.getBlockDataByIndex(0, 1, new String[] { column });
		// At most one row is read, and only its row_id is used, as text.
		return rows.length > 0 ? "" + rows[0].row_id : null;
	}

	/**
	 * The record id of the repair order's live, unprinted invoice of the supplier, null when there
	 * is none: a new line goes on it.
	 */
	public static String findInvoice(String ro_id, String supplier_id) throws PDAppServerException {
		PDAppServerList invoices = new PDAppServerList("tableDataSourceInvoices");
		invoices.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
		invoices.setFilter("PRINTED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
		invoices.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL, new String[] { ro_id });
		invoices.setFilter("SUPPLIER_ID", PDAppServerList.FILTER_EQUAL, new String[] { supplier_id });
		PDAppServerListRow[] rows = invoices.getBlockDataByIndex(0, 1, new String[] { "INVOICE_NUMBER" });
		return rows.length > 0 ? "" + rows[0].row_id : null;
	}

	/**
	 * A new unprinted invoice of the repair order and supplier, numbered from invoice_number, which
	 * is stored back at once, so no later invoice gets the same number. Returns its record id, below
	 * 1 when the write failed.
	 */
	public static int createInvoice(Application application, Session session, String ro_id, String supplier_id, String customer_id,
			String insurance_id) throws PDAppServerException {
		// invoice_number holds the last number given out. A stored "41" makes this invoice 42;
		// with none stored the first invoice is 1.
		int invoice_number = PDBasicObject.getInt(application.getConfigurationParameter(session, "invoice_number", "0")) + 1;
		String now = "" + System.currentTimeMillis();
		int record_id = new PDAppServerRecord("recordDataSourceInvoices").newRecord(
				new String[] { "INVOICE_NUMBER", "RO_ID", "CUSTOMER_ID", "INSURANCE_ID", "INVOICE_DATE", "PRINTED", "SUPPLIER_ID", "LAST_UPDATE", "DELETED" },
				new String[] { "" + invoice_number, ro_id, customer_id, insurance_id, now, "0", supplier_id, now, "0" }, 0);
		// The number is stored only after the invoice was written, so a failed write leaves the
		// number for the next invoice.
		if (record_id > 0) {
			application.setConfigurationParameter(session, "invoice_number", "" + invoice_number);
		}
		return record_id;
	}

	/**
	 * Adds the part to the repair order by the rules of __onImportData in the import mask: an RO
	 * with a new number is created (customer and insurance "1", which its invoices carry too, as the
	 * invoice reports look them up); the line goes on the unprinted invoice of that RO and the
	 * part's supplier, or on a new one numbered from invoice_number. It is priced by the import mask
	 * (the caller of parseXmlWithSession) with calcItemTotalPrice, for one unit and for the
	 * quantity, both rounded through formatDouble.
	 */
	private boolean addRepairOrderLine(Session session, String ro_number, String technician_id, String item_id, String quantity,
			PDAppServerRecord articles) throws PDAppServerException {
		String now = "" + System.currentTimeMillis();
		PDAppServerRecord ros = new PDAppServerRecord("recordDataSourceRO");
		String ro_id = findRecordID("tableDataSourceRO", "RO_NUMBER", ro_number);
		// These are the same "1", "1" a new RO gets below, so the invoice of a new RO carries the
		// customer and insurance the RO holds.
		String[] customer_insurance = { "1", "1" };
		if (ro_id == null) {
			int record_id = ros.newRecord(new String[] { "RO_NUMBER", "RO_DATE", "CUSTOMER_ID", "INSURANCE_ID", "CLOSED", "LAST_UPDATE", "DELETED" },
					new String[] { ro_number, now, "1", "1", "0", now, "0" }, 0);
			// Nothing has been written when the RO cannot be created. The line is not added and
			// the record is logged as 601.
			if (record_id < 1) {
				return false;
			}
			ro_id = "" + record_id;
		} else {
			// For an existing RO, its own customer and insurance go on a new invoice, and its
			// insurance decides the price below.
			customer_insurance = ros.getFieldsByRecordID(new String[] { "CUSTOMER_ID", "INSURANCE_ID" }, PDBasicObject.getInt(ro_id));
		}
		String insurance_id = customer_insurance[1];

		// Invoices are kept per RO and supplier, so a part from another supplier opens a second
		// invoice on the same RO.
		String supplier_id = articles.getFieldsByRecordID(new String[] { "SUPPLIER_ID" }, PDBasicObject.getInt(item_id))[0];
		String invoice_id = findInvoice(ro_id, supplier_id);
		if (invoice_id == null) {
			int record_id = createInvoice(application, session, ro_id, supplier_id, customer_insurance[0], insurance_id);
			if (record_id < 1) {
				return false;
			}
			invoice_id = "" + record_id;
		}

		// The import mask is the caller of parseXmlWithSession, so it is registered under this
		// instance name while this runs.
		Mask_main_ro_invoices_import_data_maskImpl importer = (Mask_main_ro_invoices_import_data_maskImpl) application.getMask(
				"main_ro_invoices_import_data_mask");
		PDAppServerRecord insurances = new PDAppServerRecord("recordDataSourceInsurances");
		// UNIT_COST holds the sale price per unit, as on the repair-order window's lines: the marked-up price of one.
		double unit_cost = PDBasicObject.getDouble(formatDouble(importer.calcItemTotalPrice(session, item_id, 1, insurance_id, articles, insurances)));
		double total_price = PDBasicObject.getDouble(formatDouble(importer.calcItemTotalPrice(session, item_id,
				PDBasicObject.getDouble(quantity), insurance_id, articles, insurances)));
		// The prices are stored as Double.toString text, so 12.35 stays "12.35" and 20 becomes
		// "20.0".
		return new PDAppServerRecord("recordDataSourceRO_LINE").newRecord(
				new String[] { "RO_ID", "ITEM_ID", "INVOICE_ID", "QUANTITY", "TECHNICIAN_ID", "LAST_UPDATE", "DELETED", "UNIT_COST", "TOTAL_PRICE" },
				new String[] { ro_id, item_id, invoice_id, quantity, technician_id, now, "0", "" + unit_cost, "" + total_price }, 0) > 0;
	}

	/**
	 * The first live line {PO_ID, TOTAL_RCVD_QTY} of the part on a purchase order that is neither
	 * closed nor deleted, null when there is none.
	 */
	private static PDAppServerListRow openPurchaseOrderLine(String item_id) throws PDAppServerException {
		PDAppServerList lines = new PDAppServerList("tableDataSourcePO_LINE");
		lines.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
		lines.setFilter("ITEM_ID", PDAppServerList.FILTER_EQUAL, new String[] { item_id });
		// row_data holds {PO_ID, TOTAL_RCVD_QTY} in this order, and receivePurchaseOrderLine reads
		// them by these positions.
		PDAppServerListRow[] rows = lines.getBlockDataByIndex(0, -1, new String[] { "PO_ID", "TOTAL_RCVD_QTY" });
		PDAppServerRecord orders = new PDAppServerRecord("recordDataSourcePO");
		for (int i = 0; i < rows.length; i++) {
			// row_data[0] is PO_ID, the first field asked for. An order that cannot be read (null)
			// is passed over like a closed or deleted one.
			String[] order = orders.getFieldsByRecordID(new String[] { "CLOSED", "DELETED" }, PDBasicObject.getInt(rows[i].row_data[0]));
			if (order != null && "0".equals(order[0]) && "0".equals(order[1])) {
				return rows[i];
			}
		}
		return null;
	}

	/**
	 * Receives the quantity on the line as the receiving mask saves it (po_receiving_bottom_right
	 * onSave): RCVD_QTY = quantity, TOTAL_RCVD_QTY and the part's ON_HAND grow by it, and the order
	 * is closed when none of its live lines has a total received of 0.
	 */
	private static boolean receivePurchaseOrderLine(PDAppServerListRow line, String item_id, String quantity, PDAppServerRecord articles)
			throws PDAppServerException {
		String now = "" + System.currentTimeMillis();
		double received = PDBasicObject.getDouble(quantity);
		// The line keeps this receipt and the running total apart. With a stored total of 3 and
		// quantity "2", RCVD_QTY becomes "2" and TOTAL_RCVD_QTY becomes "5.0".
		if (new PDAppServerRecord("recordDataSourcePO_LINE").editRecord_(line.row_id, new String[] { "RCVD_QTY", "TOTAL_RCVD_QTY", "LAST_UPDATE" },
				new String[] { quantity, "" + (PDBasicObject.getDouble(line.row_data[1]) + received), now }) < 1) {
			return false;
		}
		String[] on_hand = articles.getFieldsByRecordID(new String[] { "ON_HAND" }, PDBasicObject.getInt(item_id));
		if (articles.editRecord_(PDBasicObject.getInt(item_id), new String[] { "ON_HAND" },
				new String[] { "" + (PDBasicObject.getDouble(on_hand[0]) + received) }) < 1) {
			return false;
		}
		PDAppServerList lines = new PDAppServerList("tableDataSourcePO_LINE");
		lines.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" });
		lines.setFilter("PO_ID", PDAppServerList.FILTER_EQUAL, new String[] { line.row_data[0] });
		PDAppServerListRow[] rows = lines.getBlockDataByIndex(0, -1, new String[] { "TOTAL_RCVD_QTY" });
		for (int i = 0; i < rows.length; i++) {
			// A live line with nothing received yet keeps the order open. The line just received
			// is read again here with its new total, so it counts as received unless the quantity
			// was 0.
			if (PDBasicObject.getDouble(rows[i].row_data[0]) == 0) {
				return true;
			}
		}
		// Every live line has received something, so the order is closed. A closed order is passed
		// over by openPurchaseOrderLine on the next RECEIVING scan.
		return new PDAppServerRecord("recordDataSourcePO").editRecord_(PDBasicObject.getInt(line.row_data[0]),
				new String[] { "CLOSED", "LAST_UPDATE" }, new String[] { "1", now }) > 0;
	}

	/**
	 * A scanner input error: the unknown part, technician or purchase order is collected in
	 * hash_scanner_error and in the session's scanner_input_error_message (each error once), and
	 * scanner_input_error_window shows it; when the window is open already its message is
	 * refreshed and the window brought forward, as main_menu_top_left.onShowMainMask does.
	 */
	private void scannerInputError(String label, String value, String data, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The text "<label>: <value> (<data>)" is also the key. The same unknown value in the same
		// record is listed once; in a record with other data it is listed again.
		String error = application.getLabel(label) + ": " + value + " (" + data + ")";
		if (!hash_scanner_error.containsKey(error)) {
			hash_scanner_error.put(error, data);
			String message = session.getStringParam("scanner_input_error_message");
			// Errors are joined one per line; the first one starts the text.
			session.addParam("scanner_input_error_message", message == null ? error : message + "\n" + error);
		}
		PDWindowEquivalent window = application.getWindow("scanner_input_error_window");
		if (window != null) {
			// The open window's mask reads the message again before the window is brought forward.
			application.callFunction("scanner_input_error_mask", "updateMessage", session, params, xmlContainer);
			xmlContainer.insertWindow(window.select());
		} else {
			// The window is not open here, so openWindow builds it and returns its mask.
			PDMaskEquivalent[] masks = openWindow(session, xmlContainer, "scanner_input_error_window", "#Scanner Error#", 400, 300,
					false, false, new Frame[] {new Frame("scanner_input_error_mask", "scanner_input_error_mask", 0, 0, 400, 300)});
			showMasks(masks, session, params, xmlContainer);
		}
	}
}
