/*
 * Binds received voice-message rows in the chat list. Each bind runs the base bubble binding and
 * ends any older progress ticker on the holder. It then sets the replay animation from
 * message.playing, restarting the ticker when the message is playing. Next it resolves the clip to
 * a file in the shared ImageCache directory, with the work tied to the activity's lifecycle. Only
 * when that local path arrives does the bubble get the click listener that plays it. Recycling or
 * detaching a row also ends its ticker, so a reused holder is never driven by a ticker left from
 * an older row.
 */
package app.chat.voice;


import chat.thread.ChatAdapter;
import app.chat.message3.BubbleViewHolder;
import app.databinding.VoiceReplayBinding;
import resource.CachedFileFunction;
import resource.ImageCache;
import app.chat.ConnectionFinder;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import disposables.DisposableUtils;
import file.io.FileUtils;
import java.io.File;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.chat.message2.CountdownMessage;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import taskcallbacks.DefaultCallback;
import taskcallbacks.Preconditions;
import app.adapter.ChatViewHolder;

public final class ReceivedVoiceItem extends BubbleViewHolder {

    public ReceivedVoiceItem(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_voice;
    }

    @Override
    public final int getViewType() {
        return 38;
    }

    @Override
    public final void bindHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Object obj) {
        // Both bind entry points route here; the holder must be a ChatViewHolder and the item a
        // CountdownMessage, or the cast throws.
        bindVoiceMessage((ChatViewHolder) holder, (CountdownMessage) obj);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object message) {
        bindVoiceMessage(holder, (CountdownMessage) message);
    }

    @Override
    public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        // A recycled holder may be rebound to another message, so its ticker must not keep writing
        // to the bar.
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

    public final void bindVoiceMessage(final ChatViewHolder holder, final CountdownMessage message) {
        super.bindItem(holder, message);
        // The row must sit in a VideoChatActivity; its bindToLifecycle ends the download when the
        // activity's lifecycle requires it.
        VideoChatActivity context = (VideoChatActivity) holder.itemView.getContext();

        // Any ticker from the message this holder showed before is ended before the new state is
        // drawn.
        Disposable timer = holder.timer;
        if (timer != null) {
            DisposableUtils.dispose(timer);
        }

        final VoiceReplayBinding viewHolder = (VoiceReplayBinding) holder.binding;

        // message.playing is the only record of playback that survives a rebind, so the animation
        // and ticker are rebuilt from it each time.
        if (!message.playing) {
            viewHolder.replayView.stopPlay();
        } else {
            viewHolder.replayView.startPlay();
            startProgressTimer(holder);
        }

        ImageCache cache = ConnectionFinder.getInstance().getCache();
        String voiceUrl = message.audioUrl;
        // Local copy of the voice clip is stored under a hashed name of its url
        String filePath = (String) cache.cacheDir + File.separator + FileUtils.digestOfString(voiceUrl) + ".amr";
        // just emits the URL once; map then runs CachedFileFunction on it to yield the local file
        // path.
        Observable source = Observable.just(voiceUrl);
        CachedFileFunction function = new CachedFileFunction(cache, filePath, voiceUrl);

        // The download is bound to the activity's lifecycle. Results go to DownloadCallback (kind
        // 12) and errors to DefaultCallback (kind 7).
        // The result is the clip's local path: a tap on the bubble then plays it (VoicePlayClickListener).
        app.rx.RxUtils.subscribeWithLifecycle(source.map(function), context.bindToLifecycle(),
                path -> viewHolder.progressLayout.setOnClickListener(new VoicePlayClickListener(this, message, holder, (String) path)), new DefaultCallback(7));

        // false selects the received-side background; SendVoiceItem passes true.
        BubbleViewHolder.setBubbleBackground(viewHolder.progressLayout, message, false);

        // Uses container here, where the sent row pads its frameLayout through
        // setBubblePaddingCompat.
        setBubblePadding(holder, viewHolder.container, message);
    }

    /**
     * Polls playback every 500 ms, first tick after 500 ms, so a 3-second clip gets about 6
     * updates. Ticks come on the computation scheduler and are moved to the main thread because
     * setProgress touches views. Errors reset the bar through ProgressResetConsumer kind 0,
     * matching this row's VoiceReplayBinding.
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
                .subscribe(tick -> ((VoiceReplayBinding) holder.binding).progressLayout.setProgress(ConnectionFinder.getInstance().getAudioPlayer().playedPercent()), new ProgressResetConsumer(holder, 0), Preconditions.objectCallback);
    }
}
