/*
 * The action mode that calls the action-mode callbacks; it hands itself in.
 */
package k;

import android.view.ActionMode;

public abstract class SupportActionMode extends ActionMode
{
}
