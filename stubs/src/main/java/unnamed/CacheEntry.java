// Stand-in for the UI toolkit: a cached font, possibly null.
package unnamed;

public final class CacheEntry {
    public final Object value;

    private CacheEntry(Object value) {
        this.value = value;
    }

    public static CacheEntry of(Object value) {
        return new CacheEntry(value);
    }
}
