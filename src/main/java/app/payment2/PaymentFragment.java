/*
 * WebView fragment for the payment page that connects the page's JavaScript to the hosting screen.
 * The host is captured on attach and cleared on detach. The bridge registered under the name
 * "callback" reads it on every call, so calls made while detached find null and do nothing.
 */
package app.payment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.fragment.WebFragment;

public class PaymentFragment extends WebFragment {

    /**
     * Non-null only between onAttach and onDetach, and only when the context implements
     * PaymentHost.
     */
    public PaymentHost host;

    /**
     * Returns a new bridge on each call rather than a shared one.
     */
    @Override
    public final Object tryLazyLoad() {
        return new PaymentJsBridge(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement PaymentHost leaves host null, so the bridge ignores
        // every page call.
        if (context instanceof PaymentHost) {
            host = (PaymentHost) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        WebView webView = this.webView;
        // The bridge is added only if the base class created a WebView. Without one, the page has
        // no "callback" object.
        if (webView != null) {
            webView.addJavascriptInterface(new PaymentJsBridge(this), "callback");
        }
        return v;
    }

    /**
     * Clearing host after detach stops the bridge from reaching a screen that may already be
     * finished.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        host = null;
    }
}
