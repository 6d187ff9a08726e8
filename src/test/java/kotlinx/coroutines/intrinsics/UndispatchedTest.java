/*
 * Checks from Java that Undispatched.startCoroutineUndispatched runs a suspend block in the
 * calling thread and passes its outcome to the completion. A suspend (String) -> Integer block is
 * written as a two-argument lambda. It takes the receiver and a continuation, and returns either a
 * value or COROUTINE_SUSPENDED. The completion's context binds local to "inside", which lets the
 * tests see whether that context is installed during the block.
 */
package kotlinx.coroutines.intrinsics;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.ThreadContextElementKt;
import org.junit.Test;

public class UndispatchedTest {
    /**
     * JUnit makes a new instance per test method, so this thread-local and the results list start
     * fresh in each test.
     */
    private final ThreadLocal<String> local = new ThreadLocal<>();
    // What the completion was resumed with: the value, or a Result.Failure.
    private final List<Object> results = new ArrayList<>();
    private final Continuation<Integer> completion = new Continuation<Integer>() {
        @Override
        public CoroutineContext getContext() {
            return ThreadContextElementKt.asContextElement(local, "inside");
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    };

    @Test
    public void runsTheBlockAtOnceAndResumesWithItsResultOrException() {
        local.set("outside");
        String[] seen = new String[1];
        Undispatched.startCoroutineUndispatched((String r, Continuation<? super Integer> c) -> {
            seen[0] = local.get();
            // r is "abc", so the completion receives 3.
            return r.length();
        }, "abc", completion);
        // Ran in the caller's thread under the completion's context, which is put back after.
        assertEquals("inside", seen[0]);
        assertEquals("outside", local.get());
        assertEquals(List.of(3), results);

        IllegalStateException boom = new IllegalStateException("boom");
        Undispatched.startCoroutineUndispatched((String r, Continuation<? super Integer> c) -> {
            throw boom;
        }, "abc", completion);
        assertEquals("outside", local.get());
        // The failure is the second entry, after the 3 from the first block.
        assertEquals(2, results.size());
        // assertSame shows the Result.Failure holds the very exception the block threw.
        assertSame(boom, ((Result.Failure) results.get(1)).exception);
    }

    @Test
    public void aSuspendedBlockResumesTheCompletionItselfLater() {
        // The block keeps its continuation and suspends, as a suspend function does.
        List<Continuation<? super Integer>> saved = new ArrayList<>();
        Undispatched.startCoroutineUndispatched((String r, Continuation<? super Integer> c) -> {
            saved.add(c);
            // Returning this marker means the block has not finished, so the completion is not
            // resumed at this point.
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }, "abc", completion);
        assertTrue(results.isEmpty());
        saved.get(0).resumeWith(7);
        assertEquals(List.of(7), results);
    }
}
