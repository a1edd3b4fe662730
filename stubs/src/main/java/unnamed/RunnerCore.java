// Stand-in for the UI toolkit: a runner's close cause and state.
package unnamed;

public final class RunnerCore {
    public final Object stateLock = new Object();
    public Throwable closeCause;
    public final StateFlowRef state = new StateFlowRef();
}
