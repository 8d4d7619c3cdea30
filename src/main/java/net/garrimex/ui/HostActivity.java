package net.garrimex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import net.garrimex.data.event.AuthTokenReadyEvent;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.logic.auth.AuthTokenHelper;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.ui.cs.ConversationFragment;
import net.garrimex.ui.cs.HistoryConversationDetailFragment;
import net.garrimex.ui.faq.FaqCacheContentFragment;
import net.garrimex.ui.faq.IFaqFlowListener;
import net.garrimex.ui.helper.AnnouncementDialogHelper;
import net.garrimex.ui.task.TaskListFragment;
import net.garrimex.ui.task.detail.TaskDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen the help centre's pages (fragments) run in. It signs the help-centre user in (token),
 * shows the page named in its intent, and once signed in pops up the bulletins not yet shown.
 */
public class HostActivity extends FragmentActivity implements IFaqFlowListener {
    public static final String EXTRA_PAGE = "garrimex_page";
    public static final String EXTRA_ARGUMENTS = "garrimex_arguments";
    private static WeakReference<HostActivity> sHost = new WeakReference<>(null);
    private int containerId;

    /** The help centre's screen while it is open, else null. */
    public static Activity getHostActivity() {
        return sHost.get();
    }

    public static void start(Context context, String pageClassName, Bundle arguments) {
        Intent intent = new Intent(context, HostActivity.class)
                .putExtra(EXTRA_PAGE, pageClassName)
                .putExtra(EXTRA_ARGUMENTS, arguments);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sHost = new WeakReference<>(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        containerId = container.getId();
        setContentView(container);
        EventBus.getDefault().register(this);
        AuthTokenHelper.getInstance().login();
        String page = getIntent().getStringExtra(EXTRA_PAGE);
        if (savedInstanceState == null && page != null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), page);
            Bundle arguments = getIntent().getBundleExtra(EXTRA_ARGUMENTS);
            fragment.setArguments(arguments == null ? new Bundle() : arguments);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenReady(AuthTokenReadyEvent event) {
        AnnouncementDialogHelper.showAnnouncementDialog(this);
    }

    /**
     * A page asks for another: a ticket's detail or a past conversation opens over it (back
     * returns); a web page opens in the browser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageHopping(PageHoppingEvent event) {
        if (event.page == PageHoppingEvent.TASK_DETAIL) {
            showPage(TaskDetailFragment.newInstance(event.arguments), true);
        } else if (event.page == PageHoppingEvent.HISTORY_DETAIL) {
            showPage(HistoryConversationDetailFragment.newInstance(event.arguments), true);
        } else if (event.page == PageHoppingEvent.WEB_PAGE) {
            AppInfoUtil.openWithBrowser(this, event.arguments.getString("intent_url"));
        }
    }

    @Override
    public void onIntentToQuestionContent(Bundle bundle, boolean addToBackStack) {
        showPage(FaqCacheContentFragment.newInstance(bundle), addToBackStack);
    }

    /** Customer service: live chat with the bot and agents. */
    @Override
    public void onIntentToCustomerService(Bundle bundle) {
        showPage(ConversationFragment.newInstance(bundle), true);
    }

    @Override
    public void onIntentToTickets(Bundle bundle) {
        Fragment tickets = new TaskListFragment();
        tickets.setArguments(bundle);
        showPage(tickets, true);
    }

    private void showPage(Fragment page, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerId, page);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (sHost.get() == this) {
            sHost = new WeakReference<>(null);
        }
    }
}
