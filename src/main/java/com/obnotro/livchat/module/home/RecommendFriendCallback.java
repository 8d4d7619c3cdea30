/*
 * Carries asynchronous steps back into FriendRecommendController, with kind choosing the
 * behaviour. accept handles a response pair (2), a countdown tick (3) or, for any other kind, a
 * reload error; apply stores the pending pair (1), builds the user-info fallback (4) or, for any
 * other kind, the recommendation fallback; onDismiss advances the controller's state.
 */
package com.obnotro.livchat.module.home;

import com.obnotro.livchat.module.like.LikeManager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.FragmentManager;

import com.obnotro.livchat.module.like.FriendRecommendRepository;
import com.obnotro.livchat.module.live.fragment.DismissListener;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;

import app.analytics2.AnalyticsEvents;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import app.friend.recommend.FriendRecommendDialog;
import app.functional.JsonConsumer;
import app.functional.ObjFunction;

public final class RecommendFriendCallback implements DismissListener, ObjFunction, JsonConsumer {
   public final int kind;
   public final FriendRecommendController controller;

   public RecommendFriendCallback(FriendRecommendController controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public void accept(Object obj) {
      switch (this.kind) {
         // Setting state 4 first makes the later advanceState, after a dismissal or a failure,
         // take the state-4 branch. If the activity is not valid, nothing is shown and the state
         // is not advanced.
         case 2: {
            Pair pair = (Pair) obj;
            FriendRecommendController controller = this.controller;
            VCProto.RecommendFriendListResponse resp = (VCProto.RecommendFriendListResponse) pair.first;
            controller.state = 4;
            if (resp != null && resp.status == 1) {
               VCProto.AnchorInfo[] anchorInfo = resp.anchorInfo;
               if (anchorInfo != null && anchorInfo.length > 0) {
                  AnalyticsEvents.logRecommendFriendsAsk(null, true);
                  if (UIHelper.isValidActivity((Context) controller.activity)) {
                     FragmentManager fragmentManager = controller.fragmentManager;
                     FriendRecommendDialog dialog = new FriendRecommendDialog();
                     Bundle bundle = new Bundle();
                     bundle.putParcelable("Resp", resp);
                     dialog.setArguments(bundle);
                     dialog.show(fragmentManager, FriendRecommendDialog.class.getSimpleName());
                     // The kind-0 listener only reaches onDismiss, which advances the state once
                     // the dialog closes.
                     dialog.dismissListener = new RecommendFriendCallback(controller, 0);
                  }
                  return;
               }
            }
            // Example reasons: a null response gives "resp null", status -1 gives "status:-1", and
            // status 1 with no anchors gives "anchorInfo null or empty".
            AnalyticsEvents.logRecommendFriendsAsk(resp == null ? "resp null"
                    : resp.status != 1 ? "status:" + resp.status : "anchorInfo null or empty", false);
            // advanceState then starts the timer again; that call clears the first subscription
            // but keeps the countdown, so one timer runs.
            controller.startRefreshTimer();
            controller.advanceState();
            return;
         }
         case 3: {
            Long tick = (Long) obj;
            FriendRecommendController controller = this.controller;
            // Only the tick that brings the countdown to exactly 0 reloads, for example 2 → 1 → 0.
            // Clearing first stops the ticker. The reload skips the show-limit gate and does not
            // update pendingPair.
            if (--controller.refreshCountdown == 0) {
               CompositeDisposable disposables = controller.userInfoDisposables;
               disposables.clear();
               FriendRecommendRepository repository = LikeManager.getInstance().friendRecommendRepository;
               RecommendFriendCallback handler = new RecommendFriendCallback(controller, 2);
               RecommendFriendCallback onError = new RecommendFriendCallback(controller, 6);
               // A reloaded list is handled like the first one, as a (response, 0) pair.
               disposables.add(repository.loadRecommendFriends().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                       .subscribe(response -> handler.accept(new Pair<Object, Object>(response, 0)), onError::accept));
            }
            return;
         }
         default: {
            // Used as kind 6: after a failed timed reload the countdown is 0, so startRefreshTimer
            // refills it from the interval.
            Throwable error = (Throwable) obj;
            FriendRecommendController controller = this.controller;
            AnalyticsEvents.logRecommendFriendsAsk(error.toString(), false);
            controller.startRefreshTimer();
            return;
         }
      }
   }

   @Override
   public Object apply(Object obj) {
      switch (this.kind) {
         case 1: {
            Pair pair = (Pair) obj;
            // Passes the pair through unchanged, after recording it on the controller.
            this.controller.pendingPair = pair;
            return pair;
         }
         case 4: {
            Throwable error = (Throwable) obj;
            VCProto.GetManualPersonalInfoV2Response response = new VCProto.GetManualPersonalInfoV2Response();
            // Status -1 makes onUserInfo treat the fetch as having no info, which leads to state
            // 16 when importing is asked for.
            response.status = -1;
            return response;
         }
         default: {
            // Serves as kind 5; the status -1 response lets the failure continue through the
            // normal response handler.
            Throwable error = (Throwable) obj;
            Log.getStackTraceString(error);
            AnalyticsEvents.logRecommendFriendsAsk(error.toString(), false);
            VCProto.RecommendFriendListResponse response = new VCProto.RecommendFriendListResponse();
            response.status = -1;
            return response;
         }
      }
   }

   @Override
   public void onDismiss() {
      this.controller.advanceState();
   }
}
