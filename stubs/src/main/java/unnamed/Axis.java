// Stand-in for the UI toolkit: a layout axis.
package unnamed;

public enum Axis {
    Vertical, Horizontal
}
