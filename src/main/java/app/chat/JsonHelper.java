/*
 * Reads values from a JSONObject that may be null, without throwing. optValue returns the stored
 * value, or an empty string when the object or key is missing. getBoolean converts that value to a
 * boolean and returns false if the conversion fails.
 */
package app.chat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonHelper {

	public static Object optValue(String key, JSONObject jo) {
		try {
			if (jo != null && jo.has(key)) {
				return jo.get(key);
			}
		} catch (JSONException ignored) {
		}
		return "";
	}

	public static boolean getBoolean(String key, JSONObject jo) {
		boolean ret = false;
		try {
			Object dataObj = optValue(key, jo);
			if (dataObj instanceof Boolean) {
				ret = (Boolean) dataObj;
			} else if (dataObj != null) {
				ret = Boolean.parseBoolean(dataObj.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

}
