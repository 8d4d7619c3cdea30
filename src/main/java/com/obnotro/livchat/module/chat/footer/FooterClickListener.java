/*
 * Handles clicks by the kind fixed at construction. 0 passes the clicked view to
 * MessageChatFooter's static toggleTranslation, 1 ignores the click, and any other value opens
 * VideoHistoryActivity with a slide transition.
 */
package com.obnotro.livchat.module.chat.footer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.messages.videohistory.VideoHistoryActivity;

public final class FooterClickListener implements View.OnClickListener{
    private final int kind;
    public FooterClickListener(int k){
        kind = k;
    }

    private void doNothing(View v){}

    @Override
    public void onClick(View v){
        switch(kind){
            case 0:{
                MessageChatFooter.toggleTranslation(v);
                break;
            }
            case 1:{
                break;
            }
            default:{
                // The view's context is cast to Activity for overridePendingTransition, so the
                // view must be hosted directly by an Activity or the cast throws
                // ClassCastException. The call follows startActivity so that it applies to the
                // transition just started.
                Context context = v.getContext();
                context.startActivity(new Intent(context, VideoHistoryActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        }
    }
}
