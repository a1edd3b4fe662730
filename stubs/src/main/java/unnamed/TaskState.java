// Stand-in for the UI toolkit: holds a job.
package unnamed;

public final class TaskState {
    public CompletableJob job;
}
