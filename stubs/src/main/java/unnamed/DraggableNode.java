// Stand-in for the UI toolkit: a draggable modifier node.
package unnamed;

public final class DraggableNode {
    public final Axis orientation;
    public final ScrollConfig scrollLogic;
    private final boolean reversed;

    public DraggableNode(Axis orientation, boolean reversed, ScrollConfig scrollLogic) {
        this.orientation = orientation;
        this.reversed = reversed;
        this.scrollLogic = scrollLogic;
    }

    public boolean isReversed() {
        return reversed;
    }
}
