/*
 * Gives each view one ViewAnimator, kept while the view lives.
 */
package j0;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewHelper
{
    public static WeakHashMap<View, ViewAnimator> viewMap = new WeakHashMap<>();

    public static ViewAnimator animate(View view)
    {
        ViewAnimator animator = viewMap.get(view);
        if (animator == null)
        {
            animator = new ViewAnimator(view);
            viewMap.put(view, animator);
        }
        return animator;
    }
}
