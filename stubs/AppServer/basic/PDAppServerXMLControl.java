// Stand-in for the application server's control base class (AppServer.basic, base of the PDAppServerXML*
// controls and of the wuerth_auto_comp controls): a named control of a mask with a value and a visible
// state, rendered as <NAME state="...">value</NAME>.
package AppServer.basic;

import java.util.Hashtable;

import org.apache.commons.text.StringEscapeUtils;

import AppServer.display_logic.PDMaskEquivalent;

public abstract class PDAppServerXMLControl extends PDBasicObject {

	protected PDMaskEquivalent mask;
	protected String name;
	protected String value = "";
	protected String state = "enabled";
	private boolean focus;

	protected PDAppServerXMLControl(PDMaskEquivalent mask, String name) {
		this.mask = mask;
		this.name = name;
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

	public String show(Hashtable params) {
		return element(escape(value));
	}

	/** The control's element around content that is XML already. */
	protected String element(String content) {
		return openTag("") + content + "</" + name + ">";
	}

	/** The start tag with the state, the given extra attributes and a pending focus. */
	protected String openTag(String attributes) {
		String tag = "<" + name + " state=\"" + escape(state) + "\"" + attributes + (focus ? " focus=\"true\"" : "") + ">";
		focus = false;
		return tag;
	}

	protected static String escape(String text) {
		return text == null ? "" : StringEscapeUtils.escapeXml10(text);
	}
}
