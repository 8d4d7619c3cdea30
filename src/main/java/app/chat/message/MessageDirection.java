package app.chat.message;

/**
 * Which side a message belongs to; DirectionNone covers timestamps, hints and similar.
 */
public enum MessageDirection {
    /*
     * 发送
     */
    DirectionSend,

    /*
     * 接收
     */
    DirectionReceive,

    /*
     * 中间消息(既不接收也不发送的消息, 例如, 时间, 提示文本等)
     */
    DirectionNone,
}
