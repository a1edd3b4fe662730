// Stand-in for the UI toolkit: state and exception helpers.
package unnamed;

public final class CoreUtils {
    public static StateCell newState(Object initial) {
        return new StateCell(initial, NodeLambdas.POLICY);
    }

    public static void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
