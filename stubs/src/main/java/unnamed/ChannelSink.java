// Stand-in for the UI toolkit: receives values by key.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ChannelSink {
    public final Map<DeliveryKey, Object> delivered = new HashMap<>();

    public void deliver(DeliveryKey key, Object value) {
        delivered.put(key, value);
    }
}
