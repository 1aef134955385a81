/*
 * Abstract base for the main_menu_middle_right_mask screen. The constructor looks up one list data
 * source and one record data source through the session, then builds seven labels and two edit
 * fields. Each widget is an anonymous subclass whose processOutput forwards to a protected hook on
 * this mask named after the widget. The hooks return their input unchanged, so a concrete subclass
 * changes one widget's output by overriding only that hook. Subclasses must also supply show,
 * onCheckPrice and onSearchItem; valueupdate only switches the container's draw mode.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_menu_middle_right_maskStub extends PDMaskEquivalent
{
	/**
	 * Assigned once in the constructor from a lookup by the string "tableDataSourceArticles".
	 * Renaming this field leaves the lookup unchanged; only changing the string does.
	 */
	protected PDAppServerList tableDataSourceArticles;
	protected PDAppServerRecord recordDataSourceArticles;
	protected PDAppServerXMLLabel label_labelPrice;

	/**
	 * Returns its input unchanged by default and is reached only through label_labelPrice's
	 * processOutput. For example, an override returning inString.trim() would turn " 5 " into "5"
	 * for that label alone.
	 */
	protected String labelPrice_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLEdit edit_searchPart;

	/**
	 * An edit field routes its output through the same kind of hook as the labels, so an override
	 * here shapes what searchPart shows.
	 */
	protected String searchPart_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLLabel label_TCLabel5;

	protected String TCLabel5_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLLabel label_TCLabel4;

	protected String TCLabel4_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLLabel label_TCLabel3;

	protected String TCLabel3_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLEdit edit_editQuantity;

	protected String editQuantity_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLLabel label_TCLabel2;

	protected String TCLabel2_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLLabel label_TCLabel1;

	protected String TCLabel1_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLLabel label_retailPrice;

	protected String retailPrice_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * This fixed string is the only mask name the class reports, and subclasses inherit it
	 * unchanged.
	 */
	@Override
	public String getMaskName()
	{
		return "main_menu_middle_right_mask";
	}


	public Mask_main_menu_middle_right_maskStub(Session session,String realSessionID) throws PDAppServerException
	{
		// The cast throws ClassCastException if the session's "fileManager" parameter holds
		// another type. It runs before any data source or widget exists.
		super(realSessionID,(FileManager)session.getParam("fileManager"));

		tableDataSourceArticles = getListDatasource(session,"tableDataSourceArticles");
		recordDataSourceArticles = getRecordDatasource(session,"recordDataSourceArticles");

		// Inside the anonymous widget classes, plain this means the widget, so this final local
		// lets their processOutput reach the mask's hooks.
		final Mask_main_menu_middle_right_maskStub container_variable = this;

		// The mask is passed in while it is still being constructed. Subclass fields keep their
		// default values until this constructor returns, so a hook override must not rely on them
		// if it runs this early.
		label_labelPrice = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"labelPrice","",session.realSessionID)){


			public String processOutput(String inString)
			{
				return container_variable.labelPrice_processOutput(inString);
			}
		};

		// The edit info takes the same argument shape as the label info, with "" in the fourth
		// position.
		edit_searchPart = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,null,"searchPart","",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.searchPart_processOutput(inString);
			}
		};

		label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel5","",session.realSessionID)){


			public String processOutput(String inString)
			{
				return container_variable.TCLabel5_processOutput(inString);
			}
		};

		label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel4","",session.realSessionID)){


			public String processOutput(String inString)
			{
				return container_variable.TCLabel4_processOutput(inString);
			}
		};

		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel3","",session.realSessionID)){


			public String processOutput(String inString)
			{
				return container_variable.TCLabel3_processOutput(inString);
			}
		};

		edit_editQuantity = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,null,"editQuantity","",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.editQuantity_processOutput(inString);
			}
		};

		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel2","",session.realSessionID)){


			public String processOutput(String inString)
			{
				return container_variable.TCLabel2_processOutput(inString);
			}
		};

		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID)){


			public String processOutput(String inString)
			{
				return container_variable.TCLabel1_processOutput(inString);
			}
		};

		label_retailPrice = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"retailPrice","",session.realSessionID)){


			public String processOutput(String inString)
			{
				return container_variable.retailPrice_processOutput(inString);
			}
		};

	}


	public abstract void show(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * This override only sets the draw mode and changes no widget. A subclass that overrides it
	 * keeps this behaviour only if it calls super.valueupdate.
	 */
	public void valueupdate(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.setDrawMode("valueupdate");


	}

	/**
	 * Each concrete mask must implement this handler and onSearchItem, or it cannot be
	 * instantiated.
	 */
	public abstract void onCheckPrice(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onSearchItem(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


}
