/*
 * Orders android.os.Message objects by their getWhen time, earliest first; passing anything other
 * than a Message throws ClassCastException.
 */
package app.session3;

import android.os.Message;

import java.util.Comparator;

public final class MessageWhenComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Message message = (Message) obj;
        Message message2 = (Message) obj2;
        Long valueOf = Long.valueOf(message.getWhen());
        Long valueOf2 = Long.valueOf(message2.getWhen());
        if (valueOf == valueOf2) {
            return 0;
        }
        return valueOf.compareTo(valueOf2);
    }
}
