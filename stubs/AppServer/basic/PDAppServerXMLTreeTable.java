// Stand-in for the application server's tree table (AppServer.basic.PDAppServerXMLTreeTable): shown like a
// tree.
package AppServer.basic;

public class PDAppServerXMLTreeTable extends PDAppServerXMLTree {

	public PDAppServerXMLTreeTable(PDAppServerXMLTreeInfo info) {
		super(info);
	}
}
