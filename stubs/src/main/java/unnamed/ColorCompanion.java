// Stand-in for the UI toolkit: the companion of colour values.
package unnamed;

public final class ColorCompanion {
}
