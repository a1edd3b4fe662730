// Stand-in for the UI toolkit: a value read on demand.
package unnamed;

import java.util.function.Supplier;

public class ValueProvider {
    private final Supplier<?> source;

    public ValueProvider(Supplier<?> source) {
        this.source = source;
    }

    public Object get() {
        return source.get();
    }
}
