/*
 * Enumerates chat item kinds; each constant carries a distinct numeric code (index) and a
 * MessageDirection. Most send/receive pairs differ only in the last digit, 1 for received and 2
 * for sent, e.g. 41/42 for pictures. The static int constants repeat these codes so they can be
 * case labels in an int switch, which getIndex() results cannot. Nothing ties the constants to the
 * enum, so both must be changed together.
 */
package app.chat.message;

/**
 * 消息类型枚举
 */
public enum MessageType {

    /**
     * Code 0 with no direction; this is the default type of a new ChatMessage.
     */
    Nil(0, MessageDirection.DirectionNone),    //空枚举消息

    ReceivedText(11, MessageDirection.DirectionReceive),            //接收文字消息
    SentText(12, MessageDirection.DirectionSend),            //发送文字消息

    ReceivedVoice(21, MessageDirection.DirectionReceive),         //接收语音消息
    SentVoice(22, MessageDirection.DirectionSend),         //发送语音消息

    ReceivedVideoCall(31, MessageDirection.DirectionReceive),         //接收视频通话
    SentVideoCall(32, MessageDirection.DirectionSend),         //发送视频通话

    ReceivedPicture(41, MessageDirection.DirectionReceive),          //接收图片消息
    SentPicture(42, MessageDirection.DirectionSend),          //发送图片消息

    ReceivedShortVideo(51, MessageDirection.DirectionReceive),              //接受视频消息
    SentShortVideo(52, MessageDirection.DirectionSend),              //发送视频消息

    ReceivedSticker(61, MessageDirection.DirectionReceive),       //接受表情消息
    SentSticker(62, MessageDirection.DirectionSend),       //发送表情消息

    ReceivedGift(71, MessageDirection.DirectionReceive),          //接收礼物消息
    SentGift(72, MessageDirection.DirectionSend),          //发送礼物消息

    ReceivedLocation(81, MessageDirection.DirectionReceive),         //接收位置消息
    SentLocation(82, MessageDirection.DirectionSend),         //发送位置消息

    /**
     * The friendship kinds have no matching int constant, and neither do Nil and SystemInfo.
     */
    ReceivedFriendShip(101, MessageDirection.DirectionReceive),
    SentFriendShip(102, MessageDirection.DirectionSend),

    /**
     * Breaks the pairing rule: received is 110 and sent is 111, so take direction from
     * getDirection, not from the last digit.
     */
    ReceivedInviteVideoChat(110, MessageDirection.DirectionReceive),
    SentInviteVideoChat(111, MessageDirection.DirectionSend),

    ReceivedDemandGift(501, MessageDirection.DirectionReceive),
    SendDemandGift(502, MessageDirection.DirectionSend),

    /**
     * SystemInfo's code 103 falls among the friendship codes but carries no direction.
     */
    SystemInfo(103, MessageDirection.DirectionNone),                   //系统消息

    Divider(201, MessageDirection.DirectionNone),                    //  消息分割线

    Load(301, MessageDirection.DirectionNone),                       //Loading

    ManagerMsg(401, MessageDirection.DirectionNone),

    MatchURelation(601, MessageDirection.DirectionNone),
    MatchURelationEX(602, MessageDirection.DirectionNone),

    /**
     * From here to RichContentMsg, each received kind has no sent counterpart.
     */
    ReceivedPicAskforGift(701, MessageDirection.DirectionReceive),

    StoryQuestion(801, MessageDirection.DirectionReceive),              //接受剧情消息
    StoryCall(802, MessageDirection.DirectionReceive),

    WebJumpMsg(901, MessageDirection.DirectionReceive), //web跳转消息
    RichContentMsg(1001,MessageDirection.DirectionReceive),//富文本消息


    /**
     * Ends the constant list; the semicolon is needed because fields follow, and the comma before
     * it is legal.
     */
    ;

    /**
     * SEND_ names match the Sent constants by value, and RECEIVER_ names match the Received ones.
     */
    public static final int SEND_TEXT = 12;                    //发送文字消息
    public static final int RECEIVER_TEXT = 11;                    //接收文字消息

    public static final int RECEIVER_VOICE = 21;                 //接收语音消息
    public static final int SEND_VOICE = 22;                 //发送语音消息

    public static final int RECEIVER_VIDEO_CALL = 31;                 //接收视频通话
    public static final int SEND_VIDEO_CALL = 32;                 //发送视频通话

    public static final int RECEIVER_PICTURE = 41;                     //接收图片消息
    public static final int SEND_PICTURE = 42;                     //发送图片消息

    public static final int RECEIVER_VIDEO = 51;                     //接收视频消息
    public static final int SEND_VIDEO = 52;                     //发送视频消息

    public static final int RECEIVER_STICKER = 61;             //接收表情消息
    public static final int SEND_STICKER = 62;             //发送表情消息

    public static final int RECEIVER_GIFT = 71;                //接收礼物消息
    public static final int SEND_GIFT = 72;                //发送礼物消息

    public static final int RECEIVER_LOCATION = 81;               //接收位置消息
    public static final int SEND_LOCATION = 82;
    public static final int RECEIVER_INVITE_VIDEO_CHAT = 110;
    public static final int SEND_INVITE_VIDEO_CHAT = 111;
    public static final int RECEIVER_WEB_JUMP_MESSAGE = 901;//接收web跳转消息
    public static final int RECEIVER_RICH_CONTENT_MESSAGE = 1001;//接收富文本消息

    public static final int MESSAGE_DIVIDE = 201;                     //分割消息
    public static final int RECEIVER_PICASKFOR_GIFT = 701;
    public static final int STORY_QUESTION = 801;           //故事

    public static final int STORY_CALL = 802;

    public static final int MESSAGE_LOAD = 301;                  //Loading

    public static final int MESSAGE_MANAGE = 401;

    public static final int RECEIVER_DEMAND_GIFT = 501;
    public static final int SEND_DEMAND_GIFT = 502;

    public static final int MATCH_U_RELATION = 601;
    public static final int MATCH_U_RELATION_EX = 602;

    private int index;
    private MessageDirection messageDirection;

    private MessageType(int index, MessageDirection messageDirection) {
        this.index = index;
        this.messageDirection = messageDirection;
    }

    /**
     * Returns the declared code, not ordinal(): SentText has ordinal 2 but index 12.
     */
    public final int getIndex() {
        return index;
    }

    /**
     * Returns the direction fixed at declaration; Nil, SystemInfo, Divider, Load, ManagerMsg and
     * both MatchURelation kinds give DirectionNone.
     */
    public final MessageDirection getDirection() {
        return messageDirection;
    }
}
