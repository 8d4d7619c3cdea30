package api;

/**
 * State of an ApiLoader's latest result.
 */
public enum ApiResultStatus {
    SUCCESS, ERROR, LOADING
}
