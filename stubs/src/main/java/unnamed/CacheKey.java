// Stand-in for the UI toolkit: a font's cache key.
package unnamed;

public record CacheKey(FontEntry font) {
}
