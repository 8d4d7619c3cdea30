/*
 * Runs a chat page around one ticket id and one local list of messages. initEventAndData builds
 * the adapter and asks the presenter to start a conversation; onConversationStarted then stores
 * the ticket, refills the list and picks the bottom bar. While the page is resumed, a main-thread
 * runnable asks the presenter every POLL_INTERVAL_MS for messages newer than lastServerTime, one
 * fetch at a time, and onNewMessages or onFetchFailed ends each fetch. Messages the user sends are
 * added to the list before the presenter sends them. refreshBottom rebuilds the bar only when its
 * kind, or the bot's step, changes.
 */
package net.garrimex.ui.cs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.core.ui.BaseFragment;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.logic.cs.ConversationPresenter;
import net.garrimex.data.logic.cs.EstimatedWaitHints;
import net.garrimex.data.logic.cs.TicketStatusTracker;
import net.garrimex.data.logic.cs.rpa.factory.MessageFactory;
import net.garrimex.data.model.config.IntentEntity;
import net.garrimex.data.model.rpa.msg.BotMessage;
import net.garrimex.data.model.rpa.msg.SmartIntentCardMessage;
import net.garrimex.data.model.rpa.msg.UserMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.data.model.rpa.step.RPAStep;
import net.garrimex.ui.adapter.MessageListAdapter;
import net.garrimex.ui.adapter.cs.agent.SmartIntentCardAdapter;
import net.garrimex.ui.adapter.wrapper.OnAdapterEventWrapper;
import net.garrimex.ui.cs.bottom.BottomBaseView;
import net.garrimex.ui.cs.bottom.BottomRatingGateView;
import net.garrimex.ui.cs.bottom.BottomSelectView;
import net.garrimex.ui.task.detail.TaskReplyDraft;
import net.garrimex.ui.task.widget.ReplyInputView;
import net.garrimex.ui.widget.GarriMexChatRecyclerView;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.SpUtil;
import net.garrimex.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Live chat with the help centre's bot and agents. It opens the user's conversation, shows it, and
 * asks for what is new every few seconds while shown. The bottom bar follows the conversation: the
 * bot's step with options (BottomSelectView), typing (with attachments), or, once the agents
 * closed it, the button that starts a new one.
 */
public class ConversationFragment extends BaseFragment<ConversationPresenter> implements IServiceEventListener {
    static final long POLL_INTERVAL_MS = 2000;

    /**
     * Bound to the main looper, so poll runs on the same thread as the callbacks that change
     * messages, fetching and lastServerTime.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Message> messages = new ArrayList<>();
    private GarriMexChatRecyclerView rvMsgList;
    private MessageListAdapter adapter;
    private FrameLayout bottomContainer;
    private BottomBaseView shownBottom;
    private RPAStep shownStep;
    private String welcomeMessage;
    private String ticketId;
    private String status = "";
    /** The newest time of a message the server sent; the next fetch asks for what came after. */
    private long lastServerTime;
    /**
     * polling is true only between onResume and onPause. fetching is set before each fetch and
     * cleared by onNewMessages or onFetchFailed, so a slow answer never overlaps another request.
     */
    private boolean polling;
    private boolean fetching;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!polling) {
                return;
            }
            if (!fetching && !TextUtils.isEmpty(ticketId)) {
                fetching = true;
                mPresenter.fetchNewMessages(ticketId, lastServerTime);
            }
            // The runnable re-posts itself each time, even while a fetch is still running; it
            // stops only once polling is false.
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    public static ConversationFragment newInstance(Bundle arguments) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayout() {
        return ResResolver.getLayoutId("garrimex_fra_conversation");
    }

    @Override
    public int getLoadingTargetViewId() {
        return ResResolver.getViewId("garrimex_rv_msg_list");
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void getBundleBeforeDataPrepared(Bundle bundle) {
        // Defaults to an empty string when the arguments carry no welcome message.
        welcomeMessage = bundle.getString("welcomeMessage", "");
    }

    @Override
    public void initEventAndData(View view) {
        rvMsgList = get("garrimex_rv_msg_list");
        rvMsgList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageListAdapter(getContext(), this);
        adapter.setOnAdapterEventWrapper(new OnAdapterEventWrapper() {
            @Override
            public void onUrlClicked(boolean forbiddenLink, String url) {
                if (!forbiddenLink) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_url", url);
                    EventBus.getDefault().post(new PageHoppingEvent(PageHoppingEvent.WEB_PAGE, bundle));
                }
            }
        });
        // A chosen card becomes the user's own text message, with the intent id added to its
        // request, and goes through onUserAction like typed text.
        adapter.getSmartIntentCardAdapter().setOnIntentCardEventListener(new SmartIntentCardAdapter.OnIntentCardEventListener() {
            @Override
            public void onIntentSelected(IntentEntity intent) {
                Message chosen = Message.getUserTextMsg(intent.getIntentName());
                JSONObject params = UserMessage.getRequestParams(intent.getIntentName(), "", true, "", "", 2, null);
                JsonHelper.put(params, "intentId", intent.getIntentId());
                chosen.setRequestParams(params);
                onUserAction(chosen);
            }

            @Override
            public void onCardStateChanged(int adapterPosition, SmartIntentCardMessage message) {
                // Only the card's row is rebound when its state changes.
                adapter.notifyItemChanged(adapterPosition);
            }
        });
        rvMsgList.setAdapter(adapter);
        bottomContainer = get("garrimex_fl_bottom");
        showLoading("");
        mPresenter.startConversation(welcomeMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        polling = true;
        // Removing first keeps a single pending poll, even if onResume runs again without a pause
        // in between.
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, POLL_INTERVAL_MS);
    }

    @Override
    public void onPause() {
        polling = false;
        handler.removeCallbacks(poll);
        super.onPause();
    }

    public void onConversationStarted(String ticketId, String status, List<Message> started) {
        restoreViewState();
        this.ticketId = ticketId;
        // A new conversation replaces the old list. lastServerTime restarts at 0, so only the
        // started messages set the point that later fetches ask from.
        messages.clear();
        lastServerTime = 0;
        addFromServer(started);
        applyStatus(status);
        showMessages();
    }

    public void onConversationFailed(String msg) {
        restoreViewState();
        ToastUtil.INSTANCE.makeRawToast(getContext(), msg);
    }

    /** A fetch's answer: new messages (the user's own, already shown, are skipped), the status and the agents' notices. */
    public void onNewMessages(String status, List<Message> fresh, List<EstimatedWaitHints.Snapshot> notices, String estimatedWait) {
        fetching = false;
        // Messages are added before the status is applied, so refreshBottom, called inside
        // applyStatus, judges the step from the newest last message.
        boolean changed = addFromServer(fresh);
        applyStatus(status);
        changed |= EstimatedWaitHints.mergePollNotifications(messages, notices);
        // When the ticket went to a specific agent and a message of type 6 is in the list, the
        // wait hints are removed before the estimated wait is replaced.
        if (TicketStatusTracker.hasAssignedToSpecificAgent && EstimatedWaitHints.containsType(messages, 6)) {
            EstimatedWaitHints.stripWait(messages);
            changed = true;
        }
        changed |= EstimatedWaitHints.replaceWaitInPlace(messages, estimatedWait);
        // The list is redrawn only when one of the steps above reported a change, so an empty poll
        // causes no rebind or scroll.
        if (changed) {
            showMessages();
        }
    }

    public void onFetchFailed() {
        fetching = false;
    }

    public void onMessageStatusChanged(Message message) {
        if (message.getMsgStatus() == 3) {
            ToastUtil.INSTANCE.makeRawToast(getContext(), ResResolver.getString("garrimex_send_failed"));
        }
        // The adapter's list is searched by equals to rebind one row; a message not in it is
        // skipped.
        int position = adapter.getDataList().indexOf(message);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    private boolean addFromServer(List<Message> fresh) {
        boolean added = false;
        for (Message message : fresh) {
            // lastServerTime advances even for messages already shown. For example, timestamps
            // 100, 250 and 180 leave it at 250 if it started below that.
            lastServerTime = Math.max(lastServerTime, message.getTimestamp());
            if (!isShown(message.getMsgId())) {
                messages.add(message);
                added = true;
            }
        }
        return added;
    }

    private boolean isShown(String msgId) {
        for (Message message : messages) {
            // An empty or null id never counts as shown, so such messages are always added.
            if (!TextUtils.isEmpty(msgId) && msgId.equals(message.getMsgId())) {
                return true;
            }
        }
        return false;
    }

    private void applyStatus(String status) {
        this.status = status;
        TicketStatusTracker.updateTicketStatus(status);
        refreshBottom();
    }

    private void showMessages() {
        adapter.update(messages, true);
        if (!messages.isEmpty()) {
            // Scrolls to the last index, so the newest message is in view after every redraw.
            rvMsgList.scrollToPosition(messages.size() - 1);
        }
        markAgentMessagesRead();
    }

    /** What the bot and agents said is read once shown; the home compares the server's count with it. */
    private void markAgentMessagesRead() {
        int read = 0;
        for (Message message : messages) {
            // Example: sources 1, 2, 3, 2 store 2. Source 2 is what onUserAction gives the user's
            // messages, so they never count.
            if (message.getSource() == 1 || message.getSource() == 3) {
                read++;
            }
        }
        SpUtil.getInstance().put("garrimex_read_message_count", read);
    }

    /** The step the user answers now: the last message's, while the bot holds the conversation. */
    private RPAStep currentStep() {
        // Any status but bot, or an empty list, gives no step. So does a last message that is not
        // a BotMessage, or whose step has no options.
        if (!"bot".equals(status) || messages.isEmpty()) {
            return null;
        }
        Message last = messages.get(messages.size() - 1);
        RPAStep step = last instanceof BotMessage ? ((BotMessage) last).getStep() : null;
        return step == null || step.getOptionList().isEmpty() ? null : step;
    }

    private void refreshBottom() {
        RPAStep step = currentStep();
        Bundle settings = new Bundle();
        settings.putBoolean("bottom_during_procedure", "bot".equals(status));
        BottomBaseView next;
        if (step != null) {
            // The early returns keep a bar of the right kind in place, so text typed in it
            // survives each poll. A select bar is rebuilt only when the step object itself
            // changes.
            if (shownBottom instanceof BottomSelectView && step == shownStep) {
                return;
            }
            settings.putBoolean("bottom_multiple_select", step.isMultipleSelect());
            next = new BottomSelectView(getContext());
        } else if ("finished".equals(status)) {
            if (shownBottom instanceof BottomRatingGateView) {
                return;
            }
            settings.putBoolean("bottom_ticket_finished", true);
            next = new BottomRatingGateView(getContext());
        } else {
            if (shownBottom instanceof ReplyInputView) {
                return;
            }
            next = textInput();
        }
        next.setBottomViewEventListener(settings, step, this);
        // shownStep and shownBottom are what the checks above compare against on the next call.
        shownStep = step;
        shownBottom = next;
        bottomContainer.removeAllViews();
        bottomContainer.addView(next);
    }

    /** Typing, with attachments uploaded as they are picked and sent with the text. */
    private ReplyInputView textInput() {
        final ReplyInputView input = new ReplyInputView(getContext());
        // A one-slot array, so the listeners can swap in a fresh draft after each send.
        final TaskReplyDraft[] draft = {new TaskReplyDraft()};
        input.setHostFragment(this);
        input.bind(draft[0]);
        input.setOnUserInputListener(new ReplyInputView.OnUserInputListener() {
            @Override
            public void onUserSend(String sendText) {
                if (!draft[0].canSend(sendText)) {
                    return;
                }
                // The text and its files go in one request; they show as the text, then a row per file.
                JSONObject params = draft[0].toRequestParams(sendText);
                List<Message> files = MessageFactory.getAttachmentMessages(params.optJSONArray("attachments"), "");
                // With no text, the first file becomes the message that carries the request. For
                // example, two files and no text give that file's row plus one more.
                Message message = params.optString("content").isEmpty() ? files.remove(0) : Message.getUserTextMsg(params.optString("content"));
                message.setRequestParams(params);
                // A fresh draft is bound before the send, so the bar empties at once.
                draft[0] = new TaskReplyDraft();
                input.bind(draft[0]);
                onUserAction(message);
                // The remaining file rows are only shown. They follow the sent message in the list
                // and are never handed to the presenter themselves.
                for (Message file : files) {
                    file.setMsgId(null);
                    messages.add(file);
                }
                showMessages();
            }

            @Override
            public void onUserConfirmAttachment(int msgType, File file) {
                TaskReplyDraft.DraftItem item = new TaskReplyDraft.DraftItem();
                // 201 maps to an image and 202 to a video; any other type is a plain file.
                item.kind = msgType == 201 ? TaskReplyDraft.DraftKind.IMAGE
                        : msgType == 202 ? TaskReplyDraft.DraftKind.VIDEO : TaskReplyDraft.DraftKind.FILE;
                item.msgType = msgType;
                item.localFile = file;
                item.filename = file.getName();
                item.size = file.length();
                item.status = TaskReplyDraft.DraftStatus.UPLOADING;
                // The upload starts only when the draft accepts the item.
                if (draft[0].tryAdd(item)) {
                    input.startItemUpload(item);
                }
            }
        });
        return input;
    }

    /** The user's message (typed, chosen from a step or a card): shown at once, then sent. */
    @Override
    public void onUserAction(Message message) {
        // Before a conversation has a ticket id, a user action is dropped and nothing is shown.
        if (TextUtils.isEmpty(ticketId)) {
            return;
        }
        // Source 2 keeps the message out of markAgentMessagesRead's count.
        message.setSource(2);
        // Callers that already set a request, such as the text bar and the intent cards, keep
        // theirs; others get one built from the content.
        if (message.getRequestParams() == null) {
            message.setRequestParams(UserMessage.getRequestParams(message.getContent(), "", false, "", "", 1, null));
        }
        // The message gets status 2 as it is added. onMessageStatusChanged later rebinds the row
        // when the presenter reports another status.
        message.setMsgStatus(2);
        messages.add(message);
        showMessages();
        mPresenter.sendMessage(ticketId, message);
        // A step answered gives way to typing until the bot or an agent says more.
        refreshBottom();
    }

    @Override
    public void onUserSkipEvaluation() {
        onNewConversationStarted();
    }

    @Override
    public void onNewConversationStarted() {
        // onConversationStarted will then clear the old list and restart lastServerTime.
        showLoading("");
        mPresenter.startConversation(welcomeMessage);
    }

    @Override
    public void onDestroyView() {
        // Stops the poll here too, so no runnable touches the old views after they are gone.
        polling = false;
        handler.removeCallbacks(poll);
        super.onDestroyView();
    }
}
