/*
 * Tests ContentLambda variants run under a UiComposer. Variant 0 draws a swipe-to-dismiss
 * background from a DismissState, and variant 1 forwards a colour to held content. `run` wraps
 * each call in a replace group with the same key, so repeated runs match the earlier slots and
 * nodes. The tests then check node reuse, skipping, and the animation tasks the composer queues.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentLambdaTest {
    /**
     * Tint values as the composer stores them: the 32-bit colour shifted into the upper half.
     */
    static final long RED = 0xFFD71921L << 32, GREY = 0xFF47474BL << 32;

    /**
     * Key 7 is the same on every run, so later runs reuse the slots and the node made by the
     * first.
     */
    static void run(UiComposer c, ContentLambda l, Object first, int flags) {
        c.startReplaceGroup(7);
        l.invoke(first, c, flags);
        c.endGroup(false);
    }

    static UiComposer.Node box(UiComposer c) {
        assertEquals(1, c.root.children.size());
        return (UiComposer.Node) c.root.children.get(0);
    }

    static IconRenderer.Icon icon(UiComposer c) {
        List<Object> children = box(c).children;
        assertEquals(1, children.size());
        return (IconRenderer.Icon) children.get(0);
    }

    static ContentLambda swipe(DismissState s) {
        ContentLambda l = new ContentLambda((byte) 0);
        l.captured = s;
        return l;
    }

    @Test
    public void swipeBackgroundStartsAtTargetThenAnimatesOnDirectionChange() {
        UiComposer c = new UiComposer();
        DismissState s = new DismissState();
        s.inner.directionState.setValue(SwipeDirection.EndToStart);
        ContentLambda l = swipe(s);
        // Starting at EndToStart gives end padding 28, a trash icon and a red tint. No animation
        // task is queued because the first value is already the target.
        run(c, l, new RowLayoutScope(), 0);
        UiComposer.Node box = box(c);
        assertEquals(List.of(new ModifierUtils.Padding(0, 0, 28, 0)), ((UiModifier) box.props.get(NodeLambdas.SET_MODIFIER)).elements);
        assertEquals(4, box.props.size());
        Object hash = box.props.get(NodeLambdas.SET_KEY_HASH);
        assertSame(IconAssets.TRASH, icon(c).image());
        assertEquals(RED, icon(c).tint());
        assertTrue(c.tasks.isEmpty());

        // Changing direction keeps the node and its key hash. The tint stays red until the queued
        // animation task has run and the lambda runs again, which then gives grey.
        s.inner.directionState.setValue(SwipeDirection.StartToEnd);
        run(c, l, new RowLayoutScope(), 0);
        assertSame(box, box(c));
        assertEquals(hash, box.props.get(NodeLambdas.SET_KEY_HASH));
        assertEquals(RED, icon(c).tint());
        assertFalse(c.tasks.isEmpty());
        c.runTasks();
        run(c, l, new RowLayoutScope(), 0);
        assertEquals(GREY, icon(c).tint());
    }

    @Test
    public void swipeBackgroundSkippedKeepsNodeAndSlots() {
        UiComposer c = new UiComposer();
        DismissState s = new DismissState();
        ContentLambda l = swipe(s);
        run(c, l, new RowLayoutScope(), 0);
        IconRenderer.Icon before = icon(c);
        assertEquals(GREY, before.tint());
        c.skipping = true;
        s.inner.directionState.setValue(SwipeDirection.EndToStart);
        // With the composer skipping and flags 16, the body is not rerun. The icon is the same
        // object and no task is queued, even though the direction changed.
        run(c, l, new RowLayoutScope(), 16);
        assertSame(before, icon(c));
        assertTrue(c.tasks.isEmpty());
        // The next run finds the remembered animated value, so it animates.
        run(c, l, new RowLayoutScope(), 0);
        assertFalse(c.tasks.isEmpty());
    }

    static List<Object> contentRun(int flags, boolean skipping) {
        List<Object> got = new ArrayList<>();
        ContentLambda l = new ContentLambda((byte) 1);
        // The holder records the colour, the composer and the flags. contentRun removes the
        // composer after checking it is the same one.
        l.captured = new ContentHolder((a, b, f) -> got.addAll(List.of(((ColorValue) a).value, b, f)));
        UiComposer c = new UiComposer();
        c.skipping = skipping;
        run(c, l, ColorValue.box(GREY), flags);
        if (!got.isEmpty()) assertSame(c, got.remove(1));
        return got;
    }

    @Test
    public void contentGetsColourAndShiftedFlags() {
        // Flags 0 reach the content as 32.
        assertEquals(List.of(GREY, 32), contentRun(0, false));
    }

    @Test
    public void contentSkippedWhenComposerSaysUnchanged() {
        // Flags 18 on a skipping composer mean the content is never called.
        assertEquals(List.of(), contentRun(18, true));
    }
}
