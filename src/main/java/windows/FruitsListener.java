package windows;

/**
 * Listener of the show tab's windows (the ShowFragment behind a ShowFragmentListener).
 */
public interface FruitsListener {
}
