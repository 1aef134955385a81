// Stand-in for the client-side date input (wuerth_auto_comp.serverside.DateInputControl): its value is the
// date as epoch milliseconds in decimal text, both ways.
package wuerth_auto_comp.serverside;

import java.util.Hashtable;

import AppServer.basic.PDAppServerXMLControl;

public class DateInputControl extends PDAppServerXMLControl {

	public DateInputControl(DateInputControlInfo info) {
		super(info.mask, info.name);
	}

	public String show(Hashtable params) {
		return openTag(" type=\"date\"") + escape(value) + "</" + name + ">";
	}
}
