package app.functional;

import org.json.JSONException;

/**
 * Consumer whose accept may throw the checked JSONException of org.json. It is an RxJava
 * consumer, so implementations are handed to subscribe directly.
 */
public interface JsonConsumer extends io.reactivex.functions.Consumer<Object> {
    @Override
    void accept(Object input) throws JSONException;
}
