// Stand-in for the UI toolkit: expands composed modifiers.
package unnamed;

public final class ModifierMaterializer {
    /** Composed elements would be expanded here; the chains that this code builds hold none. */
    public static UiModifier materialize(UiComposer composer, UiModifier modifier) {
        return modifier;
    }
}
