// Stand-in for the client-side barcode label printer's description
// (wuerth_auto_comp.serverside.BarCodePrintingControlInfo): owning mask, data source (unused), name, id and
// session id.
package wuerth_auto_comp.serverside;

import AppServer.display_logic.PDMaskEquivalent;

public class BarCodePrintingControlInfo {

	final PDMaskEquivalent mask;
	final String name;
	final String id;

	public BarCodePrintingControlInfo(PDMaskEquivalent mask, Object dataSource, String name, String id, String sessionID) {
		this.mask = mask;
		this.name = name;
		this.id = id;
	}
}
