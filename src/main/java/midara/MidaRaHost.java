package midara;

import params.EventParams;

/**
 * JsBridge forwards page calls here. The implementer must also be a VideoChatActivity.
 */
public interface MidaRaHost {
    String requestToken();
    void onHelpRequested(String helpId, EventParams related);
    void onClose();
}
