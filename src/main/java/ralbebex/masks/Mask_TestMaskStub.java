/*
 * Abstract base for the TestMask mask that looks up its four data sources and builds every
 * control, leaving show and four button actions to a subclass. The two list sources feed the
 * Listbox and the gridtest tree table, and the subclass uses the record sources for single-record
 * reads and inserts. Every control is created with this mask and the session's real session id.
 * Controls built as anonymous subclasses forward processOutput and their virtual-field conversions
 * to protected hooks that pass input through unchanged, so a subclass can reshape output by
 * overriding a hook alone.
 */
package ralbebex.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerTreeNode;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLListboxList;
import AppServer.basic.PDAppServerXMLListboxListInfo;
import AppServer.basic.PDAppServerXMLTreeInfo;
import AppServer.basic.PDAppServerXMLTreeTable;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_TestMaskStub extends PDMaskEquivalent
{
	/**
	 * Customer and RO data sources, each resolved by name from the session in the constructor; the
	 * two list sources are also handed to the Listbox and gridtest controls.
	 */
	protected PDAppServerRecord recordDataSourceCustomers;
	protected PDAppServerList tableDataSourceRO;
	protected PDAppServerRecord recordDataSourceRO;
	protected PDAppServerList tableDataSourceCustomers;
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLButton button_Write;
	protected PDAppServerXMLButton button_FillList;
	protected PDAppServerXMLButton button_Read;
	protected PDAppServerXMLEdit edit_Input;
	protected PDAppServerXMLListboxList listbox_Listbox;
	protected PDAppServerXMLButton button_FillGrid;
	protected PDAppServerXMLTreeTable treetable_gridtest;

	public Mask_TestMaskStub(Session session , String instance) throws PDAppServerException
	{
		// The file manager comes from the session parameter fileManager, and anything other than a
		// FileManager there makes the cast throw.
		super(instance,(FileManager)session.getParam("fileManager"));

		// The data sources must be resolved before the controls below are built. The Listbox and
		// the tree table receive tableDataSourceCustomers and tableDataSourceRO at construction,
		// and would otherwise get null.
		this.recordDataSourceCustomers = getRecordDatasource( session , "recordDataSourceCustomers" );
		this.tableDataSourceRO = getListDatasource( session , "tableDataSourceRO" );
		this.recordDataSourceRO = getRecordDatasource( session , "recordDataSourceRO" );
		this.tableDataSourceCustomers = getListDatasource( session , "tableDataSourceCustomers" );

		this.label_TCLabel1 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this , null , "TCLabel1" , "",session.realSessionID ))
		{
			public String processOutput(String inString)
			{
				return Mask_TestMaskStub.this.TCLabel1_processOutput( inString);
			}
		};
		
		this.button_Write = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this , "Write" ,session.realSessionID ));
		
		this.button_FillList = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this , "FillList" ,session.realSessionID ));
		
		this.button_Read = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this , "Read" ,session.realSessionID ));
		
		this.edit_Input = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this , null , "Input" , "",session.realSessionID ))
		{
			public String processOutput(String inString)
			{
				return Mask_TestMaskStub.this.Input_processOutput( inString);
			}
		};
		
		// The Listbox is tied to the customer list with the columns ID and NAME, and its three
		// overrides route to the Listbox_ hooks.
		this.listbox_Listbox = new PDAppServerXMLListboxList( new PDAppServerXMLListboxListInfo( this , tableDataSourceCustomers , "Listbox" , "ID" ,"NAME",session.realSessionID ))
		{
			public String processOutput(String inString)
			{
				return Mask_TestMaskStub.this.Listbox_processOutput( inString);
			}
			
			public String[] convertVirtualFieldnames(String[] fieldnames )
			{
				return Mask_TestMaskStub.this.Listbox_convertVirtualFieldnames( fieldnames );
			}

			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow)
			{
				return Mask_TestMaskStub.this.Listbox_convertVirtualListRow( listRow );
			}
		};
		
		this.button_FillGrid = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this , "FillGrid" ,session.realSessionID ));
		
		// The gridtest tree table reads tableDataSourceRO with RO_ID and a one-element column list
		// holding RO_NUMBER. Mask_TestMaskImpl.OnSelectGrid treats its value as a record id.
		this.treetable_gridtest = new PDAppServerXMLTreeTable( new PDAppServerXMLTreeInfo( this , tableDataSourceRO , "gridtest" , "RO_ID" ,new String[]{"RO_NUMBER"},session.realSessionID ))
		{
			public String processOutput(String fieldname, String inString)
			{
				return Mask_TestMaskStub.this.gridtest_processOutput( fieldname, inString);
			}

            public String[] convertVirtualFieldnames(String[] fieldnames )
            {
                return Mask_TestMaskStub.this.gridtest_convertVirtualFieldnames( fieldnames );
            }

			public PDAppServerTreeNode convertVirtualTreeNode(PDAppServerTreeNode treeNode) 
			{
				return Mask_TestMaskStub.this.gridtest_convertVirtualTreeNode( treeNode );
			}
		};
		
	}
	
	public String getMaskName()
	{
		return "TestMask" ;
	}

	/**
	 * Subclasses must implement show and the four actions FillGrid, Read, Write and FillList, the
	 * same names given to the four buttons.
	 */
	public abstract void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer)throws PDAppServerException;
	public abstract void FillGridAction(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer)throws PDAppServerException;
	public abstract void ReadAction(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer)throws PDAppServerException;
	public abstract void WriteAction(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer)throws PDAppServerException;
	public abstract void FillListAction(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer)throws PDAppServerException;

	/**
	 * Sets only the valueupdate draw mode.
	 */
	public void valueupdate(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer)throws PDAppServerException
	{
		xmlContainer.setDrawMode( "valueupdate" );
	}

	protected String TCLabel1_processOutput(String inString)
	{
		return inString; 
	}

	protected String Input_processOutput(String inString)
	{
		return inString; 
	}

	protected String Listbox_processOutput(String inString)
	{
		return inString; 
	}
	
	/**
	 * The default virtual-field hooks return the array, row or node they receive, so the controls
	 * see the data source's own field names and values.
	 */
	protected String[] Listbox_convertVirtualFieldnames(String[] fieldnames)
	{
		return fieldnames; 
	}

	protected PDAppServerListRow Listbox_convertVirtualListRow(PDAppServerListRow listRow)
	{
		return listRow; 
	}


	protected String gridtest_processOutput(String fieldname,String inString)
	{
		return inString; 
	}
	
	protected String[] gridtest_convertVirtualFieldnames(String[] fieldnames)
	{
		return fieldnames; 
	}

	protected PDAppServerTreeNode gridtest_convertVirtualTreeNode(PDAppServerTreeNode treeNode)
	{
		return treeNode; 
	}

}
