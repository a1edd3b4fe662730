// Stand-in for the UI toolkit: a box's measure policy.
package unnamed;

public final class MeasureRule {
    public final NodeLambdas alignment;
    public final boolean propagateMinConstraints;

    public MeasureRule(NodeLambdas alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }
}
