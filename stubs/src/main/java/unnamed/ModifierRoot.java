// Stand-in for the UI toolkit: the empty modifier.
package unnamed;

import java.util.List;

public final class ModifierRoot {
    public static final UiModifier EMPTY = new UiModifier(List.of());
}
