// Stand-in for the client-side file object (wuerth_auto_comp.serverside.FileObjectControl): saveFile hands a
// text to the client, which offers it as a download.
package wuerth_auto_comp.serverside;

import AppServer.basic.PDAppServerXMLControl;

public class FileObjectControl extends PDAppServerXMLControl {

	public FileObjectControl(FileObjectControlInfo info) {
		super(info);
	}

	public String saveFile(String title, String content) {
		return element(" action=\"save\" title=\"" + escape(title) + "\"", escape(content));
	}
}
