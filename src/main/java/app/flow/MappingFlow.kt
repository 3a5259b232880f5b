/*
 * Passes values from an upstream to a downstream collector, and kind chooses how each value is
 * changed on the way. Kinds 0 to 3 read one key out of an incoming Prefs and cast it to Boolean,
 * Long or String, or leave it uncast. Kind 4 is set only by the ValueCheck constructor and
 * forwards values for as long as the check accepts them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import prefs.PrefKey
import prefs.Prefs
import storage.ValueCheck

class MappingFlow : FlowCollector<Any?>
{
    val kind: Int
    val downstream: FlowCollector<Any?>
    val input: Any
    constructor(downstream: FlowCollector<Any?>, key: PrefKey, kind: Int)
    {
        this.kind = kind
        this.downstream = downstream
        input = key
    }
    constructor(check: ValueCheck, downstream: FlowCollector<Any?>)
    {
        kind = 4
        this.downstream = downstream
        input = check
    }
    override suspend fun emit(value: Any?)
    {
        when(kind)
        {
            0 ->
            {
                val e = input as PrefKey
                // A null from get passes through as null, but a stored value of another type makes
                // this cast throw.
                val f = (value as Prefs).get(e) as Boolean?
                downstream.emit(f)
            }
            1 ->
            {
                val e = input as PrefKey
                val f = (value as Prefs).get(e) as Long?
                downstream.emit(f)
            }
            2 ->
            {
                val e = input as PrefKey
                val f = (value as Prefs).get(e) as String?
                downstream.emit(f)
            }
            3 ->
            {
                val e = input as PrefKey
                val f = (value as Prefs).get(e)
                downstream.emit(f)
            }
            else ->
            {
                val e = input as ValueCheck
                // accept must return a Boolean. For inputs 1, 2, 3 with 3 rejected, only 1 and 2
                // reach downstream.
                if(e.accept(value) as Boolean)
                {
                    downstream.emit(value)
                }
                else
                {
                    // a failed check ends the upstream collection
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
