package net.garrimex.ui.task;

/**
 * 任务状态展示模式(status view mode)的判定工具，无 Android 依赖。
 *
 * <ul>
 *     <li>mode 非 1 / 非 2 → 默认 1。</li>
 *     <li>mode == 1 优先使用 {@code status}；mode == 2 优先使用 {@code inlStatus}；
 *         优先字段为空时回退到另一个字段。</li>
 * </ul>
 */
public final class TaskStatusViewModeHelper {

    private TaskStatusViewModeHelper() {
    }

    /**
     * 将顶层 status view mode 规整到 {@code 1} / {@code 2}；其它值一律默认 {@code 1}。
     */
    public static int normalize(int mode) {
        // Only 1 and 2 pass through unchanged. For example 0, 3 and -1 all become 1.
        if (mode == 1 || mode == 2) {
            return mode;
        }
        return 1;
    }

    /**
     * 根据顶层模式将 {@code status} 和 {@code inlStatus} 归并为单一展示文本。
     */
    public static String resolveListBadgeText(int statusViewMode, String statusText, String inlStatusText) {
        final int normalized = normalize(statusViewMode);
        // Mode 2 prefers inlStatus. For example, mode 2 with an empty inlStatus and a status of
        // "Done" gives "Done".
        if (normalized == 2) {
            return firstNonEmpty(inlStatusText, statusText);
        }
        return firstNonEmpty(statusText, inlStatusText);
    }

    private static String firstNonEmpty(String preferred, String fallback) {
        if (preferred != null && preferred.length() > 0) {
            return preferred;
        }
        if (fallback != null && fallback.length() > 0) {
            return fallback;
        }
        // When both texts are null or empty, the result is "", never null.
        return "";
    }
}
