// Stand-in for the UI toolkit: takes pairs; keeps the last.
package unnamed;

public final class PairConsumer {
    public Object first;
    public Object second;

    public void accept(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
