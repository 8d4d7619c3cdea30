/*
 * Builds the help centre's home as a RecyclerView of modules: this class decides which modules
 * appear and in what order, and the adapter calls back into the onBind methods to fill them. Two
 * sources feed it: home data and popular FAQs through refreshHome, and valid announcements from
 * BulletinDataHelper. Each arrival rebuilds the whole module list from the current fields, so the
 * order they come in does not matter. Loading starts on each resume once a sign-in token exists,
 * or on the token-ready event. Taps lead on through IFaqFlowListener on the host activity, or
 * through an EventBus page event for a task.
 */
package net.garrimex.ui.faq;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.core.ui.BaseFragment;
import net.garrimex.data.event.AuthTokenReadyEvent;
import net.garrimex.data.logic.auth.AuthTokenHelper;
import net.garrimex.data.localize.data.BulletinDataHelper;
import net.garrimex.data.model.init.AnnouncementEntity;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.logic.faq.FaqHomePresenter;
import net.garrimex.data.model.faq.FaqListEntity;
import net.garrimex.data.model.helpcenter.HelpCenterHomeEntity;
import net.garrimex.data.model.helpcenter.HelpCenterOngoingChat;
import net.garrimex.data.model.helpcenter.HelpCenterOngoingTask;
import net.garrimex.ui.adapter.faq.FaqCardLayoutAdapter;
import net.garrimex.ui.adapter.faq.FaqHomeModuleAdapter;
import net.garrimex.ui.adapter.faq.home.FaqHomeModuleBinder;
import net.garrimex.ui.helper.AnnouncementPagerDialogHelper;
import net.garrimex.ui.widget.GarriMexFakeSearch;
import net.garrimex.ui.widget.GarriMexFaqCardLayout;
import net.garrimex.ui.widget.GarriMexFaqInTaskCenterModule;
import net.garrimex.ui.widget.GarriMexFaqInTicketModule;
import net.garrimex.ui.widget.GarriMexFaqSelfServiceModule;
import net.garrimex.ui.widget.GarriMexFaqUserProfileModule;
import net.garrimex.ui.wrapper.FaqSelectedListenerWrapper;
import net.garrimex.utils.ResResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The help centre's home: a list of modules (search, the user's profile and history, the
 * announcements, the ongoing chat and ticket, the popular FAQs) filled through FaqHomeModuleBinder; each leads on through the
 * host screen. Modules with nothing to show are left out.
 */
public class FaqHomeFragment extends BaseFragment<FaqHomePresenter> implements FaqHomeModuleBinder {
    /**
     * Set in initEventAndData and given a new module list by each showModules call.
     */
    private FaqHomeModuleAdapter adapter;
    /**
     * Null until the first refreshHome; while it is null the ongoing chat and task modules are
     * left out.
     */
    private HelpCenterHomeEntity home;
    /**
     * Both lists start empty, not null, so showModules can call isEmpty before any load has
     * answered; refreshHome and the bulletin callback replace them.
     */
    private List<FaqListEntity> hotTopics = new ArrayList<>();
    private List<AnnouncementEntity> bulletins = new ArrayList<>();

    @Override
    public int getLayout() {
        return ResResolver.getLayoutId("garrimex_fra_faq_home");
    }

    @Override
    public int getLoadingTargetViewId() {
        return ResResolver.getViewId("garrimex_rv_faq_home");
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty extras instead of the default ones, so view models created through the
        // default factory get none of this fragment's arguments or its application through the
        // extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void getBundleBeforeDataPrepared(Bundle bundle) {
    }

    @Override
    public void initEventAndData(View view) {
        RecyclerView list = get("garrimex_rv_faq_home");
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FaqHomeModuleAdapter(getContext());
        // The adapter calls this fragment's onBind methods to fill each module it shows.
        adapter.setModuleBinder(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so onTokenReady is delivered only while the
        // page is started; a token that arrives while it is stopped is picked up by the check in
        // onResume instead.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each return, so a ticket answered or closed meanwhile shows as it now stands.
        if (AuthTokenHelper.isTokenAvailable()) {
            load();
        }
    }

    /** The first opening signs in first: the home loads once the token is there. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenReady(AuthTokenReadyEvent event) {
        load();
    }

    private void load() {
        // Home data and bulletins are requested side by side, and each answer calls showModules on
        // its own, so the list can be drawn twice, the first time with only part of the data.
        mPresenter.requestHomeData();
        BulletinDataHelper.INSTANCE.fetchValidBulletins(new BulletinDataHelper.BulletinDataCallback() {
            @Override
            public void onSuccess(final List<AnnouncementEntity> valid) {
                // Answered off the main thread.
                if (getView() != null) {
                    // Posting to the view puts the field write and the rebuild on the main thread;
                    // if the view is already gone, the result is dropped.
                    getView().post(() -> {
                        bulletins = valid;
                        showModules();
                    });
                }
            }

            // On failure the previous bulletins stay and the module list is not rebuilt.
            @Override
            public void onFailure(String errorMessage, int errorCode, String errorDetails) {
            }
        });
    }

    /**
     * Replaces the home data and popular FAQs, then rebuilds the module list; the list is kept as
     * given, not copied.
     */
    public void refreshHome(HelpCenterHomeEntity homeEntity, List<FaqListEntity> topics) {
        home = homeEntity;
        hotTopics = topics;
        showModules();
    }

    private void showModules() {
        // Search and profile always come first. For example, with no bulletins, an ongoing chat,
        // no ongoing task and three popular FAQs, the list is SEARCH, USER_PROFILE,
        // ONGOING_TICKET, FAQ_LIST.
        List<Integer> modules = new ArrayList<>();
        modules.add(FaqHomeModuleAdapter.TYPE_SEARCH);
        modules.add(FaqHomeModuleAdapter.TYPE_USER_PROFILE);
        if (!bulletins.isEmpty()) {
            modules.add(FaqHomeModuleAdapter.TYPE_ANNOUNCEMENT);
        }
        if (home != null && home.getOngoingChat() != null) {
            // An ongoing chat is shown through the ongoing-ticket module.
            modules.add(FaqHomeModuleAdapter.TYPE_ONGOING_TICKET);
        }
        if (home != null && home.getOngoingTask() != null) {
            modules.add(FaqHomeModuleAdapter.TYPE_ONGOING_TASK);
        }
        if (!hotTopics.isEmpty()) {
            modules.add(FaqHomeModuleAdapter.TYPE_FAQ_LIST);
        }
        adapter.setData(modules);
    }

    private IFaqFlowListener flow() {
        // Null when the host activity does not implement IFaqFlowListener or the fragment is
        // detached, so every caller checks before use.
        return getActivity() instanceof IFaqFlowListener ? (IFaqFlowListener) getActivity() : null;
    }

    private void openFaq(Bundle bundle) {
        if (flow() != null) {
            // true asks the host to put the article on the back stack.
            flow().onIntentToQuestionContent(bundle, true);
        }
    }

    /** The user's tickets; entrySource says which (the list's own names: past conversations, past tasks). */
    private void openTickets(String entrySource) {
        if (flow() != null) {
            // Builds on getMergedBundle's result and adds only the entry source.
            Bundle bundle = getMergedBundle();
            bundle.putString("task_list_entry_source", entrySource);
            flow().onIntentToTickets(bundle);
        }
    }

    /** The announcements' titles take turns; a tap opens them all at the one shown. */
    @Override
    public void onBindAnnouncement(ViewGroup parent, ImageView announcementIcon, final ViewFlipper viewFlipper) {
        // Cleared first because the adapter may bind this module again; otherwise each rebind
        // would add another set of titles.
        viewFlipper.removeAllViews();
        for (AnnouncementEntity bulletin : bulletins) {
            TextView title = new TextView(getContext());
            title.setText(bulletin.getTitle());
            title.setSingleLine(true);
            viewFlipper.addView(title);
        }
        // 4000 ms between titles.
        viewFlipper.setFlipInterval(4000);
        // A single announcement has nothing to turn to, so flipping starts only when there are two
        // or more.
        if (bulletins.size() > 1) {
            viewFlipper.startFlipping();
        }
        // The displayed child's index is also the index into bulletins, because the titles were
        // added in the same order; with three bulletins and the second showing, the pager opens at
        // index 1.
        parent.setOnClickListener(v -> new AnnouncementPagerDialogHelper(getActivity()).show(bulletins, viewFlipper.getDisplayedChild()));
    }

    @Override
    public void onBindNotification(ViewGroup parent, ImageView notificationIcon, ViewFlipper viewFlipper) {
        // This home always hides the notification module.
        parent.setVisibility(View.GONE);
    }

    @Override
    public void onBindHotTopics(ViewGroup parent, View backgroundView, View backgroundAdaptedView, View titleIconLayout,
                                ImageView titleIconImageView, TextView titleTextView, GarriMexFaqCardLayout contentInnerLayout) {
        titleTextView.setText(ResResolver.getString("garrimex_hot_topics"));
        titleIconImageView.setVisibility(View.GONE);
        FaqCardLayoutAdapter topics = new FaqCardLayoutAdapter(getContext(), false);
        topics.setOnFaqSelectedListener(new FaqSelectedListenerWrapper() {
            @Override
            public void onIntentToQuestionContent(FaqListEntity faqListEntity) {
                // The chosen FAQ is named to the article page by its main id and its content id.
                Bundle bundle = getMergedBundle();
                bundle.putString("faq_main_id", faqListEntity.getFaqMainId());
                bundle.putString("faq_content_id", faqListEntity.getFaqContentId());
                openFaq(bundle);
            }
        });
        // The inner card layout's own title icon and text are switched off; the heading is the
        // titleTextView set above.
        contentInnerLayout.updateTitleIcon(false, null);
        contentInnerLayout.updateTitleText(false, null);
        contentInnerLayout.setup(true, topics);
        // Filled from hotTopics as they stand when the module is bound; later changes reach it
        // only through another showModules.
        topics.update(hotTopics);
    }

    @Override
    public void onBindFaqSection(ViewGroup parent, View backgroundView, View backgroundAdaptedView, View titleIconLayout,
                                 ImageView titleIconImageView, TextView titleTextView, GarriMexFaqCardLayout contentInnerLayout) {
        // This home always hides the FAQ section module.
        parent.setVisibility(View.GONE);
    }

    /** The search box asks for words and opens the first article they match. */
    @Override
    public void onBindSearch(GarriMexFakeSearch faqFakeSearch) {
        faqFakeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new field is made on each tap, so the dialog always opens empty.
                final EditText words = new EditText(getContext());
                new android.app.AlertDialog.Builder(getContext()).setView(words)
                        .setPositiveButton(ResResolver.getString("garrimex_search"), (dialog, which) -> {
                            Bundle bundle = getMergedBundle();
                            // The words are trimmed; an empty entry still opens the article page,
                            // with an empty search_match.
                            bundle.putString("search_match", words.getText().toString().trim());
                            openFaq(bundle);
                        }).show();
            }
        });
    }

    @Override
    public void onBindUserProfile(GarriMexFaqUserProfileModule userProfileModule) {
        userProfileModule.bind(new GarriMexFaqUserProfileModule.OnHistoryEntryClickListener() {
            @Override
            public void onHistoryConversationClick() {
                // The two history entries differ only in the entry source passed to the ticket
                // list.
                openTickets("faq_home_profile_history_ticket");
            }

            @Override
            public void onHistoryTicketClick() {
                openTickets("faq_home_profile_history_task");
            }
        });
    }

    @Override
    public void onBindOngoingTicket(GarriMexFaqInTicketModule inTicketModule) {
        HelpCenterOngoingChat chat = home == null ? null : home.getOngoingChat();
        GarriMexFaqInTicketModule.InTicketData data = new GarriMexFaqInTicketModule.InTicketData();
        // With no ongoing chat the module is bound invisible and the other fields stay unset.
        data.visible = chat != null;
        if (chat != null) {
            data.senderType = chat.getSenderType();
            data.summary = chat.getLastMessage();
            data.hasUnread = chat.isHasUnread();
            data.messageTime = chat.getMessageTime();
            data.sectionTitle = ResResolver.getString("garrimex_ongoing_tickets");
            // The ongoing chat goes on in the live chat page.
            data.clickListener = v -> {
                if (flow() != null) {
                    flow().onIntentToCustomerService(getMergedBundle());
                }
            };
        }
        inTicketModule.bind(data, null);
    }

    @Override
    public void onBindOngoingTask(GarriMexFaqInTaskCenterModule inTaskCenterModule) {
        final HelpCenterOngoingTask task = home == null ? null : home.getOngoingTask();
        GarriMexFaqInTaskCenterModule.InTaskCenterData data = new GarriMexFaqInTaskCenterModule.InTaskCenterData();
        data.visible = task != null;
        if (task != null) {
            data.sectionTitle = ResResolver.getString("garrimex_my_task");
            // The count comes from the home data, while the other fields describe the single
            // ongoing task shown.
            data.count = home.getOngoingTaskCount();
            data.title = task.getTitle();
            data.hasUnread = task.isHasUnread();
            data.time = task.getTime();
            data.status = task.getStatus();
            data.currentStatus = task.getCurrentStatus();
            data.statusListViewMode = task.getStatusListViewMode();
            // Unlike the other taps, this one does not go through IFaqFlowListener: it posts a
            // TASK_DETAIL page event that carries the task code and the entry source.
            data.clickListener = v -> {
                Bundle bundle = getMergedBundle();
                bundle.putString("task_code", task.getTaskCode());
                bundle.putString("task_list_entry_source", "faq_home_ongoing_task");
                EventBus.getDefault().post(new PageHoppingEvent(PageHoppingEvent.TASK_DETAIL, bundle));
            };
        }
        inTaskCenterModule.bind(data, null);
    }

    @Override
    public void onBindSelfService(GarriMexFaqSelfServiceModule selfServiceModule) {
        // This home always hides the self-service module.
        selfServiceModule.setVisibility(View.GONE);
    }
}
