/*
 * Unchecked exception carrying an integer error code alongside its message. The constants name the
 * codes: 0 is unknown, and negative values mark server status, parsing, verification and lookup
 * failures.
 */
package com.obnotro.livchat.module.api.protocol;

public class GetApiException extends RuntimeException
{
    private int mErrorCode;

    public static final int CODE_UNKNOWN = 0;

    public static final int CODE_SERVER_STATUS_ERROR = -1;

    public static final int CODE_RESPONSE_PARSE_FAILED = -2;

    public static final int CODE_RESPONSE_VERIFY_FAILED = -3;

    public static final int CODE_API_GROUP_NOT_FOUND = -4;

    public static final int CODE_API_NAME_NOT_FOUND = -5;


    public GetApiException(String message, int errorCode)
    {
        super(message);
        this.mErrorCode = errorCode;
    }

    public int getErrorCode(){
        return mErrorCode;
    }
}
