// Stand-in for the UI toolkit: a snapshot frame and its read observer.
package unnamed;

public final class SnapshotFrame {
    public ValueFunction observer;

    public ValueFunction readObserver() {
        return observer;
    }
}
