// Stand-in for the application server's multi-line text field (AppServer.basic.PDAppServerXMLMemo): the
// client posts its text.
package AppServer.basic;

public class PDAppServerXMLMemo extends PDAppServerXMLControl {

	public PDAppServerXMLMemo(PDAppServerXMLMemoInfo info) {
		super(info);
	}
}
