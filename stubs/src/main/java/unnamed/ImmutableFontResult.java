// Stand-in for the UI toolkit: a final font result.
package unnamed;

public final class ImmutableFontResult {
    public final Object value;
    public final boolean cacheable;

    public ImmutableFontResult(Object value, boolean cacheable) {
        this.value = value;
        this.cacheable = cacheable;
    }
}
