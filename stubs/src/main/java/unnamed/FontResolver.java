// Stand-in for the UI toolkit: resolves font requests through its cache, loader and fallback.
package unnamed;

public final class FontResolver {
    public final FontCacheResolver cacheResolver;
    public final FontLoader loader;
    public final FallbackResolver fallback;

    public FontResolver(FontCacheResolver cacheResolver, FontLoader loader, FallbackResolver fallback) {
        this.cacheResolver = cacheResolver;
        this.loader = loader;
        this.fallback = fallback;
    }
}
