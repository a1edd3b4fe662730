// Stand-in for the UI toolkit: the composer's constants.
package unnamed;

public final class ComposerConstants {
    public static final EmptyMarker EMPTY = new EmptyMarker();
}
