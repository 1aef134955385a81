package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * <p>Title: Mask_main_menu_middle_bottom_left_mask</p>
 * <p>Description: ...contains all forms that are visible in 'main_menu_middle_bottom_left' frame...</p>
 */

abstract public class Mask_main_menu_middle_bottom_left_maskStub extends PDMaskEquivalent {

    /**
     * Each button is bound by the element name passed in the constructor, which must match the
     * mask layout.
     */
    protected PDAppServerXMLButton button_newRepairOrder;

    protected PDAppServerXMLButton button_buttonICMRefresh;

    protected PDAppServerXMLButton button_buttonDataUpload;

    protected PDAppServerXMLButton button_editRepairOrder;

    protected PDAppServerXMLButton button_printInvoices;

    public Mask_main_menu_middle_bottom_left_maskStub(
        Session session,
        String maskProperties)
        throws PDAppServerException {

        // The cast fails if the session holds something other than a FileManager under
        // "fileManager".
        super(maskProperties, (FileManager)session.getParam("fileManager"));

        //Get all interface elements
        button_newRepairOrder =
            new PDAppServerXMLButton(
                new PDAppServerXMLButtonInfo(this,
                                             "newRepairOrder",
                                             session.realSessionID
                                             )
                );
        // The ICM refresh and new repair order buttons are set visible, disabled or hidden by show
        // in the subclass based on the ICM flag.
        button_buttonICMRefresh =
            new PDAppServerXMLButton(
                new PDAppServerXMLButtonInfo(this,
                                             "buttonICMRefresh",
                                             session.realSessionID
                                             )
                );
        button_buttonDataUpload =
            new PDAppServerXMLButton(
                new PDAppServerXMLButtonInfo(this,
                                             "buttonDataUpload",
                                             session.realSessionID
                                             )
                );
        button_editRepairOrder =
            new PDAppServerXMLButton(
                new PDAppServerXMLButtonInfo(this,
                                             "editRepairOrder",
                                             session.realSessionID
                                             )
                );
        button_printInvoices =
            new PDAppServerXMLButton(
                new PDAppServerXMLButtonInfo(this,
                                             "printInvoices",
                                             session.realSessionID
                                             )
                );

    }

    /**
     * getMaskName
     *
     * @return String
     */
    public String getMaskName() {
        // The framework matches the mask by this exact name.
        return "main_menu_middle_bottom_left_mask";
    }

    /**
     * <p>Description: show is executed by the framework</p>
     * @param session Session
     * @param params Hashtable
     * @param xmlContainer XMLDisplayPluginContainer
     * @throws PDAppServerException
     */
    public abstract void show(Session session,
                                  Hashtable params,
                                  XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;


    /**
     * This method is executed from the framework and applies to the 
     * create repair order button in session sessionID.
     * ---<br>
     * ---invoking an application script with name 'onCreateRepairOrder'.<br>
     * 
     * @param session not available when called from an internal mask
     * @param params contains any parameters purposed by sender and receiver
     * @param xmlContainer an object of XMLDisplayPluginContainer, 
     *            that originally was sent to the client. 
     *            Application scripts and scriptlets could put additional content like 
     *            XMLMaskReference and XMLValueReference elements in this container 
     *            and they will be sent to the client.
     * @throws PDAppServerException If the system can not process the request 
     *            due to an erroneous command or any internal error.
     */
    public abstract void
        onCreateRepairOrder(Session session,
                            java.util.Hashtable params,
                            XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;


    /**
     * This method is executed from the framework and applies to the 
     * 'buttonDataUpload'-element in session sessionID.
     * ---<br>
     * ---invoking an application script with name 'onDataUpload'.<br>
     * 
     * @param session not available when called from an internal mask
     * @param params contains any parameters purposed by sender and receiver
     * @param xmlContainer an object of XMLDisplayPluginContainer, 
     *            that originally was sent to the client. 
     *            Application scripts and scriptlets could put additional content like 
     *            XMLMaskReference and XMLValueReference elements in this container 
     *            and they will be sent to the client.
     * @throws PDAppServerException If the system can not process the request 
     *            due to an erroneous command or any internal error.
     */
    public abstract void
        onPressDataUploadButton(Session session,
                                java.util.Hashtable params,
                                XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;


    /**
     * This method is executed from the framework and applies to the 
     * 'printInvoices'-element in session sessionID.
     * ---<br>
     * ---Call custom code here...<br>
     * 
     * @param session not available when called from an internal mask
     * @param params contains any parameters purposed by sender and receiver
     * @param xmlContainer an object of XMLDisplayPluginContainer, 
     *            that originally was sent to the client. 
     *            Application scripts and scriptlets could put additional content like 
     *            XMLMaskReference and XMLValueReference elements in this container 
     *            and they will be sent to the client.
     * @throws PDAppServerException If the system can not process the request 
     *            due to an erroneous command or any internal error.
     */
    public abstract void
        onPrintInvoices(Session session,
                        java.util.Hashtable params,
                        XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;


    /**
     * This method is executed from the framework and applies to the 
     * 'buttonICMRefresh'-element in session sessionID.
     * ---<br>
     * ---Call custom code here...<br>
     * 
     * @param session not available when called from an internal mask
     * @param params contains any parameters purposed by sender and receiver
     * @param xmlContainer an object of XMLDisplayPluginContainer, 
     *            that originally was sent to the client. 
     *            Application scripts and scriptlets could put additional content like 
     *            XMLMaskReference and XMLValueReference elements in this container 
     *            and they will be sent to the client.
     * @throws PDAppServerException If the system can not process the request 
     *            due to an erroneous command or any internal error.
     */
    public abstract void
        onPressICMButton(Session session,
                         java.util.Hashtable params,
                         XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;


    /**
     * This method is executed from the framework and applies to the 
     * 'editRepairOrder'-element in session sessionID.
     * ---<br>
     * ---Call custom code here...<br>
     * 
     * @param session not available when called from an internal mask
     * @param params contains any parameters purposed by sender and receiver
     * @param xmlContainer an object of XMLDisplayPluginContainer, 
     *            that originally was sent to the client. 
     *            Application scripts and scriptlets could put additional content like 
     *            XMLMaskReference and XMLValueReference elements in this container 
     *            and they will be sent to the client.
     * @throws PDAppServerException If the system can not process the request 
     *            due to an erroneous command or any internal error.
     */
    public abstract void
        onEditRepairOrder(Session session,
                          java.util.Hashtable params,
                          XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException;


    /**
     * The method recalculates all input- and output-values.
     * 
     * @param session not available when called from an internal mask
     * @param params map with any parameters
     * @param xmlContainer 
     *            object contains xml elements ready sent to the client
     * @throws PDAppServerException 
     *            if an internal exception occurs
     */
    public void valueupdate(Session session,
                            Hashtable params,
                            XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {

        // Only values are refreshed here; the layout is not redrawn.
        xmlContainer.setDrawMode("valueupdate");

    }

}
