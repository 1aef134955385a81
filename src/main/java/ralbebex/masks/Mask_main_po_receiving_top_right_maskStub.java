/*
 * Declares the generated base for the purchase-order selection mask. The constructor fetches six
 * record and list datasources by name through the session, then builds three labels, an edit
 * field, a purchase-order combobox over tableDataSourcePO and a showClosed checkbox. Every widget
 * except the checkbox is an anonymous subclass whose callbacks forward to protected hook methods
 * that return their input unchanged, so a subclass adjusts output by overriding a hook. Subclasses
 * must implement show, onSelectPurchaseOrderNumberComboBox, onSave and onShowWithClosed.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_po_receiving_top_right_maskStub extends PDMaskEquivalent {

    public Mask_main_po_receiving_top_right_maskStub(Session session,String instance) throws PDAppServerException {
        // Any value under "fileManager" that is not a FileManager fails this cast before any
        // datasource or widget is set.
        super(instance,(FileManager) session.getParam("fileManager"));
        // The datasource fields are filled before the widgets because the combobox reads
        // tableDataSourcePO during construction; read any earlier, that field would still be null.
        // Unlike the right-middle mask, this one does not fetch WOW_RegistrationRecord.
        recordDataSourcePO_LINE = getRecordDatasource(session,"recordDataSourcePO_LINE");
        tableDataSourcePO = getListDatasource(session,"tableDataSourcePO");
        recordDataSourcePO = getRecordDatasource(session,"recordDataSourcePO");
        tableDataSourcePO_LINE = getListDatasource(session,"tableDataSourcePO_LINE");
        recordDataSourceArticles = getRecordDatasource(session,"recordDataSourceArticles");
        recordDataSourceSupplier = getRecordDatasource(session,"recordDataSourceSupplier");
        // TCLabel1 has no datasource and an empty string argument, and its output passes through
        // TCLabel1_processOutput.
        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
                                                                             null,
                                                                             "TCLabel1",
                                                                             "",
                                                                             session.realSessionID))                                              
                {
                    public String processOutput(String inString) {
                        return TCLabel1_processOutput(inString);
                    }
                };
        // The combobox lists rows of tableDataSourcePO and is given the field names PO_ID and
        // PO_NUMBER; its three overrides hand output text, field names and rows to the
        // comboboxPurchaseOrderNumber_ hooks.
        combobox_comboboxPurchaseOrderNumber = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this,
                                                                                                                 tableDataSourcePO,
                                                                                                                 "comboboxPurchaseOrderNumber",
                                                                                                                 "PO_ID",
                                                                                                                 "PO_NUMBER",
                                                                                                                 session.realSessionID))                                              
                {
                    public String processOutput(String inString) {
                        return comboboxPurchaseOrderNumber_processOutput(inString);
                    }

                    // This and the next override let a subclass replace the field names and rows
                    // the combobox receives; the defaults pass them through unchanged.
                    public String[] convertVirtualFieldnames(String[] fieldnames) {
                        return comboboxPurchaseOrderNumber_convertVirtualFieldnames(fieldnames);
                    }

                    public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                        return comboboxPurchaseOrderNumber_convertVirtualListRow(listRow);
                    }
                };
        // The edit field has no datasource; editPurchaseOrderNumber_processOutput is the hook for
        // its output string.
        edit_editPurchaseOrderNumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,
                                                                                         null,
                                                                                         "editPurchaseOrderNumber",
                                                                                         "",
                                                                                         session.realSessionID))                                              
                {
                    public String processOutput(String inString) {
                        return editPurchaseOrderNumber_processOutput(inString);
                    }
                };
        // This label also has no datasource; its output goes through
        // labelRepairOrderDate_processOutput.
        label_labelRepairOrderDate = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
                                                                                         null,
                                                                                         "labelRepairOrderDate",
                                                                                         "",
                                                                                         session.realSessionID))                                              
                {
                    public String processOutput(String inString) {
                        return labelRepairOrderDate_processOutput(inString);
                    }
                };
        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
                                                                             null,
                                                                             "TCLabel2",
                                                                             "",
                                                                             session.realSessionID))                                              
                {
                    public String processOutput(String inString) {
                        return TCLabel2_processOutput(inString);
                    }
                };
        // The checkbox is created as a plain PDAppServerXMLCheckbox, with no overridden methods.
        checkbox_showClosed = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this,
                                                                                         null,
                                                                                         "showClosed",
                                                                                         "",
                                                                                         session.realSessionID));
    }

    /**
     * Names this mask "main_po_receiving_top_right_mask", distinct from the two sibling masks'
     * names.
     */
    public String getMaskName() {
        return "main_po_receiving_top_right_mask";
    }
    
    public abstract void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onSelectPurchaseOrderNumberComboBox(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onSave(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onShowWithClosed(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    
    /**
     * Default handler that only sets draw mode "valueupdate".
     */
    public void valueupdate(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {    
        xmlContainer.setDrawMode("valueupdate");
    }  
    
    /**
     * Set once in the constructor and protected, so a subclass reads the same datasources the
     * widgets use; tableDataSourcePO also backs the combobox.
     */
    protected PDAppServerRecord recordDataSourcePO_LINE;
    protected PDAppServerList tableDataSourcePO;
    protected PDAppServerRecord recordDataSourcePO;
    protected PDAppServerList tableDataSourcePO_LINE;
    protected PDAppServerRecord recordDataSourceArticles;
    protected PDAppServerRecord recordDataSourceSupplier;
    
    protected PDAppServerXMLLabel label_TCLabel1;
    
    /**
     * Identity default for TCLabel1's output.
     */
    protected String TCLabel1_processOutput(String inString) {
         return inString;       
    }        
    protected PDAppServerXMLComboboxList combobox_comboboxPurchaseOrderNumber;
    
    /**
     * The three combobox hooks default to identity, so output text, field names and rows reach the
     * combobox unchanged unless a subclass overrides them.
     */
    protected String comboboxPurchaseOrderNumber_processOutput(String inString) {
         return inString;       
    }        
    
    protected String[] comboboxPurchaseOrderNumber_convertVirtualFieldnames(String[] fieldnames) {
         return fieldnames;       
    }        
    
    protected PDAppServerListRow comboboxPurchaseOrderNumber_convertVirtualListRow(PDAppServerListRow listRow) {
         return listRow;       
    }        
    protected PDAppServerXMLEdit edit_editPurchaseOrderNumber;
    
    /**
     * Identity default; override it to reformat the purchase order number the edit field outputs.
     */
    protected String editPurchaseOrderNumber_processOutput(String inString) {
         return inString;       
    }        
    protected PDAppServerXMLLabel label_labelRepairOrderDate;
    
    /**
     * Identity default for the labelRepairOrderDate output.
     */
    protected String labelRepairOrderDate_processOutput(String inString) {
         return inString;       
    }        
    protected PDAppServerXMLLabel label_TCLabel2;
    
    protected String TCLabel2_processOutput(String inString) {
         return inString;       
    }        
    protected PDAppServerXMLCheckbox checkbox_showClosed;
    
    protected String showClosed_processOutput(String inString) {
         return inString;       
    }        
    
}
