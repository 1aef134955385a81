/*
 * Edits the client's stored configuration: name, address lines, city, state, zip, country, phone,
 * fax, email, standard tax and standard markup. show and onPressCancelButton both load each value
 * from the application configuration into its edit field and send the fields to the container,
 * while onPressSaveButton reads the fields back and stores them. The show_on_start flag, set by
 * show when the mask opens with the showOnStart parameter, links the calls: on save it turns on
 * required-field checks and, after storing, marks the first start as done and disposes the client
 * information window. On a server installation, save also writes a text file naming the first
 * connector's port with city and state.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import ralbebex.application.SisModuleApplication;

public class Mask_main_client_config_maskImpl extends Mask_main_client_config_maskStub{

	/**
	 * Set true by show when the mask parameter showOnStart is present, and only that line assigns
	 * it, so once set it stays true for this mask instance and every later save runs the
	 * required-field check and the first-start steps.
	 */
	private boolean show_on_start = false;

	/**
	 * Only passes session and instance to the stub, which builds all widgets; values are loaded
	 * later, in show.
	 */
	public Mask_main_client_config_maskImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}

	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Used only to pick the country default below: zero gives "USA", any other value gives
		// "CA".
		int company = getInt(System.getProperty("company"));
		// Each getConfigurationParameter call takes a key and a default used when nothing is
		// stored; tax defaults to "0", markup to "100", and the other text fields to empty text.
		String name = application.getConfigurationParameter(session, "client_name", "");
		String address1 = application.getConfigurationParameter(session, "client_address1", "");
		String address2 = application.getConfigurationParameter(session, "client_address2", "");
		String city = application.getConfigurationParameter(session, "client_city", "");
		String state = application.getConfigurationParameter(session, "client_state", "");
		String zip = application.getConfigurationParameter(session, "client_zip", "");
		String country = "";
		if (company == 0) {
			country = application.getConfigurationParameter(session, "client_country", "USA");
		} else {
			country = application.getConfigurationParameter(session, "client_country", "CA");
		}
		String phone = application.getConfigurationParameter(session, "client_phone", "");
		String fax = application.getConfigurationParameter(session, "client_fax", "");
		String email = application.getConfigurationParameter(session, "client_email", "");
		String tax = application.getConfigurationParameter(session, "standard_tax", "0");
		String markup = application.getConfigurationParameter(session, "standard_markup", "100");

		// All values are set on the edits before any edit is rendered, so each show call below
		// emits the value just loaded.
		edit_name.setValue(name);
		edit_address1.setValue(address1);
		edit_address2.setValue(address2);
		edit_city.setValue(city);
		edit_state.setValue(state);
		edit_zip.setValue(zip);
		edit_country.setValue(country);
		edit_phone.setValue(phone);
		edit_fax.setValue(fax);
		edit_email.setValue(email);
		edit_tax.setValue(tax);
		edit_markup.setValue(markup);

		// Each edit's rendered output is inserted on its own; only the twelve edits are sent as
		// values here, and the labels and image are not.
		xmlContainer.insertValue(edit_name.show(params));
		xmlContainer.insertValue(edit_address1.show(params));
		xmlContainer.insertValue(edit_address2.show(params));
		xmlContainer.insertValue(edit_city.show(params));
		xmlContainer.insertValue(edit_state.show(params));
		xmlContainer.insertValue(edit_zip.show(params));
		xmlContainer.insertValue(edit_country.show(params));
		xmlContainer.insertValue(edit_phone.show(params));
		xmlContainer.insertValue(edit_fax.show(params));
		xmlContainer.insertValue(edit_email.show(params));
		xmlContainer.insertValue(edit_tax.show(params));
		xmlContainer.insertValue(edit_markup.show(params));
		
		// First-start mode: the parameter is removed so a later show does not repeat this branch,
		// Cancel is hidden so the user has to save, and Save gets the OK label. The buttons are
		// sent to the container only in this branch.
		if (getMaskBoolParam("showOnStart")) {
			show_on_start = true;
            rmvMaskParam("showOnStart");
            button_buttonCancel.setVisibleState("hidden");
            button_buttonSave.setValue(application.getLabel("OK"));
            xmlContainer.insertValue(button_buttonCancel.show(params));
            xmlContainer.insertValue(button_buttonSave.show(params));
        }

		xmlContainer.insertMask(getMaskLayout());
	}

	/**
	* Type           : AppServer:Button
	* Name           : button_buttonSave
	* Variable       : PDAppServerXMLButton button_buttonSave
	* Parameters     : [none]
	*/
	public void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Takes the text the edits hold when Save is pressed; nothing is trimmed, so a field
		// holding only spaces passes the empty checks below.
		String name = edit_name.getValue();
		String address1 = edit_address1.getValue();
		String address2 = edit_address2.getValue();
		String city = edit_city.getValue();
		String state = edit_state.getValue();
		String zip = edit_zip.getValue();
		String country = edit_country.getValue();
		String phone = edit_phone.getValue();
		String fax = edit_fax.getValue();
		String email = edit_email.getValue();
		String tax = edit_tax.getValue();
		String markup = edit_markup.getValue();
		
		// Required fields are checked only in first-start mode. The chain stops at the first empty
		// field in the order name, address1, city, state, zip, country, tax, markup, email, so the
		// message names one field: with city and zip both empty it is message 34 followed by the
		// city label. address2, phone and fax are never required.
		if (show_on_start) {
			StringBuffer message = new StringBuffer(200);
			message.append(application.getMessage(34));
			
			boolean show_message = false;
			if ("".equals(name)) {
				message.append(application.getLabel("#name#"));
				show_message = true;
			} else if ("".equals(address1)) {
				message.append(application.getLabel("#address#"));
				show_message = true;
			} else if ("".equals(city)) {
				message.append(application.getLabel("#city#"));
				show_message = true;
			} else if ("".equals(state)) {
				message.append(application.getLabel("#state#"));
				show_message = true;
			} else if ("".equals(zip)) {
				message.append(application.getLabel("#zip#"));
				show_message = true;
			} else if ("".equals(country)) {
				message.append(application.getLabel("#country#"));
				show_message = true;
			} else if ("".equals(tax)) {
				message.append(application.getLabel("#tax#"));
				show_message = true;
			} else if ("".equals(markup)) {
				message.append(application.getLabel("#markup#"));
				show_message = true;
			} else if ("".equals(email)) {
				message.append(application.getLabel("#email#"));
				show_message = true;
			}
			
			// On a missing field nothing is stored: the title and text go on the session before
			// the showMessage callback runs, and the return leaves the typed values in the edits
			// for correction.
			if (show_message) {
				session.addParam("message_dialog_title", application.getLabel("Input missing"));
				session.addParam("message_dialog_message", message.toString());
				
				callbackFunction("showMessage", session, params, xmlContainer);
				
				xmlContainer.setDrawMode("valueupdate");
				
				return;
			}			
		}

		// All twelve values are stored, empty ones included, before the file and notification
		// steps, so those steps see the new configuration.
		application.setConfigurationParameter(session, "client_name", name);
		application.setConfigurationParameter(session, "client_address1", address1);
		application.setConfigurationParameter(session, "client_address2", address2);
		application.setConfigurationParameter(session, "client_city", city);
		application.setConfigurationParameter(session, "client_state", state);
		application.setConfigurationParameter(session, "client_zip", zip);
		application.setConfigurationParameter(session, "client_country", country);
		application.setConfigurationParameter(session, "client_phone", phone);
		application.setConfigurationParameter(session, "client_fax", fax);
		application.setConfigurationParameter(session, "client_email", email);
		application.setConfigurationParameter(session, "standard_tax", tax);
		application.setConfigurationParameter(session, "standard_markup", markup);
		
		// With the literal first, the check is false when installation_type is unset, and the file
		// step is skipped.
		if ("server".equals(System.getProperty("installation_type"))) {
			String port = "";
		    String app_name = "";
		    try
		    {
		    	String  app_Path = System.getProperty("lax.dir");
		    	String config_path = app_Path + "\\conf\\server8080.xml";
			    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			    // external entities and DTDs are not loaded
			    docBuilder.setEntityResolver(new EntityResolver() {
			    	public InputSource resolveEntity(String publicId, String systemId) {
			    		return new InputSource(new StringReader(""));
			    	}
			    });
			    Document doc = docBuilder.parse (new File(config_path));
			    doc.getDocumentElement().normalize();
			    // Every Connector is visited but only index 0 is examined, so the port comes from
			    // the first Connector in document order.
			    NodeList listOfConnectors = doc.getElementsByTagName("Connector");
			    for(int s=0; s<listOfConnectors.getLength() ; s++){
			    	if (s == 0)
			    	{
			    		// The port is the value of the connector's Parameter named "port", as the ports
			    		// mask reads it back.
			    		NodeList parameters = ((Element) listOfConnectors.item(s)).getElementsByTagName("Parameter");
			    		// Each Parameter whose name attribute is "port" overwrites port, so with
			    		// several the last one wins; with none, or when a parse exception is
			    		// caught below, port stays empty and the file is still written.
			    		for (int p = 0; p < parameters.getLength(); p++)
			    			if ("port".equals(((Element) parameters.item(p)).getAttribute("name")))
			    				port = ((Element) parameters.item(p)).getAttribute("value");
			    	}
			    }
		    }
			catch (ParserConfigurationException e) {}
			catch (IOException e) {}
			catch (SAXParseException e) {}
			catch (SAXException e) {}
			
			// The comma goes only on this local copy after city was stored, so the saved city is
			// unchanged, and state is read back from the configuration rather than taken from the
			// local value. With port "8080", city "Springfield" and state "IL", the text ends
			// "Port 8080, Springfield,IL".
			city = city + ",";
		    state = application.getConfigurationParameter(session, "client_state", "");
		    app_name = "SIS 10 - Port " + port + ", " + city + state;
		    String  app_Path = System.getProperty("lax.dir");
		    String app_File = app_Path + "\\app_name.txt";
			try {
				// FileWriter replaces any earlier content of the file; a failure is printed and
				// not rethrown, so the save still completes.
				FileWriter out       = new FileWriter(app_File);
				out.write(app_name);
				out.close();
			} catch(Exception e)       {
				e.printStackTrace();
			 }
		}

		// First-start wrap-up: sis_first_start becomes "0", the start time is stored as epoch
		// milliseconds in text form, and the result of disposing the client information window is
		// inserted.
		if (show_on_start) {
			application.setConfigurationParameter(session, "sis_first_start", "0");
			application.setConfigurationParameter(session, "sis_first_start_date", "" + System.currentTimeMillis());
			xmlContainer.insertWindow(application.getWindow("client_information_window").dispose());				
		}
		
		// Comes after every store above, so masks notified with the markup-changed code can read
		// the saved values.
		SisModuleApplication.notifyMasks(SisModuleApplication.FUNCTION_SIS_MARKUP_CHANGED, application, session, params, xmlContainer);
		
		xmlContainer.setDrawMode("valueupdate");		
	}

	/**
	* Type           : AppServer:Button
	* Name           : button_buttonCancel
	* Variable       : PDAppServerXMLButton button_buttonCancel
	* Parameters     : [none]
	*/
	public void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Discards unsaved edits by reloading every value with the same keys and defaults as show,
		// then redraws in valueupdate mode; unlike show, it sends no buttons or layout and leaves
		// show_on_start untouched.
		int company = getInt(System.getProperty("company"));
		String name = application.getConfigurationParameter(session, "client_name", "");
		String address1 = application.getConfigurationParameter(session, "client_address1", "");
		String address2 = application.getConfigurationParameter(session, "client_address2", "");
		String city = application.getConfigurationParameter(session, "client_city", "");
		String state = application.getConfigurationParameter(session, "client_state", "");
		String zip = application.getConfigurationParameter(session, "client_zip", "");
		String country = "";
		if (company == 0) {
			country = application.getConfigurationParameter(session, "client_country", "USA");
		} else {
			country = application.getConfigurationParameter(session, "client_country", "CA");
		}
		String phone = application.getConfigurationParameter(session, "client_phone", "");
		String fax = application.getConfigurationParameter(session, "client_fax", "");
		String email = application.getConfigurationParameter(session, "client_email", "");
		String tax = application.getConfigurationParameter(session, "standard_tax", "0");
		String markup = application.getConfigurationParameter(session, "standard_markup", "100");

		edit_name.setValue(name);
		edit_address1.setValue(address1);
		edit_address2.setValue(address2);
		edit_city.setValue(city);
		edit_state.setValue(state);
		edit_zip.setValue(zip);
		edit_country.setValue(country);
		edit_phone.setValue(phone);
		edit_fax.setValue(fax);
		edit_email.setValue(email);
		edit_tax.setValue(tax);
		edit_markup.setValue(markup);

		xmlContainer.insertValue(edit_name.show(params));
		xmlContainer.insertValue(edit_address1.show(params));
		xmlContainer.insertValue(edit_address2.show(params));
		xmlContainer.insertValue(edit_city.show(params));
		xmlContainer.insertValue(edit_state.show(params));
		xmlContainer.insertValue(edit_zip.show(params));
		xmlContainer.insertValue(edit_country.show(params));
		xmlContainer.insertValue(edit_phone.show(params));
		xmlContainer.insertValue(edit_fax.show(params));
		xmlContainer.insertValue(edit_email.show(params));
		xmlContainer.insertValue(edit_tax.show(params));
		xmlContainer.insertValue(edit_markup.show(params));
		
		xmlContainer.setDrawMode("valueupdate");
	}

}
