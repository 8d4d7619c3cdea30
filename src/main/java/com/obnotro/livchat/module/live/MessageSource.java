/*
 * Sender kinds; ChatTypeSwitchMap maps every kind except REJECTED to a case number.
 */
package com.obnotro.livchat.module.live;

/**
 * 指定发送者类型
 */
public enum MessageSource {

    ANCHOR_SEND,

    ANCHOR_RECEIVE,

    USER_SEND,

    USER_RECEIVE,

    REJECTED,
}
