package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDBasicObject;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * This mask realizes the menu in the lower left corner of the main window
 */
public class Mask_main_menu_bottom_left_maskImpl extends Mask_main_menu_bottom_left_maskStub {
  /**
   * Constructor of this mask class
   *
   * @param session Session object of this client request
   * @param mask_instance name of the mask instance that owns this object
   */
  public Mask_main_menu_bottom_left_maskImpl(Session session, String mask_instance) throws PDAppServerException {
    // All widgets and data sources are created in the stub constructor.
    super(session, mask_instance);
  }

  /**
   * Overwritten method to insert the data into the mask
   * If the system property 'company' is 1, the catalogue button gets its label and is shown.
   *
   * @param session Session object of this client request
   * @param params parameter object
   * @param xmlDisplay XML display object of this request
   * @throws PDAppServerException for any program error
   */
  public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplay) throws PDAppServerException {
    // The "company" system property is read on every call. Only the value 1 enables the catalogue
    // button, and any other result of getInt leaves the button out.
    int company = getInt(System.getProperty("company"));
    if(company == 1) {
      // The label key is resolved through application.getLabel, so the shown text follows the
      // active language.
      button_TCButton1.setValue(application.getLabel("#Wurth Catalogue#"));
      // The button value has to be set before show(params), so the rendered button carries the
      // label.
      xmlDisplay.insertValue(button_TCButton1.show(params));
    }
    // The layout is inserted after the optional button value, whether or not the button was added.
    xmlDisplay.insertMask(getMaskLayout());
  }

  /**
   * This runs the callback named by the mask parameter "onCreatePurchaseOrder" in the caller's
   * context.
   */
  public void onPressCreatePOsButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplay) throws PDAppServerException {
    try {
      // Any exception from the callback is logged, and the draw mode below is still set.
      callbackFunction(this.getMaskStringParam("onCreatePurchaseOrder"), session, params, xmlDisplay);
    } catch(Exception ex) {
      setError(session.realSessionID, getMaskName(), "onPressCreatePOsButton", -1, ex.getMessage());
    }
    xmlDisplay.setDrawMode("valueupdate");
  }

  /**
   * Method will be called when the specials button was clicked; opens the web page matching the 'company' system property
   *
   * @param session Session object of this client request
   * @param params parameter object
   * @param xmlDisplay XML display object of this request
   * @throws PDAppServerException for any program error
   */
  public void onPressOpenSpecialsButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplay) throws PDAppServerException {
    // Company 1 opens the first page, and every other value opens the second.
    int company = getInt(System.getProperty("company"));
    String webLink = "";
    if(company == 1) {
      webLink = "http://www.catalogue-ca.example/en/catalogue.html";
    } else {
      webLink = "http://www.catalogue-us.example/project/en/rightnavi/products-career/monthly-specials/monthly-specials.html";
    }
    try {
      Runtime runtime = Runtime.getRuntime();
      // The page is opened through the Windows rundll32 URL handler. This runs on the server's own
      // machine, not in the client.
      runtime.exec("rundll32 url.dll,FileProtocolHandler "+webLink);
    } catch(Exception ex) {
      // A failure to start the process is recorded as a session error under "onPressOpenCatalog",
      // and the request still finishes with a value update.
      PDBasicObject.setError(session.realSessionID, getMaskName(), "onPressOpenCatalog", -1, ex.getMessage());
    }
    xmlDisplay.setDrawMode("valueupdate");
  }
  public void onUpdateInvButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplay) throws PDAppServerException {
    // Field order and filter are cleared first, because the list source keeps its settings between
    // calls.
    tableDataSourceArticles.clearFieldOrder();
    tableDataSourceArticles.setFieldOrder("PART_NUMBER", PDAppServerList.ORDER_ASC);
    tableDataSourceArticles.clearFilter();
    // Only rows not marked deleted are selected.
    tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" } );
    // The "<--- #ALL# --->" placeholder row is excluded so it is not edited.
    tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_NOT_EQUAL, new String[] { "<--- #ALL# --->" });
    // At most the first 20 rows by part number are fetched, with only their record IDs.
    PDAppServerListRow[] listRows = tableDataSourceArticles.getBlockDataByIndex(0, 20, new String[] { "@RecordID" });
    for(int i = 0; i < listRows.length; i++) {
      // This sets ON_HAND to 50 on each fetched record, one edit per row.
      recordDataSourceArticles.editRecord_(getInt(listRows[i].row_data[0]), new String[]{"ON_HAND"}, new String[]{"50"});
    }
  }
  public void onReadInvButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplay) throws PDAppServerException {
    tableDataSourceArticles.clearFieldOrder();
    tableDataSourceArticles.setFieldOrder("PART_NUMBER", PDAppServerList.ORDER_ASC);
    tableDataSourceArticles.clearFilter();
    tableDataSourceArticles.setFilter("DELETED", PDAppServerList.FILTER_EQUAL, new String[] { "0" } );
    tableDataSourceArticles.setFilter("PART_NUMBER", PDAppServerList.FILTER_NOT_EQUAL, new String[] { "<--- #ALL# --->" });
    // The same 20-row selection is read with ON_HAND and written to standard output only. Nothing
    // is sent to the client.
    PDAppServerListRow[] listRows = tableDataSourceArticles.getBlockDataByIndex(0, 20, new String[] { "@RecordID", "ON_HAND" });
    for(int i = 0; i < listRows.length; i++) {
      System.out.println("Record ID = " + listRows[i].row_data[0] + " On Hand Qty = " + listRows[i].row_data[1]);
    }
  }


}
