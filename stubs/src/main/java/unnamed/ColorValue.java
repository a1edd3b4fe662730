// Stand-in for the UI toolkit: a colour packed as Android's color longs are: ARGB in the high 32 bits, space id in the low 6.
package unnamed;

import android.graphics.Color;

public final class ColorValue {
    public final long value;

    private ColorValue(long value) {
        this.value = value;
    }

    public static ColorValue box(long value) {
        return new ColorValue(value);
    }

    public static ColorSpaceRef colorSpaceOf(long value) {
        return new ColorSpaceRef(Color.colorSpace(value));
    }
}
