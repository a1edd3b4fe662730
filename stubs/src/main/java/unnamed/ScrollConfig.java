// Stand-in for the UI toolkit: a scrollable's axis and direction.
package unnamed;

public final class ScrollConfig {
    public final Axis orientation;
    public final boolean reverseDirection;

    public ScrollConfig(Axis orientation, boolean reverseDirection) {
        this.orientation = orientation;
        this.reverseDirection = reverseDirection;
    }

    public float reverseIfNeeded(float value) {
        return reverseDirection ? -value : value;
    }
}
