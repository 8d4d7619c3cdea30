/*
 * Shows one task's detail screen: a status row, a reply list, the task's own content, and a bottom
 * area for resolving or rating the task. initEventAndData styles the views, sets up the reply
 * adapter and then asks the presenter for the task by its code; refreshTaskContent binds whatever
 * entity and message list it is given. The reply button opens a TaskReplyComposer that calls back
 * into onUserReply. Pending messages go to the presenter; others are marked failed.
 * refreshMessageStatus finds the message by timestamp and reports the outcome back to the
 * composer. bottomContainer is shared state, rebuilt by both refreshTaskContent and
 * updateRatingStatus.
 */
package net.garrimex.ui.task.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.ui.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import net.garrimex.core.util.permission.GarriMexPermissions;
import net.garrimex.data.attachment.AttachmentPicker;
import net.garrimex.data.event.SearchViewVisibilityChangeEvent;
import net.garrimex.data.event.UpdateTitleEvent;
import net.garrimex.data.logic.task.TaskDetailPresenter;
import net.garrimex.data.model.rpa.msg.UserMessage;
import net.garrimex.data.model.rpa.msg.base.FileMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.data.model.rpa.msg.utils.RichSlicer;
import net.garrimex.data.model.task.TaskDetailEntity;
import net.garrimex.data.track.statistic.HelpCenterAnalytics;
import net.garrimex.data.track.statistic.StatisticTracker;
import net.garrimex.ui.adapter.TaskReplyListAdapter;
import net.garrimex.ui.adapter.wrapper.OnAdapterEventWrapper;
import net.garrimex.ui.task.ITaskEventListener;
import net.garrimex.ui.task.TaskDetailReplyVisibility;
import net.garrimex.ui.task.TaskStatusViewModeHelper;
import net.garrimex.ui.task.widget.TaskEvaluateServiceView;
import net.garrimex.ui.task.widget.TaskRevolveConfirmView;
import net.garrimex.ui.task.widget.TaskUrgingView;
import net.garrimex.ui.widget.GarriMexButton;
import net.garrimex.ui.widget.StepView;
import net.garrimex.utils.DateFormatUtil;
import net.garrimex.utils.DebounceHelper;
import net.garrimex.utils.FastClickValidator;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;
import net.garrimex.utils.UploadFileHelper;
import net.garrimex.utils.VisualPolishTokens;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The fragment is its own click listener and its own task-event listener, so the urging view, the
 * reply adapter, the composer and the bottom confirm and evaluate views all call back into it.
 */
public class TaskDetailFragment extends BaseFragment<TaskDetailPresenter> implements View.OnClickListener, ITaskEventListener {
    private TaskReplyListAdapter replyListAdapter;
    private TextView tvTaskTime;
    private LinearLayout llTaskContent;
    private StepView stepView;
    private TaskUrgingView taskUrgingView;
    private TextView tvStatusBadge;
    private TextView tvReplyEmpty;
    private RelativeLayout rlStatusContainer;
    private GarriMexButton btnReply;
    private ViewGroup bottomContainer;
    /**
     * Built once per view setup and kept in a field, so its draft outlives each reply dialog it
     * opens; onDestroy clears whatever was left unsent.
     */
    private TaskReplyComposer replyComposer;

    /**
     * taskCode falls back to an empty string when the bundle lacks it, while taskListEntrySource
     * is left null in that case.
     */
    private String taskCode, taskListEntrySource;

    /**
     * round badge, small text
     */
    private void applyStatusBadge(TextView badge, String text, int textColor, int fillColor) {
        Styles.reRenderTextView(badge, text, textColor, true, 12);
        badge.setIncludeFontPadding(false);
        badge.setGravity(Gravity.CENTER);
        // Keep the badge a single non-wrapping line.
        badge.setMaxLines(1);
        badge.setEllipsize(TextUtils.TruncateAt.END);
        // Padding is 8dp left and right and 4dp top and bottom, converted to pixels for the
        // current display density.
        int padH = Styles.dpToPx(getContext(), 8);
        int padV = Styles.dpToPx(getContext(), 4);
        badge.setPadding(padH, padV, padH, padV);
        GradientDrawable badgeBg = new GradientDrawable();
        // A 999px radius is far more than half any badge height, so both ends clamp to full
        // semicircles and the badge renders as a pill.
        badgeBg.setCornerRadius(999.0f);
        badgeBg.setColor(fillColor);
        badge.setBackground(badgeBg);
        badge.setVisibility(View.VISIBLE);
    }

    /**
     * The badge layout centers the row text vertically; the steps layout top-aligns it.
     */
    private void applyTitleCenterVertical(TextView tvStatusTitle) {
        if (null == tvStatusTitle || !(tvStatusTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvStatusTitle.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        tvStatusTitle.setLayoutParams(lp);
    }

    /**
     * Picks one of two layouts from the normalized view mode. Mode 1 shows the StepView, hides the
     * badge and top-aligns the title. Any other mode hides the StepView, centers the title and
     * shows a badge, or hides the badge when its resolved text is empty. A null entity is treated
     * as mode 0 with no status values.
     */
    private void bindStatusRow(TaskDetailEntity taskDetail) {
        if (null == rlStatusContainer) {
            return;
        }
        rlStatusContainer.setVisibility(View.VISIBLE);
        // The title is looked up again here because it is not kept in a field.
        TextView tvStatusTitle = get("garrimex_tv_status_title");

        int mode = TaskStatusViewModeHelper.normalize(null != taskDetail ? taskDetail.getStatusListViewMode() : 0);
        if (mode == 1) {
            if (null != tvStatusBadge) {
                tvStatusBadge.setVisibility(View.GONE);
            }
            clearTitleCenterVertical(tvStatusTitle);
            if (null != stepView) {
                List<String> statusList = null == taskDetail ? null : taskDetail.getStatusList();
                String currentStatus = null != taskDetail ? taskDetail.getStatus() : null;
                // Stay time is passed to StepView as its remaining time; it is 0 when there is no
                // entity.
                long remainingTime = null == taskDetail ? 0 : taskDetail.getStayTime();
                stepView.update(remainingTime, statusList, currentStatus);
                // StepView is still updated before being hidden, so an empty or null status list
                // ends with a hidden step view rather than a stale one.
                if (null == statusList || statusList.isEmpty()) {
                    stepView.setVisibility(View.GONE);
                }
            }
            return;
        }

        if (null != stepView) {
            stepView.setVisibility(View.GONE);
        }
        applyTitleCenterVertical(tvStatusTitle);
        String badgeText = TaskStatusViewModeHelper.resolveListBadgeText(mode, null == taskDetail ? null : taskDetail.getStatus(), null != taskDetail ? taskDetail.getCurrentStatus() : null);
        if (badgeText.length() == 0) {
            if (null != tvStatusBadge) {
                tvStatusBadge.setVisibility(View.GONE);
            }
            return;
        }

        int textColor = Styles.getColor(ThemeColors.Palette.statusBadgeColor);
        // The fill reuses the badge text color at 0.4 alpha, so the background is a lighter tint
        // of the same hue.
        int fillColor = Styles.getColorWithAlpha(textColor, 0.4f);
        applyStatusBadge(tvStatusBadge, badgeText, textColor, fillColor);
    }

    /**
     * Undoes applyTitleCenterVertical. The title keeps the same LayoutParams object across
     * rebinds, so without removing the rule a switch from badge mode to steps mode would leave the
     * title centered.
     */
    private void clearTitleCenterVertical(TextView tvStatusTitle) {
        if (null == tvStatusTitle || !(tvStatusTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvStatusTitle.getLayoutParams();
        lp.removeRule(RelativeLayout.CENTER_VERTICAL);
        tvStatusTitle.setLayoutParams(lp);
    }

    public static TaskDetailFragment newInstance(Bundle bundle) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no adapter yet, the reply list counts as empty.
     */
    private void refreshReplyEmptyState() {
        if (null == replyListAdapter) {
            updateReplyEmptyState(null);
            return;
        }
        updateReplyEmptyState(replyListAdapter.getDataList());
    }

    private void updateReplyEmptyState(List<Message> replyList) {
        if (null == tvReplyEmpty) {
            return;
        }
        // Null and empty lists both count as empty; the flag goes to reRenderTextView together
        // with the placeholder text at 45% alpha.
        boolean isEmpty = null == replyList || replyList.isEmpty();
        int textColor = Styles.getColorWithAlpha(ThemeColors.Palette.textColor, 0.45f);
        Styles.reRenderTextView(tvReplyEmpty, ResResolver.getString("garrimex_no_reply_content"), textColor, isEmpty, 14);
    }


    @Override
    public void getBundleBeforeDataPrepared(Bundle bundle) {
        // Hides the shared search view before any of this screen's data is read.
        EventBus.getDefault().post(new SearchViewVisibilityChangeEvent(false));
        taskCode = bundle.getString("task_code", "");
        taskListEntrySource = bundle.getString("task_list_entry_source");
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return ResResolver.getLayoutId("garrimex_fra_task_detail");
    }

    @Override
    public int getLoadingTargetViewId() {
        // The loading indicator is attached to the root layout, covering the whole detail screen.
        return ResResolver.getViewId("garrimex_rl_root");
    }

    @Override
    public void initEventAndData(View rootView) {
        replyComposer = new TaskReplyComposer();
        rlStatusContainer = get("garrimex_rl_status");
        TextView tvStatusTitle = get("garrimex_tv_status_title");
        tvStatusBadge = get("garrimex_tv_status_badge");
        stepView = get("garrimex_step_view");
        taskUrgingView = get("garrimex_v_evaluate");
        taskUrgingView.setOnTaskEventListener(this);
        RelativeLayout rlReply = get("garrimex_rl_reply");
        TextView tvReplyTitle = get("garrimex_tv_reply_title");
        tvReplyEmpty = get("garrimex_tv_reply_empty");
        RecyclerView replyRv = get("garrimex_rv_reply");
        btnReply = get("garrimex_btn_reply");
        RelativeLayout rlTask = get("garrimex_rl_task");
        TextView tvTaskTitle = get("garrimex_tv_task_title");
        tvTaskTime = get("garrimex_tv_task_time");
        llTaskContent = get("garrimex_ll_task_content");
        bottomContainer = get("garrimex_bottom_container");

        // All three cards share one translucent fill and the same corner radius token, while the
        // bottom area uses its own color and alpha.
        bottomContainer.setBackgroundColor(Styles.getColorWithAlpha(ThemeColors.Palette.bottomBackgroundColor, ThemeColors.Palette.bottomBackgroundAlpha));
        int fillColor = Styles.getColorWithAlpha(ThemeColors.Palette.cardBackgroundColor, ThemeColors.Palette.cardBackgroundAlpha);
        int detailCardRadiusPx = VisualPolishTokens.cardRadiusPx(getContext());
        rlStatusContainer.setBackground(Styles.getDrawable(fillColor, detailCardRadiusPx));
        rlReply.setBackground(Styles.getDrawable(fillColor, detailCardRadiusPx));
        rlTask.setBackground(Styles.getDrawable(fillColor, detailCardRadiusPx));
        int textColor = Color.parseColor(ThemeColors.Palette.textColor);
        Styles.reRenderTextView(tvStatusTitle, ResResolver.getString("garrimex_task_status"), textColor);
        Styles.reRenderTextView(tvReplyTitle, ResResolver.getString("garrimex_reply_content"), textColor);
        Styles.reRenderTextView(tvTaskTitle, ResResolver.getString("garrimex_task_content"), textColor);

        // Vertical scrolling is turned off in the layout manager, so the list lays out its rows
        // without scrolling on its own.
        LinearLayoutManager lm = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Reverse layout puts the adapter's first item at the bottom of the list.
        lm.setReverseLayout(true);
        replyRv.setLayoutManager(lm);
        replyListAdapter = new TaskReplyListAdapter(getContext(), this);
        // On retry, a file message is removed only when its status is 4; any other message is
        // always removed. The message is then passed to onUserReply, which adds it back through
        // update and resends or re-marks it.
        replyListAdapter.setOnAdapterEventWrapper(new OnAdapterEventWrapper() {
            @Override
            public void onRetrySendingMessage(int position, Message messageItem) {
                if (messageItem instanceof FileMessage) {
                    if (messageItem.getMsgStatus() == 4) {
                        replyListAdapter.remove(position);
                        refreshReplyEmptyState();
                    }
                } else {
                    replyListAdapter.remove(position);
                    refreshReplyEmptyState();
                }
                onUserReply(messageItem);
            }
        });
        replyRv.setAdapter(replyListAdapter);

        btnReply.useSmallSize().setText(ResResolver.getString("garrimex_reply"));
        btnReply.setOnClickListener(this);

        // Requested last, after every view and the adapter exist, because the result is bound into
        // these fields.
        mPresenter.requestTaskContent(taskCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results so attachments chosen from the reply input view, which uses this
        // fragment as host, reach AttachmentPicker.
        AttachmentPicker.INSTANCE.onAttachmentRequestResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Clicks that FastClickValidator rejects under its 0.5 threshold are dropped, so a double
        // tap cannot open two dialogs.
        if (!FastClickValidator.validate(0.5f)) {
            return;
        }
        if (v.getId() == ResResolver.getViewId("garrimex_btn_reply")) {
            replyComposer.showReplyComposer(this, getContext());//prompt input dialog
            // The listener is set again on every open; the composer drops sends while it has no
            // listener.
            replyComposer.setOnUserReplyListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != replyComposer) {
            replyComposer.clearUnsentDraft();
        }
        // Clears the listener on the shared upload helper so it stops pointing at this destroyed
        // fragment.
        UploadFileHelper.getInstance().setOnUploadFileListener(null);
    }

    @Override
    public void onEvaluated(int satisfyType, String unsatisfiedType, String fixTip, String content) {
        // The evaluation is shown in the list at once, before the presenter sends it. The
        // unsatisfied type and fix tip go only to the presenter, not into the local message.
        long timestamp = System.currentTimeMillis();
        UserMessage msg = mPresenter.buildEvaluationMessage(satisfyType, content, timestamp);
        replyListAdapter.update(msg);
        refreshReplyEmptyState();
        mPresenter.onUserEvaluate(taskCode, satisfyType, unsatisfiedType, fixTip, content);
        // Passing true empties the bottom area, so the evaluate view disappears after rating.
        updateRatingStatus(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        GarriMexPermissions.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onResolutionSelected(boolean isResolve) {
        mPresenter.onUserResolve(taskCode, isResolve);
        // Passing false swaps the resolve-confirm view for the evaluate view, whichever answer was
        // chosen.
        updateRatingStatus(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tracking and the title update run on every resume, not only on first display.
        StatisticTracker.getInstance().showTaskCenterDetail(HelpCenterAnalytics.buildTaskDetailMetadata(
                taskCode, taskListEntrySource));
        EventBus.getDefault().post(
                new UpdateTitleEvent(1, null, ResResolver.getString("garrimex_my_task")));
    }

    @Override
    public void onUrged(final boolean isHelpful, final int count) {
        // Feedback goes through DebounceHelper with a 500 delay rather than straight to the
        // presenter, so rapid repeated taps are coalesced there.
        DebounceHelper.INSTANCE.debounce(new Runnable() {
            @Override
            public void run() {
                mPresenter.onUserFeedback(taskCode, isHelpful, count);
            }
        }, 500);
    }

    @Override
    public void onUserReply(Message userReplyMessage) {
        // Source 2 marks the message as the user's own, matching what the composer sets.
        userReplyMessage.setSource(2);
        replyListAdapter.update(userReplyMessage);
        refreshReplyEmptyState();
        // Status 2 is what the composer sets on a fresh send, so only those reach the presenter.
        // Any other status is marked failed at once, which also tells the composer the submit
        // failed.
        if (userReplyMessage.getMsgStatus() == 2) {
            mPresenter.onUserReply(taskCode, userReplyMessage);
        } else {
            refreshMessageStatus(userReplyMessage.getTimestamp(), false);
        }
    }

    /**
     * The message timestamp doubles as its id. The search runs from the end of the list and stops
     * at the first match: with timestamps [100, 250, 250] and msgId 250, index 2 is set to 1 on
     * success or 3 on failure and index 1 is left alone. The composer is told the outcome even
     * when no message matches.
     */
    public void refreshMessageStatus(long msgId, boolean isSuccess) {
        for (int i = replyListAdapter.getDataList().size() - 1; i >= 0; i--) {
            Message userReplyMessage = replyListAdapter.getDataList().get(i);
            if (userReplyMessage.getTimestamp() == msgId) {
                userReplyMessage.setMsgStatus(isSuccess ? 1 : 3);
                replyListAdapter.notifyItemChanged(i);
                break;
            }
        }
        if (null != replyComposer) {
            if (isSuccess) {
                replyComposer.onSubmitSuccess();
            } else {
                replyComposer.onSubmitFailure();
            }
        }
    }

    public void refreshTaskContent(TaskDetailEntity taskDetailEntity, List<Message> taskDetailMessages) {
        bindStatusRow(taskDetailEntity);
        // The reply button, the urging view and the reply list are rebound on every call, so a
        // second call replaces their state.
        btnReply.setVisibility(TaskDetailReplyVisibility.shouldShowReplyButton(taskDetailEntity) ? View.VISIBLE : View.GONE);
        taskUrgingView.setVisibility(taskDetailEntity.isShowFeedback() ? View.VISIBLE : View.GONE);
        taskUrgingView.setupView(taskDetailEntity.isViolationSla(), taskDetailEntity.getBadFeedbackNum(), taskDetailEntity.getGoodFeedbackNum());
        replyListAdapter.update(taskDetailMessages);
        refreshReplyEmptyState();
        Styles.reRenderTextView(tvTaskTime, DateFormatUtil.dateFormat(taskDetailEntity.getCreateTime(), null));
        Message taskContentMsg = Message.getUserTextMsg(taskDetailEntity.getContent());
        taskContentMsg.setSource(2);
        // The task content is appended to llTaskContent as a rich-text view built from a user text
        // message with source 2.
        llTaskContent.addView(new RichSlicer(getContext()).getRichTextMsg(taskContentMsg));
        // A finished but unresolved task gets the resolve-confirm view. A finished, resolved task
        // gets the evaluate view unless it was already evaluated. An unfinished task leaves the
        // bottom area as it was.
        if (taskDetailEntity.isTaskFinished()) {
            if (!taskDetailEntity.isResolve()) {// add confirm view
                bottomContainer.removeAllViews();
                TaskRevolveConfirmView taskRevolveConfirmView = new TaskRevolveConfirmView(getContext());
                taskRevolveConfirmView.setTaskEventListener(this);
                bottomContainer.addView(taskRevolveConfirmView);
            } else {
                updateRatingStatus(taskDetailEntity.isEvaluate());
            }
        }
    }

    /**
     * Always empties the bottom area first, then adds a fresh evaluate view only when the task is
     * not yet evaluated.
     */
    public void updateRatingStatus(boolean isEvaluate) {
        bottomContainer.removeAllViews();
        if (!isEvaluate) {
            TaskEvaluateServiceView taskEvaluateServiceView = new TaskEvaluateServiceView(getContext());
            taskEvaluateServiceView.setTaskEventListener(this);
            bottomContainer.addView(taskEvaluateServiceView);
        }
    }
}
