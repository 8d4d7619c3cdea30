package model;

import co.weldania.core.dao.Message;

/**
 * What a send or upload emits: the stored message, or an uploaded file's PUT and GET URLs.
 */
public class MessageWrapper {
    public Message message;
    public String putUrl;
    public String getUrl;

    public MessageWrapper() {
    }

    /** An upload result (the argument is the result's kind; uploads use 0). */
    public MessageWrapper(int kind) {
    }
}
