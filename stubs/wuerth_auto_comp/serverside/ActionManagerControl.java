// Stand-in for the client-side action manager (wuerth_auto_comp.serverside.ActionManagerControl): callAction
// makes the client call the named method of the mask in a later request; the console client takes the queue.
package wuerth_auto_comp.serverside;

import java.util.ArrayList;
import java.util.List;

import AppServer.basic.PDAppServerXMLControl;

public class ActionManagerControl extends PDAppServerXMLControl {

	private static final List<String> queue = new ArrayList<>();

	public ActionManagerControl(ActionManagerControlInfo info) {
		super(info.mask, info.name);
	}

	/** Queues "<mask instance>.<method>" and returns the fragment that tells the client. */
	public String callAction(String method) {
		String function = mask.getInstance() + "." + method;
		synchronized (queue) {
			queue.add(function);
		}
		return element("<action>" + escape(function) + "</action>");
	}

	/** The queued actions in order; the queue is empty afterwards. */
	public static List<String> takeQueuedActions() {
		synchronized (queue) {
			List<String> actions = new ArrayList<>(queue);
			queue.clear();
			return actions;
		}
	}
}
