/*
 * Base for the supplier detail mask: its constructor resolves the supplier record data source and
 * builds nine edit controls bound to its columns, plus seven labels. Every control overrides
 * processOutput to call its own protected hook. Each hook here returns its value unchanged, so a
 * subclass can change how one element is displayed by overriding just that hook. Subclasses must
 * supply show and onSave; valueupdate only sets the draw mode.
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

/**
 * This mask stands for the right part of supplier top,
 * that shows the supplier details
 */
public abstract class Mask_main_supplier_top_right_maskStub  extends PDMaskEquivalent
{
	/**
	 * Edit controls bound to columns of recordDataSourceSupplier; the subclass reads and writes
	 * their values and toggles their enabled state.
	 */
	protected PDAppServerXMLEdit edit_editSupplierName;
	protected PDAppServerXMLEdit edit_editCountry;
	protected PDAppServerXMLEdit edit_editState;
	protected PDAppServerXMLEdit edit_editAddress2;
	/**
	 * Labels are built with a null data source and an empty column name, so their text is not read
	 * from the supplier record.
	 */
	protected PDAppServerXMLLabel label_TCLabel8;
	protected PDAppServerXMLEdit edit_editAddress1;
	protected PDAppServerXMLLabel label_TCLabel6;
	protected PDAppServerXMLLabel label_TCLabel5;
	protected PDAppServerXMLLabel label_TCLabel4;
	protected PDAppServerXMLLabel label_TCLabel3;
	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLEdit edit_editSupplierNumber;
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLEdit edit_editEmail;
	protected PDAppServerXMLEdit edit_editZIP;
	protected PDAppServerXMLEdit edit_editCity;
	/**
	 * Record data source shared by every edit control; the subclass also calls it directly for
	 * reads, inserts and updates.
	 */
	protected PDAppServerRecord recordDataSourceSupplier;

	public Mask_main_supplier_top_right_maskStub(Session session,String mask_name) throws PDAppServerException
	{
		// The file manager is read from the session parameter fileManager and cast to FileManager,
		// so it has to be in the session before the mask is built.
		super(mask_name,(FileManager)session.getParam("fileManager"));
		// Resolved before any control is built, because each edit control is bound to it.
		recordDataSourceSupplier=getRecordDatasource(session,"recordDataSourceSupplier");
	    // Each anonymous subclass routes processOutput to the matching protected hook below, so
	    // overriding the hook is enough to change the displayed value.
	    edit_editSupplierName=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceSupplier,"editSupplierName","NAME",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return editSupplierName_processOutput(value);
	   		}
	    };
	    edit_editCountry=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceSupplier,"editCountry","COUNTRY",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return editCountry_processOutput(value);
	   		}
	    };
	    edit_editState=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceSupplier,"editState","STATE",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return editState_processOutput(value);
	   		}
	    };
	    edit_editAddress2=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceSupplier,"editAddress2","ADDRESS2",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return editAddress2_processOutput(value);
	   		}
	    };
	    label_TCLabel8=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel8","",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return TCLabel8_processOutput(value);
	   		}
	    };
	    edit_editAddress1=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceSupplier,"editAddress1","ADDRESS1",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return editAddress1_processOutput(value);
	   		}
	    };
	    label_TCLabel6=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel6","",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return TCLabel6_processOutput(value);
	   		}
	    };
	    label_TCLabel5=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel5","",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return TCLabel5_processOutput(value);
	   		}
	    };
	    label_TCLabel4=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel4","",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return TCLabel4_processOutput(value);
	   		}
	    };
	    label_TCLabel3=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel3","",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return TCLabel3_processOutput(value);
	   		}
	    };
	    label_TCLabel2=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel2","",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return TCLabel2_processOutput(value);
	   		}
	    };
	    edit_editSupplierNumber=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceSupplier,"editSupplierNumber","CUSTOMER_NUMBER",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return editSupplierNumber_processOutput(value);
	   		}
	    };
	    label_TCLabel1=new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return TCLabel1_processOutput(value);
	   		}
	    };
	    edit_editEmail=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceSupplier,"editEmail","EMAIL",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return editEmail_processOutput(value);
	   		}
	    };
	    edit_editZIP=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceSupplier,"editZIP","ZIP",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return editZIP_processOutput(value);
	   		}
	    };
	    edit_editCity=new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,recordDataSourceSupplier,"editCity","CITY",session.realSessionID)){
	   		public String processOutput(String value){
	   		    return editCity_processOutput(value);
	   		}
	    };

	}

	/**
	 * Name this mask reports; the subclass also passes it to setError when logging errors.
	 */
	public String getMaskName()
	{
	   return "main_supplier_top_right_mask";
	}
    

	/**
	 * Required of subclasses: show renders the mask, and onSave stores the form.
	 */
	public abstract void show(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException;
	public abstract void onSave(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException;

	/**
	 * Sets the draw mode to valueupdate and inserts nothing into the container.
	 */
	public void valueupdate(Session session,Hashtable param_values,XMLDisplayPluginContainer container) throws PDAppServerException
	{
		container.setDrawMode("valueupdate");
	}

	/**
	 * Hooks from here on return their input unchanged; a subclass overrides one of them to alter
	 * only that element's displayed value.
	 */
	protected String editSupplierName_processOutput(String value)
	{
	    return value;
	}

	protected String editCountry_processOutput(String value)
	{
	    return value;
	}

	protected String editState_processOutput(String value)
	{
	    return value;
	}

	protected String editAddress2_processOutput(String value)
	{
	    return value;
	}

	protected String TCLabel8_processOutput(String value)
	{
	    return value;
	}

	protected String editAddress1_processOutput(String value)
	{
	    return value;
	}

	protected String TCLabel6_processOutput(String value)
	{
	    return value;
	}

	protected String TCLabel5_processOutput(String value)
	{
	    return value;
	}

	protected String TCLabel4_processOutput(String value)
	{
	    return value;
	}

	protected String TCLabel3_processOutput(String value)
	{
	    return value;
	}

	protected String TCLabel2_processOutput(String value)
	{
	    return value;
	}

	protected String editSupplierNumber_processOutput(String value)
	{
	    return value;
	}

	protected String TCLabel1_processOutput(String value)
	{
	    return value;
	}

	protected String editEmail_processOutput(String value)
	{
	    return value;
	}

	protected String editZIP_processOutput(String value)
	{
	    return value;
	}

	/**
	 * Last hook, called by the city edit control's processOutput; it also returns the value as it
	 * is.
	 */
	protected String editCity_processOutput(String value)
	{
	    return value;
	}

}
