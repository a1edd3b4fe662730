// Stand-in for the UI toolkit: the thread's current snapshot frame.
package unnamed;

public final class SnapshotUtils {
    private static final ThreadLocal<SnapshotFrame> CURRENT = new ThreadLocal<>();

    public static SnapshotFrame current() {
        return CURRENT.get();
    }

    /** Makes a frame without observer current, so that reads in it are not observed. */
    public static SnapshotFrame makeCurrent(SnapshotFrame previous) {
        SnapshotFrame frame = new SnapshotFrame();
        CURRENT.set(frame);
        return frame;
    }

    public static void restore(SnapshotFrame previous, SnapshotFrame frame, ValueFunction observer) {
        if (previous != null) {
            previous.observer = observer;
        }
        CURRENT.set(previous);
    }
}
