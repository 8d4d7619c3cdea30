/*
 * Retry click handler for the activity page: it hides the empty view first and then calls
 * loadPage, so a fresh load is not covered by the old error state.
 */
package activity.page;

import android.view.View;

import com.obnotro.livchat.module.activities.pages.ActivityPageActivity;

import app.databinding.AbstractChatWebBinding;

/**
 * 活动页面点击重试监听器。
 */
public final class RetryClickListener implements View.OnClickListener {

    public final ActivityPageActivity activity;

    public RetryClickListener(ActivityPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((AbstractChatWebBinding) this.activity.binding).emptyView.setVisibility(View.GONE);
        this.activity.loadPage();
    }
}
