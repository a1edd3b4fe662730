// Stand-in for the UI toolkit: the lock of a font cache.
package unnamed;

public final class CacheLock {
}
