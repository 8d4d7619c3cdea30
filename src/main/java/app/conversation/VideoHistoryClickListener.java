/*
 * Opens the video history screen with a slide-in-from-right animation.
 */
package app.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.messages.videohistory.VideoHistoryActivity;

public final class VideoHistoryClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        final Context context = v.getContext();
        context.startActivity(new Intent(context, VideoHistoryActivity.class));
        // The view's context must be an Activity; overridePendingTransition is called after
        // startActivity so that it applies to that transition.
        Activity activity=((Activity) context);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
