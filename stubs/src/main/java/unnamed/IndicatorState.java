// Stand-in for the UI toolkit: pressed and hovered states.
package unnamed;

public final class IndicatorState {
    public final StateCell pressedState = new StateCell(false, NodeLambdas.POLICY);
    public final StateCell hoveredState = new StateCell(false, NodeLambdas.POLICY);
}
