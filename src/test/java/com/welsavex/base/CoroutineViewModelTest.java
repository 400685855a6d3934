/*
 * Covers three pieces. The first is a coroutine sequence that walks a view tree. The second is a
 * continuation that forwards a suspended block's result to its completion. The third is a keyed
 * view-model store with a factory that receives the key in its creation extras. walk drives
 * ViewWalkCoroutine through SequenceYielder step by step, and preorder builds the expected order
 * by plain recursion to compare against it.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.welsavex.showtime.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutineViewModelTest {
    private static List<Object> walk(View view) {
        SequenceYielder yielder = new SequenceYielder();
        // The yielder is both the receiver and the completion of the coroutine, so each yield
        // hands one view to hasNext/next.
        yielder.setNextStep(new ViewWalkCoroutine(view, null).create(yielder, yielder));
        List<Object> seen = new ArrayList<>();
        while (yielder.hasNext()) {
            seen.add(yielder.next());
        }
        return seen;
    }

    /**
     * Depth-first order: a view first, then each child subtree by index.
     */
    private static void preorder(View view, List<Object> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                preorder(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void mainScreenTreeIsWalkedViewFirstThenDescendantsInOrder() {
        // The content view of a fully set-up MainActivity provides a real tree with several
        // levels.
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        List<Object> expected = new ArrayList<>();
        preorder(root, expected);
        // Guards against a trivial tree, so that comparing the order means something.
        assertTrue(expected.size() > 3);
        assertEquals(expected, walk(root));
        FrameLayout empty = new FrameLayout(root.getContext());
        // A group without children yields only itself.
        assertEquals(List.of(empty), walk(empty));
    }

    @Test
    public void blockResumedResultOrFailureReachesCompletion() {
        List<Object> results = new ArrayList<>();
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        // This block always reports suspension, so starting it delivers nothing to completion.
        EntryReturn suspending = (receiver, continuation) -> IntrinsicsKt.getCOROUTINE_SUSPENDED();
        BlockContinuation<Object> step = new BlockContinuation<>(completion, EmptyCoroutineContext.INSTANCE, suspending, "r");
        step.resume(kotlin.Unit.INSTANCE);
        assertTrue(results.isEmpty());
        // The second resume passes its value straight through to completion.
        step.resume("done");
        assertEquals(List.of("done"), results);
        assertSame(NoIntercepted.INSTANCE, step.getIntercepted());

        BlockContinuation<Object> failing = new BlockContinuation<>(completion, EmptyCoroutineContext.INSTANCE, suspending, "r");
        failing.resume(kotlin.Unit.INSTANCE);
        // A Failure value reaches completion as a Result.Failure carrying the same exception.
        failing.resume(new Failure(new IllegalStateException("lost")));
        assertEquals("lost", ((Result.Failure) results.get(1)).exception.getMessage());
    }

    public static class First extends ViewModel {
    }

    public static class Second extends ViewModel {
    }

    @Test
    public void storedModelIsReusedOrReplacedUnderItsKey() {
        ViewModelStore store = new ViewModelStore();
        List<Object> keys = new ArrayList<>();
        ViewModelFactory factory = new ViewModelFactory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Throwing here shows that the provider always calls the variant with extras,
                // which is where the key is read from.
                throw new AssertionError();
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                keys.add(extras.getMap().get(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY));
                try {
                    return modelClass.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        ViewModelStoreProvider provider = new ViewModelStoreProvider(store, factory);
        First first = provider.get(First.class, "k");
        // The same class under the same key returns the stored instance; the factory is not called
        // again.
        assertSame(first, provider.get(First.class, "k"));
        assertFalse(first.cleared);
        // A different class under the same key replaces the stored model and clears the old one.
        Second second = provider.get(Second.class, "k");
        assertTrue(first.cleared);
        assertSame(second, store.map.get("k"));
        // The factory ran twice, and both times received the key "k".
        assertEquals(List.of("k", "k"), keys);
        // A provider built from a name alone prints that name followed by empty braces.
        assertEquals("Values{}", new ViewModelStoreProvider("Values").toString());
    }
}
