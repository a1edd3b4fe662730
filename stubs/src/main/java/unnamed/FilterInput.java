// Stand-in for the UI toolkit: an input to filter.
package unnamed;

public final class FilterInput {
    public final Object value;

    public FilterInput(Object value) {
        this.value = value;
    }
}
