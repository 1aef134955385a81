/*
 * Declares and builds every control of the export selection mask and supplies hook methods that a
 * concrete subclass can override. The constructor wraps each label and the combobox in anonymous
 * subclasses that forward output and row conversion to the protected hooks below, and those hooks
 * return their input unchanged by default. Subclasses must implement show, onOK, onChange and
 * onCancel; valueupdate only requests a value-update redraw.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_export_repair_order_selection_maskStub extends PDMaskEquivalent
{
    /**
     * Components on the mask.
    **/
    protected PDAppServerList ramDataSourceInvoiceTypes;
    /**
     * Each control is created once per mask instance in the constructor, and the subclass reaches
     * it through these protected fields.
     */
    protected PDAppServerXMLLabel label_TCLabel1;
    protected PDAppServerXMLButton button_noBtn;
    protected PDAppServerXMLComboboxList combobox_invoice;
    protected PDAppServerXMLLabel label_TCLabel3;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLButton button_yesBtn;


    /** 
     * Creates the components of the mask.
    **/
    public Mask_main_export_repair_order_selection_maskStub(Session session, String id) throws PDAppServerException
    {
        // The file manager is read from the session parameter "fileManager" and cast, so a value
        // of another type fails here with ClassCastException. The list data source is assigned
        // before the combobox because the combobox is constructed with it.
        super(id, (FileManager)session.getParam("fileManager"));
    	//datasource for the listbox
        ramDataSourceInvoiceTypes = getListDatasource(session, "ramDataSourceInvoiceTypes");
    	//label - member variable: label_TCLabel1
        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID))
        {
          // Forwarding to a protected hook lets a subclass change what the label renders without
          // replacing the control.
          public String processOutput(String outString)
          {
       			return TCLabel1_processOutput(outString);
          }
        };
        //button - member variable: button_noBtn
        button_noBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "noBtn", session.realSessionID));
        //listbox - member variable: combobox_invoice
        combobox_invoice = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, ramDataSourceInvoiceTypes,
            "invoice", "ID", "TYPE", session.realSessionID))
        {
           public String processOutput(String outString)
            {
       			return invoice_processOutput(outString);
            }
           // With the default conversion hooks, the rows inserted by the subclass reach the
           // combobox unchanged, so their "TYPE" field must match the "TYPE" field name given to
           // the combobox info.
           public String[] convertVirtualFieldnames(String[] fieldNames)
           {
               return invoice_convertVirtualFieldnames(fieldNames);
           }
           public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow)
           {
           	return invoice_convertVirtualListRow(listRow);
           }
        };
        //label - member variable: label_TCLabel3
        label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID))
        {
          public String processOutput(String outString)
          {
       			return TCLabel3_processOutput(outString);
          }
        };
        //label - member variable: label_TCLabel2
        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID))
        {
          public String processOutput(String outString)
          {
       			return TCLabel2_processOutput(outString);
          }
        };
        //button - member variable: button_yesBtn
        button_yesBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "yesBtn", session.realSessionID));
    }



    /**
     * This method returns the internal name of the mask. 
    **/
    public String getMaskName()
    {
        // This name is reported with every error the subclass records through setError.
        return "main_export_repair_order_selection_mask";
    }


    /**
     * These are abstract definitions of the methods which must be implemented in the sub-class. 
    **/
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onOK(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onChange(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


    /**
     * Handles a plain value-update event by setting only the draw mode; no control output is added
     * to the container.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * The following events are called from the components on the mask.
    **/
    protected String TCLabel1_processOutput(String outString)
    {
    	// Identity default; overriding it is how a subclass changes the text this label renders.
    	return outString;
    }
    //listbox
    protected String invoice_processOutput(String outString)
    {
        return outString;
    }
    //listbox
    protected String[] invoice_convertVirtualFieldnames(String[] fieldNames)
    {
        // Returning the same array keeps the combobox's field names as configured.
        return fieldNames;
    }
    protected PDAppServerListRow invoice_convertVirtualListRow(PDAppServerListRow listRow)
    {
        // Returning the row itself means no virtual fields are added to it.
        return listRow;
    }
    protected String TCLabel3_processOutput(String outString)
    {
    	return outString;
    }
    protected String TCLabel2_processOutput(String outString)
    {
    	return outString;
    }
}
