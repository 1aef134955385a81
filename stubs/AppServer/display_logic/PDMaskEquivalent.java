// Stand-in for the application server's mask base class (AppServer.display_logic.PDMaskEquivalent): the
// named mask instance with its parameters, controls and data sources (one list or record per name), dispatch
// handed on to the Application, and its own window for showMaskWindow.
package AppServer.display_logic;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

import AppServer.basic.Database;
import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerTree;
import AppServer.basic.PDAppServerXMLControl;
import AppServer.basic.PDBasicObject;
import AppServer.basic.Session;
import AppServer.business_logic.Application;

public abstract class PDMaskEquivalent extends PDBasicObject {

	public Application application;

	private final String instance;
	private final Map<String, Object> maskParams = new HashMap<>();
	private final Map<String, PDAppServerXMLControl> controls = new LinkedHashMap<>();
	private final Map<String, PDAppServerList> lists = new HashMap<>();
	private final Map<String, PDAppServerRecord> records = new HashMap<>();

	public PDMaskEquivalent(String instance, FileManager fileManager) {
		this.instance = instance;
	}

	public abstract String getMaskName();

	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public String getInstance() {
		return instance;
	}

	public String getMaskLayout() {
		return "<mask name=\"" + StringEscapeUtils.escapeXml10(getMaskName()) + "\" instance=\""
				+ StringEscapeUtils.escapeXml10(instance) + "\"/>";
	}

	public String getMaskStringParam(String name) {
		Object value = maskParams.get(name);
		return value == null ? null : value.toString();
	}

	public Object getMaskParam(String name) {
		return maskParams.get(name);
	}

	public boolean getMaskBoolParam(String name) {
		return Boolean.TRUE.equals(maskParams.get(name));
	}

	public void addMaskParam(String name, Object value) {
		maskParams.put(name, value);
	}

	public void addMaskBoolParam(String name, boolean value) {
		maskParams.put(name, value);
	}

	public void rmvMaskParam(String name) {
		maskParams.remove(name);
	}

	/** A RAM list when the name maps to no table; the same object for every call with the same name. */
	public PDAppServerList getListDatasource(Session session, String name) {
		PDAppServerList list = lists.get(name);
		if (list == null) {
			list = Database.tableFor(name) == null ? new PDAppServerRAMList(name) : new PDAppServerList(name);
			lists.put(name, list);
		}
		return list;
	}

	public PDAppServerRecord getRecordDatasource(Session session, String name) {
		return records.computeIfAbsent(name, PDAppServerRecord::new);
	}

	public PDAppServerTree getTreeDatasource(Session session, String name) {
		return new PDAppServerTree();
	}

	public void callbackFunction(String function, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		application.callbackFunction(function, session, params, xmlContainer);
	}

	public void registerControl(PDAppServerXMLControl control) {
		controls.put(control.getName(), control);
	}

	public PDAppServerXMLControl getControl(String name) {
		return controls.get(name);
	}

	/** Opens this mask in a window of its own, named after the instance, and shows it there. */
	public void showMaskWindow(int x, int y, int width, int height, boolean b1, boolean b2, boolean b3,
			Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PDWindowEquivalent window = application.createWindow(x, y, width, height, b1, b2, b3, false, false, 0, "", instance + "_window");
		PDFrameEquivalent frame = application.createFrame(0, 0, width, height, instance + "_frame");
		window.insertFrame(frame, instance + "_frame_container");
		frame.insertMask(this, instance + "_mask_container");
		xmlContainer.insertWindow(window.getWindowLayout());
		xmlContainer.insertFrame(frame.getFrameLayout());
		show(session, params, xmlContainer);
	}

	/** Closes the window that holds this mask. */
	public void closeMaskWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		for (PDWindowEquivalent window : application.getWindows().values()) {
			if (window.getMasks().contains(this)) {
				xmlContainer.insertWindow(window.dispose());
				return;
			}
		}
	}
}
