// Stand-in for the client-side barcode label printing (wuerth_auto_comp.serverside.BarCodePrintingControl):
// keeps the labels and print settings; show hands them all to the client's label printer.
package wuerth_auto_comp.serverside;

import java.util.Hashtable;
import java.util.Vector;

import AppServer.basic.PDAppServerXMLControl;

public class BarCodePrintingControl extends PDAppServerXMLControl {

	private final String id;
	private int copies;
	private int startPos;
	private int layout;
	private String usb = "no";
	private Vector labels = new Vector();

	public BarCodePrintingControl(BarCodePrintingControlInfo info) {
		super(info);
		id = info.id;
	}

	public void setCopies(int copies) {
		this.copies = copies;
	}

	/** 0-based label position on the sheet. */
	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	/** 1 = Avery 5160 sheet, 2 = Argox label printer. */
	public void setLayout(int layout) {
		this.layout = layout;
	}

	public void setUSB(String usb) {
		this.usb = usb;
	}

	/** Elements are String[] {desc, id}. */
	public void setLabels(Vector labels) {
		this.labels = labels;
	}

	public String show(Hashtable params) {
		StringBuilder content = new StringBuilder();
		for (Object element : labels) {
			String[] label = (String[]) element;
			content.append("<label id=\"").append(escape(label[1])).append("\">").append(escape(label[0])).append("</label>");
		}
		return element(" id=\"" + escape(id) + "\" copies=\"" + copies + "\" startpos=\"" + startPos + "\" layout=\""
				+ layout + "\" usb=\"" + escape(usb) + "\"", content.toString());
	}
}
