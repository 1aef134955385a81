// Stand-in for the application server's file manager (AppServer.basic.FileManager): only a type here,
// held in the session as "fileManager" and handed to every mask.
package AppServer.basic;

public class FileManager {
}
