// Stand-in for the application server's frame (AppServer.display_logic.PDFrameEquivalent): a named area
// of a window that holds masks in named containers.
package AppServer.display_logic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class PDFrameEquivalent {

	private final int x, y, width, height;
	private final String name;
	private final Map<String, PDMaskEquivalent> masks = new LinkedHashMap<>();

	public PDFrameEquivalent(int x, int y, int width, int height, String name) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.name = name;
	}

	public void insertMask(PDMaskEquivalent mask, String containerName) {
		masks.put(containerName, mask);
	}

	/** The masks in this frame, in insertion order. */
	public List<PDMaskEquivalent> getMasks() {
		return new ArrayList<>(masks.values());
	}

	public String getFrameLayout() {
		StringBuilder xml = new StringBuilder("<frame name=\"").append(StringEscapeUtils.escapeXml10(name))
				.append("\" x=\"").append(x).append("\" y=\"").append(y)
				.append("\" width=\"").append(width).append("\" height=\"").append(height).append("\">");
		for (Map.Entry<String, PDMaskEquivalent> e : masks.entrySet())
			xml.append("<mask container=\"").append(StringEscapeUtils.escapeXml10(e.getKey()))
					.append("\" name=\"").append(StringEscapeUtils.escapeXml10(e.getValue().getMaskName()))
					.append("\" instance=\"").append(StringEscapeUtils.escapeXml10(e.getValue().getInstance())).append("\"/>");
		return xml.append("</frame>").toString();
	}
}
