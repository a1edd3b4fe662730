// Stand-in for the UI toolkit: animation defaults.
package unnamed;

public final class AnimationDefaults {
    /** Duration in milliseconds. */
    public static final int DEFAULT = 300;
}
