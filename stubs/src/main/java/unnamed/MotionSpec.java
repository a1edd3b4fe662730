// Stand-in for the UI toolkit: how long an animation runs.
package unnamed;

public final class MotionSpec {
    public final int durationMillis;

    public MotionSpec(int durationMillis) {
        this.durationMillis = durationMillis;
    }
}
