/*
 * Builds the widgets for a header mask: one label and two images, none bound to a record source.
 * The label's processOutput forwards to an overridable hook on this class. The images are plain
 * instances that the subclass configures in show. Subclasses must supply show, and valueupdate
 * only sets the container's draw mode.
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

public abstract class Mask_main_po_receiving_label_maskStub extends PDMaskEquivalent {
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLImage image_TCImage1;
  protected PDAppServerXMLImage image_wuerth_logo;
  public Mask_main_po_receiving_label_maskStub(Session session, String instance) throws PDAppServerException {
    // Requires the session to hold a FileManager under "fileManager". Any other type fails the
    // cast before the widgets are built.
    super(instance,(FileManager)(session.getParam("fileManager")));
    // The anonymous subclass routes output through the outer instance, so a subclass override of
    // TCLabel1_processOutput takes effect for this label.
    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "",session.realSessionID))  {
      public String processOutput(String inString) {
        return Mask_main_po_receiving_label_maskStub.this.TCLabel1_processOutput(inString);
      }
    };
    // Created with null record source and default settings. Location, URL and sizing are applied
    // later, before show renders them.
    image_TCImage1 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage1", "",session.realSessionID)) ;
    image_wuerth_logo = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "wuerth_logo", "",session.realSessionID)) ;
  }


  /**
   * Fixed name for this mask, independent of the instance string.
   */
  public String getMaskName() {
    return "main_po_receiving_label_mask";
  }


  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException ;


  /**
   * Inserts nothing; only the draw mode changes on a value update.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Pass-through default; what it returns is what the label outputs.
   */
  protected String TCLabel1_processOutput(String inString) {
    return inString;
  }


  protected String TCImage1_processOutput(String inString) {
    return inString;
  }


  protected String wuerth_logo_processOutput(String inString) {
    return inString;
  }


}
