/*
 * Hosts one chat conversation with the JID passed in the launching intent. initView picks the
 * fragment by JID, giving MessageAnchorFragment to the help and pay-help services and
 * MessageUserFragment to others. It then attaches the fragment, logs the entry source and, for
 * anchors, records attribution. Result and permission callbacks are forwarded to that fragment,
 * and finish clears the shared chat cache and route selector.
 */
package com.obnotro.livchat.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.weldania.xmpp.XMPPManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.chat.content.AbsMessageFragment;
import com.obnotro.livchat.module.chat.content.user.MessageUserFragment;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.utility.UIHelper;

import app.settings.ServiceConfig;

import cache.ChatCache;

import app.databinding.AbstractTrumpetQueueBinding;
import app.chat.ConnectionFinder;
import app.account.AccountManager;
import app.chat.anchor.MessageAnchorFragment;

public class MessageChatActivity extends VideoChatActivity<AbstractTrumpetQueueBinding> {

    public static final int DEFAULT_FLAG = 0;
    public AbsMessageFragment currentFragment;

    /**
     * Opens the chat for jid with source and root as extras and, when called from an Activity,
     * slides the new screen in from the right.
     */
    public static void start(Context context, String jid, String source, String root) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("TARGET_JID", jid);
        intent.putExtra("SOURCE", source);
        intent.putExtra("root", root);
        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in,
                    R.anim.slide_left_out);
        }
    }

    /**
     * Same as start, but with the source fixed to "MatchSuccessView".
     */
    public static void startFromMatch(Context context, String jid, String root) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("TARGET_JID", jid);
        intent.putExtra("SOURCE", "MatchSuccessView");
        intent.putExtra("root", root);
        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in,
                    R.anim.slide_left_out);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_message_chat;
    }

    @Override
    public final void initView() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.white);
        }
        UIHelper.applyTopSystemBarInsetMargin(binding.trumpetQueue);

        String targetJid = getIntent().getStringExtra("TARGET_JID");
        String jid = getIntent().getStringExtra("TARGET_JID");
        // The help and pay-help service JIDs get the anchor fragment; every other JID gets the
        // user fragment.
        if (TextUtils.equals(ServiceConfig.instance.getXmppHelpService(), jid)
                || TextUtils.equals(XMPPManager.shared().getPayHelpServiceName(), jid)) {
            currentFragment = new MessageAnchorFragment();
        } else {
            currentFragment = new MessageUserFragment();
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replacing under the class-name tag swaps out any fragment from an earlier initView call,
        // such as one made through onNewIntent.
        transaction.replace(R.id.chat_content, currentFragment,
                currentFragment.getClass().getName());
        transaction.commitAllowingStateLoss();
        // Runs the commit now so currentFragment is attached before this method returns;
        // commitAllowingStateLoss lets the commit go through even after state is saved.
        getSupportFragmentManager().executePendingTransactions();

        String source = getIntent().getStringExtra("SOURCE");
        // The show event is sent only when a source extra is present.
        if (!TextUtils.isEmpty(source)) {
            app.analytics2.AnalyticsEvents.sendEvent("event_chatroom_show", app.analytics2.AnalyticsEvents.params("source", source, "target_jid",
                    getIntent().getStringExtra("TARGET_JID")));
        }

        // Attribution is tracked only for anchor targets and only while sight is disabled.
        if (AccountManager.isAnchor(targetJid) && !AccountManager.isSightEnabled()) {
            LiveHelper.trackAttribution(targetJid, getIntent().getStringExtra("root"), source);
        }

        // Back always just finishes, so the slide-out animation in finish runs.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    public final void initWindow() {
        super.initWindow();
        // Transparent status and navigation bars let content draw behind them; the top inset is
        // given back as margin on trumpetQueue above.
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    @Override
    public final void finish() {
        super.finish();

        ChatCache.entries.clear();
        ConnectionFinder.getInstance().routeSelector = null;
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != currentFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        UIHelper.fixInputMethodManagerLeak(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != currentFragment) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        ConnectionFinder.getInstance().getCache().refresh();
    }

}
