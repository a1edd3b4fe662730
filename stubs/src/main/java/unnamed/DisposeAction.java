// Stand-in for the UI toolkit: undoes a registration: kind 0 an event, 1 a callback, 2 a key.
package unnamed;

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
                    node.lazyQueue.lazyValue.getValue().queue.removeAll(request.registry.entries);
                    request.registry.entries.clear();
                }
            }
            case 1 -> ((CallbackManager) owner).callbacks.remove(target);
            default -> ((ProviderRegistry) owner).keys.remove(target);
        }
    }
}