// Stand-in for the UI toolkit: a state and an input to map.
package unnamed;

public final class MappedEntry {
    public final ObservableValue state;
    public final Object input;

    public MappedEntry(ObservableValue state, Object input) {
        this.state = state;
        this.input = input;
    }
}
