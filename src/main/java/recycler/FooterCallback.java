package recycler;

/**
 * Told when a OneFixedAdapter creates and binds its footer row.
 */
public interface FooterCallback<T> {
    void onCreateFooter(T holder);

    void onFooterUpdate(T holder);
}
