// Stand-in for the UI toolkit: a resource by key and id; once resolved, with its value and enabled flag.
package unnamed;

public final class ResourceRef {
    public final Object key;
    public final int id;
    public final CharSequence value;
    public final boolean enabled;

    public ResourceRef(Object key, int id, CharSequence value, boolean enabled) {
        this.key = key;
        this.id = id;
        this.value = value;
        this.enabled = enabled;
    }
}
