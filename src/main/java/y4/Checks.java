/*
 * Throws Kotlin's error for a lateinit property read before it was set.
 */
package y4;

import kotlin.UninitializedPropertyAccessException;

public final class Checks
{
    public static void throwUninitialized(String name)
    {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
