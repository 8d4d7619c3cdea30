/*
 * Adds text, media URL, thumbnail URL and file name fields, all null by default.
 */
package app.chat.message;

public abstract class ExtendedMessage extends ChatMessage {

    public String textContent = null;

    public String mediaUrl = null;
    public String thumbUrl = null;

    public String fileName = null;
}
