/*
 * A mask that shows the shared queue of barcodes waiting to be printed, lets the user add entries
 * to it and lets the user remove selected entries from it. The queue itself lives behind the
 * static SisModuleApplication methods; this class only reads it, adds to it and removes from it.
 * show and onReloadValues both rebuild the in-memory list ramlist from the queue, and every add or
 * remove handler ends by calling onReloadValues so the display matches the queue. Each row shows a
 * localized type label, the number and the description. Removal maps that label back to a type
 * constant to rebuild the queue key.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import ralbebex.application.SisModuleApplication;

public  class Mask_barcode_quickshow_maskImpl extends ralbebex.masks.Mask_barcode_quickshow_maskStub
{ 
    
	/**
	 * Field initializers run after the superclass constructor returns, so this cast reads whatever
	 * ramDataSourceQuickBarcodes holds at that point. All row building and selection lookups in
	 * this class go through this reference.
	 */
	private PDAppServerRAMList ramlist = (PDAppServerRAMList) this.ramDataSourceQuickBarcodes;
	/**
	 * Replaced with a new empty table on every show and every reload.
	 */
	private Hashtable selected_items;
	public Mask_barcode_quickshow_maskImpl(Session session, String instance) throws PDAppServerException 
	{
		super(session, instance);
		
		return;
	}
  
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		int b_type;
		
		// Clearing first keeps repeated calls from stacking duplicate rows on top of the earlier
		// ones.
		ramlist.clearListRows();
		if (SisModuleApplication.isBarcodesToPrintAvailable())
		{
			SisModuleApplication.BARCODE_ENTRY[] barcodes = SisModuleApplication.getBarcodesToPrint();			
			// Row ids are 1-based positions in the queue, so the third entry gets id 3.
			// onRemoveBarcode later passes these ids back to getSavedRow.
			for (int i = 0; i <barcodes.length; i++ )
			{
				// If the type code matches none of the branches below, the row is still added, but
				// with an empty type label.
				String type = "";
				b_type = barcodes[i].type;
				if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_ARITCLE)
				{
					type = application.getLabel("#Article#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_PURCHASEORDER)
				{
					type = application.getLabel("#Purchase Order#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRORDER)
				{
					type = application.getLabel("#Repair Order#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_TECHNICIAN)
				{
					type = application.getLabel("#Technician#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_EMPTY)
				{
					type = application.getLabel("#None#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_TOOL)
				{
					type = application.getLabel("#Tool#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRGROUP)
				{
					type = application.getLabel("#Repair Groups#");
				}
						       
		        // Values are stored in the order TYPE, NUMBER, DESC to match the column names
		        // given alongside them.
		        ramlist.insertListRow(new PDAppServerListRow( i+1,new String[]{type,barcodes[i].id,barcodes[i].desc}, new String[]{"TYPE","NUMBER","DESC"}));
			}
			
		}
		      
		
		selected_items = new Hashtable();
		ramlist.clearFieldOrder();
		// Unlike onReloadValues, show also inserts the mask layout, because this is the first draw
		// of the mask.
		xmlContainer.insertValue(ramlist.show(params));
		xmlContainer.insertMask(getMaskLayout());
		
		return;
	}
	
	public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{				
		// Disposes the quick-show window and sends only a value update, without redrawing the
		// whole page.
		xmlContainer.insertWindow(application.getWindow("barcode_quickshow_window").dispose());
	    xmlContainer.setDrawMode("valueupdate");    
	                
		return;
	}
	
	public void onRemoveBarcode(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// The list returns the selected row ids as strings, which are the i+1 ids assigned when
		// the rows were built.
		String[] items = this.list_barcodes.getValues();
		PDAppServerListRow sel_row;
		if (items != null)
        {
          for (int i = 0;i < items.length;i++)
          {
            String barcode_id = items[i];
            // Null or empty ids are skipped, so a blank selection removes nothing.
            if ((barcode_id != null) && (!("".equals(barcode_id))))
            {                    
              // The columns are requested as TYPE, DESC, NUMBER, so row_data[1] holds the
              // description and row_data[2] holds the number. This is the reverse of the order
              // used when the rows were inserted.
              sel_row = ramlist.getSavedRow(getInt(barcode_id),
                                                                     new String[]{
                                                                         "TYPE", "DESC", "NUMBER"});                   
              if (sel_row != null)
              {	            
            	// The stored type is the localized label, so it is matched against the same labels
            	// to recover the type constant. If no label matches, key stays empty.
            	String type = sel_row.row_data[0];
            	String key = "";
	            
            	// Each key has the form type constant + "_" + number + "_" + description. For
            	// example, an article row with number 100 and description Bolt gives TYPE_ARITCLE
            	// followed by "_100_Bolt".
            	if (application.getLabel("#Article#").equals(type))
            	{
            		//ARTICLE
            		key = SisModuleApplication.BARCODE_ENTRY.TYPE_ARITCLE + "_" + sel_row.row_data[2] + "_" + sel_row.row_data[1];
            	}
            	else if (application.getLabel("#Purchase Order#").equals(type))
            	{
            		//PO
            		key = SisModuleApplication.BARCODE_ENTRY.TYPE_PURCHASEORDER + "_" + sel_row.row_data[2] + "_" + sel_row.row_data[1];
            	}
            	else if (application.getLabel("#Repair Order#").equals(type))
        		{
            		//RO
        			key = SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRORDER + "_" + sel_row.row_data[2] + "_" + sel_row.row_data[1];
        		}
	            else if (application.getLabel("#Technician#").equals(type))
	        	{
	            	//Technician
	            	key = SisModuleApplication.BARCODE_ENTRY.TYPE_TECHNICIAN + "_" + sel_row.row_data[2] + "_" + sel_row.row_data[1];
	        	}
	            else if (application.getLabel("#None#").equals(type))
	        	{
	            	//EMPTY
	            	key = SisModuleApplication.BARCODE_ENTRY.TYPE_EMPTY + "_" + sel_row.row_data[2] + "_" + sel_row.row_data[1];
	        	}
	            else if (application.getLabel("#Tool#").equals(type))
	        	{
	        		//TOOL
	            	key = SisModuleApplication.BARCODE_ENTRY.TYPE_TOOL + "_" + sel_row.row_data[2] + "_" + sel_row.row_data[1];	        		
	        	}
	            else if (application.getLabel("#Repair Groups#").equals(type))
	        	{
	        		//REPAIR GROUP
	            	key = SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRGROUP + "_" + sel_row.row_data[2] + "_" + sel_row.row_data[1];	        		
	        	}
        	    
        	    // Called once for each selected row, inside the loop, so several entries can be
        	    // removed in one action.
        	    SisModuleApplication.removeBarcodeToPrint(key);        	    
	        }
            }//if not null or empty
          }//for 
        }//if != null
		
		xmlContainer.setDrawMode("valueupdate");  
		// Rebuilds the list from the updated queue so the removed rows disappear from the display.
		onReloadValues(session, params, xmlContainer);
		
		return;
	}
	
	public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		int b_type;
		 selected_items = new Hashtable();
		// Resets the list selection to "0" before the rows are rebuilt from the queue.
		this.list_barcodes.setValue("0");
		ramlist.clearListRows();
		if (SisModuleApplication.isBarcodesToPrintAvailable())
		{			
			SisModuleApplication.BARCODE_ENTRY[] barcodes = SisModuleApplication.getBarcodesToPrint();	
			
			// Builds the same rows as show: the row id is the queue position plus one, followed by
			// a type label, the number and the description.
			for (int i = 0; i <barcodes.length; i++ )
			{
				String type = "";
				b_type = barcodes[i].type;
				if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_ARITCLE)
				{
					type = application.getLabel("#Article#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_PURCHASEORDER)
				{
					type = application.getLabel("#Purchase Order#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRORDER)
				{
					type = application.getLabel("#Repair Order#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_TECHNICIAN)
				{
					type = application.getLabel("#Technician#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_EMPTY)
				{
					type = application.getLabel("#None#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_TOOL)
				{
					type = application.getLabel("#Tool#");
				}
				else if (b_type == SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRGROUP)
				{
					type = application.getLabel("#Repair Groups#");
				}
				
						       
		        ramlist.insertListRow(new PDAppServerListRow( i+1,new String[]{type,barcodes[i].id,barcodes[i].desc}, new String[]{"TYPE","NUMBER","DESC"}));
			}
			
		}

		// Only the list values are sent here, without the mask layout, which fits a partial
		// refresh.
		xmlContainer.insertValue(ramlist.show(params));
		xmlContainer.setDrawMode("valueupdate");  
		
		return;
	}
	
	public void onAddNumberRange(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Both values are read before the fields are blanked, so each check below uses what the
		// user typed.
		String startNumber = this.edit_editNumberRangeStart.getValue();
		String endNumber   = this.edit_editNumberRangeEnd.getValue();
		int start;
		int end;
		
		// The fields are set to a single space and focus returns to the start field before any
		// check runs. Because of this, the inputs are cleared even when a message is shown.
		this.edit_editNumberRangeStart.setValue(" ");
		this.edit_editNumberRangeEnd.setValue(" ");
		this.edit_editNumberRangeStart.requestFocus();
		
		if ("".equals(startNumber))
		{
		  session.addParam("message_dialog_title", application.getLabel("#Start Number#"));
		  session.addParam("message_dialog_message", application.getMessage(72));
		  callbackFunction("showMessage", session, params, xmlContainer);
		  xmlContainer.setDrawMode("valueupdate");
		  return;
		}
		
		// This branch shows the message but does not set the draw mode, unlike the empty-start
		// branch above.
		if ("".equals(endNumber))
		{
		  session.addParam("message_dialog_title", application.getLabel("#To Number#"));
		  session.addParam("message_dialog_message", application.getMessage(73));
		  callbackFunction("showMessage", session, params, xmlContainer);
		  return;
		}
		
		start = getInt(startNumber);
		end   = getInt(endNumber);
		
		// A reversed range is rejected as a whole, and nothing is added to the queue.
		if (start > end)
		{
		  session.addParam("message_dialog_title", application.getLabel("#Range Error#"));
		  session.addParam("message_dialog_message", application.getMessage(74));
		  callbackFunction("showMessage", session, params, xmlContainer);
		  return;
		}
		
		// The bounds are inclusive, so start 5 and end 7 queue the numbers 5, 6 and 7. Each is
		// queued as TYPE_EMPTY with an empty description.
		for (int i=start;i<=end;i++)
		{
		  SisModuleApplication.addBarcodeToPrint(SisModuleApplication.BARCODE_ENTRY.TYPE_EMPTY, i+"", "", null, application, session, params, xmlContainer);
		}
		
		// Sends the blanked field values back so the cleared inputs appear in the browser.
		xmlContainer.insertValue(this.edit_editNumberRangeStart.show(params));
		xmlContainer.insertValue(this.edit_editNumberRangeEnd.show(params));
		onReloadValues(session, params, xmlContainer);
		
		
		return;
	}
	
	public void onAddPartNumber(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		String partNumber = this.edit_partNumberEdit.getValue();
		
		this.edit_partNumberEdit.setValue(" ");
		this.edit_partNumberEdit.requestFocus();
		
		// Only an exact empty string counts as missing input.
		if ("".equals(partNumber))
		{
		  session.addParam("message_dialog_title", application.getLabel("#Enter Part#"));
		  session.addParam("message_dialog_message", application.getMessage(50));
		  callbackFunction("showMessage", session, params, xmlContainer);
		  xmlContainer.setDrawMode("valueupdate");
		  return;
		}
		
		
		// Looks up the article whose PART_NUMBER equals the entered value, fetching the
		// PART_NUMBER and DESC1 columns. The filter is cleared first so no filter from an earlier
		// search narrows the lookup.
		PDAppServerList tableDataSourceArticles = getListDatasource(session,"tableDataSourceArticles");
		tableDataSourceArticles.clearFilter();
		tableDataSourceArticles.setFilter("PART_NUMBER",PDAppServerList.FILTER_EQUAL,new String[]{partNumber});
	    PDAppServerListRow[] itemLine = tableDataSourceArticles.getBlockDataByIndex(0,-1,new String[]{"PART_NUMBER","DESC1"});
	    
	    // If the lookup returns null, nothing is queued and no message or reload is sent.
	    if (itemLine != null)
	    {
	    	  if (itemLine.length <= 0)
	         {
	           session.addParam("message_dialog_title", application.getLabel("#Add Part#"));
	           session.addParam("message_dialog_message", application.getMessage(9));
	           callbackFunction("showMessage", session, params, xmlContainer);
	           xmlContainer.setDrawMode("valueupdate");
	           return;
	         }
	         // Only the first matching row is used. Its DESC1 value, in row_data[1], becomes the
	         // barcode description.
	         SisModuleApplication.addBarcodeToPrint(SisModuleApplication.BARCODE_ENTRY.TYPE_ARITCLE, partNumber, 
	        		                                itemLine[0].row_data[1], null, application, session, params, xmlContainer);
	         xmlContainer.insertValue(edit_partNumberEdit.show(params));
	         onReloadValues(session, params, xmlContainer);
	    }
			
		
		return;
	}
	
	public void onAddTool(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		String toolNumber = this.edit_editToolNumber.getValue();
		
		this.edit_editToolNumber.setValue(" ");
		this.edit_editToolNumber.requestFocus();
		
		if ("".equals(toolNumber))
		{
		  session.addParam("message_dialog_title", application.getLabel("#Enter Part#"));
		  session.addParam("message_dialog_message", application.getMessage(94));
		  callbackFunction("showMessage", session, params, xmlContainer);
		  xmlContainer.setDrawMode("valueupdate");
		  return;
		}
		
		
		// Follows the same lookup-then-queue pattern as onAddPartNumber, but searches the tool
		// source by TOOL_NUMBER and uses NAME as the description.
		PDAppServerList tableDataSourceTools = getListDatasource(session,"tableDataSourceTools");
		tableDataSourceTools.clearFilter();
		tableDataSourceTools.setFilter("TOOL_NUMBER",PDAppServerList.FILTER_EQUAL,new String[]{toolNumber});
	    PDAppServerListRow[] toolLine = tableDataSourceTools.getBlockDataByIndex(0,-1,new String[]{"TOOL_NUMBER","NAME"});
	    
	    if (toolLine != null)
	    {
	    	  // An empty result means no tool has that number, so the user gets a message and the
	    	  // queue is left unchanged.
	    	  if (toolLine.length <= 0)
	         {
	           session.addParam("message_dialog_title", application.getLabel("#Add Part#"));
	           session.addParam("message_dialog_message", application.getMessage(95));
	           callbackFunction("showMessage", session, params, xmlContainer);
	           xmlContainer.setDrawMode("valueupdate");
	           return;
	         }
	         // The entry is queued as TYPE_TOOL, so the list will label it with the #Tool# label.
	         SisModuleApplication.addBarcodeToPrint(SisModuleApplication.BARCODE_ENTRY.TYPE_TOOL, toolNumber, 
	        		                                toolLine[0].row_data[1], null, application, session, params, xmlContainer);
	         xmlContainer.insertValue(edit_editToolNumber.show(params));
	         onReloadValues(session, params, xmlContainer);
	    }
			
		
		return;
	}
	
	public void onAddGroupRepair(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		String RGNumber = this.edit_editRepairGroup.getValue();
		
		this.edit_editRepairGroup.setValue(" ");
		this.edit_editRepairGroup.requestFocus();
		
		if ("".equals(RGNumber))
		{
		  session.addParam("message_dialog_title", application.getLabel("#Add Part#"));
		  session.addParam("message_dialog_message", application.getMessage(101));
		  callbackFunction("showMessage", session, params, xmlContainer);
		  xmlContainer.setDrawMode("valueupdate");
		  return;
		}
		
		
		// Follows the same pattern again for repair groups: it filters on REPAIR_GROUP_NUMBER and
		// takes DESCRIPTION as the barcode description.
		PDAppServerList tableDataSourceRepairGroups = getListDatasource(session,"tableDataSourceRepairGroups");
		tableDataSourceRepairGroups.clearFilter();
		tableDataSourceRepairGroups.setFilter("REPAIR_GROUP_NUMBER",PDAppServerList.FILTER_EQUAL,new String[]{RGNumber});
	    PDAppServerListRow[] RGLine = tableDataSourceRepairGroups.getBlockDataByIndex(0,-1,new String[]{"REPAIR_GROUP_NUMBER","DESCRIPTION"});
	    
	    if (RGLine != null)
	    {
	    	  if (RGLine.length <= 0)
	         {
	           session.addParam("message_dialog_title", application.getLabel("#Add Part#"));
	           session.addParam("message_dialog_message", application.getMessage(102));
	           callbackFunction("showMessage", session, params, xmlContainer);
	           xmlContainer.setDrawMode("valueupdate");
	           return;
	         }
	         // The entry is queued as TYPE_REPAIRGROUP. When the list is reloaded, it shows the
	         // #Repair Groups# label.
	         SisModuleApplication.addBarcodeToPrint(SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRGROUP, RGNumber, 
	        		                                RGLine[0].row_data[1], null, application, session, params, xmlContainer);
	         xmlContainer.insertValue(edit_editRepairGroup.show(params));
	         onReloadValues(session, params, xmlContainer);
	    }
			
		
		return;
	}	
}
