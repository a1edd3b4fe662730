// Stand-in for the UI toolkit: array range copies.
package unnamed;

public final class ArrayCopy {
    /** Copies src[start, end) into dst from destOffset. */
    public static void copyRange(Object[] src, Object[] dst, int destOffset, int start, int end) {
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    /** copyRange from index 0: the mask marks the start index as left at its default. */
    public static void copyRangeDefault(Object[] src, Object[] dst, int destOffset, int end, int mask) {
        copyRange(src, dst, destOffset, 0, end);
    }
}
