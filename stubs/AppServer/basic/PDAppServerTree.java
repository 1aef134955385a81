// Stand-in for the application server's tree data source (AppServer.basic.PDAppServerTree): only a
// type here; the masks that would fill a tree have no implementation.
package AppServer.basic;

public class PDAppServerTree {

	protected String dataSourceName;

	public PDAppServerTree(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}
}
