// Stand-in for the UI toolkit: recent cache entries, handed on to Android's LruCache.
package unnamed;

import android.util.LruCache;

public final class LruStore extends LruCache<Object, Object> {
    public LruStore(int maxSize) {
        super(maxSize);
    }
}
