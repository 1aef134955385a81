// Stand-in for the application server's description of a report (AppServer.basic.PDAppServerXMLReportInfo):
// owning mask, data source (unused), report name and session id.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLReportInfo extends PDAppServerXMLControlInfo {

	public PDAppServerXMLReportInfo(PDMaskEquivalent mask, Object dataSource, String reportName, String sessionID) {
		super(mask, reportName);
	}
}
