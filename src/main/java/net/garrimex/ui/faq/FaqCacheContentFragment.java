/*
 * Shows one FAQ article in a web view, together with an optional form button, an evaluation
 * footer, a customer-service entrance and related-article cards. The bundle passed in after data
 * preparation supplies the section id, FAQ id and search terms that the presenter uses to fetch
 * content. refreshQuestionContent fills the widgets, then restyles the HTML to the theme colors
 * and font scale before loading it. The web view's history decides both back handling and, through
 * updateHomeIconVisibility, whether the home icon is posted as visible. The
 * showEntranceAfterEvaluated flag and TicketStatusTracker.isTicketActive carry state from the
 * evaluation callback and from other screens into onResume.
 */
package net.garrimex.ui.faq;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.common.ThemeColors;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.ui.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import net.garrimex.data.event.HomeIconVisibilityEvent;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.localize.config.ProcessEntranceHelper;
import net.garrimex.data.localize.data.FaqHelper;
import net.garrimex.data.logic.cs.TicketStatusTracker;
import net.garrimex.data.logic.cs.rpa.helper.ResponseHelper;
import net.garrimex.data.logic.faq.FaqPresenter;
import net.garrimex.data.model.config.ProcessEntity;
import net.garrimex.data.model.faq.FaqContentEntity;
import net.garrimex.data.model.faq.FaqListEntity;
import net.garrimex.data.model.rpa.msg.bot.FormUrl;
import net.garrimex.data.track.event.ActionTracker;
import net.garrimex.ui.adapter.faq.FaqCardLayoutAdapter;
import net.garrimex.ui.helper.FragmentHelper;
import net.garrimex.ui.helper.HelpCenterTool;
import net.garrimex.ui.webkit.GarriMexWebChromeClient;
import net.garrimex.ui.webkit.GarriMexWebProgress;
import net.garrimex.ui.webkit.GarriMexWebView;
import net.garrimex.ui.webkit.GarriMexWebViewClient;
import net.garrimex.ui.webkit.WebViewInjector;
import net.garrimex.ui.webkit.client.bridge.BridgeUtil;
import net.garrimex.ui.widget.GarriMexButton;
import net.garrimex.ui.widget.GarriMexEvaluateView;
import net.garrimex.ui.widget.GarriMexFaqCardLayout;
import net.garrimex.ui.widget.GarriMexServiceEntrance;
import net.garrimex.ui.wrapper.FaqSelectedListenerWrapper;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.utils.DomainSupportHelper;
import net.garrimex.utils.ListUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

import org.json.JSONObject;

/**
 * Faq content page, webview to display.
 */
public class FaqCacheContentFragment extends BaseFaqFragment<FaqPresenter> {
    private GarriMexWebView mWebView;
    private GarriMexWebProgress mProgressBar;
    private GarriMexButton mAttachedForm;
    private List<FaqListEntity> recommendedList;
    private GarriMexFaqCardLayout mRecommendedFaqs;
    private GarriMexEvaluateView mEvaluateView;
    private GarriMexServiceEntrance mServiceEntrance;
    /**
     * Set when the user marks the article not useful under the support-moment rule, so that every
     * later onResume shows the service entrance again.
     */
    private boolean showEntranceAfterEvaluated;

    public static FaqCacheContentFragment newInstance(Bundle bundle) {
        FaqCacheContentFragment fragment = new FaqCacheContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return ResResolver.getLayoutId("garrimex_fra_faq_cache_content");
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras instead of extras built from the fragment's arguments.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initEventAndData(View savedInstanceState) {
        HelpCenterTool.applyFaqContentPageBackground(get("garrimex_ll_root"), get("garrimex_faq_content"), get("garrimex_faq_container"));
        mProgressBar = get("garrimex_progress_bar");
        mAttachedForm = get("garrimex_btn_form");
        mRecommendedFaqs = get("garrimex_rv_recommend");
        mEvaluateView = get("garrimex_evaluate_faq");
        mServiceEntrance = get("garrimex_cs_entrance");
        mWebView = get("garrimex_web_view");
        // Transparent so the background applied above shows through; refreshQuestionContent also
        // makes the HTML body transparent.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        GarriMexWebViewClient webViewClient = new GarriMexWebViewClient(getContext(), mWebView, mProgressBar, true);
        mWebView.setWebViewClient(webViewClient);
        // The same client instance is set on the view and handed to the injector, and the chrome
        // client below drives the same progress bar.
        WebViewInjector.getInstance().setHostFragment(this).inject(mWebView, webViewClient);
        mWebView.setWebChromeClient(new GarriMexWebChromeClient(this, mProgressBar));
        // The presenter prepares the FAQ notification only when intentMode is 4.
        if (intentMode == 4) {
            mPresenter.prepareFAQNotification();
        }
    }

    @Override
    public int getLoadingTargetViewId() {
        return ResResolver.getViewId("garrimex_faq_content");
    }

    @Override
    public void getBundleAfterDataPrepared(Bundle intentBundle) {
        String sectionId = intentBundle.getString("section_id");
        String faqId = intentBundle.getString("faq_main_id");
        String searchTerms = intentBundle.getString("search_match");
        mPresenter.goFetchQuestionContent(sectionId, faqId, searchTerms);
        // Without a section id and without search terms, the title falls back to the app name.
        if (TextUtils.isEmpty(sectionId) && TextUtils.isEmpty(searchTerms)) {
            titleText = AppInfoUtil.getAppName(getContext());
        }
    }

    private void prepareSectionList(List<FaqListEntity> recommendedList) {
        // Cards are shown only for a non-empty list and an existing layout; otherwise the layout's
        // visibility is left untouched.
        if (!ListUtil.isListEmpty(recommendedList) && mRecommendedFaqs != null) {
            mRecommendedFaqs.setVisibility(View.VISIBLE);
            FaqCardLayoutAdapter adapter = new FaqCardLayoutAdapter(getContext(), false);
            adapter.setup(getMergedBundle(), getFaqFlowListener(), this);
            adapter.setOnFaqSelectedListener(new FaqSelectedListenerWrapper() {
                // The merged bundle is taken once, when the listener is built, so each selection
                // overwrites the three ids in that same bundle before handing it on.
                final Bundle bundle = getMergedBundle();

                @Override
                public void onIntentToQuestionContent(FaqListEntity faqListEntity) {
                    bundle.putString("faq_main_id", faqListEntity.getFaqMainId());
                    bundle.putString("faq_content_id", faqListEntity.getFaqContentId());
                    bundle.putString("faq_display_id", faqListEntity.getFaqDisplayId());
                    getFaqFlowListener().onIntentToQuestionContent(bundle, true);
                }
            });
            mRecommendedFaqs.updateTitleIcon(false, null);
            mRecommendedFaqs.updateTitleText(true, ResResolver.getString("garrimex_related_articles"));
            mRecommendedFaqs.setup(true, adapter);
            adapter.update(recommendedList);
        }
    }

    // / <summary>
    // / Multiplies the numeric values of the given CSS attribute by the configured font scale
    // / </summary>
    private String scaleFaqContent(String faqContent, String attr) {
        StringBuffer newText = new StringBuffer();
        try {
            // Group 1 is the attribute and its colon, group 2 an integer or decimal number, group
            // 3 any text up to the next semicolon, such as a unit. With fontScale 1.5, "font-size:
            // 14px;" becomes "font-size:21.0px;": the space after the colon is dropped and the
            // float prints with a decimal point.
            Pattern pattern = Pattern.compile("(" + attr + ":)\\s*(\\d+(?:\\.\\d+)?)([^;]+)?");
            Matcher matcher = pattern.matcher(faqContent);
            while (matcher.find()) {
                String attrText = matcher.group(1);
                String numText = matcher.group(2);
                String unitText = matcher.group(3);
                if (!TextUtils.isEmpty(attrText) && !TextUtils.isEmpty(numText)) {
                    float num = Float.parseFloat(numText);
                    num = num * ThemeColors.Common.fontScale;
                    if (TextUtils.isEmpty(unitText)) {
                        unitText = "";
                    }
                    matcher.appendReplacement(newText, attrText + num + unitText);
                }
            }
            // Copies the text after the last match; with no match at all the result equals the
            // input.
            matcher.appendTail(newText);
            return newText.toString();
        } catch(Exception e) {
            // On any failure, such as an unparsable number, the unscaled content is returned.
            e.printStackTrace();
        }
        return faqContent;
    }

    @Override
    public void refreshQuestionContent(FaqContentEntity faqContentEntity, String sectionId, String matchStr) {
        super.refreshQuestionContent(faqContentEntity, sectionId, matchStr);
        final FaqContentEntity faq = faqContentEntity;
        if (faq != null) {
            if (mAttachedForm != null) {
                // attach form button must be gone if ticket is active.
                if (TicketStatusTracker.isTicketActive || TextUtils.isEmpty(faq.getFormTitle()) || TextUtils.isEmpty(faq.getFormUrl())) {
                    mAttachedForm.setVisibility(View.GONE);
                } else {
                    mAttachedForm.setVisibility(View.VISIBLE);
                    mAttachedForm.setText(faq.getFormTitle());
                    mAttachedForm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the formatted form URL as a web page through the event bus,
                            // then reports the click with the login parameters, passing null as
                            // the third argument.
                            Bundle bundle = getMergedBundle();
                            bundle.putString("intent_url", FormUrl.getFormattedFormUrl(faq.getFormUrl()));
                            EventBus.getDefault().post(new PageHoppingEvent(PageHoppingEvent.WEB_PAGE, bundle));

                            JSONObject jsonObject = ResponseHelper.getLoginParams();
                            GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.formClickReportUrl, jsonObject, null);
                        }
                    });
                }
            }

            if (mEvaluateView != null) {
                mEvaluateView.setFaqData(faq.getFaqTitle(), faq.getFaqMainId(), faq.getFaqContentId());

                // State 1 is used only when evaluation is enabled in the theme and the presenter
                // accepts this FAQ's main id and last update time; every other case sets state 2.
                if (ThemeColors.Faq.evaluationEnabled && mPresenter.shouldShowQuestionFooter(faq.getFaqMainId(), faq.getLastUpdateTime())) {
                    mEvaluateView.setEvaluateState(1);
                } else {
                    mEvaluateView.setEvaluateState(2);
                }
                mEvaluateView.setOnGarriMexEvaluateViewCallback(new GarriMexEvaluateView.OnGarriMexEvaluateViewCallback() {
                    @Override
                    public void onEvaluated(boolean isUseful) {
                        // The empty-string default keeps contains from seeing null; any
                        // support-moment value containing the character 4, such as "1,4" or "14",
                        // qualifies.
                        if (!isUseful && getArguments() != null && getArguments().getString("faq_support_moment", "").contains("4")) {
                            if (mServiceEntrance != null) {
                                mServiceEntrance.setVisibility(View.VISIBLE);
                            }
                            showEntranceAfterEvaluated = true;
                        }
                        // Records the evaluation for this FAQ's main id and update time, whether
                        // or not it was marked useful.
                        FaqHelper.INSTANCE.afterFaqEvaluated(faq.getFaqMainId(), faq.getLastUpdateTime());
                    }
                });
            }

            // The domain adjustment runs first, so all the replacements below work on the adjusted
            // HTML.
            final String faqContent = DomainSupportHelper.getAdjustedUrl(faq.getFaqContent());

            // append CSS script
            int[] rgb = Styles.getColorRGB(ThemeColors.Common.textColor);
            // The theme text color is used fully opaque for the body and at 0.3 alpha for the gray
            // div matched below.
            String lineBeforeColor = "color: rgba(" + rgb[0] + ", " + rgb[1] + ", " + rgb[2] + ", 1)";
            String lineAfterColor = "color: rgba(" + rgb[0] + ", " + rgb[1] + ", " + rgb[2] + ", 0.3)";
            // Only a bare "<body>" tag is matched; a body tag with attributes keeps its own style.
            String content = faqContent.replace("<body>", "<body style=\"background-color: transparent; " + lineBeforeColor + "\">");

            // Exact-string match: the div's style text must agree character for character to be
            // recolored.
            content = content.replace("<div style='font-size:14px;color:#CCCCCC;'>", "<div style='font-size:14px; " + lineAfterColor + "'>");
            // Appends a media time fragment after every .mp4 or .mov, ignoring case, so "clip.MP4"
            // becomes "clip.MP4#t=0.01"; the extension is matched anywhere in the HTML, plain text
            // included.
            content = content.replaceAll("(?i)(\\.(mp4|mov))", "$1#t=0.01");

            // Font sizes are scaled last, after the color and media edits.
            final String newContent = scaleFaqContent(content, "font-size");

            if (mWebView != null) {
                // With a null base URL, relative links in the content have no page address to
                // resolve against.
                mWebView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
            }
        } else {
            // A null entity shows the empty state and leaves the web view as it was.
            showEmpty();
        }
    }

    public void clearWebViewBackStack() {
        // Steps back until no history remains, then recomputes the home icon; with no history,
        // nothing is posted.
        if (mWebView != null && mWebView.canGoBack()) {
            while (mWebView.canGoBack()) {
                mWebView.goBack();
            }
            updateHomeIconVisibility();
        }
    }

    public boolean onBackPressed() {
        // Returns false when the back press was spent navigating the web view's history, and true
        // when the caller should handle it.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus and clears the web view's local storage before logging
        // action 205.
        EventBus.getDefault().unregister(this);
        BridgeUtil.clearLocalStorage(mWebView);

        ActionTracker.INSTANCE.log(205);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag set in the evaluation callback keeps the entrance visible each time the page
        // resumes.
        if (showEntranceAfterEvaluated && mServiceEntrance != null) {
            mServiceEntrance.setVisibility(View.VISIBLE);
        }
        // If a ticket became active while the form button was showing, the button is hidden and
        // the inherited csEntrance routes to customer service. This happens only once, because
        // afterwards the button is no longer visible.
        if (mAttachedForm != null && mAttachedForm.getVisibility() == View.VISIBLE &&
                TicketStatusTracker.isTicketActive) {
            mAttachedForm.setVisibility(View.GONE);
            if (csEntrance != null) {
                csEntrance.onIntentToCustomerService(getMergedBundle(), getFaqFlowListener(), this);
            }
        }

        updateHomeIconVisibility();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the progress bar when the fragment stops, so a load still in progress does not
        // leave it showing.
        if (mProgressBar != null) {
            mProgressBar.hide();
        }
    }

    @Override
    public void updateHomeIconVisibility() {
        ProcessEntity currentProcess = ProcessEntranceHelper.INSTANCE.getCurrentProcess();
        // With no current process, the icon is posted as hidden.
        if (currentProcess == null) {
            EventBus.getDefault().post(new HomeIconVisibilityEvent(false));
            return;
        }

        // For process intent 3, the icon is visible only when the web view can go back or the
        // support fragment's retained child manager holds back-stack entries; other intents use
        // the base rule.
        if (currentProcess.getIntent() == 3) {
            boolean isVisible = false;
            if (mWebView != null && mWebView.canGoBack()) {
                isVisible = true;
            } else {
                BaseFragment fragment = FragmentHelper.getSupportFragment(this);
                if (fragment != null) {
                    FragmentManager fragmentManager = fragment.getRetainedChildFragmentManager();
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        isVisible = true;
                    }
                }
            }
            EventBus.getDefault().post(new HomeIconVisibilityEvent(isVisible));
            return;
        }

        super.updateHomeIconVisibility();
    }
}
