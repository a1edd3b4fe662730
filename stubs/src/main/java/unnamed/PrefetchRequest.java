// Stand-in for the UI toolkit: a request to prefetch an item, and its measured sizes (width high, height low).
package unnamed;

public final class PrefetchRequest {
    public final ItemRegistry registry;
    public final int index;
    public final CacheBundle cache;
    public final Sizes sizes;

    public PrefetchRequest(ItemRegistry registry, int index, CacheBundle cache, Sizes sizes) {
        this.registry = registry;
        this.index = index;
        this.cache = cache;
        this.sizes = sizes;
    }

    public static final class Sizes {
        private final long[] values;

        public Sizes(long... values) {
            this.values = values;
        }

        public int count() {
            return values.length;
        }

        public long get(int i) {
            return values[i];
        }
    }
}
