/*
 * Dispatches a dialog dismissal by kind to one of three owners held in an untyped target. 0 passes
 * the dialog to MessageChatFooter.onDismissDialog, 1 advances a FriendRecommendController, and 2
 * or any other value finishes a TransparentActionsActivity.
 */
package com.obnotro.livchat.module.chat.footer;

import android.content.DialogInterface;

import com.obnotro.livchat.module.display.TransparentActionsActivity;
import com.obnotro.livchat.module.home.FriendRecommendController;

public final class FooterDismissListener implements DialogInterface.OnDismissListener{
    /**
     * The target is cast to the type that kind selects, so a mismatched pair throws
     * ClassCastException only when the dialog is dismissed.
     */
    private final Object target;
    private final int kind;

    public FooterDismissListener(Object t, int k){
        kind = k;
        target = t;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind){
            case 1:{
                ((FriendRecommendController)target).advanceState();
                break;
            }
            case 0:{
               ((MessageChatFooter) target).onDismissDialog(dialog);
               break;
            }
            case 2:
            default: {
                ((TransparentActionsActivity)target).finish();
                break;
            }
        }
    }
}
