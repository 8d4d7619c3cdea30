/*
 * Contract for objects that take an AnimationListener and can then be started.
 */
package app.lifecycle2;

public interface LaunchListener {
    void setListener(AnimationListener listener);
    void start();
}
