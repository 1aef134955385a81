// Stand-in for a node of the application server's tree data source (AppServer.basic.PDAppServerTreeNode):
// only a type here, passed through the tree controls' hooks.
package AppServer.basic;

public class PDAppServerTreeNode {
}
