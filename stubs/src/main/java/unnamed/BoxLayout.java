// Stand-in for the UI toolkit: box layouts.
package unnamed;

public final class BoxLayout {
    public static MeasureRule measurePolicy(NodeLambdas alignment, boolean propagateMinConstraints) {
        return new MeasureRule(alignment, propagateMinConstraints);
    }
}
