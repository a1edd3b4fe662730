// Stand-in for the UI toolkit: array range copies.
package unnamed;

public final class ArrayCopy {
    /** Copies src[start, end) into dst from destOffset. */
    public static void copyRange(Object[] src, Object[] dst, int destOffset, int start, int end) {
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    /** copyRange with the start index left at its default, 0 (mask 6: start and offset given as such). */
    public static void copyRangeDefault(Object[] src, Object[] dst, int destOffset, int end, int mask) {
        copyRange(src, dst, destOffset, 0, end);
    }
}