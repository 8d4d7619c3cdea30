/*
 * Click listener that reloads the activity page by calling loadPage on each click, without
 * touching the empty or error view.
 */
package activity.page;

import android.view.View;

import com.obnotro.livchat.module.activities.pages.ActivityPageActivity;

/**
 * 活动页面点击重试监听器。
 */
public final class PageClickListener implements View.OnClickListener {

    public final ActivityPageActivity activity;

    public PageClickListener(ActivityPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadPage();
    }
}
