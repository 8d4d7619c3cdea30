package net.garrimex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import net.garrimex.data.event.AuthTokenReadyEvent;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.event.UpdateTitleEvent;
import net.garrimex.data.logic.auth.AuthTokenHelper;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.ui.cs.ConversationFragment;
import net.garrimex.ui.cs.HistoryConversationDetailFragment;
import net.garrimex.ui.faq.FaqCacheContentFragment;
import net.garrimex.ui.faq.IFaqFlowListener;
import net.garrimex.ui.helper.AnnouncementDialogHelper;
import net.garrimex.ui.task.TaskListFragment;
import net.garrimex.ui.task.detail.TaskDetailFragment;
import net.garrimex.ui.widget.HelpCenterTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen the help centre's pages (fragments) run in. It signs the help-centre user in (token),
 * shows the page named in its intent under a title bar (Back and the page's title), and once
 * signed in pops up the bulletins not yet shown.
 */
public class HostActivity extends FragmentActivity implements IFaqFlowListener {
    public static final String EXTRA_PAGE = "garrimex_page";
    public static final String EXTRA_ARGUMENTS = "garrimex_arguments";
    private static WeakReference<HostActivity> sHost = new WeakReference<>(null);
    private int containerId;
    private HelpCenterTitleBar titleBar;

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
        setContentView(ResResolver.getLayoutId("garrimex_activity_host"));
        containerId = ResResolver.getViewId("garrimex_fl_host_container");
        titleBar = findViewById(ResResolver.getViewId("garrimex_title_bar"));
        findViewById(ResResolver.getViewId("garrimex_tv_title_bar_back")).setOnClickListener(v -> onBackPressed());
        EventBus.getDefault().register(this);
        AuthTokenHelper.getInstance().login();
        String page = getIntent().getStringExtra(EXTRA_PAGE);
        if (savedInstanceState == null && page != null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), page);
            Bundle arguments = getIntent().getBundleExtra(EXTRA_ARGUMENTS);
            fragment.setArguments(arguments == null ? new Bundle() : arguments);
            getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenReady(AuthTokenReadyEvent event) {
        AnnouncementDialogHelper.showAnnouncementDialog(this);
    }

    /** A page sets its title (an icon, none of the pages gives one, is left out). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTitle(UpdateTitleEvent event) {
        titleBar.bind(null, event.title, HelpCenterTitleBar.MODE_SEPARATED);
    }

    /** Back leaves the page; the page shown then sets its own title (the FAQ home has none). */
    @Override
    public void onBackPressed() {
        titleBar.bind(null, null, HelpCenterTitleBar.MODE_SEPARATED);
        super.onBackPressed();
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
        titleBar.bind(null, null, HelpCenterTitleBar.MODE_SEPARATED);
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
