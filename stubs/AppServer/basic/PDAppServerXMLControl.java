// Stand-in for the application server's control base class (AppServer.basic, base of the PDAppServerXML*
// controls and of the wuerth_auto_comp controls): a named control of a mask with a value and a visible
// state, rendered as <NAME state="...">value</NAME>; the value goes through processOutput when shown.
package AppServer.basic;

import java.util.Hashtable;

import org.apache.commons.text.StringEscapeUtils;

import AppServer.display_logic.PDMaskEquivalent;

public abstract class PDAppServerXMLControl extends PDBasicObject {

	protected PDMaskEquivalent mask;
	private final String name;
	protected String value = "";
	private String state = "enabled";
	private boolean focus;

	protected PDAppServerXMLControl(PDAppServerXMLControlInfo info) {
		mask = info.mask;
		name = info.name;
		if (mask != null)
			mask.registerControl(this);
	}

	public String getName() {
		return name;
	}

	/** What the client posts for this field. */
	public void post(String value) {
		setValue(value);
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/** "enabled", "disabled" or "hidden". */
	public void setVisibleState(String state) {
		this.state = state;
	}

	/** The focus goes to this control with its next show. */
	public void requestFocus() {
		focus = true;
	}

	public String processOutput(String inString) {
		return inString;
	}

	public String show(Hashtable params) {
		return element("", escape(processOutput(value)));
	}

	/** The control's element: the state, the given extra attributes and a pending focus, around content that is XML already. */
	protected String element(String attributes, String content) {
		String xml = "<" + name + " state=\"" + escape(state) + "\"" + attributes + (focus ? " focus=\"true\"" : "") + ">" + content
				+ "</" + name + ">";
		focus = false;
		return xml;
	}

	protected static String escape(String text) {
		return text == null ? "" : StringEscapeUtils.escapeXml10(text);
	}
}
