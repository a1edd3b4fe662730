// Stand-in for the UI toolkit: a drawing surface with content to draw.
package unnamed;

public final class ContentDrawer extends DrawSurface {
    public ContentDrawer(float density) {
        super(density);
    }

    public void drawContent() {
        ops.add(new Op("content", 0L, 0.0F, 0L, null, null));
    }
}
