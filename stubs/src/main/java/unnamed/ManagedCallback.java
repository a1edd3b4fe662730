// Stand-in for the UI toolkit: a managed callback.
package unnamed;

public final class ManagedCallback {
}
