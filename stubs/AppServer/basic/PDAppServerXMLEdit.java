// Stand-in for the application server's single-line edit field (AppServer.basic.PDAppServerXMLEdit): the
// client posts its text.
package AppServer.basic;

public class PDAppServerXMLEdit extends PDAppServerXMLControl {

	public PDAppServerXMLEdit(PDAppServerXMLEditInfo info) {
		super(info);
	}
}
