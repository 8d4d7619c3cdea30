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
    /** Roles as the app reads them (ThinkingDataTracker, ParaMineInfoView): 1 star, 2 user, 3 visitor. */
    static final int ROLE_USER = 2;
    static final int ROLE_VISITOR = 3;

    public static final class Account {
        public final String id;
        public final String jid;
        public final String vcToken;
        public String passwd;
        public int role;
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
        /** api (session 4): the next call outside a match is free (free_call_info_v2). */
        public boolean freeNonMatchCall;
        /** api (session 4): free calls left to this paying user (paid_user_free_call). */
        public int paidFreeCalls;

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
        /** When the order was made, and when its payment went through (epoch milliseconds; 0 while unpaid). */
        public final long madeAt = System.currentTimeMillis();
        public long paidAt;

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
    // Numbered apart per process: test JVMs, side by side or one after another, share the one XMPP
    // stand-in, where a second u100001 would replace the first one's password and session and get its
    // stored messages. A process's block of numbers comes from the second the store was made in (a
    // pid modulo a small number repeated within one test run), or the next one no other process on
    // this machine took (two JVMs side by side can start their stores in the same second).
    private static final int BLOCK = reserveBlock((int) (System.currentTimeMillis() / 1000 % 2_000_000)) * 1000;

    /** The first block from this one on that no other process took: this process made its marker file (atomically). */
    private static int reserveBlock(int block) {
        java.io.File taken = new java.io.File(System.getProperty("java.io.tmpdir"), "livchat-api-blocks");
        taken.mkdirs();
        try {
            while (!new java.io.File(taken, String.valueOf(block)).createNewFile()) {
                block = (block + 1) % 2_000_000;
            }
        } catch (IOException e) {
            // No marker folder: the second alone.
        }
        return block;
    }
    private int nextNumber = 100001 + BLOCK;
    /** The payment names' work (billing): channels, Play verification, payment pages, history token. */
    public final PaymentDesk payments = new PaymentDesk(this);
    /** The chat names' work (chat): translation, plan messages, story answers, SMS records. */
    public final ChatDesk chat = new ChatDesk();

    /** A new account; like the real service's, its XMPP account (password: its vcToken) exists from then on. */
    public synchronized Account createAccount(int channel) {
        Account account = new Account(nextNumber++, xmppDomain);
        account.channel = channel;
        account.role = channel == VISITOR ? ROLE_VISITOR : ROLE_USER;
        accounts.put(account.jid, account);
        try {
            Accounts.put(xmppDomain, account.jid.substring(0, account.jid.indexOf('@')), account.vcToken);
            Accounts.putWallet(account.jid, gemsUrl);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return account;
    }

    /** A test's own call: the payment behind this order went through, and the account is credited then, as a payment server does. */
    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (!order.paid) {
            order.paidAt = System.currentTimeMillis();
        }
        order.paid = true;
        if (!order.credited) {
            order.credited = true;
            accounts.get(order.jid).gems += order.gems;
        }
    }

    synchronized MessageNano handle(String name, VCProto.Request request) throws Exception {
        String type = REPLIES.get(name);
        if (type == null || UNSENT.contains(name)) { // api (session 4): see UNSENT
            return null;
        }
        MessageNano reply = (MessageNano) Class.forName(VCProto.class.getName() + "$" + type)
                .getDeclaredConstructor().newInstance();
        // me: while maintenance is under way (status 2) no one signs in.
        if (maintenanceStatus == 2 && (name.equals("login") || name.equals("usr_pwd_login") || name.equals("version_migrate"))) {
            setStatus(reply, 2);
            return reply;
        }
        switch (name) {
            case "login":
                return login(request, (VCProto.LoginResponse) reply);
            case "usr_pwd_login":
                return passwordLogin(request, (VCProto.UserPwdLoginResponse) reply);
            case "version_migrate":
                return migrate(request, (VCProto.MigrateResponse) reply);
            case "login_type":
                ((VCProto.LoginTypeResponse) reply).status = 1;
                ((VCProto.LoginTypeResponse) reply).enableFacebook = facebookLoginEnabled;
                ((VCProto.LoginTypeResponse) reply).enableGoogle = googleLoginEnabled;
                return reply;
            case "maintenance_status":
                ((VCProto.MaintananceStatusResponse) reply).status = 1;
                ((VCProto.MaintananceStatusResponse) reply).maintananceStatus = maintenanceStatus;
                ((VCProto.MaintananceStatusResponse) reply).title = maintenanceTitle;
                ((VCProto.MaintananceStatusResponse) reply).description = maintenanceDescription;
                return reply;
            case "update_version":
                ((VCProto.UpdateResponse) reply).status = 1;
                offerRelease(request, (VCProto.UpdateResponse) reply);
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
                r.enableCallback = callbackEnabled; // live: anchors may ring a user back
                r.materialCategories = stickerCategories(); // chat stickers
                r.workInfo = new VCProto.WorkInfo(); // me: the account's manager
                r.workInfo.managerJid = "manager@" + xmppDomain;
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
                    r.payStatus = "TXN_SUCCESS";
                    r.accountInfo = accountInfo(account);
                    r.orderDetail = new VCProto.OrderDetail();
                    r.orderDetail.orderId = order.orderId;
                    r.orderDetail.userId = account.id;
                    r.orderDetail.currency = "USD";
                    r.orderDetail.amount = String.valueOf(order.gems);
                    r.orderDetail.payTime = order.paidAt;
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
            // ---- home: match cards, same city, likes ----
            case "parau_match_qc_videos":
            case "same_city_region_list":
            case "same_city_anchor_list":
            case "like_change_relation":
            case "like_like_list":
            case "like_query_match_remaining":
            case "recommend_friend_list": // friend recommendations
            case "msg_auto_greet_list": // home/match: auto-greet
            case "user_msg_auto_greet":
                home(name, request, account, reply);
                break;
            // ---- end home ----
            // ---- home/web: the running activity and web-jump messages ----
            case "ranking_activity":
            case "web_jump_info":
                web(name, account, reply);
                break;
            // ---- end home/web ----
            // ---- home/show: the show tab's spins ----
            case "parau_in_wait_mod_v2":
            case "parau_show_remaining":
                show(name, request, account, reply);
                break;
            // ---- end home/show ----
            // ---- me: a profile and its online status ----
            case "anchor_profile":
            case "multi_online_status":
            case "reward":
                me(name, request, account, reply);
                break;
            // ---- end me ----
            default:
                break;
        }
        // ---- api (session 4): see api() ----
        api(name, request, account, reply);
        // ---- end api (session 4) ----
        // ---- billing: payment names, see PaymentDesk ----
        payments.handle(name, request, account, reply);
        // ---- end billing ----
        // ---- chat: see ChatDesk ----
        chat.handle(name, request, account, reply);
        // ---- end chat ----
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
        reply.guideUrl = guideUrl(account); // home/web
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

    static String value(VCProto.Request request, String key, String fallback) {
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

    // ---- live: the account of the anchor a call goes to ----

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

    /** Whether anchors may call users back (main_info's enableCallback). */
    public boolean callbackEnabled;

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

    // ---- chat stickers: the sticker packs a user can send from (main_info's materialCategories, emoji categories); a test adds them ----
    public final java.util.List<VCProto.MaterialCategory> stickerPacks = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final int[] STICKER_PACK_COLORS = {0xFFF57C00, 0xFF1E88E5, 0xFF43A047, 0xFF8E24AA};

    /** The packs in the order they were added, numbered from 1, each with its icon on this server. */
    private VCProto.MaterialCategory[] stickerCategories() {
        VCProto.MaterialCategory[] categories = stickerPacks.toArray(new VCProto.MaterialCategory[0]);
        for (int i = 0; i < categories.length; i++) {
            categories[i].categoryId = i + 1;
            categories[i].categoryType = 1; // emoji
            categories[i].categoryIcon = payments.pageBase + "/icon/sticker-" + (i + 1) + ".png";
        }
        return categories;
    }

    /** A pack's icon at /icon/sticker-N.png: its name on a bar in its own colour (placeholder art). Null: no such pack. */
    byte[] stickerIcon(String path) throws java.io.IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/icon/sticker-(\\d+)\\.png").matcher(path);
        int index = m.matches() ? Integer.parseInt(m.group(1)) - 1 : -1;
        if (index < 0 || index >= stickerPacks.size()) {
            return null;
        }
        return PaymentDesk.bar(144, 64, STICKER_PACK_COLORS[index % STICKER_PACK_COLORS.length], stickerPacks.get(index).categoryName);
    }
    // ---- end chat stickers ----

    // ---- home: anchors and what each user did with them ----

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
    // ---- home/match: auto-greet texts by language (typeId, text) and the anchors that auto-replied to each user ----
    public final Map<String, java.util.List<VCProto.MsgJalriToInfo>> greets = new ConcurrentHashMap<>();
    public final Map<String, java.util.Set<String>> autoReplied = new ConcurrentHashMap<>();

    public void addGreet(String language, String typeId, String text) {
        VCProto.MsgJalriToInfo greet = new VCProto.MsgJalriToInfo();
        greet.typeId = typeId;
        greet.userMsg = text;
        greets.computeIfAbsent(language, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(greet);
    }
    // ---- end home/match ----
    // Numbered apart per process too, as the accounts are: the call hub keeps each anchor's call for a while.
    private int nextAnchor = 1 + BLOCK;

    public synchronized Anchor addAnchor(String nickName, String regionId) {
        Anchor anchor = new Anchor();
        anchor.info.jid = "anchor" + nextAnchor++ + "@" + xmppDomain;
        anchor.info.status = 1;
        anchor.info.videoChatPrice = 60;
        anchor.info.vcard = new VCProto.VCard();
        anchor.info.vcard.nickName = nickName;
        anchor.regionId = regionId;
        try { // live: the XMPP stand-in serves the same anchors (extra anchors of a call)
            Accounts.putAnchor(anchor.info.jid, "idle", anchors.isEmpty());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        anchors.put(anchor.info.jid, anchor);
        try { // the XMPP server holds the anchor's vCard too: chats and calls name the anchor from it
            Accounts.vCard(xmppDomain, anchor.info.jid.substring(0, anchor.info.jid.indexOf('@')), nickName, anchor.info.vcard.avatarUrl);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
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
            // ---- home/match: auto-greet after a match and the anchor's auto-reply ----
            case "msg_auto_greet_list": {
                // The greets in the device's language, else the English ones.
                java.util.List<VCProto.MsgJalriToInfo> list = greets.get(value(request, "language", "en"));
                if (list == null) {
                    list = greets.getOrDefault("en", java.util.Collections.emptyList());
                }
                ((VCProto.MsgJalriToListResponse) reply).msgGreetInfo = list.toArray(new VCProto.MsgJalriToInfo[0]);
                break;
            }
            case "user_msg_auto_greet": {
                // A greet of a known type to an online anchor gets its auto-reply once (msgFlag 1).
                Anchor anchor = anchors.get(value(request, "jid", ""));
                String type = value(request, "msgType", "");
                boolean known = greets.values().stream().flatMap(java.util.List::stream).anyMatch(g -> g.typeId.equals(type));
                if (anchor == null || !known) {
                    ((VCProto.MsgJalriToReplyResponse) reply).status = 2;
                    break;
                }
                boolean first = of(autoReplied, account).add(anchor.info.jid);
                ((VCProto.MsgJalriToReplyResponse) reply).msgFlag = first && anchor.info.status == 1 ? 1 : 0;
                break;
            }
            // ---- end home/match ----
            default:
                break;
        }
    }
    // ---- end home ----

    // ---- home/web: the running activity (home entry), web-jump messages, the guide page ----
    /** An activity as ranking_activity serves it; status 0: online entry, 1: balance entry. */
    public static final class WebActivity {
        public String id = "";
        public int status;
        /** The activity's gift, offered by the chat screens' entry (one of the store's gifts). */
        public int giftId;
        public String title = "";
    }

    /** The running activity; null: none (ranking_activity answers status 2). A test starts one. */
    public WebActivity activity;
    /** Where ApiServer serves the web pages and entry art (set when it starts). */
    public String webBase = "";
    /** Where the XMPP stand-in takes a price from an account's gems (ApiServer.gems). */
    public String gemsUrl = "";
    /** The web-jump messages the server sends its users, oldest first: web_jump_info hands each user the next one it has not had. */
    public final java.util.List<VCProto.WebJumpInfo> webJumps = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Per user jid: how many of webJumps it has had. */
    private final Map<String, Integer> webJumpsHad = new ConcurrentHashMap<>();
    /** New sign-ins get the guide page once (the login's guideUrl) while this is on. */
    public boolean guideEnabled;
    private final java.util.Set<String> guided = ConcurrentHashMap.newKeySet();

    /** A web-jump message for every user: a page under /jump/ with its title and text. */
    public VCProto.WebJumpInfo addWebJump(String title, String text) {
        VCProto.WebJumpInfo info = new VCProto.WebJumpInfo();
        info.webUrl = webBase + "/jump/" + (webJumps.size() + 1);
        info.imageUrl = webBase + "/jump/cover.png";
        info.messageTitle = title;
        info.messageText = text;
        webJumps.add(info);
        return info;
    }

    private String guideUrl(Account account) {
        return guideEnabled && guided.add(account.jid) ? webBase + "/guide" : "";
    }

    private void web(String name, Account account, MessageNano reply) {
        if (name.equals("web_jump_info")) {
            int had = webJumpsHad.getOrDefault(account.jid, 0);
            VCProto.WebJumpInfoResponse r = (VCProto.WebJumpInfoResponse) reply;
            r.info = had < webJumps.size() ? webJumps.get(had) : null;
            r.status = r.info == null ? 2 : 1;
            webJumpsHad.put(account.jid, Math.min(had + 1, webJumps.size()));
            return;
        }
        VCProto.ActivityResponse r = (VCProto.ActivityResponse) reply;
        WebActivity running = activity;
        if (running == null) {
            r.status = 2;
            return;
        }
        String base = webBase + "/activity/" + running.id;
        r.id = running.id;
        r.status = running.status;
        r.giftId = running.giftId;
        r.dialogTitleUrl = base + "/title.png";
        r.mainEntryInfo = new VCProto.MainEntryInfo();
        r.mainEntryInfo.activityPageTitle = running.title;
        r.mainEntryInfo.activityPageUrl = base;
        r.mainEntryInfo.entryIcon = base + "/icon.png";
        r.mainEntryInfo.entryImage = base + "/image.png";
        r.mainEntryInfo.resultPageUrl = base + "/result";
        // The chat screens' entry: the activity's gift (giftId) a tap sends.
        r.chatEntryInfo = new VCProto.ChatEntryInfo();
        r.chatEntryInfo.entryIcon = base + "/chat.png";
        r.chatEntryInfo.entryTip = running.title;
    }

    /**
     * The web pages (ApiServer's /activity/, /jump/ and /guide): an activity's page calls the app's
     * jsInteractive bridge, the guide page ClientJs.guideResult; .png paths are the entry art.
     * Null: no such page (404).
     */
    String webPage(String path) {
        WebActivity running = activity;
        if (path.startsWith("/activity/")) {
            if (running == null || !path.startsWith("/activity/" + running.id)) {
                return null;
            }
            String links = path.endsWith("/result") ? "<p>Your reward is waiting.</p>"
                    : "<p><a href=\"#\" onclick=\"jsInteractive.jumpMain()\">Start matching</a></p>";
            return "<html><body><h1>" + running.title + "</h1>" + links
                    + "<p><a href=\"#\" onclick=\"jsInteractive.closePager()\">Close</a></p></body></html>";
        }
        if (path.startsWith("/jump/")) {
            int index = path.matches("/jump/\\d+") ? Integer.parseInt(path.substring(6)) - 1 : -1;
            VCProto.WebJumpInfo info = index >= 0 && index < webJumps.size() ? webJumps.get(index) : null;
            return info == null ? null : "<html><body><h1>" + info.messageTitle + "</h1><p>" + info.messageText + "</p></body></html>";
        }
        return path.equals("/guide") ? "<html><body><p>What are you looking for?</p>"
                + "<a href=\"#\" onclick=\"ClientJs.guideResult('chat')\">Chat</a> "
                + "<a href=\"#\" onclick=\"ClientJs.guideResult('video')\">Video calls</a></body></html>" : null;
    }
    // ---- end home/web ----

    // ---- home/show: the anchors on show and each user's spins ----
    /** Spins a user without VIP has (parau_show_remaining); the app assumes 6 until the first reply. */
    public int showSpins = 6;
    /** Seconds a show plays before its window moves on (parau_in_wait_mod_v2's duration). */
    public int showSeconds = 15;
    /** Per user jid: the spins used. */
    public final Map<String, Integer> spinsUsed = new ConcurrentHashMap<>();
    private final java.util.Random showRandom = new java.util.Random();

    private void show(String name, VCProto.Request request, Account account, MessageNano reply) {
        boolean vip = account.vipUntil > System.currentTimeMillis();
        int used = spinsUsed.getOrDefault(account.jid, 0);
        if (name.equals("parau_show_remaining")) {
            // action 2: a spin's show started playing, which uses one spin; action 1 only asks.
            if ("2".equals(value(request, "action", "1")) && !vip && used < showSpins) {
                spinsUsed.put(account.jid, ++used);
            }
            ((VCProto.ShowRemainingActionResponse) reply).remaining = Math.max(0, showSpins - used);
            return;
        }
        // A random pick of `size` online anchors that have a show video; none once the spins are used up.
        java.util.List<VCProto.MatchAnchorItem> onShow = new java.util.ArrayList<>();
        for (Anchor anchor : anchors.values()) {
            if (anchor.info.status == 1 && !anchor.qcVideoUrl.isEmpty() && (vip || used < showSpins)) {
                VCProto.MatchAnchorItem item = new VCProto.MatchAnchorItem();
                item.jid = anchor.info.jid;
                item.liveId = UUID.randomUUID().toString().substring(0, 8);
                item.vcard = anchor.info.vcard;
                item.videoChatPrice = anchor.info.videoChatPrice;
                item.qcVideoUrl = anchor.qcVideoUrl;
                onShow.add(item);
            }
        }
        java.util.Collections.shuffle(onShow, showRandom);
        int size = Integer.parseInt(value(request, "size", "4"));
        VCProto.VideoShowResponse r = (VCProto.VideoShowResponse) reply;
        r.anchorInfo = onShow.subList(0, Math.min(size, onShow.size())).toArray(new VCProto.MatchAnchorItem[0]);
        r.duration = showSeconds;
    }
    // ---- end home/show ----

    // ---- me: the published release that the update check offers ----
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

    // ---- api (session 4): the names without a handler before, answered from the request and the store ----
    /** Names that no class in the build sends: they answer 404, as unknown names do. */
    static final java.util.Set<String> UNSENT = java.util.Set.of("check_work_info", "cloud_album_add", "cloud_album_delete",
            "cloud_album_list", "confirm_work", "copywriting_delete", "copywriting_query", "copywriting_review", "draw_activity",
            "get_draw_prize", "get_recharge_prizes", "matchu_search_anchors", "parau_nearby_anchor", "phone_binding", "rank",
            "record_profile_update", "user_device_country", "verification_code", "verify_phone_binding");
    /** The sign-in options that login_type offers (the login screen's Facebook and Google buttons). */
    public boolean facebookLoginEnabled = true;
    public boolean googleLoginEnabled = true;
    /** Per user jid: the anchors it disliked (like_change_relation action 2, taken back by a like). */
    public final Map<String, java.util.Set<String>> disliked = new ConcurrentHashMap<>();
    /** Per anchor jid: the coins a message to it costs (unit_price); 1 unless set. */
    public final Map<String, Integer> msgPrices = new ConcurrentHashMap<>();
    /** A paying user's free call (paid_user_free_call): its length, then when the recharge reminder and match-to-flash come, in s. */
    public int paidFreeCallSeconds = 60;
    public int rechargeReminderSeconds = 40;
    public int matchToFlashSeconds = 30;
    /** Per name: what the app reported (attribution_info, app_rating, collect_webrtc_log, payment_report), its parameters and "jid". */
    public final Map<String, java.util.List<Map<String, String>>> reports = new ConcurrentHashMap<>();

    private void api(String name, VCProto.Request request, Account account, MessageNano reply) {
        String anchorJid = value(request, "anchorJid", "");
        switch (name) {
            case "like_change_relation":
                if (anchors.containsKey(anchorJid) && "2".equals(value(request, "action", "1"))) {
                    of(disliked, account).add(anchorJid);
                } else {
                    of(disliked, account).remove(anchorJid);
                }
                break;
            case "like_user_anchor_relation": {
                // 0: liked both ways (a match), 1: liked, 2: disliked, -1: neither (ApiHelper reads 0-1 as liked, 2-3 as disliked).
                Anchor anchor = anchors.get(anchorJid);
                int relation = of(disliked, account).contains(anchorJid) ? 2 : -1;
                if (of(liked, account).contains(anchorJid)) {
                    relation = anchor != null && anchor.likes.contains(account.jid) ? 0 : 1;
                }
                ((VCProto.QueryAnchorRelationShipResponse) reply).relation = relation;
                break;
            }
            case "unit_price": {
                // Every anchor's prices: a message, a video minute, a VIP minute.
                java.util.List<VCProto.UnitPrice> prices = new java.util.ArrayList<>();
                for (Anchor anchor : anchors.values()) {
                    VCProto.UnitPrice price = new VCProto.UnitPrice();
                    price.jid = anchor.info.jid;
                    price.msgChatPrice = msgPrices.getOrDefault(anchor.info.jid, 1);
                    price.videoChatPrice = anchor.info.videoChatPrice;
                    price.vipChatPrice = anchor.vipChatPrice;
                    prices.add(price);
                }
                ((VCProto.UnitPriceResponse) reply).unitPrice = prices.toArray(new VCProto.UnitPrice[0]);
                break;
            }
            case "free_call_info_v2":
                ((VCProto.FreeUserInfoV2Response) reply).isFreeNonMatchCall = account.freeNonMatchCall;
                break;
            case "paid_user_free_call": {
                VCProto.PaidUserFreeCallInfo info = new VCProto.PaidUserFreeCallInfo();
                info.freeTimes = account.paidFreeCalls;
                info.freeDuration = paidFreeCallSeconds;
                info.rechargeReminderTime = rechargeReminderSeconds;
                info.matchToFlashTime = matchToFlashSeconds;
                ((VCProto.PaidUserFreeCallResponse) reply).freeCallInfo = info;
                break;
            }
            case "parau_match_info": {
                // The anchors online to match with now.
                int online = 0;
                for (Anchor anchor : anchors.values()) {
                    online += anchor.info.status == 1 ? 1 : 0;
                }
                ((VCProto.MatchInfoResponse) reply).matchingNumber = online;
                break;
            }
            case "attribution_info":
            case "app_rating":
            case "collect_webrtc_log":
            case "payment_report": {
                Map<String, String> report = new LinkedHashMap<>();
                for (VCProto.Param param : request.params) {
                    report.put(param.key, param.value.length > 0 ? param.value[0] : "");
                }
                report.put("jid", account.jid);
                reports.computeIfAbsent(name, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(report);
                break;
            }
            default:
                // get_event_control: the reply holds only the session's status; the app drops it.
                break;
        }
    }
    // ---- end api (session 4) ----
}
