/*
 * Stamps the stored recommendation stats with the current time, then returns the server request
 * for the recommended-friend list. The stamp is saved before the request is returned, so it
 * records when the list was asked for, not when it arrived.
 */
package com.obnotro.livchat.module.like;

import com.google.gson.Gson;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.config.ConfigurationPreferences;
import app.friend.recommend.RecommendStats;
import io.reactivex.Observable;

public final class FriendRecommendRepository {

    public final Observable<VCProto.RecommendFriendListResponse> loadRecommendFriends() {
        // A missing entry makes Gson yield null, so the assignment below throws. That failure, and
        // any read, parse or save failure, is swallowed here so the request is still returned.
        try {
            String json = ConfigurationPreferences.getInstance().readString("friend_recommend_info");
            RecommendStats friendRecommendInfo = new Gson().fromJson(json, RecommendStats.class);
            // Only the time changes; every other field is written back as it was read.
            friendRecommendInfo.lastShownTime = System.currentTimeMillis();
            ConfigurationPreferences reload = ConfigurationPreferences.getInstance();
            reload.setString("friend_recommend_info", new Gson().toJson(friendRecommendInfo));
        } catch (Exception unused) {
        }
        return ApiProvider.requestRecommendFriendList();
    }
}
