/*
 * Marks the paths that this app leaves out: reaching one throws.
 */
package u5;

public final class Errors
{
    public static void fail()
    {
        throw new UnsupportedOperationException("This path is not part of the app");
    }
}
