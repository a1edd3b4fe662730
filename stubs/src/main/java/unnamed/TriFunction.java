// Stand-in for the UI toolkit: a function of three values.
package unnamed;

public interface TriFunction {
    Object invoke(Object first, Object second, Object third);
}
