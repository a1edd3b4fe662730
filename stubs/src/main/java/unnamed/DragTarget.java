// Stand-in for the UI toolkit: what a drag moves: it adds up the deltas dispatched to it.
package unnamed;

public final class DragTarget {
    public float dragged;

    public static void dispatchDelta(DragTarget target, float delta) {
        target.dragged += delta;
    }
}
