// Stand-in for the UI toolkit: a registered listener.
package unnamed;

public final class WatchHandle {
}
