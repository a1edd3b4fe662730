// Stand-in for the UI toolkit: icons; each a plain placeholder shape.
package unnamed;

import android.graphics.Path;

public final class IconAssets {
    public static final PathHolder TRASH = PathFactory.create();

    static {
        TRASH.path.addRect(5.0F, 4.0F, 19.0F, 21.0F, Path.Direction.CW);
    }
}
