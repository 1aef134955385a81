// Stand-in for the application server's image (AppServer.basic.PDAppServerXMLImage): the client loads the
// image from the url (placeholders such as %sis_module.images% are the client's).
package AppServer.basic;

import java.util.Hashtable;

public class PDAppServerXMLImage extends PDAppServerXMLControl {

	private String location = "";
	private String url = "";
	private boolean autoResize;
	private boolean scaling;

	public PDAppServerXMLImage(PDAppServerXMLImageInfo info) {
		super(info);
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setAutoResize(boolean autoResize) {
		this.autoResize = autoResize;
	}

	public void setScaling(boolean scaling) {
		this.scaling = scaling;
	}

	public String show(Hashtable params) {
		return element(" location=\"" + escape(location) + "\" url=\"" + escape(url) + "\" autoresize=\"" + autoResize
				+ "\" scaling=\"" + scaling + "\"", "");
	}
}
