// Stand-in for the UI toolkit: loads fonts through the given function, blocking.
package unnamed;

import java.util.function.Function;

public final class FontLoader {
    private final Function<FontEntry, Object> load;

    public FontLoader(Function<FontEntry, Object> load) {
        this.load = load;
    }

    public Object loadBlocking(FontEntry font) {
        return load.apply(font);
    }
}
