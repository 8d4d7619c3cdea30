// Stand-in (billing): the payment side of the API stand-in. ApiStore hands it the payment
// names after its own work: the payment channels offered (computed from the request and a small
// stored channel config), pending orders' details, Google Play purchase verification (a purchase token counts as paid only
// when Google Play's side knows it charged it, which only a test's own call says), the orders'
// payment pages, the channels' icons and the payment history token. Nothing is ever paid on its own: orders stay unpaid
// until a test's own call pays them (ApiStore.markPaid), Play tokens until playCharged.
package stubs.server.api;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PaymentDesk {
    /** One payment channel of the stored config; a third-party one gives bonusPercent more coins. */
    public static final class Channel {
        public final String type;
        public final String name;
        public final int bonusPercent;
        /** Offered only when the app found an app that pays UPI intents (its resolve_result). */
        public final boolean needsUpiApp;
        public int displayMode = 1;
        /** Asks for the payer's details on the stand-in's /payer page first (a page that must be filled). */
        public boolean payerPage;
        /** The colour of the channel's placeholder icon (its /icon/ address), one per channel. */
        public final int iconColor;

        public Channel(String type, String name, int bonusPercent, boolean needsUpiApp, int iconColor) {
            this.type = type;
            this.name = name;
            this.bonusPercent = bonusPercent;
            this.needsUpiApp = needsUpiApp;
            this.iconColor = iconColor;
        }
    }

    /** The stored channel config, in the order the app lists them. */
    public final List<Channel> channels = new ArrayList<>(List.of(new Channel("GOOGLEPAY", "Google Play", 0, false, 0x2E7D32),
            new Channel("BROWSER", "Card", 10, false, 0x1565C0), new Channel("WEBVIEW", "Wallet", 20, false, 0x6A1B9A),
            new Channel("INTENT", "UPI", 10, true, 0xEF6C00), payerPage(new Channel("WEBVIEW", "Bank", 15, false, 0x00838F))));
    /** main_info's switch for third-party channels for coin packs (off: Google Play only; subscriptions always are). */
    public boolean thirdPartyPayment;
    /** Failed store purchases after which the app offers help (main_info's commonConfig.payErrorTrigger; 0: never). */
    public int payErrorTrigger;
    /** The UPI payment link the app looks for payer apps with (main_info) and that INTENT channels pay through. */
    public String upiSchema = "upi://pay";
    /** A month of VIP, in milliseconds. */
    static final long MONTH_MILLIS = 30L * 24 * 3600 * 1000;

    private final ApiStore store;
    /** Google Play's side: purchase tokens Play charged, with their product id. */
    private final Map<String, String> playCharged = new ConcurrentHashMap<>();
    private final Set<String> playCredited = ConcurrentHashMap.newKeySet();
    /** Payment history tokens handed out, with the account they stand for. */
    public final Map<String, String> historyTokens = new ConcurrentHashMap<>();
    /** Payer details given on the /payer page, by account. */
    public final Map<String, String> payers = new ConcurrentHashMap<>();
    /** Where ApiServer serves the payment and history pages (set when it starts). */
    String pageBase = "http://127.0.0.1";

    PaymentDesk(ApiStore store) {
        this.store = store;
    }

    /** A test's own call, as Google Play's side: the purchase behind this token was charged for this product. */
    public void playCharged(String purchaseToken, String productId) {
        playCharged.put(purchaseToken, productId);
    }

    private static Channel payerPage(Channel channel) {
        channel.payerPage = true;
        return channel;
    }

    /** The account's page for an order (what create_order hands out as targetURL). */
    public String orderPage(String orderId) {
        return pageBase + "/pay/" + orderId;
    }

    void handle(String name, VCProto.Request request, ApiStore.Account account, MessageNano reply) {
        switch (name) {
            case "main_info": {
                VCProto.MainInfoResponse r = (VCProto.MainInfoResponse) reply;
                r.thirdPartyPayment = thirdPartyPayment;
                r.paymentHistoryUrl = pageBase + "/history";
                if (r.commonConfig != null) {
                    r.commonConfig.upiIntentSchema = new VCProto.UpiIntentSchema();
                    r.commonConfig.upiIntentSchema.upiIntentSchema = upiSchema;
                    r.commonConfig.payErrorTrigger = payErrorTrigger;
                }
                break;
            }
            case "payment_channels_v2":
                ((VCProto.PaymentChannelsV2Response) reply).channels = channelsFor(request);
                break;
            case "create_order":
                order(request, account, (VCProto.PaymentOrderResponse) reply);
                break;
            case "confirm": {
                // An order still waiting for its payment is answered with its details and the account as it stands,
                // as a paid one is (ApiStore answers those), so the app can show it pending and keep checking.
                VCProto.PaymentVerifyResponse r = (VCProto.PaymentVerifyResponse) reply;
                ApiStore.Order order = store.orders.get(value(request, "orderId", ""));
                if ("PENDING".equals(r.payStatus) && order != null) {
                    r.accountInfo = store.accountInfo(account);
                    r.orderDetail = new VCProto.OrderDetail();
                    r.orderDetail.orderId = order.orderId;
                    r.orderDetail.userId = account.id;
                    r.orderDetail.currency = "USD";
                    r.orderDetail.amount = String.valueOf(order.gems);
                    r.orderDetail.payTime = order.madeAt;
                }
                break;
            }
            case "iab_verify":
                verifyPlay(request, account, (VCProto.IABVerifyResponse) reply);
                break;
            case "payment_history_token": {
                String token = UUID.randomUUID().toString().replace("-", "");
                historyTokens.put(token, account.jid);
                ((VCProto.PaymentHistoryTokenResponse) reply).token = token;
                break;
            }
            default:
                break;
        }
    }

    private VCProto.PaymentChannel[] channelsFor(VCProto.Request request) {
        boolean upiApp = Boolean.parseBoolean(value(request, "resolve_result", "false"));
        List<VCProto.PaymentChannel> offered = new ArrayList<>();
        for (Channel c : channels) {
            if (c.needsUpiApp && !upiApp) {
                continue;
            }
            VCProto.PaymentChannel channel = new VCProto.PaymentChannel();
            channel.channelType = c.type;
            channel.channelName = c.name;
            channel.displayMode = c.displayMode;
            channel.icon = pageBase + "/icon/" + java.net.URLEncoder.encode(c.name, java.nio.charset.StandardCharsets.UTF_8) + ".png";
            List<VCProto.PayInfo> payInfos = new ArrayList<>();
            for (VCProto.IabSku sku : ApiStore.SKUS) {
                if (sku.type.equals("inapp")) {
                    VCProto.PayInfo info = new VCProto.PayInfo();
                    info.sku = sku.sku;
                    info.counts = sku.counts * (100 + c.bonusPercent) / 100;
                    payInfos.add(info);
                }
            }
            channel.payInfos = payInfos.toArray(new VCProto.PayInfo[0]);
            if (c.payerPage) {
                channel.fuipc = new VCProto.FillUserInfoPageConfig();
                channel.fuipc.url = pageBase + "/payer";
                channel.fuipc.isMandatory = true;
            }
            if (c.needsUpiApp) {
                channel.intentConfig = new VCProto.IntentConfig();
                channel.intentConfig.uRI = upiSchema;
            }
            offered.add(channel);
        }
        return offered.toArray(new VCProto.PaymentChannel[0]);
    }

    /** The order ApiStore created gets its channel's coins and its payment page (or UPI intent). */
    private void order(VCProto.Request request, ApiStore.Account account, VCProto.PaymentOrderResponse reply) {
        Channel channel = null;
        for (Channel c : channels) {
            if (c.type.equals(value(request, "channel_type", "")) && c.name.equals(value(request, "channel_name", ""))
                    && !c.type.equals("GOOGLEPAY")) {
                channel = c;
            }
        }
        ApiStore.Order created = store.orders.remove(reply.orderId);
        if (channel == null || created == null || created.gems == 0) {
            reply.status = 2;
            reply.orderId = "";
            reply.targetURL = "";
            return;
        }
        ApiStore.Order order = new ApiStore.Order(created.orderId, account.jid, created.sku,
                created.gems * (100 + channel.bonusPercent) / 100);
        store.orders.put(order.orderId, order);
        reply.targetURL = orderPage(order.orderId);
        if (channel.needsUpiApp) {
            reply.intentString = upiSchema + "?tr=" + order.orderId + "&am=" + value(request, "price", "") + "&cu="
                    + value(request, "currency", "");
        }
    }

    /** A Play purchase counts once: coins for a coin pack, months of VIP for a subscription. */
    private void verifyPlay(VCProto.Request request, ApiStore.Account account, VCProto.IABVerifyResponse reply) {
        String token = value(request, "purchaseToken", "");
        String productId = value(request, "sku", "");
        VCProto.IabSku sku = null;
        for (VCProto.IabSku item : ApiStore.SKUS) {
            if (item.sku.equals(productId)) {
                sku = item;
            }
        }
        if (sku == null || !productId.equals(playCharged.get(token))) {
            reply.status = 2;
            return;
        }
        if (playCredited.add(token)) {
            if (sku.months > 0) {
                account.vipUntil = Math.max(account.vipUntil, System.currentTimeMillis()) + sku.months * MONTH_MILLIS;
            } else {
                account.gems += sku.counts;
            }
            reply.ownerType = 3;
        }
        reply.accountInfo = store.accountInfo(account);
    }

    /**
     * The page at path: an order's payment page (what it buys and whether it is paid; nothing on it
     * pays), or the history of the account a history token stands for. Null: no such page.
     */
    String page(String path, String query) {
        StringBuilder html = new StringBuilder("<html><body>");
        if (path.startsWith("/pay/")) {
            ApiStore.Order order = store.orders.get(path.substring("/pay/".length()));
            if (order == null) {
                return null;
            }
            html.append("<h1>Order ").append(order.orderId).append("</h1><p>").append(order.sku).append(": ")
                    .append(order.gems).append(" coins</p><p>").append(order.paid ? "Paid" : "Waiting for payment")
                    .append("</p>");
            // Looks again every few seconds; once paid, tells the app's payment screen (its "callback" bridge) it is done.
            html.append(order.paid ? "<script>if (window.callback) callback.finishPayment();</script>"
                    : "<script>setTimeout(function () { location.reload(); }, 3000);</script>");
        } else if (path.startsWith("/payer")) {
            // The payer's details: the form sends them back here with the page's token; then the page tells the app.
            String token = param(query, "token");
            String jid = token == null ? null : historyTokens.get(token);
            if (jid != null && param(query, "name") != null) {
                payers.put(jid, param(query, "name"));
                html.append("<p>Saved</p><script>userInfoInteractive.updateUserInfoResult(true, 'saved');")
                        .append("jsInteractive.closePager();</script>");
            } else {
                html.append("<h1>Payer information</h1><form onsubmit=\"this.token.value = jsInteractive.getToken()\">")
                        .append("<input name=\"name\" placeholder=\"Full name\"><input type=\"hidden\" name=\"token\">")
                        .append("<button>Continue</button></form>");
            }
        } else {
            String token = param(query, "token");
            if (token == null) {
                // The app opens the page bare; its script asks the app for the account's token and comes back with it.
                return html.append("<p>Loading payment history</p><script>var t = window.jsInteractive ? jsInteractive.getToken() : '';")
                        .append("if (t) location.replace('/history?token=' + encodeURIComponent(t));</script></body></html>").toString();
            }
            String jid = historyTokens.get(token);
            if (jid == null) {
                return null;
            }
            html.append("<h1>Payment history</h1><ul>");
            for (ApiStore.Order order : store.orders.values()) {
                if (order.jid.equals(jid)) {
                    html.append("<li>").append(order.orderId).append(" ").append(order.sku).append(" ")
                            .append(order.paid ? "paid" : "unpaid")
                            // me: help with this order, in the app's help centre (its bridge's jumpToHelp)
                            .append(" <a href=\"#\" onclick=\"jsInteractive.jumpToHelp('").append(order.orderId)
                            .append("', '{}'); return false;\">Help</a>").append("</li>");
                }
            }
            html.append("</ul>");
        }
        return html.append("</body></html>").toString();
    }

    /** A channel's icon at /icon/NAME.png: a plain bar in its colour (placeholder art). Null: no such channel. */
    byte[] icon(String path) throws java.io.IOException {
        String name = java.net.URLDecoder.decode(path.substring("/icon/".length()).replace(".png", ""), java.nio.charset.StandardCharsets.UTF_8);
        for (Channel c : channels) {
            if (c.name.equals(name)) {
                return bar(96, 32, c.iconColor, null);
            }
        }
        return null;
    }

    /** A plain bar in a colour as a PNG, with a word in white across it when one is given. */
    static byte[] bar(int width, int height, int color, String word) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(color));
        g.fillRect(0, 0, width, height);
        if (word != null) {
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(java.awt.Color.WHITE);
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, height / 2));
            java.awt.FontMetrics metrics = g.getFontMetrics();
            g.drawString(word, (width - metrics.stringWidth(word)) / 2, (height - metrics.getHeight()) / 2 + metrics.getAscent());
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String param(String query, String key) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return java.net.URLDecoder.decode(pair.substring(key.length() + 1), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String value(VCProto.Request request, String key, String fallback) {
        for (VCProto.Param param : request.params) {
            if (key.equals(param.key) && param.value.length > 0) {
                return param.value[0];
            }
        }
        return fallback;
    }
}
