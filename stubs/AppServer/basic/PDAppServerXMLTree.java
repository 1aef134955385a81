// Stand-in for the application server's tree (AppServer.basic.PDAppServerXMLTree): shown like a grid, the
// rows of its list data source with the given columns, keyed by record id (row_id); a tree data source
// shows no nodes. The value is the selected row id.
package AppServer.basic;

public class PDAppServerXMLTree extends PDAppServerXMLList {

	public PDAppServerXMLTree(PDAppServerXMLTreeInfo info) {
		super(info);
	}
}
