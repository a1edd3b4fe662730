// Stand-in for the UI toolkit: takes scroll deltas; keeps the last one.
package unnamed;

public final class ScrollDispatcher {
    public int source;
    public long delta;

    public void dispatch(int source, long delta) {
        this.source = source;
        this.delta = delta;
    }
}
