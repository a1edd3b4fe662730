// Stand-in for the UI toolkit: a pending task.
package unnamed;

public final class CancellableTask {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
