// Stand-in for the application server's tree data source (AppServer.basic.PDAppServerTree): only a type
// here; the masks that would fill a tree have no implementation, and a tree control on one shows no nodes.
package AppServer.basic;

public class PDAppServerTree {
}
