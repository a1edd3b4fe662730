// Stand-in for the UI toolkit: permanent cache entries.
package unnamed;

import java.util.HashMap;

public final class MapStore extends HashMap<Object, Object> {
}
