/*
 * A translatable message with a pay type and its pay info kept as a JSON string. toString prints
 * both, then the superclass string.
 */
package app.chat.message2;

import androidx.annotation.NonNull;

public final class PayInfoMessage extends TranslatableMessage {
    public String payType;
    public String payInfoJson;


    @NonNull
    @Override
    public String toString() {
        return "PayInfoMessage{" +
                "payType='" + payType + '\'' +
                ", payInfoJson='" + payInfoJson + '\'' +
                "\n super = " + super.toString() +
                "}";
    }
}
