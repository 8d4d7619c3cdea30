/*
 * Receives the cache lookup for a plain received picture. Kind 0 stores the returned string as the
 * message's local path, and any other kind ignores the Throwable. Both then hand off to
 * loadPicture with the remote URL.
 */
package chat.items;

import app.chat.message2.SystemMessage;

import app.functional.JsonConsumer;

import app.adapter.ChatViewHolder;

public final class ReceiverPictureCallback implements JsonConsumer {
    /**
     * 解析类型：成功或失败
     */
    public final int kind;
    public final ReceiverPictureItem adapter;
    public final SystemMessage message;
    public final ChatViewHolder holder;
    public final boolean isSelf;

    /**
     * The two constructors differ only in argument order: message before holder gives kind 0
     * (success), and holder before message gives kind 1 (error).
     */
    public ReceiverPictureCallback(ReceiverPictureItem adapter, SystemMessage message, ChatViewHolder holder, boolean isSelf) {
        this.kind = 0;
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
        this.isSelf = isSelf;
    }

    public ReceiverPictureCallback(ReceiverPictureItem adapter, ChatViewHolder holder, SystemMessage message, boolean isSelf) {
        this.kind = 1;
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.isSelf = isSelf;
    }

    @Override
    public final void accept(Object firstDate) {
        switch (kind){
            case 0:
                String response = (String) firstDate;
                message.localPath = response;
                adapter.loadPicture(holder, message, message.remoteUrl, isSelf);
                break;
            default:
                // An error still loads the image from the remote URL.
                Throwable err = (Throwable) firstDate;
                adapter.loadPicture(holder, message, message.remoteUrl, isSelf);
                break;
        }
    }
}
