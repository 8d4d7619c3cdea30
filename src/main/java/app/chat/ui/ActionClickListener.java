/*
 * A single click listener that reads an integer action code and sends the click to one of several
 * unrelated handlers: page entries, web panels, billing item lists, report and bottom dialogs,
 * chat messages, profile pages and the upgrade installer. Each instance is fixed at construction.
 * onClick casts target and payload to the types that the action code expects. A caller must pass
 * matching types for its code, or the click fails with a ClassCastException. Any code that has no
 * case of its own, such as 2 or anything above 12, goes to the default branch, which opens a plan
 * item on a VipSubscribeDialog.
 */
package app.chat.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.analytics2.AnalyticsEvents;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.coin.BillingItemDelegate;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.billing.ui.intent.InvokeItemView;
import com.obnotro.livchat.module.billing.ui.intent.ItemDisplay;
import com.obnotro.livchat.module.billing.ui.intent.PaymentOption;
import com.obnotro.livchat.module.billing.ui.intent.UpiAppChooserFragment;
import com.obnotro.livchat.module.dialog.ReportDialog;
import com.obnotro.livchat.module.live.VideoPhotoActivity;
import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.module.upgrade.MigrateDialogActivity;
import com.obnotro.livchat.utility.UIHelper;

import app.databinding.AvatarLabelBinding;
import app.databinding.ClickableCardBinding2;
import app.databinding.ProgressItemBinding;
import app.databinding.RoundedTextBinding;
import app.databinding.WebPageBinding2;
import app.fragment.BaseDataBindingFragment;


import app.chat.message2.NoticeMessage;
import app.chat.message2.RedPacketMessage;
import app.chat.message2.UserProfileMessage;
import permission.PermissionRequest;
import permission.PermissionResultListener;
import app.profile.dialog.BottomSelectDialog;
import vip.subscription.PlanItem;
import vip.subscription.VipSubscribeDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; target and payload are untyped and are only given a type by
     * the cast that the chosen branch makes.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (action) {
            case 0: {
                EntryLoadCallback loadCallback = (EntryLoadCallback) target;
                // Several views may share this listener, so case 0 acts only on the main entry
                // view. It logs the entrance click with source "suspend" before the controller
                // opens the page into the payload container.
                if (view.getId() == R.id.main_entry) {
                    AnalyticsEvents.sendEvent("event_activity_entrance_click", AnalyticsEvents.params("source", "suspend"));
                    loadCallback.controller.openPage((ViewGroup) payload);
                }
                return;
            }
            case 1: {
                String url = (String) payload;
                WebPagePanel webPagePanel = (WebPagePanel) target;
                ((WebPageBinding2) webPagePanel.binding).emptyView.setVisibility(View.GONE);
                try {
                    PageBase.loadUrl(((WebPageBinding2) webPagePanel.binding).webView, url);
                } catch (Exception e) {
                    e.printStackTrace();
                    webPagePanel.release();
                }
                return;
            }
            case 3:
                ((UpiAppChooserFragment) ((BillingItemDelegate) target).source).onItemClick((ItemDisplay) payload);
                return;
            case 4:
                InvokeItemView.onItemViewClick((InvokeItemView) target, (PaymentOption) payload, view);
                return;
            case 5: {
                FragmentActivity activity = (VideoPhotoActivity) target;
                // The payload string is passed to the report dialog, tagged with the source
                // "detail_view_photos".
                ReportDialog.newInstance((String) payload, "detail_view_photos")
                        .show(activity.getSupportFragmentManager(), "ReportFragment");
                return;
            }
            case 6:
                ((PermissionResultListener) (BaseDataBindingFragment) ((BillingItemDelegate) target).source)
                        .onPermissionsResult((PermissionRequest) payload);
                return;
            case 7: {
                BottomSelectDialog dialog = (BottomSelectDialog) target;
                View.OnClickListener listener = (View.OnClickListener) payload;
                // The payload listener is optional, and the dialog is dismissed either way, after
                // the listener has run. Dismissing while allowing state loss avoids the exception
                // DialogFragment throws once the activity state is saved.
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 8: {
                RedPacketMessage message = (RedPacketMessage) target;
                // TextUtils.isEmpty also covers null, so a red packet message without an action
                // URL neither opens anything nor logs an event. The context comes from the payload
                // binding's subtitle view.
                if (!TextUtils.isEmpty(message.messageActionUrl)) {
                    UIHelper.openUrl(((AvatarLabelBinding) payload).subtitle.getContext(), message.messageActionUrl);
                    androidx.collection.ArrayMap params = AnalyticsEvents.params("url", message.messageActionUrl, "target_jid", message.targetJid);
                    AnalyticsEvents.getSender().logEvent("event_text_img_message_click", params);
                }
                return;
            }
            case 9:
                ((BuyCoinFragment) ((BillingItemDelegate) target).source).onItemClick((PlanItem) payload);
                return;
            case 10: {
                ClickableCardBinding2 binding = (ClickableCardBinding2) target;
                // Opens the sender's profile with source "chat_page", using the root found from
                // the card's context.
                UserDetailActivity.startWithProfile(binding.avatarImage.getContext(), ((UserProfileMessage) payload).user, "chat_page",
                        UIHelper.getRoot(binding.getRoot().getContext()), -1);
                return;
            }
            case 11: {
                MigrateDialogActivity activity = (MigrateDialogActivity) target;
                AnalyticsEvents.logSimpleEvent("event_upgrade_force_dialog_install_click");
                // The install starts first, then the download progress bar from the payload
                // binding becomes visible.
                activity.viewModel.startInstall();
                ((ProgressItemBinding) payload).downloadProgress.setVisibility(View.VISIBLE);
                return;
            }
            case 12: {
                NoticeMessage message = (NoticeMessage) target;
                // Works like case 8, but uses the notice's web URL, takes its context from the
                // date text and logs through logWebMessageClick.
                if (!TextUtils.isEmpty(message.webUrl)) {
                    UIHelper.openUrl(((RoundedTextBinding) payload).dateText.getContext(), message.webUrl);
                    AnalyticsEvents.logWebMessageClick(message.webUrl);
                }
                return;
            }
            default:
                ((VipSubscribeDialog) ((BillingItemDelegate) target).source).onItemClick((PlanItem) payload);
                return;
        }
    }
}
