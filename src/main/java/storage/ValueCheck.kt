/*
 * Tests one value of a flow; MappingFlow forwards values while it accepts them.
 */
package storage

fun interface ValueCheck
{
    fun accept(value: Any?): Boolean
}
