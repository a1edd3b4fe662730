// Stand-in for the UI toolkit: a flag read on demand.
package unnamed;

import java.util.function.Supplier;

public final class FlagSource extends ValueProvider {
    public FlagSource(Supplier<Boolean> source) {
        super(source);
    }
}
