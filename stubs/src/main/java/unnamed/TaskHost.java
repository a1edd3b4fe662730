// Stand-in for the UI toolkit: holds a pending task.
package unnamed;

public final class TaskHost {
    public CancellableTask pendingTask;
}
