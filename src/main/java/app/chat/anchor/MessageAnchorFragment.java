/*
 * Chat fragment with a fixed header. It always reports itself as loading and ignores received
 * messages and message refreshes. The first hideLoading after the thread has loaded calls
 * scrollToBottom, which fills the header through refreshHeader and then starts message updates.
 * refreshHeader also sets up the chat list and registers the fragment with the conversations
 * listeners, which onDestroy removes. hideInputPanel keeps the header container clear of the
 * system bars through an AnchorInsetsListener on the root view.
 */
package app.chat.anchor;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.weldania.xmpp.XMPPManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.AbsMessageFragment;
import com.obnotro.livchat.utility.UIHelper;

import app.chat.ConnectionFinder;
import app.account.AccountManager;
import app.databinding.AbstractChatBinding;
import app.chat.message.ChatMessage;
import session.ChatSession;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public class MessageAnchorFragment extends AbsMessageFragment<AbstractChatBinding> {

    @Override public final boolean isLoading() {
        return true;
    }

    @Override
    public final void onLoadMoreStart() {
        // Starting a load of older messages only refreshes the header.
        refreshHeader();
    }

    @Override
    public final void onMessageReceived(ChatMessage message) {
    }

    @Override
    public final void hideInputPanel() {
        UIHelper.applyTopSystemBarInsets(binding.header);
        RelativeLayout header = binding.headerContainer;

        // The container's margin and paddings are read before the listener is installed, so the
        // listener holds these base values and adds the insets to them on each dispatch.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) header.getLayoutParams();

        int marginTop = marginParams.topMargin;
        int paddingStart = header.getPaddingStart();
        int paddingTop = header.getPaddingTop();
        int paddingEnd = header.getPaddingEnd();
        int paddingBottom = header.getPaddingBottom();

        AnchorInsetsListener listener = new AnchorInsetsListener(header, marginTop, paddingStart, paddingTop, paddingEnd, paddingBottom);

        // The listener is installed on the root view but changes only headerContainer;
        // requestApplyInsets then asks for a dispatch right away.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), listener);

        ViewCompat.requestApplyInsets(binding.getRoot());
    }

    @Override
    public final void refreshMessages() {
    }

    public final void refreshHeader() {
        setupRecyclerView(binding.chatList);
        ConnectionFinder.getInstance().getConversations().listeners.add(this);

        // The title stays empty when no branch sets it, for example a target with no user profile.
        String title = "";
        // targetJid is matched in order against the current user, the pay-help service and the
        // account manager, and the first match picks a string resource.
        if (TextUtils.equals(targetJid, currentUserId)) {
            title = App.instance.getResources().getString(R.string.official);
        } else if (TextUtils.equals(targetJid, XMPPManager.shared().getPayHelpServiceName())) {
            title = getString(R.string.recharge_service_name);
        } else if (TextUtils.equals(targetJid, AccountManager.getInstance().getManagerJid())) {
            title = getString(R.string.mine_my_manager);
        } else {
            ChatSession session = threadHolder;
            if (session.userProfile != null) {
                title = session.userProfile.getName();
                if (session.userProfile != null) {
                    binding.header.setIcon(session.userProfile.getAvatarUrl());
                }
            }
        }
        binding.header.setTargetName(title);
        binding.header.setTargetJid(targetJid);
    }

    @Override public final ImageView getCoverImage() {
        return binding.fab;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_message_anchor;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the registration that refreshHeader makes on the conversations listeners.
        ConnectionFinder.getInstance().getConversations().listeners.remove(this);
    }

    /** Set once the header and the newest page have been shown. */
    public boolean pageShown;

    /**
     * The thread load's end (refreshMessages(boolean) takes the loading away first): once the
     * help chat's thread is loaded, its header and newest page are shown, once.
     */
    @Override
    public final void hideLoading() {
        super.hideLoading();
        // If the thread or the binding is missing, pageShown stays false, so a later hideLoading
        // can still show the page.
        if (!pageShown && threadHolder.getThread() != null && binding != null) {
            pageShown = true;
            scrollToBottom();
        }
    }

    @Override
    public final void scrollToBottom() {
        // This override does not scroll the list; it fills the header and starts message updates.
        refreshHeader();
        subscribeToMessageUpdates();
    }
}
