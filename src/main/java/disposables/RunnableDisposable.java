/*
 * A ValueDisposable that adds only a readable toString showing the disposed flag and the held
 * value.
 */
package disposables;

public final class RunnableDisposable extends ValueDisposable{

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Object value) {
        super(value);

    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf((Object) get()) + ")";
    }
}
