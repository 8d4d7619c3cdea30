/*
 * Exposes token retrieval, help navigation and page closing to a WebView's JavaScript, relaying
 * each call to the host, which must be both a VideoChatActivity and a MidaRaHost. After destroy()
 * clears the host, these calls do nothing, and getToken returns an empty string.
 */
package midara;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.web.Destroyable;
import com.obnotro.livchat.base.VideoChatActivity;
import androidx.collection.ArrayMap;

import java.util.Iterator;

import org.json.JSONObject;

public final class JsBridge implements Destroyable {

    public VideoChatActivity host;

    public JsBridge(MidaRaHost h){
        this.host = (VideoChatActivity) h;
    }

    @JavascriptInterface public String getToken(){
        VideoChatActivity host = this.host;
        return host!=null? ((MidaRaHost) host).requestToken(): "";
    }

    @JavascriptInterface public void jumpToHelp(String helpId, String extra){
        // extra is parsed as a JSON object whose non-empty keys become map entries; malformed JSON
        // is swallowed, so the host still receives helpId along with any entries added before the
        // failure.
        ArrayMap related = new ArrayMap(0);
        try {
            JSONObject json = new JSONObject(extra);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                if (TextUtils.isEmpty(k)) continue;
                related.put(k, json.get(k));
            }
        }catch (Exception ex){}
        VideoChatActivity host = this.host;
        if (host!=null) ((MidaRaHost) host).onHelpRequested(helpId, related);
    }

    @JavascriptInterface public void closePager(){
        VideoChatActivity host = this.host;
        if (host!=null) ((MidaRaHost) host).onClose();
    }

    @Override public final void destroy() {
        host = null;
    }
}
