package helper;

/**
 * Shared holder of the video history row height: VideoHistoryItemView creates the one instance
 * on first use and reads the dimension into itemHeight once (-1 until then).
 */
public final class ExponentialBackoff {

    public static volatile ExponentialBackoff instance;

    public int itemHeight;
}
