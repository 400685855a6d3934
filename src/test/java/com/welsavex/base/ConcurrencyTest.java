/*
 * Exercises the app's thread pools, thread naming, future completion, disposables, object pooling,
 * integer progressions and the background subscribe path. Every test but the first builds its own
 * objects; the first reads the pool the application registers at startup. Pools are polled in 10
 * ms sleeps, at most 500 times, instead of being joined, so stuck work shows up as an assertion
 * failure after about five seconds rather than a hang. Several tests read package-visible fields
 * such as activeCount, queue and completer directly, so those fields must stay reachable from this
 * package.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConcurrencyTest {
    /**
     * Polls at most 500 × 10 ms, about five seconds, and stops early once activeCount reaches
     * zero. The final assert turns a timeout into a test failure.
     */
    private static void awaitIdle(TrackingThreadPool pool) throws InterruptedException {
        for (int i = 0; i < 500 && pool.activeCount.get() != 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(0, pool.activeCount.get());
    }

    @Test
    public void appStartRunsItsInitTaskOnTheCachedPool() throws Exception {
        // Getting the application runs its startup, which is what submits the init task to the
        // pool read on the next line.
        RuntimeEnvironment.getApplication();
        // The pool is looked up under key -2, then key 5, of POOLS_BY_TYPE. The cast fails if the
        // registry holds a different pool type there.
        TrackingThreadPool pool = (TrackingThreadPool) ((Map) ThreadPools.POOLS_BY_TYPE.get(-2)).get(5);
        assertTrue(pool.getThreadFactory() instanceof NamedThreadFactory);
        // The init task runs asynchronously after startup, so this waits until at least one task
        // has completed.
        for (int i = 0; i < 500 && pool.getCompletedTaskCount() < 1; i++) {
            Thread.sleep(10);
        }
        assertTrue(pool.getCompletedTaskCount() >= 1);
        // activeCount is checked as well as the completed count, so a task that finished without
        // decrementing the counter would still show up.
        assertEquals(0, pool.activeCount.get());
    }

    @Test
    public void poolGrowsThenQueuesCountsAndDropsAfterShutdown() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        // All six submissions block on the same latch, so they stay running or queued until
        // countDown releases them together.
        Runnable blocked = () -> {
            try {
                gate.await();
            } catch (InterruptedException ignored) {
            }
        };
        TrackingThreadPool cached = TrackingThreadPool.createCachedPool();
        // Core size 0 and maximum 1 over TaskQueue(0). The first task takes the single thread and
        // the next two must wait in the queue.
        TrackingThreadPool single = new TrackingThreadPool(0, 1, 60, TimeUnit.SECONDS, new TaskQueue(0), new NamedThreadFactory("one"));
        for (int i = 0; i < 3; i++) {
            cached.execute(blocked);
            single.execute(blocked);
        }
        // A new thread while the pool may grow, the queue once it may not.
        assertEquals(3, cached.getPoolSize());
        assertEquals(0, cached.queue.size());
        assertEquals(1, single.getPoolSize());
        // One thread is busy and two tasks are queued: 1 + 2 = 3 accepted tasks.
        assertEquals(2, single.queue.size());
        // activeCount is 3 although only one thread runs, so it counts accepted tasks, not busy
        // threads.
        assertEquals(3, single.activeCount.get());
        gate.countDown();
        awaitIdle(cached);
        single.shutdown();
        assertTrue(single.awaitTermination(5, TimeUnit.SECONDS));
        // After termination the submission is dropped. activeCount stays 0 and the completed count
        // stays at the three from before shutdown.
        single.execute(blocked);
        assertEquals(0, single.activeCount.get());
        assertEquals(3, single.getCompletedTaskCount());
        cached.shutdown();
    }

    @Test
    public void threadNamesCountPerFactoryAndTaskErrorsStayInTheThread() throws Exception {
        NamedThreadFactory first = new NamedThreadFactory("w");
        NamedThreadFactory second = new NamedThreadFactory("w");
        Thread a = first.newThread(() -> { });
        Thread b = first.newThread(() -> { });
        // Thread numbering within one factory starts at 0 and rises by one per thread.
        assertTrue(a.getName(), a.getName().matches("w-pool-\\d+-thread-0"));
        assertEquals(a.getName().replace("thread-0", "thread-1"), b.getName());
        // Two factories with the same base name still get different pool numbers, so their
        // prefixes differ.
        assertFalse(second.newThread(() -> { }).getName().startsWith(first.namePrefix));
        assertFalse(a.isDaemon());
        AtomicBoolean uncaught = new AtomicBoolean();
        Thread failing = first.newThread(() -> {
            throw new IllegalStateException("task failed");
        });
        // The handler is never called below, so the thread catches the exception thrown by the
        // task it wraps instead of letting it escape.
        failing.setUncaughtExceptionHandler((t, e) -> uncaught.set(true));
        failing.start();
        failing.join();
        assertFalse(uncaught.get());
    }

    @Test
    public void completerSetsOnceAndFailsTheFutureWhenCollected() throws Exception {
        AbstractFuture future = new AbstractFuture();
        FutureCompleter completer = new FutureCompleter();
        completer.completer = new FutureRef(future);
        // Only the first value completes the future. After it the completer reference is cleared,
        // and the later "late" value is ignored.
        completer.setValue(null);
        completer.setValue("late");
        assertTrue(future.isDone());
        assertNull(future.get());
        assertNull(completer.completer);

        AbstractFuture lost = new AbstractFuture();
        FutureHolder cancellation = new FutureHolder();
        FutureCompleter dropped = new FutureCompleter();
        dropped.completer = new FutureRef(lost);
        dropped.tag = "load";
        dropped.pendingFuture = cancellation;
        // finalize is called directly to act as if the completer were collected while still
        // holding its future. The future then fails with a FutureFailure whose message ends with
        // the tag, and the pending holder is completed.
        dropped.finalize();
        try {
            lost.get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof FutureFailure);
            assertTrue(e.getCause().getMessage().endsWith("The tag was: load"));
        }
        assertTrue(cancellation.isDone());
    }

    @Test
    public void disposeRunsOnceAndDisposesWhatIsHeld() {
        AtomicInteger runs = new AtomicInteger();
        // The cast selects the constructor that takes an action, rather than another overload the
        // method reference could match.
        RunnableDisposable action = new RunnableDisposable((Runnable) runs::incrementAndGet);
        action.dispose();
        // A second dispose does not run the action again, so the count stays at 1.
        action.dispose();
        assertEquals(1, runs.get());
        assertTrue(action.isDisposed());

        RunnableDisposable holder = new RunnableDisposable();
        holder.set(action = new RunnableDisposable((Runnable) runs::incrementAndGet));
        // Disposing the holder disposes the action it holds, which adds the second run.
        holder.dispose();
        assertEquals(2, runs.get());
        assertTrue(holder.isDisposed());
    }

    @Test
    public void poolIsLastInFirstOutBoundedAndRefusesDuplicates() {
        ObjectPool pool = new ObjectPool(2);
        Object a = new Object();
        Object b = new Object();
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        // With capacity 2 already used, a third release returns false instead of growing the pool.
        assertFalse(pool.release(new Object()));
        pool.add(new ConstraintRow(null));
        // The size is still 2 after the add.
        assertEquals(2, pool.getSize());
        try {
            // Releasing an object already in the pool throws instead of storing it twice.
            pool.release(a);
            fail();
        } catch (IllegalStateException expected) {
        }
        // Objects come back last in, first out: b, then a, then null once the pool is empty.
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
        try {
            // A capacity of zero is rejected at construction.
            new ObjectPool(0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void progressionStepsUpDownOrNotAtAll() {
        // Start 1, end 7, step 3 gives 1, 4, 7; the end is included when the steps land on it
        // exactly.
        assertEquals(List.of(1, 4, 7), drain(new IntProgressionIterator(1, 7, 3)));
        // A negative step counts down: 5, 3, 1.
        assertEquals(List.of(5, 3, 1), drain(new IntProgressionIterator(5, 1, -2)));
        // The start is already past the end for a positive step, so no values are produced.
        IntProgressionIterator empty = new IntProgressionIterator(3, 1, 1);
        assertFalse(empty.hasNext());
        try {
            empty.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
        try {
            empty.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    /**
     * Pulls values until hasNext is false and keeps them boxed, so they can be compared with
     * List.of.
     */
    private static List<Object> drain(IntProgressionIterator it) {
        List<Object> values = new ArrayList<>();
        while (it.hasNext()) {
            values.add(it.next());
        }
        return values;
    }

    @Test
    public void valueTaskRunsOnTheBackgroundSchedulerUnlessDisposed() throws Exception {
        RateDialogFragment.subscribeIntValue(9);
        // The joins of RateDialogFragment.subscribeIntValue, with the observer it keeps to itself.
        BlockingObserver observer = new BlockingObserver();
        SubscribeTask task = new SubscribeTask(new ObservableSubscribeOnIo(2, new IntValueSource(7)), observer);
        // The scheduled handle is stored in the task's slot. replace returns true while the task's
        // upstream is not disposed.
        assertTrue(HandleSlots.replace(task.slot, AppSchedulers.background.schedule(task)));
        // blockingGet waits for the value that the task emits on the background scheduler.
        assertEquals(7, observer.blockingGet());

        SubscribeTask cancelled = new SubscribeTask(new ObservableSubscribeOnIo(2, new IntValueSource(8)), new BlockingObserver());
        // Disposing the upstream before the handle is stored makes replace return false and
        // dispose the handle instead.
        cancelled.observer.upstream.dispose();
        DisposableHandle handle = new DisposableHandle(cancelled);
        assertFalse(HandleSlots.replace(cancelled.slot, handle));
        assertTrue(handle.isDisposed());
        handle.run();
        // Running a disposed handle emits nothing, so the observer's latch still holds its count
        // of 1.
        assertEquals(1, cancelled.observer.done.getCount());
    }
}
