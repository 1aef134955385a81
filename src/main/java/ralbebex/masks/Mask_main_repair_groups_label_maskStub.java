/*
 * Declares the abstract base for main_repair_groups_label_mask. Its constructor creates one label
 * and two images, each tied to this mask and the session's real session ID, and a subclass must
 * supply show. The superclass is built from the instance name and the session's "fileManager"
 * parameter, so that parameter must be set before construction. The label's processOutput forwards
 * to TCLabel1_processOutput, which returns its input unchanged. valueupdate only sets the
 * "valueupdate" draw mode.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_repair_groups_label_maskStub extends PDMaskEquivalent {

  // -------------------------------------
  //  Buttons
  // -------------------------------------
  // No buttons!

  // -------------------------------------
  //  Datasources
  // -------------------------------------
  // No Datasources

  // -------------------------------------
  //  Controls
  // -------------------------------------
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLImage image_TCImage1;
  protected PDAppServerXMLImage image_wuerth_logo;

  /**
   * 
   * @param session PDForms session instance
   * @param instance mask instance
   */
  public Mask_main_repair_groups_label_maskStub(Session session, String instance)
      throws PDAppServerException {
    super(instance, (FileManager) session.getParam("fileManager"));
    // -------------------------------------
    //  Initialize Buttons
    // -------------------------------------
    // No buttons!

    // -------------------------------------
    //  Initialize Datasources
    // -------------------------------------
    // No Datasources

    // -------------------------------------
    //  Initialize Controls
    // -------------------------------------
    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "",
        session.realSessionID)) {
      // Forwarding here lets a subclass change the label's output text by overriding
      // TCLabel1_processOutput alone.
      public String processOutput(String inString) {
        return TCLabel1_processOutput(inString);
      }
    };
    // Both images are plain instances with no processOutput override. Their URLs and display
    // settings are filled in later by show in the subclass.
    image_TCImage1 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage1", "",
        session.realSessionID));
    image_wuerth_logo = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "wuerth_logo", "",
        session.realSessionID));

  }

  public String getMaskName() {
    return "main_repair_groups_label_mask";
  }

  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException;

  /**
   * Sets only the draw mode and inserts no values into the container.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
      throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Output filter for Control 'TCLabel1'
   * 
   * @param inString output text
   */
  protected String TCLabel1_processOutput(String inString) {
    // An identity filter that returns the label text as given; the two image filters below do the
    // same.
    return inString;
  }

  /**
   * Output filter for Control 'TCImage1'
   * 
   * @param inString output text
   */
  protected String TCImage1_processOutput(String inString) {
    return inString;
  }

  /**
   * Output filter for Control 'wuerth_logo'
   * 
   * @param inString output text
   */
  protected String wuerth_logo_processOutput(String inString) {
    return inString;
  }

}
