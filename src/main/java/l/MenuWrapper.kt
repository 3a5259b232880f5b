/*
 * Shows a SupportMenu to a framework ActionMode.Callback: every call goes to the wrapped menu.
 */
package l

import android.content.Context
import android.view.Menu

class MenuWrapper(val context: Context, val menu: SupportMenu) : Menu by menu
