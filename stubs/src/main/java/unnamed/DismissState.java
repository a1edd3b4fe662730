// Stand-in for the UI toolkit: the state of a swipe-to-dismiss row.
package unnamed;

public final class DismissState {
    public final Inner inner = new Inner();

    public static final class Inner {
        public final StateCell directionState = new StateCell(SwipeDirection.StartToEnd, NodeLambdas.POLICY);
    }
}
