package app.chat;

import call.VideoCallStatus;

import app.chat.message.MessageType;

/**
 * Switch lookup tables for the message item types and the call end reasons.
 */
public abstract class MessageTypeMap {
    /**
     * Sized by the enum's length; slots never assigned stay 0, which matches no case.
     */
    public static final int[] $SwitchMap$message$MessageItemType = new int[MessageType.values().length];
    public static final int[] $SwitchMap$call$CallEndReason;

    static {
        // Each assignment catches NoSuchFieldError, so a constant absent at run time leaves its
        // slot 0 instead of failing class initialization.
        try {
            // Case numbers follow listing order from 1 to 16; for example ReceivedVoice maps to 4.
            $SwitchMap$message$MessageItemType[MessageType.ReceivedText.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.StoryQuestion.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.ReceivedInviteVideoChat.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.ReceivedVoice.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.ReceivedVideoCall.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.ReceivedPicture.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.ReceivedPicAskforGift.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.ReceivedSticker.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.ReceivedGift.ordinal()] = 9;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.ReceivedShortVideo.ordinal()] = 10;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.ManagerMsg.ordinal()] = 11;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.ReceivedDemandGift.ordinal()] = 12;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.MatchURelation.ordinal()] = 13;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.StoryCall.ordinal()] = 14;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.WebJumpMsg.ordinal()] = 15;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageType.RichContentMsg.ordinal()] = 16;
        } catch (NoSuchFieldError e1) {}
        // Only MISSED (1) and PEER_CANCELLED (2) get cases; every other reason stays 0.
        $SwitchMap$call$CallEndReason = new int[VideoCallStatus.values().length];
        try {
            $SwitchMap$call$CallEndReason[VideoCallStatus.MISSED.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$call$CallEndReason[VideoCallStatus.PEER_CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
    }
}
