// Stand-in for the UI toolkit: where prefetched items go.
package unnamed;

public final class PrefetchTarget {
    public ItemRegistry registry;
    public CacheBundle cache;
}
