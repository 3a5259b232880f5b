/*
 * The window state around an action mode: the sub-decor, the action mode's popup and view, the
 * fade that runs on that view, and the action mode itself.
 */
package i;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import j0.ViewAnimator;

public final class CompatDelegate
{
    public ViewGroup subDecor;
    public PopupWindow actionModePopup;
    public Window window;
    public Runnable showPopupRunnable;
    public View actionModeView;
    public ViewAnimator fadeAnimator;
    public Object actionMode;

    // asks the sub-decor for a new layout
    public void refreshState()
    {
        subDecor.requestLayout();
    }
}
