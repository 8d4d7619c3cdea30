/*
 * Single-method contract that turns a JSON object into a CachedResult, given a callback handler,
 * and may fail with JSONException.
 */
package app.cache;

import app.download.callback.CallbackHandler;

import org.json.JSONException;
import org.json.JSONObject;

public interface CachedResultParser {
    CachedResult parse(CallbackHandler callbackHandler, JSONObject jsonObject) throws JSONException;
}
