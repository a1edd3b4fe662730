// Stand-in for the UI toolkit: a font result that a loader completes.
package unnamed;

public final class AsyncFontResult {
    public AsyncFontLoader loader;
}
