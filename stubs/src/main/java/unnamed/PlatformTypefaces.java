// Stand-in for the UI toolkit: Android's typefaces by family, weight and style.
package unnamed;

import android.graphics.Typeface;

public final class PlatformTypefaces {
    public static Typeface create(String family, WeightValue weight, int style) {
        return Typeface.create(Typeface.create(family, Typeface.NORMAL), weight.value, style == 1);
    }
}
