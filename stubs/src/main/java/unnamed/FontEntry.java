// Stand-in for the UI toolkit: one font of a family: its weight and style (0 normal, 1 italic).
package unnamed;

public final class FontEntry {
    public final WeightValue weight;
    public final int style;

    public FontEntry(WeightValue weight, int style) {
        this.weight = weight;
        this.style = style;
    }
}
