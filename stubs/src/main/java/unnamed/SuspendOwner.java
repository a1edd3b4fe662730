// Stand-in for the UI toolkit: a suspending function that re-enters with its continuation.
package unnamed;

public interface SuspendOwner {
    Object execute(Object argument, ParentContinuation continuation);
}
