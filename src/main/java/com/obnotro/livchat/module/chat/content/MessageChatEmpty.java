/*
 * Declares an empty final class with no fields or methods.
 */
package com.obnotro.livchat.module.chat.content;

public final class MessageChatEmpty  {
}
