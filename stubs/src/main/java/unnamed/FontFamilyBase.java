// Stand-in for the UI toolkit: a font family.
package unnamed;

public abstract class FontFamilyBase {
}
