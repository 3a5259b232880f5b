/*
 * Argument checks shared by the Kotlin code.
 */
package checks

object Checks
{
    fun requireFailed(message: String)
    {
        throw IllegalArgumentException(message)
    }
}
