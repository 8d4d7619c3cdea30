package net.garrimex.utils;

import net.garrimex.common.ApiEndpoints;

import java.util.regex.Matcher;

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
        if (content.startsWith("/") && !content.startsWith("//")) {
            return ApiEndpoints.domain + content;
        }
        return content.replaceAll("src=\"/(?!/)", Matcher.quoteReplacement("src=\"" + ApiEndpoints.domain + "/")).replaceAll("href=\"/(?!/)", Matcher.quoteReplacement("href=\"" + ApiEndpoints.domain + "/"));
    }
}
