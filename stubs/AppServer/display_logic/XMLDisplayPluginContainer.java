// Stand-in for the application server's per-request output collector
// (AppServer.display_logic.XMLDisplayPluginContainer): keeps the inserted XML fragments in order, a draw
// mode and a message, and prints them as one XML document.
package AppServer.display_logic;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public class XMLDisplayPluginContainer {

	private final List<String> fragments = new ArrayList<>();
	private String drawMode = "new";
	private String message;

	public void insertValue(String value) {
		fragments.add(value);
	}

	public void insertWindow(String window) {
		fragments.add(window);
	}

	public void insertFrame(String frame) {
		fragments.add(frame);
	}

	public void insertMask(String mask) {
		fragments.add(mask);
	}

	public void setDrawMode(String drawMode) {
		this.drawMode = drawMode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/** The whole XML document of this request. */
	public String toString() {
		StringBuilder xml = new StringBuilder("<display drawmode=\"").append(StringEscapeUtils.escapeXml10(drawMode)).append("\">\n");
		if (message != null)
			xml.append("<message>").append(StringEscapeUtils.escapeXml10(message)).append("</message>\n");
		for (String fragment : fragments)
			xml.append(fragment).append('\n');
		return xml.append("</display>").toString();
	}
}
