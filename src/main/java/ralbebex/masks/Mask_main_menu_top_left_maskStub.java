/*
 * Abstract base for the main_menu_top_left_mask screen. It holds one supplier record data source,
 * fifteen report widgets, one label, one button and one image. The constructor first fetches the
 * data source, then builds the widgets in a fixed order. Every report and the label are anonymous
 * subclasses whose processOutput delegates to an identity hook on this mask, which a subclass
 * overrides to change that one widget's output. The button and the image get no such hook.
 * Concrete subclasses must implement show and every abstract on... handler; valueupdate is the
 * only event method with a body here.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_main_menu_top_left_maskStub extends PDMaskEquivalent
{
	/**
	 * The only data source on this mask; the constructor fills it by the name
	 * "recordDataSourceSupplier" before any widget is created.
	 */
	protected PDAppServerRecord recordDataSourceSupplier;
	/**
	 * Preview and non-preview variants of a report are separate fields with separate hooks, so an
	 * override on one does not affect the other.
	 */
	protected PDAppServerXMLReport report_repair_orders_preview_report;

	/**
	 * Identity by default: a subclass that returns, say, inString.replace("\n", "") removes line
	 * breaks from this one report's output only.
	 */
	protected String repair_orders_preview_report_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_repair_orders_per_technician_preview;

	protected String repair_orders_per_technician_preview_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_repair_orders_per_technician;

	protected String repair_orders_per_technician_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_article_usage_report_by_technician;

	protected String article_usage_report_by_technician_processOutput(String inString)
	{
		return inString;
	}

	/**
	 * Output from report_cost_report passes through cost_report_processOutput, not through
	 * cost_preview_report_processOutput, which serves report_cost_preview_report.
	 */
	protected PDAppServerXMLReport report_cost_report;

	protected String cost_report_processOutput(String inString)
	{
		return inString;
	}

	/**
	 * The only label on this mask; it gets the same delegating processOutput as the reports.
	 */
	protected PDAppServerXMLLabel label_TCLabel1;

	/**
	 * A null return from an override would be handed straight back by the widget's processOutput,
	 * because the delegation adds no check.
	 */
	protected String TCLabel1_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_article_usage_report_by_technicianPreview;

	protected String article_usage_report_by_technicianPreview_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_article_usage_report;

	protected String article_usage_report_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_purchase_orders_direct_report;

	protected String purchase_orders_direct_report_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_purchase_orders_report;

	protected String purchase_orders_report_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_below_min_wuerth_preview_articles;

	protected String below_min_wuerth_preview_articles_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_invoices_report;

	protected String invoices_report_processOutput(String inString)
	{
		return inString;
	}

	/**
	 * Built without a processOutput override, so no hook exists for it and its output cannot be
	 * changed through this class's hook pattern.
	 */
	protected PDAppServerXMLButton button_TCButton1;

	protected PDAppServerXMLReport report_invoices_preview_report;

	protected String invoices_preview_report_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_below_min_wuerth_articles;

	protected String below_min_wuerth_articles_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_cost_preview_report;

	protected String cost_preview_report_processOutput(String inString)
	{
		return inString;
	}

	/**
	 * Declared next to a hook, but the widget built in the constructor has no processOutput
	 * override, so this hook is never called through it.
	 */
	protected PDAppServerXMLImage image_TCImage2;

	protected String TCImage2_processOutput(String inString)
	{
		return inString;
	}

	protected PDAppServerXMLReport report_repair_orders_report;

	protected String repair_orders_report_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * Fixed string returned for every instance; subclasses inherit it unless they override
	 * getMaskName.
	 */
	@Override
	public String getMaskName()
	{
		return "main_menu_top_left_mask";
	}


	public Mask_main_menu_top_left_maskStub(Session session,String realSessionID) throws PDAppServerException
	{
		// super must run first, so the "fileManager" lookup and its cast happen before anything
		// else. A non-FileManager value fails here with ClassCastException.
		super(realSessionID,(FileManager)session.getParam("fileManager"));

		recordDataSourceSupplier = getRecordDatasource(session,"recordDataSourceSupplier");

		// Each anonymous report's processOutput calls through this final local, because inside
		// those classes this refers to the report, not the mask.
		final Mask_main_menu_top_left_maskStub container_variable = this;

		// Report info objects take the mask, null, the report name and the session id. There is no
		// fourth string argument as there is for labels.
		report_repair_orders_preview_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"repair_orders_preview_report",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.repair_orders_preview_report_processOutput(inString);
			}
		};

		report_repair_orders_per_technician_preview = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"repair_orders_per_technician_preview",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.repair_orders_per_technician_preview_processOutput(inString);
			}
		};

		report_repair_orders_per_technician = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"repair_orders_per_technician",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.repair_orders_per_technician_processOutput(inString);
			}
		};

		report_article_usage_report_by_technician = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"article_usage_report_by_technician",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.article_usage_report_by_technician_processOutput(inString);
			}
		};

		report_cost_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"cost_report",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.cost_report_processOutput(inString);
			}
		};

		// Label info takes an extra "" before the session id, which report info does not.
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID)){


			public String processOutput(String inString)
			{
				return container_variable.TCLabel1_processOutput(inString);
			}
		};

		report_article_usage_report_by_technicianPreview = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"article_usage_report_by_technicianPreview",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.article_usage_report_by_technicianPreview_processOutput(inString);
			}
		};

		report_article_usage_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"article_usage_report",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.article_usage_report_processOutput(inString);
			}
		};

		report_purchase_orders_direct_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"purchase_orders_direct_report",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.purchase_orders_direct_report_processOutput(inString);
			}
		};

		report_purchase_orders_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"purchase_orders_report",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.purchase_orders_report_processOutput(inString);
			}
		};

		report_below_min_wuerth_preview_articles = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"below_min_wuerth_preview_articles",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.below_min_wuerth_preview_articles_processOutput(inString);
			}
		};

		report_invoices_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"invoices_report",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.invoices_report_processOutput(inString);
			}
		};

		// Button info takes only the mask, the name and the session id: there is no null argument
		// and no anonymous subclass.
		button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"TCButton1",session.realSessionID));

		// Subclass fields still hold their default values while this constructor runs, because
		// Java runs subclass initialisers only after super returns. Any hook override that reads
		// them must allow for being called this early.
		report_invoices_preview_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"invoices_preview_report",session.realSessionID)){


			public String processOutput(String inString)
			{
				return container_variable.invoices_preview_report_processOutput(inString);
			}
		};

		report_below_min_wuerth_articles = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"below_min_wuerth_articles",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.below_min_wuerth_articles_processOutput(inString);
			}
		};

		report_cost_preview_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"cost_preview_report",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.cost_preview_report_processOutput(inString);
			}
		};

		// Constructed directly as PDAppServerXMLImage, so TCImage2_processOutput is not wired to
		// this widget.
		image_TCImage2 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this,null,"TCImage2","",session.realSessionID));

		// Last widget created. Nothing in the constructor depends on this order beyond each
		// assignment completing before the constructor returns.
		report_repair_orders_report = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"repair_orders_report",session.realSessionID)){



			public String processOutput(String inString)
			{
				return container_variable.repair_orders_report_processOutput(inString);
			}
		};

	}


	public abstract void show(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Only sets the container's draw mode to "valueupdate" and leaves every widget untouched. An
	 * override must call super.valueupdate to keep that.
	 */
	public void valueupdate(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.setDrawMode("valueupdate");


	}

	/**
	 * All handlers share one signature: the session, the client's request values in an untyped
	 * Hashtable, and the container that receives the response.
	 */
	public abstract void onCostReportPreviewPrinted(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onArticleUsageReportByTechnician(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * A concrete mask must implement every abstract method declared here; leaving any one out
	 * makes the subclass abstract too.
	 */
	public abstract void onArticleUsageReportPerTechnicianAndPerSupplier(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onShowMainMask(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onSISWeb(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onCostReportWurthArticles(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onInvoicesPreviewPrinted(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onArticleUsageReport(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onBelowMinimumReportWurthArticles(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onInvoices(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onBelowMinimumReportNonWurthArticles(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onArticleUsagePreview(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onPurchaseOrders(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onOpenPurchaseOrders(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onRepairOrdersperTechnician(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onArticleUsagebyTechnicianPreviewPrinted(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onBelow_min_WuerthPreviewArticlesPrinted(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onRepairOrdersPerTechnicianPreviewPrinted(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onRepairOrders(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onCostReportNonWurthArticles(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onPurchaseOrdersPreviewPrinted(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Last abstract handler; adding a handler here forces every existing concrete subclass to
	 * implement it before it compiles.
	 */
	public abstract void onRepairOrdersPreviewPrinted(Session session,Hashtable fromclient,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


}
