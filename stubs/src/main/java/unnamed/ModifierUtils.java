// Stand-in for the UI toolkit: modifier builders.
package unnamed;

public final class ModifierUtils {
    public record Padding(float start, float top, float end, float bottom) {}

    /** Pads by top, end and bottom; mask bits 1, 2, 4 and 8 leave start, top, end, bottom at 0. */
    public static UiModifier paddingWithDefaults(UiModifier modifier, float top, float end, float bottom, int mask) {
        return modifier.then(new Padding(0.0F, (mask & 2) != 0 ? 0.0F : top, (mask & 4) != 0 ? 0.0F : end, (mask & 8) != 0 ? 0.0F : bottom));
    }
}
