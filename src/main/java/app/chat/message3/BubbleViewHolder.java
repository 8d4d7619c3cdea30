/*
 * Abstract chat-item delegate holding spacing values converted once from fixed dip sizes, plus
 * shared styling for chat bubbles. setBubbleBackground picks a drawable from the message kind and
 * direction. showAutoStoryTip fills a tip label. The two padding methods set a row's top and
 * bottom padding from the message's timeGroup and whether the row is the adapter's last item. Only
 * setBubbleBackground calls computeTimeGroup, so the padding methods read whatever timeGroup was
 * last computed on the message.
 */
package app.chat.message3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;

import app.chat.message.ChatMessage;
import app.chat.message2.VoiceMessage;
import chat.thread.ChatAdapter;
import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

public abstract class BubbleViewHolder extends BaseItemDelegate
{
    /**
     * 100dp in pixels, used as bottom padding on the adapter's last row only.
     */
    public final int bottomMargin;
    public final int verticalPadding;
    public final int horizontalPadding;
    /**
     * 10dp in pixels, used as top padding, and as bottom padding when not last, for rows in time
     * group 0.
     */
    public final int topMargin;
    public final ChatAdapter config;

    /**
     * b selects the sending-side drawable when true and the receiving side when false.
     * VoiceMessage gets the gift-styled body. Calling computeTimeGroup here also refreshes
     * chatMessage.timeGroup for the padding methods.
     */
    public static void setBubbleBackground(final View view, final ChatMessage chatMessage, final boolean b) {
        chatMessage.computeTimeGroup();
        if (chatMessage instanceof VoiceMessage) {
            view.setBackgroundResource(b ? R.drawable.bubble_send_body_gift : R.drawable.bubble_receiver_body_gift);
        } else {
            view.setBackgroundResource(b ? R.drawable.bubble_send_body : R.drawable.bubble_receiver_body);
        }
    }

    public final void showAutoStoryTip(final TextView textView) {
        textView.setText(App.instance.getResources().getString(R.string.auto_story_tip));
        // Clears any icons a recycled view may still carry, so only the tip text shows.
        textView.setCompoundDrawables(null, null, null, null);
        final int horizontalPadding = this.horizontalPadding;
        final int verticalPadding = this.verticalPadding;
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Group 0 gets topMargin above and topMargin below, e.g. 10dp and 10dp. The last row in group
     * 0 gets 10dp above and 100dp below. Group 3 and every other value get no top padding and a
     * bottom of 0, or bottomMargin when last, so those two branches give the same result.
     */
    public final void setBubblePadding(final ChatViewHolder chatViewHolder, final ViewGroup viewGroup, final ChatMessage chatMessage) {
        final int size = this.getAdapter().items.size();
        final int adapterPosition = chatViewHolder.getAdapterPosition();
        final boolean isLast = adapterPosition == size - 1;
        final int timeGroup = chatMessage.timeGroup;
        final int bottomMargin = this.bottomMargin;
        if (timeGroup == 0 || timeGroup == 3) {
            if (timeGroup == 0) {
                final int topMargin = this.topMargin;
                int bottom;
                if (isLast) {
                    bottom = bottomMargin;
                }
                else {
                    bottom = topMargin;
                }
                viewGroup.setPadding(0, topMargin, 0, bottom);
            }
            else {
                final int bottom2 = 0;
                int bottom3;
                if (isLast) {
                    bottom3 = bottomMargin;
                }
                else {
                    bottom3 = 0;
                }
                viewGroup.setPadding(bottom2, bottom2, bottom2, bottom3);
            }
        }
        else {
            viewGroup.setPadding(0, 0, 0, isLast ? bottomMargin : 0);
        }
    }

    /**
     * Applies exactly the same padding rules as setBubblePadding.
     */
    public final void setBubblePaddingCompat(final ChatViewHolder chatViewHolder, final ViewGroup viewGroup, final ChatMessage chatMessage) {
        final int size = this.getAdapter().items.size();
        final int adapterPosition = chatViewHolder.getAdapterPosition();
        final boolean isLast = adapterPosition == size - 1;
        final int timeGroup = chatMessage.timeGroup;
        final int bottomMargin = this.bottomMargin;
        if (timeGroup == 0 || timeGroup == 3) {
            if (timeGroup == 0) {
                final int topMargin = this.topMargin;
                int bottom;
                if (isLast) {
                    bottom = bottomMargin;
                }
                else {
                    bottom = topMargin;
                }
                viewGroup.setPadding(0, topMargin, 0, bottom);
            }
            else {
                final int bottom2 = 0;
                int bottom3;
                if (isLast) {
                    bottom3 = bottomMargin;
                }
                else {
                    bottom3 = 0;
                }
                viewGroup.setPadding(bottom2, bottom2, bottom2, bottom3);
            }
        }
        else {
            viewGroup.setPadding(0, 0, 0, isLast ? bottomMargin : 0);
        }
    }

    /**
     * Reads App.instance for the dip conversions, so the application instance must already be set
     * when a delegate is built.
     */
    public BubbleViewHolder(final ChatAdapter config) {
        final String signatureHash = DeviceUtils.signatureHash;
        this.bottomMargin = DeviceUtils.dipToPixels(App.instance, 100);
        this.topMargin = DeviceUtils.dipToPixels(App.instance, 10);
        this.horizontalPadding = DeviceUtils.dipToPixels(App.instance, 8);
        this.verticalPadding = DeviceUtils.dipToPixels(App.instance, 6);
        this.config = config;
    }
}
