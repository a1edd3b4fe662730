// Stand-in for the UI toolkit: a mapping, handed on to Function.
package unnamed;

import java.util.function.Function;

public final class ValueMapper {
    public final Function<Object, Object> mapping;

    public ValueMapper(Function<Object, Object> mapping) {
        this.mapping = mapping;
    }
}
