package com.obnotro.livchat.module.live;

public interface LiveChatCallback {
}
