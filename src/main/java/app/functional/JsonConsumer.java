package app.functional;

import org.json.JSONException;

/**
 * Consumer whose accept may throw the checked JSONException of org.json.
 */
public interface JsonConsumer {
    void accept(Object input) throws JSONException;
}
