/*
 * Tests more DispatchContinuation cases: drag and scroll deltas, resource lookup, popup position,
 * layer and offset placement, press indication, filtering, font resolution and list prefetch.
 * `run` builds the continuation for a case id, sets receiver and extra, and resumes with the
 * value. Packed offsets put x in the high half and y in the low half, as OffsetMath reads them.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutCasesTest {
    static Object run(int id, Object r, Object e, Object v) {
        DispatchContinuation d = new DispatchContinuation((byte) id);
        d.receiver = r;
        d.extra = e;
        return d.resumeWith(v);
    }

    static final long XY = OffsetMath.pack(3f, 5f);

    static float drag(Axis axis, boolean rev, boolean configRev) {
        DragTarget t = new DragTarget();
        // Case 1 passes the delta component on the node's axis to the target. It is negated when
        // the node is reversed and negated again when the config is reversed: vertical gives 5,
        // horizontal reversed gives -3, and reversed twice gives 3.
        run(1, new DraggableNode(axis, rev, new ScrollConfig(axis, configRev)), t, new DragDelta(XY, false));
        return t.dragged;
    }

    @Test
    public void case1DragsAlongNodeAxisReversedByNodeThenConfig() {
        assertEquals(5f, drag(Axis.Vertical, false, false), 0f);
        assertEquals(-3f, drag(Axis.Horizontal, true, false), 0f);
        assertEquals(3f, drag(Axis.Horizontal, true, true), 0f);
    }

    @Test
    public void case25ScrollsByDeltaOnConfigAxisNegatedWhenInverted() {
        ScrollDispatcher s = new ScrollDispatcher();
        // Case 25 keeps only the config axis component, and the delta's true flag negates it.
        // Vertical then gives (0, -5).
        run(25, s, new ScrollConfig(Axis.Horizontal, false), new DragDelta(XY, false));
        assertEquals(OffsetMath.pack(3f, 0f), s.delta);
        run(25, s, new ScrollConfig(Axis.Vertical, false), new DragDelta(XY, true));
        assertEquals(0f, OffsetMath.x(s.delta), 0f);
        assertEquals(-5f, OffsetMath.y(s.delta), 0f);
    }

    static ResourceRef resolve(String key) {
        KeyedStore store = new KeyedStore();
        store.put("on", new ResourceFlags(true));
        store.put("off", new ResourceFlags(false));
        // Case 2 loads the string resource ("OK") and enables the ref only when the store holds
        // flags for its key and they are true. A missing key stays disabled.
        return (ResourceRef) run(2, RuntimeEnvironment.getApplication().getResources(), store, new ResourceRef(key, android.R.string.ok, null, false));
    }

    @Test
    public void case2ResolvesResourceEnabledOnlyByItsFlags() {
        ResourceRef on = resolve("on");
        assertEquals("OK", on.value.toString());
        assertTrue(on.enabled);
        assertFalse(resolve("off").enabled);
        assertFalse(resolve("none").enabled);
    }

    @Test
    public void case4PopupRecomputesPositionFromNewProvider() {
        PopupLayout popup = new PopupLayout();
        popup.anchor = 10L << 32 | 20;
        // Case 4 adds the provider's offset to the anchor: (10, 20) plus (1, 2) gives (11, 22).
        assertTrue(run(4, popup, new PositionProvider(1L << 32 | 2), null) instanceof DisposableLambda);
        assertEquals(11L << 32 | 22, popup.position);
    }

    @Test
    public void cases7And26PlaceItemWithLayerBlock() {
        LayerNode node = new LayerNode();
        LayerModifier mod = new LayerModifier();
        node.layerBlock = v -> 1;
        mod.layerBlock = v -> 2;
        PlaceableItem a = new PlaceableItem(5), b = new PlaceableItem(5);
        PlacementHelper h = new PlacementHelper(1f, false, 50);
        // Cases 7 and 26 place the item with the layer block of the node and of the modifier
        // respectively.
        run(7, a, node, h);
        run(26, b, mod, h);
        assertSame(node.layerBlock, a.layerBlock);
        assertSame(mod.layerBlock, b.layerBlock);
    }

    @Test
    public void case22PlacesAtRoundedOffsetMirroredOnlyWhenRtlAware() {
        PlacementHelper rtl = new PlacementHelper(2f, true, 100);
        PlaceableItem item = new PlaceableItem(20);
        // Density 2 scales (10.4, 3.6) to (20.8, 7.2), which rounds to (21, 7). When RTL-aware, x
        // mirrors in width 100: 100 - 20 - 21 = 59. Without it, x stays 21.
        run(22, new OffsetNode(10.4f, 3.6f, true), item, rtl);
        assertEquals(59, item.x);
        assertEquals(7, item.y);
        run(22, new OffsetNode(10.4f, 3.6f, false), item, rtl);
        assertEquals(21, item.x);
    }

    static List<String> indicate(boolean pressed, boolean hovered) {
        IndicatorState s = new IndicatorState();
        s.pressedState.setValue(pressed);
        s.hoveredState.setValue(hovered);
        ContentDrawer d = new ContentDrawer(1f);
        // Case 9 draws the content, then one fill in the paint's colour when pressed or hovered.
        run(9, s, new IndicatorPaint(7L), d);
        return d.ops.stream().map(op -> op.kind() + op.color()).toList();
    }

    @Test
    public void case9DrawsContentThenOneOverlayWhenPressedOrHovered() {
        assertEquals(List.of("content0", "fill7"), indicate(true, true));
        assertEquals(List.of("content0", "fill7"), indicate(false, true));
        assertEquals(List.of("content0"), indicate(false, false));
    }

    @Test
    public void case10GivesTargetOnlyWhenFilterAccepts() {
        ItemFilter f = new ItemFilter(i -> "yes".equals(i.value));
        FilterTarget t = new FilterTarget();
        // Case 10 returns the target only when the filter accepts the input, and null otherwise.
        assertSame(t, run(10, f, t, new FilterInput("yes")));
        assertNull(run(10, f, t, new FilterInput("no")));
    }

    static FontResolver resolver(Function<FontEntry, Object> load) {
        return new FontResolver(new FontCacheResolver(new CacheBundle(), null), new FontLoader(load), new FallbackResolver());
    }

    static Object font(FontResolver r, FontFamilyBase family, int weight, int style) {
        return ((ImmutableFontResult) run(13, r, new FontRequest(family, new WeightValue(weight), style, 0), null)).value;
    }

    static int pick(int weight, int... weights) {
        List<FontEntry> fonts = new ArrayList<>();
        for (int w : weights) fonts.add(new FontEntry(new WeightValue(w), 0));
        // The loader returns the entry itself, so the chosen entry's weight shows which rule
        // applied.
        return ((FontEntry) font(resolver(e -> e), new FontListFamily(fonts), weight, 0)).weight.value;
    }

    static String face(Object t) {
        Typeface tf = (Typeface) t;
        return tf.getSystemFontFamilyName() + tf.getWeight() + (tf.isItalic() ? " italic" : "");
    }

    @Test
    public void case13PicksWeightByRules() {
        // An exact weight wins. Below 400, the nearest lighter is tried before heavier; above 500,
        // the nearest heavier before lighter. For 450, weights up to 500 come first, then lighter,
        // then heavier.
        assertEquals(300, pick(300, 100, 300, 600));
        assertEquals(100, pick(200, 100, 300, 600));
        assertEquals(300, pick(200, 300, 600));
        assertEquals(800, pick(700, 100, 600, 800));
        assertEquals(600, pick(900, 100, 600));
        assertEquals(500, pick(450, 300, 500, 600));
        assertEquals(300, pick(450, 300, 600));
        assertEquals(600, pick(450, 600, 800));
    }

    @Test
    public void case13LoadsOnceThroughCacheAndFallsBack() {
        int[] calls = {0};
        FontEntry f = new FontEntry(new WeightValue(400), 0);
        FontListFamily family = new FontListFamily(List.of(f));
        // A repeated request is served from the cache, so the loader runs once. A null load is
        // cached too and falls back to sans-serif at the requested weight and style. A throwing
        // loader also falls back.
        FontResolver r = resolver(e -> { calls[0]++; return e; });
        assertSame(f, font(r, family, 400, 0));
        assertSame(f, font(r, family, 400, 0));
        assertEquals(1, calls[0]);
        FontResolver nulls = resolver(e -> { calls[0]++; return null; });
        font(nulls, family, 700, 1);
        assertEquals("sans-serif700 italic", face(font(nulls, family, 700, 1)));
        assertEquals(2, calls[0]);
        assertEquals("sans-serif300", face(font(resolver(e -> { throw new RuntimeException(); }), family, 300, 0)));
    }

    @Test
    public void case13PlatformFamiliesAndUnknownFamily() {
        Typeface tf = Typeface.create("serif", Typeface.BOLD);
        FontResolver r = resolver(null);
        // A loaded family returns its own typeface, the default and named families map to platform
        // faces, and an unknown family type throws.
        assertSame(tf, font(r, new LoadedFamily(tf), 400, 0));
        assertEquals("sans-serif700 italic", face(font(r, new DefaultFamily(), 700, 1)));
        assertEquals("serif300", face(font(r, new NamedFamily("serif"), 300, 0)));
        try {
            font(r, new FontFamilyBase() {}, 400, 0);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Could not load font", e.getMessage());
        }
    }

    @Test
    public void case16RequestsFirstVisibleAndNextItems() {
        ListState list = new ListState();
        list.firstVisible = 10;
        PrefetchScope scope = new PrefetchScope();
        scope.requestCount = -1;
        PrefetchTarget t = scope.target = new PrefetchTarget();
        t.registry = new ItemRegistry();
        t.cache = new CacheBundle();
        // Case 16 asks to prefetch the first visible item and the next one (10 and 11) using the
        // target's registry and cache. A null registry requests nothing.
        run(16, null, list, scope);
        assertEquals(2, scope.requests.size());
        for (int j = 0; j < 2; j++) {
            PrefetchRequest r = (PrefetchRequest) scope.requests.get(j);
            assertEquals(10 + j, r.index);
            assertSame(t.registry, r.registry);
            assertSame(t.cache, r.cache);
        }
        scope.requests.clear();
        t.registry = null;
        run(16, null, list, scope);
        assertTrue(scope.requests.isEmpty());
    }

    @Test
    public void case17SumsItemSizesAlongAxis() {
        // Sizes are packed width high and height low: (30, 100) and (40, 50). Vertical sums the
        // heights to 150 and horizontal the widths to 70, null sizes reset the total to 0, and a
        // null tracker just returns UnitResult.
        PrefetchRequest req = new PrefetchRequest(null, 0, null, new PrefetchRequest.Sizes(30L << 32 | 100, 40L << 32 | 50));
        PrefetchTracker t = new PrefetchTracker();
        ListLayoutState v = new ListLayoutState(Axis.Vertical);
        run(17, t, v, req);
        assertEquals(150, t.totalSize.get());
        run(17, t, new ListLayoutState(Axis.Horizontal), req);
        assertEquals(70, t.totalSize.get());
        run(17, t, v, new PrefetchRequest(null, 0, null, null));
        assertEquals(0, t.totalSize.get());
        assertSame(UnitResult.INSTANCE, run(17, null, v, req));
    }
}
