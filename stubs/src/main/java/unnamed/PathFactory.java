// Stand-in for the UI toolkit: makes paths.
package unnamed;

public final class PathFactory {
    public static PathHolder create() {
        return new PathHolder();
    }
}
