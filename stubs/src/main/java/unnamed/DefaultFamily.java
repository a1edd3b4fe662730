// Stand-in for the UI toolkit: the platform's default family.
package unnamed;

public final class DefaultFamily extends FontFamilyBase {
}
