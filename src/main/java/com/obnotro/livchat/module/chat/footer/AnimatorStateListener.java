/*
 * Finishes the footer's mode-switch animations, with kind choosing one of two transitions. Kind 0
 * shows the back button and action icons 1 and 3 when the animation starts. At its end, kind 0
 * shrinks icon 4 and the emoji button to nothing, clears the translations and anchors the text
 * field between cl_start and cl_action. Any other kind shows only icon 3 at start. At its end it
 * restores those scales, anchors the field between voice and gift, and hides icon 1 and the back
 * button. Every view is reached through the footer's binding, so the binding must exist before the
 * animation starts.
 */
package com.obnotro.livchat.module.chat.footer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;

public final class AnimatorStateListener extends AnimatorListenerAdapter {

    /**
     * 0 selects the first transition, and any other value (1 included) selects the second.
     */
    private final int kind;
    private final MessageChatFooter footer;

    public AnimatorStateListener(MessageChatFooter f, int i){
        kind = i;
        footer = f;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch(kind){
            case 0:{
                super.onAnimationStart(animation);

                // These views become visible before the first frame, so the animation can draw
                // them while it runs.
                footer.mChatFooterBinding.actionIcon3.setVisibility(View.VISIBLE);
                footer.mChatFooterBinding.actionIcon1.setVisibility(View.VISIBLE);
                footer.mChatFooterBinding.backButton.setVisibility(View.VISIBLE);
                break;
            }
            case 1:
            default:{
                super.onAnimationStart(animation);

                footer.mChatFooterBinding.actionIcon3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch(kind){
            case 0:{
                super.onAnimationEnd(animation);

                // At scale 0, icon 4 and the emoji button keep their layout space but draw
                // nothing. Translations return to 0 because the constraint change below now places
                // the views, and a leftover offset would add to the new position.
                footer.mChatFooterBinding.actionIcon4.setScaleX(0);
                footer.mChatFooterBinding.actionIcon4.setScaleY(0);
                footer.mChatFooterBinding.emojiButton.setScaleX(0);
                footer.mChatFooterBinding.emojiButton.setScaleY(0);
                footer.mChatFooterBinding.toolbarLayout.setTranslationX(0);
                footer.mChatFooterBinding.divider.setTranslationX(0);
                footer.mChatFooterBinding.inputEdit.setTranslationX(0);

                ConstraintSet set = new ConstraintSet();
                set.clone(footer.mChatFooterBinding.recordLayout);
                // In ConstraintSet, 7 is END and 6 is START. The fake background and the field end
                // at cl_action's start, and the field starts 10 dp after cl_start's end.
                set.connect(R.id.fake_edit_bg, 7, R.id.cl_action, 6, 0);
                set.connect(R.id.edit_text, 7, R.id.cl_action, 6, 0);
                set.connect(R.id.edit_text, 6, R.id.cl_start, 7, DeviceUtils.dipToPixels(App.instance, 10));
                set.applyTo(footer.mChatFooterBinding.recordLayout);

                // Icon 3 stays visible only while this animation runs.
                footer.mChatFooterBinding.actionIcon3.setVisibility(View.GONE);
                break;
            }
            case 1:
            default:{
                super.onAnimationEnd(animation);

                // Scale 1 draws icon 4 and the emoji button at full size again. The translations
                // are cleared for the same reason as in kind 0.
                footer.mChatFooterBinding.actionIcon4.setScaleX(1);
                footer.mChatFooterBinding.actionIcon4.setScaleY(1);
                footer.mChatFooterBinding.emojiButton.setScaleX(1);
                footer.mChatFooterBinding.emojiButton.setScaleY(1);
                footer.mChatFooterBinding.toolbarLayout.setTranslationX(0);
                footer.mChatFooterBinding.divider.setTranslationX(0);
                footer.mChatFooterBinding.inputEdit.setTranslationX(0);

                ConstraintSet set = new ConstraintSet();
                set.clone(footer.mChatFooterBinding.recordLayout);
                // These are the same anchors as in kind 0, but on gift and voice, and each has a
                // 10 dp margin converted to pixels for the device density.
                set.connect(R.id.fake_edit_bg, 7, R.id.gift, 6, DeviceUtils.dipToPixels(App.instance, 10));
                set.connect(R.id.edit_text, 7, R.id.gift, 6, DeviceUtils.dipToPixels(App.instance, 10));
                set.connect(R.id.edit_text, 6, R.id.voice, 7, DeviceUtils.dipToPixels(App.instance, 10));
                set.applyTo(footer.mChatFooterBinding.recordLayout);

                // Both views were made visible by kind 0's start and are hidden again here.
                footer.mChatFooterBinding.actionIcon1.setVisibility(View.GONE);
                footer.mChatFooterBinding.backButton.setVisibility(View.GONE);
            }
        }
    }
}
