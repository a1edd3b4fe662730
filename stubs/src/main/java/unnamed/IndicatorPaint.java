// Stand-in for the UI toolkit: an indication's overlay colour.
package unnamed;

public final class IndicatorPaint {
    public final long color;

    public IndicatorPaint(long color) {
        this.color = color;
    }
}
