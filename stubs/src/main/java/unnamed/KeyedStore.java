// Stand-in for the UI toolkit: values by key.
package unnamed;

import java.util.HashMap;

public final class KeyedStore extends HashMap<Object, Object> {
}
