// Stand-in for the UI toolkit: the value of a slot that holds nothing yet.
package unnamed;

public final class EmptyMarker {
}
