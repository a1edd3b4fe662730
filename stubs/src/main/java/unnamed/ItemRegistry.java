// Stand-in for the UI toolkit: a registry of entries.
package unnamed;

import java.util.ArrayList;

public final class ItemRegistry {
    public boolean enabled;
    public final ArrayList<Object> entries = new ArrayList<>();
}
