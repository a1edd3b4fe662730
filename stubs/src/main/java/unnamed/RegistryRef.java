// Stand-in for the UI toolkit: refers to a registry.
package unnamed;

public final class RegistryRef {
    public ItemRegistry registry;
}
