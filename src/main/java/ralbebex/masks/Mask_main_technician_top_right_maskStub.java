/*
 * Declares the abstract base for the main_technician_top_right_mask screen. Its constructor loads
 * the record source recordDataSourceTechnicians and builds three labels and three edit fields from
 * the mask XML, with the edits bound to columns of that source. Every widget is an anonymous
 * subclass that sends its rendered text through a protected hook, and each hook returns the text
 * unchanged. Subclasses must implement show and onSave.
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

public abstract class Mask_main_technician_top_right_maskStub extends PDMaskEquivalent {
    /**
     * Record source shared by the three edit fields; the subclass also reads and writes it
     * directly.
     */
    protected PDAppServerRecord recordDataSourceTechnicians;
    protected PDAppServerXMLLabel label_TCLabel1;
    protected PDAppServerXMLEdit edit_editDepartment;
    protected PDAppServerXMLEdit edit_editTechnicianName;
    protected PDAppServerXMLEdit edit_editTechnicianNumber;
    protected PDAppServerXMLLabel label_TCLabel3;
    protected PDAppServerXMLLabel label_TCLabel2;

    public Mask_main_technician_top_right_maskStub(Session session, String xmlPath) throws PDAppServerException {
        super(xmlPath, (FileManager) session.getParam("fileManager"));
        // Fetched first because each edit's info object receives it; the labels get null instead
        // and are bound to no source.
        recordDataSourceTechnicians = getRecordDatasource(session, "recordDataSourceTechnicians");

        // processOutput forwards to the matching hook below, so a subclass can change the rendered
        // text by overriding the hook without touching this construction.
        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel1_processOutput(inString);
            }
        };

        // Each edit takes its mask identifier and the record column it is bound to; the department
        // field is bound to ADDRESS1.
        edit_editDepartment =
                new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, recordDataSourceTechnicians, "editDepartment",
                        "ADDRESS1", session.realSessionID)) {
                    public String processOutput(String inString) {
                        return editDepartment_processOutput(inString);
                    }
                };

        edit_editTechnicianName =
                new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, recordDataSourceTechnicians, "editTechnicianName",
                        "NAME", session.realSessionID)) {
                    public String processOutput(String inString) {
                        return editTechnicianName_processOutput(inString);
                    }
                };

        edit_editTechnicianNumber =
                new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, recordDataSourceTechnicians,
                        "editTechnicianNumber", "TECHNICIAN_NUMBER", session.realSessionID)) {
                    public String processOutput(String inString) {
                        return editTechnicianNumber_processOutput(inString);
                    }
                };

        label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel3_processOutput(inString);
            }
        };

        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel2_processOutput(inString);
            }
        };

    }

    public String getMaskName() {
        return "main_technician_top_right_mask";
    }

    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;

    public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;

    /**
     * Default refresh only sets the draw mode and inserts no widget output.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException {
        xmlContainer.setDrawMode("valueupdate");

    }

    /**
     * Identity hook: returns its input unchanged unless a subclass overrides it.
     */
    protected String TCLabel1_processOutput(String inString) {
        return inString;
    }

    protected String editDepartment_processOutput(String inString) {
        return inString;
    }

    protected String editTechnicianName_processOutput(String inString) {
        return inString;
    }

    protected String editTechnicianNumber_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel3_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel2_processOutput(String inString) {
        return inString;
    }

}
