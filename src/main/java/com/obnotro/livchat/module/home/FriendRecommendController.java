/*
 * Runs a small state machine that decides whether to send the user to fill in imported profile
 * data, and then whether to show a friend-recommendation dialog. Its main path goes from 1 to 3
 * (user-info check), then 16 (recommendations requested), then 4 (response handled), then 256
 * (done, with the refresh countdown running). advanceState makes the transitions and reports the
 * new state to eventHandler. RecommendFriendCallback objects built here carry each asynchronous
 * step back into this controller. Each request and each timer start re-reads the stored
 * "friend_recommend_info" stats and the main-info rule, so the show limit and the interval are
 * checked again every time.
 */
package com.obnotro.livchat.module.home;

import android.util.Pair;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.like.FriendRecommendRepository;
import com.obnotro.livchat.module.like.LikeManager;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.friend.recommend.RecommendStats;
import app.listener.FriendRecommendListener;
import app.listener.ListenerRegistry;
import fillprofile.FillProfileNavigator;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class FriendRecommendController implements FriendRecommendListener {
   public HomeActivity activity;
   public FragmentManager fragmentManager;
   public HomeActivityEventHandler eventHandler;
   /**
    * advanceState handles 1 (goes to 3), 4, 8 and 16 (go to 256); 3, 4, 16 and 256 are also set
    * directly by other methods here.
    */
   public int state = 1;
   public final CompositeDisposable disposables = new CompositeDisposable();
   /**
    * Holds only the per-second countdown and the reload it triggers; startRefreshTimer and the
    * tick handler clear it, so at most one of the two runs.
    */
   public final CompositeDisposable userInfoDisposables = new CompositeDisposable();
   /**
    * The (response, 0) pair from the last zip in requestRecommendFriends; it stays null until one
    * has passed, and advanceState in state 4 checks it.
    */
   public Pair pendingPair = null;
   /**
    * Seconds left before a timed reload; -1 and 0 both make startRefreshTimer reload it from
    * rule.intervalTime.
    */
   public int refreshCountdown = -1;
   /**
    * Only a response with status 1 is cached here, so later checkUserInfo(true) calls can decide
    * without a network call.
    */
   public VCProto.GetManualPersonalInfoV2Response manualInfo = null;

   /**
    * Adds itself to the shared ListenerRegistry set unless it is already there.
    */
   public FriendRecommendController() {
      HashSet listeners = ListenerRegistry.listeners;
      if (!listeners.contains(this)) {
         listeners.add(this);
      }
   }

   /**
    * Builds one response source (a real load when the gate passes, else a synthetic failure),
    * records it as pendingPair and hands it to the kind-2 callback on the main thread; any stream
    * error only advances the state.
    */
   public final void requestRecommendFriends() {
      FriendRecommendRepository repository = LikeManager.getInstance().friendRecommendRepository;
      VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
      Observable<VCProto.RecommendFriendListResponse> source;
      boolean allowed = false;
      if (mainInfo != null && mainInfo.rule != null) {
         try {
            String json = ConfigurationPreferences.getInstance().readString("friend_recommend_info");
            // A missing stored value gives null stats, and a parse error is caught below; both
            // leave allowed false.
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
         // Example gate: count 3, intervalTime 600, showCount 2, last shown 660000 ms ago gives
         // 660000 > 600000, so the load is allowed; dayCount -3 blocks it whatever the other
         // values are. The kind-5 fallback logs the error and returns a status -1 response, so a
         // failed load still reaches the handler as a non-success.
         RecommendFriendCallback fallback = new RecommendFriendCallback(this, 5);
         source = repository.loadRecommendFriends()
                 .onErrorReturn(error -> (VCProto.RecommendFriendListResponse) fallback.apply(error));
      } else {
         // Status -1 makes the kind-2 handler log "status:-1", start the refresh timer and advance
         // the state, just as a failed load does.
         VCProto.RecommendFriendListResponse response = new VCProto.RecommendFriendListResponse();
         response.status = -1;
         source = Observable.just(response);
      }
      RecommendFriendCallback pairHolder = new RecommendFriendCallback(this, 1);
      RecommendFriendCallback handler = new RecommendFriendCallback(this, 2);
      // The zip with a single 0 emits exactly one pair; the kind-1 map stores it as pendingPair on
      // a computation thread before the main-thread handler sees it.
      disposables.add(Observable.zip(source, Observable.just(0), (response, zero) -> new Pair<Object, Object>(response, zero))
              .map(pair -> (Pair) pairHolder.apply(pair))
              .subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(handler::accept, error -> advanceState()));
   }

   /**
    * With showImport true, this either routes to the profile screen (state 3) or requests
    * recommendations (state 16), using the cached manualInfo when it has status 1. With showImport
    * false, it only refreshes the cache, and only when completeUserInfoCheck is on.
    */
   public final void checkUserInfo(boolean showImport) {
      if (showImport) {
         if (!AccountManager.getInstance().completeUserInfoCheck) {
            state = 16;
            requestRecommendFriends();
            return;
         }
         Objects.toString(this.manualInfo);
         VCProto.GetManualPersonalInfoV2Response manualInfo = this.manualInfo;
         if (manualInfo != null && manualInfo.status == 1) {
            if (AccountManager.getInstance().isPersonalInfoIncomplete(this.manualInfo)) {
               state = 3;
               FillProfileNavigator.open(activity, this.manualInfo, "import_data");
               return;
            }
            state = 16;
            requestRecommendFriends();
            return;
         }
      } else if (!AccountManager.getInstance().completeUserInfoCheck) {
         return;
      }
      // A failed fetch turns into a status -1 response (kind 4), so onUserInfo handles it as
      // having no info.
      RecommendFriendCallback fallback = new RecommendFriendCallback(this, 4);
      disposables.add(ApiProvider.getUserInfoV2()
              .onErrorReturn(error -> (VCProto.GetManualPersonalInfoV2Response) fallback.apply(error))
              .subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(info -> onUserInfo(info, showImport), error -> onUserInfo(null, showImport)));
   }

   /**
    * A fetched successful info is kept; while importing is asked for, it shows the import dialog
    * (state 3) when the account should import, else the recommendations are requested (state 16).
    */
   public final void onUserInfo(VCProto.GetManualPersonalInfoV2Response info, boolean showImport) {
      if (info != null && info.status == 1) {
         this.manualInfo = info;
      }
      if (!showImport) {
         return;
      }
      if (info != null && info.status == 1 && AccountManager.getInstance().isPersonalInfoIncomplete(info)) {
         state = 3;
         FillProfileNavigator.open(activity, info, "import_data");
         return;
      }
      state = 16;
      requestRecommendFriends();
   }

   /**
    * State 1 starts the user-info check. States 4, 8 and 16 end at 256, and all but one case of
    * state 4 also start the refresh timer. Any other state is only re-reported.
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
            // State 4 without a stored pair reports 256 and returns early, with no timer and no
            // second report.
            Pair pending = this.pendingPair;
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
         // checkUserInfo may set the state to 16 synchronously, so the report below carries 3 or
         // 16.
         this.state = 3;
         checkUserInfo(true);
      }
      HomeActivityEventHandler handler = this.eventHandler;
      if (handler != null) {
         handler.onEvent(this.state);
      }
   }

   /**
    * Clears any running countdown and then restarts it, but only when stats exist, dayCount is not
    * -3 and showCount is under rule.count; in every other case, including a null main info, the
    * countdown stays stopped.
    */
   public final void startRefreshTimer() {
      CompositeDisposable timers = userInfoDisposables;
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
         // A positive remaining countdown is kept across restarts. Example: with -1 and
         // intervalTime 30, ticks fire at 0 s, 1 s and so on, and the 30th tick, at about 29 s,
         // brings it to 0 and triggers the reload.
         if (refreshCountdown <= 0) {
            refreshCountdown = rule.intervalTime;
         }
         // A rule.intervalTime of 0 or less leaves the countdown at that value, so no timer is
         // started.
         if (refreshCountdown > 0) {
            RecommendFriendCallback tick = new RecommendFriendCallback(this, 3);
            timers.add(Observable.interval(0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(tick::accept, error -> { }));
         }
      }
   }
}
