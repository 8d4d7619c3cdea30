/*
 * Title bar of a chat screen that shows the target user's name, avatar and online state, and
 * handles taps. Callers configure it with setTargetJid, setSource, setTargetName and setIcon. As
 * an OnlineStatusHolder it receives status updates, stores them and redraws the status row on the
 * UI thread. A tap on the icon finishes the host activity. A tap on the title container opens the
 * target's detail page unless the jid is a service account or the source is "details". The report
 * control, once shown by showReport, opens a ReportDialog.
 */
package com.obnotro.livchat.module.chat.header;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.account.AccountManager;
import app.chat.online.OnlineStatus;
import app.chat.online.OnlineStatusHolder;
import app.databinding.AvatarItemBinding;
import app.settings.ServiceConfig;

import co.weldania.xmpp.XMPPManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.dialog.ReportDialog;
import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.util.concurrent.TimeUnit;

public class MessageChatHeader extends FrameLayout implements View.OnClickListener, OnlineStatusHolder {

    private String url = "";

    /**
     * Set directly or through setTargetJid. It is read by the click handling and returned by
     * getJid, so it should be set before the header is tapped or registered for status updates.
     */
    public String targetJid;

    public AvatarItemBinding mChatHeaderBinding;

    /**
     * Starts empty, so unless setSource passes "details", a container tap goes on to start
     * UserDetailActivity.
     */
    private String source = "";
    /**
     * Starts as a fresh OnlineStatus, so getOnlineStatus never returns null before the first
     * update.
     */
    private OnlineStatus onlineStatus = new OnlineStatus();

    public MessageChatHeader(Context context) {
        super(context);
        init();
    }

    public MessageChatHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageChatHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * All three constructors run this. The icon and container get click handling at once. The
     * indicator only responds after showReport registers it.
     */
    private void init() {
        mChatHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_chat_header, this, true);
        mChatHeaderBinding.icon.setOnClickListener(this);
        mChatHeaderBinding.container.setOnClickListener(this);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Makes the avatar visible again before loading, which undoes any earlier hideAvatar.
     */
    public void setIcon(String str) {
        mChatHeaderBinding.secondImage.setVisibility(View.VISIBLE);
        AppUtils.loadImage(mChatHeaderBinding.secondImage, str);
        this.url = str;
    }

    public void hideAvatar() {
        mChatHeaderBinding.secondImage.setVisibility(View.GONE);
    }

    public void setTitleMaxWidth(int maxWidth) {
        mChatHeaderBinding.titleView.setMaxWidth(maxWidth);
    }

    public void setTitleTextStyle(int sp, Typeface typeface) {
        // The size is read as scaled pixels, so it follows the user's font-size setting.
        mChatHeaderBinding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        mChatHeaderBinding.titleView.setTypeface(typeface);
    }

    public void setTargetName(String targetName) {
        mChatHeaderBinding.setName(targetName);
    }

    public void showReport() {
        mChatHeaderBinding.indicator.setOnClickListener(this);
        mChatHeaderBinding.indicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Branches on the tapped view's id. The icon branch casts the context to
        // VideoChatActivity, so the header must be inflated with that activity as its context.
        if (view.getId() == mChatHeaderBinding.icon.getId()) {
            ((VideoChatActivity) getContext()).finish();
        } else if (view.getId() == mChatHeaderBinding.container.getId()) {

            // A missing or empty jid makes the container tap do nothing.
            if (getContext() != null && !TextUtils.isEmpty(targetJid)) {

                // The help service, the account manager and the pay-help service all return before
                // any page opens.
                if (TextUtils.equals(targetJid, ServiceConfig.instance.getXmppHelpService()) ||
                        TextUtils.equals(targetJid, AccountManager.getInstance().getManagerJid()) ||
                        TextUtils.equals(targetJid, XMPPManager.shared().getPayHelpServiceName())) {
                    return;
                }

                // When the header came from a details page, the tap finishes the current activity
                // rather than starting UserDetailActivity.
                if (TextUtils.equals(source, "details")) {
                    ((VideoChatActivity) getContext()).finish();
                    return;
                }

                UserDetailActivity.startWithJid(getContext(), targetJid, "chat_page", UIHelper.getRoot(getContext()), -1);
            }
        } else if (view.getId() == R.id.report) {
            // Resolves the hosting activity from the view. The dialog is shown only when that
            // activity is valid and is a VideoChatActivity, because its fragment manager is
            // needed.
            Activity activity = UIHelper.getActivityFromView(this);
            if (UIHelper.isValidActivity(activity) && activity instanceof VideoChatActivity) {

                ReportDialog confirmationDialog = ReportDialog.newInstance(targetJid, "message");
                confirmationDialog.show(((VideoChatActivity) activity).getSupportFragmentManager(), "ReportFragment");
            }
        }
    }


    public void setTargetJid(String targetJid) {
        this.targetJid = targetJid;
    }

    public String getTargetJid() {
        return targetJid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    @Override
    public void setOnlineStatus(OnlineStatus onlineStatus) {
        // The new status is stored at once, so getOnlineStatus reflects it immediately. The view
        // update is posted to the main thread, which lets callers on other threads report status.
        this.onlineStatus = onlineStatus;
        post(() -> updateOnlineStatus(onlineStatus));
    }

    @Override
    public String getJid() {
        return targetJid;
    }

    @Override
    public OnlineStatus getOnlineStatus() {
        return this.onlineStatus;
    }

    private void updateOnlineStatus(OnlineStatus onlineStatus) {

        // Status 1 draws green "online" and 2 draws orange "busy". Status 0 draws grey with a
        // relative offline time. Any other value hides the whole status row.
        switch (onlineStatus.status) {
            case 1: {

                int color = App.instance.getResources().getColor(R.color.green_03d95c);
                ColorDrawable colorDrawable = new ColorDrawable(color);
                mChatHeaderBinding.firstImage.setImageDrawable(colorDrawable);
                mChatHeaderBinding.subtitleView.setTextColor(color);
                mChatHeaderBinding.subtitleView.setText(R.string.status_online);
                mChatHeaderBinding.row.setVisibility(View.VISIBLE);
                break;
            }         //在线
            case 0: {

                int color = App.instance.getResources().getColor(R.color.grey_8d8d8d);
                ColorDrawable colorDrawable = new ColorDrawable(color);
                mChatHeaderBinding.firstImage.setImageDrawable(colorDrawable);
                mChatHeaderBinding.subtitleView.setTextColor(color);

                String displayText = "";
                switch (onlineStatus.status) {
                    case 2: {
                        displayText = App.instance.getResources().getString(R.string.status_busy);
                        break;
                    }
                    case 1: {
                        displayText = App.instance.getResources().getString(R.string.status_online);
                        break;
                    }
                    case 0: {
                        // An offline time of zero or less gives the plain offline label.
                        if (onlineStatus.offlineTime <= 0) {
                            displayText = App.instance.getResources().getString(R.string.status_offline);
                            break;
                        }

                        long now = System.currentTimeMillis();
                        long offlineTime = onlineStatus.offlineTime;
                        // An offline time that is not earlier than now also gives the plain
                        // offline label.
                        if (now > offlineTime) {
                            long duration = now - offlineTime;
                            // Each conversion truncates. For example, 90 minutes is more than 60
                            // but no more than 1440, so offline_hours shows 1. A gap of 4620
                            // minutes falls within 10080, so offline_days shows 3. Gaps of up to 5
                            // minutes count as just now, and gaps beyond 7 days show the long-time
                            // text.
                            long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
                            long hours = TimeUnit.MINUTES.toHours(minutes);
                            long days = TimeUnit.MINUTES.toDays(minutes);

                            if (minutes <= 5) {
                                displayText = App.instance.getResources().getString(R.string.offline_just_now);
                            } else if (minutes <= 60) {
                                displayText = App.instance.getResources().getString(R.string.offline_mins, minutes);
                            } else if (minutes <= TimeUnit.DAYS.toMinutes(1)) {
                                displayText = App.instance.getResources().getString(R.string.offline_hours, hours);
                            } else if (minutes <= TimeUnit.DAYS.toMinutes(7)) {
                                displayText = App.instance.getResources().getString(R.string.offline_days, days);
                            } else {
                                displayText = App.instance.getResources().getString(R.string.offline_long_time);
                            }
                        } else {
                            displayText = App.instance.getResources().getString(R.string.status_offline);
                        }
                        break;
                    }
                    default: {
                        displayText = App.instance.getResources().getString(R.string.status_offline);
                    }
                }

                mChatHeaderBinding.subtitleView.setText(displayText);

                mChatHeaderBinding.row.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {

                int color = App.instance.getResources().getColor(R.color.orange_ff7724);
                ColorDrawable colorDrawable = new ColorDrawable(color);
                mChatHeaderBinding.firstImage.setImageDrawable(colorDrawable);
                mChatHeaderBinding.subtitleView.setTextColor(color);
                mChatHeaderBinding.subtitleView.setText(R.string.status_busy);
                mChatHeaderBinding.row.setVisibility(View.VISIBLE);
                break;
            }
            // Unknown status codes hide the dot and subtitle together.
            default: {
                mChatHeaderBinding.row.setVisibility(View.GONE);
                break;
            }
        }
    }
}
