package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * <p>Title: Mask_main_menu_bottom_left_mask</p>
 * <p>Description: ...contains all forms that are visible in 'main_menu_bottom_left' frame...</p>
 */

abstract public class Mask_main_menu_bottom_left_maskStub extends PDMaskEquivalent {

    /**
     * The datasource fields are looked up by name from the session in the constructor, so the
     * names used there must match the datasources configured for this mask.
     */
    protected PDAppServerList tableDataSourceArticles;
    protected PDAppServerRecord recordDataSourceArticles;

    /**
     * Each button is bound to this mask by the element name passed to its info object, which must
     * match the element name in the mask layout.
     */
    protected AppServer.basic.PDAppServerXMLButton button_createPosButton;
    protected PDAppServerXMLButton button_TCButton1;

    /**
     * Subclasses supply the show and button handlers; this constructor only wires datasources and
     * interface elements and runs before any handler.
     */
    public Mask_main_menu_bottom_left_maskStub(
        Session session,
        String maskProperties)
        throws PDAppServerException {

        // The file manager is read from the session under the key "fileManager"; the cast fails if
        // another type is stored there.
        super(maskProperties, (FileManager)session.getParam("fileManager"));

        // Get all datasources of the mask

        tableDataSourceArticles =
            getListDatasource(session, "tableDataSourceArticles");
        // Fetched here although no code in this class reads it, so subclasses can rely on it being
        // set after construction.
        recordDataSourceArticles =
            getRecordDatasource(session, "recordDataSourceArticles");

        //Get all interface elements
        button_createPosButton =
            new PDAppServerXMLButton(
                new PDAppServerXMLButtonInfo(
                    this,
                    "createPosButton",
                    session.realSessionID));
        // The Java field name differs from the element name only by the "button_" prefix; the
        // element name is the part the framework matches.
        button_TCButton1 =
            new PDAppServerXMLButton(
                new PDAppServerXMLButtonInfo(
                    this,
                    "TCButton1",
                    session.realSessionID));

    }


    /**
     * getMaskName
     *
     * @return String
     */
    public String getMaskName() {
        // The framework identifies the mask by this exact string, so it must stay in step with the
        // mask definition.
        return "main_menu_bottom_left_mask";
    }


    /**
     * <p>Description: show is executed by the framework</p>
     *
     * @param session Session
     * @param params Hashtable
     * @param xmlContainer XMLDisplayPluginContainer
     * @throws PDAppServerException if an internal exception occurs
     */
    public abstract void show(
        Session session,
        Hashtable params,
        XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;


    /**
     * This method is executed from the framework and applies to the
     * 'readInvButton'-element in session sessionID.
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
    public abstract void onReadInvButton(
        Session session,
        Hashtable params,
        XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;


    /**
     * This method is executed from the framework and applies to the
     * 'updateInvButton'-element in session sessionID.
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
    public abstract void onUpdateInvButton(
        Session session,
        Hashtable params,
        XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;


    /**
     * This method is executed from the framework and applies to the
     * 'createPosButton'-element in session sessionID.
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
    public abstract void onPressCreatePOsButton(
        Session session,
        Hashtable params,
        XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;


    /**
     * This method is executed from the framework and applies to the
     * 'TCButton1'-element in session sessionID.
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
    public abstract void onPressOpenSpecialsButton(
        Session session,
        Hashtable params,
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
    public void valueupdate(
        Session session,
        Hashtable params,
        XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {

        // Marks the response as a value update, so the client refreshes values instead of
        // redrawing the mask.
        xmlContainer.setDrawMode("valueupdate");
    }

}
