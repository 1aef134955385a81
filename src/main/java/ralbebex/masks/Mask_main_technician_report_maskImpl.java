/*
 * Runs a simple confirm dialog for the technician report. show renders the layout. onOK runs the
 * callback named by the "onFilterAdded" mask param and then closes the window, and onCancel only
 * closes it.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_main_technician_report_maskImpl extends
	Mask_main_technician_report_maskStub {

    public Mask_main_technician_report_maskImpl(Session session,String maskname) throws PDAppServerException {
	super(session, maskname);
    }
    
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer output_plugin) throws PDAppServerException
    {
	output_plugin.insertMask(getMaskLayout());	
    }
    
    public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer output_plugin) throws PDAppServerException
    {
	output_plugin.insertWindow(application.getWindow("main_technician_report_window").dispose());
	output_plugin.setDrawMode("valueupdate");
    }
    
    public void onOK(Session session, Hashtable params, XMLDisplayPluginContainer output_plugin) throws PDAppServerException
    {
	 // Any exception from the callback is printed and reported through setError instead of
	 // propagating.
	 try{  
	    System.out.println("Log:... getMaskStringParam(onFilterAdded): " + getMaskStringParam("onFilterAdded"));
	    callbackFunction(getMaskStringParam("onFilterAdded"),session,params,output_plugin);
	} catch(Exception ex) {
	    ex.printStackTrace();
	    setError(session.realSessionID,getMaskName(),"onOK",-1,"Fehler!!!!!");
	}
	
	// The window is disposed whether or not the callback failed.
	output_plugin.insertWindow(application.getWindow("main_technician_report_window").dispose());
	output_plugin.setDrawMode("valueupdate");
    }

}
