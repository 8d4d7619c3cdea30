/*
 * Callbacks that JsBridge invokes for token requests, help navigation and closing.
 */
package midara;

import androidx.collection.ArrayMap;

public interface MidaRaHost {
    String requestToken();
    void onHelpRequested(String helpId, ArrayMap related);
    void onClose();
}
