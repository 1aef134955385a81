// Stand-in for the application server's button (AppServer.basic.PDAppServerXMLButton): its value is the
// caption.
package AppServer.basic;

public class PDAppServerXMLButton extends PDAppServerXMLControl {

	public PDAppServerXMLButton(PDAppServerXMLButtonInfo info) {
		super(info);
	}
}
