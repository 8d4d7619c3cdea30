/*
 * Dialog asking the user to pay gems to unlock a private image or video message. It reads an
 * UnlockMessageModel from its arguments, sends a show event with the model's fields, and builds
 * the prompt with the price coloured and a coin icon before it. The left frame goes to
 * UnlockButtonListener and the right frame closes the dialog; requests go into requestTracker, and
 * onUnlockSuccess, when set, runs after a successful unlock.
 */
package com.obnotro.livchat.module.chat.content.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.analytics2.TaggedCallback;
import app.databinding.FrameTextBinding3;
import androidx.collection.ArrayMap;
import io.reactivex.disposables.CompositeDisposable;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.model.UnlockMessageModel;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;

public class UnlockMessageDialog extends LiveDialogFragment {
    public FrameTextBinding3 binding;
    public TaggedCallback onUnlockSuccess;
    public UnlockMessageModel model;
    public CompositeDisposable requestTracker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (FrameTextBinding3) DataBindingUtil.inflate(inflater, R.layout.fragment_unlock_message, container, false);
        binding.rightFrame.setOnClickListener(new UnlockDialogCloseListener(this));
        requestTracker = new CompositeDisposable();
        // Without arguments or a model, only the close button is wired and the content keeps its
        // layout default.
        if (getArguments() != null) {
            model = getArguments().getParcelable("unlock_message_model");
            if (model != null) {
                ArrayMap params = AnalyticsEvents.newParams();
                params.put("price",  String.valueOf(model.price));
                params.put("message_id", model.messageId);
                params.put("targetJid", model.targetJid);
                params.put("category", model.category);
                params.put("url", model.url);
                params.put("jid", AccountManager.getCurrentJid());
                AnalyticsEvents.sendEvent("event_unlock_message_show", params);

                String rawText;
                // Only the "private_img" category gets the image text; every other category, null
                // included, uses the video text.
                if (TextUtils.equals(model.category, "private_img")) {
                    rawText = getString(R.string.unlock_message_image, model.price);
                } else {
                    rawText = getString(R.string.unlock_message_video, model.price);
                }
                // Highlight the price and put a coin icon right before it
                SpannableString content = new SpannableString(rawText);
                String highlightText = String.valueOf(model.price);
                // First occurrence of the price digits: "Unlock for 50 coins" with price 50 gives
                // index 11, colouring characters 11 to 13 and drawing the coin icon over the space
                // at 10.
                int targetIndex = rawText.indexOf(highlightText);
                // Styling is applied only when the price is found and is not at the very end of
                // the text.
                if (targetIndex >= 0 && targetIndex + highlightText.length() < rawText.length()) {
                    // Any exception while styling is caught, and the text is still set with
                    // whatever spans were already added.
                    try {
                        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), targetIndex, targetIndex + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The icon replaces the character before the price, so a price at index 0
                        // gets colour but no icon.
                        if (targetIndex > 0 && targetIndex < rawText.length()) {
                            content.setSpan(new ImageSpan(getContext(), R.drawable.ic_coin_pop_small, ImageSpan.ALIGN_BOTTOM), targetIndex - 1, targetIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                    }
                }
                binding.contentView.setText(content);
                binding.leftFrame.setOnClickListener(new UnlockButtonListener(this));
                applyDialogWindow();
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Disposes pending unlock requests so their results no longer arrive once the dialog is
        // gone.
        requestTracker.clear();
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int screenWidth = UIHelper.getScreenWidth(App.instance);
            // Leaves a 40 dp margin on each side; if 40 dp is 120 px on a 1080 px screen, the
            // width is 1080 - 240 = 840 px.
            int width = screenWidth - 2 * DimenUtils.dpToPx(40.0f);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }

    }
}
