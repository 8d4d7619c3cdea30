package app.chat.message;

/**
 * 消息发送状态
 */
public enum SendStatus {

    /**
     * Default until a send or receive state is assigned.
     */
    Nil,

    Sending,    // 消息正在发送中

    SendFailed, // 消息发送失败

    SendSuccess,// 消息发送成功

    SendUserRead, // 消息 用户已读

    ReceiveSuccess // 消息 接收成功

}
