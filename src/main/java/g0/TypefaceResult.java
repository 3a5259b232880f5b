/*
 * The outcome of a typeface request: the typeface, and status 0 or the reason it failed.
 */
package g0;

import android.graphics.Typeface;

public final class TypefaceResult
{
    public final Typeface typeface;
    public final int status;

    public TypefaceResult(Typeface typeface, int status)
    {
        this.typeface = typeface;
        this.status = status;
    }
}
