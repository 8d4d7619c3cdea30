/*
 * Shows the messages of one past conversation, identified by a ticket id read from the arguments.
 * The newest page loads first, and pulling to refresh loads older pages. requestHistoryDetail asks
 * the presenter for PAGE_SIZE messages before earliestMessageTime. A request ends through
 * onHistoryDetailLoaded or onHistoryDetailFailed, and both clear the loading state. Rating cards
 * in the list can be starred and submitted here. Tapped links open a preview or are posted as a
 * web page event. onResume records analytics and posts events that set the host's title, loading
 * state and search view.
 */
package net.garrimex.ui.cs;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import net.garrimex.common.UiConfig;
import net.garrimex.core.ui.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import net.garrimex.data.event.LoadingElvaEvent;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.event.SearchViewVisibilityChangeEvent;
import net.garrimex.data.event.UpdateTitleEvent;
import net.garrimex.data.logic.cs.HistoryConversationDetailPresenter;
import net.garrimex.data.model.rpa.msg.RatingCollectionCardMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.data.track.statistic.HelpCenterAnalytics;
import net.garrimex.data.track.statistic.StatisticTracker;
import net.garrimex.ui.adapter.MessageListAdapter;
import net.garrimex.ui.adapter.cs.agent.RatingCollectionCardAdapter;
import net.garrimex.ui.adapter.wrapper.OnAdapterEventWrapper;
import net.garrimex.ui.preview.PreviewActivity;
import net.garrimex.ui.preview.data.PreviewInfo;
import net.garrimex.ui.widget.GarriMexChatRecyclerView;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.utils.FileUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.SoftInputUtil;
import net.garrimex.utils.Styles;
import net.garrimex.utils.ToastUtil;

import androidx.lifecycle.viewmodel.CreationExtras;

public class HistoryConversationDetailFragment extends BaseFragment<HistoryConversationDetailPresenter> {

    /**
     * This count is sent with every page request.
     */
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout refreshLayout;
    private GarriMexChatRecyclerView rvMsgList;
    private MessageListAdapter adapter;
    private String ticketId;
    private String taskListEntrySource;
    /**
     * Holds the timestamp of the oldest message loaded so far, used as the "before" cursor for the
     * next older page. It stays 0 until a page holds a positive timestamp.
     */
    private long earliestMessageTime;
    /**
     * This flag is true while an older-page request is pending, and it blocks repeated pulls.
     */
    private boolean loadingMore;

    public static HistoryConversationDetailFragment newInstance(Bundle arguments) {
        HistoryConversationDetailFragment fragment = new HistoryConversationDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void getBundleBeforeDataPrepared(Bundle savedBundle) {
        // Both values come from the arguments bundle. Without a ticket id, every request ends at
        // once without loading.
        ticketId = savedBundle.getString("history_detail_ticket_id");
        taskListEntrySource = savedBundle.getString("task_list_entry_source");
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return ResResolver.getLayoutId("garrimex_fra_history_conversation_detail");
    }

    @Override
    public int getLoadingTargetViewId() {
        return ResResolver.getViewId("garrimex_refresh_layout");
    }

    @Override
    public void initEventAndData(View view) {
        refreshLayout = get("garrimex_refresh_layout");
        rvMsgList = get("garrimex_rv_msg_list");
        rvMsgList.setBackgroundColor(Color.TRANSPARENT);
        rvMsgList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageListAdapter(getContext(), this);
        rvMsgList.setAdapter(adapter);
        adapter.setOnAdapterEventWrapper(new OnAdapterEventWrapper() {
            @Override
            public void onUrlClicked(boolean forbiddenLink, String url) {
                super.onUrlClicked(forbiddenLink, url);

                // A forbidden link only shows a toast. A file URL opens a preview, and any other
                // URL is posted as a web page event.
                if (forbiddenLink) {
                    ToastUtil.INSTANCE.makeRawToast(getContext(), ResResolver.getString("garrimex_form_link_invalid"));
                } else {
                    if (FileUtil.isFileTypeUrl(url)) {
                        PreviewInfo previewInfo = PreviewInfo.get(url);
                        PreviewActivity.startAct(HistoryConversationDetailFragment.this, previewInfo);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_url", url);
                        EventBus.getDefault().post(new PageHoppingEvent(PageHoppingEvent.WEB_PAGE, bundle));
                    }
                }
            }
        });

        // Rating card events are handled only when the message adapter has a rating card adapter.
        if (adapter.getRatingCollectionCardAdapter() != null) {
            adapter.getRatingCollectionCardAdapter().setOnRatingCardEventListener(new RatingCollectionCardAdapter.OnRatingCardEventListener() {
                @Override
                public void onStarChanged(net.garrimex.data.model.rpa.msg.RatingCollectionCardMessage model, int star) {
                    // Missing or non-interactive cards are ignored. A new star count clears the
                    // chosen options and the feedback text, so they must be chosen again for the
                    // new rating. The keyboard is then hidden and the card is rebound.
                    if (model == null || model.getCard() == null || !model.getCard().isInteractive()) {
                        return;
                    }
                    model.getCard().setStar(star);
                    model.getSelectedOptionIds().clear();
                    model.setInputFeedback("");
                    SoftInputUtil.hideSoftInput(getContext(), rvMsgList);
                    adapter.notifyRatingCollectionCardChanged(model, true);
                }

                @Override
                public void onSubmit(net.garrimex.data.model.rpa.msg.RatingCollectionCardMessage model) {
                    submitHistoricalEvaluate(model);
                }

                // Resolve selections need no handling on this screen.
                @Override
                public void onResolveSelected(net.garrimex.data.model.rpa.msg.RatingCollectionCardMessage model, boolean isMultiple, String optionId) {
                }
            });
        }

        refreshLayout.setEnabled(true);
        refreshLayout.setColorSchemeColors(Styles.getColor(UiConfig.ThemeColors.accentColor));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture fetches older messages rather than reloading the list.
                requestHistoryDetail(true);
            }
        });

        requestHistoryDetail(false);
    }

    /**
     * With loadMore false, a full-screen loading view shows and before is 0, so the newest page is
     * fetched. With loadMore true, the refresh spinner shows and the oldest timestamp is the
     * cursor. An empty ticket id stops the spinner and restores the view.
     */
    private void requestHistoryDetail(boolean loadMore) {
        if (TextUtils.isEmpty(ticketId)) {
            refreshLayout.setRefreshing(false);
            restoreViewState();
            return;
        }
        // Only a repeated older-page request is dropped. The first load sets the flag to false and
        // does not block.
        if (loadMore && loadingMore) {
            return;
        }
        loadingMore = loadMore;
        if (loadMore) {
            refreshLayout.setRefreshing(true);
        } else {
            showLoading("");
        }
        long before = loadMore ? earliestMessageTime : 0L;
        mPresenter.fetchHistoryDetail(ticketId, before, PAGE_SIZE, loadMore);
    }

    public void onHistoryDetailLoaded(List<Message> list, boolean loadMore) {
        if (!loadMore) {
            // The first page replaces the list. The scroll to the last item is posted so it runs
            // after the new items are laid out.
            adapter.update(list, true);
            rvMsgList.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter.getItemCount() > 0) {
                        rvMsgList.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }
            });
        } else {
            if (list != null && !list.isEmpty()) {
                // An empty older page leaves the list unchanged.
                adapter.insertHistoryConversation(list);
            }
        }
        // An empty page keeps the old cursor, so the next pull asks for the same range again.
        earliestMessageTime = resolveEarliestMessageTime(list, earliestMessageTime);
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        if (!loadMore) {
            restoreViewState();
        }
    }

    /**
     * A failed older-page request only stops the spinner. A failed first load also restores the
     * view state.
     */
    public void onHistoryDetailFailed(boolean loadMore) {
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        if (!loadMore) {
            restoreViewState();
        }
    }

    /**
     * Returns the smallest positive timestamp in the page. For example, timestamps 300, 0 and 120
     * give 120. Null messages and non-positive timestamps are skipped. A null or empty list, or
     * one with no positive timestamp, returns the fallback.
     */
    private long resolveEarliestMessageTime(List<Message> list, long fallback) {
        if (list == null || list.isEmpty()) {
            return fallback;
        }
        long result = Long.MAX_VALUE;
        for (Message message : list) {
            if (message == null || message.getTimestamp() <= 0) {
                continue;
            }
            result = Math.min(result, message.getTimestamp());
        }
        return result == Long.MAX_VALUE ? fallback : result;
    }

    private void submitHistoricalEvaluate(net.garrimex.data.model.rpa.msg.RatingCollectionCardMessage model) {
        // The method returns silently when offline, when the model is null or when the card is no
        // longer interactive.
        if (!AppInfoUtil.validateNetwork(getContext()) || model == null || !model.getCard().isInteractive()) {
            return;
        }
        // A star count of 0 or less means no rating has been picked, so a toast asks for one.
        if (model.getCard().getStar() <= 0) {
            ToastUtil.INSTANCE.makeRawToast(getContext(), ResResolver.getString("garrimex_rate_request"));
            return;
        }
        if (model.hasRequiredOptionsMissing()) {
            ToastUtil.INSTANCE.makeRawToast(getContext(), ResResolver.getString("garrimex_select_option"));
            return;
        }
        // The card is marked submitted and rebound before the request is sent, so the change shows
        // right away.
        model.getCard().markSubmitted();
        adapter.notifyRatingCollectionCardChanged(model);
        mPresenter.submitHistoricalEvaluate(model.toEvaluateParams());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume records a view of this ticket's detail with its entry source. It then posts
        // events that update the host's loading state and title and hide the search view.
        StatisticTracker.getInstance().showHelpCenterHistoryDetail(HelpCenterAnalytics.buildHistoryDetailMetadata(ticketId, taskListEntrySource));
        EventBus.getDefault().post(new LoadingElvaEvent(1004));
        EventBus.getDefault().post(new UpdateTitleEvent(
                1,
                null,
                ResResolver.getString("garrimex_historical_tickets")
        ));
        EventBus.getDefault().post(new SearchViewVisibilityChangeEvent(false));
    }
}
