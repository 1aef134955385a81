// Stand-in for the client-side action manager (wuerth_auto_comp.serverside.ActionManagerControl): callAction
// makes the client call the named method of the mask in a later request (Application.queueRequest).
package wuerth_auto_comp.serverside;

import AppServer.basic.PDAppServerXMLControl;

public class ActionManagerControl extends PDAppServerXMLControl {

	public ActionManagerControl(ActionManagerControlInfo info) {
		super(info);
	}

	/** Queues "<mask instance>.<method>" and returns the fragment that tells the client. */
	public String callAction(String method) {
		String function = mask.getInstance() + "." + method;
		mask.application.queueRequest(function);
		return element("", "<action>" + escape(function) + "</action>");
	}

}
