package com.obnotro.livchat.module.home;

import com.obnotro.livchat.module.like.LikeManager;

import android.util.Pair;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.billing.repository.RequestHandler;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.module.like.FriendRecommendRepository;
import com.obnotro.livchat.module.profile.FillAgeActivity;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.TaskDispatcher;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.executor.Schedulers;
import app.friend.recommend.RecommendStats;
import app.listener.FriendRecommendListener;
import app.listener.ListenerRegistry;
import app.profile.dialog.ImportDialog;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import app.rx.android.MainScheduler;
import app.rx.composite.DisposableBag;
import app.rx.disposable.Disposable;
import app.rx.operator.MappedTask;
import app.rx.operator.OperatorInterval;
import app.rx.operator.OperatorSubscribeOn;
import app.rx.operator.OperatorZip;
import taskcallbacks.Preconditions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * States used here: 1 initial, 3 checking user info, 4 response received, 8 and 16 requested, and
 * 256 done. Constructing a controller registers it as a listener once.
 */
public final class FriendRecommendController implements FriendRecommendListener {
   public HomeActivity activity;
   public FragmentManager fragmentManager;
   public HomeActivityEventHandler eventHandler;
   public int state = 1;
   public final DisposableBag disposables = new DisposableBag();
   public final DisposableBag userInfoDisposables = new DisposableBag();
   public Pair pendingPair = null;
   public int refreshCountdown = -1;
   public VCProto.GetManualPersonalInfoV2Response manualInfo = null;

   public FriendRecommendController() {
      HashSet listeners = ListenerRegistry.listeners;
      if (!listeners.contains(this)) {
         listeners.add(this);
      }
   }

   public final void requestRecommendFriends() {
      FriendRecommendRepository repository = (FriendRecommendRepository) LikeManager.getInstance().friendRecommendRepository;
      VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
      Observable source;
      boolean allowed = false;
      // Without main info or a rule, requests are never allowed, and a status -1 response is
      // emitted instead.
      if (mainInfo != null && mainInfo.rule != null) {
         try {
            String json = ConfigurationPreferences.getInstance().readString("friend_recommend_info");
            // Null, missing or unparsable stats, a dayCount of -3, or reaching rule.count all
            // block the request. With intervalTime 600, at least 600000 ms must separate now and
            // lastShownTime, in either direction.
            RecommendStats stats = new Gson().fromJson(json, RecommendStats.class);
            // recommendations are limited per day and spaced by the configured interval
            allowed = stats != null && stats.dayCount != -3 && stats.showCount < mainInfo.rule.count
                    && Math.abs(System.currentTimeMillis() - stats.lastShownTime)
                    > TimeUnit.SECONDS.toMillis(mainInfo.rule.intervalTime);
         } catch (Exception e) {
            allowed = false;
         }
      }
      if (allowed) {
         MappedTask friends = repository.loadRecommendFriends();
         RecommendFriendCallback fallback = new RecommendFriendCallback(this, 5);
         // Load errors are mapped by kind 5, so the chain still emits.
         source = new MappedTask(friends, fallback, 1);
      } else {
         VCProto.RecommendFriendListResponse response = new VCProto.RecommendFriendListResponse();
         response.status = -1;
         source = Observable.just(response);
      }
      OperatorZip zipped = Observable.zip(source, Observable.just(0), new RequestHandler(4));
      // Records the zipped pair before kind 2 handles it.
      RecommendFriendCallback pairHolder = new RecommendFriendCallback(this, 1);
      MappedTask mapped = new MappedTask(zipped, pairHolder, 0);
      Disposable disposable = new OperatorSubscribeOn(mapped, 0).subscribeOn(Schedulers.computationScheduler).observeOn(MainScheduler.get())
              .subscribe(new RecommendFriendCallback(this, 2), new TaskDispatcher(this, 13), Preconditions.objectCallback);
      disposables.add(disposable);
   }

   public final void checkUserInfo(boolean showImport) {
      // If importing is impossible, the controller skips to the recommendation request in state
      // 16.
      if (showImport) {
         if (!AccountManager.getInstance().canImportInfo) {
            state = 16;
            requestRecommendFriends();
            return;
         }
         Objects.toString(this.manualInfo);
         VCProto.GetManualPersonalInfoV2Response manualInfo = this.manualInfo;
         // A cached successful info decides at once without a network call; otherwise it is
         // fetched below.
         if (manualInfo != null && manualInfo.status == 1) {
            if (AccountManager.getInstance().shouldShowImport(this.manualInfo)) {
               state = 3;
               int defaultValue = FillAgeActivity.DEFAULT_VALUE;
               ImportDialog.show(activity, this.manualInfo, "import_data");
               return;
            }
            state = 16;
            requestRecommendFriends();
            return;
         }
      } else if (!AccountManager.getInstance().canImportInfo) {
         return;
      }
      Observable<VCProto.GetManualPersonalInfoV2Response> userInfoV2 = ApiProvider.getUserInfoV2();
      // Fetch errors become status -1 responses.
      RecommendFriendCallback fallback = new RecommendFriendCallback(this, 4);
      MappedTask mapped = new MappedTask(userInfoV2, fallback, 1);
      HashMap map = new HashMap<>();
      Disposable disposable = new OperatorSubscribeOn(mapped, 0).subscribeOn(Schedulers.computationScheduler).observeOn(MainScheduler.get())
              .subscribe(new com.google.firebase.messaging.h_2(this, map, showImport),
              new com.bumptech.glide.manager.t_2(this, showImport, map), Preconditions.objectCallback);
      disposables.add(disposable);
   }

   /**
    * 1 goes to 3 and checks user info; 4, 8 and 16 go to 256. Other states stay unchanged, but the
    * handler is still told the current state.
    */
   public final void advanceState() {
      int current = this.state;
      if (current != 1) {
         if (current != 4) {
            if (current == 8 || current == 16) {
               this.state = 256;
               startRefreshTimer();
            }
         } else {
            Pair pending = this.pendingPair;
            // With no pending result, the handler is notified once, and the early return prevents
            // a second notification.
            if (pending == null || pending.second == null) {
               this.state = 256;
               HomeActivityEventHandler handler = this.eventHandler;
               if (handler != null) {
                  handler.onEvent(256);
               }
               return;
            }
            this.state = 256;
            startRefreshTimer();
         }
      } else {
         this.state = 3;
         checkUserInfo(true);
      }
      HomeActivityEventHandler handler = this.eventHandler;
      if (handler != null) {
         handler.onEvent(this.state);
      }
   }

   /**
    * Clearing first keeps at most one countdown running. The method returns without a timer when
    * stats are missing, dayCount is -3 or the quota is reached.
    */
   public final void startRefreshTimer() {
      DisposableBag timers = userInfoDisposables;
      timers.clear();
      VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
      if (mainInfo != null && mainInfo.rule != null) {
         VCProto.RecommendFriendListRuleInfo rule;
         try {
            String json = ConfigurationPreferences.getInstance().readString("friend_recommend_info");
            RecommendStats stats = new Gson().fromJson(json, RecommendStats.class);
            if (stats == null || stats.dayCount == -3) {
               return;
            }
            int showCount = stats.showCount;
            rule = mainInfo.rule;
            if (showCount >= rule.count) {
               return;
            }
         } catch (Exception e) {
            return;
         }
         // A positive countdown resumes where it stopped; otherwise it resets to intervalTime.
         // Ticks start with no delay, so 30 reloads about 29 s later.
         if (refreshCountdown <= 0) {
            refreshCountdown = rule.intervalTime;
         }
         // An intervalTime of zero or less starts no timer.
         if (refreshCountdown > 0) {
            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = Schedulers.mainScheduler;
            OperatorInterval ticks = Observable.interval(0L, 1L, unit, scheduler);
            timers.add(new OperatorSubscribeOn(ticks, 0).subscribeOn(scheduler).observeOn(MainScheduler.get())
                    .subscribe(new RecommendFriendCallback(this, 3), new BillingManager2(15), Preconditions.objectCallback));
         }
      }
   }
}
