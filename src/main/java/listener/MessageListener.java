/*
 * Callback for code that wants each received Message passed to it.
 */
package listener;

import co.weldania.core.dao.Message;

public interface MessageListener {
    void onMessageReceived(Message msg);
}
