// Stand-in for the UI toolkit: a list's axis.
package unnamed;

public final class ListLayoutState {
    public final Axis orientation;

    public ListLayoutState(Axis orientation) {
        this.orientation = orientation;
    }
}
