/*
 * Tests the cases of DispatchContinuation. The byte given to the constructor picks a case,
 * `receiver` and `extra` supply its inputs, and resumeWith passes the value and returns the case's
 * result. Each test builds small objects, runs one case, and checks what it changed and what it
 * returned. Several cases return a DisposeAction, and the tests call it to check that it undoes
 * the registration.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackCasesTest {
    /**
     * Builds a continuation for the case id, sets both inputs, and returns whatever resumeWith
     * gives back.
     */
    private static Object run(int id, Object receiver, Object extra, Object value) {
        DispatchContinuation c = new DispatchContinuation((byte) id);
        c.receiver = receiver;
        c.extra = extra;
        return c.resumeWith(value);
    }

    @Test
    public void removesHandlesAndListener() {
        HandleList list = new HandleList();
        CancelHandle c = new CancelHandle();
        DisposeHandle d = new DisposeHandle();
        // The list holds two handles and a plain string. Cases 0 and 12 each remove only the
        // handle passed as extra, so only "x" remains.
        list.addAll(List.of(c, d, "x"));
        assertSame(UnitResult.INSTANCE, run(0, list, c, null));
        run(12, list, d, null);
        assertEquals(List.of("x"), list);
        ListenerOwner owner = new ListenerOwner();
        WatchHandle watch = new WatchHandle();
        owner.listeners.add(watch);
        // Case 8 removes the given watch handle from the owner's listener list.
        run(8, owner, watch, null);
        assertTrue(owner.listeners.isEmpty());
    }

    @Test
    public void removedTaskNeverRuns() {
        Handler h = new Handler(Looper.getMainLooper());
        List<Object> ran = new ArrayList<>();
        ResumeTask task = new ResumeTask(v -> ran.add("removed"));
        h.post(task);
        h.post(new ResumeTask(v -> ran.add("kept")));
        // Both tasks are posted first. Case 14 removes only the posted instance passed as extra,
        // so when the looper idles only "kept" runs.
        run(14, new HandlerDispatcher(h), task, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("kept"), ran);
    }

    @Test
    public void buildsRegistration() {
        RegistrationOwner owner = new RegistrationOwner();
        int[] runs = {0};
        // Case 3 returns a Registration that holds the owner and the action's callback, with an
        // empty entry array of capacity 16.
        Registration r = (Registration) run(3, owner, new RegisteredAction(() -> runs[0]++), null);
        assertSame(owner, r.owner);
        r.callback.run();
        assertEquals(1, runs[0]);
        assertNotNull(r.lock);
        assertEquals(0, r.entries.size);
        assertEquals(16, r.entries.elements.length);
    }

    @Test
    public void cancelsTaskAndCompletesJobAfterRetry() {
        TaskHost host = new TaskHost();
        CancellableTask task = new CancellableTask();
        host.pendingTask = task;
        TaskState state = new TaskState();
        // The first currentState read returns a fresh object, so the state the case reads changes
        // under it. The case must read again before it can complete the job.
        CompletableJob job = new CompletableJob() {
            int reads;

            @Override
            public Object currentState() {
                return reads++ == 0 ? new Object() : super.currentState();
            }
        };
        state.job = job;
        // Case 5 cancels the host's pending task, clears it and state.job, and completes the job
        // with UnitResult.
        assertSame(UnitResult.INSTANCE, run(5, host, state, null));
        assertTrue(task.cancelled);
        assertNull(host.pendingTask);
        assertNull(state.job);
        Object done = job.currentState();
        assertSame(UnitResult.INSTANCE, ((CompletableJob.Done) done).result());
        // state.job is now null, so a second run leaves the completed job's state as the same
        // object.
        run(5, host, state, null);
        assertSame(done, job.currentState());
    }

    @Test
    public void enqueuesEventOnQueueAndDisposes() {
        EventNode node = new EventNode();
        node.queue = new EventQueue();
        // With a plain queue, case 6 enqueues the request's event and returns an action that
        // removes it again.
        DisposeAction d = (DisposeAction) run(6, node, new EventRequest("tap", new ItemRegistry()), null);
        assertEquals(List.of("tap"), List.copyOf(node.queue));
        d.dispose();
        assertTrue(node.queue.isEmpty());
    }

    @Test
    public void registersEntryOnLazyQueueAndDisposes() {
        EventNode node = new EventNode();
        node.lazyQueue = new LazyQueueHolder();
        ItemRegistry reg = new ItemRegistry();
        reg.enabled = true;
        reg.entries.add("old");
        assertFalse(node.lazyQueue.lazyValue.isInitialized());
        // The lazy queue is built only on this run. The new RegistryEntry is appended after "old"
        // at index 1, enabled and active, and queued. Disposing removes it from both the queue and
        // the registry.
        DisposeAction d = (DisposeAction) run(6, node, new EventRequest("tap", reg), null);
        RegistryEntry e = (RegistryEntry) reg.entries.get(1);
        assertSame(reg, e.ref.registry);
        assertSame(reg, e.registry);
        assertTrue(e.enabled && e.active);
        EventQueue queue = node.lazyQueue.lazyValue.getValue().queue;
        assertEquals(List.of(e), List.copyOf(queue));
        d.dispose();
        assertTrue(queue.isEmpty());
        assertEquals(List.of("old"), reg.entries);
    }

    @Test
    public void withoutQueueFailsUnreachable() {
        // With neither queue set, case 6 throws IllegalStateException("Unreachable").
        Exception e = assertThrows(IllegalStateException.class,
                () -> run(6, new EventNode(), new EventRequest("tap", new ItemRegistry()), null));
        assertEquals("Unreachable", e.getMessage());
    }

    @Test
    public void addsCallbackWithDisposeAction() {
        CallbackManager m = new CallbackManager();
        ManagedCallback cb = new ManagedCallback();
        // Case 15 adds the callback and sets activeState to true. Disposing removes the callback
        // and sets activeState back to false.
        DisposeAction d = (DisposeAction) run(15, m, cb, null);
        assertEquals(List.of(cb), m.callbacks);
        assertEquals(true, m.activeState.getValue());
        d.dispose();
        assertTrue(m.callbacks.isEmpty());
        assertEquals(false, m.activeState.getValue());
    }

    @Test
    public void makesProviderRegistryAndAddsKey() {
        SaveRegistry save = new SaveRegistry();
        RestoreRegistry restore = new RestoreRegistry();
        Map<?, ?> map = Map.of("a", 1);
        // Case 19 builds a ProviderRegistry from the receiver, the extra and the resumed map. Case
        // 18 then adds a key, and disposing removes it.
        ProviderRegistry p = (ProviderRegistry) run(19, save, restore, map);
        assertSame(save, p.saveRegistry);
        assertSame(map, p.restored);
        assertSame(restore, p.restoreRegistry);
        DisposeAction d = (DisposeAction) run(18, p, "key", null);
        assertEquals(List.of("key"), p.keys);
        d.dispose();
        assertTrue(p.keys.isEmpty());
    }

    @Test
    public void handsObserverAndUnregisters() {
        List<Object> got = new ArrayList<>();
        ObservedValue ov = new ObservedValue();
        // Case 20 passes an ObserverLambda to the function, and resuming that lambda stores the
        // value. The returned UnregisterLambda calls the function again with null, which is why
        // two items are seen.
        UnregisterLambda u = (UnregisterLambda) run(20, (ValueFunction) got::add, ov, null);
        ((ObserverLambda) got.get(0)).resumeWith("v");
        assertEquals("v", ov.value);
        u.run();
        assertEquals(2, got.size());
        assertNull(got.get(1));
    }

    @Test
    public void deliversAndEmits() {
        ChannelSink sink = new ChannelSink();
        DeliveryKey key = new DeliveryKey();
        // Case 21 stores the value under the key in sink.delivered.
        run(21, sink, key, "v");
        assertEquals(Map.of(key, "v"), sink.delivered);
        ValueEmitter em = new ValueEmitter();
        ValueListener l = new ValueListener();
        // Case 23 always emits the value and also hands it to the listener when one is given, so a
        // null listener hears nothing.
        run(23, em, l, "a");
        run(23, em, null, "b");
        assertEquals(List.of("a", "b"), em.emitted);
        assertEquals(List.of("a"), l.heard);
    }

    @Test
    public void recordsCloseCauseAndShutsDown() {
        RunnerCore core = new RunnerCore();
        Exception cause = new Exception("c"), ex = new Exception("e");
        // With a live cause, the first exception is added to the cause as suppressed. A
        // CancellationException is not added, so only ex appears. Either way the cause becomes
        // closeCause and the state becomes ShutDown.
        run(24, core, cause, ex);
        run(24, core, cause, new CancellationException());
        assertSame(cause, core.closeCause);
        assertArrayEquals(new Throwable[]{ex}, cause.getSuppressed());
        assertSame(RunnerState.ShutDown, core.state.get());
        core.state.set("running");
        // A null cause clears closeCause and still forces ShutDown, even from another state.
        run(24, core, null, ex);
        assertNull(core.closeCause);
        assertSame(RunnerState.ShutDown, core.state.get());
    }

    @Test
    public void consumerGetsStateAndMappedInput() {
        PairConsumer pc = new PairConsumer();
        // Case 28 gives the consumer the state's value "s" first and the mapped input "in!"
        // second.
        run(28, pc, new ValueMapper(x -> x + "!"), new MappedEntry(CoreUtils.newState("s"), "in"));
        assertEquals("s", pc.first);
        assertEquals("in!", pc.second);
    }

    @Test
    public void defaultReadsProviderAndClosesUnlessFlagFalse() {
        int[] reads = {0};
        ValueProvider pv = new ValueProvider(() -> reads[0]++);
        ClosableSession a = new ClosableSession(), b = new ClosableSession(), c = new ClosableSession();
        // The default case reads the provider on every run, three reads in all. It closes the
        // session unless the flag source returns false, and a null source counts as closing.
        run(99, pv, new FlagSource(() -> false), a);
        run(99, pv, new FlagSource(() -> true), b);
        run(99, pv, null, c);
        assertEquals(3, reads[0]);
        assertFalse(a.closed);
        assertTrue(b.closed && c.closed);
    }
}
