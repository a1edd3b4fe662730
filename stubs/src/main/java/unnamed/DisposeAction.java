// Stand-in for the UI toolkit: undoes a registration: kind 0 an event, 1 a callback, 2 a key.
package unnamed;

import java.util.List;

public final class DisposeAction {
    public final byte kind;
    public Object owner;
    public Object target;

    public DisposeAction(byte kind) {
        this.kind = kind;
    }

    public void dispose() {
        switch (kind) {
            case 0 -> {
                EventNode node = (EventNode) owner;
                EventRequest request = (EventRequest) target;
                if (node.queue != null) {
                    node.queue.remove(request.event);
                } else {
                    // The latest of the registry's entries still on the lazy queue leaves both.
                    List<Object> entries = request.registry.entries;
                    EventQueue queue = node.lazyQueue.lazyValue.getValue().queue;
                    for (int i = entries.size() - 1; i >= 0; i--) {
                        if (queue.remove(entries.get(i))) {
                            ((RegistryEntry) entries.remove(i)).active = false;
                            break;
                        }
                    }
                }
            }
            case 1 -> {
                CallbackManager manager = (CallbackManager) owner;
                manager.callbacks.remove(target);
                manager.activeState.setValue(!manager.callbacks.isEmpty());
            }
            default -> ((ProviderRegistry) owner).keys.remove(target);
        }
    }
}
