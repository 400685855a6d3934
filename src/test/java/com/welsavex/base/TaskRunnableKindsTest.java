/*
 * These tests cover TaskRunnable, which runs work chosen by an integer kind on the target it is
 * given. Each test builds the real target and runs a TaskRunnable directly on the test thread. It
 * then checks the effect on that target: recreating an activity, running deferred work once,
 * sending delayed lifecycle events, reporting a font load error, showing the keyboard, or draining
 * a dispatcher's commands. The runs counter adds up how often the shared count runnable ran within
 * one test.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.provider.FontRequest;
import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** TaskRunnable kinds 0, 2, 3, 4, 7, 8, 9, 11, 14 and the default kind, on their real targets. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableKindsTest {
    /**
     * JUnit makes a new test instance for each test, so every test starts from zero.
     */
    private final AtomicInteger runs = new AtomicInteger();
    private final Runnable count = runs::incrementAndGet;

    /**
     * Builds the runnable and runs it at once, on the calling thread.
     */
    private static void run(int kind, Object target) {
        new TaskRunnable(kind, target).run();
    }

    @Test
    public void kind0RecreatesTheActivityUnlessFinishing() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity first = controller.get();
        // Idling lets the recreation finish. The controller then holds a new activity, and the
        // first one is destroyed.
        run(0, first);
        shadowOf(Looper.getMainLooper()).idle();
        Activity second = controller.get();
        assertNotSame(first, second);
        assertTrue(first.isDestroyed());

        second.finish();
        // A finishing activity is not recreated, so the controller keeps the same instance.
        run(0, second);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, controller.get());
    }

    /** Kinds 2, 3, 4, 8 and 11: each runs its target's work once and leaves the target spent. */
    @Test
    public void deferredWorkKindsRunTheirWorkOnce() {
        DelayedUpdater updater = new DelayedUpdater(count);
        run(2, updater); // forced although nothing changed
        assertEquals(1, runs.get());
        assertFalse(updater.dirty);

        PendingRunnableHolder holder = new PendingRunnableHolder();
        holder.pendingRunnable = count;
        // The first run runs the pending work and clears the field. The second finds null and does
        // nothing, so the total is 2.
        run(3, holder);
        run(3, holder);
        assertEquals(2, runs.get());
        assertNull(holder.pendingRunnable);

        PendingOperation operation = new PendingOperation(count);
        // One operation run twice adds one. The cancelled one adds none, so the total is 3.
        run(4, operation);
        run(4, operation);
        PendingOperation cancelled = new PendingOperation(count);
        cancelled.cancel();
        run(4, cancelled);
        assertEquals(3, runs.get());

        DeferredAction action = new DeferredAction(count);
        // Run twice but counted once, so the total is 4 and action is cleared.
        run(8, action);
        run(8, action);
        assertEquals(4, runs.get());
        assertNull(action.action);

        ScheduledRefresher refresher = new ScheduledRefresher(count);
        // Kind 11 runs the refresh once, for a total of 5, and records a non-negative lastRefresh.
        run(11, refresher);
        assertEquals(5, runs.get());
        assertTrue(refresher.lastRefresh >= 0);
    }

    @Test
    public void kind9SendsPauseThenStopOnceNoActivityIsLeft() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.activityStarted();
        owner.activityResumed();
        owner.activityPaused();
        owner.activityStopped();
        // stop waits for the delayed pause
        assertEquals(Lifecycle.State.RESUMED, owner.getLifecycle().getCurrentState());
        // Kind 9 sends the delayed pause and then the stop, which moves the lifecycle down to
        // CREATED.
        run(9, owner);
        assertEquals(Lifecycle.State.CREATED, owner.getLifecycle().getCurrentState());
        assertTrue(owner.pauseSent);
        assertTrue(owner.stopSent);
    }

    @Test
    public void kind7ReportsAMissingProviderAsErrorAndCleansUp() {
        Context app = RuntimeEnvironment.getApplication();
        // No provider serves this authority, so loading must fail.
        FontMetadataLoader loader = new FontMetadataLoader(app,
                new FontRequest("no.such.fonts", "no.such.fonts", "emoji", Collections.emptyList()));
        List<Throwable> errors = new ArrayList<>();
        loader.callback = new FontCallback() {
            @Override
            public void onResult(MetadataRepo repo) {
                throw new AssertionError("no font expected");
            }

            @Override
            public void onError(Throwable error) {
                errors.add(error);
            }
        };
        // Kind 7 reports exactly one error, "provider not found", and then clears the callback.
        run(7, loader);
        assertEquals(1, errors.size());
        assertEquals("provider not found", errors.get(0).getMessage());
        assertNull(loader.callback);
    }

    @Test
    public void kind14ShowsTheKeyboardForTheView() {
        Context app = RuntimeEnvironment.getApplication();
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // Kind 14 makes the soft input show for this view.
        run(14, new View(app));
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void defaultKindRunsTheDispatchersCommandsInOrderOnItsExecutor() {
        // Runnable::run runs each task on the caller, so all commands finish inside run().
        SerialTaskExecutor executor = new SerialTaskExecutor(Runnable::run);
        WorkDispatcher dispatcher = new WorkDispatcher(executor);
        List<String> done = new ArrayList<>();
        dispatcher.add(() -> done.add("a"));
        dispatcher.add(() -> done.add("b"));
        // 15 is not one of the listed kinds, so the default branch drains the dispatcher in the
        // order the commands were added.
        run(15, dispatcher);
        assertEquals(java.util.Arrays.asList("a", "b"), done);
        assertTrue(dispatcher.commands.isEmpty());
        assertFalse(executor.hasPendingTasks());
    }
}
