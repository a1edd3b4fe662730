// Stand-in for the UI toolkit: a node that sends events to its queue, or else to the lazy one.
package unnamed;

public final class EventNode {
    public EventQueue queue;
    public LazyQueueHolder lazyQueue;
}
