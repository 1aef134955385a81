/*
 * Defines the generated base for the inventory export filter mask, which a concrete subclass
 * extends to supply the event handlers. The constructor binds five data sources by name from the
 * session and builds the widgets, each tied to this mask and the session's realSessionID. The
 * TCLabel1 label sends its rendered text through an overridable hook. Subclasses must implement
 * show, onActive, onOK, onAll, onCancel and onSelected. valueupdate is the one handler given a
 * body here.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_inventory_export_filter_maskStub extends PDMaskEquivalent {

  // DATA SOURCES
  protected PDAppServerList ramDataSourceSupplier;
  protected PDAppServerList tableDataSourceArticles;
  protected PDAppServerRecord recordDataSourceArticles;
  protected PDAppServerList tableDataSourceSupplier;
  protected PDAppServerRecord recordDataSourceSupplier;

  // WIDGETS
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLButton button_okBtn;
  protected PDAppServerXMLCheckbox checkbox_exAll;
  protected PDAppServerXMLCheckbox checkbox_exSelected;
  protected PDAppServerXMLButton button_TCButton1;
  protected PDAppServerXMLCheckbox checkbox_exActive;

  public Mask_main_inventory_export_filter_maskStub(Session session, String instance) throws PDAppServerException
  {
    // The FileManager is read from the session parameter "fileManager", and the cast fails with a
    // ClassCastException if that parameter holds another type.
    super(instance, (FileManager)session.getParam("fileManager"));

    // INSTANTIATE DATA SOURCES
    ramDataSourceSupplier = getListDatasource(session, "ramDataSourceSupplier");
    // Articles and suppliers each get a list source for browsing and a record source for per-ID
    // field lookups, both looked up by name through the inherited helpers.
    tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");
    recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");
    tableDataSourceSupplier = getListDatasource(session, "tableDataSourceSupplier");
    recordDataSourceSupplier = getRecordDatasource(session, "recordDataSourceSupplier");

    // INSTANTIATE WIDGETS
    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
      // The anonymous subclass routes every label output through TCLabel1_processOutput, so an
      // override in a subclass changes the label text without touching this constructor.
      public String processOutput(String inputString) {
        return Mask_main_inventory_export_filter_maskStub.this.TCLabel1_processOutput(inputString);
      }
    };
    // Buttons take only the mask, their name and the session ID, while checkboxes also take a null
    // and an empty-string argument.
    button_okBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "okBtn", session.realSessionID));
    checkbox_exAll = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "exAll", "", session.realSessionID));
    checkbox_exSelected = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "exSelected", "", session.realSessionID));
    button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton1", session.realSessionID));
    checkbox_exActive = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "exActive", "", session.realSessionID));
  }

  public String getMaskName()
  {
    return "main_inventory_export_filter_mask";
  }

  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onActive(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onOK(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onAll(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onSelected(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  /**
   * Inserts no values and only switches the container to the "valueupdate" draw mode.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    xmlContainer.setDrawMode("valueupdate");
  }

  /* post processors */
  protected String TCLabel1_processOutput(String inputString)
  {
    // The default post processors return their input unchanged, and subclasses override them to
    // reformat widget output.
    return inputString;
  }
  protected String exAll_processOutput(String inputString)
  {
    return inputString;
  }
  protected String exSelected_processOutput(String inputString)
  {
    return inputString;
  }
  protected String exActive_processOutput(String inputString)
  {
    return inputString;
  }
}
