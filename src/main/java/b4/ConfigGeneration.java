/*
 * One generation of the settings sent to the Dart side, waiting in the settings channel's queue.
 */
package b4;

public final class ConfigGeneration
{
    public final int number;

    public ConfigGeneration(int number)
    {
        this.number = number;
    }
}
