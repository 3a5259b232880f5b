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
    val input: Any
    val extra: Any
    constructor(downstream: FlowCollector<Any?>, key: PrefKey, owner: Settings)
    {
        kind = 0
        this.downstream = downstream
        this.input = key
        this.extra = owner
    }
    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean)
    {
        kind = 1
        this.downstream = downstream
        this.input = matched
        this.extra = predicate
    }
    constructor(collector: FlowCollector<Any?>, context: CoroutineContext)
    {
        kind = 2
        // holds the emit context, its thread-context elements and the emitting lambda
        this.downstream = context
        // The thread-context elements are worked out once here, not once for each emitted value.
        this.input = threadContextElements(context)
        val emitRef: suspend (Any?) -> Unit = { collector.emit(it) }
        this.extra = emitRef
    }
    override suspend fun emit(value: Any?)
    {
        when(kind)
        {
            0 ->
            {
                val key = this.input as PrefKey
                val stored = (value as Prefs).get(key)
                val fallback = (this.extra as Settings).fallback
                val result = DataStores.orDefault(stored, fallback) as Double?
                (downstream as FlowCollector<Any?>).emit(result)
            }
            1 ->
            {
                val matched = this.input as Ref.BooleanRef
                // The caller supplies the flag, and once set it stays true. With predicate x < 3
                // over 1, 4, 2, the 1 is dropped, the 4 sets the flag and is emitted, and the 2 is
                // emitted without being tested.
                if(matched.element)
                {
                    (downstream as FlowCollector<Any?>).emit(value)
                }
                else
                {
                    val drop = (this.extra as suspend (Any?) -> Boolean)(value)
                    if(!drop)
                    {
                        matched.element = true
                        (downstream as FlowCollector<Any?>).emit(value)
                    }
                }
            }
            else -> withContextUndispatched(
                this.downstream as CoroutineContext,
                value,
                this.input,
                this.extra as suspend (Any?) -> Unit
            )
        }
    }
}
