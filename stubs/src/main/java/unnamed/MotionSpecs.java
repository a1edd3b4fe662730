// Stand-in for the UI toolkit: animation specs.
package unnamed;

public final class MotionSpecs {
    public static final MotionSpec DEFAULT = new MotionSpec(AnimationDefaults.DEFAULT);
}
