/*
 * Implements the expired-information screen. On show it reads the file temp.html from the
 * directory named by the root_dir system property into the HTML viewer, then emits the viewer and
 * the mask layout. The exit and registration handlers hand off to the application callbacks
 * "exitApplication" and "showreginfo".
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.io.FileInputStream;
import java.util.Hashtable;

public class Mask_expired_information_maskImpl extends Mask_expired_information_maskStub {

    public Mask_expired_information_maskImpl(Session session,String instanceId) throws PDAppServerException {
        super(session,instanceId);
    }

	public void show(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// If root_dir is unset, the path becomes "null/temp.html"; the open fails, the exception
		// is printed and html_page keeps whatever value it already held.
		String root_dir = System.getProperty("root_dir");
		try {
			FileInputStream in = new FileInputStream(root_dir + "/temp.html");
			byte buff[] = new byte[2048];
			StringBuffer html = new StringBuffer(2000);
			int pos;

			// Reads in 2048-byte chunks and appends only the pos bytes actually read, so a final
			// short chunk adds no leftover bytes.
			while ((pos = in.read(buff)) != -1) {
				html.append(new String(buff, 0, pos));
			}
			
			html_page.setValue(html.toString());
		}catch (Exception ex) {ex.printStackTrace();}
		// Runs whether or not the file was read, so the viewer is always emitted before the
		// layout.
		xmlContainer.insertValue( html_page.show( params ) );
		xmlContainer.insertMask(getMaskLayout());
	}
	
	public void onExit(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		callbackFunction("exitApplication", session, params, xmlContainer );
	}
	
	public void onOpenRegistration(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		callbackFunction("showreginfo",session, params, xmlContainer );
		// After the registration callback runs, the window "html_dialog_window" is disposed and
		// the result is sent as a value update, not a full redraw.
		xmlContainer.insertWindow( application.getWindow("html_dialog_window").dispose() );
		xmlContainer.setDrawMode("valueupdate");
	}
	
}
