// Stand-in for the UI toolkit: launches work on the composition's task queue.
package unnamed;

import java.util.Queue;

public final class TaskScope {
    private final Queue<Runnable> queue;

    public TaskScope(Queue<Runnable> queue) {
        this.queue = queue;
    }

    public void launch(Runnable task) {
        queue.add(task);
    }
}
