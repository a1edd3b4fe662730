// Stand-in for the UI toolkit: fonts still to load and the value to start from.
package unnamed;

public final class LoadOutcome {
    public final Object pendingFonts;
    public final Object initialValue;

    public LoadOutcome(Object pendingFonts, Object initialValue) {
        this.pendingFonts = pendingFonts;
        this.initialValue = initialValue;
    }
}
