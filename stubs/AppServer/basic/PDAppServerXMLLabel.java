// Stand-in for the application server's label (AppServer.basic.PDAppServerXMLLabel): a text the mask sets.
package AppServer.basic;

public class PDAppServerXMLLabel extends PDAppServerXMLControl {

	public PDAppServerXMLLabel(PDAppServerXMLLabelInfo info) {
		super(info);
	}
}
