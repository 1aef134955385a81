/*
 * Builds the widgets of the settings_icm_server mask and leaves event handling to a subclass such
 * as Mask_settings_icm_serverImpl. The constructor resolves two list data sources from the
 * session. It then creates four edits, one checkbox, six labels and two buttons, each bound to
 * this mask by widget name and the session's realSessionID. Every edit and label is an anonymous
 * subclass whose processOutput forwards to a protected hook of matching name, and each hook here
 * returns its input unchanged. Subclasses read and write the protected widget fields directly, as
 * the impl's show and save handlers do with the edits and the checkbox.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Compared with settings_icm, this mask adds the TCEdit1 edit and the TCLabel4 label and has its
 * own mask name.
 */
public abstract class Mask_settings_icm_serverStub extends PDMaskEquivalent {
  protected       PDAppServerList    ramDataSourceConfiguration;
  protected       PDAppServerList    tableDataSourceConfiguration;
  protected      PDAppServerXMLEdit         edit_editDBPath;
  protected      PDAppServerXMLCheckbox     checkbox_ICM;
  protected      PDAppServerXMLEdit         edit_TCEdit1;
  protected      PDAppServerXMLEdit         edit_editXMLPath;
  protected      PDAppServerXMLLabel        label_TCLabel8;
  protected      PDAppServerXMLLabel        label_TCLabel7;
  protected      PDAppServerXMLEdit         edit_editInterval;
  protected      PDAppServerXMLLabel        label_TCLabel4;
  protected      PDAppServerXMLButton       button_buttonSave;
  protected      PDAppServerXMLLabel        label_TCLabel3;
  protected      PDAppServerXMLLabel        label_TCLabel2;
  protected      PDAppServerXMLLabel        label_TCLabel1;
  protected      PDAppServerXMLButton       button_buttonCancel;

  public          Mask_settings_icm_serverStub(Session session,String appVersion) throws PDAppServerException {
    // The file manager is cast from the session parameter "fileManager". A value of another type
    // throws ClassCastException here, before any widget is created.
    super(appVersion,(FileManager) session.getParam("fileManager"));
    // Both list data sources are resolved by name before the widgets are built.
    ramDataSourceConfiguration = getListDatasource(session,"ramDataSourceConfiguration");
    tableDataSourceConfiguration = getListDatasource(session,"tableDataSourceConfiguration");
    // The anonymous override calls editDBPath_processOutput on the enclosing mask. Whatever
    // override a subclass provides therefore shapes this edit's output.
    edit_editDBPath = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,null,"editDBPath","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_settings_icm_serverStub.this.editDBPath_processOutput(inString);
      }
    };

    // The checkbox is a plain instance without a processOutput override. Its info passes ADDRESS1
    // as given.
    checkbox_ICM = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this,null,"ICM","ADDRESS1",session.realSessionID));
    // The impl fills this edit from the xmlpathclient key on show and saves it back to that key on
    // a successful save.
    edit_TCEdit1 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,null,"TCEdit1","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_settings_icm_serverStub.this.TCEdit1_processOutput(inString);
      }
    };

    edit_editXMLPath = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,null,"editXMLPath","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_settings_icm_serverStub.this.editXMLPath_processOutput(inString);
      }
    };

    label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel8","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_settings_icm_serverStub.this.TCLabel8_processOutput(inString);
      }
    };

    label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel7","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_settings_icm_serverStub.this.TCLabel7_processOutput(inString);
      }
    };

    edit_editInterval = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,null,"editInterval","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_settings_icm_serverStub.this.editInterval_processOutput(inString);
      }
    };

    // TCLabel4 is built like the other labels, with an empty initial value and an output hook of
    // matching name.
    label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel4","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_settings_icm_serverStub.this.TCLabel4_processOutput(inString);
      }
    };

    // Buttons carry only the mask, their name and the session id, with no output hook.
    button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonSave",session.realSessionID));
    label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel3","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_settings_icm_serverStub.this.TCLabel3_processOutput(inString);
      }
    };

    label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel2","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_settings_icm_serverStub.this.TCLabel2_processOutput(inString);
      }
    };

    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID)) {
      public String processOutput(String inString) {
        return Mask_settings_icm_serverStub.this.TCLabel1_processOutput(inString);
      }
    };

    button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"buttonCancel",session.realSessionID));
  }
  
  public String getMaskName() {
    // The returned name identifies this mask and differs from the settings_icm variant.
    return "settings_icm_server";
  }
  
  /**
   * In the impl, show loads configuration into the widgets, save writes it back after the
   * directory checks, and cancel only changes the draw mode.
   */
  public abstract void show(Session session,Hashtable parameters,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onPressCancelButton(Session session,Hashtable parameters,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onActivateICM(Session session,Hashtable parameters,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onPressSaveButton(Session session,Hashtable parameters,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  /**
   * Only switches the container to valueupdate draw mode and adds no values. The impl's save and
   * cancel handlers set the same mode.
   */
  public void valueupdate(Session session,Hashtable parameters,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }
  
  /**
   * Each hook below is reached through its widget's processOutput override. It returns the text
   * unchanged unless a subclass overrides it.
   */
  protected String editDBPath_processOutput(String inString) {
    return inString;
  }

  protected String ICM_processOutput(String inString) {
    return inString;
  }

  /**
   * This hook is reached through edit_TCEdit1's processOutput. It returns the text unchanged
   * unless a subclass overrides it.
   */
  protected String TCEdit1_processOutput(String inString) {
    return inString;
  }

  protected String editXMLPath_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel8_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel7_processOutput(String inString) {
    return inString;
  }

  protected String editInterval_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel4_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel3_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel2_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel1_processOutput(String inString) {
    return inString;
  }

}
