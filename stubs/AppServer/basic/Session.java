// Stand-in for the application server's session object (AppServer.basic.Session): the parameter bag
// that masks use to hand values to each other and to the dialog functions, and the session id.
package AppServer.basic;

import java.util.Hashtable;

public class Session {

	private static int count;

	public String realSessionID;
	private final Hashtable<String, Object> params = new Hashtable<>();

	public Session() {
		synchronized (Session.class) {
			realSessionID = "session" + (++count);
		}
	}

	public Object getParam(String key) {
		return params.get(key);
	}

	/** null when the key is absent. */
	public String getStringParam(String key) {
		Object value = params.get(key);
		return value == null ? null : value.toString();
	}

	/** false when the key is absent. */
	public boolean getBoolParam(String key) {
		return Boolean.TRUE.equals(params.get(key));
	}

	/** A null value removes the key, so it reads back as null. */
	public void addParam(String key, Object value) {
		if (value == null)
			params.remove(key);
		else
			params.put(key, value);
	}

	public void addBoolParam(String key, boolean value) {
		params.put(key, Boolean.valueOf(value));
	}

	public void rmvParam(String key) {
		params.remove(key);
	}
}
