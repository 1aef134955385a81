/*
 * Abstract base of the report filter dialog. Its constructor looks up the two technician
 * datasources by name and builds the labels, checkboxes, technician combobox and the two buttons.
 * The event handlers are left abstract for the subclass. Widgets that need per-mask output
 * handling are anonymous subclasses that forward processOutput and the combobox conversion calls
 * to protected hook methods. By default these hooks return their input unchanged, so a subclass
 * changes rendering by overriding a hook rather than the widget.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_technician_report_filter_maskStub extends PDMaskEquivalent
{
	
	
	/**
	 * Both lists are fetched through getListDatasource under their field names. The RAM list feeds
	 * the combobox.
	 */
	protected PDAppServerList tableDataSourceTechnicians;
	protected PDAppServerList ramDataSourceTechnicians;
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLCheckbox checkbox_all;
	protected PDAppServerXMLComboboxList combobox_number;
	protected PDAppServerXMLCheckbox checkbox_selectDates;
	protected PDAppServerXMLButton button_noBtn;
	protected PDAppServerXMLCheckbox checkbox_month;
	protected PDAppServerXMLLabel label_TCLabel3;
	protected PDAppServerXMLButton button_yesBtn;
	
	public Mask_main_technician_report_filter_maskStub(Session session, String maskname) throws PDAppServerException
	{
		// The FileManager is read from the session param "fileManager" and cast; the superclass
		// gets it together with the mask name.
		super(maskname,(FileManager)session.getParam("fileManager")); 


		
		// Datasources are loaded before the widgets because combobox_number is built with
		// ramDataSourceTechnicians; building the combobox first would hand it null.
		tableDataSourceTechnicians = getListDatasource(session,"tableDataSourceTechnicians");
		ramDataSourceTechnicians = getListDatasource(session,"ramDataSourceTechnicians");
		
		// The anonymous subclass routes label output through TCLabel1_processOutput so the text
		// can be altered without replacing the widget.
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID))
		{
			public String processOutput(String inString)
			{
				return TCLabel1_processOutput(inString);
			}
			
			
		};

		
		checkbox_all = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this,null,"all","",session.realSessionID))
		
		;
		
		// The combobox reads ramDataSourceTechnicians with TECHNICIAN_ID as the value field and
		// NAME as the display field. Its three overrides forward to the number_* hooks, and the
		// subclass overrides number_convertVirtualListRow.
		combobox_number = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this,ramDataSourceTechnicians,"number","TECHNICIAN_ID","NAME",session.realSessionID))
		{
			public String processOutput(String inString)
			{
				return number_processOutput(inString);
			}


			public String[] convertVirtualFieldnames(String fieldnames[])
			{
				return number_convertVirtualFieldnames(fieldnames);
			}

			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow)
			{
				return number_convertVirtualListRow(listRow);
			}
			
		};

		
		checkbox_selectDates = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this,null,"selectDates","",session.realSessionID))
		
		;

		
		
		button_noBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"noBtn",session.realSessionID));
		
		checkbox_month = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this,null,"month","",session.realSessionID))
		
		;
		
		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel3","",session.realSessionID))
		{
			public String processOutput(String inString)
			{
				return TCLabel3_processOutput(inString);
			}
			
			
		};

		
		button_yesBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"yesBtn",session.realSessionID));
		

	}
	
	/**
	 * Fixed mask name; the subclass passes it to setError when reporting failures.
	 */
	public String getMaskName()
	{
		return "main_technician_report_filter_mask";
	}
	
	/**
	 * Event handlers the subclass must supply.
	 */
	public abstract void show(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException;

	public abstract void onLastMonth(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException;

	public abstract void onOK(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException;

	public abstract void onAll(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException;

	public abstract void onCancel(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException;

	public abstract void onSelectDates(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException;
	 
	/**
	 * Only sets the draw mode to "valueupdate" and inserts no values.
	 */
	public void valueupdate(Session session, Hashtable params,XMLDisplayPluginContainer output_plugin) throws PDAppServerException
	{
		output_plugin.setDrawMode("valueupdate");
	}
	
	protected String TCLabel1_processOutput(String inString)
	{
		return inString;
	}

	protected String all_processOutput(String inString)
	{
		return inString;
	}

	protected String number_processOutput(String inString)
        {
                return inString;
        }

	protected String[] number_convertVirtualFieldnames(String fieldnames[])
	{
		return fieldnames;
	}

	/**
	 * Default is identity; the combobox calls this hook for each row it converts.
	 */
	protected PDAppServerListRow number_convertVirtualListRow(PDAppServerListRow listRow)
	{
		return listRow;
	}

	protected String selectDates_processOutput(String inString)
	{
		return inString;
	}

	protected String month_processOutput(String inString)
	{
		return inString;
	}

	protected String TCLabel3_processOutput(String inString)
	{
		return inString;
	}

}
