// Stand-in for the application server's listbox (AppServer.basic.PDAppServerXMLListboxList): shown and
// chosen like a combobox.
package AppServer.basic;

public class PDAppServerXMLListboxList extends PDAppServerXMLComboboxList {

	public PDAppServerXMLListboxList(PDAppServerXMLListboxListInfo info) {
		super(info);
	}
}
