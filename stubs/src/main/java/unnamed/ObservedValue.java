// Stand-in for the UI toolkit: a value that observers keep up to date.
package unnamed;

public final class ObservedValue {
    public Object value;
}
