package appcontext;

import android.content.Context;

/**
 * The application context, set by App.onCreate for code that has no context of its own.
 */
public final class AppContextHolder {
    public static Context context;

    /**
     * The analytics name of a stored message's type (Message.getType(), as MessageMapper reads it),
     * with the names the chat's send reports give those kinds (AbsMessageFragment.reportSendEvent);
     * "" for a type they do not name.
     */
    public static String typeName(Integer type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case 0:
                return "text";
            case 2:
                return "image";
            case 3:
                return "voice";
            case 6:
                return "emoji";
            case 13:
                return "gift";
            case 16:
                return "short_video";
            case 17:
                return "invite_video_chat";
            case 19:
                return "star_ask_for_gifts";
            default:
                return "";
        }
    }
}
