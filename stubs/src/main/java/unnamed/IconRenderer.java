// Stand-in for the UI toolkit: emits icons.
package unnamed;

public final class IconRenderer {
    public record Icon(PathHolder image, String description, UiModifier modifier, long tint) {}

    public static void render(PathHolder image, String description, UiModifier modifier, long tint, UiComposer composer, int flags, int mask) {
        composer.emit(new Icon(image, description, modifier, tint));
    }
}
