/*
 * Controls an entry point shown over a screen, driven by an EntryConfig whose status picks the
 * flow. Status 0 shows a first-show layout once and a small icon after that; status 1 can first
 * load a hidden result web page into a WebPagePanel. attachViews is the starting call and chooses
 * the flow, while openEntry starts the async load whose EntryLoadCallback inflates the entry and
 * stores its root in rootView. refreshVisibility then shows the entry through onHide or hides it
 * through bind, based on the mode set in canScroll and on whether the result page is visible.
 */
package app.chat.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.activities.pages.ActivityPageActivity;
import com.obnotro.livchat.utility.UIHelper;

import java.util.LinkedHashMap;

import handlers.ClickHandler;

import activity.page.PagerJsBridge;

import app.analytics2.TaggedCallback;

import app.content.TaggedDelegate;

import app.web.JsAlertChromeClient;

import app.databinding.WebActivityBinding;
import app.databinding.WebPageBinding2;

import crash.CrashReporter;

import callback.TextCallback;

import entry.EntryConfig;

import guide.GuideWebViewClient;

import app.lifecycle.LifecycleCallbacks;

import ui.activity.ActivityConfig;
import ui.activity.ComponentHolder;

public final class EntryController extends ComponentHolder implements DismissCallback {

    /**
     * Root of the inflated entry layout, set by EntryLoadCallback.onData; while it is null,
     * refreshVisibility, bind and onHide do nothing.
     */
    public View rootView;
    /**
     * Set when the first-show layout was added hidden, so that the next onHide plays the scale-in
     * once.
     */
    public boolean pendingShow;

    public WebPagePanel webPanel;
    public ActivityPage panel;
    /**
     * Last value given to canScroll. refreshVisibility always shows the entry for 1, shows it for
     * 0 only when enabled is set and no result page is visible, and hides it for any other value.
     */
    public int mode;

    public EntryController(EntryConfig entryConfig, ActivityConfig state) {
        super(entryConfig, state);
    }

    /**
     * Starts the regular icon flow only when a config exists and the view sits in an
     * RxAppCompatActivity. It sets cancelled, shows the panel with the configured page URL and
     * title, and loads data for the entry icon URL with a kind-0 callback that later inflates the
     * icon.
     */
    public final void openEntry(ViewGroup parent, ViewGroup viewGroup) {
        EntryConfig entryConfig = source;
        if (entryConfig != null) {
            RxAppCompatActivity rxAppCompatActivity;
            String url;
            String title;
            String value;
            Activity activity = UIHelper.getActivityFromView(viewGroup);
            if (activity instanceof RxAppCompatActivity) {
                // EntryIconListener.onLoadFailed sets this back to false if the icon image fails
                // to load.
                cancelled = true;
                rxAppCompatActivity = (RxAppCompatActivity) activity;
                url = entryConfig.mainEntry.entryIcon;
                title = entryConfig.mainEntry.activityPageUrl;
                value = entryConfig.mainEntry.activityPageTitle;
                panel.show(title, parent, value);
                ui.activity.LoadCallback.load(rxAppCompatActivity, url, new EntryLoadCallback(this, viewGroup, rxAppCompatActivity, url, parent, 0));
            }
        }
    }

    public final void openPage(ViewGroup parent) {
        // Closes the panel first; ActivityPageActivity is started with the configured page URL and
        // title only when an Activity is found behind the view.
        panel.release();
        if (UIHelper.getActivityFromView(parent) != null) {
            ActivityPageActivity.start(UIHelper.getActivityFromView(parent), source.mainEntry.activityPageUrl, source.mainEntry.activityPageTitle);
        }
    }

    @Override
    public final boolean isReady() {
        EntryConfig isolationState = source;
        if (isolationState == null || !isolationState.hasMainEntry) {
            return false;
        }
        int i = isolationState.status;
        if (i != 0) {
            if (i == 1) {
                if (!config.balanceEntryShown) {
                    if (TextUtils.isEmpty(isolationState.mainEntry.entryIcon) || TextUtils.isEmpty(isolationState.mainEntry.resultPageUrl)) {
                        return false;
                    }
                    return true;
                } else if (TextUtils.isEmpty(isolationState.mainEntry.entryIcon) || TextUtils.isEmpty(isolationState.mainEntry.resultPageUrl)) {
                    return false;
                } else {
                    return true;
                }
            }
        } else if (!config.onlineEntryShown) {
            if (TextUtils.isEmpty(isolationState.mainEntry.entryImage) || TextUtils.isEmpty(isolationState.mainEntry.activityPageUrl)) {
                return false;
            }
            return true;
        } else if (TextUtils.isEmpty(isolationState.mainEntry.entryIcon) || TextUtils.isEmpty(isolationState.mainEntry.activityPageUrl)) {
            return false;
        } else {
            return true;
        }
        return false;
    }

    @Override
    public final void bind() {
        if (rootView != null) {
            attached = true;
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final boolean hasMore() {
        if (panel != null) {
            if (panel.binding != null) {
                View view = ((WebActivityBinding) panel.binding).getRoot();
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    panel.release();
                    return true;
                }
            }
        }
        if (webPanel != null) {
            if (webPanel.binding != null) {
                View view = ((WebPageBinding2) webPanel.binding).getRoot();
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    webPanel.release();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean canScroll(int i) {
        mode = i;
        refreshVisibility();
        boolean z = false;
        if (panel != null) {
            if (panel.binding != null) {
                View view = ((WebActivityBinding) panel.binding).getRoot();
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    panel.clear();
                    z = true;
                }
            }
        }
        return z;
    }

    @Override
    public final void onShow() {
        if (source != null && source.hasMainEntry) {
            if (!TextUtils.isEmpty(source.mainEntry.entryIcon)) {
                loadImage(source.mainEntry.entryIcon);
            }
            if (!TextUtils.isEmpty(source.mainEntry.entryImage)) {
                loadImage(source.mainEntry.entryImage);
            }
            if (!TextUtils.isEmpty(source.dialogTitleUrl)) {
                loadImage(source.dialogTitleUrl);
            }
        }
    }

    @Override
    public final void onHide() {
        if (rootView != null) {
            // The flag is cleared before animating, so later calls skip the scale-in.
            if (pendingShow) {
                pendingShow = false;
                View findViewById = rootView.findViewById(R.id.main_entry);
                if (findViewById != null) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(ObjectAnimator.ofFloat(findViewById, View.SCALE_X, new float[]{0.1f, 1.2f, 1.0f}), ObjectAnimator.ofFloat(findViewById, View.SCALE_Y, new float[]{0.1f, 1.2f, 1.0f}));
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.addListener(new FadeEndListener(0));
                    animatorSet.setDuration(500L).start();
                }
            }
            // Makes the entry visible and sets attached to false, the reverse of bind.
            attached = false;
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void attachViews(ViewGroup baseViewGroup, ViewGroup viewGroup, TextCallback offScreenTextInput) {
        // Only a null text callback is accepted; any other value ends in ClassCastException.
        if (offScreenTextInput != null) {
            throw new ClassCastException();
        }
        EntryConfig isolationState = source;
        ActivityConfig entryConfig;
        int i = isolationState.status;
        if (i != 0) {
            if (i == 1 && config.balanceEntryShown) {
                openEntry(baseViewGroup, viewGroup);
                return;
            } else if (isolationState != null && i == 1) {
                if (!config.balanceEntryShown && isolationState.mainEntry != null && !TextUtils.isEmpty(isolationState.mainEntry.resultPageUrl)) {
                    String str = isolationState.mainEntry.resultPageUrl;
                    // The delegate wraps this controller, and WebPageCallback.onMessage later
                    // casts it back to refresh visibility; release invokes the dismiss callback.
                    webPanel.contextHolder = new TaggedDelegate(this, 3);
                    WebPagePanel webPagePanel = webPanel;
                    DismissCallback callback = new ClickHandler(this, 3);
                    webPagePanel.dismissCallback = callback;
                    if (baseViewGroup != null) {
                        webPagePanel.container = baseViewGroup;
                        try {
                            // If inflation fails, the panel is released and the plain icon flow
                            // runs instead; a failing URL load below falls back the same way.
                            webPagePanel.binding = DataBindingUtil.inflate(LayoutInflater.from(baseViewGroup.getContext()), R.layout.activity_result_page, baseViewGroup, false);
                        } catch (Exception e) {
                            webPagePanel.release();
                            openEntry(baseViewGroup, viewGroup);
                            return;
                        }
                        UIHelper.applyTopSystemBarInsetHeight(((WebPageBinding2) webPagePanel.binding).basics);
                        ((WebPageBinding2) webPagePanel.binding).setRetryListener(new DispatchingClickListener(webPagePanel, 1));
                        WebPageBinding2 binding = (WebPageBinding2) webPagePanel.binding;
                        WebView webView = binding.webView;
                        Activity activityFromView = UIHelper.getActivityFromView(baseViewGroup);
                        Activity activityRef = activityFromView;
                        // The JS bridge, WebView client and chrome client are wired only when an
                        // Activity is found, but the page is loaded either way.
                        if (activityFromView != null) {
                            webPagePanel.jsBridge = new PagerJsBridge(new WebPageCallback(webPagePanel, activityRef, viewGroup, binding));
                            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                            map.put("jsInteractive", webPagePanel.jsBridge);
                            webPagePanel.webViewHandler = new GuideWebViewClient(new WebPageCallback(webPagePanel, baseViewGroup, binding, activityRef));
                            webPagePanel.loadCallback = new JsAlertChromeClient(new TaggedCallback(binding, 4));
                            CrashReporter.setupWebView(webView, map, webPagePanel.loadCallback, webPagePanel.webViewHandler);
                            webView.setBackgroundColor(App.instance.getResources().getColor(R.color.black_alpha_40));
                            webPagePanel.lifecycleCallback = new LifecycleCallbacks(webPagePanel, 1);
                            // Lets the panel pause, resume and release its WebView along with
                            // HomeActivity.
                            App.instance.registerActivityLifecycleCallbacks(webPagePanel.lifecycleCallback);
                        }
                        try {
                            PageBase.loadUrl(((WebPageBinding2) webPagePanel.binding).webView, str);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            webPagePanel.release();
                            openEntry(baseViewGroup, viewGroup);
                            return;
                        }
                        ((WebPageBinding2) webPagePanel.binding).emptyView.setListener(new ActionClickListener(1, webPagePanel, str));
                        ((WebPageBinding2) webPagePanel.binding).getRoot().setVisibility(View.INVISIBLE);
                        baseViewGroup.addView(((WebPageBinding2) webPagePanel.binding).getRoot());
                    }
                }
                // Every status-1 path that reaches here opens the icon, including when no result
                // page URL or base group was given.
                openEntry(baseViewGroup, viewGroup);
                return;
            } else {
                return;
            }
        } else {
            entryConfig = config;
            if (entryConfig.onlineEntryShown) {
                openEntry(baseViewGroup, viewGroup);
                return;
            }
            // Saved before the load starts, so the first-show layout is tried once even if this
            // load fails.
            entryConfig.onlineEntryShown = true;
            ActivityConfig.saveConfig(entryConfig);
            if (isolationState != null) {
                Activity activity = UIHelper.getActivityFromView(viewGroup);
                if (activity instanceof RxAppCompatActivity) {
                    cancelled = true;
                    RxAppCompatActivity rxAppCompatActivity = (RxAppCompatActivity) activity;
                    String str_2 = isolationState.mainEntry.entryImage;
                    String title = isolationState.mainEntry.activityPageUrl;
                    String str2 = isolationState.mainEntry.activityPageTitle;
                    panel.show(title, baseViewGroup, str2);
                    ui.activity.LoadCallback.load(rxAppCompatActivity, str_2, new EntryLoadCallback(this, viewGroup, rxAppCompatActivity, str_2, baseViewGroup, 1));
                    return;
                }
            }
        }
    }

    @Override
    public final void onDismiss() {
    }

    public final void refreshVisibility() {
        // Example: with the result page visible and mode 0, bind hides the entry; with mode 1,
        // onHide shows it anyway.
        boolean z = false;
        if (rootView != null) {
            if (webPanel.binding != null && ((WebPageBinding2) webPanel.binding).getRoot() != null && ((WebPageBinding2) webPanel.binding).getRoot().getVisibility() == View.VISIBLE) {
                z = true;
            }
            if (z) {
                if (mode == 1) {
                    onHide();
                } else {
                    bind();
                }
            } else if ((mode == 0 && enabled) || mode == 1) {
                onHide();
            } else {
                bind();
            }
        }
    }
}
