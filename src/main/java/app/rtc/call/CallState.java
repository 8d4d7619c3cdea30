package app.rtc.call;

/**
 * 通话状态：初始 -> 已连接 -> 聊天中 -> 断开。
 */
public enum CallState {
    /**
     * Declaration order sets ordinal() values, so reordering these constants changes them.
     */
    IDLE,            // 初始状态
    CONNECTED,       // 已连接
    CHATING,         // 聊天中
    DISCONNECTED     // 已断开
}
