/*
 * Animates one view through its ViewPropertyAnimator; the view is held weakly, as its key in
 * ViewHelper's map is.
 */
package j0;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimator
{
    private final WeakReference<View> view;

    public ViewAnimator(View view)
    {
        this.view = new WeakReference<>(view);
    }

    public ViewAnimator alpha(float value)
    {
        View v = view.get();
        if (v != null)
            v.animate().alpha(value);
        return this;
    }

    public void cancel()
    {
        View v = view.get();
        if (v != null)
            v.animate().cancel();
    }

    public ViewAnimator setListener(Animator.AnimatorListener listener)
    {
        View v = view.get();
        if (v != null)
            v.animate().setListener(listener);
        return this;
    }
}
