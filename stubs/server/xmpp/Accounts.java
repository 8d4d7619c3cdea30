// Stand-in for the app's XMPP account service: writes an account of the stand-in prosody server
// (start.sh) as prosody's own plain account file, so that the user signs in with the password
// given (the API stand-in passes the vcToken it hands out), and the vCards the server holds (the API stand-in's
// anchors'). Run folder: XMPP_RUN_DIR.
package stubs.server.xmpp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Accounts {

    private Accounts() {
    }

    public static File runDir() {
        String dir = System.getenv("XMPP_RUN_DIR");
        return new File(dir != null && !dir.isEmpty() ? dir : "/tmp/livchat-xmpp");
    }

    /** Creates the account user@domain, or sets its password. */
    public static void put(String domain, String user, String password) throws IOException {
        File dir = new File(runDir(), "data/" + encode(domain) + "/accounts");
        dir.mkdirs();
        String lua = "return {\n\t[\"password\"] = \"" + password.replace("\\", "\\\\").replace("\"", "\\\"") + "\";\n};\n";
        File tmp = new File(dir, encode(user) + ".tmp");
        Files.write(tmp.toPath(), lua.getBytes(StandardCharsets.UTF_8));
        if (!tmp.renameTo(new File(dir, encode(user) + ".dat"))) {
            throw new IOException("cannot write account " + user);
        }
    }

    /**
     * Stores the vCard (XEP-0054) that the server gives for user@domain, as prosody's vcard module
     * keeps one: its nickname, and its avatar's address when there is one (PHOTO_URL, the field the
     * app publishes its own avatar in).
     */
    public static void vCard(String domain, String user, String nickName, String avatarUrl) throws IOException {
        StringBuilder lua = new StringBuilder("return {\n\t[\"name\"] = \"vCard\";\n\t[\"attr\"] = { [\"xmlns\"] = \"vcard-temp\"; };\n");
        lua.append("\t[1] = { [\"name\"] = \"NICKNAME\"; [\"attr\"] = {}; [1] = ").append(luaString(nickName)).append("; };\n");
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            lua.append("\t[2] = { [\"name\"] = \"PHOTO_URL\"; [\"attr\"] = {}; [1] = ").append(luaString(avatarUrl)).append("; };\n");
        }
        File dir = new File(runDir(), "data/" + encode(domain) + "/vcard");
        dir.mkdirs();
        File tmp = new File(dir, encode(user) + ".tmp");
        Files.write(tmp.toPath(), lua.append("};\n").toString().getBytes(StandardCharsets.UTF_8));
        if (!tmp.renameTo(new File(dir, encode(user) + ".dat"))) {
            throw new IOException("cannot write the vCard of " + user);
        }
    }

    private static String luaString(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    /** prosody's file-name encoding: every byte but letters and digits becomes %xx. */
    static String encode(String name) {
        StringBuilder out = new StringBuilder();
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                out.append(c);
            } else {
                out.append('%').append(String.format("%02x", b & 0xff));
            }
        }
        return out.toString();
    }

    public static void main(String[] args) throws IOException {
        put(args[0], args[1], args[2]);
    }

    /**
     * Serves an anchor of the API stand-in to the XMPP stand-in (Components lists it to a call that asks for extra
     * anchors): a file in the run folder's anchors/, named by the JID and holding its status. The first anchor of a new
     * store (first true) clears those of earlier runs.
     */
    public static void putAnchor(String jid, String status, boolean first) throws IOException {
        File dir = new File(runDir(), "anchors");
        File[] old = dir.listFiles();
        for (File f : first && old != null ? old : new File[0]) {
            f.delete();
        }
        dir.mkdirs();
        Files.write(new File(dir, jid).toPath(), status.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Serves the address where the API stand-in, which keeps the account's gems, takes a price from them to the XMPP
     * stand-in (Components, for a private video or a gift): a file in the run folder's wallets/, named by the JID.
     */
    public static void putWallet(String jid, String url) throws IOException {
        File dir = new File(runDir(), "wallets");
        dir.mkdirs();
        Files.write(new File(dir, jid).toPath(), url.getBytes(StandardCharsets.UTF_8));
    }
}
