/*
 * A translatable message holding an anchor JID, a relation, a title and a pop flag. toString
 * prints these fields, then the superclass string on a new line.
 */
package app.chat.message2;

import androidx.annotation.NonNull;

public final class MatchURelationMessage extends TranslatableMessage {
    public String anchorJid = null;
    public String relation = null;
    public String title = null;
    public boolean isPop = false;


    @NonNull
    @Override
    public String toString() {
        return "MatchURelationMessage{" +
                "anchorJid='" + anchorJid + '\'' +
                ", relation='" + relation + '\'' +
                ", title='" + title + '\'' +
                ", isPop=" + isPop +
                "\n super = " + super.toString() +
                "}";
    }
}
