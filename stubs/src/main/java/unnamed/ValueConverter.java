// Stand-in for the UI toolkit: converts values to vectors and back.
package unnamed;

public final class ValueConverter {
    public final ValueFunction toVector;
    public final ValueFunction fromVector;

    public ValueConverter(ValueFunction toVector, ValueFunction fromVector) {
        this.toVector = toVector;
        this.fromVector = fromVector;
    }
}
