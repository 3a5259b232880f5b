/*
 * One collector type fills three roles, chosen by the constructor and stored in kind, and each
 * role reads the three untyped fields in its own way. Kind 0 reads a key from each Prefs and emits
 * it through DataStores.orDefault with the owner's fallback. Kind 1 drops values until the
 * predicate first returns false, then forwards everything. Kind 2 switches to the stored context
 * without dispatching and runs the stored lambda, which emits into the wrapped collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import prefs.PrefKey
import prefs.Prefs

class FilterRetryFlow : FlowCollector<Any?>
{
    val kind: Int
    val downstream: Any
    val guard: Any
    val retryPolicy: Any
    constructor(downstream: FlowCollector<Any?>, guard: PrefKey, retryPolicy: Settings)
    {
        kind = 0
        this.downstream = downstream
        this.guard = guard
        this.retryPolicy = retryPolicy
    }
    constructor(guard: Ref.BooleanRef, downstream: FlowCollector<Any?>, retryPolicy: suspend (Any?) -> Boolean)
    {
        kind = 1
        this.downstream = downstream
        this.guard = guard
        this.retryPolicy = retryPolicy
    }
    constructor(collector: FlowCollector<Any?>, context: CoroutineContext)
    {
        kind = 2
        // holds the emit context, its thread-context elements and the emitting lambda
        this.downstream = context
        // The thread-context elements are worked out once here, not once for each emitted value.
        this.guard = threadContextElements(context)
        val emitRef: suspend (Any?) -> Unit = { collector.emit(it) }
        this.retryPolicy = emitRef
    }
    override suspend fun emit(value: Any?)
    {
        when(kind)
        {
            0 ->
            {
                val e = this.guard as PrefKey
                val key = (value as Prefs).get(e)
                val k = (this.retryPolicy as Settings).fallback
                val result = DataStores.orDefault(key, k) as Double?
                (downstream as FlowCollector<Any?>).emit(result)
            }
            1 ->
            {
                val matched = this.guard as Ref.BooleanRef
                // The caller supplies the flag, and once set it stays true. With predicate x < 3
                // over 1, 4, 2, the 1 is dropped, the 4 sets the flag and is emitted, and the 2 is
                // emitted without being tested.
                if(matched.element)
                {
                    (downstream as FlowCollector<Any?>).emit(value)
                }
                else
                {
                    val e = (this.retryPolicy as suspend (Any?) -> Boolean)(value)
                    if(!e)
                    {
                        matched.element = true
                        (downstream as FlowCollector<Any?>).emit(value)
                    }
                }
            }
            else -> withContextUndispatched(
                this.downstream as CoroutineContext,
                value,
                this.guard,
                this.retryPolicy as suspend (Any?) -> Unit
            )
        }
    }
}
