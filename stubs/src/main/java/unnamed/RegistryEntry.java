// Stand-in for the UI toolkit: an entry of a registry.
package unnamed;

public final class RegistryEntry {
    public RegistryRef ref;
    public boolean enabled;
    public ItemRegistry registry;
    public boolean active;
}
