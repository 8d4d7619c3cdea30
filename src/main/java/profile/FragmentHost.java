package profile;

/**
 * The page that the profile editor's bindings hand their clicks to; UserEditFragment is it, and the
 * bindings' listeners call it as such.
 */
public interface FragmentHost {
}
