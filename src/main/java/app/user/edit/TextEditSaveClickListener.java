/*
 * Saves the text typed in TextEditActivity's toolbar input. It trims the text, shows the loading
 * view and hands the text to a TaskDispatcher through an Rx chain started by
 * RxUtils.subscribeOnMain.
 */
package app.user.edit;

import android.content.Intent;
import android.view.View;

import app.chat.TextPayload;
import app.chat.ui.TaskDispatcher;
import io.reactivex.Observable;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.mine.edit.TextEditActivity;


import app.databinding.InputToolbarBinding;

public final class TextEditSaveClickListener implements View.OnClickListener {
    public final TextEditActivity activity;

    public TextEditSaveClickListener(TextEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        int defaultValue = TextEditActivity.DEFAULT_VALUE;
        VideoChatActivity activity = this.activity;
        // Trimming turns "  hi  " into "hi", and input made only of spaces becomes an empty
        // string.
        String text = ((InputToolbarBinding) activity.binding).inputField.getText().toString().trim();
        activity.showLoading();
        // The single empty item only starts the chain; the TextPayload function maps it to what
        // TaskDispatcher receives.
        Observable<String> source = Observable.just("");
        TextPayload textPayload = new TextPayload(text, 6);
        // The trimmed text and the still empty result intent go to TaskDispatcher. On a failure
        // the loading view closes.
        app.rx.RxUtils.subscribeOnMain(source.map(textPayload), new TaskDispatcher(this, intent, text, 13), e -> this.activity.hideLoading());
    }
}
