/*
 * Shows and saves the pricing system, the document counters and indexes, and several option flags.
 * All of them are stored as configuration parameters through the application object. show loads
 * every value into the mask's fields. onPressSaveButton writes them all back under the same keys.
 * A change to the pricing system goes through a password typed into edit_editPassword, where each
 * accepted password maps to one pricing flag. onEnterPassword shows a preview of the label a typed
 * password would select, without saving it. The company field picks between two sets of pricing
 * names: four named systems when it equals 1, otherwise the three systems A, B and C.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Implementation of a Mask.
 * The Draw Flow of the Mask is the following:
 *         <ol>
 *         <li> fill data source    </li>
 *         <li> fill plugin container</li>
 *         </ol>
 */
public class Mask_settings_pricing_and_numbers_maskImpl extends Mask_settings_pricing_and_numbers_maskStub {

    private int COST_REGULAR_PRICING = 1;
    private int COST_B_PRICING = 2;
    private int COST_GROUP_PRICING = 3;
    
    /**
     * This initializer runs once per instance, right after the superclass constructor. Any value
     * other than 1 selects the A/B/C branch in every method below.
     */
    int company = getInt(System.getProperty("company"));
    
    public Mask_settings_pricing_and_numbers_maskImpl(Session session,String instance) throws PDAppServerException{
        super(session,instance);
    }
 
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)

    throws PDAppServerException  {

        // When pricing_flag is unset, "1" is used. With company 1, flags 1 to 4 map to Auto,
        // Cargo, Metal and Maintenance; otherwise 1 to 3 map to A, B and C. Any other flag, such
        // as "4" in the A/B/C case, leaves the label with whatever value it already held.
        String pricing = application.getConfigurationParameter(session,"pricing_flag","1");

        if(company ==1 )
        {
            // These are separate ifs rather than an else-if chain, but each compares against a
            // different literal, so at most one of them sets the label.
            if("1".equals(pricing))
            {
                label_labelPriceSystem.setValue("Auto");
            }

            if("2".equals(pricing))
            {
                label_labelPriceSystem.setValue("Cargo");
            }

            if("3".equals(pricing))
            {
                label_labelPriceSystem.setValue("Metal");
            }
            
             if("4".equals(pricing))
            {
                label_labelPriceSystem.setValue("Maintenance");
            }
        }else{
            if("1".equals(pricing))
            {
                label_labelPriceSystem.setValue("A");
            }
            if("2".equals(pricing))
            {
                label_labelPriceSystem.setValue("B");
            }
            if("3".equals(pricing))
            {
                label_labelPriceSystem.setValue("C");
            }
        }

        // Counters default to "0", Main_index to "100" and Inventory_Index to "1000". For the
        // checkboxes, reminder defaults to "1" and the rest to "0".
        edit_editCustomerNumber.setValue(application.getConfigurationParameter(session,"customer_number","0"));
        edit_editSupplierNumber.setValue(application.getConfigurationParameter(session,"supplier_number","0"));
        edit_editTechnicianNumber.setValue(application.getConfigurationParameter(session,"technician_number","0"));
        edit_editPONumber.setValue(application.getConfigurationParameter(session,"po_number","0"));
        edit_editRONumber.setValue(application.getConfigurationParameter(session,"ro_number","0"));
        edit_editRepairGroupNumber.setValue(application.getConfigurationParameter(session,"repair_group_number","0"));
        edit_editToolNumber.setValue(application.getConfigurationParameter(session,"tool_number","0"));
        edit_editInvoiceNumber.setValue(application.getConfigurationParameter(session,"invoice_number","0"));
        edit_editMainIndex.setValue(application.getConfigurationParameter(session,"Main_index","100"));
        edit_editInventoryIndex.setValue(application.getConfigurationParameter(session,"Inventory_Index","1000"));
        checkbox_InvQty.setValue(application.getConfigurationParameter(session,"QTY_Update","0"));
        checkbox_cbReminder.setValue(application.getConfigurationParameter(session,"reminder","1"));
        checkbox_cbExtenedInv.setValue(application.getConfigurationParameter(session,"invoice_format","0"));
        checkbox_cbRounding.setValue(application.getConfigurationParameter(session,"rounding","0"));
         checkbox_cbPathway.setValue(application.getConfigurationParameter(session,"pathway","0"));
       

        // Every loaded field and the price label are inserted before the mask layout. The password
        // edit is neither set nor inserted by show.
        xmlContainer.insertValue(edit_editCustomerNumber.show(params));
        xmlContainer.insertValue(edit_editPONumber.show(params));
        xmlContainer.insertValue(edit_editRepairGroupNumber.show(params));
        xmlContainer.insertValue(edit_editRONumber.show(params));
        xmlContainer.insertValue(edit_editSupplierNumber.show(params));
        xmlContainer.insertValue(edit_editTechnicianNumber.show(params));
        xmlContainer.insertValue(edit_editToolNumber.show(params));
        xmlContainer.insertValue(edit_editInvoiceNumber.show(params));
        xmlContainer.insertValue(edit_editMainIndex.show(params));
        xmlContainer.insertValue(edit_editInventoryIndex.show(params));
        xmlContainer.insertValue(label_labelPriceSystem.show(params));
        xmlContainer.insertValue(checkbox_InvQty.show(params));
        xmlContainer.insertValue(checkbox_cbReminder.show(params));
         xmlContainer.insertValue(checkbox_cbExtenedInv.show(params));
         xmlContainer.insertValue(checkbox_cbRounding.show(params));
        xmlContainer.insertValue(checkbox_cbPathway.show(params));

       
        /* set Mask */
        xmlContainer.insertMask( getMaskLayout() );
    }

    /**
     * Implementation of Iteraction 'cancelButton'
     * @param   session Session object
     * @param   params Hashtable with input parameters of the last request
     * @param xmlContainer is an instance of XMLDisplayPluginContainer, used to generate output.
     */
    public void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)

    throws PDAppServerException  {
        
        // Cancel does not reload the configuration; it only redraws the mask in valueupdate mode.
        xmlContainer.setDrawMode("valueupdate");
    }
    /**
     * Implementation of Iteraction 'saveButton'
     * @param   session Session object
     * @param   params Hashtable with input parameters of the last request
     * @param xmlContainer is an instance of XMLDisplayPluginContainer, used to generate output.
     */


    public void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)

    throws PDAppServerException  {

        // The variable first holds the typed password and, after the checks below, the pricing
        // flag to store.
        String pricing = edit_editPassword.getValue();
        String customer = edit_editCustomerNumber.getValue();
        String purchase_order = edit_editPONumber.getValue();
        String repair_group = edit_editRepairGroupNumber.getValue();
        String repair_order = edit_editRONumber.getValue();
        String supplier = edit_editSupplierNumber.getValue();
        String technician = edit_editTechnicianNumber.getValue();
        String tool = edit_editToolNumber.getValue();
        String invoice = edit_editInvoiceNumber.getValue();
        String mainIndex = edit_editMainIndex.getValue();
        String inventoryIndex = edit_editInventoryIndex.getValue();
        String invQty = checkbox_InvQty.getValue(); 
        String reminder = checkbox_cbReminder.getValue();
        String invoice_format = checkbox_cbExtenedInv.getValue();
        String rounding = checkbox_cbRounding.getValue();
       String pathway = checkbox_cbPathway.getValue();

        // A recognized password replaces the flag with its number, and an empty password keeps the
        // stored flag. Any other text rejects the whole save.
        if(company ==1 )
        {
             if("PLACEHOLDER_PASSWORD_AUTO".equals(pricing))
            {
                pricing="1";
            }else
            if("PLACEHOLDER_PASSWORD_CARGO".equals(pricing))
            {
                pricing="2";
            }else
             if("PLACEHOLDER_PASSWORD_METAL".equals(pricing))
            {
                pricing="3";
            }else
             if("PLACEHOLDER_PASSWORD_MAINTENANCE".equals(pricing))
            {
                pricing="4";
            }else

            if(!("".equals(pricing)))
            {
                 try {
                            // The dialog title and text go onto the session as parameters before
                            // the showMessage callback runs; the text is message number 14.
                            session.addParam("message_dialog_title",application.getLabel("#invalid password#"));
                            session.addParam("message_dialog_message",application.getMessage(14));
                            callbackFunction("showMessage",session,params,xmlContainer);
                     xmlContainer.setDrawMode("valueupdate");

                    } catch(Exception e) {
                        // If showing the dialog fails, the error is recorded against this mask and
                        // method with code -1, and the method still returns.
                        setError(session.realSessionID,getMaskName(),"onPressSaveButton",-1,e.getMessage());
                    }
                    // Returning here happens before any setConfigurationParameter call. A mistyped
                    // password therefore discards every edited value, not just the pricing change.
                    return;
            }
            else
            {
                 // Unlike show, no default is passed here when the stored flag is read back.
                 pricing = application.getConfigurationParameter(session,"pricing_flag");
            }
        }
        else{
           // The second branch accepts only the three A/B/C passwords. The Maintenance password
           // from the first branch counts as invalid here.
           if("PLACEHOLDER_PASSWORD_A".equals(pricing))
            {
                pricing="1";
            }else
            if("PLACEHOLDER_PASSWORD_B".equals(pricing))
            {
                pricing="2";
            }else
            if("PLACEHOLDER_PASSWORD_C".equals(pricing))
            {
                pricing="3";
            }else
            if(!("".equals(pricing)))
            {
                 try {
                            session.addParam("message_dialog_title",application.getLabel("#invalid password#"));
                            session.addParam("message_dialog_message",application.getMessage(14));
                            callbackFunction("showMessage",session,params,xmlContainer);
                     xmlContainer.setDrawMode("valueupdate");

                    } catch(Exception e) {
                        setError(session.realSessionID,getMaskName(),"onPressSaveButton",-1,e.getMessage());
                    }
                    return;
            }
            else
            {
                 pricing = application.getConfigurationParameter(session,"pricing_flag");
            }
       }

        // Values are stored exactly as entered, without validation, under the same keys that show
        // reads.
        application.setConfigurationParameter(session,"pricing_flag",pricing);
        application.setConfigurationParameter(session,"customer_number",customer);
        application.setConfigurationParameter(session,"po_number",purchase_order);
        application.setConfigurationParameter(session,"ro_number",repair_order);
        application.setConfigurationParameter(session,"repair_group_number",repair_group);
        application.setConfigurationParameter(session,"supplier_number",supplier);
        application.setConfigurationParameter(session,"technician_number",technician);
        application.setConfigurationParameter(session,"tool_number",tool);
        application.setConfigurationParameter(session,"invoice_number",invoice);
        application.setConfigurationParameter(session,"Main_index",mainIndex);
        application.setConfigurationParameter(session,"Inventory_Index",inventoryIndex);
        application.setConfigurationParameter(session,"QTY_Update",invQty);
        application.setConfigurationParameter(session,"reminder",reminder);
        application.setConfigurationParameter(session,"invoice_format",invoice_format);
        application.setConfigurationParameter(session,"rounding",rounding);
         application.setConfigurationParameter(session,"pathway",pathway);
        
        
       
       xmlContainer.setDrawMode("valueupdate");
       

    }

    /**
     * Implementation of Iteraction 'enterPassword'
     * @param   session Session object
     * @param   params Hashtable with input parameters of the last request
     * @param xmlContainer is an instance of XMLDisplayPluginContainer, used to generate output.
     */
    public void onEnterPassword(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)

    throws PDAppServerException  {

         // This only previews the choice and stores nothing. Any unrecognized text, including an
         // empty password, shows "-", even though saving with an empty password keeps the current
         // pricing system.
         String pricing = edit_editPassword.getValue();

         if(company ==1 )
        {

            if("PLACEHOLDER_PASSWORD_AUTO".equals(pricing))
            {
                label_labelPriceSystem.setValue("Auto");
            }else
            if("PLACEHOLDER_PASSWORD_CARGO".equals(pricing))
            {
                label_labelPriceSystem.setValue("Cargo");
            }else
             if("PLACEHOLDER_PASSWORD_METAL".equals(pricing))
            {
                label_labelPriceSystem.setValue("Metal");
            }else
            if("PLACEHOLDER_PASSWORD_MAINTENANCE".equals(pricing))
            {
                label_labelPriceSystem.setValue("Maintenance");
            }else
            {
                label_labelPriceSystem.setValue("-");
            }
        }else
        {
            if("PLACEHOLDER_PASSWORD_A".equals(pricing))
            {
                label_labelPriceSystem.setValue("A");
            }else
            if("PLACEHOLDER_PASSWORD_B".equals(pricing))
            {
                label_labelPriceSystem.setValue("B");
            }else
              if("PLACEHOLDER_PASSWORD_C".equals(pricing))
            {
                label_labelPriceSystem.setValue("C");
            }else
            {
                label_labelPriceSystem.setValue("-");
            }

        }

        // Only the price label is inserted, so only that label is refreshed on the redraw.
        xmlContainer.insertValue(label_labelPriceSystem.show(params));
        xmlContainer.setDrawMode("valueupdate");

    }

}
