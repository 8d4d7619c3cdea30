package api;

/**
 * One result of an ApiLoader: its status, the data (on success, or what an error carries) and an
 * error message.
 */
public class ApiResult<T> {
    public final ApiResultStatus status;
    public final T data;
    public final String message;

    public ApiResult(ApiResultStatus status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> ApiResult<T> error(String message, T data) {
        return new ApiResult<>(ApiResultStatus.ERROR, data, message);
    }

    public static <T> ApiResult<T> failure(String message, T data) {
        return new ApiResult<>(ApiResultStatus.ERROR, data, message);
    }

    public static <T> ApiResult<T> loading() {
        return new ApiResult<>(ApiResultStatus.LOADING, null, null);
    }
}
