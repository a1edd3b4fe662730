// Stand-in for the UI toolkit: a stack over an array: size entries in use.
package unnamed;

public final class ArrayStack {
    public int size;
    public final Object[] elements;

    public ArrayStack(int size, Object[] elements) {
        this.size = size;
        this.elements = elements;
    }
}
