/*
 * Binds sent voice-message rows in the chat list. Each bind draws the send-state indicator from
 * the message and the inherited config. It ends any older ticker, then sets the replay animation
 * from message.playing and restarts the ticker when the message is playing. A click starts
 * playback through VoiceSendClickListener, whose PlaybackStateHandler later calls back into
 * startProgressTimer on this item and reads the same holder timer. A long click goes to
 * GiftItemLongClickListener with kind 20.
 */
package app.chat.voice;


import app.chat.ConnectionFinder;
import com.obnotro.livchat.R;

import chat.thread.ChatAdapter;
import app.chat.message3.BubbleViewHolder;
import app.databinding.VoiceMessageBinding;
import gift.GiftItemLongClickListener;
import disposables.DisposableUtils;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.chat.message2.CountdownMessage;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import taskcallbacks.Preconditions;
import app.adapter.ChatViewHolder;

public final class SendVoiceItem extends BubbleViewHolder {

    public SendVoiceItem(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_send_voice;
    }

    @Override
    public final int getViewType() {
        return 38;
    }

    @Override
    public final void bindHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Object obj) {
        // Both bind entry points route here, casting to ChatViewHolder and CountdownMessage.
        bindSendVoice((ChatViewHolder) holder, (CountdownMessage) obj);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object message) {
        bindSendVoice(holder, (CountdownMessage) message);
    }

    @Override
    public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        // Ends the ticker so a recycled holder is not updated for a message it no longer shows.
        Disposable timer = ((ChatViewHolder) holder).timer;
        if (timer != null) {
            DisposableUtils.dispose(timer);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        Disposable timer = ((ChatViewHolder) holder).timer;
        if (timer != null) {
            DisposableUtils.dispose(timer);
        }
    }

    public final void bindSendVoice(final ChatViewHolder holder, final CountdownMessage message) {
        super.bindItem(holder, message);
        final VoiceMessageBinding viewHolder = (VoiceMessageBinding) holder.binding;

        // Runs before the playback state is set, so the send indicator is refreshed even for a
        // message that is playing.
        viewHolder.sendState.updateMessageState(message, config);

        // The holder may still carry the ticker of the message it showed before this bind.
        Disposable timer = holder.timer;
        if (timer != null) {
            DisposableUtils.dispose(timer);
        }
        // message.playing is set by VoiceSendClickListener and cleared by PlaybackStateHandler, so
        // a rebind mid-playback restarts the ticker.
        if (!message.playing) {
            viewHolder.replayView.stopPlay();
        } else {
            viewHolder.replayView.startPlay();
            startProgressTimer(holder);
        }
        viewHolder.progressLayout.setOnLongClickListener(new GiftItemLongClickListener(this, message, 20));
        // The listener keeps this item, message and holder, which PlaybackStateHandler reads back
        // on each playback event.
        viewHolder.progressLayout.setOnClickListener(new VoiceSendClickListener(this, message, holder));

        // true selects the sent-side background.
        BubbleViewHolder.setBubbleBackground(viewHolder.progressLayout, message, true);

        setBubblePaddingCompat(holder, viewHolder.frameLayout, message);
    }

    /**
     * Same 500 ms poll as the received row, but cast to VoiceMessageBinding; errors go to
     * ProgressResetConsumer kind 1, which tolerates a null binding.
     */
    public final void startProgressTimer(ChatViewHolder holder) {
        Disposable timer = holder.timer;
        if (timer != null) {
            DisposableUtils.dispose(timer);
        }
        holder.timer = Observable
                .interval(500L, 500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> ((VoiceMessageBinding) holder.binding).progressLayout.setProgress(ConnectionFinder.getInstance().getAudioPlayer().playedPercent()), new ProgressResetConsumer(holder, 1), Preconditions.objectCallback);
    }
}
