/*
 * Declares the abstract base for the "barcode_right_mask" screen, whose concrete subclass supplies
 * the event handlers. The constructor loads three named list data sources from the session and
 * then creates every widget field, each bound to this mask, a widget name and the session's
 * realSessionID. Most labels, edits, the report and both comboboxes are anonymous subclasses that
 * forward their output processing to protected hooks. By default those hooks return their argument
 * unchanged, so a subclass changes what a widget displays by overriding the matching hook instead
 * of replacing the widget.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_barcode_right_maskStub extends PDMaskEquivalent {
   
	/**
	 * Filled by getListDatasource in the constructor; the sort and layout lists become the row
	 * sources of combobox_sort and combobox_layout.
	 */
	protected PDAppServerList ramDataSourcePrinterSort;
	protected PDAppServerList ramDataSourcePrinterLayout;
	protected PDAppServerList ramDataSourceQuickBarcodes;
	
	/**
	 * The text after each prefix matches the widget name passed to its info object, which is how
	 * the widget is tied to its element in the mask layout.
	 */
	protected PDAppServerXMLCheckbox checkbox_usb2serial;
	protected PDAppServerXMLEdit edit_column;
	protected PDAppServerXMLButton button_buttonPrint;
	protected PDAppServerXMLLabel label_TCLabel7;
	protected PDAppServerXMLLabel label_TCLabel6;
	protected PDAppServerXMLLabel label_TCLabel5;
	protected PDAppServerXMLEdit edit_copies;
	protected PDAppServerXMLButton button_btnClose;
	protected PDAppServerXMLLabel label_TCLabel4;
	protected PDAppServerXMLEdit edit_row;
	protected PDAppServerXMLLabel label_TCLabel3;
	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLReport report_barcode_report;
	protected PDAppServerXMLImage image_wuerth_logo;
	protected PDAppServerXMLComboboxList combobox_layout;
	protected PDAppServerXMLComboboxList combobox_sort;
	protected PDAppServerXMLImage image_TCImage1;


    /**
     * Builds the whole widget tree once per mask instance, so every field is non-null once
     * construction finishes.
     */
    public Mask_barcode_right_maskStub(Session session,String instanceId) throws PDAppServerException {

        // The FileManager comes from the session parameter "fileManager"; if that parameter holds
        // another type, the cast throws ClassCastException before any widget exists.
        super(instanceId,(FileManager)session.getParam("fileManager"));
 
		// These three lookups must run before the comboboxes are built, because the combobox info
		// objects read these fields; built earlier, they would receive null.
		ramDataSourcePrinterSort = getListDatasource(session,"ramDataSourcePrinterSort");
		ramDataSourcePrinterLayout = getListDatasource(session,"ramDataSourcePrinterLayout");
		ramDataSourceQuickBarcodes = getListDatasource(session,"ramDataSourceQuickBarcodes");

		// The checkbox is not subclassed, so its output goes through the widget's own processing
		// with no hook in between.
		checkbox_usb2serial = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(
			this,
			null,
			"usb2serial",
			"",
			session.realSessionID
		));
		// Each anonymous subclass routes processOutput to the hook named after the widget, so
		// overriding column_processOutput changes this edit's rendered value.
		edit_column = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(
			this,
			null,
			"column",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return column_processOutput(inString);
			}
		};
		// Buttons take only the mask, a name and the session id: no data source and no initial
		// value.
		button_buttonPrint = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
			this,
			"buttonPrint",
			session.realSessionID
		));
		label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
			this,
			null,
			"TCLabel7",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return TCLabel7_processOutput(inString);
			}
		};
		label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
			this,
			null,
			"TCLabel6",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return TCLabel6_processOutput(inString);
			}
		};
		label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
			this,
			null,
			"TCLabel5",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return TCLabel5_processOutput(inString);
			}
		};
		edit_copies = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(
			this,
			null,
			"copies",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return copies_processOutput(inString);
			}
		};
		button_btnClose = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
			this,
			"btnClose",
			session.realSessionID
		));
		label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
			this,
			null,
			"TCLabel4",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return TCLabel4_processOutput(inString);
			}
		};
		edit_row = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(
			this,
			null,
			"row",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return row_processOutput(inString);
			}
		};
		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
			this,
			null,
			"TCLabel3",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return TCLabel3_processOutput(inString);
			}
		};
		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
			this,
			null,
			"TCLabel2",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return TCLabel2_processOutput(inString);
			}
		};
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
			this,
			null,
			"TCLabel1",
			"",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return TCLabel1_processOutput(inString);
			}
		};
		// Unlike the other widgets, the report's info object takes no initial string value.
		report_barcode_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(
			this,
			null,
			"barcode_report",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return barcode_report_processOutput(inString);
			}
		};
		image_wuerth_logo = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(
			this,
			null,
			"wuerth_logo",
			"",
			session.realSessionID
		));
		// Besides output, this combobox forwards field-name and row conversion to the layout_
		// hooks; each displayed row of ramDataSourcePrinterLayout can pass through
		// layout_convertVirtualListRow before use.
		combobox_layout = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(
			this,
			ramDataSourcePrinterLayout,
			"layout",
			"DESC",
			"DESC",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return layout_processOutput(inString);
			}
			public String[] convertVirtualFieldnames(String[] fieldnames) {
				return layout_convertVirtualFieldnames(fieldnames);
			}
			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
				return layout_convertVirtualListRow(listRow);
			}
		};
		combobox_sort = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(
			this,
			ramDataSourcePrinterSort,
			"sort",
			"DESC",
			"DESC",
			session.realSessionID
		)) {
			public String processOutput(String inString) {
				return sort_processOutput(inString);
			}
			public String[] convertVirtualFieldnames(String[] fieldnames) {
				return sort_convertVirtualFieldnames(fieldnames);
			}
			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
				return sort_convertVirtualListRow(listRow);
			}
		};
		image_TCImage1 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(
			this,
			null,
			"TCImage1",
			"",
			session.realSessionID
		));
    }

    
	/**
	 * The four handlers are left to the subclass; this class only creates widgets and defines
	 * default hooks.
	 */
	public abstract void show(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onClose(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onPrintBarCode(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void itemClick(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


	/**
	 * Default refresh handler: it only sets the draw mode to "valueupdate" and inserts no widget
	 * values itself.
	 */
	public void valueupdate(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}

    
	/**
	 * Every processOutput hook below is an identity function; an override receives the widget's
	 * string and returns what is actually emitted.
	 */
	protected String usb2serial_processOutput(String inString) {
		return inString;
	}

    
	protected String column_processOutput(String inString) {
		return inString;
	}

    
	protected String TCLabel7_processOutput(String inString) {
		return inString;
	}

    
	protected String TCLabel6_processOutput(String inString) {
		return inString;
	}

    
	protected String TCLabel5_processOutput(String inString) {
		return inString;
	}

    
	protected String copies_processOutput(String inString) {
		return inString;
	}

    
	protected String TCLabel4_processOutput(String inString) {
		return inString;
	}

    
	protected String row_processOutput(String inString) {
		return inString;
	}

    
	protected String TCLabel3_processOutput(String inString) {
		return inString;
	}

    
	protected String TCLabel2_processOutput(String inString) {
		return inString;
	}

    
	protected String TCLabel1_processOutput(String inString) {
		return inString;
	}

    
	protected String barcode_report_processOutput(String inString) {
		return inString;
	}

    
	protected String wuerth_logo_processOutput(String inString) {
		return inString;
	}

    
	protected String layout_processOutput(String inString) {
		return inString;
	}

    
	/**
	 * Returns the same array instance, so callers see any later change made to it.
	 */
	protected String[] layout_convertVirtualFieldnames(String[] fieldnames) {
		return fieldnames;
	}

    
	/**
	 * Identity default: the row is shown exactly as the data source supplies it.
	 */
	protected PDAppServerListRow layout_convertVirtualListRow(PDAppServerListRow listRow) {
		return listRow;
	}

    
	protected String sort_processOutput(String inString) {
		return inString;
	}

    
	protected String[] sort_convertVirtualFieldnames(String[] fieldnames) {
		return fieldnames;
	}

    
	protected PDAppServerListRow sort_convertVirtualListRow(PDAppServerListRow listRow) {
		return listRow;
	}

    
	protected String TCImage1_processOutput(String inString) {
		return inString;
	}

    
	/**
	 * Fixed name that identifies this mask; subclasses inherit it unchanged.
	 */
	public String getMaskName() {
		return "barcode_right_mask";

	}
}
