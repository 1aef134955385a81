// Stand-in for the client-side date input (wuerth_auto_comp.serverside.DateInputControl): its value is the
// date as epoch milliseconds in decimal text, both ways.
package wuerth_auto_comp.serverside;

import java.util.Hashtable;

import AppServer.basic.PDAppServerXMLControl;

public class DateInputControl extends PDAppServerXMLControl {

	public DateInputControl(DateInputControlInfo info) {
		super(info);
	}

	public String show(Hashtable params) {
		return element(" type=\"date\"", escape(value));
	}
}
