/*
 * Drives the buttons of a menu mask: show uses the icm_flag configuration value to decide which of
 * two buttons can be used, and each button handler forwards to an application script or opens a
 * dialog. Most handlers take the script name from this mask's parameters and wrap the call so that
 * a failure is recorded with setError instead of propagating. They then mark the response as a
 * value update. onPrintInvoices instead assembles a modal selection window, and
 * onShowMessageAfterDataUpload closes the import window and shows a message through the
 * showMessage script.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

/**
 * Title: Mask_main_menu_middle_bottom_left_mask
 *
 * Description: ...contains all forms that are visible in
 * 'main_menu_middle_bottom_left' frame...
 */

public class Mask_main_menu_middle_bottom_left_maskImpl

    extends

    Mask_main_menu_middle_bottom_left_maskStub {

    public Mask_main_menu_middle_bottom_left_maskImpl(Session session,
        String maskProperties)
        throws PDAppServerException {
        super(session, maskProperties);
    }

    public void show(Session session,
                     java.util.Hashtable params,
                     XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {

        // Only the exact string "1" turns on ICM mode; any other value selects the normal mode.
        // equals is called on the returned value, so the parameter must not be null here.
        String icm_flag =
            application.getConfigurationParameter(
                session, "icm_flag");

        // The two buttons are exclusive: ICM mode enables refresh and disables new repair order,
        // otherwise refresh is hidden and new repair order is enabled.
        if (icm_flag.equals("1")) {
            button_buttonICMRefresh.setVisibleState(
                "enabled");
            button_newRepairOrder.setVisibleState(
                "disabled");
        }
        else {
            button_buttonICMRefresh.setVisibleState(
                "hidden");
            button_newRepairOrder.setVisibleState(
                "enabled");
        }

        // Only these two buttons are sent with an explicit state. The mask layout is inserted
        // after them.
        xmlContainer.insertValue(
            button_buttonICMRefresh.show(params));
        xmlContainer.insertValue(
            button_newRepairOrder.show(params));
        xmlContainer.insertMask(getMaskLayout());
    }

    public void
        onEditRepairOrder(Session session,
                          java.util.Hashtable params,
                          XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {

        // The script name comes from the onEditRepairOrder mask parameter. A failure is recorded
        // under this mask's name with code -1, and the value update is still sent.
        try {
            callbackFunction(
                getMaskStringParam("onEditRepairOrder"),
                session,
                params,
                xmlContainer);
        }
        catch (Exception ex) {
            setError(session.realSessionID,
                     this.getMaskName(),
                     "onEditRepairOrder",
                     -1,
                     ex.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");
    }

    public void
        onCreateRepairOrder(Session session,
                            java.util.Hashtable params,
                            XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {

        // Same pattern as onEditRepairOrder, using the onCreateRepairOrder mask parameter.
        try {
            callbackFunction(
                getMaskStringParam("onCreateRepairOrder"),
                session,
                params,
                xmlContainer);
        }
        catch (Exception ex) {
            setError(session.realSessionID,
                     this.getMaskName(),
                     "onCreateRepairOrder",
                     -1,
                     ex.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Builds a 400 by 180 window holding a frame of the same size, and loads the selection mask by
     * class name. The frame is nested in the window and the mask in the frame, each by container
     * name. The window is drawn as new and modal, and the selection mask gets this mask's
     * onPrintInvoices script name as its onOK parameter. The window and frame layouts are inserted
     * before the mask's show writes its own content into the same container.
     */
    public void
        onPrintInvoices(Session session,
                        java.util.Hashtable params,
                        XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {

        // create all components that are need for the selection window
        PDWindowEquivalent window = application.createWindow(-1, -1, 400, 180,
            false, true, false, false, false, 1,
            "", "main_print_invoice_selection_window");
        PDFrameEquivalent frame = application.createFrame(0, 0, 400, 180,
            "main_print_invoice_selection_frame");
        PDMaskEquivalent mask =
            application.getMask(session,
                "ralbebex.masks.Mask_main_print_invoice_selection_maskImpl",
                "main_print_invoice_selection_mask");

        // bind this components together
        window.insertFrame(frame,
                           "main_print_invoice_selection_frame_container");
        frame.insertMask(mask, "main_print_invoice_selection_mask_container");

        // set the draw mode and modality of the window
        window.setDrawmode("new");
        window.setModal(true);
        mask.addMaskParam("onOK", getMaskStringParam("onPrintInvoices"));

        // add the components to content
        xmlContainer.insertWindow(window.getWindowLayout());
        xmlContainer.insertFrame(frame.getFrameLayout());
        mask.show(session, params, xmlContainer);

        xmlContainer.setDrawMode("valueupdate");

    }

    public void
        onPressDataUploadButton(Session session,
                                java.util.Hashtable params,
                                XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {

        try {
            // The script name here is the literal onDataUpload, not a mask parameter as in the
            // other handlers.
            callbackFunction(
                "onDataUpload",
                session,
                params,
                xmlContainer);
        }
        catch (Exception ex) {
            setError(session.realSessionID,
                     this.getMaskName(),
                     "onPressDataUploadButton",
                     -1,
                     ex.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");
    }

    public void
        onShowMessageAfterDataUpload(Session session,
                                     java.util.Hashtable params,
                                     XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {

        // close the import data window
        PDWindowEquivalent window =
            application.getWindow("main_ro_invoices_import_data_window");

        // getWindow can return null when no import window is registered; the dispose output is
        // sent only when one exists.
        if (window != null) {
            xmlContainer.insertWindow(window.dispose());
        }

        // show message about the data upload
        session.addParam("message_dialog_title",
                         application.getLabel("#data upload#"));
        // The title and message are placed in the session before the showMessage script runs.
        session.addParam("message_dialog_message",
                         application.getMessage(69));
        callbackFunction("showMessage",
                         session,
                         params,
                         xmlContainer);

        xmlContainer.setDrawMode("valueupdate");
    }

    public void
        onPressICMButton(Session session,
                         java.util.Hashtable params,
                         XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {

        try {
            // Errors here are recorded under the name onICMRefresh rather than under this method's
            // name.
            callbackFunction(
                getMaskStringParam("onICMRefresh"),
                session,
                params,
                xmlContainer);
        }
        catch (Exception ex) {
            setError(session.realSessionID,
                     this.getMaskName(),
                     "onICMRefresh",
                     -1,
                     ex.getMessage());
        }

        xmlContainer.setDrawMode("valueupdate");
    }
}
