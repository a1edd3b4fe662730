// Stand-in for the UI toolkit: colour constants.
package unnamed;

public final class ColorValues {
    public static final ColorCompanion COMPANION = new ColorCompanion();
}
