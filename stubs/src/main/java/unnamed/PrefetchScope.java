// Stand-in for the UI toolkit: collects prefetch requests.
package unnamed;

import java.util.ArrayList;

public final class PrefetchScope {
    public int requestCount;
    public PrefetchTarget target;
    public final ArrayList<Object> requests = new ArrayList<>();
}
