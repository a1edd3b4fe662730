// Stand-in for the UI toolkit: a list's scroll state; reads tell the current frame's observer.
package unnamed;

public final class ListState {
    public int firstVisible;

    public int firstVisibleIndex() {
        SnapshotFrame frame = SnapshotUtils.current();
        if (frame != null && frame.observer != null) {
            frame.observer.resumeWith(this);
        }
        return firstVisible;
    }
}
