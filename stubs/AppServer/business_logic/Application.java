// Stand-in for the application server's application object (AppServer.business_logic.Application): the
// registry of masks, windows and module applications, labels, messages (messages.properties),
// configuration (handed on to Database), and the dispatch of callback functions.
package AppServer.business_logic;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import AppServer.basic.Database;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDBasicObject;
import AppServer.basic.Session;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDWindowEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

public class Application {

	private final Map<String, Object> modules = new HashMap<>();
	private final Map<String, PDMaskEquivalent> masks = new HashMap<>();
	private final Map<String, PDWindowEquivalent> windows = new LinkedHashMap<>();
	private Properties messages;
	private final List<String> queued = new ArrayList<>();
	private boolean exited;

	public void registerModuleApplication(String name, Object module) {
		modules.put(name, module);
	}

	public Object getRegisteredModuleApplication(String name) {
		return modules.get(name);
	}

	public String getConfigurationParameter(Session session, String key, String defaultValue) {
		String value = Database.getConfiguration(key);
		return value != null ? value : defaultValue;
	}

	public String getConfigurationParameter(Session session, String key) {
		return Database.getConfiguration(key);
	}

	public void setConfigurationParameter(Session session, String key, String value) {
		Database.setConfiguration(key, value);
	}

	/** "#Text#" gives "Text"; any other key is its own text. */
	public String getLabel(String key) {
		if (key != null && key.length() > 1 && key.startsWith("#") && key.endsWith("#"))
			return key.substring(1, key.length() - 1);
		return key;
	}

	public String getMessage(int number) {
		if (messages == null) {
			messages = new Properties();
			try (InputStream in = Application.class.getClassLoader().getResourceAsStream("messages.properties")) {
				if (in != null)
					messages.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (IOException e) {
				PDBasicObject.setError(null, "Application", "getMessage", -1, "messages.properties: " + e.getMessage());
			}
		}
		return messages.getProperty(String.valueOf(number), "Message " + number);
	}

	public PDMaskEquivalent getMask(String instance) {
		return masks.get(instance);
	}

	/** The registered instance, or a new one of the class built with (Session, String) and registered. */
	public PDMaskEquivalent getMask(Session session, String className, String instance) throws PDAppServerException {
		PDMaskEquivalent mask = masks.get(instance);
		if (mask != null)
			return mask;
		try {
			mask = (PDMaskEquivalent) Class.forName(className).getConstructor(Session.class, String.class).newInstance(session, instance);
		} catch (InvocationTargetException e) {
			throw passOn(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new PDAppServerException("cannot create mask " + className + ": " + e);
		}
		mask.application = this;
		masks.put(instance, mask);
		return mask;
	}

	public void unregisterMask(PDMaskEquivalent mask) {
		masks.remove(mask.getInstance(), mask);
	}

	public PDWindowEquivalent getWindow(String name) {
		return windows.get(name);
	}

	/** The open windows in the order they were created. */
	public Map<String, PDWindowEquivalent> getWindows() {
		return windows;
	}

	public PDWindowEquivalent createWindow(int x, int y, int width, int height, boolean b1, boolean b2, boolean b3,
			boolean b4, boolean b5, int i, String title, String name) {
		PDWindowEquivalent window = new PDWindowEquivalent(this, x, y, width, height, title, name);
		windows.remove(name);
		windows.put(name, window);
		return window;
	}

	public void unregisterWindow(PDWindowEquivalent window) {
		windows.remove(window.getName(), window);
	}

	public PDFrameEquivalent createFrame(int x, int y, int width, int height, String name) {
		return new PDFrameEquivalent(x, y, width, height, name);
	}

	public void callFunction(String instance, String method, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		callbackFunction(instance + "." + method, session, params, xmlContainer);
	}

	/**
	 * "instance.method" calls that registered mask's method (Session, Hashtable, XMLDisplayPluginContainer);
	 * a bare name calls it on the module application "ralbebex", else on this host.
	 */
	public void callbackFunction(String function, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		if (function == null)
			throw new PDAppServerException("no callback function given");
		Object target;
		String name;
		int dot = function.indexOf('.');
		if (dot >= 0) {
			target = getMask(function.substring(0, dot));
			name = function.substring(dot + 1);
			if (target == null)
				throw new PDAppServerException("no mask instance " + function.substring(0, dot));
		} else {
			name = function;
			target = getRegisteredModuleApplication("ralbebex");
			if (target == null || handler(target, name) == null)
				target = this;
		}
		Method method = handler(target, name);
		if (method == null)
			throw new PDAppServerException("unknown function " + function);
		try {
			method.invoke(target, session, params, xmlContainer);
		} catch (InvocationTargetException e) {
			throw passOn(e.getCause());
		} catch (IllegalAccessException e) {
			throw new PDAppServerException(e.getMessage());
		}
	}

	private static Method handler(Object target, String name) {
		try {
			return target.getClass().getMethod(name, Session.class, Hashtable.class, XMLDisplayPluginContainer.class);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static PDAppServerException passOn(Throwable cause) {
		return cause instanceof PDAppServerException ? (PDAppServerException) cause : new PDAppServerException(cause.getMessage());
	}

	public void exitApplication(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) {
		exited = true;
	}

	public boolean isExited() {
		return exited;
	}

	/** A request the client makes next, after the current one ("instance.method" or a bare function). */
	public void queueRequest(String function) {
		queued.add(function);
	}

	/** The queued requests in order; the queue is empty afterwards. */
	public List<String> takeQueuedRequests() {
		List<String> requests = new ArrayList<>(queued);
		queued.clear();
		return requests;
	}

	/**
	 * The registration stand-in: registration is never available. Its window says so and is done at once; as a
	 * registration window does when it closes, the next request is main_menu_top_right_mask.closeRegistrationMask,
	 * which closes it and checks the registration again.
	 */
	public void showreginfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) {
		PDWindowEquivalent window = createWindow(-1, -1, 300, 120, false, false, false, false, false, 0, "#Registration#",
				"registration_window");
		window.setModal(true);
		xmlContainer.insertWindow(window.getWindowLayout());
		xmlContainer.setMessage("Registration is not available.");
		queueRequest("main_menu_top_right_mask.closeRegistrationMask");
	}
}
