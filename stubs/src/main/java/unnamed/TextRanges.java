// Stand-in for the UI toolkit: a selection packed as start (high 32 bits) and end (low 32 bits).
package unnamed;

public final class TextRanges {
    public static int getMin(long selection) {
        return Math.min((int) (selection >> 32), (int) selection);
    }

    public static int getMax(long selection) {
        return Math.max((int) (selection >> 32), (int) selection);
    }
}
