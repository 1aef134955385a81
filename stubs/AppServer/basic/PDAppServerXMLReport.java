// Stand-in for the application server's report (AppServer.basic.PDAppServerXMLReport): named elements of
// a report template (TEXTBOX text, IMAGE {location, path}, TABLE rows), sent to the client as a print
// preview. An element added again replaces the earlier data.
package AppServer.basic;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class PDAppServerXMLReport extends PDAppServerXMLControl {

	private final Map<String, String> types = new LinkedHashMap<>();
	private final Map<String, Object> data = new LinkedHashMap<>();

	public PDAppServerXMLReport(PDAppServerXMLReportInfo info) {
		super(info);
	}

	public void addElementData(String element, String type, String value) {
		types.put(element, type);
		data.put(element, value);
	}

	public void addElementData(String element, String type, String[] values) {
		types.put(element, type);
		data.put(element, values);
	}

	public void addElementData(String element, String type, PDAppServerListRow[] rows) {
		types.put(element, type);
		data.put(element, rows);
	}

	public String show(Hashtable params) {
		StringBuilder xml = new StringBuilder();
		for (Map.Entry<String, Object> e : data.entrySet()) {
			xml.append("<element name=\"").append(escape(e.getKey())).append("\" type=\"").append(escape(types.get(e.getKey())))
					.append("\">");
			if (e.getValue() instanceof String[]) {
				for (String value : (String[]) e.getValue())
					xml.append("<item>").append(escape(value)).append("</item>");
			} else if (e.getValue() instanceof PDAppServerListRow[]) {
				for (PDAppServerListRow row : (PDAppServerListRow[]) e.getValue()) {
					xml.append("<row id=\"").append(row.row_id).append("\">");
					for (int i = 0; i < row.row_data.length; i++)
						xml.append('<').append(row.fieldnames[i]).append('>').append(escape(processOutput(row.row_data[i])))
								.append("</").append(row.fieldnames[i]).append('>');
					xml.append("</row>");
				}
			} else {
				xml.append(escape(processOutput((String) e.getValue())));
			}
			xml.append("</element>");
		}
		return element("", xml.toString());
	}
}
