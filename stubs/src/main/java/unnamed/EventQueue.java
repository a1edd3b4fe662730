// Stand-in for the UI toolkit: a queue of events.
package unnamed;

import java.util.ArrayDeque;

public final class EventQueue extends ArrayDeque<Object> {
    public static void enqueue(EventQueue queue, Object event) {
        queue.add(event);
    }
}
