// Stand-in for the UI toolkit: a callback that takes one value and returns a result.
package unnamed;

public interface ValueFunction {
    Object resumeWith(Object value);
}
