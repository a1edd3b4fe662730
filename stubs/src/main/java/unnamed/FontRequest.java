// Stand-in for the UI toolkit: a family, weight, style (0 normal, 1 italic) and synthesis flags (1 weight, 2 style).
package unnamed;

public final class FontRequest {
    public final FontFamilyBase family;
    public final WeightValue weight;
    public final int style;
    public final int synthesis;

    public FontRequest(FontFamilyBase family, WeightValue weight, int style, int synthesis) {
        this.family = family;
        this.weight = weight;
        this.style = style;
        this.synthesis = synthesis;
    }
}
