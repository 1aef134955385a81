/*
 * Implements the barcode side panel: show inserts only the layout, and the print handler just sets
 * valueupdate draw mode, like the inherited valueupdate.
 */
package ralbebex.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class Mask_barcode_left_maskImpl extends Mask_barcode_left_maskStub {

	public Mask_barcode_left_maskImpl(Session session, String maskLayout) throws PDAppServerException {
		super(session, maskLayout);
	}

	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		xmlContainer.insertMask(getMaskLayout());

	}

	public void onPressPrintButton(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}
}
