// Stand-in for the UI toolkit: gives content its colour.
package unnamed;

public final class ContentColorProvider {
    /** Runs the content with the colour as its first value. */
    public static void provide(TriFunction content, long color, UiComposer composer, int flags) {
        content.invoke(ColorValue.box(color), composer, flags);
    }
}
