// Stand-in for the UI toolkit: fakes bold or italic that a loaded font lacks.
package unnamed;

import android.graphics.Typeface;

public final class SynthesisHelper {
    /** Bold for a request of 600 or more on a lighter font, italic for an italic request on an upright one. */
    public static Object applySynthesis(int synthesis, Object font, FontEntry entry, WeightValue weight, int style) {
        boolean bold = (synthesis & 1) != 0 && weight.value >= 600 && entry.weight.value < 600;
        boolean italic = (synthesis & 2) != 0 && style == 1 && entry.style != 1;
        if (!(font instanceof Typeface) || !bold && !italic) {
            return font;
        }
        return Typeface.create((Typeface) font, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
    }
}
