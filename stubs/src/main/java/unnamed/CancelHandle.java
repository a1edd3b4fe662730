// Stand-in for the UI toolkit: a handle that cancels a registration.
package unnamed;

public final class CancelHandle {
}
