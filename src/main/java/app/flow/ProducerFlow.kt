/*
 * Re-exposes an upstream flow as a flow of one key's value, working lazily. Each collect wraps the
 * given collector in a MappingFlow of the same kind, so kinds 0, 1 and 2 give Boolean, Long and
 * String, and any other kind gives an uncast read.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import prefs.PrefKey

class ProducerFlow : Flow<Any?>
{
    val kind: Int
    val upstream: Flow<Any?>
    val key: PrefKey
    constructor(upstream: Flow<Any?>, key: PrefKey, kind: Int)
    {
        this.kind = kind
        this.upstream = upstream
        this.key = key
    }
    override suspend fun collect(collector: FlowCollector<Any?>)
    {
        when(kind)
        {
            0 -> this.upstream.collect(MappingFlow(collector, this.key, 0))
            1 -> this.upstream.collect(MappingFlow(collector, this.key, 1))
            2 -> this.upstream.collect(MappingFlow(collector, this.key, 2))
            else -> this.upstream.collect(MappingFlow(collector, this.key, 3))
        }
    }
}
