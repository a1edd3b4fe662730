// Stand-in for the UI toolkit: a job that completes once.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class CompletableJob {
    public record Done(Object result) {}

    private final AtomicReference<Object> state = new AtomicReference<>(new Object());

    public Object currentState() {
        return state.get();
    }

    /** Completes from the expected state; RETRY when the state moved since it was read. */
    public Object tryMakeCompleting(Object expected, Object proposed) {
        if (expected instanceof Done) {
            return JobSymbols.ALREADY_COMPLETING;
        }
        return state.compareAndSet(expected, new Done(proposed)) ? proposed : JobSymbols.COMPLETING_RETRY;
    }
}
