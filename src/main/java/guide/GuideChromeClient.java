/*
 * An empty WebChromeClient subclass, so every chrome callback keeps the platform's default
 * behavior.
 */
package guide;

import android.webkit.WebChromeClient;

public final class GuideChromeClient extends WebChromeClient {
}
