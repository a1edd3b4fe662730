// Stand-in for the UI toolkit: the composition locals of a node.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class LocalsMap {
    public final Map<Object, Object> values = new HashMap<>();
}
