// Stand-in for the UI toolkit: a runner's states.
package unnamed;

public enum RunnerState {
    ShutDown
}
