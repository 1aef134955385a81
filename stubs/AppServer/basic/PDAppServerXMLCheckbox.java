// Stand-in for the application server's checkbox (AppServer.basic.PDAppServerXMLCheckbox): the value is
// "1" when checked, "0" when not.
package AppServer.basic;

public class PDAppServerXMLCheckbox extends PDAppServerXMLControl {

	public PDAppServerXMLCheckbox(PDAppServerXMLCheckboxInfo info) {
		super(info);
		value = "0";
	}
}
