// Stand-in for the UI toolkit: callbacks and whether any is active.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CallbackManager {
    public final List<Object> callbacks = new ArrayList<>();
    public final StateCell activeState = new StateCell(false, NodeLambdas.POLICY);
}
