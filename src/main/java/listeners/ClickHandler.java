package listeners;

import android.content.Context;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.user.MessageUserFragment;

import app.account.AccountHelper;
import app.chat.ConnectionFinder;
import app.chat.audio.VoiceRecorder;
import app.databinding.ChatActivityBinding;
import app.shop.item.SectionItem;
import chat.thread.MessageCreditChecker;
import footer.RecordListener;

import java.io.File;

/**
 * Kind 6: the chat screen's voice recorder listener (MessageUserFragment hands it to RecorderView).
 * It keeps the recorder tip in step with the finger, stops the recording the view started, and
 * either drops the file (cancelled) or sends it as a voice item (path, length in ms, price) through
 * the fragment's send path, after the checks a text message passes.
 */
public final class ClickHandler implements RecordListener {
    public final MessageUserFragment fragment;
    public final int kind;

    public ClickHandler(MessageUserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCancelStateChanged(boolean cancel) {
        if (fragment.binding != null) {
            ((ChatActivityBinding) fragment.binding).sendText.setText(cancel ? R.string.recorder_cancel_tip : R.string.recorder_send_tip);
        }
    }

    @Override
    public void onRecordCanceled() {
        VoiceRecorder recorder = stopRecorder();
        deleteRecording(recorder);
    }

    @Override
    public void onRecordFinished(SectionItem info) {
        VoiceRecorder recorder = stopRecorder();
        info.title = recorder.fileName;
        // The countdown ends a recording at 60 s.
        info.timestamp = Math.min(System.currentTimeMillis() - recorder.startTime, 60000L);
        info.count = fragment.unitPrice.msgChatPrice;
        Context context = fragment.getContext();
        String root = fragment.getRoot();
        // Subscribers and VIPs send free; a blocked account sends nothing; a free message is used
        // before gems.
        if (!AccountHelper.isMsgSubscribedOrVip() && !AccountHelper.isVip()) {
            if (MessageCreditChecker.shouldBlock(context, root)) {
                deleteRecording(recorder);
                return;
            }
            if (AccountHelper.getFreeMsgsBalance() > 0) {
                info.selected = true;
            } else if (!MessageCreditChecker.canAfford(context, info.count, root)) {
                deleteRecording(recorder);
                return;
            }
        }
        fragment.onItemSelected(info);
    }

    private VoiceRecorder stopRecorder() {
        VoiceRecorder recorder = ConnectionFinder.getInstance().getTimer();
        recorder.stopRecording();
        if (fragment.binding != null) {
            ((ChatActivityBinding) fragment.binding).inputContainer.setVisibility(View.GONE);
        }
        return recorder;
    }

    private static void deleteRecording(VoiceRecorder recorder) {
        if (recorder.fileName != null) {
            new File(recorder.fileName).delete();
        }
    }
}
