// Stand-in for the application server's window (AppServer.display_logic.PDWindowEquivalent): a window
// registered by name in the Application, holding frames in named containers.
package AppServer.display_logic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

import AppServer.business_logic.Application;

public class PDWindowEquivalent {

	private final Application application;
	private final int x, y, width, height;
	private final String title;
	private final String name;
	private boolean modal;
	private boolean closable;
	private String drawmode = "new";
	private final Map<String, PDFrameEquivalent> frames = new LinkedHashMap<>();

	public PDWindowEquivalent(Application application, int x, int y, int width, int height, String title, String name) {
		this.application = application;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.title = title;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setModal(boolean modal) {
		this.modal = modal;
	}

	public boolean isModal() {
		return modal;
	}

	public void setDrawmode(String drawmode) {
		this.drawmode = drawmode;
	}

	public void setClosable(boolean closable) {
		this.closable = closable;
	}

	public void insertFrame(PDFrameEquivalent frame, String containerName) {
		frames.put(containerName, frame);
	}

	/** The masks in this window's frames, in insertion order. */
	public List<PDMaskEquivalent> getMasks() {
		List<PDMaskEquivalent> masks = new ArrayList<>();
		for (PDFrameEquivalent frame : frames.values())
			masks.addAll(frame.getMasks());
		return masks;
	}

	public String getWindowLayout() {
		StringBuilder xml = new StringBuilder("<window name=\"").append(esc(name))
				.append("\" title=\"").append(esc(application.getLabel(title)))
				.append("\" x=\"").append(x).append("\" y=\"").append(y)
				.append("\" width=\"").append(width).append("\" height=\"").append(height)
				.append("\" modal=\"").append(modal).append("\" closable=\"").append(closable)
				.append("\" drawmode=\"").append(esc(drawmode)).append("\">");
		for (String container : frames.keySet())
			xml.append("<frame container=\"").append(esc(container)).append("\"/>");
		return xml.append("</window>").toString();
	}

	/** Removes this window and the masks in its frames from the Application; returns the closing fragment. */
	public String dispose() {
		application.unregisterWindow(this);
		for (PDMaskEquivalent mask : getMasks())
			application.unregisterMask(mask);
		return "<window name=\"" + esc(name) + "\" action=\"close\"/>";
	}

	public String select() {
		return "<window name=\"" + esc(name) + "\" action=\"select\"/>";
	}

	private static String esc(String text) {
		return text == null ? "" : StringEscapeUtils.escapeXml10(text);
	}
}
