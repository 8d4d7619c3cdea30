/*
 * Row view for the video history list. The constructor fixes the row height and inflates
 * item_video_history into this layout. bindData then fills the avatar, name, start time, a
 * call-outcome label and an online dot from one VideoHistoryItem, and installs fresh click and
 * long-click handlers on rootFrame. Because rows are reused, bindData resets the badge and the
 * status label's icon and padding before setting them again. The adapter calls clearRequestInner
 * when a row is recycled.
 */
package com.obnotro.livchat.module.messages.videohistory.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.AvatarCardBinding;
import app.videohistory.VideoHistoryItem;
import app.chat.online.OnlineStatus;
import androidx.core.content.ContextCompat;
import ui.callback.ItemCallback;
import helper.ExponentialBackoff;

import androidx.recyclerview.widget.RecyclerView;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DateUtils;
import com.obnotro.livchat.utility.DensityUtils;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

public class VideoHistoryItemView extends FrameLayout {

    protected AvatarCardBinding mDataBinding;
    /**
     * Package-visible so the click handlers in this package can read it. It may be null, and then
     * those handlers do nothing.
     */
    ItemCallback onMessageClickActionListener;

    public VideoHistoryItemView(Context context, ItemCallback onMessageClickActionListener) {
        super(context);
        init(onMessageClickActionListener);
    }

    private void init(ItemCallback onMessageClickActionListener) {
        this.onMessageClickActionListener = onMessageClickActionListener;
        // Creates the shared ExponentialBackoff instance once, using double-checked locking.
        // itemHeight starts at -1, meaning not loaded yet.
        if (ExponentialBackoff.instance == null) {
            synchronized (ExponentialBackoff.class) {
                if (ExponentialBackoff.instance == null) {
                    ExponentialBackoff created = new ExponentialBackoff();
                    created.itemHeight = -1;
                    ExponentialBackoff.instance = created;
                }
            }
        }
        ExponentialBackoff helper = ExponentialBackoff.instance;
        // Item height is read from resources once and then cached
        if (helper.itemHeight == -1) {
            // Read through the application's resources, so every row shares one cached pixel
            // value.
            helper.itemHeight = App.instance.getResources().getDimensionPixelSize(R.dimen.message_item_height);
        }
        int height = helper.itemHeight;
        // Full width and the cached fixed height, so every row is the same height.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
        mDataBinding = (AvatarCardBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_video_history, this, true);
    }

    public void bindData(VideoHistoryItem item) {
        // A null item leaves the view showing whatever it was last bound to.
        if (item == null) {
            return;
        }
        int type;
        type = item.historyInfo.getVideoType();

        // Hidden on every bind; nothing in this method shows it again.
        mDataBinding.badgeIcon.setVisibility(GONE);

        // Avatar
        AppUtils.loadImage(mDataBinding.avatarView, item.user != null ? item.user.getAvatarURL() : null);

        // Name
        int maxNameWidth = UIHelper.getScreenWidth(App.instance) - DensityUtils.dpToPx(220.0F);
        mDataBinding.levelText.setMaxWidth(maxNameWidth);
        mDataBinding.levelText.setTextColor(getContext().getResources().getColor(R.color.messageUserName));
        // levelText holds the user's name here, or an empty string when there is no user.
        mDataBinding.levelText.setText(item.user != null ? item.user.getName() : "");

        // Time
        String timestamp = DateUtils.formatRelativeTime(item.historyInfo.getVideoStartTime(), DateUtils.defaultDateFormatter);
        // nameText holds the call start time, formatted by formatRelativeTime with the default
        // formatter.
        mDataBinding.nameText.setText(timestamp);

        mDataBinding.rootFrame.setOnClickListener(new VideoHistoryItemClickListener(this, item));
        mDataBinding.rootFrame.setOnLongClickListener(new VideoHistoryItemLongClickListener(this, item));

        // Resets padding and icon first, so a reused row that last showed a connected call loses
        // the icon when the new type is different.
        mDataBinding.statusText.setCompoundDrawablePadding(DeviceUtils.dipToPixels(App.instance, 0));
        mDataBinding.statusText.setCompoundDrawables(null, null, null, null);
        // Types not listed here, such as 0 or 12, set no text, so statusText keeps the text from
        // its previous bind.
        switch (type) {
            case 1:
            case 2: {
                // abs makes the duration the same whichever timestamp is larger. formatHms turns
                // it into text that is appended to the connected label.
                long diff = Math.abs(item.historyInfo.getVideoStartTime() - item.historyInfo.getVideoEndTime());
                String content = getContext().getResources().getString(R.string.connected) + DateUtils.formatHms(diff);
                mDataBinding.statusText.setText(content);

                mDataBinding.statusText.setCompoundDrawablePadding(DeviceUtils.dipToPixels(App.instance, 3));
                int drawableSize = DensityUtils.dpToPx(16.0F);
                Drawable cd = ContextCompat.getDrawable(mDataBinding.statusText.getContext(), R.drawable.ic_video_history_status);
                // setCompoundDrawables draws the drawable with the bounds it already has, and a
                // new drawable's bounds are empty, so they are set to 16 dp square first.
                cd.setBounds(0, 0, drawableSize, drawableSize);
                mDataBinding.statusText.setCompoundDrawables(cd, null, null, null);
                break;
            }
            case 3:
            case 9:
                mDataBinding.statusText.setText(R.string.no_answer);
                break;
            case 4:
            case 10:
                mDataBinding.statusText.setText(R.string.canceled);
                break;
            case 5:
                mDataBinding.statusText.setText(R.string.missed_calls);
                break;
            case 6:
            case 7:
                mDataBinding.statusText.setText(R.string.call_rejected);
                break;
            case 8:
                mDataBinding.statusText.setText(R.string.call_status_busy);
                break;
            case 11:
                mDataBinding.statusText.setText(R.string.call_connect_failed);
                break;
        }

        OnlineStatus status = item.onlineStatus;
        // With no status the dot is hidden. Status 1 shows green, status 2 shows orange, and any
        // other value hides it.
        if (status == null) {
            mDataBinding.iconView.setVisibility(GONE);
            return;
        }
        if (status.status == 1) {
            mDataBinding.iconView.setImageResource(R.drawable.dot_green);
            mDataBinding.iconView.setVisibility(VISIBLE);
        } else if (status.status == 2) {
            mDataBinding.iconView.setImageResource(R.drawable.dot_orange);
            mDataBinding.iconView.setVisibility(VISIBLE);
        } else {
            mDataBinding.iconView.setVisibility(GONE);
        }

    }

    public void clearRequestInner() {
        try {
            // Clears the Glide request tied to avatarView. Any exception is swallowed, so a
            // failure here does not propagate into recycling.
            com.bumptech.glide.Glide.get(mDataBinding.avatarView.getContext()).getRequestManagerRetriever().get(mDataBinding.avatarView).clear(mDataBinding.avatarView);
        } catch (Exception ignore) {
        }
    }
}
