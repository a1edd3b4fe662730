// Stand-in for the UI toolkit: kind 7: an observer that writes each value it gets into its target.
package unnamed;

public final class ObserverLambda implements ValueFunction {
    public final byte kind;
    public ObservedValue target;

    public ObserverLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object resumeWith(Object value) {
        target.value = value;
        return UnitResult.INSTANCE;
    }
}
