package net.garrimex.common;

/**
 * The help centre's server address and its paths. domain is set by AiHelpClient.init from the
 * app's setting; every path is relative to it.
 */
public final class ApiEndpoints {
    public static String domain = "";

    public static final String authToken = "/helpcentre/auth/token";
    public static final String BULLETIN_LIST = "/helpcentre/bulletin/list";
    public static final String BULLETIN_VIEW = "/helpcentre/bulletin/view";
    public static final String BULLETIN_FETCH = "/helpcentre/bulletin/fetch";
    public static final String HISTORY_DETAIL = "/helpcentre/chat/history/detail";
    public static final String HISTORICAL_EVALUATE = "/helpcentre/chat/history/evaluate";
    public static final String formClickReportUrl = "/helpcentre/form/click";
    public static final String uploadLogUrl = "/helpcentre/log/upload";

    /** Sent without body encryption. */
    public static final String FIRST_PLAIN_URL = authToken;
    public static final String SECOND_PLAIN_URL = uploadLogUrl;
    public static final String THIRD_PLAIN_URL = formClickReportUrl;
    public static final String FOURTH_PLAIN_URL = "/helpcentre/upload/file";
    public static final String FIFTH_PLAIN_URL = "/helpcentre/track";

    /** Sent without a signature. */
    public static final String UNSIGNED_URL_1 = uploadLogUrl;
    public static final String UNSIGNED_URL_2 = FOURTH_PLAIN_URL;
    public static final String UNSIGNED_URL_3 = FIFTH_PLAIN_URL;
    public static final String UNSIGNED_URL_4 = formClickReportUrl;

    private ApiEndpoints() {
    }
}
