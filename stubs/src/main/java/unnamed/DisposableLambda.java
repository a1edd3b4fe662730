// Stand-in for the UI toolkit: kind 0: the end of a popup's provider effect, which leaves nothing to undo.
package unnamed;

public final class DisposableLambda {
    public final byte kind;
    public boolean disposed;

    public DisposableLambda(byte kind) {
        this.kind = kind;
    }

    public void dispose() {
        disposed = true;
    }
}
