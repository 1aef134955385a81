package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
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

/**
 * This class is the "dummy" implementation of "main_ro_invoices_bottom_right_mask".
 * Please do not modify this class. All changed will be lost when the mask is
 * compiled again. Implement the "actual" code in the "Impl" - class.
 *
 * @generated
 */
public abstract class Mask_main_ro_invoices_bottom_right_maskStub extends PDMaskEquivalent {

 //~Instance variables..........................................................................................
    // bindings to all controls
    protected PDAppServerRecord recordDataSourceSupplier;
    protected PDAppServerRecord recordDataSourceInsurances;
    protected PDAppServerRecord recordDataSourceRO_LINE;
    protected PDAppServerRecord recordDataSourceTechnicians;
    protected PDAppServerRecord recordDataSourceArticles;
    protected PDAppServerList tableDataSourceRO_Line;
    protected PDAppServerRecord recordDataSourceRO;
    protected PDAppServerList tableDataSourceInvoices;
    protected PDAppServerRecord recordDataSourceCustomers;
    protected PDAppServerList tableDataSourceTechnicians;
    protected PDAppServerXMLComboboxList combobox_comboboxTechnician;
    protected PDAppServerXMLLabel label_editSupplier;
    protected PDAppServerXMLLabel label_TCLabel9;
    protected PDAppServerXMLLabel label_TCLabel8;
    protected PDAppServerXMLLabel label_TCLabel7;
    protected PDAppServerXMLLabel label_TCLabel6;
    protected PDAppServerXMLLabel label_editTotalPrice;
    protected PDAppServerXMLEdit edit_editPartNumber;
    protected PDAppServerXMLEdit edit_editQuantity;
    protected PDAppServerXMLLabel label_TCLabel12;
    protected PDAppServerXMLLabel label_TCLabel11;
    protected PDAppServerXMLLabel label_TCLabel10;
    protected PDAppServerXMLLabel label_editPartDescription;
    protected PDAppServerXMLEdit edit_editUnitCost;



 // ~Constructors...........................................................................................
    /**
     * This is the default constructor of "main_ro_invoices_bottom_right_mask".
     *
     * @param  session   Session of the AppServer
     * @exception PDAppServerException if the AppServer has an exception
     */
    public Mask_main_ro_invoices_bottom_right_maskStub(Session session, String instance) throws PDAppServerException {
        super(instance, (FileManager) session.getParam("fileManager"));

        // bind datasources
        recordDataSourceSupplier = getRecordDatasource(session, "recordDataSourceSupplier");
        recordDataSourceInsurances = getRecordDatasource(session, "recordDataSourceInsurances");
        recordDataSourceRO_LINE = getRecordDatasource(session, "recordDataSourceRO_LINE");
        recordDataSourceTechnicians = getRecordDatasource(session, "recordDataSourceTechnicians");
        recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");
        tableDataSourceRO_Line = getListDatasource(session, "tableDataSourceRO_Line");
        recordDataSourceRO = getRecordDatasource(session, "recordDataSourceRO");
        tableDataSourceInvoices = getListDatasource(session, "tableDataSourceInvoices");
        recordDataSourceCustomers = getRecordDatasource(session, "recordDataSourceCustomers");
        tableDataSourceTechnicians = getListDatasource(session, "tableDataSourceTechnicians");

        // bind controls
        combobox_comboboxTechnician = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, tableDataSourceTechnicians, "comboboxTechnician", "TECHNICIAN_ID", "NAME", session.realSessionID)) {
            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.comboboxTechnician_processOutput(inString);
            }
            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.comboboxTechnician_convertVirtualFieldnames(fieldnames);
            }
            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.comboboxTechnician_convertVirtualListRow(listRow);
            }
        };
        label_editSupplier = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "editSupplier", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.editSupplier_processOutput(inString);
            }
        };
        label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.TCLabel9_processOutput(inString);
            }
        };
        label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.TCLabel8_processOutput(inString);
            }
        };
        label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.TCLabel7_processOutput(inString);
            }
        };
        label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.TCLabel6_processOutput(inString);
            }
        };
        label_editTotalPrice = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "editTotalPrice", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.editTotalPrice_processOutput(inString);
            }
        };
        edit_editPartNumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editPartNumber", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.editPartNumber_processOutput(inString);
            }
        };
        edit_editQuantity = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editQuantity", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.editQuantity_processOutput(inString);
            }
        };
        label_TCLabel12 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel12", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.TCLabel12_processOutput(inString);
            }
        };
        label_TCLabel11 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel11", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.TCLabel11_processOutput(inString);
            }
        };
        label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.TCLabel10_processOutput(inString);
            }
        };
        label_editPartDescription = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "editPartDescription", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.editPartDescription_processOutput(inString);
            }
        };
        edit_editUnitCost = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, recordDataSourceInsurances, "editUnitCost", "", session.realSessionID)) {

            public String processOutput(String inString) {
                return Mask_main_ro_invoices_bottom_right_maskStub.this.editUnitCost_processOutput(inString);
            }
        };
    }



// ~Methods................................................................................................

    /**
     * Returns the name of this mask.
     *
     * @return instance
     * @generated
     */
    public String getMaskName() {

        return "main_ro_invoices_bottom_right_mask";

    }

    /**
     * Automatically generated mask method for the "show" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onCreate" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "onSave" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "addPart" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void addPart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "onSearchPart" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void onSearchPart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "onEnterUnitCost" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void onEnterUnitCost(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "onAddPart" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void onAddPart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "onAddRepairOrderLine" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void onAddRepairOrderLine(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Automatically generated mask method for the "onSearchAdd" popup-menu action.
     * Refer to the Working Model Designer Documentation for more information.
     * This method can be compared with but is not exactly equal to an "onEvent" method like
     * you know it from Delphi.
     *
     * @generated
     */
    public abstract void onSearchAdd(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Standard valueupdate-method for masks.
     *
     * @generated
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String comboboxTechnician_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String[] comboboxTechnician_convertVirtualFieldnames(String[] fieldnames) {

        return fieldnames;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected PDAppServerListRow comboboxTechnician_convertVirtualListRow(PDAppServerListRow listRow) {

        return listRow;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String editSupplier_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String TCLabel9_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String TCLabel8_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String TCLabel7_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String TCLabel6_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String editTotalPrice_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String editPartNumber_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String editQuantity_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String TCLabel12_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String TCLabel11_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String TCLabel10_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String editPartDescription_processOutput(String inString) {

        return inString;

    }

    /**
     * You may override this method in your subclass. 
     * Refer to the Working Model Designer documentation for more 
     * information.
     *
     * @generated
     */
    protected String editUnitCost_processOutput(String inString) {

        return inString;

    }

}
