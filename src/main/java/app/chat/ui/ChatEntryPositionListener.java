/*
 * Keeps a FrameLayout beside a ChatEntryView as the entry moves: each translation update first
 * hides the presenter's entry when it is shown and a TextCallback was given, then moves the frame
 * to the right of the entry and 20 dp below the reported y.
 */
package app.chat.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import callback.TextCallback;
import com.obnotro.livchat.module.activities.view.ChatEntryView;
import com.obnotro.livchat.module.activities.view.TranslationListener;
import com.obnotro.livchat.utility.DeviceUtils;

public final class ChatEntryPositionListener implements TranslationListener {

    public final ChatEntryPresenter page;
    public final TextCallback overlay;
    public final androidx.databinding.ViewDataBinding binding;
    public final FrameLayout frame;
    public final ChatEntryView entryView;
    public final Activity activity;

    public ChatEntryPositionListener(ChatEntryPresenter chatEntryPresenter, TextCallback textCallback, androidx.databinding.ViewDataBinding binding, FrameLayout frameLayout, ChatEntryView chatEntryView, Activity activity) {
        this.page = chatEntryPresenter;
        this.overlay = textCallback;
        this.binding = binding;
        this.frame = frameLayout;
        this.entryView = chatEntryView;
        this.activity = activity;
    }

    @Override // com.obnotro.livchat.module.activities.view.TranslationListener
    public final void onTranslationChanged(float x, float y) {
        ChatEntryPresenter chatEntryPresenter = this.page;
        TextCallback textCallback = this.overlay;
        androidx.databinding.ViewDataBinding binding = this.binding;
        View view = this.frame;
        View entry = this.entryView;
        Activity activity = this.activity;
        // With a null overlay nothing is hidden, but the frame is still repositioned.
        if (textCallback != null) {
            if (chatEntryPresenter.shown) {
                chatEntryPresenter.hideEntry(textCallback, binding);
            }
        }
        // x is offset by the entry's width, so x = 100 with a 48-pixel-wide entry puts the frame
        // at 148; the 20 dp offset is converted through DeviceUtils for the given activity.
        view.setX(x + ((float) entry.getWidth()));
        view.setY(y + DeviceUtils.dipToPixelsFloat(activity, 20.0f));
    }
}
