// Stand-in for the UI toolkit: a handle that disposes a registration.
package unnamed;

public final class DisposeHandle {
}
