/*
 * Backs a RecyclerView of tasks held in mTaskList, where a null entry stands for a loading-more
 * row with its own view type and layout. Each task row picks one of two layouts by entrySource.
 * The history ticket source shows a date and a summary body and opens the history detail page by
 * ticket id. Every other source shows a title, time, unread dot and status badge and opens the
 * task detail page by task code. Both post a PageHoppingEvent on the default EventBus with a copy
 * of mergeArguments. entrySource and mergeArguments are read at bind and click time, so a change
 * affects rows drawn or clicked afterwards.
 */
package net.garrimex.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.ThemeColors;
import org.greenrobot.eventbus.EventBus;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.model.task.TaskEntity;
import net.garrimex.ui.task.TaskStatusViewModeHelper;
import net.garrimex.utils.DateFormatUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;
import net.garrimex.utils.VisualPolishTokens;

public class TaskListAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns these: a null entry in mTaskList maps to loading, and any other
     * entry maps to item.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * 列表项点击时携带的上下文参数；由页面通过 {@link #setMergeArguments} 传入。
     */
    @Nullable
    private Bundle mergeArguments;
    /**
     * 入口来源：faq_home_profile_history_ticket = 从 FAQ 点历史工单，
     * faq_home_profile_history_task = 从 FAQ 点历史任务，
     * faq_home_ongoing_task = 从 FAQ 点进行中任务，
     * task_center_entrance = 任务中心。
     */
    @Nullable
    private String entrySource;
    /**
     * Public and mutable; null entries are loading placeholders added by onLoadMore, so any reader
     * must allow for null.
     */
    public List<TaskEntity> mTaskList;

    public TaskListAdapter() {
        mTaskList = new ArrayList<>();
    }

    public void setEntrySource(@Nullable String entrySource) {
        this.entrySource = entrySource;
    }

    /**
     * Stores a copy made with the Bundle copy constructor, so later changes to the caller's bundle
     * are not seen here; each click copies it again before adding its own keys.
     */
    public void setMergeArguments(@Nullable Bundle mergeArguments) {
        if (mergeArguments == null) {
            this.mergeArguments = null;
        } else {
            this.mergeArguments = new Bundle(mergeArguments);
        }
    }

    /**
     * Each source check calls equals on the constant, so a null entrySource yields false instead
     * of throwing.
     */
    private boolean isHistoryTicketList() {
        return "faq_home_profile_history_ticket".equals(entrySource);
    }

    private boolean isHistoryTaskList() {
        return "faq_home_profile_history_task".equals(entrySource);
    }

    private boolean isOngoingTaskFromFaq() {
        return "faq_home_ongoing_task".equals(entrySource);
    }

    private boolean isTaskCenterEntryList() {
        return "task_center_entrance".equals(entrySource);
    }

    /**
     * 个人中心历史工单、从 FAQ 进入的历史任务/进行中任务、任务中心列表 等同样走卡片式列表样式。
     */
    private boolean isHistoryListStyle() {
        // Only the history ticket source also switches the row layout; the other three keep the
        // default row and differ only in the tinted card set by applyCardBackground.
        return isHistoryTicketList()
                || isHistoryTaskList()
                || isOngoingTaskFromFaq()
                || isTaskCenterEntryList();
    }

    /**
     * Returns the first argument that is neither null nor empty, else an empty string; for example
     * (null, "", "Fix") gives "Fix", and a null array also gives an empty string.
     */
    private static String firstNonEmpty(@Nullable String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Views are found by resource name, and findViewById yields null when the inflated layout
     * lacks an id, which is why binding checks each view before use.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        /** 卡片根容器，用于历史列表等样式切换 */
        View cardRoot;
        /** 工单标题行容器 */
        LinearLayout llTicketTitleRow;

        View vUnreadStatus;
        /** 默认列表：卡片标题 */
        TextView tvName;
        /** 默认列表：时间 */
        TextView tvTimeTicket;
        /** 历史列表：时间 */
        TextView tvHistoryTime;

        /** 历史列表：内容摘要 */
        TextView tvHistoryBody;
        /** 默认列表：状态标签；历史列表：不显示 */
        TextView tvStatus;
        /** 右侧箭头 */
        ImageView ivArrow;

        public TaskViewHolder(View view) {
            super(view);
            itemView = view;
            cardRoot = itemView.findViewById(ResResolver.getViewId("garrimex_rl_task_card"));
            llTicketTitleRow = itemView.findViewById(ResResolver.getViewId("garrimex_ll_ticket_title_row"));
            vUnreadStatus = itemView.findViewById(ResResolver.getViewId("garrimex_v_unread_status"));
            tvName = itemView.findViewById(ResResolver.getViewId("garrimex_tv_name"));
            tvTimeTicket = itemView.findViewById(ResResolver.getViewId("garrimex_tv_time_ticket"));
            tvHistoryTime = itemView.findViewById(ResResolver.getViewId("garrimex_tv_history_time"));
            tvHistoryBody = itemView.findViewById(ResResolver.getViewId("garrimex_tv_history_body"));
            tvStatus = itemView.findViewById(ResResolver.getViewId("garrimex_tv_status"));
            ivArrow = itemView.findViewById(ResResolver.getViewId("garrimex_iv_task_arrow"));
        }
    }

    /**
     * Runs on every bind because holders are recycled across styles: it sets either the history
     * fill with its alpha or plain white, each drawn with the token corner radius.
     */
    private static void applyCardBackground(
            @NonNull TaskViewHolder holder, boolean useElevatedHistoryStyle) {
        if (holder.cardRoot == null) {
            return;
        }
        int radius = VisualPolishTokens.cardRadiusPx(holder.itemView.getContext());
        if (useElevatedHistoryStyle) {
            int selFill =
                    Styles.getColorWithAlpha(
                            ThemeColors.Palette.historyCardColor, ThemeColors.Palette.historyCardAlpha);
            holder.cardRoot.setBackground(Styles.getDrawable(selFill, radius));
        } else {
            holder.cardRoot.setBackground(Styles.getDrawable(Color.WHITE, radius));
        }
        /* 扁平卡片：取消阴影 */
        holder.cardRoot.setElevation(0f);
        /* 保证圆角裁切生效 */
        holder.cardRoot.setClipToOutline(true);
        // The clip outline uses its own fixed 16dp corner radius and the view's width and height
        // at the moment the outline is queried.
        holder.cardRoot.setOutlineProvider(
                new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(
                                0,
                                0,
                                view.getWidth(),
                                view.getHeight(),
                                Styles.dpToPx(view.getContext(), 16));
                    }
                });
    }

    /**
     * Hides the tag when the label is null or empty; otherwise it shows the label at size 12,
     * centred without font padding, on a fill-colour background with a very large corner radius.
     */
    private static void applyStatusTag(
            @Nullable TextView tvStatus,
            @Nullable String label,
            int textColor,
            int fillColor) {
        if (tvStatus == null) {
            return;
        }
        if (TextUtils.isEmpty(label)) {
            tvStatus.setVisibility(View.GONE);
            return;
        }
        tvStatus.setVisibility(View.VISIBLE);
        Styles.reRenderTextView(tvStatus, label, textColor, true, 12);
        tvStatus.setIncludeFontPadding(false);
        tvStatus.setGravity(Gravity.CENTER);
        tvStatus.setBackground(Styles.getDrawable(fillColor, 999));
    }

    /**
     * Hides every default-row view and shows the history time and body, so a recycled holder that
     * last showed a default row is fully reset.
     */
    private void bindHistoryConversationRow(
            @NonNull TaskViewHolder holder, @NonNull TaskEntity taskEntity, String dateText) {
        if (holder.tvStatus != null) {
            holder.tvStatus.setVisibility(View.GONE);
        }
        if (holder.llTicketTitleRow != null) {
            holder.llTicketTitleRow.setVisibility(View.GONE);
        }
        if (holder.vUnreadStatus != null) {
            holder.vUnreadStatus.setVisibility(View.GONE);
        }
        if (holder.tvTimeTicket != null) {
            holder.tvTimeTicket.setVisibility(View.GONE);
        }
        if (holder.tvHistoryTime != null) {
            holder.tvHistoryTime.setVisibility(View.VISIBLE);
            Styles.reRenderTextView(
                    holder.tvHistoryTime,
                    dateText,
                    Styles.getColorWithAlpha(ThemeColors.Palette.textColor, 0.55),
                    true,
                    13);
        }
        if (holder.tvHistoryBody != null) {
            holder.tvHistoryBody.setVisibility(View.VISIBLE);
            // Prefers the player content, then the title, then a dash, so the body is never blank;
            // for example, empty content with the title "Login issue" shows "Login issue".
            String summary =
                    firstNonEmpty(
                            taskEntity.getPlayerContent(), taskEntity.getTitle(), "—");
            Styles.reRenderTextView(
                    holder.tvHistoryBody, summary, Styles.getColor(ThemeColors.Palette.textColor), true, 15);
            holder.tvHistoryBody.setTypeface(null, Typeface.NORMAL);
        }
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For a row without a ticket id the click is swallowed and no page opens.
                        if (TextUtils.isEmpty(taskEntity.getTicketId())) {
                            return;
                        }
                        // Each click builds a fresh copy, so adding the ticket id leaves the
                        // shared mergeArguments untouched.
                        Bundle bundle = mergeArguments != null ? new Bundle(mergeArguments) : new Bundle();
                        bundle.putString("history_detail_ticket_id", taskEntity.getTicketId());
                        EventBus.getDefault().post(new PageHoppingEvent(PageHoppingEvent.HISTORY_DETAIL, bundle));
                    }
                });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TaskViewHolder) {
            populateItemRows((TaskViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    private void populateItemRows(@NonNull TaskViewHolder holder, final int position) {
        // Null entries are loading placeholders that getItemViewType routes to a
        // LoadingViewHolder; the guard skips binding if one reaches a task holder.
        TaskEntity taskEntity = mTaskList.get(position);
        if (taskEntity == null) {
            return;
        }
        boolean historyTicket = isHistoryTicketList();
        String dateText = DateFormatUtil.dateFormat(taskEntity.getCreateTime(), null);
        int statusColor = Styles.getColor(ThemeColors.Palette.iconColor);
        // The card style covers all four FAQ and task-center sources, while the layout choice
        // below switches only for history tickets.
        applyCardBackground(holder, isHistoryListStyle());
        if (holder.ivArrow != null) {
            Styles.reRenderImageView(holder.ivArrow, "garrimex_svg_ic_arrow_right", statusColor, true);
        }

        if (historyTicket) {
            bindHistoryConversationRow(holder, taskEntity, dateText);
        } else {
            bindDefaultTaskRow(holder, taskEntity, dateText, position);
        }
    }

    /**
     * Resets the history-only views that a recycled holder may still show, then draws the title,
     * time, unread dot and an accent status badge. The badge text comes from the helper using view
     * mode, status and current status, and an empty result hides the badge.
     */
    private void bindDefaultTaskRow(
            @NonNull TaskViewHolder holder,
            @NonNull final TaskEntity taskEntity,
            String dateText,
            final int position) {
        int statusColor = Styles.getColor(ThemeColors.Palette.accentColor);
        int statusBgColor = Styles.getColorWithAlpha(ThemeColors.Palette.accentColor, 0.3);
        if (holder.llTicketTitleRow != null) {
            holder.llTicketTitleRow.setVisibility(View.VISIBLE);
        }
        if (holder.tvHistoryTime != null) {
            holder.tvHistoryTime.setVisibility(View.GONE);
        }
        if (holder.tvHistoryBody != null) {
            holder.tvHistoryBody.setVisibility(View.GONE);
        }
        if (holder.tvTimeTicket != null) {
            holder.tvTimeTicket.setVisibility(View.VISIBLE);
            Styles.reRenderTextView(
                    holder.tvTimeTicket,
                    dateText,
                    Styles.getColorWithAlpha(ThemeColors.Palette.textColor, 0.55),
                    true,
                    13);
        }
        if (holder.vUnreadStatus != null) {
            holder.vUnreadStatus.setBackground(Styles.getDrawable(Color.parseColor("#FF4747"), 999));
            holder.vUnreadStatus.setVisibility(taskEntity.isUnRead() ? View.VISIBLE : View.GONE);
        }
        String title = TextUtils.isEmpty(taskEntity.getTitle()) ? "" : taskEntity.getTitle();
        Styles.reRenderTextView(holder.tvName, title, Styles.getColor(ThemeColors.Palette.textColor), true, 15);
        Styles.applyBoldTypeface(holder.tvName);

        String statusText =
                TaskStatusViewModeHelper.resolveListBadgeText(
                        taskEntity.getStatusListViewMode(),
                        taskEntity.getStatus(),
                        taskEntity.getCurrentStatus());
        applyStatusTag(holder.tvStatus, statusText, statusColor, statusBgColor);
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = mergeArguments != null ? new Bundle(mergeArguments) : new Bundle();
                        bundle.putString("task_code", taskEntity.getTaskCode());
                        // The entry source is added only when it is set, so the detail page finds
                        // the key absent instead of empty.
                        if (!TextUtils.isEmpty(entrySource)) {
                            bundle.putString("task_list_entry_source", entrySource);
                        }
                        EventBus.getDefault().post(new PageHoppingEvent(PageHoppingEvent.TASK_DETAIL, bundle));
                        // Clearing unread and notifying the position captured at bind time rebinds
                        // this row, which hides the red dot.
                        taskEntity.setUnRead(false);
                        notifyItemChanged(position);
                    }
                });
    }

    private void showLoadingView(@NonNull LoadingViewHolder holder, int position) {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateStatusCount(@NonNull List<TaskEntity> tasks) {
        // Appends the tasks after whatever the list already holds, including any placeholder, and
        // redraws every row.
        mTaskList.addAll(tasks);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTaskList == null ? 0 : mTaskList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Calls get on the position, so the position must lie within the list; a null entry
        // selects the loading layout.
        return mTaskList != null && mTaskList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than item inflates the loading-more layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(ResResolver.getLayoutId("garrimex_ada_task_list"), parent, false);
            return new TaskViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(ResResolver.getLayoutId("garrimex_ada_loading_more"), parent, false);
            return new LoadingViewHolder(itemView);
        }
    }

    /**
     * Appends a null placeholder at the end and reports that single insertion; it renders as a
     * loading row because getItemViewType maps null to the loading type.
     */
    public void onLoadMore() {
        mTaskList.add(null);
        notifyItemInserted(mTaskList.size() - 1);
    }

    /**
     * Returns the live list, not a copy, so changes made through it are not reported to the
     * RecyclerView unless the caller notifies the adapter.
     */
    public List<TaskEntity> getTaskList() {
        return mTaskList;
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(ResResolver.getViewId("garrimex_progress_bar"));
        }
    }
}
