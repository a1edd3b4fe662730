/*
 * Runs one of many small callbacks behind a single ValueFunction, picked by the byte caseId given
 * at construction, with explicit cases 0 through 28 and a default. Whoever creates an instance
 * sets receiver and extra before resumeWith is called. Each case casts those two fields and the
 * incoming value to the types it needs, then either acts and returns UnitResult.INSTANCE or builds
 * and returns an object: a disposer, a registration, a font result or a file name. The three
 * fields are the only state, and nothing is kept between calls.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Typeface;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * One instance serves one case, so caseId decides for its whole life how receiver, extra and the
 * argument of resumeWith are read.
 */
public final class DispatchContinuation implements ValueFunction {

    /**
     * Fixed at construction. Any value outside 0 to 28 takes the default branch, which expects a
     * ValueProvider receiver and a ClosableSession argument.
     */
    public final byte caseId;
    /**
     * First captured operand. Its type depends on caseId, so storing the wrong type fails only
     * when resumeWith casts it.
     */
    public Object receiver;
    /**
     * Second captured operand, cast per case like receiver. Some cases accept null here (23, and
     * the default, where null means the session is always closed).
     */
    public Object extra;

    public DispatchContinuation(byte caseId) {this.caseId = caseId;}

    @Override
    public Object resumeWith(Object value) {

        // A switch expression: every branch must yield, so even side-effect-only cases return
        // UnitResult.INSTANCE as their result.
        return switch (caseId) {
            case 0 -> {
                ((HandleList) receiver).remove((CancelHandle) extra);
                yield UnitResult.INSTANCE;

            }
            case 1 -> {
                // Turns a packed drag offset into a single float delta along the node's axis and
                // hands it to the drag target.
                DraggableNode node = (DraggableNode) this.receiver;
                DragTarget target = (DragTarget) this.extra;
                long offset = ((DragDelta) value).offset;
                // When the node is reversed, both components are negated by scaling with -1.
                // Otherwise they are scaled by 1, which leaves them unchanged.
                long directed = node.isReversed() ? OffsetMath.times(offset, -1f) : OffsetMath.times(offset, 1f);
                // The long packs two float bit patterns: x in the high 32 bits, y in the low 32.
                // Vertical keeps the low half (directed & 0xFFFFFFFF) and anything else shifts the
                // high half down, before the bits are reread as a float.
                float delta = Float.intBitsToFloat((int) (node.orientation == Axis.Vertical ? directed & 4294967295L : directed >> 32));
                // scrollLogic may flip the sign again before dispatch, so the final sign depends
                // on both isReversed and reverseIfNeeded.
                DragTarget.dispatchDelta(target, node.scrollLogic.reverseIfNeeded(delta));
                yield UnitResult.INSTANCE;
            }
            case 2 -> {
                Resources resources = (Resources) receiver;
                KeyedStore p = (KeyedStore) extra;
                ResourceRef e = (ResourceRef) value;
                // A missing flags entry for the key counts the same as disabled, so
                // resolveResource gets false for both.
                ResourceFlags flags = (ResourceFlags) p.get(e.key);
                yield Utils.resolveResource(e, resources, flags != null && flags.enabled);
            }
            case 3 -> {
                RegistrationOwner owner = (RegistrationOwner) (this.receiver);
                RegisteredAction action = (RegisteredAction) (this.extra);
                // The callback is fully initialised before it is stored into the registration.
                ActionLambda callback = new ActionLambda((byte) 2);
                callback.action = action;
                // The store-store fence keeps the write to callback.action ordered before the
                // later stores that publish callback through the registration.
                VarHandle.storeStoreFence();
                Registration registration = new Registration();

                registration.owner = owner;
                registration.callback = callback;
                registration.lock = new Object();
                // The entry stack starts with 16 empty slots and a count of 0, so a new
                // registration holds no entries.
                RegistrationEntry[] elements = new RegistrationEntry[16];
                ArrayStack collection = new ArrayStack(0, elements);
                registration.entries = collection;

                // Orders all registration field writes before the reference is returned and can be
                // published to other threads.
                VarHandle.storeStoreFence();
                yield registration;
            }
            case 4 -> {
                PopupLayout popup = (PopupLayout) this.receiver;
                PositionProvider provider = (PositionProvider) this.extra;
                // The position provider must be set before updatePosition, which would otherwise
                // compute from the previous provider.
                popup.setPositionProvider(provider);
                popup.updatePosition();
                DisposableLambda r = new DisposableLambda((byte) 0);
                yield r;
            }
            case 5 -> {
                TaskHost self = (TaskHost) this.receiver;
                TaskState state = (TaskState) this.extra;

                UnitResult closeNotice = UnitResult.INSTANCE;
                // Any pending task is cancelled and cleared first, so only the job completion
                // below can still act on this host.
                CancellableTask pending = self.pendingTask;
                if (pending != null) {
                    pending.cancel();
                }
                self.pendingTask = null;
                CompletableJob node = state.job;
                if (node != null) {
                    // tryMakeCompleting takes the state it was computed from. If that state
                    // changed underneath, it returns COMPLETING_RETRY and the loop reads a fresh
                    // state and tries again.
                    Object inner = node.currentState();

                    // retry until the job reports a final outcome
                    do {
                        Object outcome = node.tryMakeCompleting(inner, closeNotice);
                        // Both ALREADY_COMPLETING and COMPLETING_WAITING end the loop just like
                        // any other final outcome. Only COMPLETING_RETRY loops.
                        if (outcome == JobSymbols.ALREADY_COMPLETING) {
                            break;
                        }
                        if (outcome == JobSymbols.COMPLETING_WAITING) {
                            break;
                        }
                        if (outcome == JobSymbols.COMPLETING_RETRY) {
                            inner = node.currentState();
                            continue;
                        } else {
                            break;
                        }
                    } while (true);
                }

                // The job reference is dropped whatever outcome was reached, including when no job
                // was present.
                state.job = null;

                yield closeNotice;
            }
            case 6 -> {
                EventNode self = (EventNode) this.receiver;
                EventRequest state = (EventRequest) this.extra;

                // With a direct queue present, the event is enqueued as is. Otherwise an entry is
                // registered and enqueued on the lazily created queue.
                EventQueue handler = self.queue;
                if (handler != null) {
                    EventQueue.enqueue(handler, state.event);
                } else {
                    LazyQueueHolder lazyQueue = self.lazyQueue;
                    if (lazyQueue == null) {
                        // Neither queue being set is treated as impossible: Errors.illegalState is
                        // invoked and the case yields null instead of a disposer.
                        Errors.illegalState("Unreachable");
                        yield null;
                    } else {
                        ItemRegistry reg = state.registry;
                        RegistryRef registered = new RegistryRef();
                        registered.registry = reg;
                        // Orders the write to registered.registry before it is referenced from the
                        // entry below.
                        VarHandle.storeStoreFence();
                        // The entry copies the registry's enabled flag as it is at this moment.
                        // Later changes to reg.enabled are not reflected in it.
                        boolean disp = reg.enabled;
                        RegistryEntry entry = new RegistryEntry();
                        entry.ref = registered;
                        entry.enabled = disp;
                        entry.registry = reg;
                        entry.active = true;
                        // The entry's fields must be visible before it is added to the shared
                        // entries list and the queue.
                        VarHandle.storeStoreFence();
                        ArrayList entries = (ArrayList) reg.entries;
                        entries.add(entry);
                        // getValue on the lazy holder creates the queue on first use, so the queue
                        // exists only after an event has needed it.
                        QueueBox h = lazyQueue.lazyValue.getValue();
                        EventQueue.enqueue(h.queue, entry);
                    }
                }
                // The returned disposer records both the node and the request, which it needs to
                // undo this registration later.
                DisposeAction r = new DisposeAction((byte) 0);
                r.owner = self;
                r.target = state;
                VarHandle.storeStoreFence();
                yield r;
            }
            case 7 -> {
                PlaceableItem self = (PlaceableItem) this.receiver;
                LayerNode state = (LayerNode) this.extra;
                // Places the item in a layer built from the node's layerBlock, using the placement
                // scope passed in as value.
                PlacementHelper.placeWithLayer((PlacementHelper) value, self, state.layerBlock);
                yield UnitResult.INSTANCE;
            }
            case 8 -> {
                ListenerOwner self = (ListenerOwner) this.receiver;
                WatchHandle state = (WatchHandle) this.extra;
                // Removes the listener registered under this handle.
                self.listeners.unregister(state);
                yield UnitResult.INSTANCE;
            }
            case 9 -> {
                IndicatorState self = (IndicatorState) this.receiver;
                IndicatorPaint state = (IndicatorPaint) this.extra;
                ContentDrawer msg = (ContentDrawer) value;

                // The content is drawn first, so the fill below paints over it.
                msg.drawContent();
                Boolean pressed = (Boolean) self.pressedState.getValue();
                // Pressed is checked before hovered, and both paths make the same fill call. The
                // overlay therefore appears when either flag is true and is drawn only once when
                // both are.
                if (pressed) {
                    DrawSurface.fillWith(msg, state, 0, 0, 0.0F, null, 126);
                } else {
                    Boolean hovered = (Boolean) self.hoveredState.getValue();
                    if (hovered) {
                        DrawSurface.fillWith(msg, state, 0, 0, 0.0F, null, 126);
                    }
                }
                yield UnitResult.INSTANCE;
            }
            case 10 -> {
                ItemFilter filter = (ItemFilter) this.receiver;
                FilterTarget state = (FilterTarget) this.extra;
                // filter.test returns a boxed Boolean. A true result yields the captured target
                // and anything else yields null.
                yield (Boolean) filter.test((FilterInput) value) ? state : null;
            }
            case 11 -> {
                ValueProvider drawer = (ValueProvider) this.receiver;
                EditorState state = (EditorState) this.extra;
                DrawSurface msg = (DrawSurface) value;
                UnitResult unit = UnitResult.INSTANCE;

                // With no layout yet, nothing is drawn.
                LayoutResult layoutResult = (LayoutResult) drawer.get();
                if (layoutResult == null) {
                    yield unit;
                } else {
                    ParagraphSet p = layoutResult.paragraphs;
                    CharSequence reg = state.snapshot().text;

                    String base = reg.toString();
                    // If the text laid out differs in length from the editor's current text, the
                    // layout is stale and its offsets would point at the wrong characters, so
                    // drawing is skipped.
                    if (layoutResult.input.source.text.length() != reg.length()) {
                        yield unit;
                    } else {
                        // start is the text offset of the current line's first character. It grows
                        // by the line length plus 1 for the split-off newline. For "ab\n- c" the
                        // second line starts at 0 + 2 + 1 = 3.
                        int start = 0;
                        List<String> lines = TextUtils.split(base, new char[]{'\n'});
                        for (String lineText : lines) {
                            // A TASK match wins over BULLET. Lines matching neither only advance
                            // start and draw nothing.
                            LineMatch taskMatch = RegexUtils.matchLine(LinePatterns.TASK, lineText);
                            LineMatch lineMatch = taskMatch;
                            if (taskMatch == null) {
                                lineMatch = RegexUtils.matchLine(LinePatterns.BULLET, lineText);
                                if (lineMatch == null) {
                                    start += lineText.length() + 1;
                                    continue;
                                }
                            }
                            GroupValues match = lineMatch.groups();
                            // The length of capture group 1, added to the line's start, gives the
                            // text offset where the marker is anchored. For a line starting at 3
                            // whose group 1 is "  ", pos is 5.
                            String what = (String) match.get(1);
                            int line = what.length();
                            int pos = line + start;
                            // The marker is centred vertically on the laid-out line holding pos,
                            // halfway between its top and bottom.
                            int i = p.lineForOffset(pos);
                            float top = p.lineTop(i);
                            float bottom = p.lineBottom(i);
                            float centerY = (bottom + top) / 2.0f;

                            float endOffset = layoutResult.horizontalPosition(pos, true);
                            // The marker's x is the horizontal position of pos plus 9 density
                            // units converted to pixels.
                            float xAtEnd = msg.toPx(9.0f) + endOffset;
                            if (taskMatch == null) {

                                // bullet
                                float wi = 2.5f;
                                // Bullet: a filled circle of 2.5 units radius, centred 4 units
                                // left of xAtEnd.
                                float o = msg.toPx(wi);

                                // Packs the centre as two float bit patterns, x in the high 32
                                // bits and y in the low 32. This is the same layout that is
                                // unpacked elsewhere with a shift and a 0xFFFFFFFF mask.
                                long centerThrift =
                                        (long) Float.floatToRawIntBits(xAtEnd - msg.toPx(4.0f)) << 32 | Float.floatToRawIntBits(centerY) & 4294967295L;

                                DrawSurface.drawCircle(msg, -32496547195256832L, o, centerThrift, null, 120);

                            } else if (Utils.areEqual(taskMatch.groups().get(2), " ")) {

                                // open task box
                                float wi = 1.5f;
                                // An open task box, used when group 2 of the task match is a
                                // single space: an outlined circle of 8 units radius with a
                                // 1.5-unit stroke.
                                float half = msg.toPx(8f);

                                long xy = (long) Float.floatToRawIntBits(xAtEnd) << 32 | Float.floatToRawIntBits(centerY) & 4294967295L;

                                DrawSurface.drawCircle(msg, -32496547195256832L, half, xy, new StrokeSpec(msg.toPx(wi), 0.0f, 0, 0, 30), 104);

                            } else {

                                // checked task box with a check mark
                                float o = msg.toPx(8.7f);
                                long centerThrift = (long) Float.floatToRawIntBits(xAtEnd) << 32 | Float.floatToRawIntBits(centerY) & 4294967295L;
                                DrawSurface.drawCircle(msg, -3673528477941760L, o, centerThrift, null, 120);

                                // sc is one density unit in pixels. Every check-mark coordinate is
                                // a multiple of it offset from the circle's centre, so the mark
                                // scales with screen density.
                                float sc = msg.toPx(1.0f);
                                PathHolder checkMark = PathFactory.create();

                                Path path = checkMark.path;
                                path.moveTo(xAtEnd - 3.8f * sc, 0.2f * sc + centerY);
                                path.lineTo(xAtEnd - sc * 1.0f, 3.0f * sc + centerY);
                                path.lineTo(sc * 4.0f + xAtEnd, centerY - 2.8f * sc);

                                DrawSurface.drawPath(msg, checkMark, -72057594037927936L, new StrokeSpec(sc * 1.8f, 0.0f, 1, 1, 18), 52);
                            }

                            // Matched lines must advance start exactly as skipped lines do, or
                            // every later line's offsets would drift.
                            start += lineText.length() + 1;
                        }

                        yield unit;
                    }
                }
            }
            case 12 -> {
                ((HandleList) receiver).remove((DisposeHandle) extra);
                yield UnitResult.INSTANCE;
            }
            case 13 -> {
                FontResolver resolver = (FontResolver) this.receiver;
                FontRequest state = (FontRequest) this.extra;
                ValueFunction continuation = (ValueFunction) value;

                // The cache resolver, loader and fallback come from the resolver. The family,
                // weight, style and synthesis come from the request.
                FontCacheResolver cacheResolver = resolver.cacheResolver;
                FontLoader loader = resolver.loader;
                FallbackResolver fallback = resolver.fallback;
                FontFamilyBase family = state.family;
                Object result;
                // Only list-based families go through the matching below. Every other family
                // leaves result null and drops to the platform path at the end.
                if (!(family instanceof FontListFamily)) {
                    result = null;
                } else {
                    List fonts = ((FontListFamily) family).fonts;
                    WeightValue weight = state.weight;
                    int style = state.style;
                    ArrayList matches = new ArrayList<>(fonts.size());
                    for (int i = 0; i < fonts.size(); i++) {
                        Object font = fonts.get(i);
                        // The first pass keeps fonts whose weight equals the request, and only
                        // when the requested style is 0. With a nonzero style, this list stays
                        // empty.
                        if (Utils.areEqual(((FontEntry) font).weight, weight) && style == 0) {
                            matches.add(font);
                        }
                    }
                    if (matches.isEmpty()) {
                        // Without an exact match, the candidates narrow to the style-filtered list
                        // when it is non-empty. Otherwise the full list stays in use.
                        ArrayList styleMatches = new ArrayList<>(fonts.size());
                        for (int i = 0; i < fonts.size(); i++) {
                            Object font = fonts.get(i);
                            if (style == 0) {
                                styleMatches.add(font);
                            }
                        }
                        if (!styleMatches.isEmpty()) {
                            fonts = styleMatches;
                        }
                        int target = weight.value;
                        // Each scan below tracks the closest weight under the target (lighter) and
                        // the closest at or above it (heavier). An exact weight ends the scan with
                        // both set to it.
                        if (weight.compareTo(WeightValue.NORMAL) < 0) {
                            // light request: nearest lighter weight, else nearest heavier
                            WeightValue lighter = null;
                            WeightValue heavier = null;
                            for (int i = 0; i < fonts.size(); i++) {
                                WeightValue candidate = ((FontEntry) fonts.get(i)).weight;
                                int candidateValue = candidate.value;
                                // For example, with a target of 300 and weights 200, 400 and 700,
                                // lighter ends as 200 and heavier as 400. A light request keeps
                                // 200.
                                if (Utils.compareInts(candidateValue, target) < 0) {
                                    if (lighter == null || Utils.compareInts(candidateValue, lighter.value) > 0) {
                                        lighter = candidate;
                                    }
                                } else {
                                    if (Utils.compareInts(candidateValue, target) <= 0) {
                                        lighter = candidate;
                                        heavier = lighter;
                                        break;
                                    }
                                    if (heavier == null || Utils.compareInts(candidateValue, heavier.value) < 0) {
                                        heavier = candidate;
                                    }
                                }
                            }
                            // Light requests fall back to the nearest heavier weight only when
                            // nothing lighter exists.
                            if (lighter == null) {
                                lighter = heavier;
                            }
                            matches = new ArrayList<>(fonts.size());
                            for (int i = 0; i < fonts.size(); i++) {
                                Object font = fonts.get(i);
                                if (Utils.areEqual(((FontEntry) font).weight, lighter)) {
                                    matches.add(font);
                                }
                            }
                        } else {
                            WeightValue medium = WeightValue.MEDIUM;
                            if (weight.compareTo(medium) > 0) {
                                // bold request: nearest heavier weight, else nearest lighter
                                WeightValue lighter = null;
                                WeightValue heavier = null;
                                for (int i = 0; i < fonts.size(); i++) {
                                    WeightValue candidate = ((FontEntry) fonts.get(i)).weight;
                                    int candidateValue = candidate.value;
                                    if (Utils.compareInts(candidateValue, target) < 0) {
                                        if (lighter == null || Utils.compareInts(candidateValue, lighter.value) > 0) {
                                            lighter = candidate;
                                        }
                                    } else {
                                        if (Utils.compareInts(candidateValue, target) <= 0) {
                                            lighter = candidate;
                                            heavier = lighter;
                                            break;
                                        }
                                        if (heavier == null || Utils.compareInts(candidateValue, heavier.value) < 0) {
                                            heavier = candidate;
                                        }
                                    }
                                }
                                // Heavy requests prefer the nearest heavier weight and keep the
                                // lighter one only if none is heavier. With target 800 and weights
                                // 400 and 700, heavier stays null and 700 is used.
                                if (heavier != null) {
                                    lighter = heavier;
                                }
                                matches = new ArrayList<>(fonts.size());
                                for (int i = 0; i < fonts.size(); i++) {
                                    Object font = fonts.get(i);
                                    if (Utils.areEqual(((FontEntry) font).weight, lighter)) {
                                        matches.add(font);
                                    }
                                }
                            } else {
                                // medium request: weights up to medium first
                                WeightValue lighter = null;
                                WeightValue heavier = null;
                                for (int i = 0; i < fonts.size(); i++) {
                                    WeightValue candidate = ((FontEntry) fonts.get(i)).weight;
                                    // Only weights at or below MEDIUM are scanned here, with the
                                    // nearest heavier one preferred.
                                    if (Utils.compareInts(candidate.value, medium.value) <= 0) {
                                        int candidateValue = candidate.value;
                                        if (Utils.compareInts(candidateValue, target) < 0) {
                                            if (lighter == null || Utils.compareInts(candidateValue, lighter.value) > 0) {
                                                lighter = candidate;
                                            }
                                        } else {
                                            if (Utils.compareInts(candidateValue, target) <= 0) {
                                                lighter = candidate;
                                                heavier = lighter;
                                                break;
                                            }
                                            if (heavier == null || Utils.compareInts(candidateValue, heavier.value) < 0) {
                                                heavier = candidate;
                                            }
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier;
                                }
                                matches = new ArrayList<>(fonts.size());
                                for (int i = 0; i < fonts.size(); i++) {
                                    Object font = fonts.get(i);
                                    if (Utils.areEqual(((FontEntry) font).weight, lighter)) {
                                        matches.add(font);
                                    }
                                }
                                if (matches.isEmpty()) {
                                    // then weights from medium upwards
                                    WeightValue lowerBound = WeightValue.MEDIUM;
                                    WeightValue lowerPick = null;
                                    WeightValue upperPick = null;
                                    for (int i = 0; i < fonts.size(); i++) {
                                        WeightValue candidate = ((FontEntry) fonts.get(i)).weight;
                                        // lowerBound is MEDIUM and never null here, so only
                                        // weights at or above MEDIUM are scanned, again preferring
                                        // the nearest heavier one.
                                        if (lowerBound == null || Utils.compareInts(candidate.value, lowerBound.value) >= 0) {
                                            int candidateValue = candidate.value;
                                            if (Utils.compareInts(candidateValue, target) < 0) {
                                                if (lowerPick == null || Utils.compareInts(candidateValue, lowerPick.value) > 0) {
                                                    lowerPick = candidate;
                                                }
                                            } else {
                                                if (Utils.compareInts(candidateValue, target) <= 0) {
                                                    lowerPick = candidate;
                                                    upperPick = lowerPick;
                                                    break;
                                                }
                                                if (upperPick == null || Utils.compareInts(candidateValue, upperPick.value) < 0) {
                                                    upperPick = candidate;
                                                }
                                            }
                                        }
                                    }
                                    if (upperPick != null) {
                                        lowerPick = upperPick;
                                    }
                                    matches = new ArrayList<>(fonts.size());
                                    for (int i = 0; i < fonts.size(); i++) {
                                        Object font = fonts.get(i);
                                        if (Utils.areEqual(((FontEntry) font).weight, lowerPick)) {
                                            matches.add(font);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    CacheBundle cache = cacheResolver.cache;
                    LoadOutcome outcome;
                    if (matches.size() > 0) {
                        // The first matching font is the one loaded, even when several share the
                        // chosen weight.
                        FontEntry font = (FontEntry) matches.get(0);
                        Object loaded;
                        // The labelled block lets a cache hit break out past the load-and-store
                        // code, so loaded is assigned on every path.
                        cached: {
                            // Under the cache lock, the recent store is checked before the
                            // permanent one, so a font recently used is found without reaching the
                            // permanent map.
                            synchronized ((CacheLock) cache.lock) {
                                CacheKey key = new CacheKey(font);
                                CacheEntry entry = (CacheEntry) ((LruStore) cache.recent).get(key);
                                if (entry == null) {
                                    entry = (CacheEntry) ((MapStore) cache.permanent).get(key);
                                }
                                if (entry != null) {
                                    loaded = entry.value;
                                    break cached;
                                }
                            }
                            // The blocking load runs outside the lock, so the lock is held only
                            // while the stores are read or written. A failed load is replaced by
                            // the fallback's result.
                            try {
                                loaded = loader.loadBlocking(font);
                            } catch (Exception ex) {
                                loaded = fallback.resolve(state);
                            }
                            CacheKey key = new CacheKey(font);
                            synchronized ((CacheLock) cache.lock) {
                                // A null load result is stored as an entry with a null value in
                                // the permanent store. A later lookup then finds that entry
                                // instead of loading again.
                                if (loaded == null) {
                                    ((MapStore) cache.permanent).put(key, CacheEntry.of(null));
                                } else {
                                    ((LruStore) cache.recent).put(key, CacheEntry.of(loaded));
                                }
                            }
                        }
                        // A null value, whether cached or just loaded, is replaced by the fallback
                        // font before synthesis is applied.
                        Object fontValue = loaded == null ? fallback.resolve(state) : loaded;
                        Object synthesized = SynthesisHelper.applySynthesis(state.synthesis, fontValue, font, state.weight, state.style);
                        outcome = new LoadOutcome(null, synthesized);
                    } else {
                        Object fontValue = fallback.resolve(state);
                        outcome = new LoadOutcome(null, fontValue);
                    }
                    List pending = (List) outcome.pendingFonts;
                    Object initial = outcome.initialValue;
                    // Without pending fonts, the initial value is final and is wrapped as an
                    // immutable result.
                    if (pending == null) {
                        result = new ImmutableFontResult(initial, true);
                    } else {
                        // With pending fonts, an async loader starts from the initial value in
                        // cacheResolver.scope and reports through the continuation that came in as
                        // value. The caller gets an AsyncFontResult wrapping that loader.
                        AsyncFontLoader asyncLoader = new AsyncFontLoader();
                        asyncLoader.fonts = pending;
                        asyncLoader.request = state;
                        asyncLoader.onComplete = continuation;
                        asyncLoader.currentState = CoreUtils.newState(initial);
                        asyncLoader.cacheable = true;
                        // Orders the loader's field writes before it is handed to the launch block
                        // and can run on another thread.
                        VarHandle.storeStoreFence();
                        CoroutineLauncher.launch(cacheResolver.scope, null, new LaunchBlock(asyncLoader, null, (byte) 4), 1);
                        AsyncFontResult asyncResult = new AsyncFontResult();
                        result = asyncResult;
                        asyncResult.loader = asyncLoader;
                        VarHandle.storeStoreFence();
                    }
                }
                if (result == null) {
                    // platform fonts
                    FontFamilyBase requestedFamily = state.family;
                    int requestedStyle = state.style;
                    WeightValue requestedWeight = state.weight;
                    Typeface typeface = null;
                    boolean resolved = true;
                    // A null family or the default family asks the platform for a typeface by
                    // weight and style with no name.
                    if (requestedFamily == null || requestedFamily instanceof DefaultFamily) {
                        typeface = PlatformTypefaces.create(null, requestedWeight, requestedStyle);
                    } else if (requestedFamily instanceof NamedFamily) {
                        typeface = PlatformTypefaces.create(((NamedFamily) requestedFamily).name, requestedWeight, requestedStyle);
                    } else if (requestedFamily instanceof LoadedFamily) {
                        typeface = ((LoadedFamily) requestedFamily).typefaceRef.typeface;
                    } else {
                        // A family of any other type stays unresolved, which leads to the "Could
                        // not load font" error.
                        resolved = false;
                    }
                    if (resolved) {
                        result = new ImmutableFontResult(typeface, true);
                    }
                    if (result == null) {
                        Errors.illegalState("Could not load font");
                        result = null;
                    }
                }
                yield result;
            }
            case 14 -> {
                ((HandlerDispatcher) receiver).handler.removeCallbacks((ResumeTask) extra);
                yield UnitResult.INSTANCE;
            }
            case 15 -> {
                CallbackManager manager = (CallbackManager) this.receiver;
                ManagedCallback state = (ManagedCallback) this.extra;

                manager.callbacks.add(state);
                manager.activeState.setValue(Boolean.TRUE);
                DisposeAction dispose = new DisposeAction((byte) 1);
                dispose.owner = manager;
                dispose.target = state;
                VarHandle.storeStoreFence();
                yield dispose;
            }
            case 16 -> {
                ListState listState = (ListState) this.extra;
                PrefetchScope scope = (PrefetchScope) value;

                // The read observer of the current snapshot is saved so that restore can put it
                // back after the temporary frame.
                SnapshotFrame previous = SnapshotUtils.current();
                ValueFunction readObserver = previous == null ? null : previous.readObserver();

                SnapshotFrame frame = SnapshotUtils.makeCurrent(previous);
                int firstVisible;
                // firstVisibleIndex is read inside a temporary snapshot frame. The finally block
                // restores the previous frame even if the read throws.
                try {
                    firstVisible = listState.firstVisibleIndex();
                } finally {
                    SnapshotUtils.restore(previous, frame, readObserver);
                }

                // A requestCount of -1 means none was requested, and 2 items are used. With
                // firstVisible 5, positions 5 and 6 are requested.
                int count = scope.requestCount != -1 ? scope.requestCount : 2;
                for (int j = 0; j < count; j += 1) {
                    int pos = firstVisible + j;
                    PrefetchTarget target = scope.target;
                    ItemRegistry reg = target.registry;
                    // Positions are skipped, not retried, while the target has no registry, so
                    // such a call adds no requests.
                    if (reg == null) continue;
                    CacheBundle k = target.cache;
                    ArrayList requests = scope.requests;
                    requests.add(new PrefetchRequest(reg, pos, k, null));
                }

                yield UnitResult.INSTANCE;
            }
            case 17 -> {
                UnitResult unit = UnitResult.INSTANCE;
                PrefetchTracker tracker = (PrefetchTracker) this.receiver;
                ListLayoutState c = (ListLayoutState) this.extra;
                PrefetchRequest result = (PrefetchRequest) value;
                // With no tracker there is nowhere to store the total, so nothing is computed.
                if (tracker == null) {
                    yield unit;
                } else {
                    // Each size is packed as width in the high 32 bits and height in the low 32.
                    // Vertical lists sum the heights and horizontal lists sum the widths. For
                    // sizes (w 10, h 20) and (w 10, h 30), vertical gives 50.
                    int length = result.sizes != null ? result.sizes.count() : 0;
                    int off = 0;

                    for (int i = 0; i < length; i++) {
                        if (c.orientation == Axis.Vertical) {
                            long currentSize = result.sizes == null ? 0 : result.sizes.get(i);
                            off += (int) (currentSize & 4294967295L);
                        } else {
                            long currentSize = result.sizes == null ? 0 : result.sizes.get(i);
                            off += (int) (currentSize >> 32);
                        }
                    }
                    // The sum is an int and is stored as the tracker's total size. A request
                    // without sizes stores 0.
                    tracker.totalSize.set(off);
                    yield unit;
                }
            }
            case 18 -> {
                ProviderRegistry registry = (ProviderRegistry) this.receiver;
                Object state = this.extra;

                // The key is recorded before the disposer that removes it is returned.
                registry.keys.add(state);
                DisposeAction r = new DisposeAction((byte) 2);
                r.owner = registry;
                r.target = state;
                VarHandle.storeStoreFence();
                yield r;
            }
            case 19 -> {
                SaveRegistry saveRegistry = (SaveRegistry) this.receiver;
                RestoreRegistry state = (RestoreRegistry) this.extra;
                Map v = (Map) value;
                yield new ProviderRegistry(saveRegistry, v, state);
            }
            case 20 -> {
                ValueFunction continuation = (ValueFunction) this.receiver;
                ObservedValue state = (ObservedValue) this.extra;

                // The continuation is resumed right away with an observer bound to the value. The
                // returned lambda holds the same continuation so that it can unregister it later.
                ObserverLambda handler = new ObserverLambda((byte) 7);
                handler.target = state;
                VarHandle.storeStoreFence();
                continuation.resumeWith(handler);
                UnregisterLambda r = new UnregisterLambda((byte) 8);
                r.callback = continuation;
                VarHandle.storeStoreFence();
                yield r;
            }
            case 21 -> {
                ChannelSink self = (ChannelSink) this.receiver;
                DeliveryKey state = (DeliveryKey) extra;
                self.deliver(state, value);
                yield UnitResult.INSTANCE;
            }
            case 22 -> {
                OffsetNode node = (OffsetNode) this.receiver;
                PlaceableItem state = (PlaceableItem) this.extra;

                PlacementHelper msg = (PlacementHelper) value;
                if (node.rtlAware) {
                    // Offsets are rounded to whole pixels first. placeRelative mirrors x for
                    // right-to-left layouts, while place uses x as given.
                    PlacementHelper.placeRelative(msg, state, msg.roundToPx(node.x), msg.roundToPx(node.y));
                } else {
                    PlacementHelper.place(msg, state, msg.roundToPx(node.x), msg.roundToPx(node.y));
                }

                yield UnitResult.INSTANCE;
            }
            case 23 -> {
                ValueEmitter self = (ValueEmitter) this.receiver;
                ValueListener p = (ValueListener) this.extra;
                // The emitter always gets the value first. The optional listener is called after,
                // only when present.
                self.emit(value);
                if (p != null) {
                    p.onValue(value);
                }
                yield UnitResult.INSTANCE;
            }
            case 24 -> {
                RunnerCore core = (RunnerCore) this.receiver;
                Throwable cause = (Throwable) this.extra;
                Throwable exception = (Throwable) value;

                // Lock-guarded so that closeCause and the ShutDown state are written together as
                // seen by other threads holding stateLock.
                synchronized (core.stateLock) {
                    Throwable r = null;
                    // Only a non-null cause is stored. The incoming exception is attached to it as
                    // suppressed unless it is a CancellationException. With a null cause,
                    // closeCause becomes null even when an exception arrived.
                    if (cause != null) {
                        if (exception != null && !(exception instanceof CancellationException))
                            CoreUtils.addSuppressed(cause, exception);
                        r = cause;
                    }

                    core.closeCause = r;
                    // Whatever the runner's state was, it is now ShutDown.
                    core.state.set(RunnerState.ShutDown);
                }
                yield UnitResult.INSTANCE;
            }
            case 25 -> {
                ScrollDispatcher dispatcher = (ScrollDispatcher) this.receiver;
                ScrollConfig p = (ScrollConfig) this.extra;
                DragDelta msg = (DragDelta) value;
                // An inverted delta flips the sign of the whole offset.
                float h = msg.inverted ? -1.0f : 1.0f;
                long t = msg.offset;
                // copyWith builds the offset that is dispatched, with the variant chosen by
                // orientation. Horizontal passes 1 and every other orientation passes 2.
                long axisOffset = p.orientation == Axis.Horizontal ? OffsetMath.copyWith(t, 0.0f, 1) : OffsetMath.copyWith(t, 0.0f, 2);
                dispatcher.dispatch(1, OffsetMath.times(axisOffset, h));
                yield UnitResult.INSTANCE;
            }
            case 26 -> {
                PlaceableItem item = (PlaceableItem) this.receiver;
                LayerModifier state = (LayerModifier) this.extra;
                // Places the item in a layer built from the modifier's layerBlock, using the
                // placement scope passed in as value.
                PlacementHelper.placeWithLayer((PlacementHelper) value, item, state.layerBlock);
                yield UnitResult.INSTANCE;
            }
            case 27 -> {
                String prefix = (String) this.receiver;
                String name = (String) this.extra;
                int number = (Integer) value;
                // Number 1 yields no suffix, so the first name is prefix + name + ".md". Any other
                // number inserts the spacer built from a space and that number before the
                // extension.
                String spacer = number == 1 ? "" : StringUtils.concat(" ", number);
                yield prefix + name + spacer + ".md";
            }
            case 28 -> {
                PairConsumer consumer = (PairConsumer) this.receiver;
                ValueMapper state = (ValueMapper) extra;
                MappedEntry value1 = (MappedEntry) value;
                // The consumer gets the entry's current state value together with the mapped
                // input, in that order.
                consumer.accept(value1.state.getValue(), state.mapping.apply(value1.input));
                yield UnitResult.INSTANCE;
            }
            default -> {
                ValueProvider provider = (ValueProvider) this.receiver;
                FlagSource state = (FlagSource) extra;
                ClosableSession value2 = (ClosableSession) value;
                // provider.get() is called only for its effect, and its result is discarded. The
                // session is then closed when no flag source exists or the flag reads true.
                provider.get();
                boolean v = state == null || (Boolean) state.get();
                if (v) {
                    value2.close();
                }
                yield UnitResult.INSTANCE;
            }
        };
    }
}
