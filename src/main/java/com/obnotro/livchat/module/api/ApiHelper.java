/*
 * Wraps the app's remote and local data calls into static helpers that subscribe RxJava streams
 * and report each outcome to an ApiCallback. These calls cover XMPP login and logout, user lookup,
 * blocking, following, push, work reports, uploads, anchor search and anchor like relations. Most
 * methods build a stream from an AppDataStore service or ApiProvider, then pass it to
 * handleCompletable or handleObservable. Those two attach the optional lifecycle transformer and
 * turn completion, values and errors into onSuccess or onFail. The relation methods also write
 * results into the shared LikeManager singleton before notifying the caller.
 */
package com.obnotro.livchat.module.api;

import com.obnotro.livchat.module.like.LikeManager;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;


import app.account.AccountManager;
import app.analytics.AppDataStore;
import app.anchor.AnchorProfile;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Action;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.WorkReport;

import app.rx.RxUtils;
import com.obnotro.livchat.App;
import com.obnotro.livchat.model.DeviceInfoCache;
import com.obnotro.livchat.model.FollowListInfo;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.model.VipUser;
import com.obnotro.livchat.module.controlcenter.model.Config;
import com.obnotro.livchat.module.dialog.BlockUtils;
import com.obnotro.livchat.module.like.LikeItemCallback;
import com.obnotro.livchat.module.like.RelatedAnchorsData;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.LocaleManager;

import api.GiftApi;


import config.ConfigManager;

import upload.UploadOptions;

import model.FollowPage;
import entity.LoginType;
import model.MessageWrapper;
import entity.XmppLoginRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.trello.rxlifecycle2.LifecycleTransformer;


import taskcallbacks.Preconditions;



/**
 * Holds only static methods and no fields. The shared state it reads and updates lives in the
 * AppDataStore, ConfigManager, AccountManager and LikeManager singletons.
 */
public class ApiHelper {
    /**
     * Builds an XMPP username login and completes it through handleCompletable; username must be
     * non-null. With an "@", the name is split at the first one, so "a@b@c" gives username "a" and
     * domain "b@c". Host and port then come from the ConfigManager's Config for that domain. When
     * no Config is loaded they fall back to the domain itself and to 5222, the standard XMPP
     * client port. Without an "@", only username is set, and domain, host and port keep the
     * request's defaults.
     */
    public static void loginXMPP(LifecycleTransformer lifecycleTransformer, String username, String password, ApiCallback<Void> apiCallback) {
        XmppLoginRequest loginRequest = new XmppLoginRequest();
        loginRequest.type = LoginType.Username;

        if (username.contains("@")) {
            loginRequest.username = username.substring(0, username.indexOf("@"));
            loginRequest.domain = username.substring(username.indexOf("@") + 1);
            ConfigManager domainManager = ConfigManager.getInstance();
            String domain = loginRequest.domain;
            Config domainConfig = (Config) domainManager.config;
            loginRequest.host = domainConfig != null ? domainConfig.convertDomain(domain) : domain;
            ConfigManager portManager = ConfigManager.getInstance();
            String portDomain = loginRequest.domain;
            Config portConfig = (Config) portManager.config;
            loginRequest.port = portConfig != null ? portConfig.convertPort(portDomain) : 5222;
        } else {
            loginRequest.username = username;
        }
        loginRequest.password = password;

        handleCompletable(lifecycleTransformer, AppDataStore.getXmppService().authenticate(loginRequest), apiCallback);
    }

    /**
     * Signs out of XMPP. An exception thrown while obtaining or subscribing the logout is logged
     * and still reported to the callback as success, so callers can treat sign-out as done. Errors
     * the Completable emits later still reach onFail through handleCompletable.
     */
    public static void logoutXMPP(LifecycleTransformer lifecycleTransformer, ApiCallback<Void> apiCallback) {
        try {
            handleCompletable(lifecycleTransformer, AppDataStore.getXmppService().logout(), apiCallback);
        } catch (Exception e) {
            Log.w("LoginHelper", "logoutXMPP Exception " + (TextUtils.isEmpty(e.getMessage()) ? "null" : e.getMessage()));
            if (null != apiCallback) {
                apiCallback.onSuccess(null);
            }
        }
    }

    /**
     * Looks up a locally stored user for the jid only when the stream is subscribed. It emits one
     * UserProfile when loadUserFromJid finds one, and completes with no item when it returns null.
     * No scheduler is set here, so the lookup runs wherever the caller subscribes.
     */
    public static Observable<UserProfile> queryUser(String userId) {
        return Observable.just(userId)
                .flatMap(new Function<String, ObservableSource<UserProfile>>() {
                    @Override
                    public ObservableSource<UserProfile> apply(String jid) throws Exception {
                        User user = AppDataStore.getUserService().loadUserFromJid(jid);
                        if (user != null) {
                            return Observable.just(UserProfile.convert(user));
                        }

                        return Observable.empty();
                    }
                });
    }

    /**
     * Resolves a user and reports it through apiCallback. A null or empty userName selects
     * AppDataStore's current user; any other value is treated as a jid and loaded through the user
     * service. Errors report their message text, which String.valueOf turns into "null" when the
     * throwable has none.
     */
    public static void requestUser(LifecycleTransformer lifecycleTransformer, String userName, ApiCallback<User> apiCallback) {
        Observable<String> just = Observable.just(userName);
        Function<String, User> toUser = jid -> {
            if (TextUtils.isEmpty(jid)) {
                return AppDataStore.getCurrentUser();
            } else {
                return AppDataStore.getUserService().loadUserFromJid(jid);
            }
        };
        // The lookup sits inside the mapped stream, so it happens when subscribeWithLifecycle
        // subscribes, not while this method builds the pipeline.
        RxUtils.subscribeWithLifecycle(just.map(toUser), lifecycleTransformer, new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                Objects.toString(user);
                if (null != apiCallback) {
                    if (user != null) {
                        apiCallback.onSuccess(user);
                    } else {
                        apiCallback.onFail("user = null");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.getMessage();
                if (null != apiCallback) {
                    apiCallback.onFail(String.valueOf(throwable.getMessage()));
                }
            }
        });
    }

    /**
     * Passes the account's current jid, so the user comes from the user service's jid lookup
     * instead of AppDataStore.getCurrentUser(), which requestCurrentUser uses.
     */
    public static void requestCurrentUserFromServer(LifecycleTransformer lifecycleTransformer, ApiCallback<User> apiCallback) {
        ApiHelper.requestUser(lifecycleTransformer, AccountManager.getCurrentJid(), apiCallback);
    }

    public static void requestCurrentUser(LifecycleTransformer lifecycleTransformer, ApiCallback<User> apiCallback) {
        // The empty string sends requestUser down its AppDataStore.getCurrentUser() branch.
        requestUser(lifecycleTransformer, "", apiCallback);
    }

    /**
     * Unblocks by userID through the block API. requestChangeAnchorRelationShip also calls this
     * with a null callback after a like.
     */
    public static void unblockUser(LifecycleTransformer lifecycleTransformer, String userID, ApiCallback<Void> listener) {
        handleCompletable(lifecycleTransformer, AppDataStore.getBlockApi().unblockUser(userID), listener);
    }

    /**
     * Calls the main API's disEnablePush; on completion the callback receives onSuccess(null).
     */
    public static void disablePush(LifecycleTransformer lifecycleTransformer, ApiCallback<Void> listener) {
        handleCompletable(lifecycleTransformer, AppDataStore.getMainApi().disEnablePush(), listener);
    }

    /**
     * Requests the block list and hands the stream to handleObservable, which reports each emitted
     * list.
     */
    public static void requestBlockList(LifecycleTransformer lifecycleTransformer, ApiCallback<List<User>> listener) {
        handleObservable(AppDataStore.getBlockApi().getBlockList(), lifecycleTransformer, listener);
    }

    /**
     * Requests the work report for the country code of the resource configuration's locale and the
     * string form of the app locale. Both are read at call time.
     */
    public static void requestWorkReport(LifecycleTransformer lifecycleTransformer, ApiCallback<List<WorkReport>> listener) {
        GiftApi mainApi = AppDataStore.getMainApi();
        String language = DeviceUtils.language;
        Observable<List<WorkReport>> observable = mainApi.getWorkReport(App.instance.getResources().getConfiguration().locale.getCountry(), LocaleManager.getInstance().getAppLocale().toString());
        handleObservable(observable, lifecycleTransformer, listener);
    }

    /**
     * Returns the upload Completable without subscribing it, so nothing is sent until the caller
     * subscribes.
     */
    public static Completable updatePrivateVideos(List<AnchorVideoInfo> list) {
        return AppDataStore.getMainApi().updateAnchorVideo(list);
    }

    /**
     * 更新user的基本信息
     */
    public static void updateUser(LifecycleTransformer lifecycleTransformer, ApiCallback<Void> listener) {
        // Subscribes the lazy updateUser() Completable below and reports completion or failure
        // through handleCompletable.
        handleCompletable(lifecycleTransformer, updateUser(), listener);
    }

    /**
     * Posts the binding parameters through ApiProvider. The one response goes to two
     * ApiResponseConsumer instances, told apart by the integer 0 for values and 1 for errors. Work
     * runs on the computation scheduler and results arrive on the main thread. When a lifecycle
     * transformer is given it is composed last, so the subscription is disposed with its owner.
     */
    public static void requestPhoneBinding(LifecycleTransformer lifecycleTransformer, ApiCallback<VCProto.PhoneBindingResponse> apiCallback, String openId, String phoneCode, String phoneNumber) {
        RequestParams params = RequestParams.create();
        params.put("openId", openId);
        params.put("phone", phoneCode);
        params.put("token", phoneNumber);

        Observable<VCProto.PhoneBindingResponse> o = ApiProvider.requestPhoneBinding(params);
        if (lifecycleTransformer != null) {
            o = o.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleTransformer);
        } else {
            o = o.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }
        o.subscribe(new ApiResponseConsumer(apiCallback, 0),
                new ApiResponseConsumer(apiCallback, 1), Functions.EMPTY_ACTION);
    }

    /**
     * Fetches reply data for a jid and message type with no lifecycle binding, so the request runs
     * to its end even if the caller goes away. A response counts as success only when it is
     * non-null and its status is 1; anything else reports an empty failure message. Errors are
     * logged and reported with throwable.toString().
     */
    @SuppressLint("CheckResult")
    public static void requestMsgJalriToReply(String jid, String psType, ApiCallback<VCProto.MsgJalriToReplyResponse> listener) {
        RequestParams params = new RequestParams();
        params.put("msgType", psType);
        params.put("jid", jid);

        ApiProvider.requestMsgJalriToReply(params)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VCProto.MsgJalriToReplyResponse>() {
            @Override
            public void accept(VCProto.MsgJalriToReplyResponse msgJalriToReplyResponse) {
                if (msgJalriToReplyResponse != null && msgJalriToReplyResponse.status == 1) {
                    listener.onSuccess(msgJalriToReplyResponse);
                } else {
                    listener.onFail("");

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                AppUtils.logError(throwable);

                if (null != listener) {
                    listener.onFail(throwable.toString());
                }
            }
        }, Functions.EMPTY_ACTION);
    }

    @SuppressLint("CheckResult")
    public static void requestMsgJalriToList(String language, ApiCallback<VCProto.MsgJalriToListResponse> listener) {
        RequestParams params = new RequestParams();
        params.put("language", language);

        ApiProvider.requestMsgJalriToList(params)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VCProto.MsgJalriToListResponse>() {
            @Override
            public void accept(VCProto.MsgJalriToListResponse msgJalriToListResponse) {
                if (listener != null) {
                    if (msgJalriToListResponse != null && msgJalriToListResponse.status == 1) {
                        listener.onSuccess(msgJalriToListResponse);
                    } else {
                        listener.onFail("");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                AppUtils.logError(throwable);

                if (null != listener) {
                    listener.onFail(throwable.toString());
                }
            }
        }, Functions.EMPTY_ACTION);
    }

    /**
     * Loads one page of followers; the false flag makes getFollowListObservable pick
     * getFollowerList. handleFollowList then maps the page.
     */
    public static void requestFollowerList(LifecycleTransformer lifecycleTransformer, int page, int pageSize, ApiCallback<FollowListInfo> listener) {
        Observable<FollowPage> fs = getFollowListObservable(false, page, pageSize);

        handleFollowList(fs, lifecycleTransformer, listener);
    }

    /**
     * Loads one page of followed users; the true flag selects getFollowingList.
     */
    public static void requestFollowingList(LifecycleTransformer lifecycleTransformer, int page, int pageSize, ApiCallback<FollowListInfo> listener) {
        Observable<FollowPage> fs = getFollowListObservable(true, page, pageSize);
        handleFollowList(fs, lifecycleTransformer, listener);
    }

    /**
     * Checks the block API synchronously, with no Rx stream, so the answer returns on the caller's
     * thread.
     */
    public static boolean isBlocked(String jid) {
        boolean isBlocked = AppDataStore.getBlockApi().isBlocked(jid);
        return isBlocked;
    }

    /**
     * Blocks by userID through the block API; isBlocked reads the same API.
     */
    public static void blockUser(LifecycleTransformer lifecycleTransformer, String userID, ApiCallback<Void> listener) {
        handleCompletable(lifecycleTransformer, AppDataStore.getBlockApi().blockUser(userID), listener);
    }

    /**
     * isFollow is passed as getFollowCompletable's isToUnfollow, so true unfollows the user and
     * false follows them.
     */
    public static void requestFollow(boolean isFollow, LifecycleTransformer lifecycleTransformer, String userID, ApiCallback<Void> listener) {
        Completable completable = getFollowCompletable(isFollow, userID);
        handleCompletable(lifecycleTransformer, completable, listener);
    }

    /**
     * Only picks the endpoint; the returned Completable does nothing until handleCompletable
     * subscribes it.
     */
    private static Completable getFollowCompletable(boolean isToUnfollow, String userID) {
        if (isToUnfollow) {
            return AppDataStore.getMainApi().unFollowSomeone(userID);
        } else {
            return AppDataStore.getMainApi().followSomeone(userID);
        }
    }

    /**
     * true selects the following list and false the follower list; page and pageSize pass through
     * unchanged.
     */
    private static Observable<FollowPage> getFollowListObservable(boolean isFollowing, int page, int pageSize) {
        if (isFollowing) {
            return AppDataStore.getMainApi().getFollowingList(page, pageSize);
        } else {
            return AppDataStore.getMainApi().getFollowerList(page, pageSize);
        }
    }

    @SuppressLint("CheckResult")
    public static void requestSearchAnchorsList(LifecycleTransformer lifecycleTransformer, int startAge, int endAge, List<String> languageList, int privateVideo, int searchType, ApiCallback<VCProto.SearchAnchorsResponse> listener) {
        RequestParams params = new RequestParams();
        params.put("startAge", startAge);
        params.put("endAge", endAge);
        params.put("languageList", languageList.toArray(new String[0]));
        params.put("privateVideo", privateVideo);
        params.put("type", searchType);

        ApiProvider.requestSearchAnchors(params)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .subscribe(new Consumer<VCProto.SearchAnchorsResponse>() {
                               @Override
                               public void accept(VCProto.SearchAnchorsResponse searchAnchorsResponse) throws Exception {
                                   if (listener != null)
                                       listener.onSuccess(searchAnchorsResponse);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                AppUtils.logError(throwable);

                                if (null != listener) {
                                    listener.onFail(throwable.toString());
                                }
                            }
                        }, Functions.EMPTY_ACTION);
    }

    /**
     * 获取主播与用户之间的关系是喜欢还是不喜欢
     */
    @SuppressLint("CheckResult")
    public static void requestQueryAnchorRelationShip(LifecycleTransformer lifecycleTransformer, String anchorJid, ApiCallback<VCProto.QueryAnchorRelationShipResponse> listener) {
        RequestParams params = new RequestParams();
        params.put("anchorJid", anchorJid);

        Observable<VCProto.QueryAnchorRelationShipResponse> o = ApiProvider.requestQueryAnchorRelationShip(params)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());

        if (lifecycleTransformer != null) {
            o = o.compose(lifecycleTransformer);
        }
        o.subscribe(new Consumer<VCProto.QueryAnchorRelationShipResponse>() {
                        @Override
                        public void accept(VCProto.QueryAnchorRelationShipResponse rspData) throws Exception {
                            if (rspData.status == 1) {
                                // For example, relation 1 gives like true and isDislike false, so
                                // only setRelation(anchorJid, true) runs; relation 3 gives the
                                // reverse and only setRelation(anchorJid, false) runs.
                                boolean like = rspData.relation == 1 || rspData.relation == 0;
                                if (like) {
                                    LikeManager.getInstance().setRelation(anchorJid, true);
                                }

                                boolean isDislike = rspData.relation == 3 || rspData.relation == 2;
                                if (isDislike) {
                                    LikeManager.getInstance().setRelation(anchorJid, false);
                                }

                                AppUtils.formatLogMessage("获取与主播" + anchorJid + "的关系为喜欢?" + like + " , 为不喜欢?" + isDislike);
                                if (listener != null) {
                                    listener.onSuccess(rspData);
                                }
                            }
                        }
                    },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppUtils.logError(throwable);

                        if (null != listener) {
                            listener.onFail(throwable.toString());
                        }
                    }
                }, Functions.EMPTY_ACTION);
    }

    /**
     * 改变与主播的关系: 喜欢 - 不喜欢
     *
     * @param scene          场景
     * @param anchorJid      主播的jid
     * @param relationAction 关系
     * @param listener       监听器
     */

    @SuppressLint("CheckResult")
    public static void requestChangeAnchorRelationShip(LifecycleTransformer lifecycleTransformer, int scene, String anchorJid, final int relationAction, ApiCallback<VCProto.ChangeAnchorRelationShipResponse> listener) {
        RequestParams params = new RequestParams();
        params.put("scene", scene);
        params.put("anchorJid", anchorJid);
        params.put("action", relationAction);

        Observable<VCProto.ChangeAnchorRelationShipResponse> o = ApiProvider.requestChangeAnchorRelationShip(params)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());

        if (lifecycleTransformer != null) {
            o.compose(lifecycleTransformer);
        }

        o.subscribe(new Consumer<VCProto.ChangeAnchorRelationShipResponse>() {
            @Override
            public void accept(VCProto.ChangeAnchorRelationShipResponse relationShipResponse) throws Exception {
                // AnchorProfile is built from the response's anchorInfo, so the response must
                // carry anchorInfo whenever action is 1 or 2 or anchorFeedback is 1.
                if (relationAction == 1) {
                    LikeManager.getInstance().onLiked(AnchorProfile.fromAnchorInfo(relationShipResponse.anchorInfo));

                    //喜欢了从黑名单去除.
                    unblockUser(lifecycleTransformer, anchorJid, null);
                }

                if (relationAction == 2) {
                    LikeManager u = LikeManager.getInstance();
                    AnchorProfile anchor = AnchorProfile.fromAnchorInfo(relationShipResponse.anchorInfo);
                    // Scene 1 skips the setRelation(jid, false) call. The callbacks in u.likeCallbacks are notified in
                    // every scene.
                    if (scene != 1) {
                        u.setRelation(anchor.jid, false);
                    }
                    // Iterates the shared LikeManager callback list directly, calling onLikeClick
                    // with the disliked anchor on each one.
                    for (LikeItemCallback cb : (ArrayList<LikeItemCallback>) u.likeCallbacks) {
                        cb.onLikeClick(anchor);
                    }
                }

                // Checked independently of the action, so one response can record both a like or
                // dislike and a like-back.
                if (relationShipResponse.anchorFeedback == 1) {
                    LikeManager.getInstance().onLikedBack(AnchorProfile.fromAnchorInfo(relationShipResponse.anchorInfo));
                }

                // Status only feeds this log line; a status other than 1 still reaches onSuccess
                // below.
                AppUtils.formatLogMessage("改变与主播关系成功?" + (relationShipResponse.status == 1) + ", jid = " + anchorJid + ", relation = " + relationAction + ", anchorFeedback = " + relationShipResponse.anchorFeedback);

                if (null != listener) {
                    listener.onSuccess(relationShipResponse);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                AppUtils.logError(throwable);

                if (null != listener) {
                    listener.onFail(throwable.toString());
                }
            }
        }, Functions.EMPTY_ACTION);
    }

    /**
     * 获取与他人的相关主播
     *
     * @param relationType      类型
     * @param startJid          相关主播的起始jid
     * @param pageSize          请求的数量
     * @param remove_blockusers 是否要过滤到黑名单中的用户
     * @param listener          监听器
     */

    @SuppressLint("CheckResult")
    public static void requestRelatedAnchorsList(LifecycleTransformer lifecycleTransformer, final int relationType, final String startJid,
                                                 int pageSize, boolean remove_blockusers, ApiCallback<RelatedAnchorsData> listener) {
        RequestParams params = new RequestParams();
        params.put("relationShip", relationType);
        params.put("startJid", startJid);
        params.put("anchorNumber", pageSize);

        Observable<VCProto.RelatedAnchorsResponse> observable = ApiProvider.requestRelatedAnchors(params);
        // loadRelatedAnchors never returns null, which RxJava 2's map requires of its mapper.
        Function<VCProto.RelatedAnchorsResponse, RelatedAnchorsData> toAnchorsData = response -> loadRelatedAnchors(remove_blockusers, response);
        observable.map(toAnchorsData)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .subscribe(new Consumer<RelatedAnchorsData>() {
                               @Override
                               public void accept(RelatedAnchorsData data) throws Exception {
                                   VCProto.AnchorInfo[] infos = data.response.anchorInfo;
                                   for (VCProto.AnchorInfo a : infos) {
                                       // relationType is fixed for the whole call, so either every
                                       // anchor in the response array is marked liked or none is.
                                       if (relationType == 1) {
                                           LikeManager.getInstance().setRelation(a.jid, true);
                                       }
                                   }

                                   AppUtils.formatLogMessage("获取主播列表数量成功?" + (data.response.status == 1) + ", startJid = " + startJid + ", relationType = " + relationType + ", size = " + data.response.anchorInfo.length);
                                   if (null != listener) {
                                       listener.onSuccess(data);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                AppUtils.logError(throwable);

                                if (null != listener) {
                                    listener.onFail(throwable.toString());
                                }
                            }
                        }, Functions.EMPTY_ACTION);

    }

    /**
     * 根据jids获取主播状态
     *
     * @param jids       jid的列表
     */
    public static void requestAnchorStatusByJids(LifecycleTransformer lifecycleTransformer, List<String> jids, Consumer onNext) {
        RxUtils.subscribeWithLifecycle(AppDataStore.getMainApi().getAnchorStatus(jids), lifecycleTransformer, onNext);
    }

    /**
     * 请求改变与主播的喜欢状态
     *
     * @param scene        场景
     * @param anchorJid    主播的jid
     * @param anchorAction 行为
     * @param isSlideValid 是否是滑动动作
     * @param listener     监听
     */
    @SuppressLint("CheckResult")
    public static void requestAnchorLikeState(LifecycleTransformer lifecycleTransformer, int scene, String anchorJid, int anchorAction, int isSlideValid, ApiCallback<VCProto.ChangeAnchorRelationShipResponse> listener) {
        RequestParams params = new RequestParams();
        params.put("scene", scene);
        params.put("anchorJid", anchorJid);
        params.put("action", anchorAction);
        params.put("isSlideValid", isSlideValid);

        Observable<VCProto.ChangeAnchorRelationShipResponse> o = ApiProvider.requestChangeAnchorRelationShip(params)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null) {
            o = o.compose(lifecycleTransformer);
        }
        o.subscribe(new Consumer<VCProto.ChangeAnchorRelationShipResponse>() {
                        @Override
                        public void accept(VCProto.ChangeAnchorRelationShipResponse relationships) throws Exception {
                            if (null != listener) {
                                listener.onSuccess(relationships);
                            }
                        }
                    },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (null != listener) {
                            listener.onFail(throwable.toString());
                        }
                    }
                }, Functions.EMPTY_ACTION);
    }

    /**
     * Sends the callback reply through RxUtils.subscribeOnMain. A LoginCallback built from the
     * same account, to, autoLogin and isLogin values receives the result, and errors are only
     * printed.
     */
    public static void sendCallbackReply(String account, String to, boolean autoLogin, String isLogin) {
        RxUtils.subscribeOnMain(AppDataStore.getMainApi().sendCallbackReply(account, to, autoLogin, isLogin),
                new LoginCallback(autoLogin, account, to, isLogin),
                Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    public static void requestActivity(LifecycleTransformer lifecycleTransformer, final ApiCallback<VCProto.ActivityResponse> listener) {
        Observable<VCProto.ActivityResponse> o = ApiProvider.requestActivity()
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null) {
            o = o.compose(lifecycleTransformer);
        }
        o.subscribe(new ApiResponseConsumer(listener, 2),
                new ApiResponseConsumer(listener, 3), Functions.EMPTY_ACTION);
    }

    /**
     * 更新用户信息
     */
    public static Completable updateUser() {
        return Single.create(ApiHelper::emitUserUpdate).flatMap(ApiHelper::pushUserRequest).ignoreElement();
    }

    /**
     * Passes null as the third argument to uploadFileTo; the returned stream is not subscribed
     * here.
     */
    public static Observable<MessageWrapper> uploadFile(File file, UploadOptions options) {
        return AppDataStore.getFileApi().uploadFileTo(file, options, null);
    }

    /**
     * Subscribes the upload through handleObservable, which reports each emitted MessageWrapper to
     * the listener.
     */
    public static void uploadFile(File file, LifecycleTransformer lifecycleTransformer, final ApiCallback<MessageWrapper> listener, UploadOptions options) {
        Observable<MessageWrapper> o = uploadFile(file, options);
        handleObservable(o, lifecycleTransformer, listener);
    }

    /**
     * Forwards an activity response unchanged to the listener, doing nothing when the listener is
     * null.
     */
    static void notifyActivitySuccess(ApiCallback listener, VCProto.ActivityResponse response) throws Exception {
        VCProto.ActivityResponse rspData = response;
        if (null != listener) {
            listener.onSuccess(rspData);
        }
    }

    /**
     * Failure text is throwable.toString(), the class name plus the message. handleCompletable and
     * handleObservable report only the message.
     */
    static void notifyActivityError(ApiCallback listener, Throwable throwable) throws Exception {
        if (null != listener) {
            listener.onFail(throwable.toString());
        }
    }

    /**
     * Forwards a phone binding response unchanged; a null listener is ignored.
     */
    static void notifyPhoneBindingSuccess(ApiCallback listener, VCProto.PhoneBindingResponse response) throws Exception {
        VCProto.PhoneBindingResponse rspData = response;
        if (null != listener) {
            listener.onSuccess(rspData);
        }
    }

    /**
     * Reports throwable.toString() as the failure text; a null listener is ignored.
     */
    static void notifyPhoneBindingError(ApiCallback listener, Throwable throwable) throws Exception {
        if (null != listener) {
            listener.onFail(throwable.toString());
        }
    }

    /**
     * Always returns a RelatedAnchorsData whose anchors list is non-null. It is empty when the
     * response or its anchorInfo array is null; otherwise it is a copy of the array, filtered by
     * BlockUtils.removeBlocked when remove_blockusers is true. The server response is kept in
     * data.response, so the subscriber can still read its status and full array.
     */
    private static RelatedAnchorsData loadRelatedAnchors(boolean remove_blockusers, VCProto.RelatedAnchorsResponse response) throws Exception {
        VCProto.RelatedAnchorsResponse rspData = response;
        RelatedAnchorsData data = new RelatedAnchorsData();
        data.anchors = new ArrayList<>();

        if (rspData != null) {
            data.response = rspData;

            if (rspData.anchorInfo != null) {
                // Copying into an ArrayList gives removeBlocked a list it can shrink without
                // touching the response's array. If it drops 2 of 5 anchors, anchors holds 3 while
                // response.anchorInfo still has 5.
                ArrayList<VCProto.AnchorInfo> arr = new ArrayList<>();
                Collections.addAll(arr, rspData.anchorInfo);
                if (remove_blockusers) {
                    //移除黑名单
                    try {
                        BlockUtils.removeBlocked(arr);
                    } catch (Exception e) {
                        AppUtils.logError(e);
                    }
                }

                data.anchors = arr;
            }
        }

        return data;
    }

    /**
     * First step of updateUser(): sets the current user's device country from DeviceInfoCache when
     * a current user exists, then signals success so the flatMap continues. With no current user
     * it still succeeds without setting anything.
     */
    private static void emitUserUpdate(SingleEmitter<Object> emitter) throws Exception {
        if (AppDataStore.getCurrentUser() != null) {
            AppDataStore.getCurrentUser().setDeviceCountry(DeviceInfoCache.get().getDeviceCountry());
        }
        // The emitted Object carries no data.
        Object data = new Object();
        emitter.onSuccess(data);
    }

    /**
     * Second step of updateUser(): ignores the placeholder it is given and returns the user
     * service's push Single.
     */
    private static Single<?> pushUserRequest(Object object) throws Exception {
        return AppDataStore.getUserService().pushUser();
    }

    static void onCallbackReplySent(String account, String to, boolean autoLogin, String isLogin) {
    }

    /**
     * Subscribes a Completable and reports completion as onSuccess(null). Failure is reported as
     * onFail with the error message, which String.valueOf turns into "null" when absent. A null
     * apiCallback is allowed; only the Completable's own effects then remain.
     */
    public static void handleCompletable(LifecycleTransformer lifecycleTransformer, Completable completable, ApiCallback<Void> apiCallback) {

        Action onComplete = new Action() {
            @Override
            public void run() throws Exception {

                if (null != apiCallback) {
                    apiCallback.onSuccess(null);
                }
            }
        };
        Consumer<? super Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.getMessage();

                if (null != apiCallback) {
                    apiCallback.onFail(String.valueOf(throwable.getMessage()));
                }
            }
        };

        // Without a transformer the completable is handed to RxUtils.subscribeOnMain. Only the transformer path sets
        // threads here: work runs on the computation scheduler and callbacks on the main thread.
        if (lifecycleTransformer == null) {
            RxUtils.subscribeOnMain(completable, onComplete, onError);
            return;
        }
        completable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .subscribe(onComplete, onError);
    }

    /**
     * Maps a FollowPage into FollowListInfo, loading each jid's local user and wrapping it in a
     * VipUser with a null second argument. The count passed is the page's jid count, not the kept
     * list's size: 10 jids with 3 unknown users give count 10 and 7 VipUsers. followPage.last
     * passes through unchanged.
     */
    private static void handleFollowList(Observable<FollowPage> observable, LifecycleTransformer lifecycleTransformer, ApiCallback<FollowListInfo> apiCallback) {
        Function<FollowPage, FollowListInfo> map = followPage -> {
            ArrayList<VipUser> vipUserList = new ArrayList<>();
            // Jids with no local user are dropped, so vipUserList can be shorter than the page.
            for (String jid : followPage.jids) {
                User user = AppDataStore.getUserService().loadUserFromJid(jid);
                if (user == null)
                    continue;

                vipUserList.add(new VipUser(user, null));
            }
            return new FollowListInfo(followPage.last, followPage.jids.size(), vipUserList);
        };

        handleObservable(observable.map(map), lifecycleTransformer, apiCallback);

    }

    /**
     * Generic subscriber shared by the block list, follow list, work report and upload requests.
     * Emitted values go to onSuccess and errors to onFail with the message text. Threading and
     * lifecycle binding are left to RxUtils.subscribeWithLifecycle.
     */
    public static <T> void handleObservable(Observable<T> observable, LifecycleTransformer lifecycleTransformer, ApiCallback<T> apiCallback) {
        RxUtils.subscribeWithLifecycle(observable, lifecycleTransformer, new Consumer<T>() {
            @Override
            public void accept(T response) throws Exception {
                if (null != apiCallback) {
                    if (response != null) {
                        apiCallback.onSuccess(response);
                    } else {
                        apiCallback.onFail("data = null");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.getMessage();

                if (null != apiCallback) {
                    apiCallback.onFail(String.valueOf(throwable.getMessage()));
                }
            }
        });
    }
}
