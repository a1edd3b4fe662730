// Stand-in for the UI toolkit: a mutable state value.
package unnamed;

public final class StateCell implements ObservableValue {
    public final NodeLambdas policy;
    private Object value;

    public StateCell(Object value, NodeLambdas policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        // Reads are not reported to the current snapshot observer, unlike the toolkit's mutable
        // state, which records each read.
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
