/*
 * Stand-in for the help centre's back end (net.garrimex), which can't be had: a small JSON server
 * on loopback, started in-process by the tests and the start command. It checks each request's
 * signature and opens encrypted bodies the way the module's CypherUtil and SignatureBuilder make
 * them, and keeps its state (apps, tokens, tickets with their replies and ratings, uploaded files,
 * bulletins and who has viewed them, live chats and the line of users waiting for an agent) in
 * memory. The agents' side of a live chat is this class's methods (waitingForAgent, agentAnswer,
 * closeLiveChat), called by whoever plays the agent.
 */
package stubs.server.helpcentre;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HelpCentreServer {
    static final long TOKEN_LIFETIME_MS = 24 * 3600 * 1000L;
    static final int CODE_SIGN_FAILED = 2001;
    static final int CODE_TOKEN_INVALID = 2003;

    private final HttpServer server;
    private final Map<String, String> appKeys = new HashMap<>();
    private final Map<String, String[]> tokens = new HashMap<>();   // token -> {appId, userId, expiresAt}
    private final List<JSONObject> bulletins = new ArrayList<>();
    private final Map<String, Set<String>> viewed = new HashMap<>(); // userId -> bulletin ids
    private final Map<String, List<JSONObject>> tickets = new HashMap<>(); // userId -> tickets, newest first
    private final List<JSONObject> trackedEvents = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JSONObject> faqs = new HashMap<>(); // faqMainId -> article
    private final Map<String, List<JSONObject>> conversations = new HashMap<>(); // userId -> past chats, newest first
    private final Map<String, JSONObject> liveChats = new HashMap<>(); // userId -> the user's latest live chat
    private final List<JSONObject> chatTopics = new ArrayList<>(); // what the bot offers to choose from
    private final List<String> agentQueue = new ArrayList<>(); // userIds waiting for an agent, first first
    private long clock;
    private String base;
    private final SecureRandom random = new SecureRandom();
    /** Calls the module sends without a signature (its SigningInterceptor's excluded URLs). */
    static final String FILES = "/helpcentre/files/";
    static final Set<String> UNSIGNED = new HashSet<>(Arrays.asList("/helpcentre/log/upload",
            "/helpcentre/upload/file", "/helpcentre/track", "/helpcentre/form/click"));

    public HelpCentreServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/helpcentre/", this::handle);
    }

    /** Starts serving; returns the base address to put in the app's "garrimex_domain" setting. */
    public String start() {
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void registerApp(String appId, String appKey) {
        appKeys.put(appId, appKey);
    }

    /** Publishes a bulletin; start and end are epoch millis, 0 for open. */
    public synchronized void addBulletin(String id, String title, String content, long start, long end) {
        JSONObject bulletin = new JSONObject();
        try {
            bulletin.put("id", id).put("title", title).put("content", content)
                    .put("effectiveStartTime", start).put("effectiveEndTime", end);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        bulletins.add(bulletin);
    }

    /** Opens a ticket for a user, as an agent's system would; it lists first. */
    public synchronized void addTicket(String userId, String taskCode, String title, String content, String status) {
        JSONObject ticket = new JSONObject();
        try {
            ticket.put("taskCode", taskCode).put("ticketId", taskCode).put("title", title).put("playerContent", content)
                    .put("content", content).put("status", status).put("currentStatus", status)
                    .put("statusList", new JSONArray().put("submitted").put("processing").put("finished"))
                    .put("createTime", System.currentTimeMillis()).put("unRead", true).put("messageList", new JSONArray());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        tickets.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, ticket);
    }

    /** A past live-chat conversation of the user, as the agents' side closed it. */
    public synchronized void addConversation(String userId, String ticketId, String title) {
        conversations.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, put(put(put(put(new JSONObject(),
                "ticketId", ticketId), "title", title), "createTime", System.currentTimeMillis()), "messages", new JSONArray()));
    }

    /** A message of a past conversation, from the user or an agent. */
    public synchronized void addChatMessage(String userId, String ticketId, boolean fromPlayer, String text) {
        chatMessages(userId, ticketId).put(put(put(put(put(new JSONObject(), "id", UUID.randomUUID().toString()),
                "content", text), "fromPlayer", fromPlayer), "createTime", System.currentTimeMillis()));
    }

    /** The agents ask the user to rate a past conversation, offering these opinions for every star. */
    public synchronized void askChatRating(String userId, String ticketId, String... opinions) {
        JSONArray perStar = new JSONArray();
        for (int star = 1; star <= 5; star++) {
            JSONArray options = new JSONArray();
            for (int i = 0; i < opinions.length; i++) {
                options.put(put(put(new JSONObject(), "id", i + 1), "msg", opinions[i]));
            }
            perStar.put(put(new JSONObject(), "satisfyList", options));
        }
        chatMessages(userId, ticketId).put(put(put(put(put(new JSONObject(), "id", UUID.randomUUID().toString()),
                "type", "evaluate"), "content", put(put(new JSONObject(), "ticketId", ticketId), "satisfyConfig", perStar)),
                "createTime", System.currentTimeMillis()));
    }

    /** A past conversation (with its messages and the rating given), or null. */
    public synchronized JSONObject conversation(String userId, String ticketId) {
        for (JSONObject conversation : conversations.getOrDefault(userId, new ArrayList<>())) {
            if (conversation.optString("ticketId").equals(ticketId)) {
                return conversation;
            }
        }
        return null;
    }

    private JSONArray chatMessages(String userId, String ticketId) {
        return conversation(userId, ticketId).optJSONArray("messages");
    }

    /**
     * A topic the live chat's bot offers when a chat starts; choosing one hands the chat to an agent.
     * Topics with sub-topics are offered as a card of intents (a topic opens its sub-topics), else
     * as a choice under the greeting.
     */
    public synchronized void addChatTopic(String id, String title, String... subTopics) {
        chatTopics.add(put(put(put(new JSONObject(), "id", id), "content", title), "subTopics", new JSONArray(Arrays.asList(subTopics))));
    }

    /** The user's latest live chat (ticketId, status bot/queued/serving/finished, messages), or null. */
    public synchronized JSONObject liveChat(String userId) {
        return liveChats.get(userId);
    }

    /** Users whose chat waits for an agent, longest waiting first. */
    public synchronized List<String> waitingForAgent() {
        return new ArrayList<>(agentQueue);
    }

    /** An agent writes in the user's open chat; the first answer takes the chat out of the line. */
    public synchronized void agentAnswer(String userId, String agentName, String text) {
        JSONObject chat = liveChats.get(userId);
        if (chat == null || "finished".equals(chat.optString("status"))) {
            throw new IllegalStateException("no open chat for " + userId);
        }
        long time = now();
        if (agentQueue.remove(userId) || !"serving".equals(chat.optString("status"))) {
            put(put(put(chat, "status", "serving"), "agentName", agentName), "assignedAt", time);
        }
        chat.optJSONArray("messages").put(put(put(put(put(put(new JSONObject(), "id", UUID.randomUUID().toString()),
                "type", "agent"), "agentName", agentName), "content", text), "createTime", time));
    }

    /** The agent closes the user's chat: it is finished, and lists among the user's past chats. */
    public synchronized void closeLiveChat(String userId) {
        JSONObject chat = liveChats.get(userId);
        agentQueue.remove(userId);
        put(chat, "status", "finished");
        JSONArray live = chat.optJSONArray("messages");
        String title = "";
        addConversation(userId, chat.optString("ticketId"), "");
        for (int i = 0; i < live.length(); i++) {
            JSONObject message = live.optJSONObject(i);
            boolean fromPlayer = "user".equals(message.optString("type"));
            title = title.isEmpty() && fromPlayer ? message.optString("content") : title;
            chatMessages(userId, chat.optString("ticketId")).put(put(put(put(put(new JSONObject(), "id", message.optString("id")),
                    "content", message.optString("content")), "fromPlayer", fromPlayer), "createTime", message.optLong("createTime")));
        }
        put(conversation(userId, chat.optString("ticketId")), "title", title);
    }

    /** Times that only go forward, so "what came after" is never ambiguous. */
    private long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    /** Live chat: open (or go on with) the user's chat, take the user's message, answer what is new since a time. */
    private JSONObject liveChatCall(String path, String userId, JSONObject body) throws JSONException {
        JSONObject chat = liveChats.get(userId);
        if (path.equals("/helpcentre/chat/start")) {
            if (chat == null || "finished".equals(chat.optString("status"))) {
                long time = now();
                chat = put(put(put(new JSONObject(), "ticketId", "C-" + UUID.randomUUID().toString().substring(0, 8)),
                        "messages", new JSONArray()), "eventIds", new JSONObject());
                String welcome = body.optString("welcomeMessage").trim();
                JSONObject greeting = put(put(put(put(new JSONObject(), "id", UUID.randomUUID().toString()), "type", "bot"),
                        "content", welcome.isEmpty() ? "Hi, how can we help you?" : welcome), "createTime", time);
                JSONArray intents = new JSONArray();
                boolean nested = false;
                for (JSONObject topic : chatTopics) {
                    JSONArray subs = new JSONArray();
                    for (int i = 0; i < topic.optJSONArray("subTopics").length(); i++) {
                        subs.put(new JSONObject().put("intentId", topic.optString("id") + "/" + i)
                                .put("intentName", topic.optJSONArray("subTopics").optString(i)));
                    }
                    nested |= subs.length() > 0;
                    intents.put(new JSONObject().put("intentId", topic.optString("id")).put("intentName", topic.optString("content"))
                            .put("intentList", subs));
                }
                if (chatTopics.isEmpty()) {
                    handToAgents(userId, chat, time);
                } else if (!nested) {
                    put(chat, "status", "bot");
                    put(greeting, "step", put(put(new JSONObject(), "stepId", "topic"), "options", new JSONArray(chatTopics)));
                } else {
                    put(chat, "status", "bot");
                }
                chat.optJSONArray("messages").put(greeting);
                if (nested) {
                    chat.optJSONArray("messages").put(new JSONObject().put("id", UUID.randomUUID().toString()).put("type", "intents")
                            .put("content", "").put("intents", intents).put("createTime", now()));
                }
                liveChats.put(userId, chat);
            }
            return success().put("data", new JSONObject().put("ticketId", chat.optString("ticketId"))
                    .put("status", chat.optString("status")).put("messages", chat.optJSONArray("messages")));
        }
        if (chat == null || !chat.optString("ticketId").equals(body.optString("ticketId"))) {
            return failure(404, "no such chat");
        }
        if (path.equals("/helpcentre/chat/send")) {
            String content = body.optString("content").trim();
            JSONArray attachments = body.optJSONArray("attachments");
            String eventId = body.optString("eventId");
            boolean empty = content.isEmpty() && (attachments == null || attachments.length() == 0);
            if ("finished".equals(chat.optString("status")) || empty || eventId.isEmpty()) {
                return failure(400, empty ? "empty message" : "chat is finished or message has no eventId");
            }
            JSONObject seen = chat.optJSONObject("eventIds");
            if (!seen.has(eventId)) {
                long time = now();
                String id = UUID.randomUUID().toString();
                chat.optJSONArray("messages").put(put(put(put(put(put(new JSONObject(), "id", id), "type", "user"),
                        "content", content), "createTime", time), "selectOptions", body.optJSONArray("selectOptions"))
                        .put("attachments", attachments == null ? new JSONArray() : attachments)
                        .put("intentId", body.optString("intentId")));
                seen.put(eventId, id);
                // The bot holds no answers of its own: whatever the user says or chooses goes to an agent.
                if ("bot".equals(chat.optString("status"))) {
                    handToAgents(userId, chat, time);
                }
            }
            return success().put("data", new JSONObject().put("id", seen.optString(eventId)));
        }
        if (path.equals("/helpcentre/chat/messages")) {
            long after = body.optLong("messageTime");
            JSONArray fresh = new JSONArray();
            JSONArray all = chat.optJSONArray("messages");
            for (int i = 0; i < all.length(); i++) {
                JSONObject message = all.optJSONObject(i);
                if (!"user".equals(message.optString("type")) && message.optLong("createTime") > after) {
                    fresh.put(message);
                }
            }
            JSONArray notifications = new JSONArray();
            if (chat.has("handedAt")) {
                notifications.put(new JSONObject().put("messageType", 1).put("message", "Your chat was passed to our agents")
                        .put("messageTime", chat.optLong("handedAt")));
            }
            if (chat.has("assignedAt")) {
                notifications.put(new JSONObject().put("messageType", 4).put("message", chat.optString("agentName") + " is now helping you")
                        .put("messageTime", chat.optLong("assignedAt")));
            }
            int place = agentQueue.indexOf(userId);
            return success().put("data", new JSONObject().put("status", chat.optString("status")).put("messages", fresh)
                    .put("notifications", notifications)
                    .put("estimatedWait", place < 0 ? "" : place == 0 ? "You are next in line for an agent"
                            : place + " people are ahead of you in line for an agent"));
        }
        return failure(404, "no such endpoint: " + path);
    }

    private void handToAgents(String userId, JSONObject chat, long time) {
        put(put(chat, "status", "queued"), "handedAt", time);
        agentQueue.remove(userId);
        agentQueue.add(userId);
    }

    /** Publishes (or changes) an FAQ article; it counts as changed now. */
    public synchronized void addFaq(String faqMainId, String sectionId, String title, String html) {
        faqs.put(faqMainId, put(put(put(put(put(put(new JSONObject(), "faqMainId", faqMainId), "faqContentId", faqMainId + "-1"),
                "sectionId", sectionId), "faqTitle", title), "faqContent", html), "lastUpdateTime", System.currentTimeMillis()));
    }

    /** An FAQ article as held, with its "useful"/"notUseful" counts, or null. */
    public synchronized JSONObject faq(String faqMainId) {
        return faqs.get(faqMainId);
    }

    /** An agent answers a ticket; the reply lists first in its detail. */
    public synchronized void addAgentReply(String userId, String taskCode, String content) {
        addReply(ticket(userId, taskCode), content, null, false);
    }

    /** The agents close a ticket: the user may then say whether it was solved, and rate it. */
    public synchronized void finishTicket(String userId, String taskCode) {
        put(put(put(ticket(userId, taskCode), "isTaskFinished", true), "status", "finished"), "currentStatus", "finished");
    }

    /** A ticket as the server holds it (with its replies, resolve answer and rating), or null. */
    public synchronized JSONObject ticket(String userId, String taskCode) {
        for (JSONObject ticket : tickets.getOrDefault(userId, new ArrayList<>())) {
            if (ticket.optString("taskCode").equals(taskCode)) {
                return ticket;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> trackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (exchange.getRequestURI().getPath().startsWith(FILES)) {
            byte[] file;
            synchronized (this) {
                file = files.get(exchange.getRequestURI().getPath().substring(FILES.length()));
            }
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file == null ? new byte[0] : file);
            }
            return;
        }
        String appId = exchange.getRequestHeaders().getFirst("appId");
        boolean encrypted = exchange.getRequestHeaders().getFirst("X-EV") != null
                && String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).contains("application/octet-stream");
        JSONObject reply;
        String appKey;
        synchronized (this) {
            appKey = appId == null ? null : appKeys.get(appId);
        }
        try {
            if (appKey == null) {
                reply = failure(CODE_SIGN_FAILED, "unknown app");
            } else {
                String body = encrypted ? new String(crypt(Cipher.DECRYPT_MODE, appKey, Arrays.copyOf(raw, 16),
                        Arrays.copyOfRange(raw, 16, raw.length)), StandardCharsets.UTF_8) : new String(raw, StandardCharsets.UTF_8);
                String path = exchange.getRequestURI().getPath();
                if (!UNSIGNED.contains(path) && !signatureMatches(exchange, appId, appKey, body)) {
                    reply = failure(CODE_SIGN_FAILED, "bad signature");
                } else if (path.equals("/helpcentre/upload/file")) {
                    reply = upload(exchange.getRequestHeaders().getFirst("authentication"), appId,
                            exchange.getRequestURI().getQuery(), raw);
                } else {
                    reply = route(path, appId,
                            exchange.getRequestHeaders().getFirst("authentication"), new JSONObject(body.isEmpty() ? "{}" : body));
                }
            }
        } catch (JSONException | RuntimeException e) {
            reply = failure(400, "bad request: " + e.getMessage());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        if (encrypted) {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            byte[] sealed = crypt(Cipher.ENCRYPT_MODE, appKey, iv, out);
            out = Arrays.copyOf(iv, 16 + sealed.length);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            exchange.getResponseHeaders().set("X-EV", "1.0");
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Keeps an uploaded attachment and answers the address it is served at. */
    private synchronized JSONObject upload(String auth, String appId, String query, byte[] content) throws JSONException {
        if (userOf(auth, appId) == null) {
            return failure(CODE_TOKEN_INVALID, "token invalid");
        }
        if (content.length == 0) {
            return failure(400, "empty file");
        }
        String name = query != null && query.startsWith("filename=") ? query.substring(9) : "file";
        String id = UUID.randomUUID().toString().replace("-", "") + "/" + name;
        files.put(id, content);
        return success().put("data", new JSONObject().put("url", base + FILES + id));
    }

    private String userOf(String auth, String appId) {
        String[] session = auth == null || !auth.startsWith("Bearer ") ? null : tokens.get(auth.substring(7));
        if (session == null || !session[0].equals(appId) || Long.parseLong(session[2]) < System.currentTimeMillis()) {
            return null;
        }
        return session[1];
    }

    private static void addReply(JSONObject ticket, String content, JSONArray attachments, boolean fromPlayer) {
        JSONArray old = ticket.optJSONArray("messageList");
        JSONArray replies = new JSONArray();
        replies.put(put(put(put(put(new JSONObject(), "content", content), "attachments", attachments == null ? new JSONArray() : attachments),
                "createTime", System.currentTimeMillis()), "fromPlayer", fromPlayer));
        for (int i = 0; i < old.length(); i++) {
            replies.put(old.opt(i));
        }
        put(ticket, "messageList", replies);
    }

    private static JSONObject put(JSONObject object, String key, Object value) {
        try {
            return object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private synchronized JSONObject route(String path, String appId, String auth, JSONObject body) throws JSONException {
        if (path.equals("/helpcentre/track")) {
            trackedEvents.add(body);
            return success();
        }
        if (path.equals("/helpcentre/auth/token")) {
            String userId = body.optString("userId");
            if (userId.isEmpty() || body.optString("deviceKey").isEmpty()) {
                return failure(400, "userId and deviceKey are required");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            long expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
            tokens.put(token, new String[] {appId, userId, String.valueOf(expiresAt)});
            return success().put("userToken", token).put("expiresAt", expiresAt);
        }
        String userId = userOf(auth, appId);
        if (userId == null) {
            return failure(CODE_TOKEN_INVALID, "token invalid");
        }
        if (path.equals("/helpcentre/chat/start") || path.equals("/helpcentre/chat/send") || path.equals("/helpcentre/chat/messages")) {
            return liveChatCall(path, userId, body);
        }
        if (path.startsWith("/helpcentre/task/") && !path.equals("/helpcentre/task/list")) {
            return task(path, ticket(userId, body.optString("taskCode")), body);
        }
        switch (path) {
            case "/helpcentre/home": {
                JSONObject home = new JSONObject();
                int ongoing = 0;
                for (JSONObject ticket : tickets.getOrDefault(userId, new ArrayList<>())) {
                    if (!ticket.optBoolean("isTaskFinished") && ongoing++ == 0) {
                        home.put("ongoingTask", new JSONObject().put("taskCode", ticket.optString("taskCode"))
                                .put("title", ticket.optString("title")).put("status", ticket.optString("status"))
                                .put("currentStatus", ticket.optString("currentStatus")).put("time", ticket.optLong("createTime"))
                                .put("unReadCount", ticket.optBoolean("unRead") ? 1 : 0));
                    }
                }
                JSONArray hotTopics = new JSONArray();
                for (JSONObject faq : faqs.values()) {
                    hotTopics.put(new JSONObject().put("faqMainId", faq.optString("faqMainId"))
                            .put("faqContentId", faq.optString("faqContentId")).put("faqTitle", faq.optString("faqTitle")));
                }
                JSONObject chat = liveChats.get(userId);
                if (chat != null && !"finished".equals(chat.optString("status"))) {
                    // The open live chat: its last message, who wrote it (2 the user, 1 the bot or an agent),
                    // and how many messages the bot and agents wrote (the app knows how many it has shown).
                    JSONArray messages = chat.optJSONArray("messages");
                    JSONObject last = messages.optJSONObject(messages.length() - 1);
                    int fromService = 0;
                    for (int i = 0; i < messages.length(); i++) {
                        fromService += "user".equals(messages.optJSONObject(i).optString("type")) ? 0 : 1;
                    }
                    home.put("ongoingChat", new JSONObject().put("ticketId", chat.optString("ticketId"))
                            .put("lastMessage", last.optString("content")).put("customerType", "user".equals(last.optString("type")) ? 2 : 1)
                            .put("time", last.optLong("createTime")).put("csMessageCount", fromService));
                }
                return success().put("data", home.put("ongoingTaskCount", ongoing).put("hotTopics", hotTopics));
            }
            case "/helpcentre/faq/content": {
                for (JSONObject faq : faqs.values()) {
                    String terms = body.optString("searchTerms").toLowerCase();
                    if (faq.optString("faqMainId").equals(body.optString("faqMainId"))
                            || (body.optString("faqMainId").isEmpty() && faq.optString("sectionId").equals(body.optString("sectionId")))
                            || (!terms.isEmpty() && faq.optString("faqTitle").toLowerCase().contains(terms))) {
                        return success().put("data", faq);
                    }
                }
                return failure(404, "no such article");
            }
            case "/helpcentre/faq/evaluate": {
                JSONObject faq = faqs.get(body.optString("faqMainId"));
                if (faq == null) {
                    return failure(404, "no such article");
                }
                String key = body.optBoolean("isUseful") ? "useful" : "notUseful";
                faq.put(key, faq.optInt(key) + 1);
                return success();
            }
            case "/helpcentre/bulletin/list": {
                JSONArray list = new JSONArray();
                long now = System.currentTimeMillis();
                for (JSONObject bulletin : bulletins) {
                    long start = bulletin.optLong("effectiveStartTime");
                    long end = bulletin.optLong("effectiveEndTime");
                    if ((start == 0 || start <= now) && (end == 0 || now <= end)) {
                        list.put(new JSONObject(bulletin.toString())
                                .put("viewed", viewed.getOrDefault(userId, new HashSet<>()).contains(bulletin.optString("id"))));
                    }
                }
                return success().put("data", list);
            }
            case "/helpcentre/chat/history/detail": {
                JSONObject conversation = conversation(userId, body.optString("ticketId"));
                if (conversation == null) {
                    return failure(404, "no such conversation");
                }
                // The newest pageSize messages older than messageTime (0: the newest), oldest first.
                JSONArray all = conversation.optJSONArray("messages");
                long before = body.optLong("messageTime");
                List<Object> older = new ArrayList<>();
                for (int i = 0; i < all.length(); i++) {
                    if (before <= 0 || all.optJSONObject(i).optLong("createTime") < before) {
                        older.add(all.opt(i));
                    }
                }
                List<Object> page = older.subList(Math.max(0, older.size() - Math.max(1, body.optInt("pageSize", 20))), older.size());
                return success().put("data", new JSONObject().put("list", new JSONArray(page)));
            }
            case "/helpcentre/chat/history/evaluate": {
                JSONObject conversation = conversation(userId, body.optString("ticketId"));
                int star = body.optInt("starIndex");
                if (conversation == null || conversation.has("starIndex") || star < 1 || star > 5) {
                    return failure(400, "conversation can't be rated");
                }
                conversation.put("starIndex", star).put("chooseList", body.optJSONArray("chooseList")).put("elseMsg", body.optString("elseMsg"));
                return success();
            }
            case "/helpcentre/task/list": {
                List<JSONObject> own = "faq_home_profile_history_ticket".equals(body.optString("entrySource"))
                        ? conversations.getOrDefault(userId, new ArrayList<>()) : tickets.getOrDefault(userId, new ArrayList<>());
                int size = Math.max(1, body.optInt("pageSize", 20));
                int from = Math.max(0, (body.optInt("page", 1) - 1) * size);
                JSONArray page = new JSONArray();
                for (int i = from; i < Math.min(own.size(), from + size); i++) {
                    page.put(own.get(i));
                }
                return success().put("data", new JSONObject().put("list", page).put("hasMore", from + size < own.size()));
            }
            case "/helpcentre/bulletin/view": {
                JSONArray ids = body.optJSONArray("bulletinIds");
                if (ids == null || ids.length() == 0) {
                    return failure(400, "bulletinIds is required");
                }
                Set<String> seen = viewed.computeIfAbsent(userId, k -> new HashSet<>());
                for (int i = 0; i < ids.length(); i++) {
                    seen.add(ids.optString(i));
                }
                return success();
            }
            default:
                return failure(404, "no such endpoint: " + path);
        }
    }

    /** A ticket's detail, and what the user does to it: reply, say whether it was solved, rate it, judge its handling. */
    private static JSONObject task(String path, JSONObject ticket, JSONObject body) throws JSONException {
        if (ticket == null) {
            return failure(404, "no such ticket");
        }
        boolean finished = ticket.optBoolean("isTaskFinished");
        switch (path) {
            case "/helpcentre/task/detail":
                return success().put("data", ticket);
            case "/helpcentre/task/reply": {
                JSONArray attachments = body.optJSONArray("attachments");
                String content = body.optString("content").trim();
                if (finished || (content.isEmpty() && (attachments == null || attachments.length() == 0))) {
                    return failure(400, finished ? "ticket is finished" : "empty reply");
                }
                addReply(ticket, content, attachments, true);
                return success();
            }
            case "/helpcentre/task/resolve":
                if (!finished) {
                    return failure(400, "ticket is not finished");
                }
                ticket.put("isResolve", body.optBoolean("isResolve"));
                return success();
            case "/helpcentre/task/evaluate": {
                int star = body.optInt("star");
                if (!finished || ticket.optBoolean("isEvaluate") || star < 1 || star > 5) {
                    return failure(400, "ticket can't be rated");
                }
                ticket.put("isEvaluate", true).put("star", star).put("ratingChoose", body.optString("ratingChoose"))
                        .put("ratingMsg", body.optString("ratingMsg"));
                return success();
            }
            case "/helpcentre/task/feedback": {
                String key = body.optBoolean("isHelpful") ? "goodFeedbackNum" : "badFeedbackNum";
                ticket.put(key, ticket.optInt(key) + 1);
                return success();
            }
            default:
                return failure(404, "no such endpoint: " + path);
        }
    }

    /** The module's signature: hash("appId=..&nonce=..&timestamp=..&" + "body=" + body + hash(appKey + timestamp)). */
    private static boolean signatureMatches(HttpExchange exchange, String appId, String appKey, String body) {
        String nonce = exchange.getRequestHeaders().getFirst("nonce");
        String timestamp = exchange.getRequestHeaders().getFirst("timestamp");
        String sign = exchange.getRequestHeaders().getFirst("sign");
        if (nonce == null || timestamp == null || sign == null) {
            return false;
        }
        String text = "appId=" + appId + "&nonce=" + nonce + "&timestamp=" + timestamp + "&"
                + (body.isEmpty() ? "" : "body=" + body) + sha256Hex(appKey + timestamp);
        return sha256Hex(text).equals(sign);
    }

    private static JSONObject success() throws JSONException {
        return new JSONObject().put("flag", true).put("code", 0);
    }

    private static JSONObject failure(int code, String msg) {
        try {
            return new JSONObject().put("flag", false).put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256Hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : sha256(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] crypt(int mode, String appKey, byte[] iv, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(sha256(appKey.getBytes(StandardCharsets.UTF_8)), 16), "AES"),
                    new IvParameterSpec(iv));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
