// Stand-in for the UI toolkit: a measured item; placing it records where.
package unnamed;

public final class PlaceableItem {
    public final int width;
    public int x;
    public int y;
    public ValueFunction layerBlock;

    public PlaceableItem(int width) {
        this.width = width;
    }
}
