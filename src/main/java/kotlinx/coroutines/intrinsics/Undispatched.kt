@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

object Undispatched {
    // Runs the block right away in the caller's thread and resumes the completion with its result,
    // unless the block suspended.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R, T> startCoroutineUndispatched(block: Function2<R, Continuation<T>, Any?>, receiver: R, completion: Continuation<T>) {
        // Registers the completion with the coroutine debug probes before the block runs, and goes on
        // with the continuation they return, so that they see the coroutine complete.
        val completion = probeCoroutineCreated(completion)
        // Assigned only when the block returns; a throw goes to the catch below, which resumes
        // with the failure and returns, so result is never read unset.
        val result: Any?
        try {
            val context: CoroutineContext = completion.context
            // Installs the context's thread-local elements for the block's duration; the finally
            // restores the previous values even when the block throws.
            val oldState = updateThreadContext(context, null)
            try {
                result = block.invoke(receiver, completion)
            } finally {
                restoreThreadContext(context, oldState)
            }
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            // Without this return the completion would be resumed a second time below.
            return
        }
        // A suspended block resumes the completion itself later, so resuming here would resume it
        // twice.
        if (result === COROUTINE_SUSPENDED) {
            return
        }
        // Any value other than COROUTINE_SUSPENDED is the block's finished result of type T, so
        // the unchecked cast holds.
        completion.resumeWith(Result.success(result as T))
    }
}
