package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLMemo;
import AppServer.basic.PDAppServerXMLMemoInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * This class is the base class for the mask Mask_main_tool_top_right_maskImpl. This
 * stub contains the data sources and all GUI elements of the mask, declares the
 * mask-specific event functions and provides the default output modification
 * methods.
 */
public abstract class Mask_main_tool_top_right_maskStub
extends PDMaskEquivalent {

    /**
     * This is the data source <I>tableDataSourceTechnicians</I>.
     */
    protected PDAppServerList tableDataSourceTechnicians;

    /**
     * This is the data source <I>recordDataSourceToolHistory</I>.
     */
    protected PDAppServerRecord recordDataSourceToolHistory;

    /**
     * This is the data source <I>recordDataSourceTools</I>.
     */
    protected PDAppServerRecord recordDataSourceTools;

    /**
     * This is the data source <I>tableDataSourceToolHistory</I>.
     */
    protected PDAppServerList tableDataSourceToolHistory;

    /**
     * The combobox is filled from tableDataSourceTechnicians, using TECHNICIAN_ID as the stored
     * value and NAME as the text shown.
     */
    protected PDAppServerXMLComboboxList combobox_comboboxTechnician;

    /**
     * Unbound edit field; see the constructor.
     */
    protected PDAppServerXMLEdit edit_editStatus;

    protected PDAppServerXMLEdit edit_editLocation;

    /**
     * The numbered labels are unbound and carry fixed or code-set text.
     */
    protected PDAppServerXMLLabel label_TCLabel8;

    protected PDAppServerXMLEdit edit_editToolNumber;

    protected PDAppServerXMLMemo memo_memoComment;

    protected PDAppServerXMLLabel label_TCLabel6;

    protected PDAppServerXMLLabel label_TCLabel5;

    protected PDAppServerXMLLabel label_TCLabel4;

    protected PDAppServerXMLLabel label_TCLabel3;

    protected PDAppServerXMLLabel label_labelDate;

    protected PDAppServerXMLLabel label_TCLabel2;

    protected PDAppServerXMLLabel label_TCLabel1;

    protected PDAppServerXMLEdit edit_editToolName;

	/**
	 * Constructor:
	 * initializes the mask with the file manager stored in the session, looks up
	 * the data sources and creates all GUI elements.
	 * @param session the session of the current user
	 * @param instance the instance name of the mask
	 */
	public Mask_main_tool_top_right_maskStub(Session session, String instance) throws PDAppServerException {
		// The file manager is read from the session under the key "fileManager" and cast; a
		// missing entry or one of another type fails here, before any data source or element
		// exists.
		super(instance, (FileManager)session.getParam("fileManager"));

        // Each data source is looked up by a name that must match the name used in the mask
        // definition, so renaming a field here without renaming the source breaks the lookup.
        tableDataSourceTechnicians = this.getListDatasource(session, "tableDataSourceTechnicians" );
        recordDataSourceToolHistory = this.getRecordDatasource(session, "recordDataSourceToolHistory" );
        recordDataSourceTools = this.getRecordDatasource(session, "recordDataSourceTools" );
        // The data sources are assigned before any GUI element is built, because the element infos
        // below take them as arguments; moving these lines after the elements would bind the
        // elements to null.
        tableDataSourceToolHistory = this.getListDatasource(session, "tableDataSourceToolHistory" );

        // instantiate all GUI elements
		combobox_comboboxTechnician = new PDAppServerXMLComboboxList(
				new PDAppServerXMLComboboxListInfo(
						this, 
						tableDataSourceTechnicians, 
						"comboboxTechnician", 
						"TECHNICIAN_ID", 
						"NAME", 
						session.realSessionID)
				) {
			// Each anonymous subclass forwards to a protected hook of this class, so a subclass of
			// the stub changes the element's output by overriding the hook rather than replacing
			// the element.
			public String processOutput(String inString) {return comboboxTechnician_processOutput(inString);}
			// The column names and rows of the combobox pass through these hooks before display;
			// by default both return their input unchanged.
			public String[] convertVirtualFieldnames(String[] fieldnames) {return comboboxTechnician_convertVirtualFieldnames(fieldnames);}
			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {return comboboxTechnician_convertVirtualListRow(listRow);}
		};

		// editStatus has no data source and no field name, so its value is never read from or
		// written to a record; it shows only what is set on it in code.
		edit_editStatus = new PDAppServerXMLEdit(
				new PDAppServerXMLEditInfo(
						this, 
						null, 
						"editStatus", 
						"", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return editStatus_processOutput(inString);}
		};

		// editLocation, editToolNumber, memoComment and editToolName are bound to
		// recordDataSourceTools, each to the column named in its info.
		edit_editLocation = new PDAppServerXMLEdit(
				new PDAppServerXMLEditInfo(
						this, 
						recordDataSourceTools, 
						"editLocation", 
						"LOCATION", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return editLocation_processOutput(inString);}
		};

		// The labels are built with no data source and an empty field name, so they display only
		// values set on them directly.
		label_TCLabel8 = new PDAppServerXMLLabel(
				new PDAppServerXMLLabelInfo(
						this, 
						null, 
						"TCLabel8", 
						"", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return TCLabel8_processOutput(inString);}
		};

		edit_editToolNumber = new PDAppServerXMLEdit(
				new PDAppServerXMLEditInfo(
						this, 
						recordDataSourceTools, 
						"editToolNumber", 
						"TOOL_NUMBER", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return editToolNumber_processOutput(inString);}
		};

		memo_memoComment = new PDAppServerXMLMemo(
				new PDAppServerXMLMemoInfo(
						this, 
						recordDataSourceTools, 
						"memoComment", 
						"COMMENT", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return memoComment_processOutput(inString);}
		};

		label_TCLabel6 = new PDAppServerXMLLabel(
				new PDAppServerXMLLabelInfo(
						this, 
						null, 
						"TCLabel6", 
						"", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return TCLabel6_processOutput(inString);}
		};

		label_TCLabel5 = new PDAppServerXMLLabel(
				new PDAppServerXMLLabelInfo(
						this, 
						null, 
						"TCLabel5", 
						"", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return TCLabel5_processOutput(inString);}
		};

		label_TCLabel4 = new PDAppServerXMLLabel(
				new PDAppServerXMLLabelInfo(
						this, 
						null, 
						"TCLabel4", 
						"", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return TCLabel4_processOutput(inString);}
		};

		label_TCLabel3 = new PDAppServerXMLLabel(
				new PDAppServerXMLLabelInfo(
						this, 
						null, 
						"TCLabel3", 
						"", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return TCLabel3_processOutput(inString);}
		};

		// labelDate, like the other labels, is not bound to a column, so any date it shows has to
		// be set on it in code.
		label_labelDate = new PDAppServerXMLLabel(
				new PDAppServerXMLLabelInfo(
						this, 
						null, 
						"labelDate", 
						"", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return labelDate_processOutput(inString);}
		};

		label_TCLabel2 = new PDAppServerXMLLabel(
				new PDAppServerXMLLabelInfo(
						this, 
						null, 
						"TCLabel2", 
						"", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return TCLabel2_processOutput(inString);}
		};

		label_TCLabel1 = new PDAppServerXMLLabel(
				new PDAppServerXMLLabelInfo(
						this, 
						null, 
						"TCLabel1", 
						"", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return TCLabel1_processOutput(inString);}
		};

		// editToolName reads the NAME column of recordDataSourceTools; the combobox also uses a
		// NAME column, but from the technicians list.
		edit_editToolName = new PDAppServerXMLEdit(
				new PDAppServerXMLEditInfo(
						this, 
						recordDataSourceTools, 
						"editToolName", 
						"NAME", 
						session.realSessionID)
				) {
			public String processOutput(String inString) {return editToolName_processOutput(inString);}
		};

    }




    /**
     * Displays the mask. Implemented by the mask's subclass.
     *
     * @param session The specific <code>Session</code> that is called for every user
     * of the application
     * @param params A <code>Hashtable</code> of <I>key</I> and <I>value</I> pairs which is
     * used to pass additional information to this function.
     * @param xmlContainer This <code>XMLDisplayPluginContainer</code> is used to
     * transport information to the calling application, e.g. new XML
     * elements that will be displayed
     */
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Called when the tool data is to be saved. Implemented by the mask's subclass.
     *
     * @param session The specific <code>Session</code> that is called from every user
     * of the application
     * @param params A <code>Hashtable</code> of <I>key</I> and <I>value</I> pairs which is
     * used to pass additional information to this function.
     * @param xmlContainer This <code>XMLDisplayPluginContainer</code> is used to
     * transport information to the calling application, e.g. new XML
     * elements that will be displayed
     */
    public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Called when a tool is checked in. Implemented by the mask's subclass.
     *
     * @param session The specific <code>Session</code> that is called from every user
     * of the application
     * @param params A <code>Hashtable</code> of <I>key</I> and <I>value</I> pairs which is
     * used to pass additional information to this function.
     * @param xmlContainer This <code>XMLDisplayPluginContainer</code> is used to
     * transport information to the calling application, e.g. new XML
     * elements that will be displayed
     */
    public abstract void onCheckInTool(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Called when a tool is checked out. Implemented by the mask's subclass.
     *
     * @param session The specific <code>Session</code> that is called from every user
     * of the application
     * @param params A <code>Hashtable</code> of <I>key</I> and <I>value</I> pairs which is
     * used to pass additional information to this function.
     * @param xmlContainer This <code>XMLDisplayPluginContainer</code> is used to
     * transport information to the calling application, e.g. new XML
     * elements that will be displayed
     */
    public abstract void onCheckOutTool(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Called when a value has been modified; sets the draw mode so that only
     * the updated values are drawn.
     *
     * @param session The specific <code>Session</code> that is called from every user
     * of the application.
     * @param params A <code>Hashtable</code> of <I>key</I> and <I>value</I> pairs which is
     * used to pass additional information to this function.
     * @param xmlContainer This <code>XMLDisplayPluginContainer</code> is used to
     * transport information to the calling application, e.g. new XML
     * elements that will be displayed.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // "valueupdate" tells the client to redraw only the changed values instead of the whole
        // mask.
        xmlContainer.setDrawMode("valueupdate");
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // start output modification methods for each GUI element
    ////////////////////////////////////////////////////////////////////////////////////////

    /**
     * This method processes the output of the combobox comboboxTechnician.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String comboboxTechnician_processOutput(String inString) {
        // Default hook: returns the value unchanged, so the combobox shows exactly what the data
        // source holds.
        return(inString);
    }

    /**
     * This method converts the column names from the database table to
     * fictional column names.
     *
     * @param fieldnames the column names originally read from the database
     * @return the column names that will be used instead
     */
    protected String[] comboboxTechnician_convertVirtualFieldnames(String[] fieldnames){
        // Default hook: returns the same array, so no column is renamed.
        return(fieldnames);
    }

    /**
     * This method converts the row data from the database table to
     * fictional column names.
     *
     * @param listRow the PDAppServerListRow originally read from the database
     * @return the listRow that will be printed on screen instead
     */
    protected PDAppServerListRow comboboxTechnician_convertVirtualListRow(PDAppServerListRow listRow){
        // Default hook: returns the same row object, so rows are displayed as read.
        return(listRow);
    }

    /**
     * This method processes the output of the text field editStatus.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String editStatus_processOutput(String inString) {
        // All the processOutput hooks below return their input unchanged; override one in the
        // subclass to alter what that element shows.
        return(inString);
    }

    /**
     * This method processes the output of the text field editLocation.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String editLocation_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method processes the output of the label TCLabel8.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String TCLabel8_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method processes the output of the text field editToolNumber.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String editToolNumber_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method processes the output of the text field memoComment.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String memoComment_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method processes the output of the label TCLabel6.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String TCLabel6_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method processes the output of the label TCLabel5.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String TCLabel5_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method processes the output of the label TCLabel4.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String TCLabel4_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method processes the output of the label TCLabel3.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String TCLabel3_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method processes the output of the label labelDate.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String labelDate_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method processes the output of the label TCLabel2.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String TCLabel2_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method processes the output of the label TCLabel1.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String TCLabel1_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method processes the output of the text field editToolName.
     * Normally only values from the database or the input are displayed;
     * this method allows the programmer to manipulate the output.
     *
     * @param inString the value which will be printed on screen
     * @return the value that will be printed on screen instead
     */
    protected String editToolName_processOutput(String inString) {
        return(inString);
    }

    /**
     * This method will return the name of this mask.
     *
     * @return a <code>String</code> constant containing the name of the
     * mask.
     */
	public String getMaskName() {
		// This name must match the mask name the framework uses for layout and error reporting;
		// getMaskName is also passed to setError by subclasses.
		return("main_tool_top_right_mask");
	}

}
