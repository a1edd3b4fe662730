// Stand-in for the UI toolkit: places items in a parent of the given width and direction.
package unnamed;

public final class PlacementHelper {
    public final float density;
    public final boolean rtl;
    public final int parentWidth;

    public PlacementHelper(float density, boolean rtl, int parentWidth) {
        this.density = density;
        this.rtl = rtl;
        this.parentWidth = parentWidth;
    }

    public int roundToPx(float dp) {
        return Math.round(dp * density);
    }

    public static void place(PlacementHelper helper, PlaceableItem item, int x, int y) {
        item.x = x;
        item.y = y;
    }

    /** Mirrors x in a right-to-left parent. */
    public static void placeRelative(PlacementHelper helper, PlaceableItem item, int x, int y) {
        place(helper, item, helper.rtl ? helper.parentWidth - item.width - x : x, y);
    }

    public static void placeWithLayer(PlacementHelper helper, PlaceableItem item, ValueFunction layerBlock) {
        place(helper, item, 0, 0);
        item.layerBlock = layerBlock;
    }
}
