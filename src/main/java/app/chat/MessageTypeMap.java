/*
 * Maps enum constants of MessageItemType and CallEndReason to fixed case numbers, so a switch
 * reads these arrays by ordinal and its cases do not depend on the enums' declared order. Each
 * store sits in its own catch of NoSuchFieldError, so a constant missing at run time leaves its
 * slot 0 and the other entries are still filled. A slot left 0 matches no case, so such values
 * fall to a switch's default branch.
 */
package app.chat;

import call.CallEndReason;

import message.MessageItemType;

/**
 * Switch lookup tables for the message item types and the call end reasons.
 */
public abstract class MessageTypeMap {
    /**
     * Sized to the number of MessageItemType constants, so every ordinal is a valid index; the
     * sixteen listed types get 1 to 16 and all others stay 0.
     */
    public static final int[] $SwitchMap$message$MessageItemType = new int[MessageItemType.values().length];
    /**
     * Final but assigned in the static block, after the item-type entries are filled.
     */
    public static final int[] $SwitchMap$call$CallEndReason;

    static {
        try {
            // For example, the ReceivedText slot holds 1; if ReceivedText had ordinal 5, index 5
            // of the array would hold 1.
            $SwitchMap$message$MessageItemType[MessageItemType.ReceivedText.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.StoryQuestion.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.ReceivedInviteVideoChat.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.ReceivedVoice.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.ReceivedVideoCall.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.ReceivedPicture.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.ReceivedPicAskforGift.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.ReceivedSticker.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.ReceivedGift.ordinal()] = 9;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.ReceivedShortVideo.ordinal()] = 10;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.ManagerMsg.ordinal()] = 11;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.ReceivedDemandGift.ordinal()] = 12;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.MatchURelation.ordinal()] = 13;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.StoryCall.ordinal()] = 14;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.WebJumpMsg.ordinal()] = 15;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$message$MessageItemType[MessageItemType.RichContentMsg.ordinal()] = 16;
        } catch (NoSuchFieldError e1) {}
        // Sized to the number of CallEndReason constants so every reason's ordinal is in range.
        $SwitchMap$call$CallEndReason = new int[CallEndReason.values().length];
        try {
            // MISSED gets 1 and PEER_CANCELLED gets 2; every other end reason stays 0.
            $SwitchMap$call$CallEndReason[CallEndReason.MISSED.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$call$CallEndReason[CallEndReason.PEER_CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
    }
}
