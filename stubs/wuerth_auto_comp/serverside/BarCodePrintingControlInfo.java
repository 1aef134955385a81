// Stand-in for the client-side barcode label printer's description
// (wuerth_auto_comp.serverside.BarCodePrintingControlInfo): owning mask, data source (unused), name, id and
// session id.
package wuerth_auto_comp.serverside;

import AppServer.basic.PDAppServerXMLControlInfo;
import AppServer.display_logic.PDMaskEquivalent;

public class BarCodePrintingControlInfo extends PDAppServerXMLControlInfo {

	final String id;

	public BarCodePrintingControlInfo(PDMaskEquivalent mask, Object dataSource, String name, String id, String sessionID) {
		super(mask, name);
		this.id = id;
	}
}
