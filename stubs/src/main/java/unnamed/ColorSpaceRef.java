// Stand-in for the UI toolkit: a colour space, handed on to Android's ColorSpace.
package unnamed;

import android.graphics.ColorSpace;

public record ColorSpaceRef(ColorSpace space) {
}
