// Stand-in for the UI toolkit: a resource's flags.
package unnamed;

public final class ResourceFlags {
    public final boolean enabled;

    public ResourceFlags(boolean enabled) {
        this.enabled = enabled;
    }
}
