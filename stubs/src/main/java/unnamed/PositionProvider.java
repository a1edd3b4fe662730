// Stand-in for the UI toolkit: places a popup at an offset from its anchor (ints: x high, y low).
package unnamed;

public final class PositionProvider {
    private final long offset;

    public PositionProvider(long offset) {
        this.offset = offset;
    }

    public long calculatePosition(long anchor) {
        // Only adds the offset to the anchor; the toolkit's providers also receive the window
        // size, layout direction and popup size.
        return ((anchor >> 32) + (offset >> 32)) << 32 | ((int) anchor + (int) offset) & 0xffffffffL;
    }
}
