// Stand-in for the UI toolkit: kind 4: runs an async font loader.
package unnamed;

public final class LaunchBlock implements Runnable {
    public final AsyncFontLoader loader;
    public final Object continuation;
    public final byte kind;

    public LaunchBlock(AsyncFontLoader loader, Object continuation, byte kind) {
        this.loader = loader;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        loader.run();
    }
}
