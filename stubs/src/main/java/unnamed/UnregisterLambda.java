// Stand-in for the UI toolkit: kind 8: tells the callback, with null, that its observer is gone.
package unnamed;

public final class UnregisterLambda implements Runnable {
    public final byte kind;
    public ValueFunction callback;

    public UnregisterLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.resumeWith(null);
    }
}
