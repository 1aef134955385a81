/*
 * Declares the widgets of the mask named main_client_config_mask and the handlers a subclass has
 * to supply. The constructor passes the instance id and the session's fileManager to
 * PDMaskEquivalent, then creates every label, edit, image and button with this mask as owner and
 * the session's realSessionID. Each label and edit is an anonymous subclass whose processOutput
 * forwards to a protected hook named after its id; every hook here returns its input unchanged, so
 * a subclass can override one to change that widget's output. show and the two button handlers are
 * abstract, and valueupdate only sets the redraw mode.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_client_config_maskStub extends PDMaskEquivalent {

	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel9;

	/**
	 * Identity hook reached through label_TCLabel9's processOutput override; each label and edit
	 * below has its own hook of this form, tied to exactly one widget.
	 */
	protected String TCLabel9_processOutput(String inString) {
		return inString;
	}
	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel8;

	protected String TCLabel8_processOutput(String inString) {
		return inString;
	}
	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel7;

	protected String TCLabel7_processOutput(String inString) {
		return inString;
	}
	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_state;

	/**
	 * Output hook for the state edit; it returns the input as is unless a subclass overrides it.
	 */
	protected String state_processOutput(String inString) {
		return inString;
	}
	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel5;

	protected String TCLabel5_processOutput(String inString) {
		return inString;
	}
	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel4;

	protected String TCLabel4_processOutput(String inString) {
		return inString;
	}
	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_phone;

	protected String phone_processOutput(String inString) {
		return inString;
	}
	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel3;

	protected String TCLabel3_processOutput(String inString) {
		return inString;
	}
	/**
	* Button
	*/
	protected PDAppServerXMLButton button_buttonSave;

	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel2;

	protected String TCLabel2_processOutput(String inString) {
		return inString;
	}
	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel1;

	protected String TCLabel1_processOutput(String inString) {
		return inString;
	}
	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel14;

	protected String TCLabel14_processOutput(String inString) {
		return inString;
	}
	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel13;

	protected String TCLabel13_processOutput(String inString) {
		return inString;
	}
	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_tax;

	/**
	 * The tax edit gets the same identity hook as the text edits, so no numeric check or
	 * formatting happens at this level.
	 */
	protected String tax_processOutput(String inString) {
		return inString;
	}
	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel12;

	protected String TCLabel12_processOutput(String inString) {
		return inString;
	}
	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_email;

	protected String email_processOutput(String inString) {
		return inString;
	}
	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel11;

	protected String TCLabel11_processOutput(String inString) {
		return inString;
	}
	/**
	* Label
	*/
	protected PDAppServerXMLLabel label_TCLabel10;

	protected String TCLabel10_processOutput(String inString) {
		return inString;
	}
	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_country;

	/**
	 * Country hook; the default picked in the subclass from the company property arrives as the
	 * edit's value and is not chosen here.
	 */
	protected String country_processOutput(String inString) {
		return inString;
	}
	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_city;

	protected String city_processOutput(String inString) {
		return inString;
	}
	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_address2;

	protected String address2_processOutput(String inString) {
		return inString;
	}
	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_address1;

	protected String address1_processOutput(String inString) {
		return inString;
	}
	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_markup;

	/**
	 * Markup hook, identical in form to the tax hook; any conversion of the markup text would have
	 * to be added by overriding it.
	 */
	protected String markup_processOutput(String inString) {
		return inString;
	}
	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_zip;

	protected String zip_processOutput(String inString) {
		return inString;
	}
	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_fax;

	protected String fax_processOutput(String inString) {
		return inString;
	}
	/**
	* Image
	*/
	protected PDAppServerXMLImage image_TCImage2;

	protected String TCImage2_processOutput(String inString) {
		return inString;
	}
	/**
	* Button
	*/
	protected PDAppServerXMLButton button_buttonCancel;

	/**
	* Edit
	*/
	protected PDAppServerXMLEdit edit_name;

	protected String name_processOutput(String inString) {
		return inString;
	}
	/**
	 * @param session
	 * @param instance instance id
	 */
	public Mask_main_client_config_maskStub(Session session, String instance) throws PDAppServerException {
		// The FileManager is taken from the session parameter "fileManager" by a cast, so a value
		// of another type there fails with ClassCastException before any widget is built.
		super(instance, ((FileManager)session.getParam("fileManager")));

		// Label arguments are the owner mask (the qualified this is the stub being constructed),
		// null, the id "TCLabel9", an empty string and the session's realSessionID. The override
		// calls TCLabel9_processOutput through normal virtual dispatch, so a subclass override of
		// that hook takes effect.
		label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel9", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel9_processOutput(inString);
			}
		};

		label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel8", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel8_processOutput(inString);
			}
		};

		label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel7", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel7_processOutput(inString);
			}
		};

		// Edits follow the same argument pattern as labels but use an Edit info; the id "state"
		// matches the hook name and the edit_ field name.
		edit_state = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "state", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return state_processOutput(inString);
			}
		};

		label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel5", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel5_processOutput(inString);
			}
		};

		label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel4", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel4_processOutput(inString);
			}
		};

		// phone, like fax and address2, is an edit the subclass never requires on save, yet it is
		// built exactly like the required ones.
		edit_phone = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "phone", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return phone_processOutput(inString);
			}
		};

		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel3", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel3_processOutput(inString);
			}
		};

		// Buttons take a shorter info (owner mask, id, session id) and are not subclassed, so they
		// have no output hook.
		button_buttonSave = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(Mask_main_client_config_maskStub.this, "buttonSave", session.realSessionID));

		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel2", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel2_processOutput(inString);
			}
		};

		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel1", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel1_processOutput(inString);
			}
		};

		label_TCLabel14 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel14", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel14_processOutput(inString);
			}
		};

		label_TCLabel13 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel13", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel13_processOutput(inString);
			}
		};

		edit_tax = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "tax", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return tax_processOutput(inString);
			}
		};

		label_TCLabel12 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel12", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel12_processOutput(inString);
			}
		};

		edit_email = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "email", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return email_processOutput(inString);
			}
		};

		label_TCLabel11 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel11", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel11_processOutput(inString);
			}
		};

		label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(Mask_main_client_config_maskStub.this, null, "TCLabel10", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return TCLabel10_processOutput(inString);
			}
		};

		edit_country = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "country", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return country_processOutput(inString);
			}
		};

		edit_city = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "city", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return city_processOutput(inString);
			}
		};

		edit_address2 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "address2", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return address2_processOutput(inString);
			}
		};

		edit_address1 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "address1", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return address1_processOutput(inString);
			}
		};

		edit_markup = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "markup", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return markup_processOutput(inString);
			}
		};

		edit_zip = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "zip", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return zip_processOutput(inString);
			}
		};

		edit_fax = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "fax", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return fax_processOutput(inString);
			}
		};

		image_TCImage2 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(Mask_main_client_config_maskStub.this, null, "TCImage2", "", session.realSessionID));

		// Cancel is built like Save; the subclass hides it and relabels Save when the mask opens
		// in first-start mode.
		button_buttonCancel = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(Mask_main_client_config_maskStub.this, "buttonCancel", session.realSessionID));

		// The name edit is created last; creation order carries no dependence between widgets,
		// since each constructor call refers only to the mask and the session.
		edit_name = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(Mask_main_client_config_maskStub.this, null, "name", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return name_processOutput(inString);
			}
		};
	}

	/**
	 * Fixed name for this mask; it does not depend on the instance id passed to the constructor.
	 */
	public String getMaskName() {
		return "main_client_config_mask";
	}

	/**
	* Type           : AppServer:Display
	* Name           : show
	* Variable       : [automatic]
	* Parameters     : [none]
	*/
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	* Type           : AppServer:OnPress
	* Name           : onPressCancelButton
	* Variable       : PDAppServerXMLButton button_buttonCancel
	* Parameters     : [none]
	*/
	public abstract void onPressCancelButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	* Type           : AppServer:OnPress
	* Name           : onPressSaveButton
	* Variable       : PDAppServerXMLButton button_buttonSave
	* Parameters     : [none]
	*/
	public abstract void onPressSaveButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	/**
	 * Only sets the draw mode to valueupdate, the same mode the subclass handlers set after
	 * changing edit values; it sends no values itself.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}
}
