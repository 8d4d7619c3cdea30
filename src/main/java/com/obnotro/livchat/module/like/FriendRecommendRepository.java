package com.obnotro.livchat.module.like;

import androidx.mediarouter.media.r0_2;

import com.google.gson.Gson;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.config.ConfigurationPreferences;
import operators.MappedTask;
import operators.OperatorSubscribeOn;
import recommend.FriendRecommendInfo;
import app.rx.ObservableFactory;

/**
 * Keeps the cached friend recommend info in preferences and builds the task that loads the
 * recommended friend list.
 */
public final class FriendRecommendRepository {

    /**
     * Writes the current time into the cached recommend info, then builds the list request. Any
     * failure while reading, parsing or saving is ignored, so the request is still built.
     */
    public final MappedTask loadRecommendFriends() {
        try {
            String json = ConfigurationPreferences.getInstance().readString("friend_recommend_info");
            FriendRecommendInfo friendRecommendInfo = new Gson().fromJson(json, FriendRecommendInfo.class);
            // Only the press time changes; every other field is written back as it was read.
            friendRecommendInfo.pressStartTime = System.currentTimeMillis();
            ConfigurationPreferences reload = ConfigurationPreferences.getInstance();
            reload.setString("friend_recommend_info", new Gson().toJson(friendRecommendInfo));
        } catch (Exception unused) {
        }
        ObservableFactory<VCProto.RecommendFriendListResponse> request = ApiProvider.requestRecommendFriendList();
        OperatorSubscribeOn source = new OperatorSubscribeOn(request, 0);
        r0_2 mapper = new r0_2(this, 15);
        return new MappedTask(source, mapper, 0);
    }
}
