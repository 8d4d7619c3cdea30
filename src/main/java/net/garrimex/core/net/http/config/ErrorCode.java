/*
 * Integer error codes used across the HTTP layer: positive codes sit beside negative local codes,
 * and RetryHandler never retries BUSINESS_ERROR.
 */
package net.garrimex.core.net.http.config;

public class ErrorCode {
    public static final int HTTP_SIGN_OR_BLACKLIST_FAILED = 2001;
    public static final int HTTP_TOKEN_INVALID = 2003;
    public static final int HTTP_RATE_LIMIT_EXCEEDED = 2006;

    public static final int BUSINESS_ERROR = -2;
    public static final int REQUEST_ERROR = -1;
    public static final int SERIALIZE_ERROR = -3;
    public static final int CATCH_ERROR = -4;

}
