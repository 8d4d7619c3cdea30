/*
 * Shows a paged list of tasks or tickets, with the title, empty text and analytics event chosen by
 * the entry source in the arguments. Page 1 is requested when the view is set up. The scroll
 * listener asks for the next page once the last item is fully visible, setting isLoading and
 * advancing currentPage before the presenter call. refreshTicketList and onTaskListLoadMoreFailed
 * undo that state by clearing isLoading and removing the trailing placeholder row, and the failure
 * path also steps currentPage back.
 */
package net.garrimex.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.ui.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import net.garrimex.data.event.SearchViewVisibilityChangeEvent;
import net.garrimex.data.event.UpdateTitleEvent;
import net.garrimex.data.logic.common.MqttCallbackImpl;
import net.garrimex.data.logic.task.TaskListPresenter;
import net.garrimex.data.model.task.TaskEntity;
import net.garrimex.data.track.statistic.HelpCenterAnalytics;
import net.garrimex.data.track.statistic.StatisticTracker;
import net.garrimex.ui.adapter.TaskListAdapter;
import net.garrimex.utils.ListUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

import org.json.JSONObject;

public class TaskListFragment extends BaseFragment<TaskListPresenter> {
    private TaskListAdapter mAdapter;
    private RecyclerView rvList;
    private String taskListEntrySource;
    /**
     * True from when a next-page request is posted until a result method runs, and blocks further
     * scroll-triggered requests meanwhile.
     */
    private boolean isLoading = false;
    /**
     * One-based number of the last requested page; when it is 1, an empty result shows the empty
     * view.
     */
    private int currentPage = 1;

    public static TaskListFragment newInstance(Bundle bundle) {
        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the empty extras instead of the fragment's default ones, so view models created
        // here receive none.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return ResResolver.getLayoutId("garrimex_fra_ticket_list");
    }

    @Override
    public int getLoadingTargetViewId() {
        return ResResolver.getViewId("garrimex_rv_ticket");
    }

    @Override
    public void getBundleBeforeDataPrepared(Bundle bundle) {
        // initEventAndData hands this source to the adapter, so it must be read before then to be
        // non-null there.
        taskListEntrySource = bundle.getString("task_list_entry_source");
        EventBus.getDefault().post(new SearchViewVisibilityChangeEvent(false));
        MqttCallbackImpl.getInstance().updateHostView(this);
    }

    @Override
    public void initEventAndData(View view) {
        rvList = get("garrimex_rv_ticket");
        mAdapter = new TaskListAdapter();
        mAdapter.setEntrySource(taskListEntrySource);
        if (getArguments() != null) {
            mAdapter.setMergeArguments(getArguments());
        }
        rvList.setAdapter(mAdapter);
        rvList.setLayoutManager(new LinearLayoutManager((getContext())));
        // The listener is attached before page 1 is requested, and refreshTicketList detaches it
        // once no more pages remain.
        rvList.addOnScrollListener(scrollListener);
        mPresenter.requestTaskList(currentPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and page-view event are sent on every resume, not only on first display; a null or
        // unknown source is reported as the my-task list.
        EventBus.getDefault().post(new UpdateTitleEvent(1, null, resolveListTitle()));
        JSONObject jsonObject = HelpCenterAnalytics.buildListPageMetadata(taskListEntrySource);
        if ("faq_home_profile_history_ticket".equals(taskListEntrySource)) {
            StatisticTracker.getInstance().showHelpCenterHistoryList(jsonObject);
        } else if ("faq_home_profile_history_task".equals(taskListEntrySource)) {
            StatisticTracker.getInstance().showTaskCenterHistoryList(jsonObject);
        } else if ("faq_home_ongoing_task".equals(taskListEntrySource)) {
            StatisticTracker.getInstance().showTaskCenterOngoingList(jsonObject);
        } else {
            StatisticTracker.getInstance().showTaskCenterMyList(jsonObject);
        }
    }

    private String resolveListTitle() {
        // A null or empty source and any unrecognized source both get the my-task title.
        if (TextUtils.isEmpty(taskListEntrySource)) {
            return ResResolver.getString("garrimex_my_task");
        }
        if ("faq_home_profile_history_task".equals(taskListEntrySource)) {
            return ResResolver.getString("garrimex_historical_tasks");
        }
        if ("faq_home_profile_history_ticket".equals(taskListEntrySource)) {
            return ResResolver.getString("garrimex_historical_tickets");
        }
        if ("faq_home_ongoing_task".equals(taskListEntrySource)) {
            return ResResolver.getString("garrimex_ongoing_tickets");
        }
        return ResResolver.getString("garrimex_my_task");
    }

    public String getTaskListEntrySource() {
        return taskListEntrySource;
    }

    public void onTaskListLoadMoreFailed() {
        if (isLoading) {
            isLoading = false;
            // Undoes the increment made when the request was posted, so the next scroll to the end
            // asks for the same page again.
            --currentPage;
            List<TaskEntity> list = mAdapter.getTaskList();
            if (!ListUtil.isListEmpty(list)) {
                // 末尾的 null 项是加载更多的占位
                boolean isLoadMoreItem = list.get(list.size() - 1) == null;
                if (isLoadMoreItem) {
                    list.remove(list.size() - 1);
                    // After removal the list size equals the placeholder's former index.
                    mAdapter.notifyItemRemoved(list.size());
                }
            }
        }
    }

    /**
     * 更新工单列表
     */
    public void refreshTicketList(boolean isNotHaveMore, List<TaskEntity> data) {
        List<TaskEntity> list = mAdapter.getTaskList();
        if (isLoading && !ListUtil.isListEmpty(list)) {
            isLoading = false;
            // Removes the trailing load-more placeholder before the new page is merged; removePos
            // is its former index.
            list.remove(list.size() - 1);
            int removePos = list.size();
            mAdapter.notifyItemRemoved(removePos);
        }
        // Only an empty first page shows the empty view, and an empty later page goes through
        // updateStatusCount like any other result.
        if (currentPage == 1 && ListUtil.isListEmpty(data)) {
            View emptyView = View.inflate(getContext(), ResResolver.getLayoutId("garrimex_layout_list_empty"), null);
            emptyView.setBackground(Styles.getDrawable(Styles.getColorWithAlpha(ThemeColors.Palette.baseColor, ThemeColors.Palette.alpha), 0));
            ImageView ivEmpty = emptyView.findViewById(ResResolver.getViewId("garrimex_iv_empty"));
            TextView tvEmpty = emptyView.findViewById(ResResolver.getViewId("garrimex_tv_empty"));
            Styles.reRenderImageView(ivEmpty, "garrimex_svg_ic_empty");
            // Only the history-ticket source gets the no-tickets text, and every other source says
            // no tasks.
            boolean isFromTicket = "faq_home_profile_history_ticket".equals(taskListEntrySource);
            String hintStr = isFromTicket ? ResResolver.getString("garrimex_no_tickets_yet") : ResResolver.getString("garrimex_no_task");
            Styles.reRenderTextView(tvEmpty, hintStr);
            super.showEmpty(emptyView);
        } else {
            mAdapter.updateStatusCount(data);
        }
        // With no more pages the listener is detached, so scrolling to the end no longer requests
        // anything.
        if (isNotHaveMore) {
            rvList.removeOnScrollListener(scrollListener);
        }
    }

    /**
     * 更新未读状态
     * @param taskCode 工单编码
     * @param isUnread 是否未读
     */
    public void updateUnreadStatus(String taskCode, boolean isUnread) {
        List<TaskEntity> taskList = mAdapter.getTaskList();
        for (int i = 0; i < taskList.size(); i++) {
            TaskEntity taskEntity = taskList.get(i);
            // Null placeholder entries are skipped, and only the first task with a matching code
            // is updated and redrawn.
            if (taskEntity != null && taskEntity.getTaskCode().equals(taskCode)) {
                taskEntity.setUnRead(isUnread);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // RecyclerView also reports zero-delta scrolls after layout, and ignoring them keeps a
            // load from starting without real scrolling.
            if (dx == 0 && dy == 0) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (isLoading) {
                return;
            }
            if (layoutManager == null) {
                return;
            }

            int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

            // The request starts when the last item is fully visible; with 20 items that happens
            // when position 19 is wholly on screen.
            int loadMoreIndex = mAdapter.getTaskList().size() - 1;

            if (lastCompletelyVisiblePosition == loadMoreIndex) {
                // Posted so the adapter is not changed from inside the scroll callback.
                rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.onLoadMore();
                        // Flag and page are set before the request so the result methods see the
                        // page being loaded.
                        isLoading = true;
                        ++currentPage;
                        mPresenter.requestTaskList(currentPage);
                    }
                });
            }
        }
    };
}
