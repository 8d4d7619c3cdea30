package net.garrimex.common;

/**
 * The help centre's server address and the full addresses of its calls, made from it by init
 * (support.AiHelpClient.init passes the app's "garrimex_domain" setting). The interceptors compare
 * a request's whole URL with the plain and unsigned ones.
 */
public final class ApiEndpoints {
    public static String domain = "";

    public static String authToken;
    public static String TASK_LIST;
    public static String TASK_DETAIL;
    public static String TASK_REPLY;
    public static String TASK_EVALUATE;
    public static String TASK_RESOLVE;
    public static String TASK_FEEDBACK;
    public static String HELP_CENTER_HOME;
    public static String FAQ_CONTENT;
    public static String FAQ_EVALUATE;
    public static String BULLETIN_LIST;
    public static String BULLETIN_VIEW;
    public static String BULLETIN_FETCH;
    public static String HISTORY_DETAIL;
    public static String HISTORICAL_EVALUATE;
    /** Live chat with the bot and agents: open (or go on with) the conversation, send, fetch what is new. */
    public static String CHAT_START;
    public static String CHAT_SEND;
    public static String CHAT_MESSAGES;
    public static String formClickReportUrl;
    public static String uploadLogUrl;

    public static String UPLOAD_FILE;
    public static String TRACK;

    static {
        init("");
    }

    public static void init(String serverDomain) {
        domain = serverDomain == null ? "" : serverDomain;
        authToken = domain + "/helpcentre/auth/token";
        TASK_LIST = domain + "/helpcentre/task/list";
        TASK_DETAIL = domain + "/helpcentre/task/detail";
        TASK_REPLY = domain + "/helpcentre/task/reply";
        TASK_EVALUATE = domain + "/helpcentre/task/evaluate";
        TASK_RESOLVE = domain + "/helpcentre/task/resolve";
        TASK_FEEDBACK = domain + "/helpcentre/task/feedback";
        HELP_CENTER_HOME = domain + "/helpcentre/home";
        FAQ_CONTENT = domain + "/helpcentre/faq/content";
        FAQ_EVALUATE = domain + "/helpcentre/faq/evaluate";
        BULLETIN_LIST = domain + "/helpcentre/bulletin/list";
        BULLETIN_VIEW = domain + "/helpcentre/bulletin/view";
        BULLETIN_FETCH = domain + "/helpcentre/bulletin/fetch";
        HISTORY_DETAIL = domain + "/helpcentre/chat/history/detail";
        HISTORICAL_EVALUATE = domain + "/helpcentre/chat/history/evaluate";
        CHAT_START = domain + "/helpcentre/chat/start";
        CHAT_SEND = domain + "/helpcentre/chat/send";
        CHAT_MESSAGES = domain + "/helpcentre/chat/messages";
        formClickReportUrl = domain + "/helpcentre/form/click";
        uploadLogUrl = domain + "/helpcentre/log/upload";
        UPLOAD_FILE = domain + "/helpcentre/upload/file";
        TRACK = domain + "/helpcentre/track";
    }

    private ApiEndpoints() {
    }
}
