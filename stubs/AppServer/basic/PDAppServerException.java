// Stand-in for the application server's checked exception (AppServer.basic.PDAppServerException),
// declared by handlers and thrown by the dispatch when a function cannot be called.
package AppServer.basic;

public class PDAppServerException extends Exception {

	public PDAppServerException(String message) {
		super(message);
	}
}
