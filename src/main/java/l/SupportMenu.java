/*
 * The menu that an action mode hands to its callbacks.
 */
package l;

import android.view.Menu;

public interface SupportMenu extends Menu
{
}
