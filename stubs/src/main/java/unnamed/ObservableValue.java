// Stand-in for the UI toolkit: a value that can be read.
package unnamed;

public interface ObservableValue {
    Object getValue();
}
