package bus;

/**
 * An event on the app's in-process event streams. The stream steps that keep only these
 * (ThreadListLoader kind 0's test, then DefaultCallback's cast: RxJava's ofType) read no member of
 * it.
 */
public class BusEvent {
}
