package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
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

/**
 * Defines a mask within the application.
 */
public abstract class Mask_barcode_quickshow_maskStub 
     extends PDMaskEquivalent
{
    // UI components as member variables for direct access in the mask class
    protected PDAppServerList ramDataSourceQuickBarcodes;
    protected PDAppServerXMLEdit edit_partNumberEdit;
    protected PDAppServerXMLButton button_closeButton;
    protected PDAppServerXMLLabel label_TCLabel7;
    protected PDAppServerXMLButton button_addButtonRGNumber;
    protected PDAppServerXMLLabel label_TCLabel5;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLButton button_addButtonNumberRange;
    protected PDAppServerXMLLabel label_TCLabel3;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel1;
    protected PDAppServerXMLButton button_deleteBarcode;
    protected PDAppServerXMLButton button_addButtonPartNumber;
    protected PDAppServerXMLList list_barcodes;
    protected PDAppServerXMLButton button_printButton;
    protected PDAppServerXMLEdit edit_editRepairGroup;
    protected PDAppServerXMLEdit edit_editNumberRangeEnd;
    protected PDAppServerXMLButton button_addButtonToolNumber;
    protected PDAppServerXMLEdit edit_editNumberRangeStart;
    protected PDAppServerXMLEdit edit_editToolNumber;

    /**
     * Constructor, creates the mask and all its UI components.
     */
    public Mask_barcode_quickshow_maskStub(Session session, String instance) 
      throws PDAppServerException
    {
        // The file manager is read from the session parameters, so the session must already hold a
        // "fileManager" entry when this mask is built.
        super(instance, (FileManager)session.getParam("fileManager"));

        // create all our UI components
        ramDataSourceQuickBarcodes =
            getListDatasource(session, "ramDataSourceQuickBarcodes");
        // Each anonymous subclass sends rendering through a protected hook, so a subclass can
        // change the displayed text without replacing the component.
        edit_partNumberEdit =
            new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(
                this, null, "partNumberEdit", "", session.realSessionID)) {
                public String processOutput(String inString){
                    return partNumberEdit_processOutput(inString);
                }
            };
        button_closeButton =
            new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
                this, "closeButton", session.realSessionID));
        label_TCLabel7 =
            new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
                this, null, "TCLabel7", "", session.realSessionID)) {
                public String processOutput(String inString){
                    return TCLabel7_processOutput(inString);
                }
            };
        button_addButtonRGNumber =
            new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
                this, "addButtonRGNumber", session.realSessionID));
        label_TCLabel5 =
            new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
                this, null, "TCLabel5", "", session.realSessionID)) {
                public String processOutput(String inString){
                    return TCLabel5_processOutput(inString);
                }
            };
        label_TCLabel4 =
            new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
                this, null, "TCLabel4", "", session.realSessionID)) {
                public String processOutput(String inString){
                    return TCLabel4_processOutput(inString);
                }
            };
        button_addButtonNumberRange =
            new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
                this, "addButtonNumberRange", session.realSessionID));
        label_TCLabel3 =
            new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
                this, null, "TCLabel3", "", session.realSessionID)) {
                public String processOutput(String inString){
                    return TCLabel3_processOutput(inString);
                }
            };
        label_TCLabel2 =
            new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
                this, null, "TCLabel2", "", session.realSessionID)) {
                public String processOutput(String inString){
                    return TCLabel2_processOutput(inString);
                }
            };
        label_TCLabel1 =
            new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(
                this, null, "TCLabel1", "", session.realSessionID)) {
                public String processOutput(String inString){
                    return TCLabel1_processOutput(inString);
                }
            };
        button_deleteBarcode =
            new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
                this, "deleteBarcode", session.realSessionID));
        button_addButtonPartNumber =
            new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
                this, "addButtonPartNumber", session.realSessionID));
        // The list keys rows by "ID" and shows the TYPE, NUMBER and DESC columns in that order;
        // any rows put in this source must carry those field names.
        list_barcodes =
            new PDAppServerXMLList(new PDAppServerXMLListInfo(
                this, ramDataSourceQuickBarcodes,
                "barcodes", "ID",
                new String[] { "TYPE", "NUMBER", "DESC" }, 40,
                session.realSessionID)) {
                // Called once per field of each row, with the field name, so one override can
                // treat columns differently.
                public String processOutput(String fieldname, String inString){
                    return barcodes_processOutput(fieldname, inString);
                }
                // These two hooks only matter for virtual lists; by default they pass the field
                // names and rows through unchanged.
                public String[] convertVirtualFieldnames(String[] fieldnames){
                    return barcodes_convertVirtualFieldnames(fieldnames);
                }
                public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow){
                    return barcodes_convertVirtualListRow(listRow);
                }
            };
        button_printButton =
            new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
                this, "printButton", session.realSessionID));
        edit_editRepairGroup =
            new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(
                this, null, "editRepairGroup", "", session.realSessionID)) {
                public String processOutput(String inString){
                    return editRepairGroup_processOutput(inString);
                }
            };
        edit_editNumberRangeEnd =
            new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(
                this, null, "editNumberRangeEnd", "", session.realSessionID)) {
                public String processOutput(String inString){
                    return editNumberRangeEnd_processOutput(inString);
                }
            };
        button_addButtonToolNumber =
            new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
                this, "addButtonToolNumber", session.realSessionID));
        edit_editNumberRangeStart =
            new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(
                this, null, "editNumberRangeStart", "", session.realSessionID)) {
                public String processOutput(String inString){
                    return editNumberRangeStart_processOutput(inString);
                }
            };
        edit_editToolNumber =
            new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(
                this, null, "editToolNumber", "", session.realSessionID)) {
                public String processOutput(String inString){
                    return editToolNumber_processOutput(inString);
                }
            };
    }

    /**
     * Returns the name of the mask.
     */
    public String getMaskName()
    {
        // This name must stay in step with the mask definition it identifies; renaming it here
        // alone breaks the link.
        return "barcode_quickshow_mask";
    }

    /**
     * Shows the mask and its data.
     * @param session the associated session
     * @param params additional call parameters
     * @param xmlContainer the container to fill with XML data
     */
    public abstract void show(
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
     throws PDAppServerException;

    /**
     * Closes the mask.
     * @param session the associated session
     * @param params additional call parameters
     * @param xmlContainer the container to fill with XML data
     */
    public abstract void onClose(
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
     throws PDAppServerException;

    /**
     * Adds a repair group barcode.
     */
    public abstract void onAddGroupRepair(
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

    /**
     * Removes a barcode.
     */
    public abstract void onRemoveBarcode(
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

    /**
     * Adds barcodes for a number range.
     */
    public abstract void onAddNumberRange(
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

    /**
     * Adds a part number barcode.
     */
    public abstract void onAddPartNumber(
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

    /**
     * Adds a tool barcode.
     */
    public abstract void onAddTool(
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

    /**
     * Sets the draw mode to "valueupdate".
     * @param session the associated session
     * @param params additional call parameters
     * @param xmlContainer the container to fill with XML data
     */
    public void valueupdate(
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
     throws PDAppServerException
    {
        // Only the draw mode is set, so the client updates values in place instead of redrawing
        // the whole mask.
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * This method is called each time component "partNumberEdit" has to be output.
     * By default it just returns the original content (stored in inString).
     * You may use this method to supply dynamic labels and then return their
     * values from this method.
     */
    protected String partNumberEdit_processOutput(String inString)
    {
        // Default hook: returns the content unchanged. Override to supply dynamic text.
        return inString;
    }

    /**
     * This method is called each time component "TCLabel7" has to be output.
     * By default it just returns the original content (stored in inString).
     * You may use this method to supply dynamic labels and then return their
     * values from this method.
     */
    protected String TCLabel7_processOutput(String inString)
    {
        return inString;
    }

    /**
     * This method is called each time component "TCLabel5" has to be output.
     * By default it just returns the original content (stored in inString).
     * You may use this method to supply dynamic labels and then return their
     * values from this method.
     */
    protected String TCLabel5_processOutput(String inString)
    {
        return inString;
    }

    /**
     * This method is called each time component "TCLabel4" has to be output.
     * By default it just returns the original content (stored in inString).
     * You may use this method to supply dynamic labels and then return their
     * values from this method.
     */
    protected String TCLabel4_processOutput(String inString)
    {
        return inString;
    }

    /**
     * This method is called each time component "TCLabel3" has to be output.
     * By default it just returns the original content (stored in inString).
     * You may use this method to supply dynamic labels and then return their
     * values from this method.
     */
    protected String TCLabel3_processOutput(String inString)
    {
        return inString;
    }

    /**
     * This method is called each time component "TCLabel2" has to be output.
     * By default it just returns the original content (stored in inString).
     * You may use this method to supply dynamic labels and then return their
     * values from this method.
     */
    protected String TCLabel2_processOutput(String inString)
    {
        return inString;
    }

    /**
     * This method is called each time component "TCLabel1" has to be output.
     * By default it just returns the original content (stored in inString).
     * You may use this method to supply dynamic labels and then return their
     * values from this method.
     */
    protected String TCLabel1_processOutput(String inString)
    {
        return inString;
    }

    /**
     * This method is called each time a field of list "barcodes" has to be output.
     * By default it just returns the original content (stored in inString).
     */
    protected String barcodes_processOutput(String fieldname, String inString)
    {
        // Default hook: returns every field of every row unchanged.
        return inString;
    }

    /**
     * This method may be used to modify the list of fieldnames for virtual lists.
     */
    protected String[] barcodes_convertVirtualFieldnames(String[] fieldnames)
    {
        // Default: the field names are passed through unchanged.
        return fieldnames;
    }

    /**
     * This method may be used to modify a list row of virtual lists before it gets sent
     * to the client.
     */
    protected PDAppServerListRow barcodes_convertVirtualListRow(PDAppServerListRow listRow)
    {
        // Default: the row is passed through unchanged.
        return listRow;
    }

    /**
     * This method is called each time component "editRepairGroup" has to be output.
     * By default it just returns the original content (stored in inString).
     * You may use this method to supply dynamic labels and then return their
     * values from this method.
     */
    protected String editRepairGroup_processOutput(String inString)
    {
        return inString;
    }

    /**
     * This method is called each time component "editNumberRangeEnd" has to be output.
     * By default it just returns the original content (stored in inString).
     * You may use this method to supply dynamic labels and then return their
     * values from this method.
     */
    protected String editNumberRangeEnd_processOutput(String inString)
    {
        return inString;
    }

    /**
     * This method is called each time component "editNumberRangeStart" has to be output.
     * By default it just returns the original content (stored in inString).
     * You may use this method to supply dynamic labels and then return their
     * values from this method.
     */
    protected String editNumberRangeStart_processOutput(String inString)
    {
        return inString;
    }

    /**
     * This method is called each time component "editToolNumber" has to be output.
     * By default it just returns the original content (stored in inString).
     * You may use this method to supply dynamic labels and then return their
     * values from this method.
     */
    protected String editToolNumber_processOutput(String inString)
    {
        return inString;
    }

}
