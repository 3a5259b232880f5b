/*
 * Asks a view to have the window insets applied to it again.
 */
package j0;

import android.view.View;

public final class InsetsHelper
{
    public static void requestApplyInsets(View view)
    {
        view.requestApplyInsets();
    }
}
