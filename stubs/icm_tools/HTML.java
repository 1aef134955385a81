// Stand-in for the HTML tool library (icm_tools.HTML): HTML escaping, handed on to commons-text.
package icm_tools;

import org.apache.commons.text.StringEscapeUtils;

public class HTML {

	public static String escapeHTML(String text) {
		return StringEscapeUtils.escapeHtml4(text);
	}
}
