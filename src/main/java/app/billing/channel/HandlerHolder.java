/*
 * Carries the BrowserChannel that ChromeTabLauncher uses for its app-chooser fallback.
 */
package app.billing.channel;

public final class HandlerHolder {

    public final BrowserChannel handler;

    public HandlerHolder(BrowserChannel browserChannel) {
        this.handler = browserChannel;
    }
}
