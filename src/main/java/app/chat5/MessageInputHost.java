/*
 * Operations a host screen provides: hiding and showing the input panel, refreshing and scrolling
 * messages, load-more state and a cover image view.
 */
package app.chat5;

import android.widget.ImageView;

public interface MessageInputHost {
    void hideInputPanel();
    void showInputPanel();
    void refreshMessages();
    ImageView getCoverImage();
    void scrollToBottom();
    void onLoadMoreStart();
    boolean isLoading();
}
