// Stand-in for the UI toolkit: a runner's state, handed on to AtomicReference.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateFlowRef extends AtomicReference<Object> {
}
