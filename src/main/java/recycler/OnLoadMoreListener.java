package recycler;

/**
 * What a OneRecyclerView asks for the next page; the view hands the request to the fragment the
 * listener serves.
 */
public interface OnLoadMoreListener {
}
