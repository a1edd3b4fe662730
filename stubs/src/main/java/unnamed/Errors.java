// Stand-in for the UI toolkit: the runtime's error helpers.
package unnamed;

public final class Errors {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
