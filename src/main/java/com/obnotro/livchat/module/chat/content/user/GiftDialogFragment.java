package com.obnotro.livchat.module.chat.content.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.obnotro.livchat.module.chat.footer.gift.MessageGiftsView;

/**
 * The chat's gift panel in a dialog at the bottom of the screen. A chosen gift goes to the chat
 * screen that opened the dialog, which sends it to the partner; the panel offers a recharge when
 * the coins are short.
 */
public class GiftDialogFragment extends DialogFragment {
    public MessageUserFragment messageFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored without its chat screen has nowhere to send a gift.
        if (messageFragment == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MessageGiftsView giftsView = new MessageGiftsView(requireContext());
        Bundle args = requireArguments();
        giftsView.setTargetJid(args.getString("target_jid"));
        giftsView.setStep(args.getInt("step"));
        giftsView.setStoryId(args.getString("storyId"));
        giftsView.setRoot(args.getString("root"));
        giftsView.setFragmentManager(getChildFragmentManager());
        if (messageFragment != null) {
            giftsView.setICoinEnoughSendGiftListener(messageFragment);
        }
        return giftsView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
