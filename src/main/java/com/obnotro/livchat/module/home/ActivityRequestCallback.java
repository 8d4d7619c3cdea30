/*
 * Handles the server response to an activity request sent by PaidAccountListener: it builds the
 * gift activity registry and attaches the main entry to the home screen. onSuccess either clears
 * GiftRegistryHolder.instance or fills a new GiftRegistry with the activity config, the entry
 * config and the entry components. It then calls onShow on each component and publishes the
 * registry. Next it clears the owner's requesting flag, and if the main entry is ready and not
 * cancelled and the home views exist, it attaches the entry to a container chosen by status.
 * onFail only resets the owner's flags so a later call can retry.
 */
package com.obnotro.livchat.module.home;

import androidx.collection.ArrayMap;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.account.AccountManager;
import ui.activity.ActivityConfig;
import ui.activity.ComponentHolder;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;
import app.config.ConfigurationPreferences;
import app.databinding.ConstraintRootBinding;
import app.databinding.HomeBinding;
import app.databinding.MatchCardBinding;
import entry.ChatEntryConfig;
import entry.EntryConfig;
import entry.EntryInfo;
import app.chat.ui.ActivityPage;
import app.chat.ui.ChatEntryPresenter;
import app.chat.ui.EntryController;
import app.chat.ui.WebPagePanel;
import callback.TextCallback;
import app.gift.GiftRegistry;
import app.gift.GiftRegistryHolder;
import app.type.ActivityType;
import app.type.EntryType;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityRequestCallback implements ApiCallback {

    /**
     * Listener that sent the request; its requesting flag is cleared here on both success and
     * failure.
     */
    public final PaidAccountListener owner;
    /**
     * When null, the registry is still built and published, but nothing is attached to the home
     * views.
     */
    public final HomeActivityEventHandler activityHandler;

    public ActivityRequestCallback(PaidAccountListener owner, HomeActivityEventHandler activityHandler) {
        this.owner = owner;
        this.activityHandler = activityHandler;
    }

    @Override
    public final void onFail(String errorTip) {
        // Clearing requesting lets showActivityIfNeeded send a new request.
        this.owner.requesting = false;
        this.owner.loaded = false;
    }

    @Override
    public final void onSuccess(Object result) {
        VCProto.ActivityResponse response = (VCProto.ActivityResponse) result;
        Objects.toString(response);
        // Registers the owner for account changes on every success, whatever the response holds.
        AccountManager.getInstance().addAccountListener(this.owner);
        GiftRegistry registry;
        if (response == null) {
            GiftRegistryHolder.instance = null;
            registry = null;
        } else if (response.status == 2) {
            ConfigurationPreferences.getInstance().setString("current_activity_config", "");
            GiftRegistryHolder.instance = null;
            registry = null;
        } else if (!TextUtils.isEmpty(response.id) && response.mainEntryInfo != null) {
            registry = new GiftRegistry();
            registry.entries = new ArrayMap(0);
            String activityConfigStr = ConfigurationPreferences.getInstance().readString("current_activity_config");
            ActivityConfig activityConfig;
            // The stored config is JSON with activityId, hasShowOnlineEntry and
            // hasShowBalanceEntry; a missing key or malformed text gives a null config.
            if (!TextUtils.isEmpty(activityConfigStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(activityConfigStr);
                    String string = jsonObject.getString("activityId");
                    boolean hasShowOnline = jsonObject.getBoolean("hasShowOnlineEntry");
                    boolean hasShowBalance = jsonObject.getBoolean("hasShowBalanceEntry");
                    activityConfig = new ActivityConfig(string, hasShowOnline, hasShowBalance);
                } catch (JSONException e) {
                    e.printStackTrace();
                    activityConfig = null;
                }
            } else {
                activityConfig = null;
            }

            registry.config = activityConfig;
            // A stored config is kept only for the same activity: a stored id of "a1" against a
            // response id of "a2" is replaced by a config built from the response, which is then
            // saved.
            if (registry.config == null || !TextUtils.equals(registry.config.activityId, response.id)) {
                activityConfig = new ActivityConfig(response);
                registry.config = activityConfig;
                ActivityConfig.saveConfig(activityConfig);
            }

            // Status 2 was handled above, so here the type is always gift and hasGiftPanel is
            // true.
            ActivityType activityType = response.status == 2 ? ActivityType.ACTIVITY_TYPE_NONE
                    : ActivityType.ACTIVITY_TYPE_GIFT;
            // Only a gift activity has a panel and an entry config.
            boolean hasGiftPanel = activityType == ActivityType.ACTIVITY_TYPE_GIFT;

            EntryConfig entryConfig;
            if (hasGiftPanel) {
                entryConfig = new EntryConfig();
                entryConfig.status = response.status;
                entryConfig.giftId = response.giftId;
                entryConfig.dialogTitleUrl = response.dialogTitleUrl;
                entryConfig.hasMainEntry = false;
                entryConfig.hasChatEntry = false;
                entryConfig.mainEntry = null;
                entryConfig.chatEntry = null;
                VCProto.MainEntryInfo mainEntryInfo = response.mainEntryInfo;
                entryConfig.hasMainEntry = mainEntryInfo != null;
                VCProto.ChatEntryInfo chatEntryInfo = response.chatEntryInfo;
                entryConfig.hasChatEntry = chatEntryInfo != null;
                EntryInfo mainInfo = new EntryInfo();
                // mainEntryInfo cannot be null here because the branch condition checked it.
                mainInfo.entryIcon = mainEntryInfo.entryIcon;
                mainInfo.entryImage = mainEntryInfo.entryImage;
                mainInfo.activityPageUrl = mainEntryInfo.activityPageUrl;
                mainInfo.resultPageUrl = mainEntryInfo.resultPageUrl;
                mainInfo.activityPageTitle = mainEntryInfo.activityPageTitle;
                entryConfig.mainEntry = mainInfo;
                // The chat entry is optional; without it, chatEntry stays null and hasChatEntry is
                // false.
                if (chatEntryInfo != null) {
                    ChatEntryConfig chatConfig = new ChatEntryConfig();
                    chatConfig.entryIcon = chatEntryInfo.entryIcon;
                    chatConfig.entryTip = chatEntryInfo.entryTip;
                    entryConfig.chatEntry = chatConfig;
                }
            } else {
                entryConfig = null;
            }

            registry.source = entryConfig;
            ActivityConfig config = registry.config;
            ArrayMap entries = new ArrayMap(0);
            // This is the same status test as above, so the main and chat entries are always
            // created in this branch.
            ActivityType entryActivityType = response.status == 2 ? ActivityType.ACTIVITY_TYPE_NONE
                    : ActivityType.ACTIVITY_TYPE_GIFT;
            // Only a gift activity gets its main and chat entries.
            if (entryActivityType == ActivityType.ACTIVITY_TYPE_GIFT) {
                entries = new ArrayMap(0);
                EntryController entryController = new EntryController(entryConfig, config);
                entryController.mode = 0;
                entryController.pendingShow = false;
                ActivityPage activityPage = new ActivityPage();
                activityPage.initialized = false;
                entryController.panel = activityPage;
                // The controller owns the page and the page calls back into the controller when
                // dismissed, so each refers to the other.
                activityPage.dismissCallback = entryController;
                entryController.webPanel = new WebPagePanel(config);
                entries.put(EntryType.ENTRY_TYPE_MAIN, entryController);
                ChatEntryPresenter presenter = new ChatEntryPresenter(entryConfig, config);
                presenter.shown = true;
                entries.put(EntryType.ENTRY_TYPE_CHAT, presenter);
            }

            registry.entries = entries;
            Iterator iterator = entries.keySet().iterator();

            // Calls onShow on every created holder before the registry is published.
            while (iterator.hasNext()) {
                EntryType entryType = (EntryType) iterator.next();
                ComponentHolder holder = (ComponentHolder) registry.entries.getOrDefault(entryType, null);
                if (holder != null) {
                    holder.onShow();
                }
            }

            // Published only after all entries are built and shown.
            GiftRegistryHolder.instance = registry;
        } else {
            GiftRegistryHolder.instance = null;
            registry = null;
        }

        // requesting is cleared on every success path, including a null, ended or incomplete
        // response.
        this.owner.requesting = false;
        if (registry != null) {
            ComponentHolder mainEntry = registry.getEntry(EntryType.ENTRY_TYPE_MAIN);
            // loaded becomes true only when the main entry is ready, not cancelled and a handler
            // is present; otherwise it keeps its earlier value.
            if (mainEntry != null && mainEntry.isReady() && !mainEntry.cancelled &&
                    activityHandler != null) {
                this.owner.loaded = true;

                HomeActivity activity = activityHandler.activity;
                // Skips all view work if the home activity is finishing or destroyed; the registry
                // stays published.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    HomeBinding homeBinding = activity.binding;
                    if (homeBinding != null && homeBinding.viewPager.getDiscoverFragment() != null
                            && homeBinding.viewPager.getActivityContainerFragment() != null) {
                        ViewDataBinding containerBinding = homeBinding.viewPager.getActivityContainerFragment().binding;
                        if ((containerBinding == null ? null : ((ConstraintRootBinding) containerBinding).rootLayout) != null) {
                            ViewDataBinding containerBindingCheck = homeBinding.viewPager.getActivityContainerFragment().binding;
                            if ((containerBindingCheck == null ? null : ((ConstraintRootBinding) containerBindingCheck).rootLayout) != null) {
                                if (mainEntry instanceof EntryController) {
                                    EntryController controller = (EntryController) mainEntry;
                                    // Records the current pager page in the controller's mode.
                                    controller.mode = homeBinding.viewPager.getCurrentItem();
                                    // With status 1 and the balance entry not yet shown, the entry
                                    // attaches to the discover fragment's frame. Status 1 with
                                    // balanceEntryShown true, or any other status, uses the
                                    // container fragment's root layout instead.
                                    if (controller.source.status != 1 ? false : !controller.config.balanceEntryShown) {
                                        ViewDataBinding discoverBinding = homeBinding.viewPager.getDiscoverFragment().binding;
                                        mainEntry.attachViews(discoverBinding == null ? null : ((MatchCardBinding) discoverBinding).frameLayout,
                                                (ViewGroup) homeBinding.getRoot(), (TextCallback) null);
                                    } else {
                                        ViewDataBinding rootBinding = homeBinding.viewPager.getActivityContainerFragment().binding;
                                        mainEntry.attachViews(rootBinding == null ? null : ((ConstraintRootBinding) rootBinding).rootLayout,
                                                (ViewGroup) homeBinding.getRoot(), (TextCallback) null);
                                    }
                                }

                                // Observes the discover fragment's match state for the main entry,
                                // with the home activity passed as owner.
                                if (homeBinding.viewPager.getDiscoverFragment().matchState != null) {
                                    homeBinding.viewPager.getDiscoverFragment().matchState.observe(activity, new HomeActivityConsumer(activity, mainEntry, 0));
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
