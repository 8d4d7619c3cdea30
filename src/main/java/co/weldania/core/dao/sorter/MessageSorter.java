/*
 * Orders Message objects by date, oldest first or newest first, depending on the order chosen at
 * construction.
 */
package co.weldania.core.dao.sorter;

import co.weldania.core.dao.Message;

import java.util.Comparator;

public class MessageSorter implements Comparator<Message> {

    public static final int ORDER_TYPE_ASC = 0;
    public static final int ORDER_TYPE_DESC = 1;

    /**
     * Only ORDER_TYPE_ASC gives ascending order; any other value, such as 5, sorts descending.
     */
    private int order;

    public MessageSorter(int order) {
        this.order = order;
    }

    /**
     * Defaults to newest first.
     */
    public MessageSorter() {
        this.order = ORDER_TYPE_DESC;
    }

    @Override
    public int compare(Message a, Message b) {
        if (order == ORDER_TYPE_ASC) {
            // Null messages sort first in ascending order and last in descending order;
            // two nulls compare as equal.
            if(a != null && b != null) {
                a.getDate().toDate();
                b.getDate().toDate();
                // Compares each message's date converted to a Date; a message whose getDate
                // returns null throws here.
                return (a.getDate().toDate().compareTo(b.getDate().toDate()));
            }
            else
                return a == b ? 0 : (a == null ? -1 : 1);
        } else {
            if(a!= null && b!= null) {
                a.getDate().toDate();
                b.getDate().toDate();
                // The arguments are swapped to reverse the order.
                return (b.getDate().toDate().compareTo(a.getDate().toDate()));
            }
            else
                return a == b ? 0 : (a == null ? 1 : -1);
        }
    }
}
