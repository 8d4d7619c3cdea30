// Stand-in (chat): the chat side of the API stand-in. ApiStore hands it the chat names
// after its session check: translate hands the text on to Apertium (Debian's machine translator,
// packages apertium and apertium-eng-spa), story answers and the SMS records are kept per account,
// and the plan messages a chat shows are the stored ones.
package stubs.server.api;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class ChatDesk {
    /** A story question's answer as the user chose it (story_question_text). */
    public static final class StoryAnswer {
        public final String targetJid;
        public final String msgId;
        public final String step;
        public final String answer;

        StoryAnswer(String targetJid, String msgId, String step, String answer) {
            this.targetJid = targetJid;
            this.msgId = msgId;
            this.step = step;
            this.answer = answer;
        }
    }

    /** The server's plan messages (get_plan_msg), shown in every chat; none unless stored. */
    public final List<VCProto.PlanMsgConfig> planMessages = new CopyOnWriteArrayList<>();
    /** Per user jid: the story answers it gave. */
    public final Map<String, List<StoryAnswer>> storyAnswers = new ConcurrentHashMap<>();
    /** Per anchor jid: the sender of each unpaid user's message that rewards it (reward_sms_user). */
    public final Map<String, List<String>> rewardSms = new ConcurrentHashMap<>();
    /** Per user jid: the chats whose messages it asked to sync (sync_sms), in order. */
    public final Map<String, List<String>> smsSyncs = new ConcurrentHashMap<>();

    void handle(String name, VCProto.Request request, ApiStore.Account account, MessageNano reply) {
        switch (name) {
            case "translate": {
                // No target language: the device's (the request's configLanguage, e.g. en_US).
                String target = ApiStore.value(request, "targetLang",
                        request.deviceInfo == null ? "" : request.deviceInfo.configLanguage);
                String text = translate(ApiStore.value(request, "sourceText", ""), target);
                VCProto.TranslateResponse r = (VCProto.TranslateResponse) reply;
                r.status = text == null ? 2 : 1;
                r.targetText = text == null ? "" : text;
                break;
            }
            case "get_plan_msg":
                ((VCProto.GetPlanMsgResponse) reply).callMsg = planMessages.toArray(new VCProto.PlanMsgConfig[0]);
                break;
            case "story_question_text":
                storyAnswers.computeIfAbsent(account.jid, k -> new CopyOnWriteArrayList<>()).add(new StoryAnswer(
                        ApiStore.value(request, "targetJid", ""), ApiStore.value(request, "msg_id", ""),
                        ApiStore.value(request, "step", ""), ApiStore.value(request, "answer", "")));
                break;
            case "reward_sms_user":
                rewardSms.computeIfAbsent(ApiStore.value(request, "anchorJid", ""), k -> new CopyOnWriteArrayList<>())
                        .add(account.jid);
                break;
            case "sync_sms":
                smsSyncs.computeIfAbsent(account.jid, k -> new CopyOnWriteArrayList<>())
                        .add(ApiStore.value(request, "targetJid", ""));
                break;
            default:
                break;
        }
    }

    /**
     * The text in the target language (a locale such as "en_US" or "es"), or null when no installed
     * Apertium pair into that language knows its words. The source language is the one whose pair
     * leaves the fewest words unknown; a text already in the target language comes back as it is.
     */
    static String translate(String text, String target) {
        String to = iso3(target);
        if (text.trim().isEmpty() || to.isEmpty()) {
            return null;
        }
        String best = null;
        int bestUnknown = Integer.MAX_VALUE;
        int asIs = Integer.MAX_VALUE;
        for (String mode : modes()) {
            String[] pair = mode.split("-");
            if (pair.length != 2 || !(pair[1].equals(to) || pair[0].equals(to))) {
                continue;
            }
            String out = apertium(mode, false, text);
            int unknown = out == null ? Integer.MAX_VALUE : unknownWords(out);
            if (pair[1].equals(to) && unknown < bestUnknown) {
                best = mode;
                bestUnknown = unknown;
            } else if (pair[0].equals(to)) {
                // Read as the target language itself (a pair from it): how many words that leaves unknown.
                asIs = Math.min(asIs, unknown);
            }
        }
        if (asIs < bestUnknown && asIs < words(text)) {
            return text;
        }
        if (best == null || bestUnknown >= words(text)) {
            return null;
        }
        return apertium(best, true, text);
    }

    /** ISO 639-3 code of a locale's language ("en_US" -> "eng"), as Apertium names its pairs. */
    private static String iso3(String locale) {
        try {
            return Locale.forLanguageTag(locale.replace('_', '-')).getISO3Language();
        } catch (Exception e) {
            return "";
        }
    }

    private static List<String> modes() {
        String out = run(List.of("apertium", "-l"), "");
        List<String> modes = new ArrayList<>();
        if (out != null) {
            for (String line : out.split("\n")) {
                if (!line.trim().isEmpty()) {
                    modes.add(line.trim());
                }
            }
        }
        return modes;
    }

    /** Apertium's output; without -u unknown words are marked with '*' (and '#', '@' for others). */
    private static String apertium(String mode, boolean unmarked, String text) {
        List<String> command = new ArrayList<>(List.of("apertium"));
        if (unmarked) {
            command.add("-u");
        }
        command.add(mode);
        String out = run(command, text);
        return out == null ? null : out.trim();
    }

    private static int unknownWords(String marked) {
        int count = 0;
        for (String word : marked.split("\\s+")) {
            if (word.startsWith("*") || word.startsWith("#") || word.startsWith("@")) {
                count++;
            }
        }
        return count;
    }

    private static int words(String text) {
        return text.trim().split("\\s+").length;
    }

    private static String run(List<String> command, String input) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (OutputStream in = process.getOutputStream()) {
                in.write(input.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream stream = process.getInputStream()) {
                stream.transferTo(out);
            }
            if (!process.waitFor(30, TimeUnit.SECONDS) || process.exitValue() != 0) {
                process.destroy();
                return null;
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Apertium missing or failed: no translation.
            return null;
        }
    }
}
