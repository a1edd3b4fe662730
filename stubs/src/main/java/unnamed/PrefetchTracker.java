// Stand-in for the UI toolkit: the total size of prefetched items.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class PrefetchTracker {
    public final AtomicInteger totalSize = new AtomicInteger();
}
