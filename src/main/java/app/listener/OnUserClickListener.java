package app.listener;

/**
 * A listener for clicks on a user row; LikeItemView.registerClickListener takes one (it then handles the
 * row's clicks itself), and no member of it is called.
 */
public interface OnUserClickListener {
}
