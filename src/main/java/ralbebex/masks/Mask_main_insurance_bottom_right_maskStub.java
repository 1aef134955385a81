package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * WRAPPER: DO NOT EDIT!
 */
public abstract class Mask_main_insurance_bottom_right_maskStub extends PDMaskEquivalent {
	
    // Virtual callbackfunction objects
    protected PDAppServerList tableDataSourceInsurances;
	
    // Widget objects
    protected PDAppServerXMLButton  button_buttonPrior;
    protected PDAppServerXMLList    list_gridSuppliers;
    protected PDAppServerXMLButton  button_buttonNext;
    protected PDAppServerXMLReport  report_insurance_report;

    public Mask_main_insurance_bottom_right_maskStub(Session session, String instanceName) throws PDAppServerException {
        super(instanceName, (FileManager) session.getParam("fileManager"));

        // Virtual callbackfunction objects
        tableDataSourceInsurances = getListDatasource(session,"tableDataSourceInsurances");

        // Widget objects
        button_buttonPrior = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                   "buttonPrior",
                                                                                   session.realSessionID));

        list_gridSuppliers = new PDAppServerXMLList(new PDAppServerXMLListInfo(this,
                                                                               tableDataSourceInsurances,
                                                                               "gridSuppliers",
                                                                               "",
                                                                               new String[] {"NAME","ADDRESS1","ADDRESS2","CITY","STATE","ZIP","COUNTRY","MARKUP"},
                                                                               40,
                                                                               session.realSessionID)) {
                                  public String processOutput(String fieldname, String s) {
                                      return gridSuppliers_processOutput(fieldname, s);
                                  }
                                  public String[] convertVirtualFieldnames(String[] fieldnames) {
                                      return gridSuppliers_convertVirtualFieldnames(fieldnames);
                                  }
                                  public PDAppServerListRow convertVirtualListRow(PDAppServerListRow row) {
                                      return gridSuppliers_convertVirtualListRow(row);
                                  }
                               };

        button_buttonNext = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
                                                                                  "buttonNext",
                                                                                  session.realSessionID));

        report_insurance_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,
                                                                                        null,
                                                                                        "insurance_report",
                                                                                        session.realSessionID)) {
                                          public String processOutput(String s) {
                                              return insurance_report_processOutput(s);
                                          }
                                       };
    }

    public String getMaskName() {
        return "main_insurance_bottom_right_mask";
    }

    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onSelectInsurancesGrid(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onPressPriorButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onPressNextButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * Default processOutput method.
     */
    protected String gridSuppliers_processOutput(String fieldname, String s) {
        return s;
    }

    /**
     * Default convertVirtualFieldnames method.
     */
    protected String[] gridSuppliers_convertVirtualFieldnames(String[] fieldnames) {
        return fieldnames;
    }

    /**
     * Default convertVirtualListRow method.
     */
    protected PDAppServerListRow gridSuppliers_convertVirtualListRow(PDAppServerListRow row) {
        return row;
    }

    /**
     * Default processOutput method.
     */
    protected String insurance_report_processOutput(String s) {
        return s;
    }


}
