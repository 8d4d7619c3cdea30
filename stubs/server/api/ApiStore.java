// Stand-in store behind ApiServer: accounts, sessions, balances and orders kept in memory, and
// the work of each API name the app calls. Names the app only reads a status from get a reply of
// their own type once the session checks out.
package stubs.server.api;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.protocol.nano.VCProto;

import stubs.server.xmpp.Accounts;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiStore {
    static final Map<String, String> REPLIES = new LinkedHashMap<>();

    static {
        String[] table = {
            "account_info", "AccountServiceResponse", "anchor_profile", "AnchorProfileResponse", "app_rating", "RatingResponse",
            "apply_delete_account", "ApplyDeleteAccountResponse", "attribution_info", "AttributionResponse", "check_work_info", "CheckWorkInfoResponse",
            "cloud_album_add", "CloudAlbumAddResponse", "cloud_album_delete", "CloudAlbumDeleteResponse", "cloud_album_list", "CloudAlbumResponse",
            "collect_webrtc_log", "WebrtcLogCollectionResponse", "confirm", "PaymentVerifyResponse", "confirm_work", "ConfirmWorkResponse",
            "copywriting_delete", "DeleteIceBreakInfoResponse", "copywriting_query", "QueryIceBreakInfoResponse", "copywriting_review", "AddIceBreakInfoResponse",
            "create_order", "PaymentOrderResponse", "deduction_invite", "DeductionResponse", "draw_activity", "DrawActivityResponse",
            "free_call_info_v2", "FreeUserInfoV2Response", "get_attribution", "GetAttributionResultResponse", "get_draw_prize", "DrawPrizeResponse",
            "get_event_control", "EventsControlResponse", "get_manual_personal_info_v2", "GetManualPersonalInfoV2Response", "get_migrate_code", "GetMigrateCodeResponse",
            "get_plan_msg", "GetPlanMsgResponse", "get_recharge_prizes", "RechargePrizeResponse", "get_vcard", "VCardResponse",
            "iab_verify", "IABVerifyResponse", "like_change_relation", "ChangeAnchorRelationShipResponse", "like_like_list", "RelatedAnchorsResponse",
            "like_query_match_remaining", "QueryMatchRemainingResponse", "like_user_anchor_relation", "QueryAnchorRelationShipResponse", "login", "LoginResponse",
            "login_type", "LoginTypeResponse", "main_info", "MainInfoResponse", "maintenance_status", "MaintananceStatusResponse",
            "matchu_search_anchors", "SearchAnchorsResponse", "msg_auto_greet_list", "MsgJalriToListResponse", "multi_online_status", "GetMultiOnlineStatusResponse",
            "paid_user_free_call", "PaidUserFreeCallResponse", "parau_in_wait_mod_v2", "VideoShowResponse", "parau_match_info", "MatchInfoResponse",
            "parau_match_qc_videos", "MatchAnchorListResponse", "parau_nearby_anchor", "NearbyResponse", "parau_show_remaining", "ShowRemainingActionResponse",
            "payment_channels_v2", "PaymentChannelsV2Response", "payment_history_token", "PaymentHistoryTokenResponse", "payment_report", "PaymentReportResponse",
            "phone_binding", "PhoneBindingResponse", "rank", "RankResponse", "ranking_activity", "ActivityResponse",
            "recommend_friend_list", "RecommendFriendListResponse", "record_profile_update", "RecordModificationTimeResponse", "reward", "RewardResponse",
            "reward_sms_anchor", "RewardSMSAnchorResponse", "reward_sms_status", "RewardSMSStatusResponse", "reward_sms_user", "RewardSMSUserResponse",
            "same_city_anchor_list", "SameCityAnchorListResponse", "same_city_region_list", "SameCityRegionListResponse", "signout", "LogoutResponse",
            "story_question_text", "StoryQuestionTextResponse", "sync_sms", "SMSSyncResponse", "translate", "TranslateResponse",
            "unit_price", "UnitPriceResponse", "unlock_private", "UnlockPrivateResponse", "update_manual_personal_info_v2", "UpdateManualPersonalInfoV2Response",
            "update_vcard", "UpdateVCardResponse", "update_version", "UpdateResponse", "user_device_country", "UserGiftDependencyResponse",
            "user_msg_auto_greet", "MsgJalriToReplyResponse", "usr_pwd_login", "UserPwdLoginResponse", "verification_code", "VerificationCodeResponse",
            "verify_phone_binding", "VerifyPhoneBindingResponse", "version_migrate", "MigrateResponse", "vpb_deal", "VPBDealResponse",
            "web_jump_info", "WebJumpInfoResponse"
        };
        for (int i = 0; i < table.length; i += 2) {
            REPLIES.put(table[i], table[i + 1]);
        }
    }

    /** What the store sells: coin packs (coins_store) and one VIP subscription; coins_<n> gives n gems. */
    static final VCProto.IabSku[] SKUS = {sku("coins_100", "coins_store", "inapp", 100, 0),
            sku("coins_500", "coins_store", "inapp", 500, 0), sku("vip_1", "subscribe", "subs", 0, 1)};

    private static VCProto.IabSku sku(String id, String placement, String type, int counts, int months) {
        VCProto.IabSku sku = new VCProto.IabSku();
        sku.sku = id;
        sku.title = id;
        sku.placement = placement;
        sku.type = type;
        sku.counts = counts;
        sku.months = months;
        sku.isActive = true;
        return sku;
    }

    /** Channels as the app numbers them (SplashActivity): 1 Facebook, 2 Google, 4 visitor. */
    static final int VISITOR = 4;

    public static final class Account {
        public final String id;
        public final String jid;
        public final String vcToken;
        public String passwd;
        public int role = 1;
        public int channel;
        public String openId = "";
        public String device = "";
        public boolean signedIn;
        public boolean deletionApplied;
        public long gems;
        /** Free messages left (home/widgets: a voice clip is recorded only while messages are free or paid for). */
        public int freeMsgs;
        public String migrateCode;
        public String nickName = "";
        public String avatarUrl = "";
        public int age;
        public int gender;
        public VCProto.VCard vcard = new VCProto.VCard();
        public final java.util.List<Integer> purchasedEmojis = new java.util.ArrayList<>();
        /** VIP until this time (ms); set by a verified subscription (PaymentDesk). */
        public long vipUntil;

        Account(int number, String domain) {
            this.id = String.valueOf(number);
            this.jid = "u" + number + "@" + domain;
            this.vcToken = UUID.randomUUID().toString().replace("-", "");
            this.passwd = UUID.randomUUID().toString().substring(0, 8);
        }
    }

    public static final class Order {
        public final String orderId;
        public final String jid;
        public final String sku;
        public final long gems;
        public boolean paid;
        public boolean credited;

        Order(String orderId, String jid, String sku, long gems) {
            this.orderId = orderId;
            this.jid = jid;
            this.sku = sku;
            this.gems = gems;
        }
    }

    /** The XMPP domain of the JIDs and the parent of the component domains. */
    public String xmppDomain = "localhost";
    public int maintenanceStatus;
    /** The server's manual-recharge switch (main_info), off unless a test turns it on. */
    public boolean manualRechargeEnable;
    /** Seconds the app waits before asking for its install attribution again (the reply carries none here). */
    public long attributionCoolDown = 3600;
    /** The notice shown with a maintenance status other than 0 (0: none, 1: coming, 2: under way). */
    public String maintenanceTitle = "";
    public String maintenanceDescription = "";
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    // Numbered apart per process: test JVMs run side by side against the one XMPP stand-in, where
    // a second u100001 would replace the first one's password and session.
    private int nextNumber = 100001 + (int) (ProcessHandle.current().pid() % 800) * 1000;
    /** The payment names' work (billing): channels, Play verification, payment pages, history token. */
    public final PaymentDesk payments = new PaymentDesk(this);

    /** A new account; like the real service's, its XMPP account (password: its vcToken) exists from then on. */
    public synchronized Account createAccount(int channel) {
        Account account = new Account(nextNumber++, xmppDomain);
        account.channel = channel;
        accounts.put(account.jid, account);
        try {
            Accounts.put(xmppDomain, account.jid.substring(0, account.jid.indexOf('@')), account.vcToken);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return account;
    }

    /** A test's own call: the payment behind this order went through. */
    public void markPaid(String orderId) {
        orders.get(orderId).paid = true;
    }

    synchronized MessageNano handle(String name, VCProto.Request request) throws Exception {
        String type = REPLIES.get(name);
        if (type == null) {
            return null;
        }
        MessageNano reply = (MessageNano) Class.forName(VCProto.class.getName() + "$" + type)
                .getDeclaredConstructor().newInstance();
        switch (name) {
            case "login":
                return login(request, (VCProto.LoginResponse) reply);
            case "usr_pwd_login":
                return passwordLogin(request, (VCProto.UserPwdLoginResponse) reply);
            case "version_migrate":
                return migrate(request, (VCProto.MigrateResponse) reply);
            case "login_type":
                ((VCProto.LoginTypeResponse) reply).status = 1;
                ((VCProto.LoginTypeResponse) reply).enableFacebook = true;
                ((VCProto.LoginTypeResponse) reply).enableGoogle = true;
                return reply;
            case "maintenance_status":
                ((VCProto.MaintananceStatusResponse) reply).status = 1;
                ((VCProto.MaintananceStatusResponse) reply).maintananceStatus = maintenanceStatus;
                ((VCProto.MaintananceStatusResponse) reply).title = maintenanceTitle;
                ((VCProto.MaintananceStatusResponse) reply).description = maintenanceDescription;
                return reply;
            case "update_version":
                ((VCProto.UpdateResponse) reply).status = 1;
                offerRelease(request, (VCProto.UpdateResponse) reply); // me (issue 11)
                return reply;
            default:
                break;
        }
        Account account = session(request);
        if (account == null) {
            setStatus(reply, -1);
            return reply;
        }
        setStatus(reply, 1);
        switch (name) {
            case "signout":
                account.signedIn = false;
                break;
            case "get_attribution":
                ((VCProto.GetAttributionResultResponse) reply).coolDown = attributionCoolDown;
                break;
            case "main_info": {
                VCProto.MainInfoResponse r = (VCProto.MainInfoResponse) reply;
                r.accountInfo = accountInfo(account);
                r.componentInfo = componentInfo();
                r.serverTime = System.currentTimeMillis();
                r.ttl = 120;
                r.manualRechargeEnable = manualRechargeEnable;
                r.commonConfig = new VCProto.CommonConfig();
                r.iabSkus = SKUS;
                r.propCategories = giftCategories(); // live
                home(name, request, account, r);
                break;
            }
            case "account_info":
                ((VCProto.AccountServiceResponse) reply).accountInfo = new VCProto.AccountInfo[]{accountInfo(account)};
                anchorAccount(request, (VCProto.AccountServiceResponse) reply); // live
                break;
            case "apply_delete_account":
                account.deletionApplied = !Boolean.parseBoolean(value(request, "is_cancel_delete"));
                break;
            case "get_migrate_code":
                account.migrateCode = UUID.randomUUID().toString().substring(0, 12);
                ((VCProto.GetMigrateCodeResponse) reply).migrateCode = account.migrateCode;
                break;
            case "get_manual_personal_info_v2": {
                VCProto.GetManualPersonalInfoV2Response r = (VCProto.GetManualPersonalInfoV2Response) reply;
                r.nickName = account.nickName;
                r.avatarUrl = account.avatarUrl;
                r.age = account.age;
                break;
            }
            case "update_manual_personal_info_v2":
                account.nickName = value(request, "nick_name", account.nickName);
                account.avatarUrl = value(request, "avatar_url", account.avatarUrl);
                account.age = Integer.parseInt(value(request, "age", String.valueOf(account.age)));
                account.gender = Integer.parseInt(value(request, "gender", String.valueOf(account.gender)));
                break;
            case "get_vcard":
                ((VCProto.VCardResponse) reply).vcard = account.vcard;
                break;
            case "update_vcard": {
                byte[] card = message(request, "vcard");
                if (card == null) {
                    setStatus(reply, 2);
                } else {
                    account.vcard = VCProto.VCard.parseFrom(card);
                }
                break;
            }
            case "create_order": {
                String sku = value(request, "sku", "");
                Order order = new Order(UUID.randomUUID().toString(), account.jid, sku, gemsOf(sku));
                orders.put(order.orderId, order);
                ((VCProto.PaymentOrderResponse) reply).orderId = order.orderId;
                ((VCProto.PaymentOrderResponse) reply).targetURL = "about:blank#" + order.orderId;
                break;
            }
            case "confirm": {
                VCProto.PaymentVerifyResponse r = (VCProto.PaymentVerifyResponse) reply;
                Order order = orders.get(value(request, "orderId", ""));
                if (order == null || !order.jid.equals(account.jid)) {
                    r.status = 2;
                } else if (!order.paid) {
                    r.payStatus = "PENDING";
                } else {
                    if (!order.credited) {
                        order.credited = true;
                        account.gems += order.gems;
                    }
                    r.payStatus = "TXN_SUCCESS";
                    r.accountInfo = accountInfo(account);
                    r.orderDetail = new VCProto.OrderDetail();
                    r.orderDetail.orderId = order.orderId;
                    r.orderDetail.userId = account.id;
                    r.orderDetail.currency = "USD";
                    r.orderDetail.amount = String.valueOf(order.gems);
                    r.orderDetail.payTime = System.currentTimeMillis();
                }
                break;
            }
            case "deduction_invite":
            case "vpb_deal":
            case "unlock_private": {
                long price = Long.parseLong(value(request, "price", "0"));
                if (price > account.gems) {
                    setStatus(reply, 2);
                } else {
                    account.gems -= price;
                    // A bought sticker pack (vpb_deal with a category id) stays unlocked.
                    String id = value(request, "id", "");
                    if (name.equals("vpb_deal") && id.matches("\\d+")) {
                        account.purchasedEmojis.add(Integer.parseInt(id));
                    }
                }
                if (reply instanceof VCProto.VPBDealResponse) {
                    ((VCProto.VPBDealResponse) reply).accountInfo = accountInfo(account);
                }
                break;
            }
            // ---- home (issue 10): match cards, same city, likes ----
            case "parau_match_qc_videos":
            case "same_city_region_list":
            case "same_city_anchor_list":
            case "like_change_relation":
            case "like_like_list":
            case "like_query_match_remaining":
            case "recommend_friend_list": // friend recommendations
                home(name, request, account, reply);
                break;
            // ---- end home ----
            // ---- me (issue 11): a profile and its online status ----
            case "anchor_profile":
            case "multi_online_status":
            case "reward":
                me(name, request, account, reply);
                break;
            // ---- end me ----
            default:
                break;
        }
        // ---- billing (issue 9): payment names, see PaymentDesk ----
        payments.handle(name, request, account, reply);
        // ---- end billing ----
        return reply;
    }

    private VCProto.LoginResponse login(VCProto.Request request, VCProto.LoginResponse reply) throws IOException {
        String jid = value(request, "jid", "");
        String token = value(request, "vcToken", "");
        String openId = value(request, "openId", "");
        int channel = Integer.parseInt(value(request, "loginChannel", String.valueOf(VISITOR)));
        Account account = null;
        if (channel != VISITOR) {
            // Facebook or Google: the sign-in stand-in vouches for openId with its token.
            if (openId.isEmpty() || value(request, "loginToken", "").isEmpty()) {
                reply.status = 2;
                return reply;
            }
            for (Account a : accounts.values()) {
                if (a.channel == channel && a.openId.equals(openId)) {
                    account = a;
                }
            }
            if (account == null) {
                account = createAccount(channel);
                account.openId = openId;
            }
        } else if (!jid.isEmpty()) {
            Account known = accounts.get(jid);
            if (known == null || !known.vcToken.equals(token)) {
                reply.status = 2;
                return reply;
            }
            account = known;
        } else {
            String device = request.deviceInfo == null ? "" : request.deviceInfo.androidId;
            for (Account a : accounts.values()) {
                if (a.channel == VISITOR && a.device.equals(device)) {
                    account = a;
                }
            }
            if (account == null) {
                account = createAccount(VISITOR);
                account.device = device;
            }
        }
        signIn(account);
        reply.status = 1;
        reply.userInfo = userInfo(account);
        reply.componentInfo = componentInfo();
        reply.userStatus = account.deletionApplied ? 1 : 0;
        return reply;
    }

    /** Opens a session and lets the account sign in to the XMPP stand-in with its vcToken. */
    private void signIn(Account account) throws IOException {
        account.signedIn = true;
        Accounts.put(xmppDomain, account.jid.substring(0, account.jid.indexOf('@')), account.vcToken);
    }

    private VCProto.UserPwdLoginResponse passwordLogin(VCProto.Request request, VCProto.UserPwdLoginResponse reply) throws IOException {
        String id = value(request, "userId", "");
        String password = value(request, "password", "");
        for (Account a : accounts.values()) {
            if (a.id.equals(id) && a.passwd.equals(password)) {
                signIn(a);
                reply.status = 1;
                reply.userInfo = userInfo(a);
                reply.componentInfo = componentInfo();
                reply.userStatus = a.deletionApplied ? 1 : 0;
                return reply;
            }
        }
        reply.status = 2;
        return reply;
    }

    private VCProto.MigrateResponse migrate(VCProto.Request request, VCProto.MigrateResponse reply) throws IOException {
        String code = value(request, "migrate_code", "");
        // Without a code, a Facebook or Google account that awaits migration is found by the openId its sign-in vouches for.
        String openId = value(request, "openId", "");
        boolean vouched = !openId.isEmpty() && !value(request, "loginToken", "").isEmpty();
        int channel = Integer.parseInt(value(request, "loginChannel", String.valueOf(VISITOR)));
        for (Account a : accounts.values()) {
            boolean byCode = !code.isEmpty() && code.equals(a.migrateCode);
            boolean bySignIn = code.isEmpty() && vouched && channel != VISITOR && a.migrateCode != null
                    && a.channel == channel && a.openId.equals(openId);
            if (byCode || bySignIn) {
                a.migrateCode = null;
                signIn(a);
                reply.status = 1;
                reply.userInfo = userInfo(a);
                reply.componentInfo = componentInfo();
                return reply;
            }
        }
        reply.status = 2;
        return reply;
    }

    private Account session(VCProto.Request request) {
        if (request.userInfo == null) {
            return null;
        }
        Account account = accounts.get(request.userInfo.jid);
        return account != null && account.signedIn && account.vcToken.equals(request.userInfo.vcToken) ? account : null;
    }

    private static long gemsOf(String sku) {
        for (VCProto.IabSku item : SKUS) {
            if (item.sku.equals(sku)) {
                return item.counts;
            }
        }
        return 0;
    }

    private VCProto.UserInfo userInfo(Account account) {
        VCProto.UserInfo info = new VCProto.UserInfo();
        info.jid = account.jid;
        info.vcToken = account.vcToken;
        info.role = account.role;
        return info;
    }

    VCProto.AccountInfo accountInfo(Account account) {
        VCProto.AccountInfo info = new VCProto.AccountInfo();
        info.id = account.id;
        info.jid = account.jid;
        info.passwd = account.passwd;
        info.userAccount = new VCProto.UserAccount();
        info.userAccount.gemsBalance = account.gems;
        info.userAccount.freeMsgsBalance = account.freeMsgs;
        info.userAccount.isVip = account.vipUntil > System.currentTimeMillis();
        info.userAccount.purchasedEmojis = account.purchasedEmojis.stream().mapToInt(Integer::intValue).toArray();
        return info;
    }

    VCProto.ComponentInfo componentInfo() {
        VCProto.ComponentInfo info = new VCProto.ComponentInfo();
        info.hubDomain = "hub." + xmppDomain;
        info.pushDomain = "push." + xmppDomain;
        info.followDomain = "follow." + xmppDomain;
        info.reportDomain = "report." + xmppDomain;
        info.uploadDomain = "upload." + xmppDomain;
        info.uploadEjabberdFileDomain = "upload." + xmppDomain;
        info.helpDomain = "help." + xmppDomain;
        info.payHelpDomain = "payhelp." + xmppDomain;
        info.anchorlistDomain = "anchorlist." + xmppDomain;
        info.anchorvideoDomain = "anchorvideo." + xmppDomain;
        info.centerPubsubDomain = "pubsub." + xmppDomain;
        info.giftDomain = "gift." + xmppDomain;
        info.userListDomain = "userlist." + xmppDomain;
        info.helpNode = "help";
        info.trumpetNode = "trumpet";
        return info;
    }

    private static void setStatus(MessageNano reply, int status) throws ReflectiveOperationException {
        reply.getClass().getField("status").setInt(reply, status);
    }

    private static String value(VCProto.Request request, String key) {
        return value(request, key, null);
    }

    private static String value(VCProto.Request request, String key, String fallback) {
        for (VCProto.Param param : request.params) {
            if (key.equals(param.key) && param.value.length > 0) {
                return param.value[0];
            }
        }
        return fallback;
    }

    private static byte[] message(VCProto.Request request, String key) {
        for (VCProto.Param param : request.params) {
            if (key.equals(param.key) && param.message.length > 0) {
                return param.message[0];
            }
        }
        return null;
    }

    // ---- live (issue 8): the account of the anchor a call goes to ----

    /** An account_info that names an anchor (targetJid) gets that anchor's account: its call prices. */
    private void anchorAccount(VCProto.Request request, VCProto.AccountServiceResponse reply) {
        Anchor anchor = anchors.get(value(request, "targetJid", ""));
        if (anchor != null) {
            VCProto.AccountInfo info = new VCProto.AccountInfo();
            info.jid = anchor.info.jid;
            info.anchorAccount = new VCProto.AnchorAccount();
            info.anchorAccount.videoChatPrice = anchor.info.videoChatPrice;
            info.anchorAccount.vipChatPrice = anchor.vipChatPrice;
            reply.accountInfo = new VCProto.AccountInfo[]{info};
        }
    }

    /** The gifts a user can send (main_info's propCategories); a test adds them. */
    public final java.util.List<VCProto.VPBProp> gifts = new java.util.concurrent.CopyOnWriteArrayList<>();

    private VCProto.PropCategory[] giftCategories() {
        if (gifts.isEmpty()) {
            return new VCProto.PropCategory[0];
        }
        VCProto.PropCategory category = new VCProto.PropCategory();
        category.categoryId = 1;
        category.categoryName = "Gifts";
        category.vpbProps = gifts.toArray(new VCProto.VPBProp[0]);
        return new VCProto.PropCategory[]{category};
    }

    // ---- end live ----

    // ---- home (issue 10): anchors and what each user did with them ----

    /** An anchor as the home lists serve it: its card, its same-city region, the users it likes. */
    public static final class Anchor {
        public final VCProto.AnchorInfo info = new VCProto.AnchorInfo();
        public String regionId = "";
        public String qcVideoUrl = "";
        /** Coins a minute of a VIP chat with this anchor (live). */
        public int vipChatPrice = 100;
        /** A like from one of these users is a match (anchorFeedback 1). */
        public final java.util.Set<String> likes = new java.util.HashSet<>();
    }

    public final Map<String, Anchor> anchors = new LinkedHashMap<>();
    /** Same-city regions: id to title. */
    public final Map<String, String> regions = new LinkedHashMap<>();
    public boolean sameCityEnabled;
    /** Passes after which the app asks for a rating (main_info's ratingInfo); 0: never. */
    public int ratingSwipeLeftCount;
    /** Likes a user may send a day without VIP. */
    public int dailyFreeLikes = 20;
    /** Per user jid: the anchors it liked, and the match cards already served to it. */
    public final Map<String, java.util.Set<String>> liked = new ConcurrentHashMap<>();
    public final Map<String, java.util.Set<String>> served = new ConcurrentHashMap<>();
    // ---- friend recommendations (home): main_info's rule and what each user was recommended ----
    /** Recommendation dialogs a user may see a day (main_info's rule.count); 0: no rule, none shown. */
    public int recommendsPerDay;
    public int recommendIntervalSeconds = 600;
    /** Anchors a recommendation lists at most. */
    public int recommendSize = 9;
    public final Map<String, java.util.Set<String>> recommended = new ConcurrentHashMap<>();
    // ---- end friend recommendations ----
    // Numbered apart per process too, as the accounts are: the call hub keeps each anchor's call for a while.
    private int nextAnchor = 1 + (int) (ProcessHandle.current().pid() % 800) * 1000;

    public synchronized Anchor addAnchor(String nickName, String regionId) {
        Anchor anchor = new Anchor();
        anchor.info.jid = "anchor" + nextAnchor++ + "@" + xmppDomain;
        anchor.info.status = 1;
        anchor.info.videoChatPrice = 60;
        anchor.info.vcard = new VCProto.VCard();
        anchor.info.vcard.nickName = nickName;
        anchor.regionId = regionId;
        anchors.put(anchor.info.jid, anchor);
        if (!regionId.isEmpty() && !regions.containsKey(regionId)) {
            regions.put(regionId, regionId);
        }
        return anchor;
    }

    private java.util.Set<String> of(Map<String, java.util.Set<String>> map, Account account) {
        return map.computeIfAbsent(account.jid, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
    }

    private void home(String name, VCProto.Request request, Account account, MessageNano reply) {
        java.util.Set<String> likedByUser = of(liked, account);
        int remaining = Math.max(0, dailyFreeLikes - likedByUser.size());
        switch (name) {
            case "main_info": {
                VCProto.MainInfoResponse r = (VCProto.MainInfoResponse) reply;
                r.enableSameCity = sameCityEnabled;
                r.ratingInfo = new VCProto.RatingInfo();
                r.ratingInfo.swipeLeftCount = ratingSwipeLeftCount;
                // ---- friend recommendations: the rule, only while the store offers some ----
                if (recommendsPerDay > 0) {
                    r.rule = new VCProto.RecommendFriendListRuleInfo();
                    r.rule.count = recommendsPerDay;
                    r.rule.intervalTime = recommendIntervalSeconds;
                }
                break;
            }
            case "recommend_friend_list": {
                // Online anchors this user neither liked nor was recommended yet, up to recommendSize.
                java.util.Set<String> recommendedToUser = of(recommended, account);
                java.util.List<VCProto.AnchorInfo> list = new java.util.ArrayList<>();
                for (Anchor anchor : anchors.values()) {
                    if (list.size() < recommendSize && anchor.info.status == 1 && !likedByUser.contains(anchor.info.jid)
                            && recommendedToUser.add(anchor.info.jid)) {
                        list.add(anchor.info);
                    }
                }
                VCProto.RecommendFriendListResponse r = (VCProto.RecommendFriendListResponse) reply;
                r.status = 1;
                r.anchorInfo = list.toArray(new VCProto.AnchorInfo[0]);
                break;
            }
            // ---- end friend recommendations ----
            case "parau_match_qc_videos": {
                // Cards not yet served to this user and not liked by it, up to the page size.
                int size = Integer.parseInt(value(request, "size", "20"));
                java.util.Set<String> servedToUser = of(served, account);
                java.util.List<VCProto.MatchAnchorItem> items = new java.util.ArrayList<>();
                for (Anchor anchor : anchors.values()) {
                    if (items.size() < size && !servedToUser.contains(anchor.info.jid) && !likedByUser.contains(anchor.info.jid)) {
                        VCProto.MatchAnchorItem item = new VCProto.MatchAnchorItem();
                        item.jid = anchor.info.jid;
                        item.vcard = anchor.info.vcard;
                        item.videoChatPrice = anchor.info.videoChatPrice;
                        item.qcVideoUrl = anchor.qcVideoUrl;
                        servedToUser.add(item.jid);
                        items.add(item);
                    }
                }
                ((VCProto.MatchAnchorListResponse) reply).anchorInfo = items.toArray(new VCProto.MatchAnchorItem[0]);
                break;
            }
            case "same_city_region_list": {
                java.util.List<VCProto.SameCityRegionInfo> list = new java.util.ArrayList<>();
                for (Map.Entry<String, String> region : regions.entrySet()) {
                    VCProto.SameCityRegionInfo info = new VCProto.SameCityRegionInfo();
                    info.regionId = region.getKey();
                    info.title = region.getValue();
                    info.isSelected = list.isEmpty();
                    list.add(info);
                }
                ((VCProto.SameCityRegionListResponse) reply).regions = list.toArray(new VCProto.SameCityRegionInfo[0]);
                break;
            }
            case "same_city_anchor_list": {
                // The region's anchors, a page at a time; nextPageIndex -1 after the last page.
                String regionId = value(request, "regionId", "");
                int index = Integer.parseInt(value(request, "pageIndex", "0"));
                int size = Integer.parseInt(value(request, "pageSize", "20"));
                java.util.List<VCProto.AnchorInfo> inRegion = new java.util.ArrayList<>();
                for (Anchor anchor : anchors.values()) {
                    if (anchor.regionId.equals(regionId)) {
                        inRegion.add(anchor.info);
                    }
                }
                int from = Math.min(inRegion.size(), Math.max(0, index) * size);
                int to = Math.min(inRegion.size(), from + size);
                VCProto.SameCityAnchorListResponse r = (VCProto.SameCityAnchorListResponse) reply;
                r.anchorInfo = inRegion.subList(from, to).toArray(new VCProto.AnchorInfo[0]);
                r.pageKey = regionId;
                r.nextPageIndex = to < inRegion.size() ? index + 1 : -1;
                break;
            }
            case "like_change_relation": {
                VCProto.ChangeAnchorRelationShipResponse r = (VCProto.ChangeAnchorRelationShipResponse) reply;
                Anchor anchor = anchors.get(value(request, "anchorJid", ""));
                if (anchor == null) {
                    r.status = 2;
                    break;
                }
                // action 1 likes, another action takes the like back.
                if ("1".equals(value(request, "action", "1"))) {
                    likedByUser.add(anchor.info.jid);
                } else {
                    likedByUser.remove(anchor.info.jid);
                }
                r.anchorInfo = anchor.info;
                r.anchorFeedback = likedByUser.contains(anchor.info.jid) && anchor.likes.contains(account.jid) ? 1 : 0;
                r.remaining = Math.max(0, dailyFreeLikes - likedByUser.size());
                r.canSwipe = r.remaining > 0;
                break;
            }
            case "like_like_list": {
                // relationShip 1: the anchors this user likes; 3: the anchors that like this user.
                boolean mine = "1".equals(value(request, "relationShip", "1"));
                String start = value(request, "startJid", "");
                int number = Integer.parseInt(value(request, "anchorNumber", "20"));
                java.util.List<VCProto.AnchorInfo> list = new java.util.ArrayList<>();
                boolean started = start.isEmpty();
                for (Anchor anchor : anchors.values()) {
                    boolean related = mine ? likedByUser.contains(anchor.info.jid) : anchor.likes.contains(account.jid);
                    if (related && started && list.size() < number) {
                        list.add(anchor.info);
                    }
                    started |= anchor.info.jid.equals(start);
                }
                ((VCProto.RelatedAnchorsResponse) reply).anchorInfo = list.toArray(new VCProto.AnchorInfo[0]);
                break;
            }
            case "like_query_match_remaining":
                ((VCProto.QueryMatchRemainingResponse) reply).remaining = remaining;
                break;
            default:
                break;
        }
    }
    // ---- end home ----

    // ---- me (issue 11): the published release that the update check offers ----
    /** The newest published build (null: none), offered to a client whose versionCode is lower. */
    public VCProto.SelfUpdate release;

    /** The app this one's users are asked to move to (null: none). */
    public VCProto.MigrateInfo migration;

    private void offerRelease(VCProto.Request request, VCProto.UpdateResponse reply) {
        int current = request.clientInfo == null ? 0 : request.clientInfo.versionCode;
        if (release != null && release.versionCode > current) {
            reply.selfUpdate = release;
        }
        reply.isMigrate = migration != null;
        reply.migrateInfo = migration;
    }

    /** Seconds of the limited-time first-recharge offer granted with a reward; 0: no offer. */
    public int offerSeconds;

    private void me(String name, VCProto.Request request, Account account, MessageNano reply) {
        switch (name) {
            case "reward": {
                // The offer's countdown goes to an account that has bought nothing yet.
                boolean bought = false;
                for (Order order : orders.values()) {
                    bought |= order.jid.equals(account.jid) && order.credited;
                }
                ((VCProto.RewardResponse) reply).countDown = bought ? 0 : offerSeconds;
                break;
            }
            case "anchor_profile": {
                Anchor anchor = anchors.get(value(request, "targetJid", ""));
                if (anchor == null) {
                    ((VCProto.AnchorProfileResponse) reply).status = 2;
                } else {
                    ((VCProto.AnchorProfileResponse) reply).anchorInfo = anchor.info;
                }
                break;
            }
            case "multi_online_status": {
                // One entry per asked jid, users first: an anchor's own status, a user online while signed in.
                java.util.List<VCProto.OnlineStatusInfo> list = new java.util.ArrayList<>();
                for (String key : new String[]{"userJids", "anchorJids"}) {
                    for (VCProto.Param param : request.params) {
                        if (!key.equals(param.key)) {
                            continue;
                        }
                        for (String jid : param.value) {
                            VCProto.OnlineStatusInfo info = new VCProto.OnlineStatusInfo();
                            Anchor anchor = anchors.get(jid);
                            Account user = accounts.get(jid);
                            info.onlineStatus = anchor != null ? anchor.info.status : user != null && user.signedIn ? 1 : 0;
                            list.add(info);
                        }
                    }
                }
                ((VCProto.GetMultiOnlineStatusResponse) reply).onlineStatusInfo = list.toArray(new VCProto.OnlineStatusInfo[0]);
                break;
            }
            default:
                break;
        }
    }
    // ---- end me ----
}
