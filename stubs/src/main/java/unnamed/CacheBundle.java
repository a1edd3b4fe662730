// Stand-in for the UI toolkit: a font cache: its lock, recent store and permanent store.
package unnamed;

public final class CacheBundle {
    public final Object lock = new CacheLock();
    public final Object recent = new LruStore(16);
    public final Object permanent = new MapStore();
}
