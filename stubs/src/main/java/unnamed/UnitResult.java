// Stand-in for the UI toolkit: the unit value that callbacks return.
package unnamed;

public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {}
}
