// Stand-in for the UI toolkit: what a filter hands on.
package unnamed;

public final class FilterTarget {
}
