/*
 * Declares the generated base of the insurance mask: one record data source, eight editors and six
 * labels, all built once in the constructor. Each editor is bound to recordDataSourceInsurances
 * and one column; the labels get no data source and an empty column. Every widget is an anonymous
 * subclass whose processOutput forwards to a protected hook, so a subclass changes a widget's
 * rendered text by overriding the hook rather than replacing the widget. Subclasses must supply
 * show and onSave.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

  public abstract class Mask_main_insurance_top_right_maskStub extends PDMaskEquivalent {
        /**
         * Fetched first in the constructor because every editor's info object takes it as its data
         * source.
         */
        protected PDAppServerRecord recordDataSourceInsurances;
        protected PDAppServerXMLEdit edit_editCountry;
        protected PDAppServerXMLEdit edit_editState;
        protected PDAppServerXMLEdit edit_editAddress2;
        protected PDAppServerXMLLabel label_TCLabel8;
        protected PDAppServerXMLEdit edit_editAddress1;
        protected PDAppServerXMLEdit edit_editInsuranceName;
        protected PDAppServerXMLLabel label_TCLabel5;
        protected PDAppServerXMLLabel label_TCLabel4;
        protected PDAppServerXMLLabel label_TCLabel3;
        protected PDAppServerXMLLabel label_TCLabel2;
        protected PDAppServerXMLLabel label_TCLabel1;
        protected PDAppServerXMLEdit edit_editZIP;
        protected PDAppServerXMLEdit edit_editMarkup;
        protected PDAppServerXMLEdit edit_editCity;
    
      public Mask_main_insurance_top_right_maskStub(Session session,String instance) throws PDAppServerException {
        // The session must hold a FileManager under fileManager; a non-null value of another type
        // raises ClassCastException here.
        super(instance,(FileManager)session.getParam("fileManager"));
          // The cast requires the source registered as recordDataSourceInsurances to be a record
          // source.
          recordDataSourceInsurances = (PDAppServerRecord)getRecordDatasource(session,"recordDataSourceInsurances");
        // Every editor follows the same pattern. Its info holds the owning mask, the data source,
        // the widget name, the bound column and the session id, and its processOutput runs through
        // the matching _processOutput hook.
        edit_editCountry = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceInsurances,"editCountry","COUNTRY",session.realSessionID)) { public String processOutput(String inString) { return editCountry_processOutput(inString); } };
        edit_editState = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceInsurances,"editState","STATE",session.realSessionID)) { public String processOutput(String inString) { return editState_processOutput(inString); } };
        edit_editAddress2 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceInsurances,"editAddress2","ADDRESS2",session.realSessionID)) { public String processOutput(String inString) { return editAddress2_processOutput(inString); } };
        // Labels pass null for the data source and an empty column, so they are tied to no field
        // of the record.
        label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel8","",session.realSessionID)) { public String processOutput(String inString) { return TCLabel8_processOutput(inString); } };
        edit_editAddress1 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceInsurances,"editAddress1","ADDRESS1",session.realSessionID)) { public String processOutput(String inString) { return editAddress1_processOutput(inString); } };
        edit_editInsuranceName = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceInsurances,"editInsuranceName","NAME",session.realSessionID)) { public String processOutput(String inString) { return editInsuranceName_processOutput(inString); } };
        label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel5","",session.realSessionID)) { public String processOutput(String inString) { return TCLabel5_processOutput(inString); } };
        label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel4","",session.realSessionID)) { public String processOutput(String inString) { return TCLabel4_processOutput(inString); } };
        label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel3","",session.realSessionID)) { public String processOutput(String inString) { return TCLabel3_processOutput(inString); } };
        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel2","",session.realSessionID)) { public String processOutput(String inString) { return TCLabel2_processOutput(inString); } };
        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID)) { public String processOutput(String inString) { return TCLabel1_processOutput(inString); } };
        edit_editZIP = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceInsurances,"editZIP","ZIP",session.realSessionID)) { public String processOutput(String inString) { return editZIP_processOutput(inString); } };
        // editMarkup is bound to the MARKUP column. Saving writes
        // "MARKUP" explicitly in the subclass.
        edit_editMarkup = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceInsurances,"editMarkup","MARKUP",session.realSessionID)) { public String processOutput(String inString) { return editMarkup_processOutput(inString); } };
        edit_editCity = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceInsurances,"editCity","CITY",session.realSessionID)) { public String processOutput(String inString) { return editCity_processOutput(inString); } };
      }
    
      /**
       * The subclass passes this name to setError when a callback fails.
       */
      public String getMaskName()      { return "main_insurance_top_right_mask"; }
      public abstract void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
      public abstract void onSave(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
      
      /**
       * Only asks for a valueupdate redraw, with no widget changes.
       */
      public void valueupdate(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
      {
        xmlContainer.setDrawMode("valueupdate");
      }
    

    /**
     * The default output hooks return their input unchanged. Overriding one, for example to return
     * inString.toUpperCase(), changes only that widget's output.
     */
    protected String editCountry_processOutput(String inString) {  return inString; }
    protected String editState_processOutput(String inString) {  return inString; }
    protected String editAddress2_processOutput(String inString) {  return inString; }
    protected String TCLabel8_processOutput(String inString) {  return inString; }
    protected String editAddress1_processOutput(String inString) {  return inString; }
    protected String editInsuranceName_processOutput(String inString) {  return inString; }
    protected String TCLabel5_processOutput(String inString) {  return inString; }    
    protected String TCLabel4_processOutput(String inString) {  return inString; }
    protected String TCLabel3_processOutput(String inString) {  return inString; }
    protected String TCLabel2_processOutput(String inString) {  return inString; }
    protected String TCLabel1_processOutput(String inString) {  return inString; }
    protected String editZIP_processOutput(String inString) {  return inString; }
    protected String editMarkup_processOutput(String inString) {  return inString; }
    protected String editCity_processOutput(String inString) {  return inString; }
  }
