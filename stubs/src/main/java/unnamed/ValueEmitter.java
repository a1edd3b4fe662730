// Stand-in for the UI toolkit: emits values; keeps them in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ValueEmitter {
    public final List<Object> emitted = new ArrayList<>();

    public void emit(Object value) {
        emitted.add(value);
    }
}
