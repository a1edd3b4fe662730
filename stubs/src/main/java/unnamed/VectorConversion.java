// Stand-in for the UI toolkit: a colour to its vector (alpha, red, green, blue) in its own space.
package unnamed;

import android.graphics.Color;

public final class VectorConversion implements ValueFunction {
    public static final VectorConversion INSTANCE = new VectorConversion();

    @Override
    public Object resumeWith(Object value) {
        long color = ((ColorValue) value).value;
        return new float[] {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
    }
}
