// Stand-in for the UI toolkit: holds a queue.
package unnamed;

public final class QueueBox {
    public final EventQueue queue = new EventQueue();
}
