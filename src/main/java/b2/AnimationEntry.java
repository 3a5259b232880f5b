/*
 * One recorded animation, of the kind given.
 */
package b2;

public final class AnimationEntry
{
    public final int kind;

    public AnimationEntry(int kind)
    {
        this.kind = kind;
    }
}
