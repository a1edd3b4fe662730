// Stand-in for the UI toolkit: a list of handles.
package unnamed;

import java.util.ArrayList;

public final class HandleList extends ArrayList<Object> {
    public void unregister(Object handle) {
        remove(handle);
    }
}
