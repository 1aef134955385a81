package ralbebex.application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
	 * instance is registered (its window is open) and only if it has the method: the RO top right
	 * mask and the main screen's invoice list are Stub-only so far.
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

	private static final String CURRENCY_SYMBOL = "$";

	/** True while message_dialog_window shows its mask; the message dialog mask sets and clears it. */
	public static boolean dialog_visible = false;

	/** Scanner input errors; the scanner error mask resets it when it closes. */
	public static Hashtable hash_scanner_error = new Hashtable();

	/** The barcode print queue, keyed type_id_desc, in the order the entries were added. */
	private static final LinkedHashMap<String, BARCODE_ENTRY> barcodes_to_print = new LinkedHashMap<String, BARCODE_ENTRY>();

	/** One entry of the barcode print queue. */
	public static class BARCODE_ENTRY {
		public static final int TYPE_EMPTY = 0;
		public static final int TYPE_ARITCLE = 1;
		public static final int TYPE_PURCHASEORDER = 2;
		public static final int TYPE_REPAIRORDER = 3;
		public static final int TYPE_TECHNICIAN = 4;
		public static final int TYPE_TOOL = 5;
		public static final int TYPE_REPAIRGROUP = 6;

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
		barcodes_to_print.put(type + "_" + id + "_" + desc, new BARCODE_ENTRY(type, id, desc));
	}

	public static BARCODE_ENTRY[] getBarcodesToPrint() {
		return barcodes_to_print.values().toArray(new BARCODE_ENTRY[0]);
	}

	public static boolean isBarcodesToPrintAvailable() {
		return !barcodes_to_print.isEmpty();
	}

	/** Removes the entry with the key type_id_desc. */
	public static void removeBarcodeToPrint(String key) {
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
			PDMaskEquivalent mask = application.getMask(instance);
			if (mask == null)
				continue;
			try {
				mask.getClass().getMethod(method, Session.class, Hashtable.class, XMLDisplayPluginContainer.class);
			} catch (NoSuchMethodException ex) {
				continue;
			}
			try {
				application.callFunction(instance, method, session, params, xmlContainer);
			} catch (Exception ex) {
				PDBasicObject.setError(session.realSessionID, "SisModuleApplication", "notifyMasks", -1, ex.getMessage());
			}
		}
	}

	/** The NAME of the supplier with this record id, null when there is none. */
	public static String getSupplier(String supplier_id) {
		String[] fields = new PDAppServerRecord("recordDataSourceSupplier").getFieldsByRecordID(new String[] {"NAME"},
				PDBasicObject.getInt(supplier_id));
		return fields == null ? null : fields[0];
	}

	/** The technician with this record id as a row {TECHNICIAN_NUMBER, NAME}, null when there is none. */
	public static PDAppServerListRow getTechnician(String technician_id) {
		return new PDAppServerRecord("recordDataSourceTechnicians").getListRowByRecordID(
				new String[] {"TECHNICIAN_NUMBER", "NAME"}, PDBasicObject.getInt(technician_id));
	}

	/**
	 * Appends "time|code|source|data" to <root_dir>/log/<name>.log. A failure is reported through
	 * setError.
	 */
	public static void logToFile(Session session, String source, int code, String name, String data) {
		String root_dir = session.getStringParam("root_dir");
		if (root_dir == null)
			root_dir = System.getProperty("root_dir", ".");
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "|" + code + "|" + source + "|"
				+ data + System.lineSeparator();
		File dir = new File(root_dir, "log");
		dir.mkdirs();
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
	 * and open already is only brought forward and null comes back: its masks keep their state
	 * (the callers that reopen a topic window go on with the masks in it). A modal dialog is built
	 * again for each question.
	 */
	private PDMaskEquivalent[] openWindow(Session session, XMLDisplayPluginContainer xmlContainer, String window_name,
			String title, int width, int height, boolean modal, boolean closable, Frame[] frames) throws PDAppServerException {
		PDWindowEquivalent open_window = application.getWindow(window_name);
		if (!modal && open_window != null) {
			xmlContainer.insertWindow(open_window.select());
			return null;
		}
		PDWindowEquivalent window = application.createWindow(-1, -1, width, height, false, true, true, false, false, 1, title, window_name);
		PDFrameEquivalent[] pd_frames = new PDFrameEquivalent[frames.length];
		PDMaskEquivalent[] masks = new PDMaskEquivalent[frames.length];
		for (int i = 0; i < frames.length; i++) {
			pd_frames[i] = application.createFrame(frames[i].x, frames[i].y, frames[i].width, frames[i].height,
					frames[i].instance + "_frame");
			masks[i] = application.getMask(session, "ralbebex.masks.Mask_" + frames[i].mask + "Impl", frames[i].instance);
			window.insertFrame(pd_frames[i], frames[i].instance + "_frame_container");
			pd_frames[i].insertMask(masks[i], frames[i].instance + "_mask_container");
		}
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
		String[] places = middle ? new String[] {"top", "middle", "bottom"} : new String[] {"top", "bottom"};
		int[] heights = middle ? new int[] {200, 200, 280} : new int[] {300, 380};
		Frame[] frames = new Frame[1 + 2 * places.length];
		frames[0] = new Frame(label_mask, label_instance, 0, 0, 1000, 60);
		int y = 60;
		for (int i = 0; i < places.length; i++) {
			frames[1 + 2 * i] = new Frame(mask_prefix + places[i] + "_left_mask", instance_prefix + places[i] + "_left_mask", 0, y, 250, heights[i]);
			frames[2 + 2 * i] = new Frame(mask_prefix + places[i] + "_right_mask", instance_prefix + places[i] + "_right_mask", 250, y, 750, heights[i]);
			y += heights[i];
		}
		return frames;
	}

	/** Points each of the mask's params named after a method at that method of the target instance. */
	private static void addMaskParams(PDMaskEquivalent mask, String target, String... methods) {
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
		PDMaskEquivalent middle_left = application.getMask("main_menu_middle_left_mask");
		middle_left.addMaskParam("onCheckArticlePrice", "main_menu_top_right_mask.onCheckArticlePrice");
		middle_left.addMaskParam("onSearchPart", "main_menu_top_right_mask.onSearchPartNumber");
		middle_left.addMaskParam("onClearResults", "main_menu_top_right_mask.onClearResults");
		application.getMask("main_menu_middle_right_mask").addMaskParam("onSearchPart", "main_menu_top_right_mask.onSearchPartNumber");
		application.getMask("main_menu_bottom_left_mask").addMaskParam("onCreatePurchaseOrder", "main_menu_bottom_right_mask.onCreatePurchaseOrder");
		PDMaskEquivalent bottom_right = application.getMask("main_menu_bottom_right_mask");
		bottom_right.addMaskParam("onShowPurchaseOrder", "onPurchaseOrdersAndReceiving");
		bottom_right.addMaskParam("onCreatePurchaseOrder", "main_po_receiving_top_right_mask.onCreatePurchaseOrderOnNotify");
		PDMaskEquivalent middle_bottom_left = application.getMask("main_menu_middle_bottom_left_mask");
		middle_bottom_left.addMaskParam("onEditRepairOrder", "main_menu_middle_bottom_right_mask.editRepairOrder");
		middle_bottom_left.addMaskParam("onCreateRepairOrder", "onCreateRepairOrder");
		middle_bottom_left.addMaskParam("onPrintInvoices", "main_menu_middle_bottom_right_mask.onPrintInvoices");
		middle_bottom_left.addMaskParam("onICMRefresh", "main_menu_middle_bottom_right_mask.onReadandUpdateRO");
		for (int i = 0; i < masks.length; i++)
			masks[i].show(session, params, xmlContainer);
		// Everything in this request is new, even after a dialog opened by a mask's show set valueupdate.
		xmlContainer.setDrawMode("new");
	}

	/**
	 * The message dialog (message_dialog_title, message_dialog_message, ok_function). While it is open
	 * a new message only updates it: its mask inserts the layout only when dialog_visible is false,
	 * and the window goes in on the same condition.
	 */
	public void showMessage(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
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
}
