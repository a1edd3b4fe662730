// Stand-in for the UI toolkit: a font cache and the scope that async loads run on.
package unnamed;

public final class FontCacheResolver {
    public final CacheBundle cache;
    public final TaskScope scope;

    public FontCacheResolver(CacheBundle cache, TaskScope scope) {
        this.cache = cache;
        this.scope = scope;
    }
}
