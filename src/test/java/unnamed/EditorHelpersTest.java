/*
 * Tests editor helpers in UiUtils, two continuation classes, and DispatchContinuation cases 11
 * (list-marker drawing) and 27 (note file names). Native graphics mode makes text layout measure
 * real glyphs, so positions come from LayoutResult itself rather than fixed numbers. Packed
 * offsets hold x in the high 32 bits and y in the low 32 bits, both as float bits, and `x` and `y`
 * unpack them.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class EditorHelpersTest {
    static float x(long p) { return Float.intBitsToFloat((int) (p >> 32)); }

    static float y(long p) { return Float.intBitsToFloat((int) p); }

    static LayoutResult layout(String s, int width, int maxLines) {
        return new LayoutResult(new TextValue(new StyledText(s), 0), width, maxLines);
    }

    @Test
    public void findTreeOwnerTakesNearestTaggedViewUpward() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout mid = new FrameLayout(root.getContext());
        View leaf = new View(root.getContext());
        root.addView(mid);
        mid.addView(leaf);
        ViewTreeOwner near = new ViewTreeOwner();
        root.setTag(2131099752, new ViewTreeOwner());
        mid.setTag(2131099752, near);
        // Both ancestors carry an owner under the same tag key, and the nearest one going upward
        // wins. A parentless untagged view gives null, and null input throws.
        assertSame(near, UiUtils.findTreeOwner(leaf));
        assertNull(UiUtils.findTreeOwner(new View(root.getContext())));
        assertThrows(NullPointerException.class, () -> UiUtils.findTreeOwner(null));
    }

    @Test
    public void cursorOffsetPacksClampedPositionOrUnspecifiedPastShownLines() {
        LayoutResult l = layout("ab\nef                    \nxy", 60, 2);
        long p = UiUtils.getCursorOffset(l, 1, false, false);
        assertEquals(l.horizontalPosition(1, true), x(p), 0f);
        assertEquals(l.paragraphs.lineBottom(0), y(p), 0f);
        assertTrue(x(p) > 0 && y(p) > 0);
        assertTrue(l.horizontalPosition(25, true) > 60); // trailing spaces
        p = UiUtils.getCursorOffset(l, 25, false, false);
        assertEquals(60f, x(p), 0f);
        assertEquals(l.paragraphs.lineBottom(1), y(p), 0f);
        // Offset 27 is on the unshown third line, so the unspecified packed value comes back.
        assertEquals(9205357640488583168L, UiUtils.getCursorOffset(l, 27, false, false));
    }

    @Test
    public void fieldBitsTakeFiveBits() {
        // 928 is 29 shifted left by 5, and 29 fits in five bits, so both variants give 29.
        assertEquals(29, UiUtils.getFieldBits(928, 5));
        assertEquals(29, UiUtils.getFieldBitsAlt(928, 5));
    }

    @Test
    public void arrayInsertAndRemoveKeepOrder() {
        Object[] a = {"a", "b", "c"};
        // insertPair returns a new array with two items at index 1. removePair undoes that, and
        // removeAt drops a single item.
        Object[] b = UiUtils.insertPair(a, 1, "x", "y");
        assertArrayEquals(new Object[] {"a", "x", "y", "b", "c"}, b);
        assertArrayEquals(a, UiUtils.removePair(1, b));
        assertArrayEquals(new Object[] {"a", "c"}, UiUtils.removeAt(1, a));
    }

    @Test
    public void quotesAndPunctuationButNotLetters() {
        for (char c : "!-(«»_".toCharArray()) assertTrue(UiUtils.isQuoteOrPunctuation(c));
        for (char c : "a1 +".toCharArray()) assertFalse(UiUtils.isQuoteOrPunctuation(c));
    }

    @Test
    public void textAroundSelectionIsClamped() {
        // The selection is packed as 5 high and 2 low, and the helpers order it. Selected text is
        // indices 2 to 5, text before ends at 2, and text after starts at 5. Large or extreme
        // counts clamp to the text's ends.
        TextValue v = new TextValue(new StyledText("hello world"), 5L << 32 | 2);
        assertEquals("llo", UiUtils.getSelectedText(v).toString());
        assertEquals("e", UiUtils.getTextBefore(v, 1).toString());
        assertEquals("he", UiUtils.getTextBefore(v, 10).toString());
        assertEquals("he", UiUtils.getTextBefore(v, Integer.MIN_VALUE).toString());
        assertEquals(" wo", UiUtils.getTextAfter(v, 3).toString());
        assertEquals(" world", UiUtils.getTextAfter(v, 100).toString());
        assertEquals(" world", UiUtils.getTextAfter(v, Integer.MAX_VALUE).toString());
    }

    @Test
    public void copyCharsUnwraps() {
        char[] out = new char[4];
        // Nested wrappers are unwrapped. Source indices 2 to 5 ("cde") are copied to out from
        // index 1, and index 0 keeps its zero.
        UiUtils.copyChars(new CharSequenceWrapper(new CharSequenceWrapper("abcdef")), out, 1, 2, 5);
        assertArrayEquals(new char[] {0, 'c', 'd', 'e'}, out);
    }

    @Test
    public void startHandwritingAsksImeForTheView() {
        View v = new View(RuntimeEnvironment.getApplication());
        new StylusHandwritingHelper(v).startHandwriting();
        // The Robolectric input method shadow records each view passed to stylus handwriting.
        assertEquals(List.of(v), shadowOf(v.getContext().getSystemService(InputMethodManager.class)).getStylusHandwritingViews());
    }

    @Test
    public void resultContinuationMarksLabelAndReenters() {
        Object[] seen = new Object[2];
        ResultContinuation c = new ResultContinuation((arg, k) -> { seen[0] = arg; seen[1] = k; return "next"; }, null);
        // invokeSuspend stores the result and sets the label's sign bit. It then re-enters the
        // function with a null argument and itself as continuation, returning what the function
        // returns.
        c.label = 3;
        assertEquals("next", c.invokeSuspend("v"));
        assertEquals("v", c.result);
        assertEquals(3 | Integer.MIN_VALUE, c.label);
        assertNull(seen[0]);
        assertSame(c, seen[1]);
    }

    @Test
    public void syncContinuationRunsBlockInScope() throws Exception {
        boolean[] ran = {false};
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                SyncContinuationKt.syncContinuation(k -> { ran[0] = true; return Unit.INSTANCE; }));
        assertTrue(ran[0]);
    }

    static List<DrawSurface.Op> drawMarkers(LayoutResult l, String editorText) {
        // Case 11 takes the layout from the provider and the text from the editor state, then
        // draws on a surface with density 2.
        DispatchContinuation d = new DispatchContinuation((byte) 11);
        d.receiver = new ValueProvider(() -> l);
        d.extra = new EditorState(new TextValue(new StyledText(editorText), 0));
        DrawSurface s = new DrawSurface(2f);
        assertSame(UnitResult.INSTANCE, d.resumeWith(s));
        return s.ops;
    }

    @Test
    public void drawsListMarkersOnMatchingLayoutOnly() {
        String t = "- item\n- [ ] task\n- [x] done\nplain";
        LayoutResult l = layout(t, 500, 10);
        List<DrawSurface.Op> ops = drawMarkers(l, t);
        // The bullet, the empty task box (the only stroked circle) and the checked box each get a
        // circle on their line's vertical middle, and the checked box also gets a path. Each x is
        // the marker's end offset (1 and 12) plus a fixed pixel shift.
        assertEquals(4, ops.size());
        long[] colors = {-32496547195256832L, -32496547195256832L, -3673528477941760L};
        for (int i = 0; i < 3; i++) {
            DrawSurface.Op o = ops.get(i);
            assertEquals("circle", o.kind());
            assertEquals(colors[i], o.color());
            assertEquals(i == 1, o.stroke() != null);
            assertEquals((l.paragraphs.lineTop(i) + l.paragraphs.lineBottom(i)) / 2, y(o.center()), 0f);
        }
        assertEquals(l.horizontalPosition(1, true) + 10, x(ops.get(0).center()), 0f);
        assertEquals(l.horizontalPosition(12, true) + 18, x(ops.get(1).center()), 0f);
        assertEquals(3f, ops.get(1).stroke().width, 0f);
        assertEquals("path", ops.get(3).kind());
        assertEquals(-72057594037927936L, ops.get(3).color());
        // When the layout's text differs from the editor's text, nothing is drawn.
        assertTrue(drawMarkers(l, t + "!").isEmpty());
    }

    @Test
    public void noteFileNameAddsNumberAfterFirst() {
        DispatchContinuation d = new DispatchContinuation((byte) 27);
        d.receiver = "notes/";
        d.extra = "Idée";
        // Case 27 appends ".md" to folder plus name, adding " n" only when n is above 1.
        assertEquals("notes/Idée.md", d.resumeWith(1));
        assertEquals("notes/Idée 3.md", d.resumeWith(3));
    }
}
