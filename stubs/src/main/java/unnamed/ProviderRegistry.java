// Stand-in for the UI toolkit: state providers made from a restored map; keys in use.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ProviderRegistry {
    public final SaveRegistry saveRegistry;
    public final Map<?, ?> restored;
    public final RestoreRegistry restoreRegistry;
    public final List<Object> keys = new ArrayList<>();

    public ProviderRegistry(SaveRegistry saveRegistry, Map<?, ?> restored, RestoreRegistry restoreRegistry) {
        this.saveRegistry = saveRegistry;
        this.restored = restored;
        this.restoreRegistry = restoreRegistry;
    }
}
