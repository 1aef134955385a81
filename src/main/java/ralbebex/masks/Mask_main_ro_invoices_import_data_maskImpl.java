/*
 * Turns text pasted or scanned into a memo field into repair-order, inventory, receiving and
 * purchasing imports, and shows the prompt and result dialogs for them. show clears the memo and
 * displays a prompt. onImportData reads the memo line by line and groups the lines under the
 * latest section header into per-section Hashtables of Vectors. It then passes each group to a
 * perform method, which puts one ORDERITEM XML string per item into the session parameter
 * DATA_UPLOAD and calls parseXmlWithSession for it. __onImportData writes repair orders, invoices
 * and repair-order lines straight into the data sources, using the lookup and pricing helpers
 * below. The pricing field is shared state that both import paths reload before any cost is read
 * through getUnitCostForItem.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ralbebex.application.SisModuleApplication;

/**
 * Mask for importing repair order, inventory, receiving and purchasing data.
 * 
 */
public class Mask_main_ro_invoices_import_data_maskImpl extends Mask_main_ro_invoices_import_data_maskStub {
	
	/**
	 * Pricing flag read by getUnitCostForItem to choose a cost column; it defaults to "1" and is
	 * overwritten from the "pricing_flag" configuration parameter at the start of each import.
	 */
	private String pricing = "1";

	/**
	 * Constructor.
	 * 
	 * @param session
	 *            session.
	 * @param instance
	 *            instance.
	 * @throws PDAppServerException
	 *             an exception.
	 */
	public Mask_main_ro_invoices_import_data_maskImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}

	
	/**
	 * Mask display.
	 * 
	 * @param session
	 *            session.
	 * @param params
	 *            parameters.
	 * @param xmlContainer
	 *            container.
	 * @throws PDAppServerException
	 *             an exception.
	 */
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		
		// Values are set before show() is called on each control, so the dialog always opens with
		// an empty, focused memo and the current prompt text.
		memo_memoInput.setValue("");
		memo_memoInput.requestFocus();
		label_message.setValue(application.getMessage(46));
		
		xmlContainer.insertValue(memo_memoInput.show(params));
		xmlContainer.insertValue(label_message.show(params));
		
		// The layout is inserted after the control values, so the mask is drawn with the values
		// set above.
		xmlContainer.insertMask(getMaskLayout());
	}

	/**
	 * Collects lines into four tables and forwards each item through parseXmlWithSession.
	 * Repair-order lines are keyed by the number in their header, inventory and receiving lines by
	 * the fixed key "1", and purchasing lines by the number in their header.
	 */
	public void onImportData(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Each table maps a section key to a Vector of the raw upper-cased lines under that
		// header; a repeated header with the same key appends to the existing Vector instead of
		// replacing it.
		Hashtable hash_ro = new Hashtable();
		Hashtable hash_in = new Hashtable();
		Hashtable hash_re = new Hashtable();
		Hashtable hash_po = new Hashtable();
		String input = memo_memoInput.getValue();
		
		// initialize parsing variables
		String prg = "";
		// prg holds the current section and starts empty, so lines before the first header match
		// none of the section branches below and are dropped.
		String ro_number = "";
		String key_inventory = "";
		String key_receiving = "";
		String key_purchasing = "";
		String technician_number = "";
		
		// value is null or empty
		boolean no_input = false;
		// Null and empty input take the same path: message 41 is shown and the method returns
		// before any parsing or pricing lookup.
		if (input == null) {
			no_input = true;
		} else if ("".equals(input)) {
			no_input = true;
		}

		if (no_input) {
			session.addParam("message_dialog_title", application.getLabel("#Data Upload#"));
			session.addParam("message_dialog_message", application.getMessage(41));
			callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
			return;
		}
		
		// parseXmlWithSession prices the repair-order lines with getUnitCostForItem, so the flag is
		// reloaded here as in __onImportData.
		pricing = application.getConfigurationParameter(session,"pricing_flag","1");
		
		try {
			// String.getBytes and InputStreamReader both use the platform default charset here, so
			// the text decodes back to the same characters.
			BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(input.getBytes())));
			while (reader.ready()) {
				String line = reader.readLine();
				// Upper-casing lets headers match in any case, for example "repair order no,12" is
				// treated as a repair-order header. It also means that part and technician numbers
				// are forwarded upper-cased.
				line = line.toUpperCase();
				if ("".equals(line) || "\n".equals(line)) {
					continue;
				} else {
					// header lines only switch the current section
					if (line.startsWith("REPAIR ORDER NO")) {
						prg = "REPAIR ORDER NO";
						// The repair-order key is element 1 of the array getStringArray returns
						// for the header and a comma, so "REPAIR ORDER NO,4711" files the
						// following lines under "4711".
						ro_number = getStringArray(line, ",")[1];
						if (!hash_ro.containsKey(ro_number)) {
							hash_ro.put(ro_number, new Vector());
						}
						continue;
					} else if (line.startsWith("INVENTORY")) {
						prg = "INVENTORY";
						// Inventory sections all share the key "1", so several INVENTORY headers
						// feed one Vector; receiving below works the same way.
						key_inventory = "1";
						if (!hash_in.containsKey(key_inventory)) {
							hash_in.put(key_inventory, new Vector());
						}
						continue;
					} else if (line.startsWith("RECEIVING")) {
						prg = "RECEIVING";
						key_receiving = "1";
						if (!hash_re.containsKey(key_receiving)) {
							hash_re.put(key_receiving, new Vector());
						}
						continue;
					}
					else if (line.startsWith("PURCHASING")) {
						prg = "PURCHASING";
						// Purchasing sections get one Vector per number taken from the header, in
						// the same way as repair orders.
						key_purchasing = getStringArray(line, ",")[1];
						if (!hash_po.containsKey(key_purchasing)) {
							hash_po.put(key_purchasing, new Vector());
						}
						continue;
					}
					
					  // parsing the lines
                    
                    
                    if ("REPAIR ORDER NO".equals(prg)) {
                  	  // all the items from repair ORDER 
                  	  	Vector v = (Vector) hash_ro.get(ro_number);
                  	  	// The Vector is changed in place; putting it back stores the same
                  	  	// reference again.
                  	  	v.addElement(line);
                  	  	hash_ro.put(ro_number, v);
                    }	else if ("INVENTORY".equals(prg)) {
                    		Vector v = (Vector) hash_in.get(key_inventory);
                    		v.addElement(line);
                    		hash_in.put(key_inventory, v);
                    }	else if ("RECEIVING".equals(prg)) {
                    		Vector v = (Vector) hash_re.get(key_receiving);
                    		v.addElement(line);
                    		hash_re.put(key_receiving, v);
                    } else if ("PURCHASING".equals(prg)) {
                    		Vector v = (Vector) hash_po.get(key_purchasing);
                    		v.addElement(line);
                    		hash_po.put(key_purchasing, v);
                  }
                    
				}
			}

			
			// The sections are forwarded in this order: repair orders, then inventory, receiving
			// and purchasing. Each perform method catches its own exceptions, so a failure in one
			// section does not stop the later ones.
			this.performROs(hash_ro, session, params, xmlContainer);
			this.performINVENTORYs(hash_in, session, params, xmlContainer);
			this.performRECEIVINGs(hash_re, session, params, xmlContainer);
			this.performPURCHASINGs(hash_po, session, params, xmlContainer); 
			
			// refresh the datasource results after the import of the data
			callbackFunction("main_menu_middle_bottom_left_mask.onShowMessageAfterDataUpload", session, params, xmlContainer);
			
			xmlContainer.setDrawMode("valueupdate");
			
		} catch (Exception ex) {
			// An exception while reading or forwarding ends the method with only a stack trace.
			// Items already forwarded stay imported, and the refresh callback and the draw mode
			// are skipped.
			ex.printStackTrace();
		}
		
		
		
		
	}
	
	/**
	 * Sends an import request for every item of every Repair Order.
	 *@param hash_ro contains all Repair Order numbers as keys and
	 * all item and Technician lines of the Repair Order as values
	 */
	private void performROs(Hashtable hash_ro, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) {
		// all repair orders
		try {
			
			// Hashtable keys are enumerated in no defined order, so repair orders are not
			// necessarily sent in input order; the lines within one repair order keep input order
			// because they sit in a Vector.
			Enumeration e = hash_ro.keys();
			
			while (e.hasMoreElements()) {
				
				String repair_order_number = "" + e.nextElement();
				Vector v = (Vector) hash_ro.get(repair_order_number);
				// The technician resets to "1" for each repair order, and a TECHNICIAN line
				// changes it only for the items after it. Example: "A,2", "TECHNICIAN,7", "B,1"
				// sends A with technician 1 and B with technician 7.
				String technician_number = "1";
				
				// every item of one RO
				for (int i = 0; i < v.size(); i++) {
					
					String item = "" + v.elementAt(i);
					String program_name = "RO";
					String po_number = "";
					// Part number and quantity are split from every line, TECHNICIAN lines
					// included, where they are not used.
					String part_number = getStringArray(item, ",")[0];
					String quantity = getStringArray(item, ",")[1];
					
					if (item.startsWith("TECHNICIAN")) {
						technician_number = getStringArray(item, ",")[1];
					} else {
					
						// Repair-order requests carry program "RO" and an empty PO number.
						String request = this.createXMLRequest(program_name, po_number, technician_number,
							repair_order_number, part_number, quantity);
					
						// associate the xml request to the session
						session.addParam("DATA_UPLOAD", request);
					
							// Every item overwrites DATA_UPLOAD, so the callback has to run before
							// the next request replaces it. A failing callback skips only that
							// item.
							try {
								callbackFunction("parseXmlWithSession", session, params, xmlContainer);
							} catch (PDAppServerException ex) {
								ex.printStackTrace();
							}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Sends an import request for every inventory item.
	 *@param hash_in contains the inventory key and the inventory lines
	 */
	private void performINVENTORYs(Hashtable hash_in, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) {
		// parse the hashtable programs
		try {
			
			// With the tables built by onImportData this table holds only the key "1", so the loop
			// runs at most once.
			Enumeration e = hash_in.keys();
			
			while (e.hasMoreElements()) {
				String technician_number = "";
				String key_inventory = "" + e.nextElement();
				Vector v = (Vector) hash_in.get(key_inventory);
				
				for (int i = 0; i < v.size(); i++) {
					String item = "" + v.elementAt(i);
					String part_Nr = getStringArray(item, ",")[0];
					String quantity = getStringArray(item, ",")[1];
					
					if (item.startsWith("TECHNICIAN")) {
						technician_number = getStringArray(item, ",")[1];
					} else {
						// Inventory requests send only the program name, part number and quantity;
						// the PO, technician and repair-order values are empty strings.
						String programName = "INVENTORY";
						String po_Number = "";
						String technicianNr = "";
						String repairOrderNr = "";

						String request = this.createXMLRequest(programName, po_Number, technicianNr, repairOrderNr, part_Nr, quantity);
						
						// associate the xml request to the session
						session.addParam("DATA_UPLOAD", request);
						
						try {
							callbackFunction("parseXmlWithSession", session, params, xmlContainer);
						} catch (PDAppServerException ex) {
							ex.printStackTrace();
						}
					}	
				}
			}	
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Technician handling matches performROs, except that the technician starts empty for each key
	 * instead of "1".
	 */
	private void performRECEIVINGs (Hashtable hash_in, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) {
		// parse the hashtable programs
		try {
			Enumeration e = hash_in.keys();
			
			while (e.hasMoreElements()) {
				String technician_number = "";
				String key = "" + e.nextElement();
				Vector v = (Vector) hash_in.get(key);
				
				for (int i = 0; i < v.size(); i++) {
					String item = "" + v.elementAt(i);
					String quantity = getStringArray(item, ",")[1];
					// The PO number sent is the table key; with onImportData's receiving table
					// that is always "1".
					String po_number = key;
					String programName = "RECEIVING";
					String part_number = getStringArray(item, ",")[0];
					String repair_order_number = "";
						
					if (item.startsWith("TECHNICIAN")) {
						technician_number = getStringArray(item, ",")[1];
					} else {
						
						String request = this.createXMLRequest(programName, po_number, technician_number, repair_order_number,
														part_number, quantity);
						
						session.addParam("DATA_UPLOAD", request);
						
						try {
							callbackFunction("parseXmlWithSession", session, params, xmlContainer);
						} catch (PDAppServerException ex) {
							ex.printStackTrace();
						}
					}	
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void performPURCHASINGs (Hashtable h, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) {
		// parse the first purchase order only
		try {
			
			Enumeration e = h.keys();
			String technician_number = "";
				
			// Only the first key the Enumeration returns is read, and that is not necessarily the
			// first PO header in the input. When the table is empty, nextElement throws
			// NoSuchElementException, which the outer catch swallows, so nothing is imported.
			String key = "" + e.nextElement();
			Vector v = (Vector) h.get(key);
			
			for (int i = 0; i < v.size(); i++) {
				String item = "" + v.elementAt(i);
				String part_number = getStringArray(item, ",")[0];
				String quantity = getStringArray(item, ",")[1];
				// The PO number sent is the number taken from the PURCHASING header line.
				String po_number = key;
				
				if (item.startsWith("TECHNICIAN")) {
					technician_number = getStringArray(item, ",")[1];
				} else {
					String programName = "PO";
					String repair_order_number = "";
					
					String request = this.createXMLRequest(programName, po_number, technician_number, repair_order_number,
													part_number, quantity);
					
					session.addParam("DATA_UPLOAD", request);
					
					try {
						callbackFunction("parseXmlWithSession", session, params, xmlContainer);
					} catch (PDAppServerException ex) {
						ex.printStackTrace();
					}
				}
					
				}
				
				
			
			
		} catch (Exception ex1) {
			
		}
	}
	/**
	 * Creates an XML request for the ImportData.
	 * 
	 * @param program_name
	 *            program name.
	 * @param po_number
	 *            PONumber.
	 * @param technician_number
	 *            technician number.
	 * @param repair_order_number
	 *            the repair order number.
	 * @param part_number
	 *            part number.
	 * @param quantity
	 *            quantity.
	 * @return request string.
	 */
	private String createXMLRequest(String program_name, 
									String po_number, 
									String technician_number, 
									String repair_order_number, 
									String part_number,
									String quantity) {
		
		// The output is one flat element with six empty child elements. Example: program "RO",
		// part "X<1", quantity "2" gives <ORDERITEM><PROGRAM_NAME value="RO" />…<PART_NUMBER
		// value="X&lt;1" /><QUANTITY value="2" /></ORDERITEM>.
		StringBuffer xml = new StringBuffer();
		
		// Every value goes into an attribute and is escaped, so quotes, ampersands and angle
		// brackets in part numbers keep the request well-formed. Example: A&B becomes A&amp;B.
		xml.append("<ORDERITEM>");
		xml.append("<PROGRAM_NAME value=\"");
		// A null argument reaches StringBuffer.append as a null String and is written as the text
		// "null"; the callers above pass empty strings instead of null.
		xml.append(escapeXml(program_name));
		xml.append("\" />");
		xml.append("<PO_NUMBER value=\"");
		xml.append(escapeXml(po_number));
		xml.append("\" />");
		xml.append("<TECHNICIAN_NUMBER value=\"");
		xml.append(escapeXml(technician_number));
		xml.append("\" />");
		xml.append("<REPAIR_ORDER_NUMBER value=\"");
		xml.append(escapeXml(repair_order_number));
		xml.append("\" />");
		xml.append("<PART_NUMBER value=\"");
		xml.append(escapeXml(part_number));
		xml.append("\" />");
		xml.append("<QUANTITY value=\"");
		xml.append(escapeXml(quantity));
		xml.append("\" />");
		xml.append("</ORDERITEM>");
		
		// return the xml stringbuffer to string object
		return xml.toString();
	}

	/**
	 * Escapes the characters that are not allowed inside an XML attribute value.
	 * 
	 * @param value
	 *            the raw value, may be null.
	 * @return the escaped value, or null if the value is null.
	 */
	private static String escapeXml(String value) {
		// Null is passed through unchanged so the caller decides how it is written.
		if (value == null) {
			return null;
		}
		// The buffer starts at the input length and grows as entities lengthen the text. Example:
		// 5" <x> becomes 5&quot; &lt;x&gt;.
		StringBuffer escaped = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&':
					escaped.append("&amp;");
					break;
				case '<':
					escaped.append("&lt;");
					break;
				case '>':
					escaped.append("&gt;");
					break;
				case '"':
					escaped.append("&quot;");
					break;
				case '\'':
					escaped.append("&apos;");
					break;
				default:
					// Every character other than the five handled cases is copied unchanged.
					escaped.append(c);
			}
		}
		return escaped.toString();
	}
	

	/**
	 * Imports the repair order lines directly into the data sources.
	 * 
	 * @param session
	 *            session.
	 * @param params
	 *            parameters.
	 * @param xmlContainer
	 *            container.
	 * @throws PDAppServerException
	 *             an exception.
	 */
	
	public void __onImportData(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		
		// Single pass over the memo that keeps the current repair order, technician and invoice
		// across lines. Unlike onImportData, it does not upper-case the lines, so headers must be
		// written exactly as tested.
		String input = memo_memoInput.getValue();
		Hashtable items_not_found = new Hashtable();
		
		// value is null or empty
		boolean no_input = false;
		if (input == null) {
			no_input = true;
		} else if ("".equals(input)) {
			no_input = true;
		}

		if (no_input) {
			session.addParam("message_dialog_title", application.getLabel("#Data Upload#"));
			session.addParam("message_dialog_message", application.getMessage(41));
			callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
			return;
		}

		pricing = application.getConfigurationParameter(session,"pricing_flag","1");
		
		// The data sources are fetched once and reused for every line. Their filters are reset
		// inside the lookups before each query.
		PDAppServerRecord recordDataSourceRO_LINE = getRecordDatasource(session, "recordDataSourceRO_LINE");
		PDAppServerRecord recordDataSourceRO = getRecordDatasource(session, "recordDataSourceRO");
		PDAppServerRecord recordDataSourceInvoices = getRecordDatasource(session, "recordDataSourceInvoices");
		PDAppServerRecord recordDataSourceArticles = getRecordDatasource(session,"recordDataSourceArticles");
		PDAppServerRecord recordDataSourceInsurances = getRecordDatasource(session,"recordDataSourceInsurances");
		 
		PDAppServerList tableDataSourceRO = getListDatasource(session, "tableDataSourceRO");
		PDAppServerList tableDataSourceTechnicians = getListDatasource(session, "tableDataSourceTechnicians");
		PDAppServerList tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");
		PDAppServerList tableDataSourceInvoices = getListDatasource(session, "tableDataSourceInvoices");
		
		
	      // The repair order starts as an empty object. It is set to null when a new number
	      // appears and is filled again only once that order is found or created.
	      RepairOrderObject repairOrderObject = new RepairOrderObject();  

	      int ro_id = -1;

	      String ro_number = null;
	      
	      String technician_nr = null;
	      
	      String technician_id = null;
	      
	      String invoice_id = null;
	      
	      // Only one error code is kept, and a later failure overwrites an earlier one. Example:
	      // an unknown part (3) followed by a failed line insert (4) reports message 44, and the
	      // list of missing parts is not shown.
	      boolean error = false;
	      
	      int error_type = 0;
		
		// change_ro is set by a header with a new number and stays true for all following items.
		// It is cleared only when a header repeats the current number, and from then on items
		// reuse the last invoice_id without looking it up again.
		boolean change_ro = false;
		
		boolean change_technician = false;
		
		// The comparison is against the last header seen. "5", "6", "5" looks up order 5 again at
		// the third header, while "5", "5" keeps the current state.
		String prev_ro_number = "";
		
		String prev_technician_nr = "";
		
		String prev_supplier_id = "";

		try {
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(input.getBytes())));

			while (reader.ready()) {
				
			 	String line = reader.readLine();
			 	
				// if line is empty goto next line
				if ("".equals(line) || "\n".equals(line)) {
					continue;
				}

				// if line starts with "REPAIR ORDER NO," creates a repair
				// order.

				if (line.startsWith("REPAIR ORDER NO")) {
					
					// The number is the text between the first and second comma, so "REPAIR ORDER
					// NO,4711," gives "4711". Without a second comma, end is -1 and substring
					// throws; the exception ends the import as error 7.
					int start = line.indexOf(",") ;
					int end = line.indexOf(",", start + 1);
					ro_number = line.substring(start + 1, end);
					
					if (prev_ro_number.equals(ro_number) == false) {
						
						prev_ro_number = ro_number;
						
						change_ro = true;
						
						// Setting null before the lookup makes the items under this header be
						// skipped if the order can be neither found nor created.
						repairOrderObject = null;
						
						tableDataSourceRO.clearFilter();
						
						// clearFilter first, because the same list object is filtered again by
						// other lookups.
						tableDataSourceRO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
						
						tableDataSourceRO.setFilter("RO_NUMBER", PDAppServerList.FILTER_EQUAL, new String[] { ro_number });
						
						boolean crate_ro = false;
						

						// Column order fixes the reads below: row_data[0] is INSURANCE_ID and
						// row_data[1] is CLOSED; row_id is the record id.
						PDAppServerListRow[] ro_rows = tableDataSourceRO.getBlockDataByIndex(0, -1, new String[] {
								"INSURANCE_ID", "CLOSED" });
		
						if (ro_rows != null) {
		
							if (ro_rows.length> 0) {
		
								// RO exists
								repairOrderObject = new RepairOrderObject();
								
								repairOrderObject.repairOrderNumber = ro_number;
								
								repairOrderObject.repairOrderID = "" +ro_rows[0].row_id;
		
								repairOrderObject.insuranceID = ro_rows[0].row_data[0];
		
								repairOrderObject.closed = getBool(ro_rows[0].row_data[1]);
		
							} else {
								
								// needs to create a new ro
								crate_ro = true;
							}
						} else {
		
							// needs to create a new ro
							crate_ro = true;
						}
						
						if (crate_ro) {
		
							// A new order is stamped with the current time in milliseconds for
							// both RO_DATE and LAST_UPDATE, and starts open and not deleted.
							int record_id = recordDataSourceRO.newRecord(new String[] { "RO_NUMBER","RO_DATE", "CLOSED","LAST_UPDATE", "DELETED" },
									new String[] { ro_number,"" + System.currentTimeMillis(),"0", "" + System.currentTimeMillis(), "0"}, 0);
		
							// A record id below 1 counts as a failed insert: error 1 is recorded,
							// the object stays null and this order's items are skipped, but
							// parsing continues.
							if (record_id < 1) {
								error = true;
								error_type = 1;
								continue;
							} else {
								
								repairOrderObject = new RepairOrderObject();
								
								repairOrderObject.repairOrderNumber = ro_number;
								
								repairOrderObject.repairOrderID = "" + record_id;
								
								// New orders get insurance "1", which calcItemTotalPrice later
								// uses to look up the insurance markup.
								repairOrderObject.insuranceID = "1";
								
								repairOrderObject.closed = false;

							}
						}
					} else {
						
						change_ro = false;
					}
				} else if (line.startsWith("INVENTORY") || line.startsWith("RECEIVING") || line.startsWith("PURCHASING")) {
					
				} else {
					
					// if line starts with "TECHNICIAN," gets the technician
					// number.
		
					if (line.startsWith("TECHNICIAN")) {
						
						int start = line.indexOf(",");
						int end = line.indexOf(",", start + 1);
						// Parsed like the repair-order number, between the first and second comma.
						technician_nr = line.substring(start + 1, end);
		
						// The id is resolved only while a repair order is current and only when
						// the number changes. prev_technician_nr is not reset per order, so a
						// technician carries over into the next repair order.
						if (repairOrderObject != null) {
							
							if (prev_technician_nr.equals(technician_nr) == false) {
								
								prev_technician_nr = technician_nr;
								
								technician_id = getTechnicianID(tableDataSourceTechnicians, technician_nr, session);
								
								if (technician_id == null) {
									
									// use the default or first technician
									technician_id = "1";
								}
							}
						}
						
					} else {
		
						// all other lines are assumed to be items.
						int start = line.indexOf(",");
						int end = line.indexOf(",", start + 1);
						String part_number = line.substring(0, start);
						String quantity = line.substring(start + 1, end);
		
						if (repairOrderObject == null) {
							// error: no repair order
							continue;
						}
		
		
						String supplier_id = null;

						String item_id = null;
						
						double unit_cost = 0;
		
						double total_cost = 0;
		
						// The part number is matched against PART_NUMBER first and then against
						// BARCODE.
						item_id = getItemID(tableDataSourceArticles, part_number, session);
		
						if (item_id != null) {
		
							// The cost is formatted with formatDouble and parsed back, so the
							// stored value is the formatted one.
							unit_cost = getDouble(SisModuleApplication.formatDouble(getUnitCostForItem(item_id, recordDataSourceArticles)));
		
							
							 // The total uses the quantity text parsed by getDouble and the
							 // current order's insurance id for the markup.
							 total_cost = getDouble(
								SisModuleApplication.formatDouble(calcItemTotalPrice(session, item_id, getDouble(quantity), repairOrderObject.insuranceID, recordDataSourceArticles, recordDataSourceInsurances)));
		
							// An article without a readable SUPPLIER_ID is billed to supplier "1".
							String [] supplier = recordDataSourceArticles.getFieldsByRecordID(new String[] {"SUPPLIER_ID"}, getInt(item_id));
		
							if (supplier != null) { 
								
								supplier_id = supplier [0];
							} else {
								supplier_id = "1"; 
							}
							
							boolean createInvoice = false;
							
							if (change_ro) {
								
								// check if invoice exists for this supplier
								invoice_id = null;
								
								tableDataSourceInvoices.clearFilter();
								tableDataSourceInvoices.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
								tableDataSourceInvoices.setFilter("PRINTED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
								tableDataSourceInvoices.setFilter("RO_ID", PDAppServerList.FILTER_EQUAL, new String[] { repairOrderObject.repairOrderID});
								tableDataSourceInvoices.setFilter("SUPPLIER_ID", PDAppServerList.FILTER_EQUAL, new String[] { supplier_id});
								
								// The first unprinted, non-deleted invoice for this order and
								// supplier is reused, so items of one supplier share an invoice
								// while items of another supplier get their own.
								PDAppServerListRow[] invoices = tableDataSourceInvoices.getBlockDataByIndex(0, -1, new String[] { "INVOICE_NUMBER" });
		
								if (invoices != null) {
									if (invoices.length > 0) {
										invoice_id = "" + invoices[0].row_id;
									} else {
										createInvoice = true;
									}
									
								} else {
									createInvoice = true;
								}
								
							}
							
							if (createInvoice) {
								// create an invoice
								int invoice_number = getInt(application.getConfigurationParameter(session, "invoice_number", "0"));
								
								invoice_number ++;
								
								int record_id = recordDataSourceInvoices.newRecord(new String[] {
										"INVOICE_NUMBER", "RO_ID","INVOICE_DATE", "PRINTED", "SUPPLIER_ID",
										"LAST_UPDATE", "DELETED" }, 
										new String[] { "" + invoice_number, repairOrderObject.repairOrderID, "" + System.currentTimeMillis(),"0",supplier_id, "" + System.currentTimeMillis(), "0" }, 0);
								
								if (record_id < 1) {
									
									// invoice could not be created
									error = true;
									error_type = 6;
									// break leaves the read loop, so no line after this one is
									// imported.
									break;
								} else {
									invoice_id = "" + record_id;
									application.setConfigurationParameter(session, "invoice_number", "" + invoice_number);
								}
							}
		
							// now insert the RO_LINE
							 int record_id = recordDataSourceRO_LINE.newRecord(
									new String[] { "RO_ID", "ITEM_ID","INVOICE_ID", "QUANTITY",
											"TECHNICIAN_ID", "LAST_UPDATE",
											"DELETED", "UNIT_COST", "TOTAL_PRICE"  }, 
									new String[] {  repairOrderObject.repairOrderID, item_id, invoice_id, quantity, technician_id, 
													"" + System.currentTimeMillis(), "0", "" + unit_cost, "" + total_cost }, 0);
		
							if (record_id < 1) {
								// RO line could not be inserted
								error = true;
								error_type = 4;
								// Log code 601 marks a failed line and 602 an imported one, both
								// with the text "RO|order|technician|part|quantity", for example
								// "RO|4711|7|A-1|3".
								SisModuleApplication.logToFile(session, "", 601, "convertScannerInput", "RO|"+ ro_number + "|" + technician_nr + "|" + part_number + "|" + quantity);
									
								break;
							} else {
								
								SisModuleApplication.logToFile(session, "", 602, "convertScannerInput", "RO|" + ro_number + "|" + technician_nr + "|" + part_number + "|" + quantity);
								
							}
						} else {
		
							// item not found
							error = true;
							// A missing part does not stop the import. It is collected per
							// repair-order number in a table whose key "technician" holds the last
							// technician number and whose other keys are part numbers, so a
							// repeated part is listed once.
							error_type = 3;
							Object obj = items_not_found.get(ro_number);
						
							Hashtable hash=new Hashtable();
							if(obj!=null) {
								hash = (Hashtable)obj;
							}
							
							if(technician_nr==null) {
								
								technician_nr = "1";
							}
							
							hash.put("technician", technician_nr);
						
							hash.put(part_number, part_number);
							
							items_not_found.put(ro_number, hash);
		
						}
					}
				}
			}
		} catch (Exception ex) {

			// Any exception, including the substring failures above, becomes error 7 and is
			// reported with the default message.
			error = true;

			error_type = 7;
			ex.printStackTrace();
		}
		
		session.addParam("message_dialog_title", application.getLabel("#Data Upload#"));
		
		if (error) {
			
			String error_message = "";
			
			System.out.println("Log:... error_type: " + error_type);
			
			// Codes 7 and any value not listed use message 24.
			switch (error_type) {
			
				case 1: {
					// repair order could not be created.
					error_message = application.getMessage(19);
					break;
				}
				case 2: {
					// invoice could not be created.
					error_message = application.getMessage(20);
					break;
				}
				case 3: {
					// item not found.
					error_message = createErrorMessage(items_not_found);
					break;
				}
				case 4: {
					// data could not be inserted.
					error_message = application.getMessage(44);
					break;
				}
				
				case 6: {
					// invoice does not exist.
					error_message = application.getMessage(21);
					break;
				}
				default: {
					// unknown error.
					error_message = application.getMessage(24);
				}

			}
			session.addParam("message_dialog_message", error_message);
			callbackFunction("showMessage", session, params, xmlContainer);
			xmlContainer.setDrawMode("valueupdate");
		} else {
			
			// The memo is cleared only on success; after an error it keeps its text so the input
			// can be corrected and sent again.
			session.addParam("message_dialog_message", application.getMessage(45));
			callbackFunction("showMessage", session, params, xmlContainer);
			memo_memoInput.setValue("");
			xmlContainer.insertValue(memo_memoInput.show(params));
			xmlContainer.setDrawMode("valueupdate");
		}
		
	}

	/**
	 * On Cancel.
	 * 
	 * @param session
	 *            session.
	 * @param params
	 *            parameters.
	 * @param xmlContainer
	 *            container.
	 * @throws PDAppServerException
	 *             an exception.
	 */
	public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		try {
			// The reload callback name comes from the mask parameter "onReloadMask". Its failures
			// are ignored, so the window is disposed in every case.
			callbackFunction(getMaskStringParam("onReloadMask"), session, params, xmlContainer);
		} catch (Exception ex) {
		}
		
		xmlContainer.insertWindow(application.getWindow("main_ro_invoices_import_data_window").dispose());

		xmlContainer.setDrawMode("valueupdate");
	}


	/************************************************************************
	 * private methods to retrieve list data.
	 * 
	 ************************************************************************/

	/**
	 * Gets the repair order id.
	 * 
	 * @param tableDataSourceRO
	 *            list.
	 * @param ro_number
	 *            repair order number.
	 * @param session
	 *            session.
	 * @return the repair order id.
	 * @throws PDAppServerException
	 *             an exception.
	 */
	private String getRepairOrderID(PDAppServerList tableDataSourceRO, String ro_number, Session session)
			throws PDAppServerException {
		// Returns the row id of the first non-deleted order with the number, or null on no match
		// or exception. The filters stay set on the list afterwards.
		try {
			tableDataSourceRO.clearFilter();
			
			tableDataSourceRO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
			
			tableDataSourceRO.setFilter("RO_NUMBER", PDAppServerList.FILTER_EQUAL, new String[] { ro_number });
			
			PDAppServerListRow[] ro_rows = tableDataSourceRO.getBlockDataByIndex(0, -1, new String[] { "RO_NUMBER" });
			
			if (ro_rows != null) {
				if (ro_rows.length > 0) {
					return "" + ro_rows[0].row_id;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Gets the purchase order id.
	 * 
	 * @param tableDataSourcePO
	 *            list.
	 * @param po_number
	 *            purchase order number.
	 * @param session
	 *            session.
	 * @return the purchase order id.
	 * @throws PDAppServerException
	 *             an exception.
	 */
	private String getPurchaseOrderID(PDAppServerList tableDataSourcePO, String po_number, Session session)
			throws PDAppServerException {
		// Same lookup as getRepairOrderID, on PO_NUMBER.
		try {
			tableDataSourcePO.clearFilter();
			
			tableDataSourcePO.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
			
			tableDataSourcePO.setFilter("PO_NUMBER", PDAppServerList.FILTER_EQUAL, new String[] { po_number });
			
			PDAppServerListRow[] po_rows = tableDataSourcePO.getBlockDataByIndex(0, -1, new String[] { "PO_NUMBER" });
			
			if (po_rows != null) {
				if (po_rows.length > 0) {
					return "" + po_rows[0].row_id;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Gets the item id by part number, or by barcode if no part number matches.
	 * 
	 * @param tableDataSourceArticles
	 *            list.
	 * @param part_number
	 *            part number or barcode.
	 * @param session
	 *            session.
	 * @return the item id.
	 * @throws PDAppServerException
	 *             an exception.
	 */
	private String getItemID(PDAppServerList tableDataSourceArticles, String part_number, Session session)
			throws PDAppServerException {
		// The second query runs only when no part number matches. Example: a scanned barcode that
		// is no part number is found in BARCODE, and the article's row id is returned. The result
		// is null if neither query matches.
		try {
			tableDataSourceArticles.clearFilter();
			
			tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
			
			tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_EQUAL, new String[] { part_number });

			PDAppServerListRow[] rows = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] { "PART_NUMBER" });

			if (rows != null) {
				if (rows.length > 0) {
					return "" + rows[0].row_id;
				}
			}

			tableDataSourceArticles.clearFilter();
			
			tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
			
			tableDataSourceArticles.setFilter("BARCODE", PDAppServerList.FILTER_EQUAL, new String[] { part_number });

			rows = tableDataSourceArticles.getBlockDataByIndex(0, -1, new String[] { "PART_NUMBER" });

			if (rows != null) {
				if (rows.length > 0) {
					return "" + rows[0].row_id;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Gets the technician id.
	 * 
	 * @param tableDataSourceTechnicians
	 *            list.
	 * @param tech_number
	 *            technician number.
	 * @param session
	 *            session.
	 * @return the technician id.
	 * @throws PDAppServerException
	 *             an exception.
	 */
	private String getTechnicianID(PDAppServerList tableDataSourceTechnicians, String tech_number, Session session)
			throws PDAppServerException {
		// Returns the row id of the first non-deleted technician with the number, or null, which
		// __onImportData replaces with "1".
		try {
			tableDataSourceTechnicians.clearFilter();
			
			tableDataSourceTechnicians.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0"});
			
			tableDataSourceTechnicians.setFilter("TECHNICIAN_NUMBER", PDAppServerList.FILTER_EQUAL,
					new String[] { tech_number });

			PDAppServerListRow[] rows = tableDataSourceTechnicians.getBlockDataByIndex(0, -1,
					new String[] { "TECHNICIAN_NUMBER" });

			if (rows != null) {
				if (rows.length > 0) {
					return "" + rows[0].row_id;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Calculates the item total price.
	 * 
	 * @param session
	 *            session.
	 * @param item_id
	 *            item identificator.
	 * @param quantity
	 *            quantity.
	 * @param insurance_id
	 *            insurance identificator.
	 * @param recordDataSourceArticles
	 *            articles record.
	 * @param recordDataSourceInsurances
	 *            insurances record.
	 * @return the item total price.
	 * @throws PDAppServerException
	 */
	public double calcItemTotalPrice(Session session, String item_id, double quantity, String insurance_id, PDAppServerRecord recordDataSourceArticles, PDAppServerRecord recordDataSourceInsurances)
			throws PDAppServerException {
		
		// A null or empty item id is priced at 0 before any data source is read.
		if (item_id == null) {
			return 0;
		}
		
		if ("".equals(item_id)) {
			return 0;
		}
		

		double unit_cost = getUnitCostForItem(item_id, recordDataSourceArticles);

		double total_unit_cost = unit_cost * quantity;

		double item_markup = 0;
		
		boolean item_billable = true;
		
		boolean item_taxable = true;
		
		double insurance_markup = 0;
		
		// Articles default to billable and taxable with no markup when their fields cannot be
		// read; TAXABLE is read but does not affect the result.
		String[] item_fields = recordDataSourceArticles.getFieldsByRecordID(
				new String[] { "MARKUP", "BILLABLE", "TAXABLE" }, getInt(item_id));

		if (item_fields != null) {

			if (item_fields.length > 0) {

				item_markup = getDouble(item_fields[0]);
				item_billable = getBool(item_fields[1]);
				item_taxable = getBool(item_fields[2]);
			}
		}

		// Markup precedence is insurance, then article, then the "standard_markup" configuration
		// value, all in percent. Example: unit cost 10, quantity 3 and insurance markup 20 give
		// (10 + 2) × 3 = 36. Non-billable articles return 0.
		if (item_billable) {
			
			String[] insurance_fields = recordDataSourceInsurances.getFieldsByRecordID(
					new String[] { "MARKUP" }, getInt(insurance_id));

			if (insurance_fields != null) {
				
				if (insurance_fields.length > 0) {
					insurance_markup = getDouble(insurance_fields[0]);
				}
			}
			
			double standard_markup = getDouble(application.getConfigurationParameter(session, "standard_markup", "0"));

			if (insurance_markup > 0) {

				double markup = insurance_markup / 100;

				total_unit_cost = (unit_cost + (unit_cost * markup)) * quantity;

			} else if (item_markup > 0) {

				double markup = item_markup / 100;

				total_unit_cost = (unit_cost + (unit_cost * markup)) * quantity;

			} else if (standard_markup > 0) {

				double markup = standard_markup / 100;

				total_unit_cost = (unit_cost + (unit_cost * markup)) * quantity;

			} else {

				// Reached when standard_markup is zero or negative; with zero the result is
				// unit_cost × quantity.
				double markup = standard_markup / 100;

				total_unit_cost = (unit_cost + (unit_cost * markup)) * quantity;
			}
		} else {
			
			unit_cost = 0;
			total_unit_cost = 0;
		}

		return total_unit_cost;
	}
	
	
	public double getUnitCostForItem(String item_id, PDAppServerRecord recordDataSourceArticles) throws PDAppServerException {
		
		// Index 5 of fields is SUPPLIER_ID. A null result or empty array falls through to the
		// final return 0.
		String [] fields = recordDataSourceArticles.getFieldsByRecordID(new String[] { "COST1", "COST2", "COST3", "COST4", "COST5", "SUPPLIER_ID" }, getInt(item_id));
		
		// The branch is chosen by the "company" system property read through getInt.
		int company = getInt(System.getProperty("company"));
		
		if (fields != null) {
		
			if (company == 1) {
				
				if (fields.length > 0) {
					
					// For company 1, pricing "1" to "4" selects COST1 to COST4, and any other
					// value selects COST1.
					if ("1".equals(pricing)) {
						return getDouble(fields[0]);
					} else if ("2".equals(pricing)) {
						return getDouble(fields[1]);
					} else if ("3".equals(pricing)) {
						return getDouble(fields[2]);
					} else if ("4".equals(pricing)) {
						return getDouble(fields[3]);
					} else {
						return getDouble(fields[0]);
					}
				}
	
			} else {
				
				if (fields.length > 0) {
					
					// For any supplier other than "1", this item is priced as "1". The field keeps
					// the configured flag for the next items of the import.
					String pricing = this.pricing;
					if ("1".equals(fields[5]) == false) {
						pricing = "1";
					}
					
					if ("1".equals(pricing)) {
						
						return getDouble(fields[0]);
		
					} else if ("2".equals(pricing)) {
						
						// Flag "2" uses COST2 only when it is positive and otherwise falls back to
						// COST1.
						if (getDouble(fields[1]) > 0) {
							return getDouble(fields[1]);
						} else {
							return getDouble(fields[0]);
						}
						
					} else if ("3".equals(pricing)) {
						
						double [] prices = new double [5];
						
						prices[0] = getDouble(fields[0]);
						prices[1] = getDouble(fields[1]);
						prices[2] = getDouble(fields[2]);
						prices[3] = getDouble(fields[3]);
						prices[4] = getDouble(fields[4]);
						
						// A cost is taken only if it is positive and below the running minimum,
						// which starts at 999999999. Example: 12, 0, 9.5, 11, 0 gives 9.5; all
						// zero gives 0.
						double min_price = 999999999;
						
						boolean price_changed = false;
						// find the minimum value
						for (int i = 0; i < prices.length; i ++) {
							
							if (prices[i] < min_price) {
								
								if (prices[i] > 0) {
									
									price_changed = true;
									min_price = prices[i];
								}
							}
						}
						
						if (price_changed == false) {
							min_price = 0;
						}
						
						return min_price;
						
					} else {
						
						return getDouble(fields[0]);
					
					}
					
						
				}
			}
		}

		return 0;
		
	}
	
	
	/**
	 * Builds message 49 followed by one block per repair order: its number, its technician and one
	 * line per missing part. Blocks and parts appear in Hashtable order.
	 */
	private String createErrorMessage (Hashtable items_not_found) {

		if (items_not_found == null) {
			
			return "";
		}
		
		// 2000 is only the starting capacity; the buffer grows for longer lists.
		StringBuffer message = new StringBuffer(2000);
		
		message.append(application.getMessage(49));
		
		Enumeration keys = items_not_found.keys();
		
		while (keys.hasMoreElements()) {
			
			String key = "" + keys.nextElement();
			
			message.append("\n\n");
			
			message.append(application.getLabel("#Repair Order No.#"));
			
			message.append(": ");
			
			message.append(key);
			
			Object o = items_not_found.get(key);
			
			if (o != null) {
				Hashtable items = (Hashtable) o;
				
				// Every table built by __onImportData has the "technician" key, which is skipped
				// below so it is not listed as a part.
				String technician_nr = items.get("technician").toString();
				
				message.append("\n");
				
				message.append(application.getLabel("#Technician#"));
				
				message.append(": ");
				
				message.append(technician_nr);
				
				Enumeration itemKeys = items.keys();
				
				while (itemKeys.hasMoreElements()) {
					
					String part_number = "" + itemKeys.nextElement();
					
					if ("technician".equals(part_number)) {
						continue;
					}
					
					message.append("\n");
					
					message.append(application.getLabel("#Part Number#"));
					
					message.append(": ");
					
					message.append(part_number);
				}	
			}	
		}
		
		return message.toString();
	}
}
