// Stand-in for the app's control centre and main API server (servers.md 1): a small HTTP server
// on a loopback port that speaks the app's own encoding (protobuf nano from src/main/proto,
// zlib, Base64 and the app's AES, via ProtoUtils), signs the control-centre reply with the key
// whose certificate ships as the asset cert.x509.pem, and hands every API call to ApiStore.
package stubs.server.api;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.module.api.protocol.ProtoUtils;
import com.obnotro.livchat.protocol.nano.ControlCenter;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class ApiServer {
    // The stand-in's own signing key; src/main/assets/cert.x509.pem holds its certificate.
    private static final String SIGNING_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQCyYsZRzGS/KuJXK48HbqJAMoyfXirLJmcxUssgn5btdJGs+FzbZon/85DbYlxDhzQKhMUHIek+M8qYJD/9fH4ihtEdeYS3lAhzOjPDk3N/D/ldd4VjmSdYzDINriIvpTE9hYDCZ4OklqGSpDVQQN54J90w7JLvVzzqgfsbHtZ1XwvaJEJibD29DrYlSZUjrFzvcNXUmZMv7Ray+Xr0Px6cfyUumIEP0Yx4K0dU/b20ysfPDGW+mO8nuUO+MnXC1xTKl9tZk2UHeoZbxKf/1bXkguLssYcOFfJ9tHWr15UjRlLLyHXGuwEy/0qlcfYWmegmvBWD99+hl9IyTqXMExfJAgMBAAECggEAC5NpqjI40XJPeMz8qESk0RoBUnAybQzDbTR3C66/hQ489nwGzpKuCYbSk3dOZHAYJPHuX+Lyof+LZJRpoKHyWibkgrn5g6OJaYImjMj7RDdoUl6TWzNmQGwTzXEg38r4/InhdqbFU1TBDGU33nWEhPM/9nug91jHvQdioPpp0U5AeRD6dLwOth9RidP7UuJcOR2vtvj8IQtAiK2y9kg1tAW9pMeVBEdT7P+0Lao4IT2p0yX7qo6cxtwKW0KGV2XK5PI9ovNOcrY5H/yqSAR9QW6bq8OyDInfraD9kXamDIOnToVUnbVCFuVuBryse5DwwTKbwmFevQGIPszLD97yVwKBgQD21iwwd4NPMF5fX77XiuUdVsspTi/6k3i0v1Jaj9/VjlraVuRM3MtXPNoeCsGw2g9Aq1MuWPTaDWL6TiQggQNvJV9vPW8f2HmphARUMuHOgVkAXnd6IxiK/CIPUjGAmLjGhpdug5Oh5Xft/1s6DJiYsyRNUhkEesAqemBhfShb1wKBgQC5AhNoQ8mIhJnOZpU3KLGhxBfsrGnpOxYINHgQxccXwvD529qUnssA894bjaY3fCsYffpHSUCPSmyGqH8Ak8Y+/44gDUbjeckaB07dBkhKg3JLJwAGBYKu9SgQLv9ZUw+Ui/FS2FXDzKZWRKF9wLO6xW0qmsNKIQRs25LwYua1XwKBgQChf4mUAG3yXuQwJJXZsq+rHYF5OgXcPaapI9B/HklGEYjR+C4ROBj2sALJyyHlUxbNqgqXdW5mSIHs4Tlz5tVXYC1ru9c8D8eyKIUojc397dVMj4I+cD37mXGzcoSe7c1fXuovTXlHYLqyBfQrK9ifd/4VdNSXgLTAVic/QcMpKwKBgEqtsdPGeRUoIUWVVun6/SjFFLsuJVpFxXDubQCoNOM8hzT0L9kJ9/ucdK0+kjeXYXXzdBFOWkb8za3VWd6Lx9wqH96EPXcY87oT9Rt2q7uYL4xyY6oKk2O4BcHylpQh2QonKvQ76vKsKwBrl5xBKstbYeNusSG9DiI6x6dM5L+VAoGBAMx9FMUWw6trMSZUjEvf6EO/lIgewVAnmJAnNQM5w9VhpU5hcNLMyh/vbOQBFL0KRxYBq0jm4iuPBAbc4va8vxxtf1B3+J3aJQG4Op0lsDtoEcELSm5/zlGtzBiyZ74rjRR6x/COzHLplz3JNcs5NFAmKY/uLqyBgbaH6Uin+3Kz";

    public final ApiStore store = new ApiStore();
    private final HttpServer http;

    private ApiServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on the given loopback port (0 picks a free one). */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer server = new ApiServer(http);
        http.createContext("/cc", server::controlCentre);
        http.createContext("/api/", server::api);
        // ---- billing: the orders' payment pages, the payer details page and the payment history page ----
        server.store.payments.pageBase = server.baseUrl();
        http.createContext("/pay/", server::paymentPage);
        http.createContext("/history", server::paymentPage);
        http.createContext("/payer", server::paymentPage);
        http.createContext("/icon/", server::paymentPage);
        // ---- end billing ----
        // ---- home/web: activity pages and entry art, web-jump pages, the guide page ----
        server.store.webBase = server.baseUrl();
        http.createContext("/activity/", server::webPage);
        http.createContext("/jump/", server::webPage);
        http.createContext("/guide", server::webPage);
        // ---- end home/web ----
        server.store.gemsUrl = server.baseUrl() + "/gems";
        http.createContext("/gems", server::gems);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    /** The control-centre address the app's ConfigManager is pointed at. */
    public String controlCentreUrl() {
        return baseUrl() + "/cc";
    }

    public void stop() {
        http.stop(0);
    }

    private void controlCentre(HttpExchange exchange) throws IOException {
        try {
            ControlCenter.GetApisRequest request = ControlCenter.GetApisRequest.parseFrom(
                    ProtoUtils.decryptAndUnzip(readBody(exchange), ProtoUtils.CC_Key));
            ControlCenter.GetApisResponse response = new ControlCenter.GetApisResponse();
            if (request.clientInfo == null || request.deviceInfo == null) {
                response.status = -1;
            } else {
                List<ControlCenter.Api> apis = new ArrayList<>();
                for (String name : ApiStore.REPLIES.keySet()) {
                    ControlCenter.Api api = new ControlCenter.Api();
                    api.name = name;
                    api.url = baseUrl() + "/api/" + name;
                    apis.add(api);
                }
                ControlCenter.ApiGroup group = new ControlCenter.ApiGroup();
                group.apis = apis.toArray(new ControlCenter.Api[0]);
                ControlCenter.ApiGroupList list = new ControlCenter.ApiGroupList();
                list.groups = new ControlCenter.ApiGroup[]{group};
                response.status = 1;
                response.apiGroupListBytes = MessageNano.toByteArray(list);
                response.sign = sign(response.apiGroupListBytes);
            }
            reply(exchange, 200, ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(response), ProtoUtils.CC_Key));
        } catch (Exception e) {
            reply(exchange, 400, new byte[0]);
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        try {
            VCProto.Request request = VCProto.Request.parseFrom(
                    ProtoUtils.decryptAndUnzip(readBody(exchange), ProtoUtils.SERVER_KEY));
            MessageNano response = store.handle(name, request);
            if (response == null) {
                reply(exchange, 404, new byte[0]);
                return;
            }
            reply(exchange, 200, ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(response), ProtoUtils.SERVER_KEY));
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 400, new byte[0]);
        }
    }

    private void paymentPage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/icon/")) {
            body = store.payments.icon(path);
            body = body == null ? store.stickerIcon(path) : body;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            String html = store.payments.page(path, exchange.getRequestURI().getQuery());
            body = html == null ? null : html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        body = body == null ? new byte[0] : body;
        exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- home/web ----
    /** A page of ApiStore.webPage, or for a .png path a plain 4:3 placeholder (the entry art, a cover). */
    private void webPage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.endsWith(".png")) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(0xE0, 0x40, 0x80));
            g.fillRect(0, 0, 120, 90);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            body = out.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            String html = store.webPage(path);
            body = html == null ? new byte[0] : html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
    // ---- end home/web ----

    /** The XMPP stand-in's sale (a private video or a gift): takes the price (take) from the account's (jid) gems; 402 when short. */
    private void gems(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String jid = PaymentDesk.param(query, "jid");
        ApiStore.Account account = jid == null ? null : store.accounts.get(jid);
        int code = 404;
        if (account != null) {
            synchronized (store) {
                long price = Long.parseLong(String.valueOf(PaymentDesk.param(query, "take")));
                code = price > account.gems ? 402 : 200;
                account.gems -= code == 200 ? price : 0;
            }
        }
        reply(exchange, code, new byte[0]);
    }

    private static byte[] sign(byte[] data) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(SIGNING_KEY)));
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in alone: ApiServer [port]. Prints the control-centre URL. */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.controlCentreUrl());
    }
}
