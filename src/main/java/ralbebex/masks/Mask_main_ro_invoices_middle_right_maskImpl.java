/*
 * Backs a mask that lists the lines of one repair order in a grid, prices them, exports repair
 * orders to a CSV file and builds invoice and repair-order reports. onReloadValues takes the
 * repair order from a mask parameter, narrows the line table to it and passes it on to a notify
 * mask; the pricing helpers and print handlers read that repairOrderObject, so it must run before
 * them. A unit price is the stored UNIT_COST of a line when one is set, otherwise the catalog
 * price raised by the first positive markup of insurance or item (else the configured standard)
 * and divided by the item's usage size. onPrintInvoices renders the first invoice and stores the
 * list with a cursor; each onInvoicePreviewPrinted call marks the previous invoice printed,
 * deducts stock and renders the next, and closes the repair order after the last. Service invoices
 * go instead through onPrintServiceInvoice and setServiceInvoicePrinted, which preview and then
 * mark all unprinted invoices in one step.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import BarCodeGenerator.Code39Barcode;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import ralbebex.application.SisModuleApplication;

import wuerth_auto_comp.serverside.FileObjectControl;
import wuerth_auto_comp.serverside.FileObjectControlInfo;

/**<br>
 * Implementation of mask 'main_ro_invoices_middle_right_mask'<br>
 * <br>
 */
public class Mask_main_ro_invoices_middle_right_maskImpl extends Mask_main_ro_invoices_middle_right_maskStub
{
    //------------------------------------------------------------------------------------------------------------------
    private String      pricing                     = "1";
    /**
     * Percentage added to the catalog price when neither the insurance nor the item has a positive
     * markup; 100 doubles the price. onMarkupChanged, onReloadValues and onPrintInvoices reload it
     * from the "standard_markup" configuration parameter, so the pricing helpers use whatever the
     * last of these calls read.
     */
    private double      standard_markup             = 100.0;
    /**
     * Repair order whose lines are shown, taken from the "repairOrderObject" mask parameter in
     * onReloadValues and set to null when that parameter is absent. The two-argument price
     * calculation returns 0 while it is null, and the print handlers read its ids, number, claim
     * and description, so they need a prior reload.
     */
    private RepairOrderObject   repairOrderObject   = null;
    /**
     * Line picked in the grid, rebuilt on each selection with the line id, its invoice id and that
     * invoice's printed flag, then handed to the notify mask. onReloadValues clears it and removes
     * it from the notify mask, as a reload may show a different set of lines.
     */
    private RepairOrderLineObject   repairOrderLineObject   = null;
    /**
     * Held per mask instance, so each session keeps its own invoice list and cursor. The list
     * is set by onPrintInvoices and consumed by onInvoicePreviewPrinted.
     */
    private PDAppServerListRow invoices_to_print[] = null;
    /**
     * Cursor into invoices_to_print. onPrintInvoices sets it to 1 after rendering entry 0, so on
     * each onInvoicePreviewPrinted call entry index-1 is the invoice just shown and entry index is
     * the next one to render; it grows by one per rendered invoice.
     */
    private int             invoice_to_print_index = 0;
    /**
     * The "invoice_selection" value of the last service invoice print.
     */
    private String          service_invoice_selection = null;
    /**
     * File helper created once per mask in the constructor; onExportInvoices passes it the
     * finished CSV text and inserts whatever saveFile returns into the response.
     */
    private FileObjectControl   fileobj = null;
    //
    private int        PRINT_INVOICE_TYPE_STANDARD = 1;
    /**
     * Print type codes compared with print_invoice_type: standard 1, service 2, extended 3.
     * onPrintInvoices stores -1 for an unrecognised selection, which matches none of them.
     */
    private int        PRINT_INVOICE_TYPE_SERVICE  = 2;
    private int        PRINT_INVOICE_TYPE_EXTENDED = 3;
    /**
     * Type chosen by the last onPrintInvoices call. It stays on the mask between requests, so
     * onInvoicePreviewPrinted uses it to pick the direct report for the following invoices or, for
     * the service type, to branch to setServiceInvoicePrinted.
     */
    private int        print_invoice_type          = PRINT_INVOICE_TYPE_STANDARD;
    //
    private int EXPORT_REPAIR_ORDER_ALL=1;
    private int EXPORT_REPAIR_ORDER_OPEN=2;
    private int EXPORT_REPAIR_ORDER_CLOSED=3;
    private int export_repair_order_type=EXPORT_REPAIR_ORDER_ALL;
    /**
     * Running sum of the line totals computed in gridRO_LINE_convertVirtualListRow. show and
     * onReloadValues reset it to 0 before the grid is drawn, so it holds the sum of the rows
     * converted since the last reset; totalRetailPrice_processOutput formats it for the total
     * label.
     */
    private double total_retail_price=0.0d;    
    private double new_total_item_price=0.0d;    
	/**
	 * Parsed from the "company" system property once per mask instance; a value of 1 selects the
	 * JPEG logo in the invoice and repair-order reports, any other value the GIF logo.
	 */
	int comp = getInt(System.getProperty("company"));
	/**
	 * Session of the latest show or onReloadValues call, overwritten by each of them.
	 */
	private Session tmp_session=null;	
    //------------------------------------------------------------------------------------------------------------------
    public Mask_main_ro_invoices_middle_right_maskImpl(Session session, String instance) throws PDAppServerException {
        super(session, instance);
        // The file helper needs the session's real id, which is only at hand here, and is
        // registered under the name "fileObject" for this mask.
        fileobj = new FileObjectControl(new FileObjectControlInfo(this, "fileObject", session.realSessionID));
    }
    //------------------------------------------------------------------------------------------------------------------
    /**
    * implementation of virtual callback method in super class, that is called from application at start of mask
    */
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
            // Row conversion adds to this total for every row it converts, so it is cleared before
            // the mask is drawn; otherwise totals from an earlier display would be carried over.
            total_retail_price=0.0d;
            tmp_session=session;
            //
            tableDataSourceRO_Line.clearFilter();
            // Only non-deleted lines, with no repair-order filter yet; the list is narrowed to one
            // repair order once onReloadValues runs.
            tableDataSourceRO_Line.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
            //
            label_totalRetailPrice.setValue("0.0");
            xmlContainer.insertValue(label_totalRetailPrice.show(params));
            //
            xmlContainer.insertMask(getMaskLayout());
    }
    //
    public void onSelectRepairOrderLine(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
            // The grid's value is the record id of the selected line; getInt turns it into the key
            // for the record lookups below.
            String  row_id = list_gridRO_LINE.getValue();
            repairOrderLineObject = new RepairOrderLineObject();
            repairOrderLineObject.repairOrderLineID = row_id;
            recordDataSourceRO_LINE.reinitialize(); 
            recordDataSourceInvoices.reinitialize();
            // Two chained lookups: first the line's INVOICE_ID, then the PRINTED flag of that
            // invoice. Both results are read at index 0 directly, so the line and its invoice
            // records must exist.
            String ro_item_fields[] = recordDataSourceRO_LINE.getFieldsByRecordID(
                new String[] {"INVOICE_ID"}, getInt(row_id));
            String invoice_fields[] = recordDataSourceInvoices.getFieldsByRecordID(
                new String[] {"PRINTED"}, getInt(ro_item_fields[0]));
            //
            repairOrderLineObject.invoice_id = ro_item_fields[0];
            // The printed flag lets the notify mask tell whether this line belongs to an invoice
            // that has already gone out.
            repairOrderLineObject.invoicePrinted = getBool(invoice_fields[0]);
            //
            PDMaskEquivalent    notify_mask = application.getMask(getMaskStringParam("notify_mask"));
            notify_mask.addMaskParam("repairOrderLineObject", repairOrderLineObject);
            notify_mask.addMaskParam("repairOrderObject", repairOrderObject);
            try
            {
                    callbackFunction(getMaskStringParam("onReloadValues"), session, params, xmlContainer);
            }
            catch(Exception ex)
            {
                    // A failing callback does not abort the handler: its message is recorded with
                    // code -1 against this mask and method name, and the value update below still
                    // happens.
                    setError(session.realSessionID, getMaskName(), "onSelectRepairOrderLine", -1, ex.getMessage());
            }
            // Draw mode "valueupdate" is set on every path of this handler, including after a
            // recorded callback error.
            xmlContainer.setDrawMode("valueupdate");
    }
    //
    public void onMarkupChanged(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
            // The markup is reloaded before repricing so a changed configuration value takes
            // effect in this run; "100" is the default when the parameter is unset.
            standard_markup = getDouble(application.getConfigurationParameter(session, 
                "standard_markup", "100"));
            // ---- RO LINE
            tableDataSourceRO_Line.clearFilter();
            tableDataSourceRO_Line.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
            // Only lines that already carry a positive UNIT_COST are repriced, and the RO_ID
            // filter below restricts them to the loaded repair order.
            tableDataSourceRO_Line.setFilter("UNIT_COST", PDAppServerList.FILTER_GREATER_NUM, new String[] {"0"});
            // Without a loaded repair order the filter matches no line, as in onReloadValues.
            tableDataSourceRO_Line.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL,
                new String[] {repairOrderObject != null ? repairOrderObject.repairOrderID : "-1"});
            // Formats new unit costs in the default locale with no grouping and two to three
            // decimals, e.g. 12.5 becomes "12.50" and 7.12345 becomes "7.123"; the decimal
            // separator follows the locale.
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setGroupingUsed(false);
            nf.setMinimumFractionDigits(2); 
            nf.setMaximumFractionDigits(3); 
            //
            PDAppServerListRow items[] = 
                tableDataSourceRO_Line.getBlockDataByIndex(0, -1, 
                    new String[] {"ITEM_ID", "QUANTITY", "INVOICE_ID"});
            // A null block means nothing matched the filters; the reload below still runs so the
            // grid is redrawn either way.
            if(items != null)
            {
                for(int i=0; i<items.length; i++)
                {
                    // The two-argument calculation ignores any stored unit cost and returns a
                    // marked-up price per usage unit. For billable items the quantity passed here
                    // does not change the result, because each markup branch replaces the quantity
                    // product with a single unit price.
                    double new_price = calcItemTotalPrice(items[i].row_data[0], 
                        getDouble(items[i].row_data[1]));
                    //
                    System.out.println("New price======================" + new_price);
                    //
                    String invoice_fields[] = recordDataSourceInvoices.getFieldsByRecordID(
                        new String[] {"PRINTED"}, getInt(items[i].row_data[2]));
                    // Lines whose invoice has PRINTED "1" keep their unit cost. A line whose
                    // invoice lookup yields null or nothing is repriced like a line of an
                    // unprinted invoice.
                    if(invoice_fields != null && invoice_fields.length > 0)
                    {
                        if(!"1".equals(invoice_fields[0]))
                        {
                            recordDataSourceRO_LINE.editRecord_(items[i].row_id, 
                                new String[] {"UNIT_COST"}, 
                                new String[] {nf.format(new_price)});
                        }
                    }
                    else
                    {
                        recordDataSourceRO_LINE.editRecord_(items[i].row_id, 
                            new String[] {"UNIT_COST"}, 
                            new String[] {nf.format(new_price)});
                    }
                    
                }//-- end for
            }//-- end items
            //
            onReloadValues(session, params, xmlContainer);
            // onReloadValues, called just above, resets the total, replaces this handler's
            // UNIT_COST filter with the plain repair-order filter and redraws the grid with the
            // new costs.
            xmlContainer.setDrawMode("valueupdate");
    } 
    //------------------------------------------------------------------------------------------------------------------
    /**
    * implementation of overwritten methods to convert some field values before rendering
    */
    protected PDAppServerListRow gridRO_LINE_convertVirtualListRow(PDAppServerListRow listRow) {

      // Columns of the incoming row as read below: 0 invoice id, 1 item id, 3 quantity, 4
      // technician id, 5 stored unit cost. A stored unit cost that is null, empty or parses to
      // zero makes the price come from the item instead.
      boolean getPriceFromItem = false;
      if(listRow.row_data[5] == null) {
        getPriceFromItem = true;
      } else if("".equals(listRow.row_data[5])) {
        getPriceFromItem = true;
      } else if(getDouble(listRow.row_data[5]) == 0.0) {
        // A stored value of "0" or "0.00" counts as no price, so such lines are shown with the
        // item-derived price rather than zero.
        getPriceFromItem = true;
      } 

      //---- If no price was previously calculated, get the item
      //---- price from the item
      double total_price = 0;
      double unit_cost = 0;
      try {
        if(getPriceFromItem) {
            // Item-derived unit price for a quantity of 1, then multiplied by the row quantity.
            // Example: catalog price 10, no insurance or item markup, standard markup 100 and
            // usage size 1 give a unit of 20; quantity 3 gives 60.
            unit_cost = this.calcItemTotalPrice(listRow.row_data[1], 1d);
	  total_price = unit_cost * getDouble(listRow.row_data[3]);
	} else {
	  // A stored unit cost is used as it stands, with no markup or usage-size division; e.g. 12.5
	  // with quantity 2 gives 25.
	  unit_cost = getDouble(listRow.row_data[5]);
	  total_price = unit_cost * getDouble(listRow.row_data[3]);
	}

	// The quantity column is reformatted only after it has been read for total_price, because from
	// here on it holds display text.
	listRow.row_data[3] = SisModuleApplication.formatDouble(getDouble(listRow.row_data[3]));
	listRow.row_data[5] = SisModuleApplication.formatCurrency(unit_cost);
	listRow.row_data[6] = SisModuleApplication.formatCurrency(total_price);
        // Each converted row adds to the mask total. An exception anywhere in this block is
        // swallowed: columns not yet formatted keep their raw values and the row adds nothing to
        // the total.
        total_retail_price+=total_price;  
      } catch(Exception e) {
      }

      // Column 1 still holds the item id here; it is replaced by the part number, and column 2 by
      // the description, only when the article record is found.
      String fields[] = 
              recordDataSourceArticles.getFieldsByRecordID(new String[] {
                "PART_NUMBER", "DESC1", "SUPPLIER_ID",  
                "COST1", "COST2", "COST3", "COST4", "COST5"}, getInt(listRow.row_data[1]));
      if(fields != null && fields.length > 0) {
              // From this point column 1 no longer holds the item id, so any later item lookup in
              // this method would have to use a value saved earlier.
              listRow.row_data[1] = fields[0];
              listRow.row_data[2] = fields[1];
              //
              String suppliers[] = 
                      recordDataSourceSupplier.getFieldsByRecordID(new String[] {"NAME"}, getInt(fields[2]));
              // A supplier whose name is the "<--- #ALL# --->" marker shows the localized "#none#"
              // label; the supplier lookup result is indexed directly, so the supplier record must
              // exist when the article does.
              if("<--- #ALL# --->".equals(suppliers[0])) {
                      listRow.row_data[7] = application.getLabel("#none#");
              } else {
                      listRow.row_data[7] = suppliers[0];
              }
      }

      //---- If the Technician is Invalid, set it to the default of 1
      String tech_id = "1";
      // Technician id to be written back defaults to "1". The lookup runs before the zero check,
      // and its result is read only when the id is non-zero.
      String technicians[] = 
              recordDataSourceTechnicians.getFieldsByRecordID(new String[] {"NAME"}, getInt(listRow.row_data[4]));
      // Technician id 0 shows "#none#" and is saved as 1.
      if(getInt(listRow.row_data[4]) == 0) {
              listRow.row_data[4] = application.getLabel("#none#");
              tech_id = "1";
      }
      else if("<--- #ALL# --->".equals(technicians[0])) {
              listRow.row_data[4] = application.getLabel("#none#");
              tech_id = "1";
      } else { 
              // A valid technician keeps its own id and the column shows the technician's name
              // instead of the id.
              tech_id = listRow.row_data[4];
              listRow.row_data[4] = technicians[0];
      }
      // Rendering saves the resolved technician id on every row it converts, so a line with
      // technician 0 or with the marker technician is stored with TECHNICIAN_ID 1 just by being
      // displayed.
      recordDataSourceRO_LINE.editRecord(listRow.row_id,
                            new String[] {"TECHNICIAN_ID"},
                            new String[] {tech_id});


      //---- Get invoice status
      String invoice_fields[] = recordDataSourceInvoices.getFieldsByRecordID(
              new String[] {"PRINTED"}, getInt(listRow.row_data[0]));
      // Column 0 still holds the invoice id at the lookup above. It becomes " P" for a printed
      // invoice and empty otherwise; when the lookup returns null the raw id stays visible in the
      // column.
      if(invoice_fields != null) {
              if("1".equals(invoice_fields[0])) {
                      listRow.row_data[0] = " P";
              } else {
                      listRow.row_data[0] = "";
              }
      } //-- end if invoice fields
      //
      return listRow;
    } //-- end public listRow
    //------------------------------------------------------------------------------------------------------------------
    /**
    * implementation of overwritten methods to convert some field values before rendering
    */
    protected String totalRetailPrice_processOutput(String inString)
    {
            // The incoming text is ignored; the output is always the accumulated
            // total_retail_price, e.g. converted rows of 60 and 25 produce the formatted value of
            // 85.
            return SisModuleApplication.formatCurrency(total_retail_price);
    }
    
//------------------------------------------------------------------------------------------------------------------
	private double calcItemTotalPrice(String item_id,	
		double quantity) throws PDAppServerException {
	 
	  //
	  //--- This must not be executed if a repair order
	  //--- was not previously loaded
	  //
	  if(repairOrderObject == null) return 0d;
	  // An empty or null item id also returns 0, before any data source is read.
	  if(item_id == null) return 0d;
	  if("".equals(item_id)) return 0d;
 

	  // Catalog price of the item as returned by CustomLogic; every step below scales this single
	  // value.
	  double unit_cost = CustomLogic.getDoubleItemPrice(application,
		  recordDataSourceArticles, getInt(item_id));
 
	  System.out.println("Unit cost =-----------" + unit_cost);
	  // This product never reaches the return value: billable items get a single marked-up unit
	  // price in every branch below and non-billable items get 0, so the quantity argument has no
	  // effect on the result.
	  double total_unit_cost = unit_cost * quantity;
	  //
	  double item_markup = 0.0d;
	  // Defaults used when the article record is missing: billable, no item markup and usage size
	  // 0, which is turned into 1 below.
	  boolean item_billable = true;
	  boolean item_taxable = true;
	  double insurance_markup = 0.0d;
	  double item_usage_size = 0.0d;
	  //
	  String item_fields[] = recordDataSourceArticles.getFieldsByRecordID(new String[] {
		  "MARKUP", "BILLABLE", "TAXABLE", "USAGE_SIZE"}, getInt(item_id));
	  // MARKUP, BILLABLE, TAXABLE and USAGE_SIZE are read by position 0 to 3 in the order they
	  // were requested.
	  if(item_fields != null && item_fields.length > 0) {
		  item_markup = getDouble(item_fields[0]);
		  item_billable = getBool(item_fields[1]);
		  item_taxable = getBool(item_fields[2]);
		  item_usage_size = getDouble(item_fields[3]);
	  }
	  // Usage size 0, including a missing record, becomes 1 so the final division never divides by
	  // zero and leaves the price unchanged.
	  if(item_usage_size == 0.0d) item_usage_size = 1;
	  //
	  if(item_billable) {
		  // Billable items look up the markup of the repair order's insurance; a missing or empty
		  // insurance result leaves it at 0.
		  String insurance_fields[] = recordDataSourceInsurances.getFieldsByRecordID(new 
			  String[] {"MARKUP"}, getInt(repairOrderObject.insuranceID));
		  if(insurance_fields != null && insurance_fields.length > 0) {
			  insurance_markup =  getDouble(insurance_fields[0]);
		  }
		  //
		  if(insurance_markup > 0) {
			  // The first positive markup wins: insurance, then item, then the standard markup.
			  // The last two branches compute the same thing, so the standard markup applies even
			  // when it is 0 or negative. Example: unit 10, insurance markup 0, item markup 25
			  // give 10 + 2.5 = 12.5.
			  double markup = insurance_markup / 100.0;
			  total_unit_cost = unit_cost + (unit_cost * markup);
		  } else
		  if(item_markup > 0) {
			  double markup = item_markup / 100.0;
			  total_unit_cost = unit_cost + (unit_cost * markup);
		  } else
		  if(standard_markup > 0) {
			  // Example with the standard markup: unit 10 and standard markup 100 give 10 + 10 =
			  // 20.
			  double markup = standard_markup / 100.0;
			  total_unit_cost = unit_cost + (unit_cost * markup);
		  } else {
			  double markup = standard_markup / 100.0;
			  total_unit_cost = unit_cost + (unit_cost * markup);
		  }
	  } else {
		 // Non-billable items are priced at 0 whatever their catalog price or markup.
		 unit_cost = 0.0d;
		 total_unit_cost = 0.0d; }
 
	  System.out.println("Total unit cost________________" + total_unit_cost);

	  //----- 
	  //----- Price per usage unit (usage size defaults to 1)
	  //-----
	  total_unit_cost = total_unit_cost / item_usage_size;
 
	  // Example: a marked-up price of 12.5 with usage size 4 returns 3.125 per usage unit.
	  return total_unit_cost;
	}
	//------------------------------------------------------------------------------------------------------------------
private double calcItemMarkupPrice(String item_id,	
	double price, double quantity) throws PDAppServerException {

	//
	//--- This must not be executed if a repair order
	//--- was not previously loaded
	//
	if(repairOrderObject == null) return 0d;
	// Same markup and usage rules as calcItemTotalPrice, but it starts from the given price
	// instead of the catalog price and keeps the quantity, multiplying the marked-up price by it
	// before the usage-size division. With no repair order or an empty item id it returns 0.
	if(item_id == null) return 0d;
	if("".equals(item_id)) return 0d;

	//
	double unit_cost = price;
	double total_unit_cost = price * quantity;
	//
	double item_markup = 0.0d;
	boolean item_billable = true;
	boolean item_taxable = true;
	double insurance_markup = 0.0d;
	double item_usage_size = 0.0d;
	//
	String item_fields[] = recordDataSourceArticles.getFieldsByRecordID(new String[] {
			"MARKUP", "BILLABLE", "TAXABLE", "USAGE_SIZE"}, getInt(item_id));
	// Article fields are read in the same order as in calcItemTotalPrice; a missing record leaves
	// the item billable with no item markup.
	if(item_fields != null && item_fields.length > 0) {
			item_markup = getDouble(item_fields[0]);
			item_billable = getBool(item_fields[1]);
			item_taxable = getBool(item_fields[2]);
			item_usage_size = getDouble(item_fields[3]);
	}
	// Usage size 0 becomes 1 here too, so the division below is a no-op for items without one.
	if(item_usage_size == 0.0d) item_usage_size = 1;
	//
	if(item_billable) {
			String insurance_fields[] = recordDataSourceInsurances.getFieldsByRecordID(new 
					String[] {"MARKUP"}, getInt(repairOrderObject.insuranceID));
			if(insurance_fields != null && insurance_fields.length > 0) {
					insurance_markup =  getDouble(insurance_fields[0]);
			}
			//
			if(insurance_markup > 0) {
					// Example: price 8, quantity 2 and insurance markup 50 give (8 + 4) * 2 = 24,
					// which is then divided by the usage size.
					double markup = insurance_markup / 100.0;
					total_unit_cost = (unit_cost + (unit_cost * markup))*quantity;
			} else
			if(item_markup > 0) {
					double markup = item_markup / 100.0;
					total_unit_cost = (unit_cost + (unit_cost * markup))*quantity;
			} else
			if(standard_markup > 0) {
					double markup = standard_markup / 100.0;
					total_unit_cost = (unit_cost + (unit_cost * markup))*quantity;
			} else {
					double markup = standard_markup / 100.0;
					total_unit_cost = (unit_cost + (unit_cost * markup))*quantity;
			}
	} else {
	 // Non-billable items return 0 for any price and quantity.
	 unit_cost = 0.0d;
	 total_unit_cost = 0.0d; }

	//----- 
	//----- Price per usage unit (usage size defaults to 1)
	//-----
	total_unit_cost = total_unit_cost / item_usage_size;

	return total_unit_cost;
	}
	//------------------------------------------------------------------------------------------------------------------
	private double calcItemTotalPrice(String item_id,	
		double quantity, String ro_line_id) throws PDAppServerException {
		// Delegates with no insurance override, so the markup comes from the loaded repair order's
		// insurance.
		return calcItemTotalPrice(item_id, quantity, ro_line_id, null);
	}
	//------------------------------------------------------------------------------------------------------------------
	/** As above, priced with the markup of insurance_id, or of the loaded repair order's insurance when it is null. */
	private double calcItemTotalPrice(String item_id,	
		double quantity, String ro_line_id, String insurance_id) throws PDAppServerException {


		//
		//--- Nothing to calculate without a repair order line
		//--- and an item
		//
		if(ro_line_id == null) return 0d;
		// Both the line id and the item id must be non-empty; otherwise 0 is returned before any
		// lookup.
		if("".equals(ro_line_id)) return 0d;
		if(item_id == null) return 0d;
		if("".equals(item_id)) return 0d;
		//
		double unit_cost = 0;
		double total_unit_cost = unit_cost * quantity;

		// The line's stored UNIT_COST takes precedence over any calculation. The line record must
		// exist, because the result is indexed directly.
		String fields[] = recordDataSourceRO_LINE.getFieldsByRecordID(new String[] 
			{"QUANTITY", "TOTAL_PRICE", "UNIT_COST"}, getInt(ro_line_id));

		// calc stays true only when UNIT_COST is null or empty; any other text, even "0", is
		// returned below as the unit price.
		boolean calc = true;
		if(fields[2] != null) {
			if(!fields[2].equals("")) {
				calc = false;
			}
		}
		//
		//-- if no need for calculation
		if(!calc) {
			// Returned as parsed, with no markup and no usage-size division. Example: a stored
			// "12.50" returns 12.5 whatever the item's catalog price.
			return getDouble(fields[2]);
		}
		//
		//-- if need to calculate
		unit_cost = CustomLogic.getDoubleItemPrice(application,
			recordDataSourceArticles, getInt(item_id));
		//
		double item_markup = 0.0d;
		boolean item_billable = true;
		boolean item_taxable = true;
		double insurance_markup = 0.0d;
		double item_usage_size = 0.0d;
		//
		String item_fields[] = recordDataSourceArticles.getFieldsByRecordID(new String[] 
			{"MARKUP", "BILLABLE", "TAXABLE", "USAGE_SIZE"}, getInt(item_id));
		if(item_fields != null && item_fields.length > 0) {
				item_markup = getDouble(item_fields[0]);
				item_billable = getBool(item_fields[1]);
				item_taxable = getBool(item_fields[2]);
				item_usage_size = getDouble(item_fields[3]);
		}
		if(item_usage_size == 0.0d) item_usage_size = 1;
		//
		if(item_billable) {
				// Without insurance_id the lookup needs repairOrderObject, which is not checked
				// for null.
				String insurance_fields[] = recordDataSourceInsurances.getFieldsByRecordID(new 
						String[] {"MARKUP"}, getInt(insurance_id != null ? insurance_id : repairOrderObject.insuranceID));
				// An explicit insurance_id, as passed by the CSV export for each repair order,
				// selects that insurance's markup; a missing or empty result leaves the insurance
				// markup at 0 and the item or standard markup applies.
				if(insurance_fields != null && insurance_fields.length > 0) {
						insurance_markup =  getDouble(insurance_fields[0]);
				}
				//
				if(insurance_markup > 0) {
						// Unlike the two-argument version the quantity is applied after the
						// markup; all callers shown pass 1.0, so the result is a unit price.
						// Example: catalog 20, item markup 50, quantity 1 and usage size 2 give
						// (20 + 10) * 1 / 2 = 15.
						double markup = insurance_markup / 100.0;
						total_unit_cost = (unit_cost + (unit_cost * markup))*quantity;
				} else
				if(item_markup > 0) {
						double markup = item_markup / 100.0;
						total_unit_cost = (unit_cost + (unit_cost * markup))*quantity;
				} else
				if(standard_markup > 0) {
						double markup = standard_markup / 100.0;
						total_unit_cost = (unit_cost + (unit_cost * markup))*quantity;
				} else {
						double markup = standard_markup / 100.0;
						total_unit_cost = (unit_cost + (unit_cost * markup))*quantity;
				}
		} else {
			// Non-billable items return 0 even though no stored UNIT_COST exists for the line.
			unit_cost = 0.0d;
			total_unit_cost = 0.0d; }

		//----- 
		//----- Price per usage unit (usage size defaults to 1)
		//-----
		total_unit_cost = total_unit_cost / item_usage_size;

		return total_unit_cost;
	}
	//------------------------------------------------------------------------------------------------------------------
    //
    public void onReloadValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
            // The total is cleared before the grid is redrawn at the end of this method, where row
            // conversion adds each line total again.
            total_retail_price=0.0d;
            tmp_session=session;
            //---- 
            standard_markup = getDouble(application.getConfigurationParameter(session, 
                "standard_markup", "100"));
            //---- 
            recordDataSourceInvoices.reinitialize();
            recordDataSourceRO_LINE.reinitialize();
            //
            pricing = application.getConfigurationParameter(session, "pricing_flag", "1");
            // A missing repair-order parameter means no repair order is loaded; the else branch
            // then empties the grid and clears the field.
            Object obj = getMaskParam("repairOrderObject");
            if(obj != null)
            {
                    repairOrderObject = (RepairOrderObject)obj;
                    tableDataSourceRO_Line.clearFilter();
                    tableDataSourceRO_Line.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
                    // Lines are limited to the repair order; with a non-empty selectedInvoice they
                    // are further limited to that invoice.
                    tableDataSourceRO_Line.setFilter("RO_ID", 
                        PDAppServerList.FILTER_EQUAL, new String[] {repairOrderObject.repairOrderID});
                    //
                    System.out.println("Repair ORder ID ===========" + repairOrderObject.repairOrderID);
          boolean showWithInvoice = false;
                    // Both null and the empty string count as no selected invoice, so either shows
                    // every line of the repair order.
                    if(repairOrderObject.selectedInvoice != null) {
              if(!("".equals(repairOrderObject.selectedInvoice))) showWithInvoice = true;
          }
          if(showWithInvoice)
                    tableDataSourceRO_Line.setFilter("INVOICE_ID", 
                        PDAppServerList.FILTER_EQUAL, new String[] {repairOrderObject.selectedInvoice});             
                    
            }
            else {
                    // With no repair order the field is cleared and the grid is filtered on RO_ID
                    // -1, the same no-match filter onMarkupChanged uses; the price helpers then
                    // return 0 for the two-argument form.
                    repairOrderObject = null;
                    tableDataSourceRO_Line.clearFilter();
                    // clearFilter also drops the DELETED filter, which makes no difference here
                    // since no line matches RO_ID -1.
                    tableDataSourceRO_Line.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL, new String[] {"-1"});
            }
            try
            {
                    // The notify mask is kept in step with this mask: it gets the current repair
                    // order or loses it, and always loses the selected line, whose field is
                    // cleared as well, since the previous selection may not be among the lines
                    // shown now.
                    PDMaskEquivalent    notify_mask = application.getMask(getMaskStringParam("notify_mask"));
                    if(repairOrderObject != null)
                            notify_mask.addMaskParam("repairOrderObject", repairOrderObject);
                    else
                            notify_mask.rmvMaskParam("repairOrderObject");
                    notify_mask.rmvMaskParam("repairOrderLineObject");
                    repairOrderLineObject = null;
                    // The callback runs after the notify mask has been updated, so it sees the new
                    // repair order or its absence.
                    callbackFunction(getMaskStringParam("onReloadValues"), session, params, xmlContainer);
            }
            catch(Exception ex)
            {
                    // Callback failures are recorded and do not stop the redraw below.
                    setError(session.realSessionID, getMaskName(), "onReloadValues", -1, ex.getMessage());
            }
            // The grid is inserted before the label, so the total summed while its rows are
            // converted is in place when the label is produced.
            xmlContainer.insertValue(tableDataSourceRO_Line.show(params));
            // totalRetailPrice_processOutput ignores the "0.0" set here and returns the
            // accumulated total.
            label_totalRetailPrice.setValue("0.0");
            xmlContainer.insertValue(label_totalRetailPrice.show(params));
            xmlContainer.setDrawMode("valueupdate");
    }
    //------------------------------------------------------------------------------------------------------------------
     public void onExportInvoices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
                            throws PDAppServerException {

      // The whole CSV is collected in memory before it is saved; the capacity only sizes the first
      // allocation.
      StringBuffer buffer = new StringBuffer(5000);
          // The three export options are read from session parameters and removed at once, so a
          // later export does not pick up stale values.
          String ro_selection = session.getStringParam("export_repair_order_selection");
          String from = session.getStringParam("from_date");
          String until = session.getStringParam("until_date");
          session.rmvParam("export_repair_order_selection");
          session.rmvParam("from_date");
          session.rmvParam("until_date");
          //
          tableDataSourceRO.clearFilter();
          tableDataSourceRO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
          // "all" adds no CLOSED filter, "open" keeps CLOSED 0 and "closed" CLOSED 1. Any other
          // value is logged and exported with no CLOSED filter and, as it is not "all", no date
          // limit either.
          if("all".equals(ro_selection)) {
                System.out.println("Selecting all ro's");
          } else
          if("open".equals(ro_selection)) {
                tableDataSourceRO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
          } else
          if("closed".equals(ro_selection)) {
                tableDataSourceRO.setFilter("CLOSED", PDAppServerList.FILTER_EQUAL, new String[] {"1"});
          } else {
                System.out.println("Error export ro's");
          }
          //
          PDAppServerListRow ro[] = tableDataSourceRO.getBlockDataByIndex(0, -1, 
                  new String[] { "@RecordID", "RO_NUMBER", "RO_DATE", "DESCRIPTION", "INSURANCE_ID", 
                      "CUSTOMER_ID", "CLAIM", "CLOSED"});
          // Block columns used below: 0 record id, 1 RO number, 2 RO date, 4 insurance id, 5
          // customer id, 6 claim, 7 closed flag. No header is written when no repair order
          // matches, so the saved file is then empty; otherwise each invoice line becomes one row
          // under a 13-column header.
          if(ro != null && ro.length > 0) {
             buffer.append(
                "\"RO#\",\"Claim#\",\"Customer Name\",\"Insurance\",\"Closed\",\"Printed\",\"Item#\",\"Description\",\"Qty\",\"Tech Name\",\"Supplier\",\"Price Per Unit\",\"Total Price\"\r\n");
                for(int ro_index = 0; ro_index<ro.length; ro_index++) {
                   long ldate = getLong(ro[ro_index].row_data[2]);
                   // Dates are compared as long values, inclusive at both ends. A missing from or
                   // until date goes through getLong. They bound only the "all" export, the one
                   // choice for which the selection dialog shows them.
                   long start_date = getLong(from);
                   long end_date = getLong(until);
                   //
                   if(!"all".equals(ro_selection) || ldate >= start_date && ldate <= end_date) {
                        // Customer and insurance names are looked up once per repair order and
                        // reused for all of its rows; both results are indexed directly, so both
                        // records must exist.
                        String customers[] = recordDataSourceCustomers.getFieldsByRecordID(
                            new String[] {"NAME"}, getInt(ro[ro_index].row_data[5]));
                        // The insurance id here is also passed to the price calculation below, so
                        // each row is priced with its own repair order's insurance markup.
                        String insurances[] = recordDataSourceInsurances.getFieldsByRecordID(
                            new String[] {"NAME"}, getInt(ro[ro_index].row_data[4]));
                              //
                              PDAppServerRecord recordDataSourceSuppliers = getRecordDatasource(session, "recordDataSourceSupplier");
                              PDAppServerRecord recordDataSourceTechnicians = getRecordDatasource(session, "recordDataSourceTechnicians");
                              //
                              tableDataSourceInvoices.clearFilter();
                              tableDataSourceInvoices.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
                              // Non-deleted invoices of this repair order; each one contributes
                              // the lines filed under it, so lines without a matching invoice are
                              // not exported.
                              tableDataSourceInvoices.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL, new String[] {ro[ro_index].row_data[0]});
                              //
                              PDAppServerListRow invoices[] = tableDataSourceInvoices.getBlockDataByIndex(0, -1, 
                                       new String[] {"INVOICE_NUMBER", "CUSTOMER_ID", "INSURANCE_ID", "SUPPLIER_ID", "RO_ID", 
                                        "PRINTED"});
                          if(invoices != null) {
                             for(int i=0; i<invoices.length; i++) {
                                          // The line filter is rebuilt for every invoice:
                                          // non-deleted lines of this repair order whose
                                          // INVOICE_ID equals the invoice's record id written as
                                          // text.
                                          tableDataSourceRO_Line.clearFilter();
                                          tableDataSourceRO_Line.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
                                          tableDataSourceRO_Line.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL, 
                                                new String[] {ro[ro_index].row_data[0]});
                                          tableDataSourceRO_Line.setFilter("INVOICE_ID", PDAppServerList.FILTER_EQUAL, 
                                                new String[] {""+invoices[i].row_id});
                                          //
                                          PDAppServerListRow ro_lines[] = tableDataSourceRO_Line.getBlockDataByIndex(0, -1,  
                                                new String[] {"ITEM_ID", "QUANTITY", "TECHNICIAN_ID", "TOTAL_PRICE", "INVOICE_ID", "RO_ID"});
                                          if(ro_lines != null) {
                                                //
                                                String supplier = "";
                                                // The invoice's supplier name goes into every row of
                                                // that invoice and is empty when the lookup returns
                                                // null; unlike the customer and technician columns,
                                                // the marker name is written here unchanged.
                                                String suppliers[] = 
                                                         recordDataSourceSuppliers.getFieldsByRecordID(
                                                            new String[] {"NAME"}, 
                                                            getInt(invoices[i].row_data[3]));
                                                if(suppliers != null) {
                                                    supplier = suppliers[0];
                                                }
                                                //
                                                for(int j=0; j<ro_lines.length; j++) {
                                                        String technician = "";
                                                        // Technician name per line, empty when the lookup
                                                        // returns null; the marker name is written as
                                                        // "None".
                                                        String technicians[] = 
                                                            recordDataSourceTechnicians.getFieldsByRecordID(
                                                                new String[] {"NAME"}, 
                                                                getInt(ro_lines[j].row_data[2]));
                                                        if(technicians != null) {
                                                               technician = technicians[0];
                                                        }
                                              // Part number and description of the line's item;
                                              // the result is indexed directly, so the article
                                              // must exist.
                                              String item_fields[] = recordDataSourceArticles.getFieldsByRecordID(
                                                      new String[] {"PART_NUMBER", "DESC1"},
                                                      getInt(ro_lines[j].row_data[0]));
                                                                //
                                                                buffer.append("\"");
                                                                // Each field is wrapped in double quotes and the
                                                                // fields are joined by ","; escapeCsv doubles
                                                                // embedded quotes in the claim, customer name and
                                                                // description, while the other values are written as
                                                                // stored.
                                                                buffer.append(ro[ro_index].row_data[1]);  //-- RO#
                                                                buffer.append("\",\"");
                                                                buffer.append(escapeCsv(ro[ro_index].row_data[6]));  //-- Claim#
                                                                buffer.append("\",\"");
                                                                if("<--- #ALL# --->".equals(customers[0])) { buffer.append("None"); }
                                                                else { buffer.append(escapeCsv(customers[0])); }
                                                                buffer.append("\",\"");
                                                                if("<--- #ALL# --->".equals(insurances[0])) { buffer.append("None"); }
                                                                else {buffer.append(insurances[0]);}                                                                                                                    
                                                                buffer.append("\",\"");
                                                                // Closed and Printed columns are blank for "0" and
                                                                // otherwise "X" or "P", so any other or missing flag
                                                                // is also marked.
                                                                if("0".equals(ro[ro_index].row_data[7])) 
                                                                { buffer.append(" "); } else { buffer.append("X"); }                                                                    
                                                                buffer.append("\",\"");
                                                                if("0".equals(invoices[i].row_data[5])) 
                                                                { buffer.append(" "); } 
                                                                else 
                                                                { buffer.append("P"); }                                                                    
                                                                buffer.append("\",\"");
                                                                buffer.append(item_fields[0]); //-- Part #
                                                                buffer.append("\",\"");
                                                                buffer.append(escapeCsv(item_fields[1])); //-- Part Description
                                                                buffer.append("\",\"");
                                                                // Quantity is written as stored on the line, without
                                                                // the formatting applied to the prices.
                                                                buffer.append(ro_lines[j].row_data[1]); //-- Qty
                                                                buffer.append("\",\"");
                                                                if("<--- #ALL# --->".equals(technician)) { buffer.append("None"); }
                                                                else { buffer.append(technician);} //-- Tech Name
                                                                buffer.append("\",\"");
                                                                buffer.append(supplier); //-- Supplier
                                                                buffer.append("\",\"");
                                                                // Unit price for this line with the repair order's
                                                                // own insurance id passed in, so the export does not
                                                                // depend on the loaded repair order. A stored
                                                                // UNIT_COST is used as is. Example: unit 12.5 and
                                                                // quantity 3 give a total of 37.5.
                                                                double Unit_price =  calcItemTotalPrice(ro_lines[j].row_data[0], 1.0, 
                                                                          ro_lines[j].row_id + "", ro[ro_index].row_data[4]) ;
                                                                double total_price = Unit_price * getDouble(ro_lines[j].row_data[1]);
                                                                buffer.append(SisModuleApplication.formatCurrency(Unit_price)); //-- Unit price
                                                                buffer.append("\",\"");
                                                                buffer.append(SisModuleApplication.formatCurrency(total_price)); //-- Total Price
                                                                // Rows end with CR LF, like the header.
                                                                buffer.append("\"\r\n");
                                                } //-- end for ro_lines
                                          } //-- end if ro_lines
                              } //-- end for invoices
                          } //-- end if invoices
                   } //-- end if between dates
            } //-- end for ro
          } //-- end if ro
          //
          xmlContainer.insertValue(fileobj.saveFile(
              application.getLabel("#Data Export#"), buffer.toString()));
          xmlContainer.setDrawMode("valueupdate");
    } 
    //------------------------------------------------------------------------------------------------------------------
    //
    private String convertDoubleString(String value) {
        // Null or empty input returns "0"; otherwise only certain characters are kept, and the
        // result is not checked to be a number.
        if(value == null) return "0";
        if("".equals(value)) return "0";
        // getBytes uses the platform default charset; bytes of non-ASCII characters are negative
        // as Java bytes in multi-byte encodings and fall outside the kept range, so they are
        // dropped.
        byte buff[] = value.getBytes();
        String new_value = "";
        for(int i=0; i<buff.length; i++)
        {
                byte b = buff[i];
                // Keeps bytes above 0x2b and below 0x3a except 0x2d, which in ASCII are the comma,
                // period, slash and digits; the minus sign is dropped. Example: "-1,234.50 kg"
                // becomes "1,234.50".
                if(b>0x2b && b<0x3a && b!=0x2d)
                {
                    new_value += (char)b;
                }
        }
        // An input with none of the kept characters, such as "abc", returns an empty string rather
        // than "0".
        return new_value;
    }
    //------------------------------------------------------------------------------------------------------------------
    public void onImportDirSelected(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
    }
    //------------------------------------------------------------------------------------------------------------------
    public void onExportDirSelected(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
            try
            {
                    // The dialog title comes from the label with an empty key and the text from
                    // message 16; both travel through session parameters to the "showMessage"
                    // callback.
                    session.addParam("message_dialog_title", application.getLabel(""));
                    session.addParam("message_dialog_message", application.getMessage(16));
                    //
                    callbackFunction("showMessage", session, params, xmlContainer);
            }
            catch(Exception ex)
            {
                    // Failures of the message dialog are only printed; the value update is still
                    // set.
                    ex.printStackTrace();
            }
        xmlContainer.setDrawMode("valueupdate");
    }
    //------------------------------------------------------------------------------------------------------------------
    //
    public void onPrintInvoices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Without a loaded repair order the handler returns before reading or clearing any session
        // parameter and without setting a draw mode.
        if(repairOrderObject == null) return;
        //
        standard_markup = getDouble(application.getConfigurationParameter(session, 
            "standard_markup", "100"));
        //
            String invoice_selection = session.getStringParam("print_invoice_selection");
            // invoice_selection is read now but removed only after the service check, because
            // onPrintServiceInvoice reads and removes it itself.
            String selInvoice = session.getStringParam("invoice_selection");
        session.rmvParam("print_invoice_selection");
        // Maps the selection text to a type code; e.g. "extended" gives 3, and any unknown text
        // gives -1, which later renders no report and only logs a line.
        if("standard".equals(invoice_selection))
            print_invoice_type = PRINT_INVOICE_TYPE_STANDARD;
        else if("service".equals(invoice_selection))
            print_invoice_type = PRINT_INVOICE_TYPE_SERVICE;
        else if("extended".equals(invoice_selection))
            print_invoice_type = PRINT_INVOICE_TYPE_EXTENDED;
        else
            print_invoice_type = -1; // unknown!
        // The type is stored on the mask before this branch, so a service print leaves
        // print_invoice_type at 2 and onInvoicePreviewPrinted later routes to
        // setServiceInvoicePrinted.
        if(print_invoice_type == PRINT_INVOICE_TYPE_SERVICE)
        {
            // Service invoices are handled entirely by onPrintServiceInvoice, which covers all
            // unprinted invoices at once; none of the code below runs for them.
            onPrintServiceInvoice(session, params, xmlContainer);
            return;
        }
        // Consumed here for the standard and extended types; it only decides whether the invoice
        // list is narrowed to the selected invoice.
        session.rmvParam("invoice_selection");
        //
        StringBuffer company_data_buffer = new StringBuffer(200);
        // Company address block from configuration: name, first address line, then "city, state
        // zip" on the third line; unset parameters leave empty lines.
        company_data_buffer.append(application.getConfigurationParameter(session, "client_name", ""));
        company_data_buffer.append("\n");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_address1", ""));
        company_data_buffer.append("\n");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_city", ""));
        company_data_buffer.append(", ");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_state", ""));
        company_data_buffer.append(" ");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_zip", ""));
        //
        String supplier_data = "";
        String customer_data = "";
        String company_data = company_data_buffer.toString();
        String claim_data = repairOrderObject.claimNumber;
        String invoice_date = "";
        String invoice_number = "";
        String ro_number = repairOrderObject.repairOrderNumber;
        String insurance_name = "";
        String supplier_name = "";
        String ro_description = repairOrderObject.description;
        boolean wuerth_logo = false;
        boolean add_discounts = false;
        boolean invoice_printed = false;
        long invoice_long_date = 0;

        tableDataSourceInvoices.clearFilter();
        // All non-deleted invoices of the repair order are included, printed ones too; "selected"
        // with a selected invoice narrows the list to that record.
        tableDataSourceInvoices.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
        tableDataSourceInvoices.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL, 
        	new String[] {repairOrderObject.repairOrderID});
        // "selected" without a selected invoice falls back to every invoice of the repair order.
        if("selected".equals(selInvoice)) {
            if(repairOrderObject.selectedInvoice != null) {
                tableDataSourceInvoices.setFilter("@RecordID", PDAppServerList.FILTER_EQUAL, 
                        new String[] {repairOrderObject.selectedInvoice});
            }
        }
        // Block columns used below: 0 invoice number, 3 supplier id, 4 invoice date in
        // milliseconds, 5 printed flag.
        PDAppServerListRow invoices[] = tableDataSourceInvoices.getBlockDataByIndex(0, -1,
        	new String[] {"INVOICE_NUMBER", "CUSTOMER_ID", "INSURANCE_ID", "SUPPLIER_ID", "INVOICE_DATE", "PRINTED"});
        // An empty result leaves invoices_to_print and the cursor from the previous print
        // untouched and renders nothing; notification still happens at the end.
        if(invoices != null && invoices.length > 0)
        {
                // State held by this mask instance. The print-preview callback
                // later walks this array, so the array and index are left in place for
                // onInvoicePreviewPrinted.
                invoices_to_print = invoices;
            // Entry 0 is rendered by this call, so the cursor starts at 1 for
            // onInvoicePreviewPrinted.
            invoice_to_print_index = 1;
            //
            String insurance_fields[] = recordDataSourceInsurances.getFieldsByRecordID(
            	new String[] {"NAME", "MARKUP"}, getInt(repairOrderObject.insuranceID));
            // Discounts text is shown when the insurance markup is positive, unless the insurance
            // record carries the marker name, which also shows "#none#" as the insurance name.
            if(insurance_fields != null) {
                if(getDouble(insurance_fields[1]) > 0.0) {
            add_discounts = true;
        }
                // The marker check runs after the markup check, so it overrides a positive markup.
                if("<--- #ALL# --->".equals(insurance_fields[0])) {
            insurance_name = application.getLabel("#none#");
        	    add_discounts = false;
        	} else {
                    insurance_name = insurance_fields[0];
                }
                    }
                    //
                    invoice_number = invoices[0].row_data[0];
            // Header fields come from the first invoice; the date is its INVOICE_DATE in
            // milliseconds formatted in the default locale's date style.
            invoice_long_date = getLong(invoices[0].row_data[4]);
            invoice_date = DateFormat.getDateInstance().format(new Date(
            	getLong(invoices[0].row_data[4])));
            invoice_printed = getBool(invoices[0].row_data[5]);
            // The logo flag is set only when the invoice's SUPPLIER_ID is exactly "1"; the header
            // section below then picks the logo file by comp.
            if("1".equals(invoices[0].row_data[3])) {
            	wuerth_logo = true;
            } else {
                wuerth_logo = false;
            }
            //
                    PDAppServerRecord recordDataSourceSupplier = getRecordDatasource(session, "recordDataSourceSupplier");
                    //
                    String supplier_fields[] = recordDataSourceSupplier.getFieldsByRecordID(
                      	new String[] {"NAME", "ADDRESS1", "ADDRESS2", "CITY", "STATE", "ZIP", "COUNTRY"}, 
            	        getInt(invoices[0].row_data[3]));
                    // Supplier block: name, first address line, then "city, state zip"; ADDRESS2
                    // and COUNTRY are fetched but left out. A marker supplier shows "#none#" both
                    // in the block and in the logged supplier name.
                    if(supplier_fields != null) {
                            if("<--- #ALL# --->".equals(supplier_fields[0])) {
                supplier_data = application.getLabel("#none#");
                        supplier_name = supplier_data;
            } else {
                    // Same three-line layout as the company block, so the report shows all
                    // addresses alike.
                    StringBuffer supplier_buffer = new StringBuffer(200);
                    supplier_buffer.append(supplier_fields[0]);
                    supplier_buffer.append("\n");
                    supplier_buffer.append(supplier_fields[1]);
                    supplier_buffer.append("\n");
                    supplier_buffer.append(supplier_fields[3]);
                    supplier_buffer.append(", ");
                    supplier_buffer.append(supplier_fields[4]);
                    supplier_buffer.append(" ");
                    supplier_buffer.append(supplier_fields[5]);
                    supplier_data = supplier_buffer.toString();
                            supplier_name = supplier_fields[0];
            }
                    }
                    //
            String customer_fields[] = recordDataSourceCustomers.getFieldsByRecordID(
                new String[] {"NAME", "ADDRESS1", "ADDRESS2", "CITY", "STATE", "ZIP", "COUNTRY"},
                getInt(repairOrderObject.customerID));
            // Customer block built the same way from the repair order's customer; it stays empty
            // when the lookup returns null.
            if(customer_fields != null) {
            	if("<--- #ALL# --->".equals(customer_fields[0])) {
                	customer_data = application.getLabel("#none#");
            	} else {
                    StringBuffer customer_buffer = new StringBuffer(200);
                    customer_buffer.append(customer_fields[0]);
                    customer_buffer.append("\n");
                    customer_buffer.append(customer_fields[1]);
                    customer_buffer.append("\n");
                    customer_buffer.append(customer_fields[3]);
                    customer_buffer.append(", ");
                    customer_buffer.append(customer_fields[4]);
                    customer_buffer.append(" ");
                    customer_buffer.append(customer_fields[5]);
                    customer_data = customer_buffer.toString();
            	}
            }
            //
            tableDataSourceRO_Line.clearFilter();
            // Lines of the first invoice only; the remaining invoices are rendered one per
            // onInvoicePreviewPrinted call.
            tableDataSourceRO_Line.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
            tableDataSourceRO_Line.setFilter("INVOICE_ID", PDAppServerList.FILTER_EQUAL, 
                	new String[] {""+invoices[0].row_id});
            //
            StringBuffer log_data = new StringBuffer();
            // The log entry starts as "date|RO number|invoice number|supplier|"; the branch for
            // the chosen type appends "total|currency symbol" before writing it.
            log_data.append(invoice_long_date);
            log_data.append("|");
            log_data.append(repairOrderObject.repairOrderNumber);
            log_data.append("|");
            log_data.append(invoice_number);
            log_data.append("|");
            log_data.append(supplier_name);
            log_data.append("|");
                    //
            if(print_invoice_type == PRINT_INVOICE_TYPE_STANDARD)
            {
                PDAppServerListRow items[] = 
                	tableDataSourceRO_Line.getBlockDataByIndex(0, -1,
                      	new String[] {"ITEM_ID", "TECHNICIAN_ID", "QUANTITY", "TOTAL_PRICE", "UNIT_COST"});
                // With no lines the standard report still gets inserted, but without table or
                // total from this call.
                if(items != null)
                {
                    double total_cost = 0.0;
                    //
                    int ro_line_count = items.length;
                    // First pass counts one extra report row for each item with a non-empty OEM
                    // part number so the row array can be sized. Example: 3 lines, one with an OEM
                    // number, give 4 rows.
                    for(int i=0; i<items.length; i++)
                    {
                            String fields_[] =  recordDataSourceArticles.getFieldsByRecordID(
                        new String[] {
                            "PART_NUMBER", "DESC1", "OEM_PART_NUMBER"}, getInt(items[i].row_data[0]));
                        // The article result is indexed directly here and again below, so every
                        // line's article must exist.
                        if(!fields_[2].equals("")) {
                                ro_line_count++;
                        }
                    }        
                    //
                    PDAppServerListRow ro_lines[] = new PDAppServerListRow[ro_line_count];
                    //
                    int count = 0;
                    // Second pass fills the rows in line order; each OEM row follows its own line.
                    for(int i=0; i<items.length; i++) {
                        String part_number = "";
                        String description = "";
                            double d_unit_cost;
                            String total_price;
                            String unit_cost;
                            String oem_number = "";
                            //
                        double quantity = getDouble(items[i].row_data[2]);
                        // Unit price from the line's stored UNIT_COST, or the marked-up item price
                        // when it is empty; the line total multiplies it by the quantity, e.g.
                        // 12.5 × 4 = 50.
                        d_unit_cost = calcItemTotalPrice(items[i].row_data[0], 1.0, items[i].row_id + "");
                            total_price = SisModuleApplication.formatCurrency(d_unit_cost * quantity);
                            unit_cost = SisModuleApplication.formatCurrency(d_unit_cost);
                        total_cost += d_unit_cost *quantity;
                        //
                        String fields[] =  recordDataSourceArticles.getFieldsByRecordID(
                        	new String[] {"PART_NUMBER", "DESC1", "OEM_PART_NUMBER"}, getInt(items[i].row_data[0]));
                        // Missing article data leaves part number and description empty, though
                        // the OEM check further down reads the same result directly.
                        if(fields != null) {
                            part_number = fields[0];
                            description = fields[1];
                            if(!fields[2].equals("")) {
                                oem_number = "OEM # " + fields[2];
                            }
                        }
                            //
                            ro_lines[count] = new PDAppServerListRow(
                            i, new String[]{ part_number, description, SisModuleApplication.formatDouble(quantity), unit_cost,
                                                        total_price },
                            new String[]{ "PART_NUMBER", "DESC1", "QTY", "UNIT_COST",
                                                            "TOTAL_PRICE" });
                            // count advances once per line and once more per OEM row, ending at
                            // exactly the size computed in the first pass.
                            count++;
                            // An OEM part number adds a row right after its line with only the
                            // description cell filled, reading "OEM # " plus the number; its row
                            // index repeats that of the line.
                            if(!fields[2].equals("")) {
                                    //Create a new entry with OEM part number
                                    ro_lines[count] = new PDAppServerListRow(
                                i, new String[]{"", oem_number, "", "", ""},
                                new String[]{ "PART_NUMBER", "DESC1", "QTY", "UNIT_COST",
                                                                "TOTAL_PRICE" });
                                    count++;
                            }
                    }
                    //
                    log_data.append(SisModuleApplication.formatDouble(total_cost));
                    log_data.append("|");
                    log_data.append(SisModuleApplication.getCurrencySymbol());
                    //
                    SisModuleApplication.logToFile(session, "", 
                            400, 
                            "invoice", 
                            log_data.toString());
                    //
                    report_standard_invoice_preview_report.addElementData(
                            "total_cost", "TEXTBOX", SisModuleApplication.formatCurrency(total_cost));
                    report_standard_invoice_preview_report.addElementData(
                            "invoice_table", "TABLE", ro_lines);
                }
                // The report is inserted here with the line table and total, and inserted again by
                // the header section below after logo, addresses and invoice data are added.
                xmlContainer.insertValue(report_standard_invoice_preview_report.show(params));
            }
            else if(print_invoice_type == PRINT_INVOICE_TYPE_SERVICE)
            {
                PDAppServerListRow items[] = 
                	tableDataSourceRO_Line.getBlockDataByIndex(0, -1,
                      	new String[] {"ITEM_ID", "TECHNICIAN_ID", "QUANTITY", "TOTAL_PRICE", "UNIT_COST"});
                if(items != null)
                {
                    double total_cost_with_tax = 0.0;
                    double total_cost_without_tax = 0.0;
                    double total_tax = 0.0;
                    // Tax rate in percent from configuration, "0" when unset.
                    String standard_tax = application.getConfigurationParameter(session, "standard_tax", "0");
                    double tax = getDouble(standard_tax);
                    //
                    int ro_line_count = items.length;
                    for(int i=0; i<items.length; i++) {
                        String fields_[] =  
                     recordDataSourceArticles.getFieldsByRecordID(
                               new String[] {
                       "PART_NUMBER", "DESC1", "OEM_PART_NUMBER"},
                       getInt(items[i].row_data[0]));
                        if(!fields_[2].equals("")) {
                                ro_line_count++;
                        }
                    }        
                    //
                    PDAppServerListRow ro_lines[] = new PDAppServerListRow[ro_line_count];
                    //
                    int count = 0;
                    for(int i=0; i<items.length; i++) {
                        String part_number = "";
                        String description = "";
                        String oem_number = "" ;
                        //
                        String quantity = SisModuleApplication.formatDouble(getDouble(items[i].row_data[2]));
                            String total_price, unit_cost;
                            double d_unit_cost = calcItemTotalPrice(items[i].row_data[0], 1.0, items[i].row_id + "");
                            total_price = SisModuleApplication.formatCurrency(d_unit_cost * getDouble(quantity));
                            unit_cost = SisModuleApplication.formatCurrency(d_unit_cost);
                          total_cost_without_tax +=d_unit_cost *getDouble(quantity);
                        //
                        String fields[] =  recordDataSourceArticles.getFieldsByRecordID(
                        	new String[] {"PART_NUMBER", "DESC1", "OEM_PART_NUMBER"}, getInt(items[i].row_data[0]));
                        if(fields != null) {
                            part_number = fields[0];
                            description = fields[1];
                            if(!fields[2].equals("")) {
                                oem_number = 
                                    "OEM # " + fields[2];
                            }
                        }
                        //
                            ro_lines[count] = new PDAppServerListRow(
                                i, new String[]{ part_number, description, quantity, unit_cost,
                                                        total_price },
                                new String[]{ "PART_NUMBER", "DESC1", "QTY", "UNIT_COST",
                                                                "TOTAL_PRICE" });
                            count++;
                            if(!fields[2].equals("")) {
                                    //Create a new entry with OEM part number
                                    ro_lines[count] = new PDAppServerListRow(
                                        i, new String[]{"", oem_number, "", "", ""},
                                        new String[]{ "PART_NUMBER", "DESC1", "QTY", "UNIT_COST",
                                                                    "TOTAL_PRICE" });
                                    count++;
                            }
                    }
                    // Tax on the whole subtotal: subtotal / 100 × rate. Example: 200 at 8 percent
                    // gives 16 tax and 216 in total.
                    double tax_base_percent = total_cost_without_tax / 100.0;
                    total_tax = tax_base_percent * tax;
                    total_cost_with_tax = total_cost_without_tax + total_tax;
                    //
                    log_data.append(SisModuleApplication.formatDouble(total_cost_without_tax));
                    log_data.append("|");
                    log_data.append(SisModuleApplication.getCurrencySymbol());
                    //
                    SisModuleApplication.logToFile(session, "", 
                            400, 
                            "invoice", 
                            log_data.toString());
                    //
                    report_service_invoice_preview_report.addElementData(
                            "total_cost_without_tax", "TEXTBOX", 
                            SisModuleApplication.formatCurrency(total_cost_without_tax));
                    report_service_invoice_preview_report.addElementData(
                            "total_tax", "TEXTBOX", 
                            SisModuleApplication.formatCurrency(total_tax));
                    report_service_invoice_preview_report.addElementData(
                            "total_cost_with_tax", "TEXTBOX", 
                            SisModuleApplication.formatCurrency(total_cost_with_tax));
                    report_service_invoice_preview_report.addElementData(
                            "invoice_table", "TABLE", ro_lines);
                }
                xmlContainer.insertValue(report_service_invoice_preview_report.show(params));
            }
            else if(print_invoice_type == PRINT_INVOICE_TYPE_EXTENDED)
            {
                PDAppServerListRow items[] = 
                	tableDataSourceRO_Line.getBlockDataByIndex(0, -1,
                      	new String[] {"ITEM_ID", "TECHNICIAN_ID", "QUANTITY", "TOTAL_PRICE", "UNIT_COST"});
                if(items != null)
                {
                    double ro_total_cost = 0.0;
                    double item_total_cost = 0.0;
                    //
                    int ro_line_count = items.length;
                    for(int i=0; i<items.length; i++) {
                        String fields_[] =  
                          recordDataSourceArticles.getFieldsByRecordID(
                                new String[] {
                        "PART_NUMBER", "DESC1", "OEM_PART_NUMBER"},
                        getInt(items[i].row_data[0]));
                        if(!fields_[2].equals("")) {
                                ro_line_count++;
                        }
                    }        
                    //
                    PDAppServerListRow ro_lines[] = new PDAppServerListRow[ro_line_count];
                    //
                    int count = 0;
                    for(int i=0; i<items.length; i++) {
                        String part_number = "";
                        String description = "";
                        String oem_number = "";
                        String quantity = SisModuleApplication.formatDouble(getDouble(items[i].row_data[2]));
            // Extended rows put the catalog price per usage unit, without markup, beside the
            // repair-order price. Example: catalog 20, usage size 4 and quantity 3 give an item
            // cost of 5 and 15; a repair-order unit of 10 gives 30.
            double d_item_cost = CustomLogic.getDoubleItemPrice(application, 
            	recordDataSourceArticles, getInt(items[i].row_data[0])) /
                            CustomLogic.getUsageSize(application, 
                   recordDataSourceArticles, getInt(items[i].row_data[0]));
                        String item_cost = SisModuleApplication.formatCurrency(d_item_cost);
                        String item_ext_cost = SisModuleApplication.formatCurrency(d_item_cost * getDouble(items[i].row_data[2]));
                        item_total_cost += d_item_cost * getDouble(items[i].row_data[2]);
                        //
                        double d_ro_unit_cost = 
                                calcItemTotalPrice(items[i].row_data[0], 1.0, items[i].row_id + "");
                                double ro_item_cost = d_ro_unit_cost;
                                ro_total_cost += d_ro_unit_cost * getDouble(quantity);
                                String ro_item_ext_cost = SisModuleApplication.formatCurrency(d_ro_unit_cost * getDouble(quantity));
                        String fields[] =  recordDataSourceArticles.getFieldsByRecordID(
                                new String[] {
                            "PART_NUMBER", "DESC1", "OEM_PART_NUMBER"},
                            getInt(items[i].row_data[0]));
                        if(fields != null) {
                            part_number = fields[0];
                            description = fields[1];
                            if(!fields[2].equals("")) {
                                oem_number = 
                                    "OEM # " + fields[2];
                            }
                        }
                        //
                            ro_lines[count] = new PDAppServerListRow(
                                i, new String[]{ part_number, description, quantity,
                                                        SisModuleApplication.formatCurrency(ro_item_cost), ro_item_ext_cost,
                                                        item_cost + "", item_ext_cost },
                                new String[]{ "PART_NUMBER", "DESC1", "QTY", "RO_UNIT_COST",
                                                        "RO_TOTAL_COST", "ITEM_UNIT_COST", "ITEM_TOTAL_COST" });
                            count++;
                            if(!fields[2].equals("")) {
                                    //Create a new entry with OEM part number
                                    ro_lines[count] = new PDAppServerListRow(
                                        i, new String[]{"", oem_number, "", "", "", "", ""},
                                        new String[]{ "PART_NUMBER", "DESC1", "QTY", "RO_UNIT_COST",
                                                "RO_TOTAL_COST", "ITEM_UNIT_COST", "ITEM_TOTAL_COST" });
                                    count++;
                            }
                    }
                    //
                    log_data.append(SisModuleApplication.formatDouble(item_total_cost));
                    log_data.append("|");
                    log_data.append(SisModuleApplication.getCurrencySymbol());
                    //
                    SisModuleApplication.logToFile(session, "", 
                            400, 
                            "invoice", 
                            log_data.toString());
                    //
                    report_extended_invoice_preview_report.addElementData("total_ext_list", "TEXTBOX", 
                            SisModuleApplication.formatCurrency(ro_total_cost));
                    report_extended_invoice_preview_report.addElementData("total_ext_cost", "TEXTBOX",  
                            SisModuleApplication.formatCurrency(item_total_cost));
                    report_extended_invoice_preview_report.addElementData("invoice_table", "TABLE", ro_lines);
                }
                // As in the standard branch, this first insertion carries only table and totals;
                // the header section adds the rest and inserts it again.
                xmlContainer.insertValue(report_extended_invoice_preview_report.show(params));
            }
            // Second section: fills the header fields of the report for the chosen type and
            // inserts it again; the service report gets no logo and no supplier block.
            if(print_invoice_type == PRINT_INVOICE_TYPE_STANDARD) {
            	if(wuerth_logo) {
               	  // With the logo flag set, comp 1 selects the JPEG logo and any other value the
               	  // GIF logo; without it a blank image is used. Paths are built from a directory
               	  // taken from a system property.
               	  if(comp == 1) {
               	  	report_standard_invoice_preview_report.addElementData(
                    "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                    + "/images/report_logo_wuerth_ca.jpg"});
               	  } else {
               	  	report_standard_invoice_preview_report.addElementData(
                    "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                    + "/images/report_logo_wuerth.gif"});
               	  }
               	} else {
               	  	report_standard_invoice_preview_report.addElementData(
                    "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                    + "/images/blank_report_logo.gif"});
            	}
            	// These header elements are set on each call, so a new print replaces the values
            	// of the previous one.
            	report_standard_invoice_preview_report.addElementData("insurance", "TEXTBOX", insurance_name);
            	report_standard_invoice_preview_report.addElementData("supplier", "TEXTBOX", supplier_data);
            	report_standard_invoice_preview_report.addElementData("customer", "TEXTBOX", customer_data);
            	report_standard_invoice_preview_report.addElementData("company", "TEXTBOX", company_data);
            	report_standard_invoice_preview_report.addElementData("claim", "TEXTBOX", claim_data);
            	report_standard_invoice_preview_report.addElementData("ro_number", "TEXTBOX", ro_number); 
            	report_standard_invoice_preview_report.addElementData("invoice_number", "TEXTBOX", invoice_number); 
            	report_standard_invoice_preview_report.addElementData("date", "TEXTBOX", invoice_date); 
            	report_standard_invoice_preview_report.addElementData("description", "TEXTBOX", ro_description);
            	// With discounts the text is message 40 with its #...# span replaced by the
            	// insurance name; otherwise the element is set to an empty string.
            	if(add_discounts) {
                    report_standard_invoice_preview_report.addElementData("discounts", "TEXTBOX", 
                replaceInsuranceName(application.getMessage(40), insurance_name));
            	} else {
                    report_standard_invoice_preview_report.addElementData("discounts", "TEXTBOX", "");
            	}
                    // Second insertion of the standard report, now with header data as well as the
                    // line table.
                    xmlContainer.insertValue(report_standard_invoice_preview_report.show(params));
                    }
                    else
                    if(print_invoice_type == PRINT_INVOICE_TYPE_SERVICE) {
            	report_service_invoice_preview_report.addElementData("insurance", "TEXTBOX", insurance_name);
            	report_service_invoice_preview_report.addElementData("customer", "TEXTBOX", customer_data);
            	report_service_invoice_preview_report.addElementData("company", "TEXTBOX", company_data);
            	report_service_invoice_preview_report.addElementData("claim", "TEXTBOX", claim_data);
            	report_service_invoice_preview_report.addElementData("ro_number", "TEXTBOX", ro_number); 
            	report_service_invoice_preview_report.addElementData("invoice_number", "TEXTBOX", invoice_number); 
            	report_service_invoice_preview_report.addElementData("date", "TEXTBOX", invoice_date); 
            	report_service_invoice_preview_report.addElementData("description", "TEXTBOX", ro_description);
            	if(add_discounts) {
                    report_service_invoice_preview_report.addElementData("discounts", "TEXTBOX", 
                        replaceInsuranceName(application.getMessage(40), insurance_name));
            	} else {
                    report_service_invoice_preview_report.addElementData("discounts", "TEXTBOX", "");
            	}
                    // The service report is filled here only when reached from this chain; service
                    // prints as a rule return earlier through onPrintServiceInvoice.
                    xmlContainer.insertValue(report_service_invoice_preview_report.show(params));
                    }
                    else
                    if(print_invoice_type == PRINT_INVOICE_TYPE_EXTENDED) {
            	if(wuerth_logo) {
               	  if(comp == 1) {
               	  	report_extended_invoice_preview_report.addElementData(
                    "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                    + "/images/report_logo_wuerth_ca.jpg"});
               	  } else {
               	  	report_extended_invoice_preview_report.addElementData(
                    "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                    + "/images/report_logo_wuerth.gif"});
               	  }
               	} else {
               	  	report_extended_invoice_preview_report.addElementData(
                    "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                    + "/images/blank_report_logo.gif"});
            	}
            	report_extended_invoice_preview_report.addElementData("insurance", "TEXTBOX", insurance_name);
            	report_extended_invoice_preview_report.addElementData("supplier", "TEXTBOX", supplier_data);
            	report_extended_invoice_preview_report.addElementData("customer", "TEXTBOX", customer_data);
            	report_extended_invoice_preview_report.addElementData("company", "TEXTBOX", company_data);
            	report_extended_invoice_preview_report.addElementData("claim", "TEXTBOX", claim_data);
            	report_extended_invoice_preview_report.addElementData("ro_number", "TEXTBOX", ro_number); 
            	report_extended_invoice_preview_report.addElementData("invoice_number", "TEXTBOX", invoice_number); 
            	report_extended_invoice_preview_report.addElementData("date", "TEXTBOX", invoice_date); 
            	report_extended_invoice_preview_report.addElementData("description", "TEXTBOX", ro_description);
            	if(add_discounts) {
                    report_extended_invoice_preview_report.addElementData("discounts", "TEXTBOX", 
                        replaceInsuranceName(application.getMessage(40), insurance_name));
            	} else {
                    report_extended_invoice_preview_report.addElementData("discounts", "TEXTBOX", "");
            	}
                    // Second insertion of the extended report, with header data added.
                    xmlContainer.insertValue(report_extended_invoice_preview_report.show(params));
                    } else {
                // An unknown type renders no report; only this line is printed.
                System.out.println("Log:... unknown print_invoice_selection_type!!!!");
                    }
        }
        // Other masks are told the invoices changed even when no invoice was found and nothing was
        // rendered.
        SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_INVOICE_CHANGED, application, session, params, xmlContainer);
        xmlContainer.setDrawMode("valueupdate");
    }
    //------------------------------------------------------------------------------------------------------------------
    //
    public void onInvoicePreviewPrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
    	// Everything runs inside one try: any exception, including one from a missing repair
    	// order, is printed and swallowed, so record edits already made stay in place and no value
    	// update is sent.
    	try {
                        // Stock is deducted below only when this configuration value parses to 0.
                        int REMOVE_QTY_WHEN_ADD = getInt(application.getConfigurationParameter(session, 
                                "QTY_Update", "")); 
            //
        StringBuffer company_data_buffer = new StringBuffer(200);
        company_data_buffer.append(application.getConfigurationParameter(session, "client_name", ""));
        company_data_buffer.append("\n");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_address1", ""));
        company_data_buffer.append("\n");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_city", ""));
        company_data_buffer.append(", ");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_state", ""));
        company_data_buffer.append(" ");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_zip", ""));
        //
        String supplier_data = "";
        String customer_data = "";
        String company_data = company_data_buffer.toString();
        String claim_data = repairOrderObject.claimNumber;
        String invoice_date = "";
        String invoice_number = "";
        String ro_number = repairOrderObject.repairOrderNumber;
        String insurance_name = "";
        String supplier_name = "";
        String ro_description = repairOrderObject.description;
                    long invoice_long_date = 0;
            boolean wuerth_logo = false;
            boolean close_ro = false;
            boolean add_discounts = false;
            boolean invoice_printed = false;
            
            // Service invoices were previewed together by onPrintServiceInvoice, so marking and
            // stock are handed to setServiceInvoicePrinted and the invoice list is not used.
            if(print_invoice_type == PRINT_INVOICE_TYPE_SERVICE)
            {
                setServiceInvoicePrinted(session, params, xmlContainer);
                return;
            }
            // Without a stored list, as before any onPrintInvoices run with invoices, nothing is
            // marked or rendered, but the draw mode and notification below still happen.
            if(invoices_to_print != null) {
            	// While entries remain past the cursor, the invoice just shown (index-1) is marked
            	// printed and the one at the cursor is rendered. Example with 3 invoices: the
            	// preview shows 0 and the cursor is 1; call one marks 0 and renders 1, call two
            	// marks 1 and renders 2, call three finds 3 > 3 false and closes the repair order.
            	if(invoices_to_print.length > invoice_to_print_index)
            	{
                    // List has more invoices!
                    recordDataSourceInvoices.editRecord(
                        invoices_to_print[invoice_to_print_index-1].row_id, new String[]{"PRINTED", "LAST_UPDATE"},
                        new String[]{"1", "" + System.currentTimeMillis()}
                        );
                    //
            	    String insurance_fields[] = recordDataSourceInsurances.getFieldsByRecordID(
            		new String[] {"NAME", "MARKUP"}, getInt(repairOrderObject.insuranceID));
            	    if(insurance_fields != null) {
            	    	if(getDouble(insurance_fields[1]) > 0.0) {
            	    		add_discounts = true;
            		}
                            // As in the preview, the marker insurance shows "#none#" and cancels
                            // the discounts text.
                            if("<--- #ALL# --->".equals(insurance_fields[0])) {
            	    	    insurance_name = application.getLabel("#none#");
            		    add_discounts = false;
            		} else {
            	            insurance_name = insurance_fields[0];
            		}
                        }
                        //
                    invoice_number = invoices_to_print[invoice_to_print_index].row_data[0];
            	    // Header data now comes from the invoice at the cursor, including its printed
            	    // flag, which decides whether stock is deducted for its lines.
            	    invoice_long_date = getLong(invoices_to_print[invoice_to_print_index].row_data[4]);
            	    invoice_date = DateFormat.getDateInstance().format(new Date(
            	    	getLong(invoices_to_print[invoice_to_print_index].row_data[4])));
            	    invoice_printed = getBool(invoices_to_print[invoice_to_print_index].row_data[5]);
            	    // Same logo rule as the preview: the flag is set only for SUPPLIER_ID "1".
            	    if("1".equals(invoices_to_print[invoice_to_print_index].row_data[3])) {
            	 	wuerth_logo = true;
            	    } else {
            	        wuerth_logo = false;
            	    }
                        //
                        PDAppServerRecord recordDataSourceSupplier = getRecordDatasource(session, "recordDataSourceSupplier");
                        //
                        String supplier_fields[] = recordDataSourceSupplier.getFieldsByRecordID(
            	          new String[] {"NAME", "ADDRESS1", "ADDRESS2", "CITY", "STATE", "ZIP", "COUNTRY"}, 
        	    	          getInt(invoices_to_print[invoice_to_print_index].row_data[3]));
                        // Supplier block built as in onPrintInvoices, from the supplier of the
                        // invoice at the cursor.
                        if(supplier_fields != null) {
                                if("<--- #ALL# --->".equals(supplier_fields[0])) { 
                    		supplier_data = application.getLabel("#none#");
                    		supplier_name = supplier_data;
                    } else {
                        StringBuffer supplier_buffer = new StringBuffer(200);
                        supplier_buffer.append(supplier_fields[0]);
                        supplier_buffer.append("\n");
                        supplier_buffer.append(supplier_fields[1]);
                        supplier_buffer.append("\n");
                        supplier_buffer.append(supplier_fields[3]);
                        supplier_buffer.append(", ");
                        supplier_buffer.append(supplier_fields[4]);
                        supplier_buffer.append(" ");
                        supplier_buffer.append(supplier_fields[5]);
                        supplier_data = supplier_buffer.toString();
                                supplier_name = supplier_fields[0];
                    }
                        }
                        //
                String customer_fields[] = recordDataSourceCustomers.getFieldsByRecordID(
                    new String[] {"NAME", "ADDRESS1", "ADDRESS2", "CITY", "STATE", "ZIP", "COUNTRY"},
                    getInt(repairOrderObject.customerID));
                // Customer block comes from the repair order, so it is the same for every invoice
                // of the list.
                if(customer_fields != null) {
                	if("<--- #ALL# --->".equals(customer_fields[0])) {
                        	customer_data = application.getLabel("#none#");
                	} else {
                        StringBuffer customer_buffer = new StringBuffer(200);
                        customer_buffer.append(customer_fields[0]);
                        customer_buffer.append("\n");
                        customer_buffer.append(customer_fields[1]);
                        customer_buffer.append("\n");
                        customer_buffer.append(customer_fields[3]);
                        customer_buffer.append(", ");
                        customer_buffer.append(customer_fields[4]);
                        customer_buffer.append(" ");
                        customer_buffer.append(customer_fields[5]);
                        customer_data = customer_buffer.toString();
                	}
                }
                        //
                tableDataSourceRO_Line.clearFilter();
                // Lines of the invoice at the cursor only.
                tableDataSourceRO_Line.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
                tableDataSourceRO_Line.setFilter("INVOICE_ID", PDAppServerList.FILTER_EQUAL, 
                	new String[] {""+invoices_to_print[invoice_to_print_index].row_id});
                //
                                StringBuffer log_data = new StringBuffer();
                                log_data.append(invoice_long_date);
                                log_data.append("|");
                                log_data.append(repairOrderObject.repairOrderNumber);
                                log_data.append("|");
                                log_data.append(invoice_number);
                                log_data.append("|");
                                log_data.append(supplier_name);
                                log_data.append("|");
                                //
                if(print_invoice_type == PRINT_INVOICE_TYPE_STANDARD) {
                // Only the branch matching print_invoice_type fills a direct report; types other
                // than standard and extended fall through to the log line further down.
                PDAppServerListRow items[] = 
                	tableDataSourceRO_Line.getBlockDataByIndex(0, -1,
                      	new String[] {"ITEM_ID", "TECHNICIAN_ID", "QUANTITY", "TOTAL_PRICE", "UNIT_COST"});
                    if(items != null) {
                        double total_cost = 0;
                        // Direct reports get one row per line with no extra OEM rows, so the array
                        // is sized by the line count.
                        PDAppServerListRow ro_lines[] = 
                    	new PDAppServerListRow[items.length];
                        for(int i=0; i<items.length; i++) {
                            // Stock is deducted only for an invoice not printed before, so
                            // rendering it again does not deduct twice; the new on-hand never
                            // drops below 0. Example: on hand 5 and quantity 7 give 0.
                            if(!invoice_printed) {
                                String on_hand[] = recordDataSourceArticles.getFieldsByRecordID(
                                    new String[] {"ON_HAND"}, getInt(items[i].row_data[0]));
                                if(on_hand !=null) {
                                    double onhand = getDouble(on_hand[0]);
                                    double new_onhand = onhand - getDouble(items[i].row_data[2]);
                                    if(new_onhand < 0) new_onhand = 0;
                                    if(REMOVE_QTY_WHEN_ADD == 0) {
                                        recordDataSourceArticles.editRecord(getInt(items[i].row_data[0]), 
                                                new String[] {"ON_HAND"}, 
                                                new String[] {new_onhand+""});
                                    }
                                }
                             }
                                                    //
                                                    String part_number = "";
                                                    String description = "";
                                                    String quantity = SisModuleApplication.formatDouble(getDouble(items[i].row_data[2]));
                                                    // Same unit price rule as the preview: stored
                                                    // UNIT_COST first, else the marked-up item price.
                                                    double d_unit_cost = 
                                                            calcItemTotalPrice(items[i].row_data[0], 1.0, items[i].row_id + "");
                                                    String total_price = SisModuleApplication.formatCurrency(d_unit_cost * getDouble(quantity));
                                                    String unit_cost = SisModuleApplication.formatCurrency(d_unit_cost);
                                                  // The summed total feeds both the log entry and the
                                                  // report's total_cost element.
                                                  total_cost +=d_unit_cost *getDouble(quantity);
                                                                   //
                                                    String fields[] =  recordDataSourceArticles.getFieldsByRecordID(
                                                new String[] {"PART_NUMBER", "DESC1"}, getInt(items[i].row_data[0]));
                                                   if(fields != null) {
                                                part_number = fields[0];
                                                description = fields[1];
                                                    }
                                                    //
                                                    ro_lines[i] = new PDAppServerListRow(
                                    i, new String[]{ part_number, description, quantity, unit_cost,
                                                            total_price },
                                                    new String[]{ "PART_NUMBER", "DESC1", "QTY", "UNIT_COST",
                        		  		"TOTAL_PRICE" });
                        }
                                    // Log entry for the direct print, with the same layout as the
                                    // preview's.
                                    log_data.append(SisModuleApplication.formatDouble(total_cost));
                                    log_data.append("|");
                                    log_data.append(SisModuleApplication.getCurrencySymbol());
                                    //
                                    SisModuleApplication.logToFile(session, "", 
                                            400, 
                                            "invoice", 
                                            log_data.toString());
                                    //
                         report_standard_invoice_direct_report.addElementData(
                            "total_cost", "TEXTBOX", SisModuleApplication.formatCurrency(total_cost));
                         report_standard_invoice_direct_report.addElementData("invoice_table", "TABLE", ro_lines);
                        }
                        // The direct report is inserted here with its table and again in the
                        // header section below.
                        xmlContainer.insertValue(report_standard_invoice_direct_report.show(params));
                        }
                        else
                        if(print_invoice_type == PRINT_INVOICE_TYPE_SERVICE) {
                PDAppServerListRow items[] = 
                	tableDataSourceRO_Line.getBlockDataByIndex(0, -1,
                      	new String[] {"ITEM_ID", "TECHNICIAN_ID", "QUANTITY", "TOTAL_PRICE", "UNIT_COST"});
                    if(items != null) {
                        double total_cost_with_tax = 0;
                        double total_cost_without_tax = 0;
                        double total_tax = 0;
                        String standard_tax = application.getConfigurationParameter(session, "standard_tax", "0");
                        double tax = getDouble(standard_tax);
                        PDAppServerListRow ro_lines[] = new PDAppServerListRow[items.length];
                        for(int i=0; i<items.length; i++) {
                            if(!invoice_printed) {
                                String on_hand[] = recordDataSourceArticles.getFieldsByRecordID(
                                new String[] {"ON_HAND"}, getInt(items[i].row_data[0]));
                                if(on_hand !=null) {
                                    double onhand = getDouble(on_hand[0]);
                                    double new_onhand = onhand - getDouble(items[i].row_data[2]);
                                    if(new_onhand < 0) new_onhand = 0;
                                    if(REMOVE_QTY_WHEN_ADD == 0) {
                                            recordDataSourceArticles.editRecord(getInt(items[i].row_data[0]), 
                                                    new String[] {"ON_HAND"}, 
                                                    new String[] {new_onhand+""});
                                        }
                                }
                            }
                                                    //
                                                    String part_number = "";
                                                    String description = "";
                                                    String quantity = SisModuleApplication.formatDouble(getDouble(items[i].row_data[2]));
                                                    // This branch takes the stored TOTAL_PRICE and
                                                    // UNIT_COST columns rather than recalculating, and
                                                    // sums TOTAL_PRICE for the subtotal.
                                                    String total_price = SisModuleApplication.formatCurrency(getDouble(items[i].row_data[3]));
                                                    String unit_cost = SisModuleApplication.formatCurrency(getDouble(items[i].row_data[4]));
                                                  total_cost_without_tax +=getDouble(items[i].row_data[3]);
                                                                   //
                                                    String fields[] =  recordDataSourceArticles.getFieldsByRecordID(
                                                new String[] {"PART_NUMBER", "DESC1"}, getInt(items[i].row_data[0]));
                                                   if(fields != null) {
                                                part_number = fields[0];
                                                description = fields[1];
                                                    }
                                                    //
                                                    ro_lines[i] = new PDAppServerListRow(
                                    i, new String[]{ part_number, description, quantity, unit_cost,
                                                            total_price },
                                                    new String[]{ "PART_NUMBER", "DESC1", "QTY", "UNIT_COST",
                        		  		"TOTAL_PRICE" });
                        }
                        double tax_base_percent = total_cost_without_tax / 100;
                        total_tax = tax_base_percent * tax;
                        total_cost_with_tax = total_cost_without_tax + total_tax;
                                    //
                                    log_data.append(SisModuleApplication.formatDouble(total_cost_without_tax));
                                    log_data.append("|");
                                    log_data.append(SisModuleApplication.getCurrencySymbol());
                                    //
                                    SisModuleApplication.logToFile(session, "", 
                                            400, 
                                            "invoice", 
                                            log_data.toString());
                                    //
                                report_service_invoice_direct_report.addElementData("total_cost_without_tax", 
                                	"TEXTBOX", SisModuleApplication.formatCurrency(total_cost_without_tax));
                            report_service_invoice_direct_report.addElementData("total_tax", 
                                	"TEXTBOX", SisModuleApplication.formatCurrency(total_tax));
                            report_service_invoice_direct_report.addElementData("total_cost_with_tax", 
                                	"TEXTBOX", SisModuleApplication.formatCurrency(total_cost_with_tax));
                                    report_service_invoice_direct_report.addElementData("invoice_table", "TABLE", ro_lines);
                    }
                    xmlContainer.insertValue(report_service_invoice_direct_report.show(params));
                }
                        else
                        if(print_invoice_type == PRINT_INVOICE_TYPE_EXTENDED) {
                    PDAppServerListRow items[] = 
                    	tableDataSourceRO_Line.getBlockDataByIndex(0, -1,
                          	new String[] {"ITEM_ID", "TECHNICIAN_ID", "QUANTITY", "TOTAL_PRICE", "UNIT_COST"});
                    if(items != null) {
                        double ro_total_cost = 0;
                        double item_total_cost = 0;
                        PDAppServerListRow ro_lines[] = new PDAppServerListRow[items.length];
                        for(int i=0; i<items.length; i++) {
                            if(!invoice_printed) {
                                String on_hand[] = recordDataSourceArticles.getFieldsByRecordID(
                                    new String[] {"ON_HAND"}, getInt(items[i].row_data[0]));
                                if(on_hand !=null) {
                                        double onhand = getDouble(on_hand[0]);
                                        double new_onhand = onhand - getDouble(items[i].row_data[2]);
                                        if(new_onhand < 0) new_onhand = 0;
                                        if(REMOVE_QTY_WHEN_ADD == 0) {
                                            recordDataSourceArticles.editRecord(getInt(items[i].row_data[0]), 
                                                    new String[] {"ON_HAND"}, 
                                                    new String[] {new_onhand+""});
                                    }
                                }
                            }
                                    //
                                    String part_number = "";
                                    String description = "";
                                    String quantity = SisModuleApplication.formatDouble(getDouble(items[i].row_data[2]));
                                    // Catalog cost per usage unit beside the repair-order price,
                                    // as in the extended preview.
                                    double d_item_cost = 
                                       CustomLogic.getDoubleItemPrice(application, 
                             recordDataSourceArticles, 
                             getInt(items[i].row_data[0])) /
                          CustomLogic.getUsageSize(application, 
                                      recordDataSourceArticles, 
                                      getInt(items[i].row_data[0]));
                                    String item_cost = SisModuleApplication.formatCurrency(d_item_cost);
                                    String item_ext_cost = 
                                        SisModuleApplication.formatCurrency(
                                d_item_cost * getDouble(items[i].row_data[2]));
                                    // item_total_cost is what the extended log entry records.
                                    item_total_cost += d_item_cost * getDouble(items[i].row_data[2]);
                                    //
                                    double d_ro_unit_cost = 
                        calcItemTotalPrice(items[i].row_data[0], 1.0, items[i].row_id + "");
                                    double ro_item_cost = d_ro_unit_cost;
                                    ro_total_cost += d_ro_unit_cost * getDouble(quantity);
                                    String ro_item_ext_cost = 
                                            SisModuleApplication.formatCurrency(d_ro_unit_cost * getDouble(quantity));
                                    String fields[] =  recordDataSourceArticles.getFieldsByRecordID(
                            new String[] {"PART_NUMBER", "DESC1"}, getInt(items[i].row_data[0]));
                                    if(fields != null) {
                                        part_number = fields[0];
                                        description = fields[1];
                                    }
                                    //
                                    ro_lines[i] = new PDAppServerListRow(
                                i, new String[]{ part_number, description, quantity, 
                            			SisModuleApplication.formatCurrency(ro_item_cost), ro_item_ext_cost,
                        	        	item_cost + "", item_ext_cost },
                                new String[]{ "PART_NUMBER", "DESC1", "QTY", "RO_UNIT_COST",
                            		"RO_TOTAL_COST", "ITEM_UNIT_COST", "ITEM_TOTAL_COST" });
                        }
                                    log_data.append(SisModuleApplication.formatDouble(item_total_cost));
                                    log_data.append("|");
                                    log_data.append(SisModuleApplication.getCurrencySymbol());
                                    //
                                    SisModuleApplication.logToFile(session, "", 
                                            400, 
                                            "invoice", 
                                            log_data.toString());
                                    //
                                report_extended_invoice_direct_report.addElementData("total_ext_list", "TEXTBOX", 
                                    	SisModuleApplication.formatCurrency(ro_total_cost));
                                report_extended_invoice_direct_report.addElementData("total_ext_cost", "TEXTBOX", 
                                    	SisModuleApplication.formatCurrency(item_total_cost));
                                    report_extended_invoice_direct_report.addElementData("invoice_table", "TABLE", ro_lines);
                    }
                    // First insertion of the extended direct report, before its header data is
                    // added.
                    xmlContainer.insertValue(report_extended_invoice_direct_report.show(params));
                }
                        // The header section mirrors the one in onPrintInvoices, filled from the
                        // invoice at the cursor and applied to the direct reports.
                        if(print_invoice_type == PRINT_INVOICE_TYPE_STANDARD) {
                	    if(wuerth_logo) {
               	        if(comp == 1) {
               	  	    report_standard_invoice_direct_report.addElementData(
                    		    "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                    	    + "/images/report_logo_wuerth_ca.jpg"});
               	        } else {
               	  	    report_standard_invoice_direct_report.addElementData(
                    		    "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                            + "/images/report_logo_wuerth.gif"});
                    		}
               	    } else {
               	  	    report_standard_invoice_direct_report.addElementData(
                    		"logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                    + "/images/blank_report_logo.gif"});
            	    }
            	    // Header elements of the direct report are replaced on each call with the data
            	    // of the current invoice.
            	    report_standard_invoice_direct_report.addElementData("insurance", "TEXTBOX", insurance_name);
            	    report_standard_invoice_direct_report.addElementData("supplier", "TEXTBOX", supplier_data);
            	    report_standard_invoice_direct_report.addElementData("customer", "TEXTBOX", customer_data);
            	    report_standard_invoice_direct_report.addElementData("company", "TEXTBOX", company_data);
            	    report_standard_invoice_direct_report.addElementData("claim", "TEXTBOX", claim_data);
            	    report_standard_invoice_direct_report.addElementData("ro_number", "TEXTBOX", ro_number); 
            	    report_standard_invoice_direct_report.addElementData("invoice_number", "TEXTBOX", invoice_number); 
            	    report_standard_invoice_direct_report.addElementData("date", "TEXTBOX", invoice_date); 
            	    report_standard_invoice_direct_report.addElementData("description", "TEXTBOX", ro_description);
            	    if(add_discounts) {
                        report_standard_invoice_direct_report.addElementData("discounts", "TEXTBOX", 
                    		replaceInsuranceName(application.getMessage(40), insurance_name));
            		} else {
                        report_standard_invoice_direct_report.addElementData("discounts", "TEXTBOX", "");
            		}
                        // Second insertion of the standard direct report, now with header data.
                        xmlContainer.insertValue(report_standard_invoice_direct_report.show(params));
                    }
                    else
                    if(print_invoice_type == PRINT_INVOICE_TYPE_SERVICE) {
            		report_service_invoice_direct_report.addElementData("insurance", "TEXTBOX", insurance_name);
            		report_service_invoice_direct_report.addElementData("customer", "TEXTBOX", customer_data);
            		report_service_invoice_direct_report.addElementData("company", "TEXTBOX", company_data);
            		report_service_invoice_direct_report.addElementData("claim", "TEXTBOX", claim_data);
            		report_service_invoice_direct_report.addElementData("ro_number", "TEXTBOX", ro_number); 
            		report_service_invoice_direct_report.addElementData("invoice_number", "TEXTBOX", invoice_number); 
            		report_service_invoice_direct_report.addElementData("date", "TEXTBOX", invoice_date); 
            		report_service_invoice_direct_report.addElementData("description", "TEXTBOX", ro_description);
            		if(add_discounts) {
                        report_service_invoice_direct_report.addElementData("discounts", "TEXTBOX", 
                            replaceInsuranceName(application.getMessage(40), insurance_name));
            		} else {
                        report_service_invoice_direct_report.addElementData("discounts", "TEXTBOX", "");
            		}
                        xmlContainer.insertValue(report_service_invoice_direct_report.show(params));
                    }
                    else
                    if(print_invoice_type == PRINT_INVOICE_TYPE_EXTENDED) {
            		if(wuerth_logo) {
               	  	    if(comp == 1) {
               	  	        report_extended_invoice_direct_report.addElementData(
                    		    "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                    	+ "/images/report_logo_wuerth_ca.jpg"});
               	  	    } else {
               	  	        report_extended_invoice_direct_report.addElementData(
                    		    "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                    	+ "/images/report_logo_wuerth.gif"});
                    		}
               	  	} else {
               	  		report_extended_invoice_direct_report.addElementData(
                    		"logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                + "/images/blank_report_logo.gif"});
            		}
            		report_extended_invoice_direct_report.addElementData("insurance", "TEXTBOX", insurance_name);
            		report_extended_invoice_direct_report.addElementData("supplier", "TEXTBOX", supplier_data);
            		report_extended_invoice_direct_report.addElementData("customer", "TEXTBOX", customer_data);
            		report_extended_invoice_direct_report.addElementData("company", "TEXTBOX", company_data);
            		report_extended_invoice_direct_report.addElementData("claim", "TEXTBOX", claim_data);
            		report_extended_invoice_direct_report.addElementData("ro_number", "TEXTBOX", ro_number); 
            		report_extended_invoice_direct_report.addElementData("invoice_number", "TEXTBOX", invoice_number); 
            		report_extended_invoice_direct_report.addElementData("date", "TEXTBOX", invoice_date); 
            		report_extended_invoice_direct_report.addElementData("description", "TEXTBOX", ro_description);
            		if(add_discounts) {
                        report_extended_invoice_direct_report.addElementData("discounts", "TEXTBOX", 
                    		replaceInsuranceName(application.getMessage(40), insurance_name));
            		} else {
                        report_extended_invoice_direct_report.addElementData("discounts", "TEXTBOX", "");
            		}
                        xmlContainer.insertValue(report_extended_invoice_direct_report.show(params));
                    } else {
                System.out.println("Log:... unknown print_invoice_selection_type!!!!");
                    }
                // The cursor advances only after an invoice was rendered, so the next call marks
                // this one printed.
                invoice_to_print_index ++;
            }
            else
            {
            	// List has no more invoices!
            	close_ro = true;
                // No invoice left: the repair order is closed with CLOSED 1 and a fresh
                // LAST_UPDATE, and the last rendered invoice, at index-1, is marked printed.
                System.out.println("main menu middle bottom right InvoicePrviewPrinted process 1");
            	recordDataSourceRO.editRecord(getInt(repairOrderObject.repairOrderID), 
            		new String[] {"CLOSED", "LAST_UPDATE"}, 
            		new String[] {"1", System.currentTimeMillis() + ""});
                // With a single invoice this marks entry 0, the one printed from the preview.
                recordDataSourceInvoices.editRecord(
                    invoices_to_print[invoice_to_print_index-1].row_id, new String[]{"PRINTED", "LAST_UPDATE"},
                    new String[]{"1", "" + System.currentTimeMillis()});
				//
				// Subtract the on-hand quantities of the first invoice's items: it was printed from the
				// preview, every later one when its direct copy was rendered above
				//
				tableDataSourceRO_Line.clearFilter();
				// The filter is rebuilt for invoice 0, as the stock step below applies to that
				// invoice's lines.
				tableDataSourceRO_Line.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
				tableDataSourceRO_Line.setFilter("INVOICE_ID", PDAppServerList.FILTER_EQUAL, 
						new String[] {""+invoices_to_print[0].row_id});
				//
				PDAppServerListRow items[] = tableDataSourceRO_Line.getBlockDataByIndex(0, -1,
					  new String[] {"ITEM_ID", "TECHNICIAN_ID", "QUANTITY", "TOTAL_PRICE", "UNIT_COST"});
				if(items != null) {
					   // invoice_printed keeps its initial false on this path, since it is set
					   // only in the branch above.
					   for(int i=0; i<items.length; i++) {
                                        //-- If already printed, then we already updated OnHand
                                        if(!invoice_printed) {
					   String on_hand[] = recordDataSourceArticles.getFieldsByRecordID(
										  new String[] {"ON_HAND"}, getInt(items[i].row_data[0]));
					   // The deduction is skipped when the loaded repair order was already closed
					   // or the article lookup returns null; the clamp at 0 and the QTY_Update
					   // rule apply as elsewhere.
					   if(on_hand !=null && !repairOrderObject.closed) {
									  double onhand = getDouble(on_hand[0]);
									  double new_onhand = onhand - getDouble(items[i].row_data[2]);
									  if(new_onhand < 0) new_onhand = 0;
                                                                          if(REMOVE_QTY_WHEN_ADD == 0) {
                                                                              recordDataSourceArticles.editRecord(getInt(items[i].row_data[0]), 
                                                                                          new String[] {"ON_HAND"}, 
                                                                                          new String[] {new_onhand+""});
                                                                          }
									}
                                        }
					   }
				}
            }
            }
            // Draw mode is set before the reload callback so the callback's output joins a value
            // update.
            xmlContainer.setDrawMode("valueupdate");
            // The callback named by the "onReloadMask" parameter runs only after the repair order
            // was closed by this call.
            if(close_ro == true) {
            	callbackFunction(getMaskStringParam("onReloadMask"), session, params, xmlContainer);
            }
            //
            SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_INVOICE_CHANGED, application, session, params, xmlContainer);
		} catch(Exception ex) {
		   ex.printStackTrace();
		}
    }
    //------------------------------------------------------------------------------------------------------------------
    //
    public void onPrintServiceInvoice(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        //
        StringBuffer company_data_buffer = new StringBuffer(200);
        //
        String selInvoice = session.getStringParam("invoice_selection");
        // The selection is consumed here and saved in service_invoice_selection, so
        // setServiceInvoicePrinted later marks the same invoices this preview covers.
        session.rmvParam("invoice_selection");
        service_invoice_selection = selInvoice;
        //
        company_data_buffer.append(application.getConfigurationParameter(session, "client_name", ""));
        company_data_buffer.append("\n");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_address1", ""));
        company_data_buffer.append("\n");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_city", ""));
        company_data_buffer.append(", ");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_state", ""));
        company_data_buffer.append(" ");
        company_data_buffer.append(application.getConfigurationParameter(session, "client_zip", ""));
        //
        String customer_data = "";
        String company_data = company_data_buffer.toString();
        // A loaded repair order is required; onPrintInvoices checks for it before delegating here.
        String claim_data = repairOrderObject.claimNumber;
        // The service invoice is dated today and its invoice number stays empty; the report may
        // cover several invoices.
        String invoice_date = DateFormat.getDateInstance().format(
             new Date(System.currentTimeMillis()));
        String invoice_number = "";
        String ro_number = repairOrderObject.repairOrderNumber;
        String insurance_name = "";
        String ro_description = repairOrderObject.description;
        //
        String insurance_fields[] = recordDataSourceInsurances.getFieldsByRecordID(
            new String[] {"NAME", "MARKUP"}, getInt(repairOrderObject.insuranceID));
        // Only the insurance name is used; no discounts text is set for service invoices.
        if(insurance_fields != null) {
            if("<--- #ALL# --->".equals(insurance_fields[0])) {
         insurance_name = application.getLabel("#none#");
            } else {
                     insurance_name = insurance_fields[0];
           }
        }
        //
            String customer_fields[] = recordDataSourceCustomers.getFieldsByRecordID(
              new String[] {"NAME", "ADDRESS1", "ADDRESS2", "CITY", "STATE", "ZIP", "COUNTRY"},
               getInt(repairOrderObject.customerID));
        if(customer_fields != null) {
                  if("<--- #ALL# --->".equals(customer_fields[0])) {
                         customer_data = application.getLabel("#none#");
                  } else {
                      StringBuffer customer_buffer = new StringBuffer(200);
                      customer_buffer.append(customer_fields[0]);
                      customer_buffer.append("\n");
                      customer_buffer.append(customer_fields[1]);
                      customer_buffer.append("\n");
                      customer_buffer.append(customer_fields[3]);
                      customer_buffer.append(", ");
                      customer_buffer.append(customer_fields[4]);
                      customer_buffer.append(" ");
                      customer_buffer.append(customer_fields[5]);
                      customer_data = customer_buffer.toString();
           }
        }
        //
        tableDataSourceInvoices.clearFilter();
        // Candidate invoices: non-deleted, not yet printed ones of the repair order, or only the
        // selected one when "selected" was chosen and one is set.
        tableDataSourceInvoices.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL,
                new String[] {repairOrderObject.repairOrderID + ""});
        //
        tableDataSourceInvoices.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
        //
        tableDataSourceInvoices.setFilter("PRINTED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
        // With "selected" but no selected invoice, every unprinted invoice of the repair order is
        // included.
        if("selected".equals(selInvoice)) {
            if(repairOrderObject.selectedInvoice != null) {
                tableDataSourceInvoices.setFilter("@RecordID", PDAppServerList.FILTER_EQUAL, 
                        new String[] {repairOrderObject.selectedInvoice});
            }
        }
        
        // Set of qualifying invoice record ids as strings, used to filter lines below; only the
        // keys matter.
        Hashtable invoices = new Hashtable();
        PDAppServerListRow invoice_rows[] = 
          tableDataSourceInvoices.getBlockDataByIndex(0, -1, new String[] {"PRINTED"});
        // A null invoice block leaves the set empty, so every line is dropped below and the report
        // shows an empty table.
        if(invoice_rows != null) {
            for(int i=0; i<invoice_rows.length; i++) {
              invoices.put(invoice_rows[i].row_id + "", "");
            }
        }
        //
        tableDataSourceRO_Line.clearFilter();
        // Lines of the repair order, narrowed to the selected invoice in the same case as the
        // invoice filter.
        tableDataSourceRO_Line.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
        tableDataSourceRO_Line.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL,
                new String[] {repairOrderObject.repairOrderID});
        if("selected".equals(selInvoice)) {
            if(repairOrderObject.selectedInvoice != null) {
                tableDataSourceRO_Line.setFilter("INVOICE_ID", PDAppServerList.FILTER_EQUAL,
                        new String[] { repairOrderObject.selectedInvoice});
            }
        }
        PDAppServerListRow items[] = tableDataSourceRO_Line.getBlockDataByIndex(0, -1,
          new String[] {"ITEM_ID", "TECHNICIAN_ID", "QUANTITY", "TOTAL_PRICE", "UNIT_COST", "INVOICE_ID"});
        // Lines of printed invoices are dropped; e.g. with invoices 4 and 7 unprinted, a line
        // filed under invoice 9 is removed. After this call items is null only when the line query
        // returned null.
        items = keepUnprintedLines(items, invoices);
        // An empty array still enters this block and yields zero totals and an empty table.
        if(items != null) {
            double total_cost_with_tax = 0;
            double total_cost_without_tax = 0;
            double total_tax = 0;
            String standard_tax = application.getConfigurationParameter(session, "standard_tax", "0");
            double tax = getDouble(standard_tax);
            boolean taxable = false;
            //
            int ro_line_count = items.length;
            // Count pass adds one row per OEM part number, as in the other invoice previews; every
            // line's article must exist.
            for(int i=0; i<items.length; i++) {
                String fields[] =
                recordDataSourceArticles.getFieldsByRecordID(
                              new String[] {
                      "PART_NUMBER", "DESC1", "OEM_PART_NUMBER"},
                      getInt(items[i].row_data[0]));
                if(!fields[2].equals("")) {
                                ro_line_count++;
                        }
            }
            //
            PDAppServerListRow ro_lines[] = 
                   new PDAppServerListRow[ro_line_count];
            //
            int count = 0;
            // Each line reads its article twice: once for the taxable flag and once for part
            // number, description and OEM number.
            for(int i=0; i<items.length; i++) {

               String article_fields[] = 
                        recordDataSourceArticles.getFieldsByRecordID(
                        new String[] {"ON_HAND", "TAXABLE"}, getInt(items[i].row_data[0]));
                // Taxable flag per article; the article record must exist.
                taxable = getBool(article_fields[1]);

                String part_number = "";
                String description = "";
                String oem_part = "";
                String total_price;
                String unit_cost;
                    double quantity = getDouble(items[i].row_data[2]);
                double d_unit_cost = 
                      calcItemTotalPrice(items[i].row_data[0], 1.0, items[i].row_id + "");
                    total_price = SisModuleApplication.formatCurrency(d_unit_cost * quantity);
                    unit_cost = SisModuleApplication.formatCurrency(d_unit_cost);
                // Tax is charged per taxable line, unlike the whole-subtotal tax in the service
                // branch of onPrintInvoices. Example: a taxable line of 50 at rate 8 adds 4 to tax
                // and total; a non-taxable line adds only its 50.
                total_cost_with_tax += d_unit_cost * quantity;
                total_cost_without_tax += d_unit_cost * quantity;
                if(taxable) {
                    double unit_tax = 
                           (d_unit_cost * quantity) * (tax / 100.0);
                    total_cost_with_tax += unit_tax;
                    total_tax += unit_tax;
                }
                //
                String fields[] =  
                  recordDataSourceArticles.getFieldsByRecordID(
                                new String[] {
                          "PART_NUMBER", "DESC1", "OEM_PART_NUMBER"},
                          getInt(items[i].row_data[0]));
                // OEM text here reads "OEM #" directly followed by the number, without the space
                // used in the other previews.
                if(fields != null) {
                    part_number = fields[0];
                    description = fields[1];
                    if(!fields[2].equals("")) {
                                oem_part = 
                                "OEM #" + fields[2];
                                }
                }
                //
                ro_lines[count] = new PDAppServerListRow(
                        i, new String[]{ part_number, description, SisModuleApplication.formatDouble(quantity), unit_cost,
                                                    total_price },
                        new String[]{ "PART_NUMBER", "DESC1", "QTY", "UNIT_COST",
                                                        "TOTAL_PRICE" });
                        count++;
                        // An OEM row follows its line with only the description filled, keeping
                        // count in step with the first pass.
                        if(!fields[2].equals("")) {
                                //Create a new entry with OEM part number
                                ro_lines[count] = new PDAppServerListRow(
                                    i, new String[]{"", oem_part, "", "", ""},
                                    new String[]{ "PART_NUMBER", "DESC1", "QTY", "UNIT_COST",
                                                                    "TOTAL_PRICE" });
                                count++;
                        }
            }
            //                    
            report_service_invoice_preview_report.addElementData("total_cost_without_tax", 
                "TEXTBOX", SisModuleApplication.formatCurrency(total_cost_without_tax));
            report_service_invoice_preview_report.addElementData("total_tax", 
                "TEXTBOX", SisModuleApplication.formatCurrency(total_tax));
            report_service_invoice_preview_report.addElementData("total_cost_with_tax", 
                "TEXTBOX", SisModuleApplication.formatCurrency(total_cost_with_tax));
            // Totals and table are set before the header fields; all of them reach the single
            // insertion below.
            report_service_invoice_preview_report.addElementData(
                    "invoice_table", "TABLE", ro_lines);
            // Unlike the other service report paths, no discounts element is set here.
            report_service_invoice_preview_report.addElementData("insurance", "TEXTBOX", insurance_name);
            report_service_invoice_preview_report.addElementData("customer", "TEXTBOX", customer_data);
            report_service_invoice_preview_report.addElementData("company", "TEXTBOX", company_data);
            report_service_invoice_preview_report.addElementData("claim", "TEXTBOX", claim_data);
            report_service_invoice_preview_report.addElementData("ro_number", "TEXTBOX", ro_number); 
            report_service_invoice_preview_report.addElementData("invoice_number", "TEXTBOX", invoice_number); 
            report_service_invoice_preview_report.addElementData("date", "TEXTBOX", invoice_date); 
            report_service_invoice_preview_report.addElementData("description", "TEXTBOX", ro_description);
        }
        // The report is inserted even when items is null, then without table or header data from
        // this call.
        xmlContainer.insertValue(report_service_invoice_preview_report.show(params));
    }
    //------------------------------------------------------------------------------------------------------------------
    //
    private void setServiceInvoicePrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
    	// Marks the invoices covered by the last service preview as printed, deducts their lines
    	// from stock when QTY_Update parses to 0, then closes the repair order and reloads. A
    	// loaded repair order is required.
    	int REMOVE_QTY_WHEN_ADD = getInt(application.getConfigurationParameter(session, 
                                "QTY_Update", "")); 
        //
        tableDataSourceInvoices.clearFilter();
        // Only unprinted invoices are selected, so stock is deducted once per invoice even if this
        // runs again.
        tableDataSourceInvoices.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
        tableDataSourceInvoices.setFilter("PRINTED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
        // Uses the selection saved by onPrintServiceInvoice so the same set of invoices is marked.
        if("selected".equals(service_invoice_selection) && repairOrderObject.selectedInvoice != null) {
            tableDataSourceInvoices.setFilter("@RecordID", PDAppServerList.FILTER_EQUAL, 
                    new String[] {repairOrderObject.selectedInvoice});
        }
	// The repair-order filter is added after the others; the filters combine regardless of order.
	tableDataSourceInvoices.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL,
        	new String[] {repairOrderObject.repairOrderID});
        // @RecordID is fetched as column 6 and used as the line filter key.
        PDAppServerListRow invoices[] = 
          tableDataSourceInvoices.getBlockDataByIndex(0, -1,
              new String[] {"INVOICE_NUMBER", "CUSTOMER_ID", "INSURANCE_ID",
                           "SUPPLIER_ID", "INVOICE_DATE", "PRINTED", "@RecordID"});
        // Marks the unprinted invoices of the repair order, or only the selected one, printed and
        // reduces stock for their lines. Invoices already printed are left as they are.
        if(invoices != null && invoices.length > 0)
        {
        	// Mark each of these invoices as printed
            for(int i=0; i<invoices.length; i++) {
        	    // Each invoice is marked printed before its lines are read; the lines are found by
        	    // INVOICE_ID, not by PRINTED, so the mark does not hide them.
        	    recordDataSourceInvoices.editRecord(
                    invoices[i].row_id, new String[]{"PRINTED", "LAST_UPDATE"},
                    new String[]{"1", "" + System.currentTimeMillis() } );
                    //
                    tableDataSourceRO_Line.clearFilter();
                    tableDataSourceRO_Line.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
                    // Non-deleted lines of this invoice only.
                    tableDataSourceRO_Line.setFilter("INVOICE_ID", PDAppServerList.FILTER_EQUAL, 
                        new String[] {""+invoices[i].row_data[6]});
                    //
                    PDAppServerListRow items[] = tableDataSourceRO_Line.getBlockDataByIndex(0, -1,
                      new String[] {"ITEM_ID", "TECHNICIAN_ID", "QUANTITY", "TOTAL_PRICE", "UNIT_COST"});
                 if(items != null) {
                       // Unlike onInvoicePreviewPrinted there is no already-printed check, since
                       // only unprinted invoices reach this loop.
                       for(int item_index=0; item_index<items.length; item_index++) {            
                            String on_hand[] = recordDataSourceArticles.getFieldsByRecordID(
                            new String[] {"ON_HAND"}, getInt(items[item_index].row_data[0]));
                            if(on_hand !=null) {
                                    double onhand = getDouble(on_hand[0]);
                                    // Example: on hand 3 and quantity 2 give 1; quantity 5 gives 0
                                    // after the clamp.
                                    double new_onhand = onhand - getDouble(items[item_index].row_data[2]);
                                    if(new_onhand < 0) new_onhand = 0;
                                    if(REMOVE_QTY_WHEN_ADD == 0) {
                                        recordDataSourceArticles.editRecord(getInt(items[item_index].row_data[0]), 
                                             new String[] {"ON_HAND"}, 
                                             new String[] {new_onhand+""});
                                    }
                            }
                    }
                }
          }
        }
        System.out.println("main menu middle bottom right setServiceInvoicePrinted process 1");
        // The repair order is closed even when no invoice qualified.
        recordDataSourceRO.editRecord(getInt(repairOrderObject.repairOrderID), 
            new String[] {"CLOSED", "LAST_UPDATE"}, 
            new String[] {"1", System.currentTimeMillis() + ""});
        //
        callbackFunction(getMaskStringParam("onReloadMask"), session, params, xmlContainer);
        //
        SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_INVOICE_CHANGED, application, session, params, xmlContainer);
    }
    //------------------------------------------------------------------------------------------------------------------
    //
    public void onPrintRepairOrder(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
            // Nothing is rendered without a loaded repair order that has an id.
            if(repairOrderObject == null) return;
            if(repairOrderObject.repairOrderID == null) return;
            //
            StringBuffer company_data_buffer = new StringBuffer(200);
            company_data_buffer.append(application.getConfigurationParameter(session, "client_name", ""));
            company_data_buffer.append("\n");
            company_data_buffer.append(application.getConfigurationParameter(session, "client_address1", ""));
            company_data_buffer.append("\n");
            company_data_buffer.append(application.getConfigurationParameter(session, "client_city", ""));
            company_data_buffer.append(", ");
            company_data_buffer.append(application.getConfigurationParameter(session, "client_state", ""));
            company_data_buffer.append(" ");
            company_data_buffer.append(application.getConfigurationParameter(session, "client_zip", ""));
            //
            String insurance_data = "";
            String customer_data = "";
            String company_data = company_data_buffer.toString();
            String claim_data = repairOrderObject.claimNumber;
            String ro_number = repairOrderObject.repairOrderNumber;
            //
            String customer_fields[] = recordDataSourceCustomers.getFieldsByRecordID(
                    new String[] {"NAME", "ADDRESS1", "ADDRESS2", "CITY", "STATE", "ZIP", "COUNTRY"},
                    getInt(repairOrderObject.customerID));
            if(customer_fields != null) {
            	if("<--- #ALL# --->".equals(customer_fields[0])) {
                	customer_data = application.getLabel("#none#");
            	} else {
                        StringBuffer customer_buffer = new StringBuffer(200);
                        customer_buffer.append(customer_fields[0]);
                        customer_buffer.append("\n");
                        customer_buffer.append(customer_fields[1]);
                        customer_buffer.append("\n");
                        customer_buffer.append(customer_fields[3]);
                        customer_buffer.append(", ");
                        customer_buffer.append(customer_fields[4]);
                        customer_buffer.append(" ");
                        customer_buffer.append(customer_fields[5]);
                        customer_data = customer_buffer.toString();
            	}
            }
            // Insurance address block built like the customer block; a marker insurance shows
            // "#none#".
            String insurance_fields[] = recordDataSourceInsurances.getFieldsByRecordID(
	            new String[] {"NAME", "ADDRESS1", "ADDRESS2", "CITY", "STATE", "ZIP", "COUNTRY"}, 
        	    getInt(repairOrderObject.insuranceID));
            if(insurance_fields != null) {
                    if("<--- #ALL# --->".equals(insurance_fields[0])) {
                        insurance_data = application.getLabel("#none#");
            		} else {
                		StringBuffer insurance_buffer = new StringBuffer(200);
                		insurance_buffer.append(insurance_fields[0]);
                		insurance_buffer.append("\n");
                		insurance_buffer.append(insurance_fields[1]);
                		insurance_buffer.append("\n");
                		insurance_buffer.append(insurance_fields[3]);
                		insurance_buffer.append(", ");
                		insurance_buffer.append(insurance_fields[4]);
                		insurance_buffer.append(" ");
                		insurance_buffer.append(insurance_fields[5]);
                		insurance_data = insurance_buffer.toString();
            		}
                    }
            //
            report_repair_orders_preview_report.addElementData(
                    "date", "TEXTBOX", DateFormat.getInstance().format(
                    new Date(repairOrderObject.repairOrderDate)));
            report_repair_orders_preview_report.addElementData(
                    "customer", "TEXTBOX", customer_data);
            report_repair_orders_preview_report.addElementData("company", "TEXTBOX", company_data);
            report_repair_orders_preview_report.addElementData("claim", "TEXTBOX", claim_data);
            report_repair_orders_preview_report.addElementData("ro_number", "TEXTBOX", ro_number); 
            report_repair_orders_preview_report.addElementData("insurance", "TEXTBOX", insurance_data);
            //
            if(comp == 1) {
           	// The repair-order report always gets a logo, chosen by comp alone, with no blank-logo
           	// case.
           	report_repair_orders_preview_report.addElementData(
                   "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                                   + "/images/report_logo_wuerth_ca.jpg"});
           }
           else
           {
            report_repair_orders_preview_report.addElementData(
                   "logo", "IMAGE", new String[] {"uri", System.getProperty("ralbebex.images")
                   + "/images/report_logo_wuerth.gif"});
           }
                    //
            try {
        	    // A barcode of the RO number is drawn only when Code39 accepts its characters;
        	    // onRepairOrdersPreviewPrinted deletes the image file written here.
        	    Code39Barcode bc = new Code39Barcode();
        		if(bc.stringIsValid(repairOrderObject.repairOrderNumber))
        		{	        
            		bc.setBarHeight(25);
            		bc.setBorderWidthX(0);  
            		BufferedImage barcode_image = bc.createBarcode(repairOrderObject.repairOrderNumber); 
                    // The JPEG is written under the images folder of the root_dir system property
                    // and named after the RO number, so reprinting the same order overwrites it.
                    String root_dir = System.getProperty("root_dir");
               		FileOutputStream out = new FileOutputStream(root_dir + "/ralbebex/images/"
            			+ repairOrderObject.repairOrderNumber + ".jpg");
               		// Encoded with the JPEG codec from the com.sun.image.codec.jpeg package.
               		JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
               		encoder.encode(barcode_image);
            		out.flush();
            		out.close();
            		// The report references the file through a file URI with a %root_dir%
            		// placeholder rather than the resolved path.
            		report_repair_orders_preview_report.addElementData(
                    "barcode", "IMAGE",	new String[] 
                			{"uri", "file:///%root_dir%/ralbebex/images/"
                			+ repairOrderObject.repairOrderNumber + ".jpg"} );
        		}
        		else
        		{
        			// Invalid characters only log a line; the report is produced without a
        			// barcode.
        			System.out.println("Log:... [Error]: invalid Barcode-Characters!");
        		}
        	}
        	catch(Exception ex)
        	{
        		// Barcode failures are printed and the report is still built, without the barcode.
        		ex.printStackTrace();
        	}
            //
            PDAppServerRecord recordDataSourceTechnicians = getRecordDatasource(session, "recordDataSourceTechnicians");
            //
            tableDataSourceRO_Line.clearFilter();
            tableDataSourceRO_Line.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] {"0"});
            tableDataSourceRO_Line.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL,
                    new String[] {repairOrderObject.repairOrderID});
            // Sum of all line totals shown in the report's total_cost element.
            double total_cost = 0.0;
            // All non-deleted lines of the repair order, whatever invoice they belong to.
            PDAppServerListRow ro_lines[] = tableDataSourceRO_Line.getBlockDataByIndex(0, -1, 
                    new String[] {"ITEM_ID", "QUANTITY", "TECHNICIAN_ID", "TOTAL_PRICE"});
            if(ro_lines != null)
            {
                // One report row per line; no OEM rows are added here.
                PDAppServerListRow print_items[] = new PDAppServerListRow[ro_lines.length];
                for(int i=0; i<ro_lines.length; i++)
                {
                    String technician_fields[] = recordDataSourceTechnicians.getFieldsByRecordID(
                            new String[] {"NAME"},
                            getInt(ro_lines[i].row_data[2]));
                    String technician = "";
                    // The technician shows "#none#" for the marker name and stays empty when the
                    // record is missing.
                    if(technician_fields != null && technician_fields.length > 0) {
                        if("<--- #ALL# --->".equals(technician_fields[0])) {
                            technician = application.getLabel("#none#");
                        } else {
                            technician = technician_fields[0];
                        }
                    }
                    String item_fields[] = recordDataSourceArticles.getFieldsByRecordID(
                    		new String[] {"PART_NUMBER", "DESC1"},
                    		getInt(ro_lines[i].row_data[0]));
                    String partNumber = "";
                    String description = "";
                    if(item_fields != null && item_fields.length > 0) {
                        partNumber = item_fields[0];
                        description = item_fields[1];
                    }
                    double quantity = getDouble(ro_lines[i].row_data[1]);
                    // Same unit price rule as the invoices: stored UNIT_COST, else the marked-up
                    // item price; the row shows only the line total.
                    double d_unit_cost = calcItemTotalPrice(ro_lines[i].row_data[0], 1.0,
                                ro_lines[i].row_id + "");

                    String total_price = 
                        SisModuleApplication.formatCurrency(d_unit_cost * quantity);
                    String unit_cost = SisModuleApplication.formatCurrency(d_unit_cost);
                    // Example: a unit of 12.5 and quantity 2 add 25 to the total.
                    total_cost += d_unit_cost *quantity;
                    //
                    print_items[i] = new PDAppServerListRow(
                            i, new String[] { partNumber, description, technician,
                                SisModuleApplication.formatDouble(quantity), total_price},
                            new String[] { "PART_NUMBER", "DESC1", "TECHNICIAN", "QUANTITY", 
                            		"TOTAL_COST"});
                }
                //
                report_repair_orders_preview_report.addElementData(
                		"total_cost", "TEXTBOX", SisModuleApplication.formatCurrency(total_cost));
                // Without lines neither the table nor the total is set by this call.
                report_repair_orders_preview_report.addElementData(
                        "repair_orders_table", "TABLE", print_items);
            }
            xmlContainer.insertValue(report_repair_orders_preview_report.show(params));
            // The report is inserted whether or not any line was found.
            xmlContainer.setDrawMode("valueupdate");
    }
    //
    public void onRepairOrdersPreviewPrinted(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
    	// Removes the barcode image written by onPrintRepairOrder; File.delete returns false
    	// without an exception when the file is absent, and the result is ignored. A loaded repair
    	// order is required.
    	String root_dir = System.getProperty("root_dir");
    	File file = new File(root_dir + "/ralbebex/images/" + repairOrderObject.repairOrderNumber + ".jpg");
    	file.delete();
    	xmlContainer.setDrawMode("valueupdate");
    }
    //------------------------------------------------------------------------------------------------------------------
    //
    public void onPrintBarcodes(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Queues the repair order number and description for barcode printing, then tells other
        // masks a barcode was added; a loaded repair order is required.
        SisModuleApplication.addBarcodeToPrint(
        	SisModuleApplication.BARCODE_ENTRY.TYPE_REPAIRORDER,
        		   repairOrderObject.repairOrderNumber, 
            	repairOrderObject.description,
            	new String[] {""}, application, session, params, xmlContainer);
        // Other masks are notified right after the barcode is queued.
        SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_BARCODETOPRINT_ADDED, application, session, params, xmlContainer);
        //
            xmlContainer.setDrawMode("valueupdate");
    }
    //------------------------------------------------------------------------------
    private String escapeCsv(String value) {
        // String.valueOf turns null into the text "null"; embedded double quotes are doubled, e.g.
        // 12"x4 becomes 12""x4, so the value can sit inside a quoted CSV field.
        return String.valueOf(value).replace("\"", "\"\"");
    }
    //------------------------------------------------------------------------------
    private PDAppServerListRow[] keepUnprintedLines(PDAppServerListRow items[], Hashtable invoices) {
        // Keeps lines whose INVOICE_ID, column 5, is a key of invoices, in their original order;
        // null input returns null and no match returns an empty array. The id text must match the
        // key exactly.
        if(items == null) return null;
        Vector kept = new Vector();
        for(int i=0; i<items.length; i++) {
            if(invoices.containsKey(items[i].row_data[5])) kept.addElement(items[i]);
        }
        // The Vector is copied into an array of exactly the kept size.
        PDAppServerListRow result[] = new PDAppServerListRow[kept.size()];
        kept.copyInto(result);
        return result;
    }
    //------------------------------------------------------------------------------
    private String replaceInsuranceName(String message, String insurance) {
        // Replaces everything from the first '#' to the last '#' inclusive. Example: "Discount by
        // #INSURANCE#." with "X" gives "Discount by X."; a single '#' replaces just that
        // character, and a message without '#' makes substring(0, -1) throw.
        int start = message.indexOf("#");
        int end = message.lastIndexOf("#");
        StringBuffer buffer = new StringBuffer(200);
        buffer.append(message.substring(0, start));
        buffer.append(insurance);
        buffer.append(message.substring(end+1));
        return buffer.toString();
    }    
    //------------------------------------------------------------------------------------------------------------------
}
