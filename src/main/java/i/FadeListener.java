/*
 * Ends a fade, chosen by kind. Kind 2 ends the fade-out of an action mode view: the view of the
 * CompatDelegate in the owner holder's second is hidden and the fade's animator is let go.
 */
package i;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.offline.MultiHolder;

public final class FadeListener extends AnimatorListenerAdapter
{
    public final int kind;
    public final Object owner;

    public FadeListener(int kind, Object owner)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (kind != 2)
            return;
        CompatDelegate delegate = (CompatDelegate)((MultiHolder)owner).second;
        delegate.actionModeView.setVisibility(View.GONE);
        delegate.fadeAnimator.setListener(null);
        delegate.fadeAnimator = null;
    }
}
