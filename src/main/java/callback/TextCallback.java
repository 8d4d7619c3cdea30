/*
 * Declares an integer code plus a hook for showing a text message.
 */
package callback;

public interface TextCallback {

    int getCode();

    void showMessage(String message);
}
