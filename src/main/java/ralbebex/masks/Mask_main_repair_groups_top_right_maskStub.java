/*
 * Builds the data sources and widgets for the mask "main_repair_groups_top_right_mask" and sends
 * each widget's output hooks to protected methods that a subclass can override. The constructor
 * looks up two record data sources and two list data sources by name, then binds the memo to
 * DESCRIPTION and the combobox to REPAIR_GROUP_ID and REPAIR_GROUP_NUMBER of the repair-groups
 * list. The labels and the number edit have no data source. By default every hook returns its
 * input unchanged. Subclasses must implement show, onSave and onSelectRepairGroupNumberComboBox.
 */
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
import AppServer.basic.PDAppServerXMLMemo;
import AppServer.basic.PDAppServerXMLMemoInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_repair_groups_top_right_maskStub extends PDMaskEquivalent
{
 /**
  * The record data sources are used to create and edit single records by id, while the list data
  * sources below are filtered and read as row blocks.
  */
 protected PDAppServerRecord recordDataSourceRepairGroups;
 protected PDAppServerRecord recordDataSourceRepairGroupLines;
 protected PDAppServerList tableDataSourceRepairGroupLines;
 protected PDAppServerList tableDataSourceRepairGroups;
 protected PDAppServerXMLLabel label_TCLabel1;
 protected PDAppServerXMLMemo memo_memoDescription;
 protected PDAppServerXMLEdit edit_editRepairGroupNumber;
 protected PDAppServerXMLComboboxList combobox_comboboxRepairGroupNumber;
 protected PDAppServerXMLLabel label_TCLabel2;

 public Mask_main_repair_groups_top_right_maskStub(Session session, String instance) throws PDAppServerException {
  // The file manager comes from the session parameter "fileManager" and goes to the base mask
  // before any data source lookup.
  super(instance, (FileManager)session.getParam("fileManager"));
  recordDataSourceRepairGroups=getRecordDatasource(session, "recordDataSourceRepairGroups");
  recordDataSourceRepairGroupLines=getRecordDatasource(session, "recordDataSourceRepairGroupLines");
  tableDataSourceRepairGroupLines=getListDatasource(session, "tableDataSourceRepairGroupLines");
  tableDataSourceRepairGroups=getListDatasource(session, "tableDataSourceRepairGroups");
  // Each widget is an anonymous subclass whose processOutput forwards to a protected hook of this
  // mask, so a subclass changes widget output by overriding the hook.
  label_TCLabel1=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
   public String processOutput(String inString) {
    return Mask_main_repair_groups_top_right_maskStub.this.TCLabel1_processOutput(inString);
   }
  };
  // The memo is tied to the DESCRIPTION column of the repair-groups list.
  memo_memoDescription=new PDAppServerXMLMemo(new PDAppServerXMLMemoInfo(this, tableDataSourceRepairGroups, "memoDescription", "DESCRIPTION", session.realSessionID)) {
   public String processOutput(String inString) {
    return Mask_main_repair_groups_top_right_maskStub.this.memoDescription_processOutput(inString);
   }
  };
  // The number edit has no data source and an empty field name, so its value changes only through
  // explicit setValue calls.
  edit_editRepairGroupNumber=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "editRepairGroupNumber", "", session.realSessionID)) {
   public String processOutput(String inString) {
    return Mask_main_repair_groups_top_right_maskStub.this.editRepairGroupNumber_processOutput(inString);
   }
  };
  // The combobox reads REPAIR_GROUP_ID and REPAIR_GROUP_NUMBER from the repair-groups list; the
  // subclass parses its value as the group id.
  combobox_comboboxRepairGroupNumber=new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, tableDataSourceRepairGroups, "comboboxRepairGroupNumber", "REPAIR_GROUP_ID", "REPAIR_GROUP_NUMBER", session.realSessionID)) {
   public String processOutput(String inString) {
    return Mask_main_repair_groups_top_right_maskStub.this.comboboxRepairGroupNumber_processOutput(inString);
   }
   public String[] convertVirtualFieldnames(String[] fieldnames) {
    return Mask_main_repair_groups_top_right_maskStub.this.comboboxRepairGroupNumber_convertVirtualFieldnames(fieldnames);
   }
   // Combobox list rows go through this hook, which the subclass overrides to append each group's
   // description.
   public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
    return Mask_main_repair_groups_top_right_maskStub.this.comboboxRepairGroupNumber_convertVirtualListRow(listRow);
   }
  };
  label_TCLabel2=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
   public String processOutput(String inString) {
    return Mask_main_repair_groups_top_right_maskStub.this.TCLabel2_processOutput(inString);
   }
  };
 }

 /**
  * This name is also passed to setError when a callback fails in the subclass.
  */
 public String getMaskName()
 {
  return "main_repair_groups_top_right_mask";
 }

 public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

 public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

 public abstract void onSelectRepairGroupNumberComboBox(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

 /**
  * Only sets the draw mode, so the response carries whatever values were inserted earlier.
  */
 public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
 {
  xmlContainer.setDrawMode("valueupdate");
 }



 protected String TCLabel1_processOutput(String inString)
 {
  return inString;
 }




 protected String memoDescription_processOutput(String inString)
 {
  return inString;
 }




 protected String editRepairGroupNumber_processOutput(String inString)
 {
  return inString;
 }




 protected String comboboxRepairGroupNumber_processOutput(String inString)
 {
  return inString;
 }



 protected String[] comboboxRepairGroupNumber_convertVirtualFieldnames(String[] fieldnames)
 {
  return fieldnames;
 }



 /**
  * The default returns the row unchanged.
  */
 protected PDAppServerListRow comboboxRepairGroupNumber_convertVirtualListRow(PDAppServerListRow listRow)
 {
  return listRow;
 }




 protected String TCLabel2_processOutput(String inString)
 {
  return inString;
 }

}
