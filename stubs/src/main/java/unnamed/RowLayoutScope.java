// Stand-in for the UI toolkit: the scope of a row's content.
package unnamed;

public final class RowLayoutScope {
}
