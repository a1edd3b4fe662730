// Stand-in for the UI toolkit: kind 3: a vector (alpha, red, green, blue) back to a colour in the captured space.
package unnamed;

import android.graphics.Color;

public final class ColorConversion implements ValueFunction {
    public final byte kind;
    public ColorSpaceRef captured;

    public ColorConversion(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object resumeWith(Object value) {
        float[] v = (float[]) value;
        return ColorValue.box(Color.pack(v[1], v[2], v[3], v[0], captured.space()));
    }
}
