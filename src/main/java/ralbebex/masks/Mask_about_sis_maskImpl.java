/*
 * Fills the about mask's five labels and then inserts its layout, choosing the texts by the JVM
 * system property company. When that property parses to 1, the first label gets the getLabel text
 * for a hotline caption followed by a fixed number, and the other four get the getLabel text for a
 * single space. For any other value, the labels get the getLabel texts for #HOTLINE1#, #HOTLINE2#,
 * #HOTLINE4# and #HOTLINE5#, and the last label stays blank. onClose closes the mask window and
 * sets the valueupdate draw mode.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_about_sis_maskImpl extends Mask_about_sis_maskStub
{
	public Mask_about_sis_maskImpl(Session session , String instance) throws PDAppServerException
	{
		super(session,instance);
	}


	public void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
            int company = getInt(System.getProperty("company"));
            if(company == 1)
            {
                this.label_TCLabel9.setValue(application.getLabel("#SIS Hotline#") + ": 800 555 0100 x1000");
                this.label_TCLabel14.setValue(application.getLabel(" "));
                this.label_TCLabel15.setValue(application.getLabel(" "));
                this.label_TCLabel16.setValue(application.getLabel(" "));
                this.label_TCLabel17.setValue(application.getLabel(" "));
                
                // Label values are inserted before the layout at the end of show, so both branches
                // emit all five labels.
                xmlContainer.insertValue(label_TCLabel9.show(params));
                xmlContainer.insertValue(label_TCLabel14.show(params));
                xmlContainer.insertValue(label_TCLabel15.show(params));
                xmlContainer.insertValue(label_TCLabel16.show(params));
                xmlContainer.insertValue(label_TCLabel17.show(params));
                
            }
            else
            {
		this.label_TCLabel9.setValue(application.getLabel("#HOTLINE1#"));
                this.label_TCLabel14.setValue(application.getLabel("#HOTLINE2#"));
		this.label_TCLabel15.setValue(application.getLabel("#HOTLINE4#"));
		this.label_TCLabel16.setValue(application.getLabel("#HOTLINE5#"));
		this.label_TCLabel17.setValue(application.getLabel(" "));

		xmlContainer.insertValue(label_TCLabel9.show(params));
		xmlContainer.insertValue(label_TCLabel14.show(params));
		xmlContainer.insertValue(label_TCLabel15.show(params));
		xmlContainer.insertValue(label_TCLabel16.show(params));
		xmlContainer.insertValue(label_TCLabel17.show(params));
            }
		xmlContainer.insertMask(this.getMaskLayout());
	}
	
	public void onClose(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		closeMaskWindow(session,params,xmlContainer);
		xmlContainer.setDrawMode( "valueupdate" );

	}
}
