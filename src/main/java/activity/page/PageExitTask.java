/*
 * Runnable that performs one exit or fallback step on an ActivityPageActivity, chosen by action
 * when it runs; the error branch picks between the no-network and load-failure states of the
 * page's empty view.
 */
package activity.page;

import android.content.Intent;

import com.obnotro.livchat.module.activities.pages.ActivityPageActivity;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.utility.DeviceUtils;

import app.databinding.AbstractChatWebBinding;

/**
 * 活动页面的延迟任务：0 关闭页面，1 跳转主页，其余显示错误界面。
 */
public final class PageExitTask implements Runnable {

    public final int action;
    public final ActivityPageActivity activity;

    public PageExitTask(ActivityPageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.finish();
                break;
            case 1: {
                // Opens HomeActivity with all three tab-index extras set to 0; this page itself is
                // not finished here.
                Intent intent = new Intent(this.activity, HomeActivity.class);
                intent.putExtra("first_tab_index", 0);
                intent.putExtra("second_tab_index", 0);
                intent.putExtra("third_tab_index", 0);
                this.activity.startActivity(intent);
                break;
            }
            default:
                // When binding is null the error display is skipped and the task does nothing.
                if (this.activity.binding != null) {
                    // Network availability is checked when the task runs, not when it is created.
                    if (!DeviceUtils.isNetworkAvailable(this.activity)) {
                        ((AbstractChatWebBinding) this.activity.binding).emptyView.showNoNetWork();
                    } else {
                        ((AbstractChatWebBinding) this.activity.binding).emptyView.showLoadFail();
                    }
                }
                break;
        }
    }
}
