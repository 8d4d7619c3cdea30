package footer;

import app.shop.item.SectionItem;

/**
 * Told by RecorderView how a hold-to-record gesture goes: whether the finger is in the cancel zone,
 * and how it ended (released to send the voice item, or released in the cancel zone).
 */
public interface RecordListener {
    void onCancelStateChanged(boolean cancel);

    void onRecordCanceled();

    void onRecordFinished(SectionItem info);
}
