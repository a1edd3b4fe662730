// Stand-in for the UI toolkit: number helpers.
package unnamed;

public final class MathUtils {
    public static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }
}
