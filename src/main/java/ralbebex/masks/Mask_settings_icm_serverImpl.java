/*
 * Gives the settings_icm_server mask its behaviour using the widgets its stub creates. show loads
 * five configuration values into the checkbox and four edits and emits them together with the mask
 * layout. Save reads the same widgets back and appends a trailing backslash to the three paths. It
 * then checks that the DB and XML directories exist and writes all five values to configuration
 * only when both are found. Cancel only switches the draw mode.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.io.File;
import java.util.Hashtable;

public class Mask_settings_icm_serverImpl extends Mask_settings_icm_serverStub {
  public          Mask_settings_icm_serverImpl(Session session,String appVersion) throws PDAppServerException{
    super(session,appVersion);
  }

  public void show(Session session,Hashtable parameters,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    // The third argument is passed as the default for the key. With defaults, the checkbox shows 0
    // and the interval shows 1.
    checkbox_ICM.setValue(application.getConfigurationParameter(session,"icm_flag","0"));
    edit_editDBPath.setValue(application.getConfigurationParameter(session, "dbpath", "c:\\bsms\\dbfs"));
    edit_editInterval.setValue(application.getConfigurationParameter(session, "icm_interval", "1"));
    edit_editXMLPath.setValue(application.getConfigurationParameter(session, "xmlpath", "c:\\temp\\"));
    edit_TCEdit1.setValue(application.getConfigurationParameter(session, "xmlpathclient", "F:\\temp"));
    // Values must be set before show(parameters) is called so that the emitted widgets carry the
    // loaded configuration. The layout from getMaskLayout is inserted after them.
    xmlContainer.insertValue(checkbox_ICM.show(parameters));
    xmlContainer.insertValue(edit_editDBPath.show(parameters));
    xmlContainer.insertValue(edit_editInterval.show(parameters));
    xmlContainer.insertValue(edit_editXMLPath.show(parameters));
    xmlContainer.insertValue(edit_TCEdit1.show(parameters));
    xmlContainer.insertMask(getMaskLayout());
  }

  public void onPressCancelButton(Session session,Hashtable parameters,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    // Nothing is written to configuration and no widget value is reset here; only the draw mode
    // changes.
    xmlContainer.setDrawMode("valueupdate");
  }

  public void onActivateICM(Session session,Hashtable parameters,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

  }

  public void onPressSaveButton(Session session,Hashtable parameters,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    // All five values are read as strings exactly as entered. The interval is stored without
    // parsing.
    String ICM_Options = checkbox_ICM.getValue();
    String DBPath = edit_editDBPath.getValue();
    String Interval = edit_editInterval.getValue();
    String XMLPath = edit_editXMLPath.getValue();
    String XMLPathClient = edit_TCEdit1.getValue();
    // "1" = all checked paths exist, "2" = at least one is missing
    String check_path = "1";
    // A backslash is appended when one is missing. For example, c:\temp becomes c:\temp\ while
    // c:\temp\ stays as it is, and an empty field becomes a single backslash.
    if(!DBPath.endsWith("\\")) DBPath = DBPath + "\\";
    if(!XMLPath.endsWith("\\")) XMLPath = XMLPath + "\\";
    if(!XMLPathClient.endsWith("\\")) XMLPathClient = XMLPathClient + "\\";
    // The check is File.exists on the normalised DB path. A miss marks the save as failed and
    // queues a message, but execution continues, so the XML path is still tested and can add its
    // own message.
    File dirObj = new File(DBPath);
    if(dirObj.exists()){
      check_path = "1";
    }else{
      check_path = "2";
      session.addParam("message_dialog_title",application.getLabel(""));
      session.addParam("message_dialog_message", "Please check DB path settings.");
      callbackFunction("showMessage",session,parameters,xmlContainer);
    }
    // Only DBPath and XMLPath are checked for existence. XMLPathClient is stored with just the
    // separator added.
    File xmldir = new File(XMLPath);
    if(!xmldir.exists()){
      check_path = "2";
      session.addParam("message_dialog_title",application.getLabel(""));
      session.addParam("message_dialog_message", "Please check XML path settings.");
      callbackFunction("showMessage",session,parameters,xmlContainer);
    }    
    
    // All five keys are written together, and only when both directories exist. Otherwise
    // configuration is untouched and the draw mode is not changed.
    if(check_path.equals("1")){
    	System.out.println("Data base Directory found");
    	application.setConfigurationParameter(session,"icm_flag",ICM_Options);  
    	application.setConfigurationParameter(session,"dbpath",DBPath);
    	application.setConfigurationParameter(session,"icm_interval",Interval);
    	application.setConfigurationParameter(session,"xmlpath",XMLPath);
    	application.setConfigurationParameter(session,"xmlpathclient",XMLPathClient);
    	
    	session.addParam("message_dialog_title",application.getLabel(""));
    	// The success text is the application's message number 88, while the failure texts above
    	// are literal strings.
    	session.addParam("message_dialog_message", application.getMessage(88));
    	callbackFunction("showMessage",session,parameters,xmlContainer);
    	xmlContainer.setDrawMode("valueupdate");    	
    }
 }
}
