// Stand-in for the UI toolkit: a drag or scroll delta.
package unnamed;

public final class DragDelta {
    public final long offset;
    public final boolean inverted;

    public DragDelta(long offset, boolean inverted) {
        this.offset = offset;
        this.inverted = inverted;
    }
}
