/*
 * An AssertionError whose message may be any object, passed unchanged to the superclass.
 */
package app.error;

public final class CheckFailedError extends AssertionError {

    private static final long serialVersionUID = 1L;

    public CheckFailedError(Object message) {
        super(message);
    }
}
