/*
 * Serves as both a mapping function and a result consumer for the chat fragment's message loading,
 * with kind selecting what accept does. apply binds a loaded thread to the fragment's threadHolder
 * session in CrashLogger and ConnectionFinder, then returns the same thread. In accept, kind 0
 * replaces the adapter's items with the list plus date dividers and scrolls to the end. Kind 2
 * refreshes and hands work to RxUtils.subscribeOnIo, and kind 3 refreshes after an error. Any
 * other kind shows the list on the first pass and defers later lists to a delayed CommentedTrack.
 */
package com.obnotro.livchat.module.chat.content;

import app.chat.message3.ChatMessageList;
import app.chat.message3.PlanMessage;

import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.utility.UIHelper;

import app.chat.ConnectionFinder;

import app.functional.JsonConsumer;
import app.functional.ObjFunction;

import handler.ClickHandler;

import adapter.BaseListAdapter;

import listener.MessageListener;

import logging.CrashLogger;

import app.chat.message.ChatMessage;

import chat.answer.QuestionMessage;

import session.ChatSession;

import track.CommentedTrack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MessageLoadCallback implements ObjFunction, JsonConsumer {

    /**
     * Chooses the accept branch: 0, 2 or 3, with any other value taking the default branch.
     */
    public final int kind;
    public final AbsMessageFragment fragment;

    public MessageLoadCallback(AbsMessageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        // Sets ConnectionFinder's shared routeSelector to this fragment's session as a side
        // effect, then returns the input thread unchanged.
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        ChatSession messageEnv = this.fragment.threadHolder;
        CrashLogger.bind(thread, messageEnv);
        ConnectionFinder.getInstance().routeSelector = messageEnv;
        return thread;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                AbsMessageFragment fragment = this.fragment;
                if (!UIHelper.isValidActivity(fragment.getActivity())) {
                    return;
                }
                fragment.videoChatStarted = false;
                // A batch of 30 or more leaves hasMoreMessages true. A smaller one, e.g. 12
                // messages, sets it false and adds the header profile to the list.
                fragment.scrollListener.hasMoreMessages = list.size() >= 30;
                if (list.size() < 30) {
                    fragment.addHeaderProfile(list);
                }
                fragment.needsRefresh = false;
                ChatMessageList chatMessageList = fragment.adapter;
                // Dividers are built from the loaded list before the adapter's items are cleared.
                // The items are then replaced wholesale with one full change notification.
                ArrayList insertDateDividers = fragment.insertDateDividers(list);
                chatMessageList.items.clear();
                chatMessageList.items.addAll(insertDateDividers);
                chatMessageList.notifyDataSetChanged();
                // Appends the progress item unless the list already holds one.
                if (fragment.progressItem != null) {
                    BaseListAdapter baseListAdapter = fragment.adapter;
                    if (baseListAdapter != null) {
                        Iterator it = baseListAdapter.items.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                ChatMessageList chatMessageList2 = fragment.adapter;
                                PlanMessage planMessage = fragment.progressItem;
                                chatMessageList2.items.add(planMessage);
                                // Because the scan found no PlanMessage, indexOf returns the
                                // position just appended, the last one.
                                chatMessageList2.notifyItemInserted(chatMessageList2.items.indexOf(planMessage));
                                break;
                            } else if (it.next() instanceof PlanMessage) {
                                break;
                            }
                        }
                    }
                }
                MessageChatRecycleView messageChatRecycleView = fragment.messageList;
                // Targets the last adapter position, which after the step above can be the
                // progress item rather than a message.
                messageChatRecycleView.scrollToPosition(fragment.adapter.items.size() - 1);
                return;
            case 2:
                co.weldania.core.dao.Thread thread3 = (co.weldania.core.dao.Thread) obj;
                AbsMessageFragment fragment4 = this.fragment;
                fragment4.refreshMessages(true);
                // The thread goes into a ClickHandler, wrapped in a SourceEmitter, and is passed
                // to RxUtils.subscribeOnIo after the fragment refresh is requested.
                ClickHandler clickHandler = new ClickHandler(thread3, 2);
                app.rx.RxUtils.subscribeOnIo(new SourceEmitter(clickHandler, 4));
                return;
            case 3:
                Throwable throwable = (Throwable) obj;
                // The failure path asks the fragment to refresh with false, where kind 2 passes
                // true; the throwable itself is not read.
                this.fragment.refreshMessages(false);
                return;
            default:
                List list3 = (List) obj;
                AbsMessageFragment fragment3 = this.fragment;
                if (!UIHelper.isValidActivity(fragment3.getActivity())) {
                    return;
                }
                // Applies the same 30-message threshold as kind 0 for hasMoreMessages and the
                // header profile.
                fragment3.scrollListener.hasMoreMessages = list3.size() >= 30;
                if (list3.size() < 30) {
                    fragment3.addHeaderProfile(list3);
                }
                // needsRefresh gates a one-time full display. It is cleared first, so later lists
                // take the delayed path at the end, and kind 0 also clears it.
                if (fragment3.needsRefresh) {
                    fragment3.needsRefresh = false;
                    // Walks from the newest message backwards. It stops at the first category-1
                    // message whose content is a QuestionMessage, and marks the room as "story".
                    for (int size = list3.size() - 1; size >= 0; size--) {
                        ChatMessage message = (ChatMessage) list3.get(size);
                        if (message.categoryId == 1L) {
                            MessageListener content = message.categoryContent;
                            if (content instanceof QuestionMessage) {
                                fragment3.chatRoomType = "story";
                                // Any exception while reading step or identifyName still ends the
                                // scan. chatRoomType is already "story" even if storyId was not
                                // set.
                                try {
                                    fragment3.step = ((QuestionMessage) content).step;
                                    fragment3.storyId = ((QuestionMessage) content).identifyName;
                                    break;
                                } catch (Exception e) {
                                    break;
                                }
                            }
                        }
                    }
                    ChatMessageList chatMessageList3 = fragment3.adapter;
                    ArrayList insertDateDividers2 = fragment3.insertDateDividers(list3);
                    chatMessageList3.items.clear();
                    chatMessageList3.items.addAll(insertDateDividers2);
                    chatMessageList3.notifyDataSetChanged();
                    // Called after the adapter holds the new items and before scrolling to the
                    // newest one.
                    fragment3.onReadyToDisplay();
                    MessageChatRecycleView messageChatRecycleView3 = fragment3.messageList;
                    messageChatRecycleView3.scrollToPosition(fragment3.adapter.items.size() - 1);
                    return;
                }
                // Later lists are not shown directly. They go to a CommentedTrack that the
                // fragment's handler runs 400 ms later.
                fragment3.handler.postDelayed(new CommentedTrack(fragment3, list3, 15, false), 400L);
                return;
        }
    }
}
