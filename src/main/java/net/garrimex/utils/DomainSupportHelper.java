package net.garrimex.utils;

import net.garrimex.common.ApiEndpoints;

public final class DomainSupportHelper {
    private DomainSupportHelper() {
    }

    /**
     * A server-relative address ("/..."), alone or in an HTML body's src and href, made whole against
     * the help centre's domain; null gives "".
     */
    public static String getAdjustedUrl(String content) {
        if (content == null) {
            return "";
        }
        if (content.startsWith("/")) {
            return ApiEndpoints.domain + content;
        }
        return content.replace("src=\"/", "src=\"" + ApiEndpoints.domain + "/").replace("href=\"/", "href=\"" + ApiEndpoints.domain + "/");
    }
}
