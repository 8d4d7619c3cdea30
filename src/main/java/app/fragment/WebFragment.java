/*
 * Hosts a web page whose URL comes from the fragment arguments, loading it by POST when body bytes
 * are given and by GET otherwise. onCreateView inflates the layout, configures the main WebView,
 * then loads from the arguments; any failure there finishes the host activity and returns a blank
 * view. configureWebView is also applied to pop-up windows made by WebChromeHandler. Back presses
 * walk the page history first, and onDestroy detaches and destroys the web views.
 */
package app.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.ui.widgets.BackPressHandler;

public class WebFragment extends Fragment implements BackPressHandler {

    public WebView webView;
    public View progressBar;
    public FrameLayout windowContainer;
    public String url;
    public byte[] postData;

    // logic for releasing WebView in Fragment
    public static void releaseView(View view) {
        // A WebView is removed from its parent and destroyed. A ViewGroup has its direct children
        // handled the same way: WebViews are destroyed and other children are only detached. Any
        // other view is just detached, and null is ignored.
        if (view != null) {
            if (view instanceof WebView) {
                WebView v = (WebView) view;
                ViewGroup parentView = (ViewGroup) v.getParent();
                if (parentView != null) {
                    parentView.removeView(v);
                }
                v.removeAllViews();
                v.destroy();
            } else if (view instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) view;
                if (parentView.getChildCount() > 0) {
                    // Walks the children from the end, so each removal does not shift the ones
                    // still to visit.
                    for (int i = parentView.getChildCount(); i >= 0; i--) {
                        View f = parentView.getChildAt(i);
                        if (f instanceof WebView) {
                            WebView v = (WebView) f;
                            if (v != null) {
                                ViewGroup parent = (ViewGroup) v.getParent();
                                if (parent != null) {
                                    parent.removeView(v);
                                }
                                v.removeAllViews();
                                v.destroy();
                            }
                        } else {
                            if (f != null) {
                                ViewGroup parent = (ViewGroup) f.getParent();
                                if (parent != null) {
                                    parent.removeView(f);
                                }
                            }
                        }
                    }
                }
            } else {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
        }
    }

    /**
     * Returns null here; a non-null result is exposed to script in pop-up windows as the
     * JavaScript object named callback.
     */
    public Object tryLazyLoad() {
        return null;
    }

    public final void loadFromArguments(Bundle args) {
        if (args != null) {
            // If args is null, the url and postData fields keep whatever values they already hold.
            url = args.getString("EXTRA_URL");
            postData = args.getByteArray("extra_data");
        }

        // The progress bar is shown even when nothing is loaded because the URL is null or empty.
        progressBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            if (postData != null)
                webView.postUrl(url, postData);
            else
                webView.loadUrl(url);
        }
    }

    public final void configureWebView(WebView node) {
        // The cache and the process-wide cookie store are cleared each time a view is set up,
        // pop-ups included, so opening a pop-up also wipes cookies set by the main page.
        node.clearCache(true);
        // API 22 and later clear cookies with removeAllCookies and flush; older versions go
        // through CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(node.getContext());
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
        node.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(node, true);
        node.getSettings().setLoadsImagesAutomatically(true);
        node.getSettings().setLoadWithOverviewMode(true);
        node.getSettings().setSupportZoom(true);
        node.getSettings().setBuiltInZoomControls(true);
        node.getSettings().setUseWideViewPort(true);
        node.getSettings().setDefaultTextEncodingName("UTF-8");
        // Turning on multiple windows together with automatic window opening is what sends
        // window.open requests to WebChromeHandler.onCreateWindow.
        node.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        node.getSettings().setSupportMultipleWindows(true);
        node.getSettings().setJavaScriptEnabled(true);
        node.setWebChromeClient(new WebChromeHandler(this));
        node.setWebViewClient(new WebViewClientHandler(this, 0));
    }

    @Override
    public final boolean onBackPressed() {
        // Returns false when there is no history, leaving the back press to the caller.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            final View view = inflater.inflate(R.layout.webview_layout, null);
            progressBar = view.findViewById(R.id.progress_bar);
            webView = view.findViewById(R.id.wv_content);
            windowContainer = view.findViewById(R.id.wv_window_container);
            configureWebView(webView);
            loadFromArguments(getArguments());

            return view;
        } catch (Exception e) {
            // Any exception during setup finishes the host activity if it is alive, and the blank
            // view is returned either way.
            if (LiveHelper.isActivityAlive(getActivity())) {
                getActivity().finish();
            }
        }
        return new View(getContext());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both the main view and the pop-up container are released, so a pop-up that is still open
        // is destroyed along with the container's children.
        releaseView(webView);
        releaseView(windowContainer);
    }
}
