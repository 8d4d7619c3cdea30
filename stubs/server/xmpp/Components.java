// Stand-in for the app's custom XMPP services, as XEP-0114 components of the stand-in prosody
// server (start.sh): follow, gift, report (and call-quality monitor), push registration, user list,
// anchor list, anchor videos, help (work reports), the pay-help service, the call hub and HTTP
// upload (the legacy urn:xmpp:http:upload slots, with a small HTTP server for the files). One
// in-memory store holds what they learn; nothing is canned.
// usage: java stubs.server.xmpp.Components DOMAIN HOST COMPONENT_PORT SECRET UPLOAD_PORT
package stubs.server.xmpp;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

/**
 * Starts the upload HTTP server, then opens one component connection per entry of SERVICES, each
 * named after its service under the domain. Each connection has its own reader thread that parses
 * whole stanzas and passes them to handle, which answers IQs by the namespace of their first
 * child. All services share the maps below, so a follow, gift, anchor status or call one service
 * records is what another reads. Wallets and served anchors come from files in the run folder, and
 * gem prices are taken from a wallet over HTTP.
 */
public final class Components {

    static final String[] SERVICES = {"follow", "gift", "report", "push", "userlist", "anchorlist", "anchorvideo",
            "help", "payhelp", "hub", "upload"};

    final String domain;
    final String host;
    final int port;
    final String secret;
    final int uploadPort;
    final Map<String, Component> components = new ConcurrentHashMap<>();

    // the store
    final Map<String, Set<String>> following = new ConcurrentHashMap<>();
    final List<El> reports = new ArrayList<>();
    final List<El> monitorReports = new ArrayList<>();
    final Map<String, Map<String, String>> pushRegistrations = new ConcurrentHashMap<>();
    final Map<String, El> anchors = new ConcurrentHashMap<>();  // anchor JID -> status, since, last seen
    final Map<String, List<String>> hideTypes = new ConcurrentHashMap<>();
    final Map<String, List<El>> anchorVideos = new ConcurrentHashMap<>();
    final Map<String, Set<String>> purchasedVideos = new ConcurrentHashMap<>();
    final List<String[]> gifts = new ArrayList<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String[]> calls = new ConcurrentHashMap<>();  // sid -> caller full JID, callee, callee full JID, caller as sent
    final Map<String, String> offers = new ConcurrentHashMap<>();  // id of a SessionRequest pushed to a callee -> sid
    final Map<String, Long> heard = new ConcurrentHashMap<>();  // sid -> when a party of the call last sent an IQ for it
    /** A call whose parties sent nothing for it (not even the 5 s heartbeat) for this long is over. */
    static final long CALL_SILENCE_MS = 30000;

    Components(String domain, String host, int port, String secret, int uploadPort) {
        this.domain = domain;
        this.host = host;
        this.port = port;
        this.secret = secret;
        this.uploadPort = uploadPort;
    }

    public static void main(String[] args) throws Exception {
        Components c = new Components(args.length > 0 ? args[0] : "localhost", args.length > 1 ? args[1] : "127.0.0.1",
                args.length > 2 ? Integer.parseInt(args[2]) : 5347, args.length > 3 ? args[3] : "livchat-components",
                args.length > 4 ? Integer.parseInt(args[4]) : 5281);
        c.start();
    }

    void start() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", uploadPort), 0);
        http.createContext("/upload/", exchange -> {
            String key = exchange.getRequestURI().getPath();
            if ("PUT".equals(exchange.getRequestMethod()) && files.containsKey(key) && files.get(key).length == 0) {
                files.put(key, exchange.getRequestBody().readAllBytes());
                exchange.sendResponseHeaders(201, -1);
            } else if ("GET".equals(exchange.getRequestMethod()) && files.containsKey(key)) {
                byte[] body = files.get(key);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        http.start();
        for (String s : SERVICES) {
            Component component = new Component(s + "." + domain);
            components.put(s, component);
            component.connect();
        }
        System.out.println("components up for " + domain);
    }

    // ---- a parsed element ----
    static final class El {
        final String name;
        final String ns;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<El> kids = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        El(String name, String ns) {
            this.name = name;
            this.ns = ns;
        }

        String attr(String key) {
            return attrs.get(key);
        }

        El attr(String key, Object value) {
            if (value != null) {
                attrs.put(key, String.valueOf(value));
            }
            return this;
        }

        El child(String name) {
            for (El k : kids) {
                if (k.name.equals(name)) {
                    return k;
                }
            }
            return null;
        }

        El add(El kid) {
            kids.add(kid);
            return this;
        }

        El text(String t) {
            text.append(t);
            return this;
        }

        String childText(String name) {
            El k = child(name);
            return k == null ? null : k.text.toString();
        }

        void write(StringBuilder out, String parentNs) {
            out.append('<').append(name);
            if (ns != null && !ns.equals(parentNs)) {
                out.append(" xmlns='").append(esc(ns)).append('\'');
            }
            for (Map.Entry<String, String> a : attrs.entrySet()) {
                out.append(' ').append(a.getKey()).append("='").append(esc(a.getValue())).append('\'');
            }
            if (kids.isEmpty() && text.length() == 0) {
                out.append("/>");
                return;
            }
            out.append('>').append(esc(text.toString()));
            for (El k : kids) {
                k.write(out, ns);
            }
            out.append("</").append(name).append('>');
        }

        @Override
        public String toString() {
            StringBuilder out = new StringBuilder();
            write(out, "jabber:component:accept");
            return out.toString();
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }

    static String bare(String jid) {
        if (jid == null) {
            return null;
        }
        int slash = jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    // ---- one XEP-0114 connection ----
    final class Component {
        final String jid;
        Writer out;

        Component(String jid) {
            this.jid = jid;
        }

        void connect() throws Exception {
            Socket socket = new Socket(host, port);
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            send("<stream:stream xmlns='jabber:component:accept' xmlns:stream='http://etherx.jabber.org/streams' to='" + jid + "'>");
            XMLInputFactory factory = XMLInputFactory.newInstance();
            XMLStreamReader reader = factory.createXMLStreamReader(socket.getInputStream(), "UTF-8");
            while (reader.next() != XMLStreamConstants.START_ELEMENT) {
                // skip to the stream header
            }
            String id = reader.getAttributeValue(null, "id");
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            StringBuilder hex = new StringBuilder();
            for (byte b : sha1.digest((id + secret).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            send("<handshake>" + hex + "</handshake>");
            El handshake = read(reader);
            if (handshake == null || !"handshake".equals(handshake.name)) {
                throw new IOException(jid + ": handshake refused: " + handshake);
            }
            Thread t = new Thread(() -> {
                try {
                    for (El stanza = read(reader); stanza != null; stanza = read(reader)) {
                        try {
                            handle(this, stanza);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if ("iq".equals(stanza.name) && !"result".equals(stanza.attr("type")) && !"error".equals(stanza.attr("type"))) {
                                send(error(stanza, "internal-server-error"));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The server closed the stream (prosody restarted): connect again once it is back.
                for (boolean back = false; !back; ) {
                    try {
                        Thread.sleep(1000);
                        connect();
                        back = true;
                    } catch (Exception e) {
                        System.out.println(jid + ": not connected yet: " + e);
                    }
                }
            }, jid);
            t.start();
        }

        synchronized void send(Object xml) {
            try {
                out.write(xml.toString());
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /** The next whole child of the stream, or null at its end. */
        El read(XMLStreamReader r) throws Exception {
            List<El> stack = new ArrayList<>();
            while (r.hasNext()) {
                int event = r.next();
                if (event == XMLStreamConstants.START_ELEMENT) {
                    El el = new El(r.getLocalName(), r.getNamespaceURI());
                    for (int i = 0; i < r.getAttributeCount(); i++) {
                        el.attrs.put(r.getAttributeLocalName(i), r.getAttributeValue(i));
                    }
                    if (!stack.isEmpty()) {
                        stack.get(stack.size() - 1).kids.add(el);
                    }
                    stack.add(el);
                } else if (event == XMLStreamConstants.CHARACTERS && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).text.append(r.getText());
                } else if (event == XMLStreamConstants.END_ELEMENT) {
                    if (stack.isEmpty()) {
                        return null;
                    }
                    El done = stack.remove(stack.size() - 1);
                    if (stack.isEmpty()) {
                        return done;
                    }
                }
            }
            return null;
        }
    }

    static El result(El iq, El payload) {
        El reply = new El("iq", "jabber:component:accept").attr("type", "result").attr("id", iq.attr("id"))
                .attr("from", iq.attr("to")).attr("to", iq.attr("from"));
        if (payload != null) {
            reply.add(payload);
        }
        return reply;
    }

    static El error(El iq, String condition) {
        return new El("iq", "jabber:component:accept").attr("type", "error").attr("id", iq.attr("id"))
                .attr("from", iq.attr("to")).attr("to", iq.attr("from"))
                .add(new El("error", null).attr("type", "cancel").add(new El(condition, "urn:ietf:params:xml:ns:xmpp-stanzas")));
    }

    El message(String from, String to, El payload) {
        return new El("message", "jabber:component:accept").attr("from", from).attr("to", to).attr("type", "normal")
                .attr("id", UUID.randomUUID().toString()).add(payload);
    }

    // ---- the services ----
    void handle(Component c, El stanza) {
        if (!"iq".equals(stanza.name)) {
            return; // messages and presence to a service need no answer
        }
        String type = stanza.attr("type");
        if ("result".equals(type) || "error".equals(type)) {
            String sid = offers.remove(String.valueOf(stanza.attr("id")));
            String[] call = sid == null ? null : calls.get(sid);
            if ("error".equals(type) && call != null) {
                // the callee's client is not there: the caller hears that the peer is offline
                calls.remove(sid);
                push(stanza.attr("to"), call[0], new El("rtc", "vshow:vhub").attr("action", "CallReject").attr("sid", sid).attr("reject", "offline"));
            }
            return;
        }
        El q = stanza.kids.isEmpty() ? null : stanza.kids.get(0);
        String from = bare(stanza.attr("from"));
        El reply = q == null ? null : answer(c, stanza, q, from);
        c.send(reply != null ? reply : error(stanza, "feature-not-implemented"));
    }

    El answer(Component c, El iq, El q, String from) {
        String ns = q.ns == null ? "" : q.ns;
        switch (ns) {
            case "vshow:follow":
                return follow(iq, q, from);
            case "vshow:gift":
                return gift(iq, q, from);
            case "vshow:report":
                synchronized (reports) {
                    reports.add(q.attr("from", from));
                }
                return result(iq, null);
            case "vshow:report:monitor":
                return reportMonitor(iq, q, from);
            case "urn:xmpp:push:0":
                if ("enable".equals(q.name)) {
                    Map<String, String> options = new LinkedHashMap<>();
                    El x = q.child("x");
                    for (El field : x == null ? new ArrayList<El>() : x.kids) {
                        options.put(field.attr("var"), field.childText("value"));
                    }
                    pushRegistrations.put(from, options);
                } else {
                    pushRegistrations.remove(from);
                }
                return result(iq, null);
            case "vshow:user-list":
                return userList(iq, q);
            case "vshow:anchor":
                return anchorList(iq, q, from);
            case "vshow:anchor:video":
                return anchorVideo(iq, q, from);
            case "vshow:help":
                return workReport(iq, from);
            case "vshow:vhub":
                return hub(iq, q, from);
            case "urn:xmpp:ping":
                El anchor = anchors.get(from);
                if (anchor != null && iq.attr("to").startsWith("anchorlist.")) {
                    anchor.attr("seen", System.currentTimeMillis());
                }
                return result(iq, null);
            case "urn:xmpp:http:upload":
                return upload(iq, q);
            default:
                return null;
        }
    }

    El follow(El iq, El q, String from) {
        String jid = bare(q.attr("jid"));
        Set<String> mine = following.computeIfAbsent(from, k -> new LinkedHashSet<>());
        switch (q.name) {
            case "follow":
            case "unfollow":
                if (jid == null || jid.equals(from)) {
                    return error(iq, "bad-request");
                }
                if ("follow".equals(q.name)) {
                    mine.add(jid);
                } else {
                    mine.remove(jid);
                }
                return result(iq, new El(q.name, q.ns).attr("jid", jid).attr("node", "follow/" + jid));
            case "follow-status":
                return result(iq, new El(q.name, q.ns).attr("jid", jid).attr("following", mine.contains(jid)));
            case "follow-count":
                return result(iq, new El(q.name, q.ns).attr("followings", mine.size()).attr("followers", followers(from).size()));
            case "follow-list":
                List<String> all = new ArrayList<>("follower".equals(q.attr("type")) ? followers(from) : mine);
                El set = q.child("set");
                int index = set != null && set.childText("index") != null ? Integer.parseInt(set.childText("index").trim()) : 0;
                int count = set != null && set.childText("count") != null ? Integer.parseInt(set.childText("count").trim()) : all.size();
                int end = Math.min(all.size(), index + Math.max(count, 0));
                El list = new El(q.name, q.ns).attr("type", q.attr("type")).attr("hasMore", end < all.size());
                for (int i = index; i < end; i++) {
                    list.add(new El("item", null).attr("jid", all.get(i)));
                }
                list.add(new El("set", "http://jabber.org/protocol/rsm")
                        .add(new El("last", null).text(String.valueOf(end)))
                        .add(new El("count", null).text(String.valueOf(all.size()))));
                return result(iq, list);
            default:
                return null;
        }
    }

    List<String> followers(String jid) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : following.entrySet()) {
            if (e.getValue().contains(jid)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    El gift(El iq, El q, String from) {
        String to = bare(q.attr("to"));
        String id = q.attr("id");
        if (to == null || id == null) {
            return error(iq, "bad-request");
        }
        // The price is the gift list's (main_info's propCategories), which the app sends with the gift's id.
        if (!takeGems(from, q.attr("price"))) {
            return error(iq, "not-allowed"); // too few gems
        }
        synchronized (gifts) {
            gifts.add(new String[]{from, to, id, q.attr("price"), q.attr("source"), q.attr("sid"), String.valueOf(System.currentTimeMillis())});
        }
        components.get("gift").send(message(iq.attr("to"), to, new El("gift-service", "vshow:gift").attr("action", q.attr("action"))
                .add(new El("gift-info", null).attr("from", from).attr("gift", id))));
        // The gift banner (me): a notice on the PubSub node that signed-in clients follow (the login's trumpetNode).
        components.get("gift").send(new El("iq", "jabber:component:accept").attr("type", "set").attr("id", UUID.randomUUID().toString())
                .attr("from", iq.attr("to")).attr("to", "pubsub." + domain).add(new El("pubsub", "http://jabber.org/protocol/pubsub")
                        .add(new El("publish", null).attr("node", "trumpet").add(new El("item", null)
                                .add(new El("trumpet", "vshow:trumpet").attr("from", from).attr("to", to).attr("gift", id))))));
        return result(iq, new El("gift", q.ns).attr("to", to).attr("id", id).attr("price", q.attr("price")));
    }

    El reportMonitor(El iq, El q, String from) {
        if ("query".equals(q.name)) {
            // the monitor settings follow what was reported: on once any report came in
            int n;
            synchronized (monitorReports) {
                n = monitorReports.size();
            }
            return result(iq, new El("query", q.ns).add(new El("status", null).text(n > 0 ? "on" : "off"))
                    .add(new El("interval", null).text("30")).add(new El("quality", null).text("1"))
                    .add(new El("firstframe", null).text("1")));
        }
        synchronized (monitorReports) {
            monitorReports.add(q.attr("from", from));
        }
        return result(iq, null);
    }

    El userList(El iq, El q) {
        El list = new El(q.name, q.ns).attr("action", q.attr("action"));
        List<String> jids = new ArrayList<>();
        for (El item : q.kids) {
            if ("item".equals(item.name)) {
                jids.add(bare(item.text.toString().trim()));
            }
        }
        if (jids.isEmpty()) {
            synchronized (gifts) {
                for (String[] g : gifts) {
                    if (!jids.contains(g[0])) {
                        jids.add(g[0]); // users who paid, for PaidUsersFetch
                    }
                }
            }
        }
        for (String jid : jids) {
            list.add(new El("item", null).attr("timestamp", System.currentTimeMillis())
                    .attr("gems", 0).attr("vip", 0).text(jid + "," + anchorStatus(jid)));
        }
        return result(iq, list);
    }

    /** An anchor not heard from (status change or heartbeat ping) for this long counts as offline. */
    static final long ANCHOR_TIMEOUT_MS = 3 * 60 * 1000;

    String anchorStatus(String jid) {
        El anchor = anchors.get(jid);
        if (anchor == null || System.currentTimeMillis() - Long.parseLong(anchor.attr("seen")) > ANCHOR_TIMEOUT_MS) {
            return "offline";
        }
        return anchor.attr("status");
    }

    El anchorList(El iq, El q, String from) {
        String action = q.attr("action");
        El reply = new El(q.name, q.ns).attr("action", action);
        switch (action == null ? "" : action) {
            case "StatusChange": {
                anchors.put(from, new El("anchor", null).attr("jid", from).attr("status", q.attr("status"))
                        .attr("language", q.attr("language")).attr("since", System.currentTimeMillis())
                        .attr("seen", System.currentTimeMillis()));
                // the lists beside the new status: featured = idle anchors, newest = latest to come online
                El featured = new El("featured", null);
                El newest = new El("newest", null);
                List<El> online = onlineAnchors(from);
                online.sort((x, y) -> Long.compare(Long.parseLong(y.attr("since")), Long.parseLong(x.attr("since"))));
                for (El a : online) {
                    if ("idle".equals(anchorStatus(a.attr("jid")))) {
                        featured.add(anchorEl(a.attr("jid")));
                    }
                    newest.add(anchorEl(a.attr("jid")));
                }
                return result(iq, reply.add(featured).add(newest));
            }
            case "StatusFetch":
                for (El item : q.kids) {
                    if ("item".equals(item.name)) {
                        reply.add(anchorEl(bare(item.text.toString().trim())));
                    }
                }
                return result(iq, reply);
            case "HideSet": {
                List<String> types = new ArrayList<>();
                for (El k : q.kids) {
                    types.add(k.text.toString());
                }
                hideTypes.put(from, types);
                return result(iq, null);
            }
            case "HideGet":
                for (String t : hideTypes.getOrDefault(from, new ArrayList<>())) {
                    reply.add(new El("hide", null).text(t));
                }
                return result(iq, reply);
            default: // ListFetch, ExtraAnchorFetch
                for (El a : onlineAnchors(from)) {
                    reply.add(anchorEl(a.attr("jid")));
                }
                if ("ExtraAnchorFetch".equals(action)) {
                    reply.kids.addAll(servedAnchors(from));
                }
                return result(iq, reply);
        }
    }

    /**
     * The anchors the API stand-in serves and no client of which signed in here: one file each in the run folder's
     * anchors/ (stubs.server.xmpp.Accounts writes them), named by the JID and holding its status.
     */
    List<El> servedAnchors(String except) {
        File[] files = runFile("anchors").listFiles();
        List<El> out = new ArrayList<>();
        for (File f : files == null ? new File[0] : files) {
            try {
                String status = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
                if (!f.getName().equals(except) && !anchors.containsKey(f.getName()) && !"offline".equals(status)) {
                    out.add(new El("anchor", null).attr("jid", f.getName()).attr("status", status));
                }
            } catch (IOException e) {
                e.printStackTrace(); // removed while read: a new store's first anchor clears the folder
            }
        }
        return out;
    }

    El anchorEl(String jid) {
        return new El("anchor", null).attr("jid", jid).attr("status", anchorStatus(jid));
    }

    List<El> onlineAnchors(String except) {
        List<El> out = new ArrayList<>();
        for (El a : anchors.values()) {
            if (!"offline".equals(anchorStatus(a.attr("jid"))) && !a.attr("jid").equals(except)) {
                out.add(a);
            }
        }
        return out;
    }

    El anchorVideo(El iq, El q, String from) {
        String action = q.attr("action");
        El reply = new El(q.name, q.ns).attr("action", action);
        if ("VideoUrlUpload".equals(action)) {
            anchorVideos.put(from, new ArrayList<>(q.kids));
            return result(iq, null);
        }
        Set<String> bought = purchasedVideos.computeIfAbsent(from, k -> new LinkedHashSet<>());
        if ("VideoOrder".equals(action)) {
            String checksum = q.attr("checksum");
            for (El v : anchorVideos.getOrDefault(bare(q.attr("jid")), new ArrayList<>())) {
                if (checksum != null && checksum.equals(v.attr("checksum"))) {
                    if (!bought.contains(checksum) && !takeGems(from, v.attr("price"))) {
                        return error(iq, "not-allowed"); // too few gems
                    }
                    bought.add(checksum);
                    return result(iq, reply.add(copy(v).attr("bought", true)));
                }
            }
            return error(iq, "item-not-found");
        }
        for (El v : anchorVideos.getOrDefault(bare(q.attr("anchor")), new ArrayList<>())) {
            El video = copy(v).attr("bought", bought.contains(v.attr("checksum")));
            if (!bought.contains(v.attr("checksum"))) {
                video.attrs.remove("url"); // me: the address comes with a bought video only
            }
            reply.add(video);
        }
        return result(iq, reply);
    }

    /**
     * Takes a price from the user's gems, which the API stand-in keeps: its address for that is the file of the
     * user's JID in the run folder's wallets/ (stubs.server.xmpp.Accounts writes it). False when the gems are short.
     */
    boolean takeGems(String jid, String price) {
        File wallet = new File(runFile("wallets"), jid);
        try {
            String url = new String(Files.readAllBytes(wallet.toPath()), StandardCharsets.UTF_8).trim();
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url + "?jid="
                    + java.net.URLEncoder.encode(jid, "UTF-8") + "&take=" + Long.parseLong(price)).openConnection();
            c.setRequestMethod("POST");
            return c.getResponseCode() == 200;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace(); // no wallet for the user, or its API stand-in is gone
            return false;
        }
    }

    /** A file or folder in the run folder (XMPP_RUN_DIR, as start.sh sets it), which the API stand-in shares. */
    static File runFile(String name) {
        String dir = System.getenv("XMPP_RUN_DIR");
        return new File(dir != null && !dir.isEmpty() ? dir : "/tmp/livchat-xmpp", name);
    }

    /** Gifts the user received, counted per day, week and month (UTC). */
    El workReport(El iq, String from) {
        El reply = new El("work-report", "vshow:help");
        String[] periods = {"daily", "weekly", "monthly"};
        int[] fields = {Calendar.DAY_OF_YEAR, Calendar.WEEK_OF_YEAR, Calendar.MONTH};
        for (int p = 0; p < periods.length; p++) {
            Map<Long, int[]> byStart = new LinkedHashMap<>();
            synchronized (gifts) {
                for (String[] g : gifts) {
                    if (!g[1].equals(from)) {
                        continue;
                    }
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.setTimeInMillis(Long.parseLong(g[6]));
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    if (fields[p] == Calendar.WEEK_OF_YEAR) {
                        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                    } else if (fields[p] == Calendar.MONTH) {
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                    }
                    int[] sum = byStart.computeIfAbsent(cal.getTimeInMillis(), k -> new int[2]);
                    sum[0]++;
                    sum[1] += g[3] == null ? 0 : Integer.parseInt(g[3]);
                }
            }
            El period = new El(periods[p], null);
            for (Map.Entry<Long, int[]> e : byStart.entrySet()) {
                period.add(new El("items", null).attr("timestamp", e.getKey())
                        .add(new El("item", null).attr("name", "gifts").attr("value", e.getValue()[0]))
                        .add(new El("item", null).attr("name", "gems").attr("value", e.getValue()[1])));
            }
            reply.add(period);
        }
        return result(iq, reply);
    }

    El upload(El iq, El q) {
        String name = q.childText("filename");
        String size = q.childText("size");
        if (name == null || size == null) {
            return error(iq, "bad-request");
        }
        String path = "/upload/" + UUID.randomUUID() + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, new byte[0]);
        String url = "http://127.0.0.1:" + uploadPort + path;
        return result(iq, new El("slot", "urn:xmpp:http:upload").add(new El("put", null).text(url)).add(new El("get", null).text(url)));
    }

    /**
     * The call hub (see the live part's "Hub protocol"): hands out session ids, tells the callee
     * about a call once the caller is ready, and passes every later step to the other party.
     */
    El hub(El iq, El q, String fromFull) {
        String from = bare(fromFull);
        String action = q.attr("action");
        String sid = q.attr("sid");
        String hub = iq.attr("to");
        El echo = new El("rtc", q.ns).attr("action", action).attr("sid", sid);
        if ("SessionRequest".equals(action)) {
            String callee = bare(q.attr("callee"));
            String newSid = UUID.randomUUID().toString().replace("-", "");
            calls.put(newSid, new String[]{iq.attr("from"), callee, null, q.attr("caller")});
            return result(iq, new El("rtc", q.ns).attr("action", action).attr("sid", newSid));
        }
        String[] call = sid == null ? null : calls.get(sid);
        if (call == null) {
            return "SessionHeartbeat".equals(action) ? result(iq, echo) : error(iq, "item-not-found");
        }
        heard.put(sid, System.currentTimeMillis());
        boolean fromCaller = from.equals(bare(call[0]));
        if (!fromCaller && call[2] == null) {
            call[2] = iq.attr("from");
        }
        String other = fromCaller ? (call[2] != null ? call[2] : call[1]) : call[0];
        switch (action) {
            case "CallReady":
                if (inCall(call[1], sid)) {
                    calls.remove(sid);
                    push(hub, call[0], new El("rtc", q.ns).attr("action", "CallReject").attr("sid", sid).attr("reject", "busy"));
                    return result(iq, echo);
                }
                offers.put(push(hub, call[1], new El("rtc", q.ns).attr("action", "SessionRequest").attr("sid", sid)
                        .attr("caller", call[3]).attr("callee", call[1])), sid);
                return result(iq, echo);
            case "CallCheck":
            case "SessionHeartbeat":
            case "SessionSuccess":
            case "MatchToFlash":
            case "VipCallCharging":
                return result(iq, echo);
            case "CallAccept":
                push(hub, other, new El("rtc", q.ns).attr("action", action).attr("sid", sid));
                return result(iq, echo);
            case "SessionTerminate":
            case "SessionFail":
            case "CallReject":
            case "CallCancel":
                calls.remove(sid);
                push(hub, other, copy(q));
                return result(iq, echo);
            default:
                El relayed = copy(q);
                for (El k : relayed.kids) {
                    if ("content".equals(k.name)) {
                        k.attr("jid", from); // the receiving client reads the sender from it
                    }
                }
                push(hub, other, relayed);
                return result(iq, echo);
        }
    }

    /** Whether the user takes part in another call that its callee has answered. */
    boolean inCall(String jid, String exceptSid) {
        for (Map.Entry<String, String[]> e : calls.entrySet()) {
            String[] c = e.getValue();
            Long last = heard.get(e.getKey());
            if (last != null && System.currentTimeMillis() - last > CALL_SILENCE_MS) {
                calls.remove(e.getKey()); // both clients went silent: the call is over
                heard.remove(e.getKey());
                continue;
            }
            if (!e.getKey().equals(exceptSid) && c[2] != null && (jid.equals(bare(c[0])) || jid.equals(c[1]))) {
                return true;
            }
        }
        return false;
    }

    static El copy(El q) {
        El c = new El(q.name, q.ns);
        c.attrs.putAll(q.attrs);
        c.text(q.text.toString());
        for (El k : q.kids) {
            c.add(copy(k));
        }
        return c;
    }

    /** The resource the app signs in with: a pushed IQ must reach a full JID. */
    static final String APP_RESOURCE = "android";

    /** Sends a set IQ from the hub to the user's app; returns the IQ's id. */
    String push(String hub, String to, El payload) {
        if (to.indexOf('/') < 0) {
            to = to + "/" + APP_RESOURCE;
        }
        String id = UUID.randomUUID().toString();
        components.get("hub").send(new El("iq", "jabber:component:accept").attr("type", "set")
                .attr("id", id).attr("from", hub).attr("to", to).add(payload));
        return id;
    }
}
