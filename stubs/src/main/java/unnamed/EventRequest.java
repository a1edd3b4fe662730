// Stand-in for the UI toolkit: an event and the registry it belongs to.
package unnamed;

public final class EventRequest {
    public final Object event;
    public final ItemRegistry registry;

    public EventRequest(Object event, ItemRegistry registry) {
        this.event = event;
        this.registry = registry;
    }
}
