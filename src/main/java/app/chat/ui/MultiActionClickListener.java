/*
 * A click listener that reads an integer action code and casts its three untyped slots, owner,
 * host and extra, to the types that branch needs. Codes 0 and 1 handle chat entry clicks, and 2
 * removes an image from a report dialog. Code 3 handles the buttons of a permission dialog, 4
 * selects a report reason and 6 handles an activity entry popup. Any other code, including 5,
 * opens a server plan message's jump target. A caller must pair the code with matching slot types,
 * or the click fails with a ClassCastException.
 */
package app.chat.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.ViewDataBinding;

import app.analytics2.AnalyticsEvents;
import app.analytics2.TaggedCallback;
import callback.TextCallback;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.activities.pages.ActivityPageActivity;
import com.obnotro.livchat.module.dialog.ReportDialog;
import com.obnotro.livchat.module.dialog.ReportEntry;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.PermissionUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.databinding.ImageAvatarBaseBinding;
import app.databinding.SingleTextBinding3;
import ui.activity.ComponentHolder;
import ui.activity.ComponentRegistry;
import entry.EntryConfig;
import entry.EntryInfo;
import app.type.EntryType;
import app.gift.GiftRegistry;
import app.gift.GiftRegistryHolder;
import app.adapter.ChatViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;


import app.chat.message3.PlanMessage;
import popup.ActivityEntryPopup;
import app.report.ReportAdapter;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object host;
    public final Object extra;

    public MultiActionClickListener(Object owner, Object host, Object extra, int action) {
        this.action = action;
        this.owner = owner;
        this.host = host;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ChatEntryLoadCallback loadCallback = (ChatEntryLoadCallback) this.owner;
                // A click counts only when it is on the chat_entry view and the host activity is
                // neither destroyed nor finishing. The gift id goes to showMessage as a string, so
                // gift id 12 becomes "12", and a null callback is skipped.
                if (view.getId() == R.id.chat_entry) {
                    Activity activity = (RxAppCompatActivity) this.host;
                    ComponentHolder entry = loadCallback.entry;
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        TextCallback callback = (TextCallback) this.extra;
                        if (callback != null) {
                            callback.showMessage(String.valueOf(entry.source.giftId));
                        }
                    }
                }
                return;
            }
            // Behaves exactly like case 0; ChatEntryLoadCallback passes code 1 for the message
            // layout.
            case 1: {
                ChatEntryLoadCallback loadCallback = (ChatEntryLoadCallback) this.owner;
                if (view.getId() == R.id.chat_entry) {
                    Activity activity = (RxAppCompatActivity) this.host;
                    ComponentHolder entry = loadCallback.entry;
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        TextCallback callback = (TextCallback) this.extra;
                        if (callback != null) {
                            callback.showMessage(String.valueOf(entry.source.giftId));
                        }
                    }
                }
                return;
            }
            case 2: {
                ReportDialog dialog = (ReportDialog) this.owner;
                ArrayList selectedImages = dialog.selectedImages;
                // The host entry is removed from the selection, and the dialog is dismissed once
                // the selection is empty. The entry's view is removed from the container in both
                // cases, after any dismiss.
                selectedImages.remove((ReportEntry) this.host);
                if (selectedImages.isEmpty()) {
                    dialog.dismissAllowingStateLoss();
                }
                dialog.binding.container.removeView(((ImageAvatarBaseBinding) this.extra).getRoot());
                return;
            }
            case 3: {
                int id = view.getId();
                AppCompatDialog dialog = (AlertDialog) this.host;
                TaggedCallback callback = (TaggedCallback) this.owner;
                // The cancel button finishes the fragment's activity, if there is a callback, and
                // then dismisses. The settings button does the same and also opens the app
                // settings, but only if the activity behind the weak reference still exists; if it
                // does not, it only dismisses. Clicks with any other id leave the dialog open.
                if (id != R.id.btn_cancel) {
                    if (id == R.id.btn_setting) {
                        Activity activity = (Activity) ((WeakReference) this.extra).get();
                        if (activity == null) {
                            dialog.dismiss();
                        } else {
                            if (callback != null) {
                                ((VideoChatFragment) callback.target).finishActivity();
                            }
                            PermissionUtils.openAppSettings(activity);
                            dialog.dismiss();
                        }
                    }
                } else {
                    if (callback != null) {
                        ((VideoChatFragment) callback.target).finishActivity();
                    }
                    dialog.dismiss();
                }
                return;
            }
            case 4: {
                ReportAdapter adapter = (ReportAdapter) this.owner;
                int selectedPosition = adapter.selectedPosition;
                // A negative selectedPosition means there is nothing to redraw. Otherwise the old
                // row is refreshed, the holder's position becomes the new selection and is
                // refreshed too, and the report dialog records the extra ReportInfo.
                if (selectedPosition >= 0) {
                    adapter.getAdapter().notifyItemChanged(selectedPosition);
                }
                adapter.selectedPosition = ((ChatViewHolder) this.host).getAdapterPosition();
                adapter.getAdapter().notifyItemChanged(adapter.selectedPosition);
                ReportDialog reportDialog = adapter.reportDialog;
                reportDialog.selectedReport = (VCProto.ReportInfo) this.extra;
                return;
            }
            case 6: {
                ActivityEntryPopup popup = (ActivityEntryPopup) this.owner;
                int id = view.getId();
                Dialog dialog = (android.app.AlertDialog) this.host;
                // The close button dismisses the popup. The enter button opens the main entry's
                // activity page when a config is present, calls hasMore on the registry's main
                // entry if it has one, and dismisses in both cases. Clicks with any other id do
                // nothing.
                if (id != R.id.close) {
                    if (id == R.id.enter) {
                        EntryConfig config = ((GiftRegistry) popup.registry).source;
                        if (config != null) {
                            Activity activity = (Activity) this.extra;
                            EntryInfo page = config.mainEntry;
                            ActivityPageActivity.start(activity, page.activityPageUrl, page.activityPageTitle);
                            ComponentRegistry registry = GiftRegistryHolder.instance;
                            ComponentHolder entry;
                            if (registry != null) {
                                entry = registry.getEntry(EntryType.ENTRY_TYPE_MAIN);
                            } else {
                                entry = null;
                            }
                            if (entry != null) {
                                entry.hasMore();
                            }
                        }
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                PlanMessage message = (PlanMessage) this.extra;
                VCProto.PlanMsgConfig config = message.config;
                // Nothing happens without a config and a jump URL. A null content or jump message
                // is logged as "". The click event is logged before any navigation.
                if (config != null && !TextUtils.isEmpty(config.jumpUrl)) {
                    String msgContent = config.msgContent;
                    String content = msgContent == null ? "" : msgContent;
                    String jumpMsg = config.jumpMsg;
                    String jumpText = jumpMsg == null ? "" : jumpMsg;
                    String jumpUrl = config.jumpUrl;
                    AnalyticsEvents.logButtonClickResult("event_server_message_click", message.label, content, jumpText, jumpUrl);
                    boolean isWebView = "web_view".equals(config.jumpType);
                    ViewDataBinding binding = (SingleTextBinding3) this.host;
                    // For "web_view" the URL opens in an in-app page, but only while the activity
                    // is alive. For "browser" it opens through UIHelper.openUrl. Any other jump
                    // type logs only the first event.
                    if (isWebView) {
                        Activity activity = UIHelper.getActivityFromView(binding.getRoot());
                        if (UIHelper.isActivityAlive(activity)) {
                            ActivityPageActivity.start(activity, config.jumpUrl, "");
                            AnalyticsEvents.logWebMessageClick(config.jumpUrl);
                        }
                    } else if ("browser".equals(config.jumpType)) {
                        UIHelper.openUrl(binding.getRoot().getContext(), config.jumpUrl);
                        AnalyticsEvents.logWebMessageClick(config.jumpUrl);
                    }
                }
                return;
            }
        }
    }
}
