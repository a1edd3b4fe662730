// Stand-in for the UI toolkit: a platform family by name.
package unnamed;

public final class NamedFamily extends FontFamilyBase {
    public final String name;

    public NamedFamily(String name) {
        this.name = name;
    }
}
