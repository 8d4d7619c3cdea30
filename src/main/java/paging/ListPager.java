package paging;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into the pages of a gift pager: AbsWidgetsAdapter shows each page as a four-column
 * grid, two rows a page. An empty list gives no pages.
 */
public final class ListPager {
    public static final int PAGE_SIZE = 8;

    public static <T> ArrayList<List<T>> toPages(List<T> list) {
        ArrayList<List<T>> pages = new ArrayList<>();
        for (int start = 0; start < list.size(); start += PAGE_SIZE) {
            // Each page is its own ArrayList, so the pages can go into a Bundle as Serializable.
            pages.add(new ArrayList<>(list.subList(start, Math.min(start + PAGE_SIZE, list.size()))));
        }
        return pages;
    }
}
