/*
 * Static helpers that share no state: locating the tree owner tagged on a view or its ancestors,
 * computing a packed cursor position from a text layout, slicing text around a selection, copying
 * characters, classifying punctuation, and building resized copies of object arrays with elements
 * inserted or removed.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.Objects;

public abstract class UiUtils {
    /**
     * Walks up from the view through its parents and returns the first ViewTreeOwner stored under
     * the fixed tag id, or null once a parent is not a View.
     */
    public static final ViewTreeOwner findTreeOwner(View view) {
        Objects.requireNonNull(view);
        while (view != null) {
            Object tag = view.getTag(2131099752);
            ViewTreeOwner owner = tag instanceof ViewTreeOwner ? (ViewTreeOwner) tag : null;
            if (owner != null) {
                return owner;
            }
            ViewParent parent = CommonUtils.getParent(view);
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /**
     * Returns the cursor point for offset i, clamped to the layout width (high 32 bits of size)
     * and height (low 32 bits), or the unspecified value when the offset's line is past the last
     * line; when z and z2 differ the paragraph direction is taken at i, otherwise at i - 1 (not
     * below 0).
     */
    public static final long getCursorOffset(LayoutResult layout, int i, boolean z, boolean z2) {
        ParagraphSet paragraphs = layout.paragraphs;
        long j = layout.size;
        int d = paragraphs.lineForOffset(i);
        if (d >= paragraphs.lineCount) {
            // Unspecified offset (both coordinates NaN)
            return 9205357640488583168L;
        }
        float x = MathUtils.clamp(layout.horizontalPosition(i, layout.getParagraphDirection((z ? !z2 : z2) ? i : Math.max(i - 1, 0)) == layout.getBidiRunDirection(i)), 0.0F, (int) (j >> 32));
        float y = MathUtils.clamp(paragraphs.lineBottom(d), 0.0F, (int) (j & 0xffffffffL));
        // Packs both floats into one long: x in the high half, y in the low half
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    /**
     * Extracts the 5-bit field starting at bit i2; for (108, 2), 108 >> 2 = 27 and 27 & 31 = 27.
     */
    public static final int getFieldBits(int i, int i2) {
        return (i >> i2) & 31;
    }

    /**
     * Same 5-bit extraction as getFieldBits.
     */
    public static final int getFieldBitsAlt(int i, int i2) {
        return (i >> i2) & 31;
    }

    /**
     * Returns an array two elements longer with obj at i and obj2 at i + 1; the elements from i
     * onward move right by two, so i must lie between 0 and the length.
     */
    public static final Object[] insertPair(Object[] objArr, int i, Object obj, Object obj2) {
        int length = objArr.length + 2;
        Object[] copyOf = new Object[length];
        ArrayCopy.copyRangeDefault(objArr, copyOf, 0, i, 6);
        ArrayCopy.copyRange(objArr, copyOf, i + 2, i, objArr.length);
        copyOf[i] = obj;
        copyOf[i + 1] = obj2;
        return copyOf;
    }

    /**
     * True for every Unicode punctuation category listed, including opening and closing quotes,
     * brackets, dashes and connectors.
     */
    public static boolean isQuoteOrPunctuation(int i) {
        int type = Character.getType(i);
        return type == Character.CONNECTOR_PUNCTUATION || type == Character.DASH_PUNCTUATION
                || type == Character.END_PUNCTUATION || type == Character.FINAL_QUOTE_PUNCTUATION
                || type == Character.INITIAL_QUOTE_PUNCTUATION || type == Character.OTHER_PUNCTUATION
                || type == Character.START_PUNCTUATION;
    }

    /**
     * Returns an array two shorter, leaving out the elements at i and i + 1; i + 2 must not exceed
     * the length.
     */
    public static final Object[] removePair(int i, Object[] objArr) {
        int length = objArr.length - 2;
        Object[] copyOf = new Object[length];
        ArrayCopy.copyRangeDefault(objArr, copyOf, 0, i, 6);
        ArrayCopy.copyRange(objArr, copyOf, i, i + 2, objArr.length);
        return copyOf;
    }

    /**
     * Returns an array one shorter, leaving out the element at i.
     */
    public static final Object[] removeAt(int i, Object[] objArr) {
        int length = objArr.length - 1;
        Object[] copyOf = new Object[length];
        ArrayCopy.copyRangeDefault(objArr, copyOf, 0, i, 6);
        ArrayCopy.copyRange(objArr, copyOf, i, i + 1, objArr.length);
        return copyOf;
    }

    /**
     * Returns at most i characters following the selection's end, never past the text length.
     */
    public static final StyledText getTextAfter(TextValue value, int i) {
        int max = TextRanges.getMax(value.selection);
        int end = max + i;
        // An overflowing addition is clamped to the text length
        return value.text.subSequence(max, Math.min(((max ^ end) & (i ^ end)) < 0 ? value.text.content.length() : end, value.text.content.length()));
    }

    /**
     * Returns at most i characters just before the selection's start; a start below 0 is raised to
     * 0.
     */
    public static final StyledText getTextBefore(TextValue value, int i) {
        int min = TextRanges.getMin(value.selection);
        int start = min - i;
        // An overflowing subtraction is clamped to 0
        return value.text.subSequence(Math.max(0, ((i ^ min) & (min ^ start)) < 0 ? 0 : start), TextRanges.getMin(value.selection));
    }

    /**
     * Copies characters i2 up to i3 into cArr from index i onward, unwrapping wrapper sequences
     * recursively; nothing is copied when i2 >= i3.
     */
    public static final void copyChars(CharSequence charSequence, char[] cArr, int i, int i2, int i3) {
        if (charSequence instanceof CharSequenceWrapper) {
            copyChars(((CharSequenceWrapper) charSequence).source, cArr, i, i2, i3);
            return;
        }
        while (i2 < i3) {
            cArr[i] = charSequence.charAt(i2);
            i2++;
            i++;
        }
    }

    /**
     * Uses the selection's min and max, so a reversed selection still yields the selected span.
     */
    public static final StyledText getSelectedText(TextValue value) {
        return value.text.subSequence(TextRanges.getMin(value.selection), TextRanges.getMax(value.selection));
    }
}
