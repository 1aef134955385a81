/*
 * Drives a barcode printing mask: show fills the printer layout and sort choice lists with fixed
 * rows, resets the start column, row, copies and USB fields, and renders them. onPrintBarCode
 * takes the application-wide print queue, loads it into a RAM list sorted by type, turns each row
 * into a description/id pair and hands these to the printing control with copies, start position,
 * layout and USB settings. It then asks a yes/no question whose answers call back
 * onRemoveBarcodesToPrint or onNo on this instance. Both answers close the window through onClose;
 * only the yes path empties the queue. Most handlers print exceptions instead of propagating them.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;
import java.util.Vector;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.BarCodePrintingControl;
import wuerth_auto_comp.serverside.BarCodePrintingControlInfo;

public class Mask_barcode_right_maskImpl extends Mask_barcode_right_maskStub {
	/**
	 * Print control configured anew on each print; layout is only changed when the layout choice
	 * is 1 or 2.
	 */
	private BarCodePrintingControl barcodePrinting;
	private PDAppServerRAMList ramlist;
	/**
	 * Snapshot of the shared print queue, rebuilt on every print.
	 */
	private PDAppServerRAMList ramListBarcodes;
	private PDAppServerRAMList ramListSort;
	
	public Mask_barcode_right_maskImpl(Session session, String instance) throws PDAppServerException
    {
        super(session, instance);
        // The data sources are declared with a list type but filled by RAM lists; the cast lets
        // the rows be edited directly. If a source is not a RAM list, the constructor throws
        // ClassCastException.
        ramlist = (PDAppServerRAMList) ramDataSourcePrinterLayout;
        ramListBarcodes = (PDAppServerRAMList) ramDataSourceQuickBarcodes;
        ramListSort = (PDAppServerRAMList) ramDataSourcePrinterSort;
        
        // Bound to the "hotspotImage" component; its output is only sent from onPrintBarCode.
        barcodePrinting = new BarCodePrintingControl(
				new BarCodePrintingControlInfo(this, null, 
						"hotspotImage", "hotspotImage",
						session.realSessionID));
        
        
    }

	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		try
		{
			
			
			// Image settings are applied before show because the generated output reflects them.
			this.image_TCImage1.setLocation("uri");
			this.image_TCImage1.setUrl("%sis_module.images%/images/label_barcodes.gif");
			this.image_TCImage1.setAutoResize(true);
			this.image_TCImage1.setScaling(false);
			
			this.image_wuerth_logo.setLocation("uri");
			this.image_wuerth_logo.setUrl("%sis_module.images%/images/wuerth_logo_small.gif");
			this.image_wuerth_logo.setAutoResize(true);
			this.image_wuerth_logo.setScaling(false);
			xmlContainer.insertValue(this.image_wuerth_logo.show(params));
			
			xmlContainer.insertValue(this.image_TCImage1.show(params));
			
			// Cleared first so repeated calls to show do not duplicate rows; row ids 1 and 2 are
			// the values onPrintBarCode compares combobox_layout against.
			ramlist.clearListRows();
			
			ramlist.insertListRow(new PDAppServerListRow(1, new String[] { "Avery 5160" },
					new  String[] { "DESC" }));
			
			ramlist.insertListRow(new PDAppServerListRow(2, new String[] { "Argox 3" },
					new  String[] { "DESC" }));
			
			// Row ids 1 to 3 are the values onPrintBarCode checks: 1 keeps type order only, 2 adds
			// ascending id, 3 descending id.
			ramListSort.clearListRows();
			ramListSort.insertListRow(new PDAppServerListRow(1, new String[] { "None" },
					new  String[] { "DESC" }));
			ramListSort.insertListRow(new PDAppServerListRow(2, new String[] { "Number - Ascending" },
					new  String[] { "DESC" }));
			ramListSort.insertListRow(new PDAppServerListRow(3, new String[] { "Number - Descending" },
					new  String[] { "DESC" }));
			
			
			
			// Column and row are 1-based here and converted to 0-based when printing.
			combobox_layout.setValue("1");
			combobox_sort.setValue("1");
			
			edit_column.setValue("1");
			edit_row.setValue("1");
			edit_copies.setValue("1");
			
			checkbox_usb2serial.setValue("0");
			
			xmlContainer.insertValue(edit_column.show(params));
			xmlContainer.insertValue(edit_row.show(params));
			xmlContainer.insertValue(edit_copies.show(params));
			
			xmlContainer.insertValue(ramlist.show(params));
			
			xmlContainer.insertValue(ramListSort.show(params));
			
			
			xmlContainer.insertMask(getMaskLayout());
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
    /**
     * Prints the queued barcodes and then asks whether they should be removed
     * from the print queue.
     */
    public void onPrintBarCode(
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    	 throws PDAppServerException
    {
        try {
        	
        	// With an empty queue a message dialog is shown instead and nothing is printed.
        	if (SisModuleApplication.isBarcodesToPrintAvailable()) 
        	{
        	ramListBarcodes.clearListRows();
        	
        	SisModuleApplication.BARCODE_ENTRY[] barcodes = SisModuleApplication.getBarcodesToPrint();
        	String type = "";
        	
        	// type is declared outside the loop, so an entry matching no branch keeps the previous
        	// entry's label, or "" for the first entry.
        	for (int i = 0; i < barcodes.length; i++)
        	{
        		
        		if (barcodes[i].type == SisModuleApplication.BARCODE_ENTRY.TYPE_ARITCLE)
            	{
            		type = application.getLabel("#Article#");
            		
            	}
        		else if (barcodes[i].type == SisModuleApplication.BARCODE_ENTRY.TYPE_PURCHASEORDER)
            	{
            		type = application.getLabel("#Purchase Order#");
            		
            	}
        		else if (barcodes[i].type == SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRORDER)
            	{
            		type = application.getLabel("#Repair Order#");
            		
            	}
        		else if (barcodes[i].type == SisModuleApplication.BARCODE_ENTRY.TYPE_TECHNICIAN)
            	{
            		type = application.getLabel("#Technician#");
            		
            	}
        		else if (barcodes[i].type == SisModuleApplication.BARCODE_ENTRY.TYPE_EMPTY)
            	{
            		type = application.getLabel("#None#");
            		
            	}
        		else if (barcodes[i].type == SisModuleApplication.BARCODE_ENTRY.TYPE_TOOL)
            	{
            		type = application.getLabel("#Tool#");
            		
            	}
        		else if (barcodes[i].type == SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRGROUP)
            	{
            		type = application.getLabel("#Repair Groups#");
            		
            	}
        		
        		// Row id is i + 1, which lets the loop below index back into barcodes with row_id
        		// - 1 after sorting; field order makes row_data[1] the description and row_data[2]
        		// the id.
        		ramListBarcodes.insertListRow(new PDAppServerListRow(i + 1, new String[] {
        			type, barcodes[i].desc, barcodes[i].id },
        			new  String[] { "TYPE", "DESC", "ID" }));
        	}
        	
        	// Order is reset before each print so TYPE stays the primary key and ID is added after
        	// it only for sort choices 2 and 3.
        	ramListBarcodes.clearFieldOrder();
        	ramListBarcodes.setFieldOrder("TYPE", PDAppServerList.ORDER_ASC);
        	
        	if (getInt(combobox_sort.getValue()) == 2)
        	{
        		ramListBarcodes.setFieldOrder("ID", PDAppServerList.ORDER_ASC);
        	}
        	else if (getInt(combobox_sort.getValue()) == 3)
        	{
        		ramListBarcodes.setFieldOrder("ID", PDAppServerList.ORDER_DESC);
        	}
        	
    		
    		PDAppServerListRow[] sel_row = ramListBarcodes.getBlockDataByIndex(0,-1,new String[] { "TYPE", "DESC", "ID" });
    		
    		
    		
    		Vector data = new Vector();
    		for (int i = 0; i < sel_row.length;i++)
    		{
    			String desc = "";
    			String id = sel_row[i].row_data[2];
    			// Repair group ids get a prefix, so id "17" is printed as "RG-17".
    			if (barcodes[sel_row[i].row_id - 1].type == SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRGROUP)
    			{
    				id = "RG-" + sel_row[i].row_data[2];
    			}
    			if (barcodes[sel_row[i].row_id - 1].type == SisModuleApplication.BARCODE_ENTRY.TYPE_TOOL)
    			{
    				// Tool descriptions are cut to 25 characters and followed by the type label,
    				// e.g. a 40-character name becomes its first 25 characters plus " - " and the
    				// label; other types are cut to 30 characters with no suffix.
    				if (sel_row[i].row_data[1].length() >= 25)
    				{
    					desc = sel_row[i].row_data[1].substring(0, 25) + " - " + sel_row[i].row_data[0];
    				}
    				else
    				{
    					desc = sel_row[i].row_data[1] + " - " + sel_row[i].row_data[0];
    				}
    			}
    			else 
    			{
    				if (sel_row[i].row_data[1].length() >= 30)
    				{
    					desc = sel_row[i].row_data[1].substring(0, 30);
    				}
    				else
    				{
    					desc = sel_row[i].row_data[1];
    				}
    			}
    			// Each label is a two-element array: description, then the printed id.
    			data.addElement(new String[] { desc, id });
    		}
    		
    		int copies = getInt(edit_copies.getValue(), 0);
			
			this.barcodePrinting.setCopies(copies);
			
			// Entered column and row are 1-based; a value of 0 stays 0 instead of going negative.
			int col = getInt(edit_column.getValue(), 0);
			
			if (col > 0)
				col--;
			
			int row = getInt(edit_row.getValue(), 0);
			
			if (row > 0)
				row--;
			
			// labels are laid out three per row
			this.barcodePrinting.setStartPos((row*3)+col);
			
			
				
			
			// Layout 2 replaces the grid start with the row alone, so column is ignored there;
			// e.g. row 3 gives start 2, while layout 1 with column 2 and row 3 keeps start 2*3+1 =
			// 7.
			if (getInt(combobox_layout.getValue()) == 1)
			{
				this.barcodePrinting.setLayout(1);
			}
			else if (getInt(combobox_layout.getValue()) == 2)
			{
				this.barcodePrinting.setStartPos(row);
				this.barcodePrinting.setLayout(2);
			}
			
			System.out.println("checkbox_usb2serial.getValue = " + checkbox_usb2serial.getValue());
			// USB follows the checkbox on every print.
			if ("1".equals(checkbox_usb2serial.getValue()))
    			this.barcodePrinting.setUSB("yes");
			else
    			this.barcodePrinting.setUSB("no");
			
			// Labels are set last, after copies, start position, layout and USB.
			this.barcodePrinting.setLabels(data);
			
    		xmlContainer.insertValue(this.barcodePrinting.show(params));
    		
    		
    		// The yes/no callback names are built as the instance name plus a method name, so the
    		// dialog's answer returns to this mask instance.
    		session.addParam("yes_no_question_title", 
                    new StringBuffer(String.valueOf(application.getLabel("#Remove Barcodes Entry#"))).append("?").toString());
                session.addParam("yes_no_question_message", 
                    application.getMessage(42));
                session.addParam("yes_no_question_yes_function", 
                    new StringBuffer(String.valueOf(getInstance())).append(".").append("onRemoveBarcodesToPrint").toString());
                session.addParam("yes_no_question_no_function", 
                    new StringBuffer(String.valueOf(getInstance())).append(".").append("onNo").toString());
                callbackFunction("showYesNoQuestion", session, params, xmlContainer);
        	}
        	else
        	{
        		session.addParam("message_dialog_title", application.getLabel("#Barcodes#"));
            	session.addParam("message_dialog_message", application.getMessage(37));
            	callbackFunction("showMessage", session, params, xmlContainer);
        	}
        	
        	
        	
    		
    		
    		// Set on both branches so the client updates values rather than redrawing the mask.
    		xmlContainer.setDrawMode("valueupdate");
    		
       } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
	
    public void onNo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
	 	throws PDAppServerException
	 {
		 try 
		 {
			 
			 // Declining only closes the window; the print queue stays as it was.
			 onClose(session, params, xmlContainer);
			 
		 }
		 catch (Exception ex)
		 {
			 ex.printStackTrace();
		 }
	 }
	
	
	public void onRemoveBarcodesToPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
		throws PDAppServerException
	{
		try 
		{
			
			
			// The window is closed before the shared queue is emptied, then other masks are
			// notified with FUNCTION_SIS_BARCODETOPRINT_ADDED so they can react to the changed
			// queue.
			onClose(session, params, xmlContainer);
			
			SisModuleApplication.removeBarcodesToPrint();
			SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_BARCODETOPRINT_ADDED, application, session, params, xmlContainer);
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
    
    /**
     * Item clicks on this mask have no effect.
     */
    public void itemClick(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    	throws PDAppServerException 
    {}
    
    /**
     * Disposes the barcode window.
     * @param session the associated session
     * @param params additional call parameters
     * @param xmlContainer the container to fill with XML data
     */
    public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    	throws PDAppServerException 
    {
    	// Disposes the window registered as "barcode_window"; unlike the handlers above, failures
    	// here propagate to the caller.
    	xmlContainer.insertWindow(application.getWindow("barcode_window").dispose());
    	xmlContainer.setDrawMode("valueupdate");
    }
    
    
}
