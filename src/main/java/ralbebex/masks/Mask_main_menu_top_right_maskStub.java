/*
 * Builds the server-side widgets of a mask that shows an article grid with a part search field, a
 * quantity edit, price labels and prior/next buttons, and leaves all event handling to a subclass.
 * The constructor first looks up nine datasources from the session by name, then creates each
 * widget with this mask as owner and the session's realSessionID. The grid is the only widget
 * bound to one of those datasources. Every label, edit and the grid override processOutput to
 * forward to a protected hook that returns its input unchanged, so a subclass changes displayed
 * text by overriding the hook rather than the widget.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_menu_top_right_maskStub extends PDMaskEquivalent {

    /**
     * Datasources fetched once in the constructor; only tableDataSourceArticles is read in this
     * class, and the rest are left for subclasses to use.
     */
    protected PDAppServerRecord recordDataSourceSupplier;
    protected PDAppServerRecord recordDataSourceInsurances;
    protected PDAppServerList tableDataSourceRO;
    protected PDAppServerRecord recordDataSourceArticles;
    protected PDAppServerRecord recordDataSourceRO;
    protected PDAppServerList tableDataSourceArticles;
    protected PDAppServerRecord recordDataSourceCustomers;
    protected PDAppServerList tableDataSourceCustomers;
    protected PDAppServerList tableDataSourceInsurances;

    /**
     * Each widget is created once in the constructor with a name string equal to the part after
     * its prefix; for example, label_TCLabel3 is built with "TCLabel3".
     */
    protected PDAppServerXMLLabel label_labelPrice;
    protected PDAppServerXMLList list_gridItems;
    protected PDAppServerXMLEdit edit_searchPart;
    protected PDAppServerXMLButton button_buttonNext;
    protected PDAppServerXMLButton button_buttonPrior;
    protected PDAppServerXMLLabel label_TCLabel5;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLLabel label_TCLabel3;
    protected PDAppServerXMLEdit edit_editQuantity;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel1;
    protected PDAppServerXMLLabel label_retailPrice;

    /**
     * Any PDAppServerException from a datasource lookup or a widget constructor propagates to the
     * caller, so no mask object is returned in that case.
     */
    public Mask_main_menu_top_right_maskStub(Session session, String instance) throws PDAppServerException {
	// The "fileManager" session parameter must hold a FileManager or null; any other type fails
	// the cast with ClassCastException before anything else runs.
	super(instance, (FileManager) session.getParam("fileManager"));

	
	// Fields declared as PDAppServerRecord are filled through getRecordDatasource and fields
	// declared as PDAppServerList through getListDatasource, each by the name it is stored under
	// in the session.
	recordDataSourceSupplier = getRecordDatasource(session, "recordDataSourceSupplier");
	recordDataSourceInsurances = getRecordDatasource(session, "recordDataSourceInsurances");
	tableDataSourceRO = getListDatasource(session, "tableDataSourceRO");
	recordDataSourceArticles = getRecordDatasource(session, "recordDataSourceArticles");
	recordDataSourceRO = getRecordDatasource(session, "recordDataSourceRO");
	// This must stay above the grid construction, which passes this field into
	// PDAppServerXMLListInfo; if it were moved below, the grid would receive null.
	tableDataSourceArticles = getListDatasource(session, "tableDataSourceArticles");
	recordDataSourceCustomers = getRecordDatasource(session, "recordDataSourceCustomers");
	tableDataSourceCustomers = getListDatasource(session, "tableDataSourceCustomers");
	tableDataSourceInsurances = getListDatasource(session, "tableDataSourceInsurances");
	// Label and edit infos take the owning mask, a null datasource, the widget name, an empty
	// string and the session id, so none of them is tied to a datasource.
	label_labelPrice = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
	       null,
	       "labelPrice",
	       "",
	       session.realSessionID)) {  
	    
	    // Delegates to labelPrice_processOutput, so a subclass can reformat this value without
	    // subclassing the widget; the same pattern repeats for each label and edit below.
	    public String processOutput(String inString) { 
		return labelPrice_processOutput(inString);
	    }
	};

	// The grid reads tableDataSourceArticles, with "ITEM_ID" passed apart from the six column
	// names and the number 40 passed through as given.
	list_gridItems = new PDAppServerXMLList(new PDAppServerXMLListInfo(this,
	    tableDataSourceArticles,
	    "gridItems",
	    "ITEM_ID",
	    new String[] {
	    "PART_NUMBER",
	    "OEM_PART_NUMBER",
	    "DESC1",
	    "DESC2",
	    "WAREHOUSE",
	    "SUPPLIER_ID" },
	    40,
	    session.realSessionID)) {

		// The column name is forwarded, so an override can format values per column, for example
		// only PART_NUMBER, and leave the others unchanged.
		public String processOutput(String fieldname, String inString) {
				return gridItems_processOutput(fieldname, inString);
		}
		// By default the field list reaches the grid unchanged, because the hook returns the same
		// array it receives.
		public String[] convertVirtualFieldnames(String[] fieldArray) {
				return gridItems_convertVirtualFieldnames(fieldArray);
		}
		// The default hook returns the very row object it was given.
		public PDAppServerListRow convertVirtualListRow(
			PDAppServerListRow row) {
				return gridItems_convertVirtualListRow(row);
		}
	};
	edit_searchPart = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,
	       null,
	       "searchPart",
	       "",
	       session.realSessionID)) {  
	    
	    public String processOutput(String inString) { 
		return searchPart_processOutput(inString);
	    }
	};
	// Buttons get no processOutput override and no datasource, only their name and the session id.
	button_buttonNext = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
	     "buttonNext",
	     session.realSessionID));
	button_buttonPrior = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
	     "buttonPrior",
	     session.realSessionID));
	label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
	       null,
	       "TCLabel5",
	       "",
	       session.realSessionID)) {  
	    
	    public String processOutput(String inString) { 
		return TCLabel5_processOutput(inString);
	    }
	};
	label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
	       null,
	       "TCLabel4",
	       "",
	       session.realSessionID)) {  
	    
	    public String processOutput(String inString) { 
		return TCLabel4_processOutput(inString);
	    }
	};
	label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
	       null,
	       "TCLabel3",
	       "",
	       session.realSessionID)) {  
	    
	    public String processOutput(String inString) { 
		return TCLabel3_processOutput(inString);
	    }
	};
	edit_editQuantity = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,
	       null,
	       "editQuantity",
	       "",
	       session.realSessionID)) {  
	    
	    public String processOutput(String inString) { 
		return editQuantity_processOutput(inString);
	    }
	};
	label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
	       null,
	       "TCLabel2",
	       "",
	       session.realSessionID)) {  
	    
	    public String processOutput(String inString) { 
		return TCLabel2_processOutput(inString);
	    }
	};
	label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
	       null,
	       "TCLabel1",
	       "",
	       session.realSessionID)) {  
	    
	    public String processOutput(String inString) { 
		return TCLabel1_processOutput(inString);
	    }
	};
	label_retailPrice = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
	       null,
	       "retailPrice",
	       "",
	       session.realSessionID)) {  
	    
	    public String processOutput(String inString) { 
		return retailPrice_processOutput(inString);
	    }
	};
    } 

    /**
     * Fixed name of this mask, independent of the instance string passed to the constructor.
     */
    public String getMaskName() { 
    	return "main_menu_top_right_mask";
    }

    /**
     * Mask abstract methods.
     */

    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;
    /**
     * Concrete subclasses must supply these handlers; each receives the session, the request
     * params and the container it writes its output into.
     */
    public abstract void onPressPriorButton(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;
    public abstract void onSelectItem(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;
    public abstract void onSearch(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;
    public abstract void onPressNextButton(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;
    public abstract void onCheckPrice(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;

    /**
     * Mask default methods.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {
        // The default handler only switches the container to the "valueupdate" draw mode and
        // inserts no values; a subclass overrides it to send data.
        pluginContainer.setDrawMode ("valueupdate");
    }

    /**
     * Mask value output conversion methods.
     */
    protected String labelPrice_processOutput(String in_value) {
        // Identity by default: in_value is returned unchanged, including null, so the label shows
        // exactly what it was given.
        return in_value;
    }
    
    protected String gridItems_processOutput(String column, String in_value) {
        return in_value;
    }
    
    protected String[] gridItems_convertVirtualFieldnames(String[] in_value) {
        return in_value;
    }
    
    protected PDAppServerListRow gridItems_convertVirtualListRow(PDAppServerListRow in_value) {
        return in_value;
    }
    
    protected String searchPart_processOutput(String in_value) {
        return in_value;
    }
    
    protected String TCLabel5_processOutput(String in_value) {
        return in_value;
    }
    
    protected String TCLabel4_processOutput(String in_value) {
        return in_value;
    }
    
    protected String TCLabel3_processOutput(String in_value) {
        return in_value;
    }
    
    protected String editQuantity_processOutput(String in_value) {
        return in_value;
    }
    
    protected String TCLabel2_processOutput(String in_value) {
        return in_value;
    }
    
    protected String TCLabel1_processOutput(String in_value) {
        return in_value;
    }
    
    protected String retailPrice_processOutput(String in_value) {
        return in_value;
    }
    
}
