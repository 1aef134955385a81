/*
 * Handles the TestMask actions: filling the customer list and the RO grid, filtering the grid by
 * the Input text, copying a selected row's RO_NUMBER into Input, adding a customer named by Input,
 * and showing a value passed in by another mask. Most handlers insert only the changed values and
 * finish by setting the valueupdate draw mode.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_TestMaskImpl extends Mask_TestMaskStub
{
	public Mask_TestMaskImpl(Session session , String instance) throws PDAppServerException
	{
		super(session,instance);
	}


	public void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.insertMask(this.getMaskLayout());
	}


	public void FillGridAction(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{

		// The data source keeps its filter and field order between calls, so both are cleared
		// first; otherwise a filter set by ReadAction would still apply.
		tableDataSourceRO.clearFilter();
		tableDataSourceRO.clearFieldOrder();
		xmlContainer.insertValue(tableDataSourceRO.show(params));

		xmlContainer.setDrawMode( "valueupdate" );
	}


	public void OnSelectGrid(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		 String recordID = this.treetable_gridtest.getValue();
		 // The grid's value is taken as the selected record id and parsed with getInt before the
		 // lookup.
		 String[] result = recordDataSourceRO.getFieldsByRecordID(new String[]{"RO_NUMBER"},getInt(recordID));
		 
		 edit_Input.setValue(result[0]);
		 xmlContainer.insertValue(edit_Input.show(params));

		 xmlContainer.setDrawMode( "valueupdate" );
	}


	public void ReadAction(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		String filter = edit_Input.getValue();
		tableDataSourceRO.clearFilter();
		tableDataSourceRO.clearFieldOrder();
		// Keeps only rows whose RO_NUMBER equals the Input text exactly.
		tableDataSourceRO.setFilter("RO_NUMBER" , PDAppServerList.FILTER_EQUAL ,new String[]{filter});
		
		xmlContainer.insertValue(tableDataSourceRO.show(params));

		xmlContainer.setDrawMode( "valueupdate" );
	}


	public void WriteAction(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		String text = edit_Input.getValue();

		System.out.println("Log Input: " + text);

		// A negative id from newRecord means the insert failed. That path shows an error message
		// and returns before the draw mode is set.
		int recordID = recordDataSourceCustomers.newRecord(new String[]{"NAME"},new String[]{text},0);

		if( recordID < 0 )
		{
			xmlContainer.setMessage("Fucking shit! An error occured!");
			return;
		}
		
		xmlContainer.setMessage("Cool, everything's right!");

		xmlContainer.setDrawMode( "valueupdate" );
	}


	public void FillListAction(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		tableDataSourceCustomers.clearFilter();
		tableDataSourceCustomers.clearFieldOrder();
		xmlContainer.insertValue(tableDataSourceCustomers.show(params));

		xmlContainer.setDrawMode( "valueupdate" );
	}

	
	public void onReceiveNotification(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// ValueToDisplay is the mask parameter that Mask_TestMask2Impl.TestAction stores before it
		// calls back.
		String value = getMaskStringParam("ValueToDisplay");

		edit_Input.setValue(value);
		xmlContainer.insertValue(edit_Input.show(params));
		
		xmlContainer.setDrawMode( "valueupdate" );
	}
	
}
