// Stand-in for the UI toolkit: a path, handed on to Android's Path.
package unnamed;

import android.graphics.Path;

public final class PathHolder {
    public final Path path = new Path();
}
